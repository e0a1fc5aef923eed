/*
 * Defines the key string whereFrom and three integer codes numbered 1 to 3.
 */
package advert;

public class WhereFromConstants {
    public static final String WHERE_FROM_KEY = "whereFrom";
    public static final int FROM_FIRST = 1;
    public static final int FROM_SECOND = 2;
    public static final int FROM_THIRD = 3;
}
