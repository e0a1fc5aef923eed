package app.page.type;

/**
 * What MobileVerifyActivity verifies a phone number or e-mail for. The value travels in the
 * "mobileVerifyFor" extra (getValue, or getCode under its other name) and comes back through
 * fromValue; LoginApi picks the server's verifyType from it.
 */
public enum MobileVerifyType {
    ForLoginViewController(0),
    ForCompleteDataViewController(1),
    ForResetPasswordViewController(2),
    ForBindingMobilePhoneViewController(3),
    ForBindingEmailViewController(4),
    ForBindingMobilePhoneOrEmailViewController(5);

    private final int value;

    MobileVerifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }

    /**
     * The type with this value; null for a value no type has.
     */
    public static MobileVerifyType fromValue(int value) {
        for (MobileVerifyType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
