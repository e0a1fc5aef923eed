package app.db;

/**
 * 阅读记录
 */
public class ReadRecordTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "readRecode";
    /**
     * 文章ID
     */
    public static final String COLUMN_ARTICLE_ID = "articleId";
    /**
     * 文章类型
     */
    public static final String COLUMN_ARTICLE_TYPE = "articleType";
    /**
     * 文章标题
     */
    public static final String COLUMN_TITLE = "title";
    /**
     * 文章简介
     */
    public static final String COLUMN_BRIEF = "brief";
    /**
     * 封面URL地址
     */
    public static final String COLUMN_COVER = "cover";
    /**
     * 作者昵称
     */
    public static final String COLUMN_AUTHOR_NAME = "authorName";
    /**
     * 时间
     */
    public static final String COLUMN_TIME = "time";
    /**
     * 书籍ID
     */
    public static final String COLUMN_BOOK_ID = "bookId";
    /**
     * 是否有音频
     */
    public static final String COLUMN_IS_AUDIO = "isAudio";
    /**
     * 是否是VIP
     */
    public static final String COLUMN_IS_VIP = "isVip";
    /**
     * VIP结束时间
     */
    public static final String COLUMN_VIP_END_DAY = "vipEndDay";

    /**
     * 是否有音频
     */
    public static final String IS_AUDIO_DEF = COLUMN_IS_AUDIO + " INTEGER default 0 ";
    /**
     * 是否是VIP
     */
    public static final String IS_VIP_DEF = COLUMN_IS_VIP + " INTEGER default 0 ";
    /**
     * VIP结束时间
     */
    public static final String VIP_END_DAY_DEF = COLUMN_VIP_END_DAY + " INTEGER default 0 ";
    /**
     * 文章类型
     */
    public static final String ARTICLE_TYPE_DEF = COLUMN_ARTICLE_TYPE + " INTEGER default -1 ";
    /**
     * 封面URL地址
     */
    public static final String COVER_DEF = COLUMN_COVER + " VARCHAR ";
    /**
     * 作者昵称
     */
    public static final String AUTHOR_NAME_DEF = COLUMN_AUTHOR_NAME + " VARCHAR ";

    /**
     * 创建表SQL
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_ARTICLE_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_TITLE + " VARCHAR , "
            + COLUMN_BRIEF + " VARCHAR , "
            + COVER_DEF + ", "
            + COLUMN_TIME + " INTEGER default 0 , "
            + COLUMN_BOOK_ID + " INTEGER default 0 , "
            + IS_AUDIO_DEF + " , "

            + IS_VIP_DEF + " , "
            + VIP_END_DAY_DEF + " , "
            + ARTICLE_TYPE_DEF + " , "
            + AUTHOR_NAME_DEF
            + ");";
}
