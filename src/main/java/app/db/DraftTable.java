/*
 * Defines the draft box table for SQLite: column names, a DEF fragment with type and default for
 * most later columns, and one CREATE statement. The first eleven columns are written inline in the
 * CREATE text, while those from v to coverLink are spliced in from their DEF fragments, so those
 * fragments decide the columns of a new table as well as any ALTER ... ADD built from them. IF NOT
 * EXISTS leaves an existing table untouched, so it never gains columns this way.
 */
package app.db;

// 我的草稿箱Table
public class DraftTable {
    public static final String TABLE_NAME = "myDraft";

    /**
     * id is an AUTOINCREMENT primary key, so SQLite numbers each draft itself; articleid is a
     * separate integer defaulting to 0 with no unique constraint, so several drafts may share one.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID_SELF= "useridself";   // 自己的userId

    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_ARTICLE_CONTENT = "articleContent";
    public static final String COLUMN_ADD_TIME = "addTime";
    public static final String COLUMN_ARTICLE_ID = "articleid";
    public static final String COLUMN_ARTICLE_TYPE = "articleType";

    public static final String COLUMN_BRIEF = "brief";
    public static final String COLUMN_LAST_UPDATE_TIME = "lastUpdateTime";  // 最后编辑时间
    /**
     * userId and useridself are two distinct integer columns, both defaulting to 0, so a query
     * must pick the right one.
     */
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_STATUS = "status";

    public static final String COLUMN_V = "v";      // 文章版本号

    public static final String COLUMN_CV = "cv";    // 文章内容版本号

    public static final String COLUMN_RCMD_FLAG = "rcmdFlag";

    public static final String COLUMN_IS_VIP = "isVip";  // 是否是VIP文

    public static final String COLUMN_END_TIME = "endTime";  // 结束时间

    public static final String COLUMN_SUB_ID = "subId";  // 专题ID

    public static final String COLUMN_SUB_NAME = "subName";    // 专题名称

    public static final String COLUMN_TAGS = "tags";  // 标签

    public static final String COLUMN_CATEGORY_NAME = "categoryName";    // 分类名称

    public static final String COLUMN_CATEGORY_ID = "categoryId";    // 分类ID

    public static final String COLUMN_ACTIVITY_NAME = "activityName";  //活动名

    public static final String COLUMN_ACTIVITY_TAG_ID = "activityTagId";  //活动Id

    public static final String COLUMN_ACTIVITY_WA_ID = "activityWaId";

    public static final String COVER_INFO = "coverInfo";    // 封面详情

    public static final String COVER_LINK = "coverLink";    // 封面

    public static final String BOOK_ID = "bookId";


    public static final String V_DEF = COLUMN_V + " INTEGER default 0 ";

    public static final String CV_DEF = COLUMN_CV + " INTEGER default 0 ";

    public static final String RCMD_FLAG_DEF = COLUMN_RCMD_FLAG + " INTEGER default 0 ";
    public static final String IS_VIP_DEF = COLUMN_IS_VIP + " INTEGER default 0 ";
    public static final String END_TIME_DEF = COLUMN_END_TIME + " INTEGER default 0 ";


    /**
     * articleType defaults to -1, as do subId, categoryId, activityTagId, activityWaId and bookId,
     * while every other integer column here defaults to 0; a draft inserted without one of these
     * columns holds -1 there, not 0.
     */
    public static final String ARTICLE_TYPE_DEF = COLUMN_ARTICLE_TYPE + " INTEGER default -1 ";

    public static final String SUB_ID_DEF = COLUMN_SUB_ID + " INTEGER default -1 ";

    public static final String SUB_NAME_DEF = COLUMN_SUB_NAME + " VARCHAR ";

    public static final String TAGS_DEF = COLUMN_TAGS + " VARCHAR ";

    public static final String CATEGORY_NAME_DEF = COLUMN_CATEGORY_NAME + " VARCHAR ";

    public static final String CATEGORY_ID_DEF = COLUMN_CATEGORY_ID + " INTEGER default -1 ";

    public static final String ACTIVITY_NAME_DEF = COLUMN_ACTIVITY_NAME + " VARCHAR ";

    public static final String ACTIVITY_TAG_ID_DEF = COLUMN_ACTIVITY_TAG_ID + " INTEGER default -1 ";

    public static final String ACTIVITY_WA_ID_DEF = COLUMN_ACTIVITY_WA_ID + " INTEGER default -1 ";

    public static final String COVER_INFO_DEF = COVER_INFO + " VARCHAR ";

    public static final String COVER_LINK_DEF = COVER_LINK + " VARCHAR ";

    public static final String BOOK_ID_DEF = BOOK_ID + " INTEGER default -1 ";


    /**
     * The final entry, COVER_LINK_DEF, has no trailing separator, so a new column goes before it
     * followed by " , ". SQLite does not enforce the lengths in VARCHAR(250) and VARCHAR(48).
     */
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS " + TABLE_NAME
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", "
            + COLUMN_TITLE + " VARCHAR(250) , "
            + COLUMN_ARTICLE_CONTENT + " VARCHAR , "
            + COLUMN_ADD_TIME + " INTEGER default 0" + ", "
            + COLUMN_ARTICLE_ID + " INTEGER default 0" + ", "
            + COLUMN_BRIEF + " VARCHAR(250) , "
            + COLUMN_LAST_UPDATE_TIME + " INTEGER default 0" + ", "
            + COLUMN_USER_ID + " INTEGER default 0" + ", "
            + COLUMN_USERNAME + " VARCHAR(48) , "
            + COLUMN_STATUS + " INTEGER default 0" + ", "
            + COLUMN_USER_ID_SELF + " INTEGER default 0" + ", "

            + V_DEF + " , "
            + CV_DEF + " , "
            + RCMD_FLAG_DEF + " , "
            + IS_VIP_DEF + " , "
            + END_TIME_DEF + " , "

            + ARTICLE_TYPE_DEF + " , "

            + SUB_ID_DEF + " , "
            + SUB_NAME_DEF + " , "
            + TAGS_DEF + " , "
            + CATEGORY_NAME_DEF + " , "
            + CATEGORY_ID_DEF + " , "

            + ACTIVITY_NAME_DEF + " , "
            + ACTIVITY_TAG_ID_DEF + " , "
            + ACTIVITY_WA_ID_DEF + " , "

            + COVER_INFO_DEF + " , "
            + COVER_LINK_DEF
            + ");";
}
