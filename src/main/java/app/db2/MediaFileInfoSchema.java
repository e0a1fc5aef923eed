/*
 * Holds the column names and the create and drop SQL for a media file info table whose rows are
 * keyed by audioId. QUERY_COLUMNS joins 16 of the columns into a comma-separated select list. The
 * seven columns categoryId, fileString, isVip, commentCount, authorId, tagString and encode exist
 * in the table but are not in that list, so a query that uses it won't return them.
 */
package app.db2;

public class MediaFileInfoSchema {
    /**
     * This refers to constants declared further down. That works only because they are
     * compile-time constant strings, which Java inlines; a non-constant initializer among them
     * would be read as null here.
     */
    public static final String QUERY_COLUMNS = MediaFileInfoSchema.FILE_NAME +
            " , " + MediaFileInfoSchema.FILE_SIZE +
            " , " + MediaFileInfoSchema.DETAIL_TITLE +
            " , " + MediaFileInfoSchema.URL_INFO +
            " , " + MediaFileInfoSchema.DETAIL_ID +
            " , " + MediaFileInfoSchema.ARTICLE_TYPE +
            " , " + MediaFileInfoSchema.AUTH_NAME +
            " , " + MediaFileInfoSchema.AUDIO_ID +
            " , " + MediaFileInfoSchema.COVER +
            " , " + MediaFileInfoSchema.NET_FILE_DURATION +
            " , " + MediaFileInfoSchema.ANCHOR +
            " , " + MediaFileInfoSchema.CLICK_NUM +
            " , " + MediaFileInfoSchema.IS_DOWNLOAD +
            " , " + MediaFileInfoSchema.IS_PAUSE +
            " , " + MediaFileInfoSchema.IS_CLICK_PAUSE +
            " , " + MediaFileInfoSchema.SAVE_TIME;
    /**
     * Every statement and column list in this class builds on this table name and the column
     * constants below, so renaming a constant changes the SQL too.
     */
    public static final String TABLE_NAME = "MediaFileInfoTable";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_SIZE = "fileSize";
    public static final String DETAIL_TITLE = "detailTitle";
    public static final String URL_INFO = "URLInfo";
    public static final String DETAIL_ID = "detailId";
    public static final String ARTICLE_TYPE = "articleType";
    public static final String CATEGORY_ID = "categoryId";
    public static final String AUTH_NAME = "authName";
    public static final String AUDIO_ID = "audioId";
    public static final String COVER = "cover";
    public static final String NET_FILE_DURATION = "netFileDuration";
    public static final String ANCHOR = "anchor";
    public static final String CLICK_NUM = "clickNum";
    public static final String IS_DOWNLOAD = "isDownLoad";
    public static final String IS_PAUSE = "isPause";
    public static final String IS_CLICK_PAUSE = "isClickPause";
    public static final String SAVE_TIME = "saveTime";
    public static final String FILE_STRING = "fileString";
    public static final String IS_VIP = "isVip";
    public static final String COMMENT_COUNT = "commentCount";
    public static final String AUTHOR_ID = "authorId";
    public static final String TAG_STRING = "tagString";
    public static final String ENCODE = "encode";

    /**
     * IF NOT EXISTS turns this into a no-op when the table already exists, so it can run on every
     * open. For the same reason, a column added here never reaches an existing table unless the
     * table is first removed with DROP_TABLE_SQL.
     */
    public static String CREATE_TABLE_SQL = "create table IF NOT EXISTS " +
            MediaFileInfoSchema.TABLE_NAME +
            " (" + MediaFileInfoSchema.FILE_NAME + " VARCHAR " +
            ", " + MediaFileInfoSchema.FILE_SIZE + " INTEGER default -1 " +
            ", " + MediaFileInfoSchema.DETAIL_TITLE + " VARCHAR " +
            ", " + MediaFileInfoSchema.URL_INFO + " VARCHAR " +
            ", " + MediaFileInfoSchema.DETAIL_ID + " INTEGER " +
            ", " + MediaFileInfoSchema.ARTICLE_TYPE + " INTEGER " +
            ", " + MediaFileInfoSchema.CATEGORY_ID + " INTEGER " +
            ", " + MediaFileInfoSchema.AUTH_NAME + " VARCHAR " +
            ", " + MediaFileInfoSchema.AUDIO_ID + " VARCHAR PRIMARY KEY NOT NULL" +
            ", " + MediaFileInfoSchema.COVER + " VARCHAR " +
            ", " + MediaFileInfoSchema.NET_FILE_DURATION + " VARCHAR " +
            ", " + MediaFileInfoSchema.ANCHOR + " VARCHAR " +
            ", " + MediaFileInfoSchema.CLICK_NUM + " VARCHAR " +
            ", " + MediaFileInfoSchema.IS_DOWNLOAD + " INTEGER " +
            ", " + MediaFileInfoSchema.IS_PAUSE + " INTEGER " +
            ", " + MediaFileInfoSchema.IS_CLICK_PAUSE + " INTEGER " +
            ", " + MediaFileInfoSchema.SAVE_TIME + " INTEGER " +
            ", " + MediaFileInfoSchema.FILE_STRING + " VARCHAR " +
            ", " + MediaFileInfoSchema.IS_VIP + " INTEGER " +
            ", " + MediaFileInfoSchema.COMMENT_COUNT + " INTEGER default 0 " +
            ", " + MediaFileInfoSchema.AUTHOR_ID + " INTEGER " +
            ", " + MediaFileInfoSchema.TAG_STRING + " VARCHAR " +
            ", " + MediaFileInfoSchema.ENCODE + " VARCHAR" +
            ");";

    /**
     * IF EXISTS keeps the drop from failing when the table was never created, and it removes all
     * stored rows.
     */
    public static String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " +
            MediaFileInfoSchema.TABLE_NAME;
}
