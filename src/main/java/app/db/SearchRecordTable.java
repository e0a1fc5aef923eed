/*
 * Names the search_record table and its record and addtime columns.
 */
package app.db;

public class SearchRecordTable {
    public static final String TABLE_NAME = "search_record";

    public static final String COLUMN_RECORD = "record";
    public static final String COLUMN_ADD_TIME = "addtime";
}
