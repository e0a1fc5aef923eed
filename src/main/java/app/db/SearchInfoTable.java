/*
 * Defines the search-index table as a CREATE statement keyed by a text objectKey, with type, id,
 * name, sign, url, tag and two spelling columns.
 */
package app.db;

public class SearchInfoTable {
    public static final String TABLE_NAME = "searchInfoTable";

    public static final String COLUMN_OBJECT_KEY = "objectKey";

    public static final String COLUMN_OBJECT_TYPE = "objectType";   // 对象类型

    public static final String COLUMN_OBJECT_ID = "objectId";   // 对象ID

    public static final String COLUMN_OBJECT_NAME= "objectName";     // 对象名

    public static final String COLUMN_OBJECT_SIGN = "objectSign";   // 对象签名

    public static final String COLUMN_OBJECT_URL = "objectUrl";   // 对象地址

    public static final String COLUMN_TAG = "tag";

    public static final String COLUMN_PINYIN = "pinyin";

    public static final String COLUMN_FIRST_SPELL = "FirstSpell";


    /**
     * The primary key is objectKey alone, so two rows may share an objectId as long as their keys
     * differ, and a second insert with the same key conflicts; IF NOT EXISTS makes the statement
     * do nothing on an existing table.
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_OBJECT_KEY + " VARCHAR PRIMARY KEY, "
            + COLUMN_OBJECT_TYPE + " INTEGER default 0 , "
            + COLUMN_OBJECT_ID + " INTEGER default 0 , "
            + COLUMN_OBJECT_NAME + " VARCHAR , "
            + COLUMN_OBJECT_SIGN + " VARCHAR , "
            + COLUMN_OBJECT_URL + " VARCHAR , "
            + COLUMN_TAG + " VARCHAR , "
            + COLUMN_PINYIN + " VARCHAR , "
            + COLUMN_FIRST_SPELL + " VARCHAR "
             + ");";
}
