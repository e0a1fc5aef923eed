/*
 * Builds a per-book catalog table in which bookId is the INTEGER PRIMARY KEY, so each book has at
 * most one row and its whole catalog lives in one VARCHAR value.
 */
package app.db;

public class SeriesCatalogTable {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "seriesPageCatalogs";
    /**
     * 系列书籍ID
     */
    public static final String COLUMN_BOOK_ID = "bookId";
    /**
     * 系列书籍目录数据
     */
    public static final String COLUMN_CATALOGS = "catalogs";
    /**
     * 创建表SQL
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_BOOK_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_CATALOGS + " VARCHAR  "
            + ");";
}
