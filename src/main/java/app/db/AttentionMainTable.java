/*
 * Names the attention_main table, its key and mark columns, and two type codes, 0 and 1.
 */
package app.db;

public class AttentionMainTable {
    public static final String TABLE_NAME = "attention_main";

    public static final String COLUMN_KEY = "key";
    public static final String ATTENTION_MARK = "attentionm";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
}
