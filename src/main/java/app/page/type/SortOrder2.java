/*
 * Three ordering states; getAll returns them in a new array, in declaration order.
 */
package app.page.type;

public enum SortOrder2
    {
        Up,
        Down,
        None;

        public static SortOrder2[] getAll()
        {
            return new SortOrder2[]{Up, Down, None};
        }

    }
