package app.page.type;

/**
 * What the phone/email verification page (MobileVerifyActivity) is opened for. The value goes
 * into the "mobileVerifyFor" extra and is read back with fromValue; 5 (log in) is that page's
 * default.
 */
public enum MobileVerifyType
    {
        ForCompleteDataViewController(1),
        ForResetPasswordViewController(2),
        ForBindingMobilePhoneViewController(3),
        ForBindingEmailViewController(4),
        ForLoginViewController(5),
        ForBindingMobilePhoneOrEmailViewController(6);

        private final int value;

        private MobileVerifyType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Same as getValue.
         */
        public int getCode()
        {
            return value;
        }

        /**
         * An unknown value falls back to ForLoginViewController, the page's default.
         */
        public static MobileVerifyType fromValue(int value)
        {
            for (MobileVerifyType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return ForLoginViewController;
        }

    }
