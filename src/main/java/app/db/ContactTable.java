/*
 * Column names for the contact table; it has two separate user-id columns, useridself and userid,
 * and a query must name the one it means.
 */
package app.db;

public class ContactTable {
    public static final String TABLE_NAME = "contact";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID_SELF= "useridself";
    public static final String COLUMN_FOLLOW_STATUS= "followStatus";
    public static final String COLUMN_USER_ID = "userid";
    public static final String COLUMN_HEAD = "head";
    public static final String COLUMN_NICKNAME = "nickname";
    public static final String COLUMN_SIGNATURE = "signature";

}
