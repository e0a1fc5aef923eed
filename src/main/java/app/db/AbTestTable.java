/*
 * Column names for the abtext_table table, with two integer type codes, 0 and 1.
 */
package app.db;

public class AbTestTable {
    public static final String TABLE_NAME = "abtext_table";

    public static final String COLUMN_AB_TIME = "abtime";
    public static final String COLUMN_AB_STRING = "abstring";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
}
