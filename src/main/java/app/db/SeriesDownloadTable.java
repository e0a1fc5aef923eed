package app.db;

/**
 * 系列书籍下载
 */
public class SeriesDownloadTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "seriesDownloadInfoTable";
    /**
     * 书籍ID
     */
    public static final String COLUMN_BOOK_ID = "bookId";
    /**
     * 自己的用户ID
     */
    public static final String COLUMN_USER_ID = "userId";
    /**
     * 下载状态
     */
    public static final String COLUMN_DOWN_LOAD_STATUS = "downLoadStatus";
    /**
     * 书籍名称
     */
    public static final String COLUMN_TITLE = "title";
    /**
     * 书籍简介
     */
    public static final String COLUMN_BRIEF = "brief";
    /**
     * 封面地址
     */
    public static final String COLUMN_HEAD = "head";
    /**
     * 下载时间
     */
    public static final String COLUMN_DOWN_LOAD_TIME = "downLoadTime";

    /**
     * 封面地址
     */
    public static final String HEAD_DEF = COLUMN_HEAD + " VARCHAR ";
    /**
     * 下载时间
     */
    public static final String DOWN_LOAD_TIME_DEF = COLUMN_DOWN_LOAD_TIME + " INTEGER ";
    /**
     * 创建表SQL
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_BOOK_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_USER_ID + " INTEGER default 0 , "
            + COLUMN_DOWN_LOAD_STATUS + " INTEGER default 0 , "
            + COLUMN_TITLE + " VARCHAR , "
            + COLUMN_BRIEF + " VARCHAR , "
            + HEAD_DEF + " , "
            + DOWN_LOAD_TIME_DEF
            + ");";
    /**
     * 删除表SQL
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;
}
