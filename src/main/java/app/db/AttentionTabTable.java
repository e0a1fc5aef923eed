/*
 * Gives two table names with one shared set of column names and two type codes, 0 and 1; nothing
 * here ties a column to only one of the tables.
 */
package app.db;

public class AttentionTabTable {
    public static final String TABLE_NAME = "attention_tab";
    public static final String TOP_TABLE_NAME = "attention_top";

    public static final String COLUMN_OBJECT_ID = "objectid";
    public static final String ATTENTION_VALUE = "attention";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
}
