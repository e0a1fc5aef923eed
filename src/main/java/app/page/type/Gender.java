package app.page.type;

/**
 * A user's gender as the server codes it ("sex" / "gender"): 0 female, 1 male, 2 secrecy.
 */
public enum Gender
    {
        Female(0),
        Male(1),
        Secrecy(2);

        private final int value;

        private Gender(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * An unknown code (such as the -1 of a profile never loaded) gives null: no gender picked.
         */
        public static Gender fromValue(int value)
        {
            for (Gender g : values()) {
                if (g.value == value) {
                    return g;
                }
            }
            return null;
        }

    }
