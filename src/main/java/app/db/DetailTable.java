/*
 * Describes the local article detail table for SQLite: a constant for each column name, one CREATE
 * statement listing every column with its type and default, a DEF fragment per column for adding
 * it to an existing table, and DROP and ALTER statements. Because the CREATE text runs only when
 * the table is absent, a database that already has the table gains a column only through an ALTER
 * ... ADD built from its DEF fragment, as the two ALTER constants show. For any column, its name
 * constant, its CREATE entry and its DEF fragment must agree in type and default.
 */
package app.db;

/**
 * Holds only string constants; nothing here opens a database or runs a statement, so callers must
 * execute these strings themselves.
 */
public class DetailTable {
    public static final String OFFLINE_TABLE = "detail_offlne";
    /**
     * Every SQL string in this class, the CREATE, the DROP and both ALTERs, names this table.
     */
    public static final String TABLE = "detail";
    /**
     * The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it and never hands out
     * a value used before; articleid is a plain integer with default 0 and no unique constraint,
     * so nothing in the schema stops one article from having several rows.
     */
    public static final String ID = "id";
    public static final String ADD_TIME = "addTime";
    public static final String ARTICLE_CONTENT = "articleContent";
    public static final String ARTICLE_ID = "articleid";
    public static final String CLICK_COUNT = "clickCount";
    public static final String COLLECT_COUNT = "collectCount";
    public static final String COMMENT_COUNT = "commentCount";
    public static final String HEAD = "head";
    public static final String TITLE = "title";
    public static final String USER_ID = "userId";
    public static final String NICKNAME = "nickname";

    public static final String BRIEF = "brief";
    public static final String ENCODE_URL = "encodeUrl";
    public static final String SAVE_TIME = "saveTime";

    public static final String LIKE_COUNT = "likeCount";
    public static final String FINALIZED_TIME = "finalizedtime";
    public static final String RESPONSIBLE = "responsible";
    /**
     * tagList, articleLikeUsers and commentInfos are VARCHAR columns, as are the status dictionary
     * columns below, so any list or map is stored as one text value that the writer must encode
     * and the reader decode.
     */
    public static final String TAG_LIST = "tagList";
    public static final String ARTICLE_LIKE_USERS = "articleLikeUsers";

    public static final String COMMENT_INFOS = "commentInfos";

    public static final String RECORD_COM_DESC_DIC = "recordComDescDic";
    public static final String COLLECT_STATUS_DIC = "collectStatusDic";
    public static final String LIKE_STATUS_DIC = "likeStatusDic";

    public static final String ATTENTION_STATUS_DIC = "attentionStatusDic";
    public static final String OBJECT_TYPE = "objectType";

    public static final String ARTICLE_V = "articleV";          // 文章版本
    public static final String ARTICLE_CV = "articleCV";        // 文章内容版本

    /**
     * articleBegin is the only FLOAT column in the table; every other column is INTEGER or
     * VARCHAR, so it must be read as a floating-point value.
     */
    public static final String ARTICLE_BEGIN = "articleBegin";

    public static final String ARTICLE_BEGIN_USER_ID = "articleBeginUserId";

    public static final String RELATED_READING = "relatedReading";

    public static final String AUTHOR_TYPE = "authorType";

    public static final String AUTH_TYPE = "authType";

    public static final String WORD_COUNT = "wordCount";

    /**
     * orderby defaults to 1 in the CREATE statement while most integer columns default to 0;
     * isDownloadAudio and hasPurchased are the only other columns that default to 1.
     */
    public static final String ORDER_BY = "orderby";

    public static final String GAME_NUM = "gameNum";
    public static final String MOVIE_NUM = "movieNum";
    public static final String TV_NUM = "tvNum";
    public static final String BOOK_NUM = "bookNum";

    public static final String REACTION_STATUS = "reactionStatus";

    public static final String ACCEPT_DONATION = "acceptDonation";
    public static final String DONATION_MSG = "donationMsg";
    public static final String DONATION_NUM = "donationNum";
    /**
     * shareNum is declared VARCHAR, unlike the integer count columns around it, so it is stored
     * and read back as text; the three totalBook columns below are VARCHAR too.
     */
    public static final String SHARE_NUM = "shareNum";

    public static final String ARTICLE_TYPE = "articleType";

    public static final String NEXT_ARTICLE_ID = "nextArticleId";  //  下一篇文章ID
    public static final String LAST_ARTICLE_ID = "lastArticleId";  //  上一篇文章ID
    public static final String NEXT_ARTICLE_STATUS = "nextArticleStatus";  //  下一篇文章状态
    public static final String MAX_ARTICLE_COUNT = "maxArticleCount";  //  最大的文章数目
    public static final String CURRENT_ARTICLE_INDEX = "currentArticleIndex";  //  当前文章的下标
    public static final String SERIES_ARTICLE_TITLE = "seriesArticleTitle";   //  系列文章标题

    public static final String PREFIX = "prefix";

    public static final String BOOK_ID = "bookId";
    public static final String BOOK_NAME = "bookName";

    public static final String ERROR_DATA_TYPE = "errorDataType";

    public static final String SQUARE_COVER_SHARE_URL = "squareCoverShareUrl";//正方形封面图

    public static final String SUB_NAME_SHARE = "subNameShare";

    public static final String TOTAL_BOOK_COMMENT_NUM = "totalBookCommentNum";//总评数
    public static final String TOTAL_BOOK_REACTION_NUM = "totalBookReactionNum";
    public static final String TOTAL_BOOK_CLICK_NUM = "totalBookClickNum";//总点击数

    public static final String RESPONSIBLE_MAIL = "responsibleMail";//责任编辑的邮箱

    public static final String LANDSCAPE_COVER = "landscapeCover";//横向封面
    public static final String BADGE_URL = "badgeUrl";
    public static final String IS_SUB = "isSub";

    public static final String IS_DOWNLOAD = "isDownload";
    public static final String CAN_SHOW_BUTTON_TAG = "canShowButtonTag";
    /**
     * isDownloadAudio defaults to 1 in the CREATE statement, in IS_DOWNLOAD_AUDIO_DEF and in
     * ALTER_ADD_IS_DOWNLOAD_AUDIO_SQL; all three must change together, or freshly created tables
     * and tables upgraded by ALTER would fill missing values differently.
     */
    public static final String IS_DOWNLOAD_AUDIO = "isDownloadAudio";
    public static final String AUDIO = "audio";
    public static final String MEDIA_FILE_INFO_JSON = "mediaFileInfoJson";

    public static final String REACTION_COUNT = "reactionCount";
    public static final String REACTION = "reaction";

    public static final String AUTHOR_VIP = "authorVip";

    public static final String TICKET_MODEL = "ticketModel";    // 模型
    public static final String IS_VIP = "isVip";                // 是否是VIP
    public static final String START_TIME = "startTime";        // 开始时间
    public static final String END_TIME = "endTime";            // 截至时间
    public static final String IS_CUT = "isCut";                // 是否删减过
    public static final String IS_VOTE = "isVote";
    public static final String SUBJECT_STR = "subjectStr";      // SUBJECT数据

    public static final String ERROR_CODE = "errorCode";

    public static final String TYPE = "type";

    public static final String BOOK_TYPE = "bookType";

    public static final String COIN_NUM = "coinNum";

    public static final String FREE_TIME = "freeTime";              // 免费时间
    public static final String SHOW_TYPE = "showType";
    public static final String SERIES_PAY_TYPE = "seriesPayType";   // 支付方式
    public static final String CATEGORY_ID = "categoryId";
    public static final String SID = "sId";


    public static final String SUBJECT_NAME = "subjectName";

    public static final String AUTHOR_TELLS = "authorTells";        //来自作者的声音
    /**
     * A row inserted without hasPurchased holds 1, and so does every row already present when the
     * column is added through HAS_PURCHASED_DEF, because SQLite fills an added column with its
     * default.
     */
    public static final String HAS_PURCHASED = "hasPurchased";      //文章是否是已经购买的
    public static final String CAN_VOTE = "canVote";
    public static final String PAYMENT_TYPE = "paymentType";        //付费类型
    public static final String TEXT_FOR_VIP_SALES = "textForVipSales";
    public static final String HOT_TAG_LIST = "hotTagList";
    public static final String AUTHOR_AD_STATUS = "authorAdStatus";
    public static final String ADVERT_LIMIT = "advertLimit";
    public static final String ADVERT_POSITION = "advertPosition";


    /**
     * Lists every column in one statement; IF NOT EXISTS makes it do nothing when the detail table
     * is already there, so it never adds columns to an older table. The last entry, badgeUrl, has
     * no trailing comma, so a new column goes before it with its own ", ". DetailTable.DISLIKE and
     * the other qualified names point at constants declared further down: a simple name there
     * would be an illegal forward reference, and because those constants are compile-time strings
     * their text is inlined here rather than read as null. SQLite does not enforce the lengths in
     * VARCHAR(250) or VARCHAR(48).
     */
    public static final String CREATE_DETAIL_TABLE_SQL = "create table IF NOT EXISTS " + TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + ADD_TIME + " INTEGER default 0 , "
            + ARTICLE_CONTENT + " VARCHAR  , "
            + ARTICLE_ID + " INTEGER default 0 , "
            + CLICK_COUNT + " INTEGER default 0 , "
            + COLLECT_COUNT + " INTEGER default 0 , "
            + COMMENT_COUNT + " INTEGER default 0 , "
            + HEAD + " VARCHAR(250)  , "
            + TITLE + " VARCHAR(250)  , "
            + USER_ID + " INTEGER default 0 , "
            + NICKNAME + " VARCHAR(48)  , "

            + BRIEF + " VARCHAR(250)  , "
            + ENCODE_URL + " VARCHAR(250)  , "
            + SAVE_TIME + " INTEGER default 0 , "
            + LIKE_COUNT + " INTEGER default 0 , "
            + FINALIZED_TIME + " INTEGER default 0 , "
            + RESPONSIBLE + " VARCHAR(48)  , "
            + TAG_LIST + " VARCHAR  , "
            + ARTICLE_LIKE_USERS + " VARCHAR  , "
            + COMMENT_INFOS + " VARCHAR  , "

            + RECORD_COM_DESC_DIC + " VARCHAR  , "
            + COLLECT_STATUS_DIC + " VARCHAR  , "
            + LIKE_STATUS_DIC + " VARCHAR  , "
            + ATTENTION_STATUS_DIC + " VARCHAR  , "
            + OBJECT_TYPE + " INTEGER default 0  , "

            + ARTICLE_V + " INTEGER default 0  , "
            + ARTICLE_CV + " INTEGER default 0  , "
            + ARTICLE_BEGIN + " FLOAT default 0  , "
            + ARTICLE_BEGIN_USER_ID + " INTEGER default 0  , "
            + RELATED_READING + " VARCHAR  , "
            + AUTHOR_TYPE + " INTEGER default 0  , "
            + AUTH_TYPE + " INTEGER default 0  , "

            + WORD_COUNT + " INTEGER default 0  , "
            + ORDER_BY + " INTEGER default 1  , "

            + GAME_NUM + " INTEGER default 0  , "
            + MOVIE_NUM + " INTEGER default 0  , "
            + TV_NUM + " INTEGER default 0  , "
            + BOOK_NUM + " INTEGER default 0  , "

            + REACTION_STATUS + " INTEGER default 0  , "
            + ACCEPT_DONATION + " INTEGER default 0  , "
            + DONATION_MSG + " VARCHAR  , "
            + DONATION_NUM + " INTEGER default 0  , "
            + SHARE_NUM + " VARCHAR  , "
            + ARTICLE_TYPE + " INTEGER default 0  , "

            + NEXT_ARTICLE_ID + " INTEGER default 0 ,  "
            + LAST_ARTICLE_ID + " INTEGER default 0 ,  "
            + NEXT_ARTICLE_STATUS + " INTEGER default 0 ,  "
            + MAX_ARTICLE_COUNT + " INTEGER default 0 ,  "
            + CURRENT_ARTICLE_INDEX + " INTEGER default 0 ,  "
            + SERIES_ARTICLE_TITLE + " VARCHAR  , "

            + PREFIX + " VARCHAR  , "
            + IS_SUB + " INTEGER default 0 ,  "

            + BOOK_ID + " INTEGER default 0  , "
            + BOOK_NAME + " VARCHAR  , "

            + ERROR_DATA_TYPE + " INTEGER default 0  , "

            + SQUARE_COVER_SHARE_URL + " VARCHAR  , "
            + SUB_NAME_SHARE + " VARCHAR  , "
            + TOTAL_BOOK_COMMENT_NUM + " VARCHAR  , "
            + TOTAL_BOOK_REACTION_NUM + " VARCHAR  , "
            + TOTAL_BOOK_CLICK_NUM + " VARCHAR  , "
            + LANDSCAPE_COVER + " VARCHAR  , "//横向封面
            + IS_DOWNLOAD + " INTEGER default 0  , "//是否下载

            + CAN_SHOW_BUTTON_TAG + " INTEGER default 0  , "
            + IS_DOWNLOAD_AUDIO + " INTEGER default 1  , "
            + AUDIO + " VARCHAR  , "
            + MEDIA_FILE_INFO_JSON + " VARCHAR  , "

            + REACTION_COUNT + " INTEGER default 0  , "
            + REACTION + " INTEGER default 0  , "

            + AUTHOR_VIP + " INTEGER default 0  , "
            + TICKET_MODEL + " VARCHAR  , "
            + IS_VIP + " INTEGER default 0  , "
            + START_TIME + " INTEGER default 0  , "
            + END_TIME + " INTEGER default 0  , "
            + IS_CUT + " INTEGER default 0  , "
            + IS_VOTE + " INTEGER default 0  , "
            + SUBJECT_STR + " VARCHAR  , "

            + ERROR_CODE + " INTEGER default 0  , "
            + TYPE + " INTEGER default 0  , "
            + BOOK_TYPE + " INTEGER default 0  , "
            + COIN_NUM + " INTEGER default 0  , "

            + FREE_TIME + " INTEGER default 0  , "
            + SHOW_TYPE + " INTEGER default 0  , "
            + SUBJECT_NAME + " VARCHAR  , "
            + SID + " INTEGER default 0  , "
            + CATEGORY_ID + " INTEGER default 0  , "
            + DetailTable.DISLIKE + " INTEGER default 0  , "
            + SERIES_PAY_TYPE + " INTEGER default 0  , "

            + AUTHOR_TELLS + " VARCHAR  , "
            + HAS_PURCHASED + " INTEGER default 1  , "
            + CAN_VOTE + " INTEGER default 0  , "

            + DetailTable.PARAGRAPH_COMMENT + " VARCHAR  , "
            + PAYMENT_TYPE + " VARCHAR  , "
            + TEXT_FOR_VIP_SALES + " VARCHAR  , "
            + HOT_TAG_LIST + " VARCHAR  , "
            + AUTHOR_AD_STATUS + " INTEGER default 0  , "
            + ADVERT_LIMIT + " INTEGER default 0  , "
            + ADVERT_POSITION + " INTEGER default 0  , "
            + DetailTable.PARAGRAPH_COMMENT_COUNT + " INTEGER default 0  , "
            + DetailTable.VIP_COMMENT_OPEN_STATUS + " INTEGER default 0  , "
            + DetailTable.IS_PUSH + " INTEGER default 0  , "
            + DetailTable.COMMENT_LIST_INDEX + " INTEGER default 0  , "
            + DetailTable.EXPERIENCE_VIP + " INTEGER default 0  , "

            + RESPONSIBLE_MAIL + " VARCHAR  , "
            + BADGE_URL + " VARCHAR "
            + ");";

    /**
     * The names declared from here on that the CREATE statement uses, such as this one, are plain
     * string constants, so their text is already in place when that statement is built.
     */
    public static final String PARAGRAPH_COMMENT = "paragraphComment";
    /**
     * Each DEF has the form name, type, optional default, which is exactly what follows "alter
     * table detail add"; for example PARAGRAPH_COMMENT_DEF yields "paragraphComment VARCHAR ".
     * Every DEF currently carries the same type and default as that column's entry in the CREATE
     * statement, and a change to one needs the same change to the other.
     */
    public static final String PARAGRAPH_COMMENT_DEF = PARAGRAPH_COMMENT + " VARCHAR ";
    public static final String PAYMENT_TYPE_DEF = PAYMENT_TYPE + " VARCHAR ";
    public static final String TEXT_FOR_VIP_SALES_DEF = TEXT_FOR_VIP_SALES + " VARCHAR ";
    public static final String HOT_TAG_LIST_DEF = HOT_TAG_LIST + " VARCHAR ";
    public static final String AUTHOR_AD_STATUS_DEF = AUTHOR_AD_STATUS + " INTEGER default 0 ";
    public static final String ADVERT_LIMIT_DEF = ADVERT_LIMIT + " INTEGER default 0 ";
    public static final String ADVERT_POSITION_DEF = ADVERT_POSITION + " INTEGER default 0 ";
    /**
     * vipCommentOpenStatus, isPush, paragraphCommentCount, commentListIndex and experienceVip are
     * named only down here, and the CREATE statement reaches them through qualified names.
     */
    public static final String VIP_COMMENT_OPEN_STATUS = "vipCommentOpenStatus";
    public static final String VIP_COMMENT_OPEN_STATUS_DEF = VIP_COMMENT_OPEN_STATUS + " INTEGER default 0 ";
    public static final String IS_PUSH = "isPush";
    public static final String IS_PUSH_DEF = IS_PUSH + " INTEGER default 0 ";
    public static final String PARAGRAPH_COMMENT_COUNT = "paragraphCommentCount";
    public static final String PARAGRAPH_COMMENT_COUNT_DEF = PARAGRAPH_COMMENT_COUNT + " INTEGER default 0 ";
    public static final String COMMENT_LIST_INDEX = "commentListIndex";
    public static final String COMMENT_LIST_INDEX_DEF = COMMENT_LIST_INDEX + " INTEGER default 0 ";
    public static final String EXPERIENCE_VIP = "experienceVip";
    public static final String EXPERIENCE_VIP_DEF = EXPERIENCE_VIP + " INTEGER default 0 ";

    /**
     * dislike is another column named only after the CREATE statement, which refers to it as
     * DetailTable.DISLIKE.
     */
    public static final String DISLIKE = "dislike";
    public static final String DISLIKE_DEF = DISLIKE + " INTEGER default 0 ";
    public static final String SERIES_PAY_TYPE_DEF = SERIES_PAY_TYPE + " INTEGER default 0 ";
    public static final String AUTHOR_TELLS_DEF = AUTHOR_TELLS + " VARCHAR ";
    public static final String HAS_PURCHASED_DEF = HAS_PURCHASED + " INTEGER default 1 ";
    public static final String CAN_VOTE_DEF = CAN_VOTE + " INTEGER default 0 ";

    public static final String CATEGORY_ID_DEF = CATEGORY_ID + " INTEGER default 0 ";
    public static final String SID_DEF = SID + " INTEGER default 0 ";
    public static final String SUBJECT_NAME_DEF = SUBJECT_NAME + " VARCHAR ";
    public static final String SHOW_TYPE_DEF = SHOW_TYPE + " INTEGER default 0 ";
    public static final String FREE_TIME_DEF = FREE_TIME + " INTEGER default 0 ";

    public static final String COIN_NUM_DEF = COIN_NUM + " INTEGER default 0 ";
    public static final String BOOK_TYPE_DEF = BOOK_TYPE + " INTEGER default 0 ";
    public static final String TYPE_DEF = TYPE + " INTEGER default 0 ";

    public static final String ERROR_CODE_DEF = ERROR_CODE + " INTEGER default 0 ";

    public static final String SUBJECT_STR_DEF = SUBJECT_STR + " VARCHAR ";
    public static final String IS_VOTE_DEF = IS_VOTE + " INTEGER default 0 ";
    public static final String IS_CUT_DEF = IS_CUT + " INTEGER default 0 ";
    public static final String END_TIME_DEF = END_TIME + " INTEGER default 0 ";
    public static final String START_TIME_DEF = START_TIME + " INTEGER default 0 ";
    public static final String IS_VIP_DEF = IS_VIP + " INTEGER default 0 ";
    public static final String TICKET_MODEL_DEF = TICKET_MODEL + " VARCHAR ";

    public static final String AUTHOR_VIP_DEF = AUTHOR_VIP + " INTEGER default 0 ";

    public static final String REACTION_DEF = REACTION + " INTEGER default 0 ";
    public static final String REACTION_COUNT_DEF = REACTION_COUNT + " INTEGER default 0 ";

    public static final String MEDIA_FILE_INFO_JSON_DEF = MEDIA_FILE_INFO_JSON + " VARCHAR ";

    public static final String AUDIO_DEF = AUDIO + " VARCHAR ";
    /**
     * ALTER_ADD_IS_DOWNLOAD_AUDIO_SQL spells out this same text instead of using this constant, so
     * an edit here must be copied there.
     */
    public static final String IS_DOWNLOAD_AUDIO_DEF = IS_DOWNLOAD_AUDIO + " INTEGER default 1 ";
    public static final String CAN_SHOW_BUTTON_TAG_DEF = CAN_SHOW_BUTTON_TAG + " INTEGER default 0 ";
    public static final String IS_DOWNLOAD_DEF = IS_DOWNLOAD + " INTEGER default 0 ";

    public static final String LANDSCAPE_COVER_DEF = LANDSCAPE_COVER + " VARCHAR ";

    /**
     * These three count-like columns are VARCHAR in the CREATE statement, so their DEFs must stay
     * VARCHAR to match.
     */
    public static final String TOTAL_BOOK_CLICK_NUM_DEF = TOTAL_BOOK_CLICK_NUM + " VARCHAR ";
    public static final String TOTAL_BOOK_REACTION_NUM_DEF = TOTAL_BOOK_REACTION_NUM + " VARCHAR ";
    public static final String TOTAL_BOOK_COMMENT_NUM_DEF = TOTAL_BOOK_COMMENT_NUM + " VARCHAR ";

    public static final String RESPONSIBLE_MAIL_DEF = RESPONSIBLE_MAIL + " VARCHAR ";
    public static final String BADGE_URL_DEF = BADGE_URL + " VARCHAR ";


    /**
     * IF EXISTS lets this run when no detail table exists; dropping deletes every stored detail
     * row, and running CREATE_DETAIL_TABLE_SQL afterwards rebuilds the table with all current
     * columns and no data.
     */
    public static final String DROP_DETAIL_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE;


    /**
     * Yields "alter table detail add audio VARCHAR ". SQLite rejects ADD for a column that already
     * exists, and the CREATE statement already includes audio, so this runs only against a detail
     * table lacking that column; existing rows then hold NULL, as no default is given.
     */
    public static final String ALTER_ADD_AUDIO_SQL = "alter table " + TABLE + " add "+ AUDIO_DEF;
    /**
     * Yields "alter table detail add isDownloadAudio INTEGER default 1 ", the same text
     * IS_DOWNLOAD_AUDIO_DEF gives; it fails on a table that already has the column and otherwise
     * gives every existing row the value 1.
     */
    public static final String ALTER_ADD_IS_DOWNLOAD_AUDIO_SQL = "alter table " + TABLE + " add "+ IS_DOWNLOAD_AUDIO + " INTEGER default 1 ";
}
