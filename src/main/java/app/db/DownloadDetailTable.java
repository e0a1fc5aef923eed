package app.db;

/**
 * 用来记录存储下载的文章数据
 */
public class DownloadDetailTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "downloadDetailList";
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
     * 下载时间
     */
    public static final String COLUMN_TIME = "time";
    /**
     * 书籍ID
     */
    public static final String COLUMN_BOOK_ID = "bookId";
    /**
     * 自己用户ID
     */
    public static final String COLUMN_USER_ID = "userId";
    /**
     * 离线文章图片地址
     */
    public static final String COLUMN_IMAGE_URL_MD5_NAME_LIST = "imageUrlMD5NameList";
    /**
     * 是否下载音频
     */
    public static final String COLUMN_IS_DOWNLOAD_AUDIO = "isDownloadAudio";
    /**
     * 音频下载地址
     */
    public static final String COLUMN_AUDIO = "audio";
    /**
     * 是否是VIP
     */
    public static final String COLUMN_IS_VIP = "isVip";
    /**
     * VIP结束时间
     */
    public static final String COLUMN_VIP_END_DAY = "vipEndDay";

    /**
     * 是否下载音频
     */
    public static final String IS_DOWNLOAD_AUDIO_DEF = COLUMN_IS_DOWNLOAD_AUDIO + " INTEGER default 0 ";
    /**
     * 音频下载地址
     */
    public static final String AUDIO_DEF = COLUMN_AUDIO + " VARCHAR ";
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
     * 创建表SQL
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_ARTICLE_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_TITLE + " VARCHAR , "
            + COLUMN_BRIEF + " VARCHAR , "
            + COLUMN_TIME + " INTEGER default 0 , "
            + COLUMN_BOOK_ID + " INTEGER default 0 , "
            + COLUMN_USER_ID + " INTEGER default -1 , "
            + COLUMN_IMAGE_URL_MD5_NAME_LIST + " VARCHAR , "
            + IS_DOWNLOAD_AUDIO_DEF + " , "
            + AUDIO_DEF + " , "
            + IS_VIP_DEF + " , "
            + VIP_END_DAY_DEF + " , "
            + ARTICLE_TYPE_DEF
            + ");";
}
