package app.page.type;

/**
 * Order of a fans/follows list as sent in "orderBy"; None leaves the server's own order.
 */
public enum SortOrder
    {
        None(0),
        Up(1),
        Down(2);

        private final int value;

        private SortOrder(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

    }
