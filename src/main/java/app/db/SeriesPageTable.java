package app.db;

/**
 * 系列书籍详情页
 */
public class SeriesPageTable {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "seriesPageInfo";
    /**
     * 系列书籍ID
     */
    public static final String COLUMN_BOOK_ID = "bookId";
    /**
     * 系列书籍详情页数据
     */
    public static final String COLUMN_SERIES_MODEL = "seriesModel";
    /**
     * 创建表SQL
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_BOOK_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_SERIES_MODEL + " VARCHAR  "
            + ");";
}
