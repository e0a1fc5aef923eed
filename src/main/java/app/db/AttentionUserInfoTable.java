/*
 * Defines the followed-user table as a CREATE statement keyed by userId, with profile, author,
 * follow, tag, pinyin and vip columns.
 */
package app.db;

// 关注用户信息表
public class AttentionUserInfoTable {
    public static final String TABLE_NAME = "attentionUserInfot";

    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_HEAD = "head";
    public static final String COLUMN_NICK_NAME = "nickName";
    public static final String COLUMN_SIGNATURE = "signature";
    public static final String COLUMN_AUTHOR_TYPE = "authorType";
    public static final String COLUMN_FOLLOW_STATUS = "followStatus";
    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_PINYIN = "pinyin";
    public static final String COLUMN_FIRST_SPELL = "FirstSpell";
    public static final String COLUMN_VIP = "vip";
    /**
     * Repeats the vip entry of CREATE_TABLE_SQL in the form an ALTER TABLE ... ADD clause takes,
     * so both must keep the same type and default.
     */
    public static final String COLUMN_VIP_DEF = "vip INTEGER default 0 ";

    /**
     * userId is INTEGER PRIMARY KEY, which SQLite treats as the row id, so each user has at most
     * one row and a second insert with the same id conflicts; IF NOT EXISTS leaves an existing
     * table and its columns unchanged.
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_USER_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_HEAD + " VARCHAR , "
            + COLUMN_NICK_NAME + " VARCHAR , "
            + COLUMN_SIGNATURE + " VARCHAR , "
            + COLUMN_AUTHOR_TYPE + " INTEGER default 0 , "
            + COLUMN_FOLLOW_STATUS + " INTEGER default 0 , "
            + COLUMN_TAG + " VARCHAR , "
            + COLUMN_PINYIN + " VARCHAR , "
            + COLUMN_FIRST_SPELL + " VARCHAR  "
            + ", "
            + COLUMN_VIP + " INTEGER default 0 "
            + ");";
}
