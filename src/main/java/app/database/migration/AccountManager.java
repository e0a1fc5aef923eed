/*
 * Keeps the app's local state in one SQLite file, opened through a single SQLiteOpenHelper
 * instance bound to the application context, and keeps the signed-in user in the "userInfo"
 * preferences. Each group of methods reads and writes one table. The tables built in createTables
 * exist from the first open; the list, follow-feed, browse, series-list and series-brief tables
 * are created with IF NOT EXISTS by a helper that every method of their group calls first. Objects
 * too rich for columns are stored as fastjson strings and parsed back on read, and a row that
 * parses to null is skipped. getLogData and clearLogData share lastReadLogTime, so an upload must
 * read before it clears.
 */
package app.database.migration;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ArticleBean;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.SearchRecord;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import bookmark.OutlineItem;

import app.db.AbTestTable;
import app.db.AdvertTable;
import app.db.AttentionTabTable;
import app.db.AttentionUserInfoTable;
import app.db.BookmarkTable;
import app.db.DetailTable;
import app.db.DownloadDetailTable;
import app.db.DraftTable;
import app.db.ReadRecordTable;
import app.db.RecommendArticleTable;
import app.db.SearchRecordTable;
import app.db.SeriesCatalogTable;
import app.db.SeriesDownloadTable;
import app.db.SeriesPageTable;
import app.db.SubjectsSchema;
import app.group.AttentionUserInfo;
import app.model2.RankedItem;
import app.model2.TimedItem;
import app.series.download.SeriesDownloadInfo;
import app.user.TicketModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The app's local database: drafts, read records, the behaviour log that is uploaded to
 * /v2/customerBehaviors, and the cached JSON of the ad and VIP page responses. The table and
 * column names come from the table classes in app.db; the create statements of the tables that
 * have one are in TableMigrations. The signed-in user is kept in the "userInfo" preferences,
 * where LoginResultSaver writes it.
 */
public class AccountManager extends SQLiteOpenHelper {
    public static final String DB_NAME = "tanke.db";
    /**
     * Handed to SQLiteOpenHelper: a file made under a lower version goes through onUpgrade on its
     * first open here, a new file goes through onCreate, and both end in createTables.
     */
    public static final int DB_VERSION = 100;

    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * shares this one helper and the database it opens.
     */
    private static AccountManager instance;

    /** Newest abtime read by getLogData; clearLogData removes the rows up to it. */
    private long lastReadLogTime = -1;

    /**
     * A null cursor factory gives the platform's default cursors. SQLiteOpenHelper opens the file
     * only at the first getReadableDatabase or getWritableDatabase, so building the instance
     * touches no disk.
     */
    private AccountManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so that two threads racing on first use still get one instance. The application
     * object is the context, so the helper keeps no activity alive however long it lives.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager(TankeApplication.getInstance());
        }
        return instance;
    }

    /**
     * The context is ignored: the result is always the instance built from the application,
     * whoever calls first.
     */
    public static AccountManager getInstance(Context context) {
        return getInstance();
    }

    /**
     * Runs only for a database file that did not exist yet, and gives TableMigrations the current
     * version, as if the file had been made at it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db, DB_VERSION);
    }

    /**
     * Passes the version the file was made at rather than newVersion, so each TableMigrations step
     * gets the old file's version. The statements written out in createTables use IF NOT EXISTS,
     * so they leave tables that already exist as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db, oldVersion);
    }

    /**
     * Order matters: the draft table must exist (createMyDraftTable) before its column list is
     * read and bookId is added. This runs on every open that creates or upgrades the file, so each
     * step has to be harmless on a table that is already there.
     */
    private void createTables(SQLiteDatabase db, int version) {
        TableMigrations.createReadRecordTable(db, version);
        TableMigrations.createMyDraftTable(db, version);
        TableMigrations.createSeriesDownloadInfoTable(db, version);
        TableMigrations.createDetailTable(db, version);
        TableMigrations.createDownloadDetailTable(db, version);
        TableMigrations.createAttentionUserInfoTable(db, version);
        // Adds bookId to a draft table made before the column existed. Old drafts then read bookId
        // 0 in queryDrafts through the default. The column names are read once, before the check.
        TableMigrations.addColumnIfMissing(db, DraftTable.TABLE_NAME,
                TableMigrations.getColumnNames(db, DraftTable.TABLE_NAME), DraftTable.BOOK_ID,
                DraftTable.BOOK_ID + " INTEGER default 0 ");
        // Behaviour log with no key, so identical records may stand side by side. Rows are told
        // apart only by abTime, which getLogData orders by and clearLogData deletes by.
        db.execSQL("create table IF NOT EXISTS " + AbTestTable.TABLE_NAME + "("
                + AbTestTable.COLUMN_AB_TIME + " INTEGER default 0 , "
                + AbTestTable.COLUMN_AB_STRING + " VARCHAR );");
        // type is UNIQUE, so the CONFLICT_REPLACE in insert swaps out a type's earlier row, and
        // each type holds at most one cached response.
        db.execSQL("create table IF NOT EXISTS " + AdvertTable.TABLE_NAME + "("
                + AdvertTable.COLUMN_CONTENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + AdvertTable.COLUMN_TYPE + " VARCHAR UNIQUE , "
                + AdvertTable.COLUMN_CONTENT + " VARCHAR );");
        db.execSQL(SeriesPageTable.CREATE_TABLE_SQL);
        db.execSQL(SeriesCatalogTable.CREATE_TABLE_SQL);
        // The search text itself is the key. Adding the same text again replaces its row with the
        // new time instead of adding a second row, and updateSearchRecord relies on this.
        db.execSQL("create table IF NOT EXISTS " + SearchRecordTable.TABLE_NAME + "("
                + SearchRecordTable.COLUMN_RECORD + " VARCHAR PRIMARY KEY , "
                + SearchRecordTable.COLUMN_ADD_TIME + " INTEGER default 0 );");
        // sId is UNIQUE and colId grows with each insert. saveSubject on a stored subject deletes
        // its row and inserts a new one with a higher colId, which moves it to the end of
        // getSubscribedSubjects; updateSubject keeps the row in place.
        db.execSQL("create table IF NOT EXISTS " + SubjectsSchema.contentTableName + "("
                + SubjectsSchema.colId + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + SubjectsSchema.colSId + " INTEGER UNIQUE , "
                + SubjectsSchema.colIsEnd + " INTEGER default 0 , "
                + COLUMN_SUBJECT + " VARCHAR );");
        // The bookmark id is the primary key, so storing a bookmark whose id is already stored
        // replaces it. COLUMN_PREFIX holds the page's first words and COLUMN_CONTENT the chapter
        // name, as bookmarkValues writes them.
        db.execSQL("create table IF NOT EXISTS " + BookmarkTable.TABLE_NAME + "("
                + BookmarkTable.COLUMN_BOOK_MARK_ID + " INTEGER PRIMARY KEY , "
                + BookmarkTable.COLUMN_BOOK_ID + " INTEGER default 0 , "
                + BookmarkTable.COLUMN_ARTICLE_ID + " INTEGER default 0 , "
                + BookmarkTable.COLUMN_PREFIX + " VARCHAR , "
                + BookmarkTable.COLUMN_MARK + " INTEGER default 0 , "
                + BookmarkTable.COLUMN_CONTENT + " VARCHAR , "
                + BookmarkTable.COLUMN_CREATE_TIME + " INTEGER default 0 );");
    }

    /* ******************** user ******************** */

    /** The signed-in user as stored in the "userInfo" preferences (an empty user when none). */
    public UserInfo getUserInfo() {
        // Every key has a default. With nothing stored this gives userId 0, an empty token and
        // empty strings, -1 for the counts, author fields and birthday, and 0 for the VIP, coin
        // and ticket values.
        SharedPreferences sp = TankeApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        UserInfo user = new UserInfo();
        user.setUserToken(sp.getString("userToken", ""));
        user.userId = sp.getInt("userId", 0);
        // accountId and sex are not stored on their own: they always mirror userId and gender, and
        // saveUserInfo writes only those two.
        user.accountId = user.userId;
        user.gender = sp.getInt("gender", -1);
        user.sex = user.gender;
        user.articlecount = sp.getInt("articlecount", -1);
        user.attentioncount = sp.getInt("attentioncount", -1);
        user.fanscount = sp.getInt("fanscount", -1);
        user.favoriteCount = sp.getInt("favoriteCount", -1);
        user.likingCount = sp.getInt("likingCount", -1);
        user.pushCode = sp.getInt("pushCode", -1);
        user.isauthor = sp.getInt("isauthor", -1);
        user.authorAgree = sp.getInt("authorAgree", -1);
        user.authorType = sp.getInt("authorType", -1);
        user.authorApproveStatus = sp.getInt("authorApproveStatus", -1);
        user.setAgree(sp.getInt("agree", -1));
        user.setEmail(sp.getString("email", ""));
        user.setMobilePhone(sp.getString("mobilePhone", ""));
        user.setNickname(sp.getString("nickname", ""));
        user.setSignature(sp.getString("signature", ""));
        user.setHead(sp.getString("head", ""));
        user.setDeviceToken(sp.getString("deviceToken", ""));
        user.setPwd(sp.getString("pwd", ""));
        user.setImMask(sp.getString("imMask", ""));
        user.setBirthday(sp.getLong("birthday", -1L));
        user.setRegisterDate(sp.getLong("registerDate", 0L));
        user.setVip(sp.getInt("vip", 0));
        user.setTicketCount(sp.getInt("ticketCount", 0));
        user.setCoinNum(sp.getInt("coinNum", 0));
        // The VIP end time is kept under "vipEndDay", not under its getter's name; saveUserInfo
        // uses the same key.
        user.setEndDay(sp.getLong("vipEndDay", 0L));
        user.setTicketEndDay(sp.getLong("ticketEndDay", 0L));
        user.setIsMonthly(sp.getInt("isMonthly", 0));
        user.setMonthlyType(sp.getInt("monthlyType", 0));
        user.setPassword(sp.getBoolean("password", false));
        user.setWeixin(sp.getBoolean("weixin", false));
        user.setWeixinName(sp.getString("weixinName", ""));
        user.setQq(sp.getBoolean("qq", false));
        user.setQqName(sp.getString("qqName", ""));
        user.setWeibo(sp.getBoolean("weibo", false));
        user.setWeiboName(sp.getString("weiboName", ""));
        return user;
    }

    /** Writes the user back under the keys getUserInfo reads. */
    public void saveUserInfo(UserInfo user) {
        // Each key matches one in getUserInfo. For putString the platform treats a null value as
        // removing the key, so a null field comes back from getUserInfo as "".
        SharedPreferences.Editor editor = TankeApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        editor.putString("userToken", user.getUserToken());
        editor.putInt("userId", user.userId);
        editor.putInt("gender", user.gender);
        editor.putInt("articlecount", user.articlecount);
        editor.putInt("attentioncount", user.attentioncount);
        editor.putInt("fanscount", user.fanscount);
        editor.putInt("favoriteCount", user.favoriteCount);
        editor.putInt("likingCount", user.likingCount);
        editor.putInt("pushCode", user.pushCode);
        editor.putInt("isauthor", user.isauthor);
        editor.putInt("authorAgree", user.authorAgree);
        editor.putInt("authorType", user.authorType);
        editor.putInt("authorApproveStatus", user.authorApproveStatus);
        editor.putInt("agree", user.getAgree());
        editor.putString("email", user.getEmail());
        editor.putString("mobilePhone", user.getMobilePhone());
        editor.putString("nickname", user.getNickname());
        editor.putString("signature", user.getSignature());
        editor.putString("head", user.getHead());
        editor.putString("deviceToken", user.getDeviceToken());
        editor.putString("pwd", user.getPwd());
        editor.putString("imMask", user.getImMask());
        editor.putLong("birthday", user.getBirthday());
        editor.putLong("registerDate", user.getRegisterDate());
        editor.putInt("vip", user.getVip());
        editor.putInt("ticketCount", user.getTicketCount());
        editor.putInt("coinNum", user.getCoinNum());
        editor.putLong("vipEndDay", user.getEndDay());
        editor.putLong("ticketEndDay", user.getTicketEndDay());
        editor.putInt("isMonthly", user.getIsMonthly());
        editor.putInt("monthlyType", user.getMonthlyType());
        editor.putBoolean("password", user.isPassword());
        editor.putBoolean("weixin", user.isWeixin());
        editor.putString("weixinName", user.getWeixinName());
        editor.putBoolean("qq", user.isQq());
        editor.putString("qqName", user.getQqName());
        editor.putBoolean("weibo", user.isWeibo());
        editor.putString("weiboName", user.getWeiboName());
        // commit waits for the write to the preferences file instead of scheduling it as apply
        // would, so on the main thread this call blocks for that write.
        editor.commit();
    }

    /* ******************** behaviour log ******************** */

    /** Keeps one behaviour record ("code,1,millis,payload") until it has been uploaded. */
    public void addRecord(long time, String record) {
        // Rows are told apart only by time. A later clearLogData removes every row whose time is
        // not above the newest one getLogData returned, and that includes a row inserted during
        // the upload with such a time.
        ContentValues values = new ContentValues();
        values.put(AbTestTable.COLUMN_AB_TIME, time);
        values.put(AbTestTable.COLUMN_AB_STRING, record);
        getWritableDatabase().insert(AbTestTable.TABLE_NAME, null, values);
    }

    /** All kept records, oldest first, one a line; "" when there are none. */
    public synchronized String getLogData() {
        // newest starts at -1, so an empty table leaves lastReadLogTime at -1 and a clearLogData
        // that follows deletes no row with a non-negative time.
        StringBuilder sb = new StringBuilder();
        long newest = -1;
        Cursor cursor = getReadableDatabase().query(AbTestTable.TABLE_NAME,
                new String[]{AbTestTable.COLUMN_AB_TIME, AbTestTable.COLUMN_AB_STRING},
                null, null, null, null, AbTestTable.COLUMN_AB_TIME + " ASC");
        try {
            // Example: rows (100, "a") and (250, "b") give "a\nb" and newest 250. The newline goes
            // only between records, never after the last one.
            while (cursor.moveToNext()) {
                newest = Math.max(newest, cursor.getLong(0));
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        // Kept on the instance for clearLogData. Both methods are synchronized on the instance, so
        // a clear cannot run in the middle of this read, but a second getLogData before the clear
        // moves the mark.
        lastReadLogTime = newest;
        return sb.toString();
    }

    /**
     * Called after the upload succeeded: removes the records the last getLogData returned, so
     * records added during the upload stay for the next one.
     */
    public synchronized void clearLogData() {
        // Example: getLogData read up to time 250, and a record at 300 was added during the
        // upload. Rows with time <= 250 are deleted and the 300 record stays for the next
        // getLogData. The bound is passed as text, and the INTEGER column's affinity makes SQLite
        // compare it as a number.
        getWritableDatabase().delete(AbTestTable.TABLE_NAME, AbTestTable.COLUMN_AB_TIME + " <= ?",
                new String[]{String.valueOf(lastReadLogTime)});
    }

    /* ******************** cached responses (ads, VIP page) ******************** */

    /** The JSON cached under type ("1" splash ads, "2" recommend ads, "3" screen ads, "4" VIP page), or "". */
    public String getValue(String type) {
        // Looks the type up in the UNIQUE type column, so at most one row can match. A missing row
        // and a row with null content both give "".
        Cursor cursor = getReadableDatabase().query(AdvertTable.TABLE_NAME,
                new String[]{AdvertTable.COLUMN_CONTENT}, AdvertTable.COLUMN_TYPE + " = ?",
                new String[]{type}, null, null, null);
        try {
            // getString is called twice, once to test for null and once for the value. The cursor
            // is closed in finally even though the value is returned from inside the try.
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /**
     * With type UNIQUE, CONFLICT_REPLACE deletes the type's old row and inserts this one, which
     * gets a new contentId.
     */
    public void insert(String content, String type) {
        ContentValues values = new ContentValues();
        values.put(AdvertTable.COLUMN_TYPE, type);
        values.put(AdvertTable.COLUMN_CONTENT, content);
        getWritableDatabase().insertWithOnConflict(AdvertTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Tries an in-place update first. When no row of this type exists yet (0 rows changed) it
     * falls back to insert, so the same call works for the first save and for later ones.
     */
    public void update(String content, String type) {
        ContentValues values = new ContentValues();
        values.put(AdvertTable.COLUMN_CONTENT, content);
        if (getWritableDatabase().update(AdvertTable.TABLE_NAME, values, AdvertTable.COLUMN_TYPE + " = ?", new String[]{type}) == 0) {
            insert(content, type);
        }
    }

    /* ******************** read records ******************** */

    /**
     * Adds an article to the read history, newest on top. A chapter of a book (count = book id)
     * replaces the book's earlier entry, so a book stands once.
     */
    public void insertHistory(RankedItem item) {
        // count > 0 marks a chapter of a book, and every earlier row of that book is deleted
        // before the insert. Example: reading chapter 12 of book 7 after chapter 11 removes the
        // row for 11, so book 7 stands once, with 12. Plain articles (count 0) are not cleared
        // here; only the table's own constraints, through CONFLICT_REPLACE, decide whether such a
        // row replaces an older one.
        SQLiteDatabase db = getWritableDatabase();
        if (item.getCount() > 0) {
            db.delete(ReadRecordTable.TABLE_NAME, ReadRecordTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(item.getCount())});
        }
        ContentValues values = new ContentValues();
        // The record travels in RankedItem's generic fields: rank is the article id, index the
        // article type, count the book id, type the audio flag, level the VIP flag and updateTime
        // the VIP end. getReadRecords reads them back the same way.
        values.put(ReadRecordTable.COLUMN_ARTICLE_ID, item.getRank());
        values.put(ReadRecordTable.COLUMN_ARTICLE_TYPE, item.getIndex());
        values.put(ReadRecordTable.COLUMN_TITLE, item.getTitle());
        values.put(ReadRecordTable.COLUMN_AUTHOR_NAME, item.getAuthor());
        values.put(ReadRecordTable.COLUMN_BRIEF, item.getSummary());
        values.put(ReadRecordTable.COLUMN_COVER, item.getCover());
        values.put(ReadRecordTable.COLUMN_TIME, item.getTimestamp());
        values.put(ReadRecordTable.COLUMN_BOOK_ID, item.getCount());
        values.put(ReadRecordTable.COLUMN_IS_AUDIO, item.getType());
        values.put(ReadRecordTable.COLUMN_IS_VIP, item.getLevel());
        values.put(ReadRecordTable.COLUMN_VIP_END_DAY, item.getUpdateTime());
        db.insertWithOnConflict(ReadRecordTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The read history, newest first. */
    public ArrayList<RankedItem> getReadRecords() {
        // Newest first by COLUMN_TIME. Columns are found by name, and a null integer column reads
        // as 0.
        ArrayList<RankedItem> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(ReadRecordTable.TABLE_NAME, null, null, null,
                null, null, ReadRecordTable.COLUMN_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                RankedItem item = new RankedItem();
                item.setRank(cursor.getInt(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_ARTICLE_ID)));
                item.setIndex(cursor.getInt(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_ARTICLE_TYPE)));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_TITLE)));
                item.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_AUTHOR_NAME)));
                item.setSummary(cursor.getString(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_BRIEF)));
                item.setCover(cursor.getString(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_COVER)));
                item.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_TIME)));
                item.setCount(cursor.getInt(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_BOOK_ID)));
                item.setType(cursor.getInt(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_IS_AUDIO)));
                item.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_IS_VIP)));
                item.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(ReadRecordTable.COLUMN_VIP_END_DAY)));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Removes by article id, so a book's entry goes only when the id of its current chapter is
     * given; deleteRecordByCount removes the whole book.
     */
    public void deleteReadRecord(int articleId) {
        getWritableDatabase().delete(ReadRecordTable.TABLE_NAME, ReadRecordTable.COLUMN_ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)});
    }

    /** Removes the history entry of a book (its id is kept as the record's count). */
    public void deleteRecordByCount(int bookId) {
        getWritableDatabase().delete(ReadRecordTable.TABLE_NAME, ReadRecordTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
    }

    public void clearReadRecords() {
        getWritableDatabase().delete(ReadRecordTable.TABLE_NAME, null, null);
    }

    /* ******************** drafts ******************** */

    public void saveDraftModel(MyDraftDataModel draft) {
        // A plain insert with no conflict rule. Drafts are later found by addTime, so each draft
        // needs its own addTime. The row is stamped with the user id stored in the preferences at
        // this moment.
        getWritableDatabase().insert(DraftTable.TABLE_NAME, null, draftValues(draft));
    }

    /** Updates the draft stored under the same addTime. */
    public void updateDraftModel(MyDraftDataModel draft) {
        // Every column is rewritten, the user id included, and addTime picks the row. When no
        // draft has this addTime nothing is written and no row is added.
        getWritableDatabase().update(DraftTable.TABLE_NAME, draftValues(draft),
                DraftTable.COLUMN_ADD_TIME + " = ?", new String[]{String.valueOf(draft.addTime)});
    }

    public void deleteDraftByAddTime(long addTime) {
        getWritableDatabase().delete(DraftTable.TABLE_NAME, DraftTable.COLUMN_ADD_TIME + " = ?", new String[]{String.valueOf(addTime)});
    }

    public void deleteDraftById(int articleId) {
        getWritableDatabase().delete(DraftTable.TABLE_NAME, DraftTable.COLUMN_ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)});
    }

    /** The signed-in user's drafts, last edited first. */
    public ArrayList<MyDraftDataModel> queryAllDrafts() {
        // Filters by the user id in the preferences, read on each call. With nobody signed in that
        // id is 0, so the drafts saved while signed out are the ones shown.
        return queryDrafts(DraftTable.COLUMN_USER_ID_SELF + " = ?", new String[]{String.valueOf(currentUserId())});
    }

    /**
     * When several drafts share the article id, the one updated last is returned, because
     * queryDrafts orders by lastUpdateTime descending; null when there are none.
     */
    public MyDraftDataModel queryDraftById(int articleId) {
        ArrayList<MyDraftDataModel> list = queryDraftsByArticle(articleId);
        return list.isEmpty() ? null : list.get(0);
    }

    public MyDraftDataModel queryDraftByAddTime(long addTime) {
        ArrayList<MyDraftDataModel> list = queryDrafts(DraftTable.COLUMN_ADD_TIME + " = ?", new String[]{String.valueOf(addTime)});
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<MyDraftDataModel> queryDraftsByArticle(int articleId) {
        return queryDrafts(DraftTable.COLUMN_ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)});
    }

    /**
     * Counts by reading every matching draft in full.
     */
    public int countDraftsByArticle(int articleId) {
        return queryDraftsByArticle(articleId).size();
    }

    /**
     * Read from the preferences on each call, not from a cached user, so a sign-in written by
     * saveUserInfo applies to the next draft call.
     */
    private int currentUserId() {
        return TankeApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("userId", 0);
    }

    /**
     * Builds the full row for both insert and update. The owning user is always the stored current
     * one; d.userId keeps its own column.
     */
    private ContentValues draftValues(MyDraftDataModel d) {
        ContentValues v = new ContentValues();
        v.put(DraftTable.COLUMN_USER_ID_SELF, currentUserId());
        v.put(DraftTable.COLUMN_TITLE, d.title);
        v.put(DraftTable.COLUMN_ARTICLE_CONTENT, d.articleContent);
        v.put(DraftTable.COLUMN_ADD_TIME, d.addTime);
        v.put(DraftTable.COLUMN_ARTICLE_ID, d.articleid);
        v.put(DraftTable.COLUMN_ARTICLE_TYPE, d.articleType);
        v.put(DraftTable.COLUMN_BRIEF, d.brief);
        v.put(DraftTable.COLUMN_LAST_UPDATE_TIME, d.lastUpdateTime);
        v.put(DraftTable.COLUMN_USER_ID, d.userId);
        v.put(DraftTable.COLUMN_USERNAME, d.username);
        v.put(DraftTable.COLUMN_STATUS, d.status);
        v.put(DraftTable.COLUMN_V, d.v);
        v.put(DraftTable.COLUMN_CV, d.cv);
        v.put(DraftTable.COLUMN_RCMD_FLAG, d.rcmdFlag);
        v.put(DraftTable.COLUMN_IS_VIP, d.isVip);
        v.put(DraftTable.COLUMN_END_TIME, d.endTime);
        v.put(DraftTable.COLUMN_SUB_ID, d.subId);
        v.put(DraftTable.COLUMN_SUB_NAME, d.subName);
        // Tags are kept as a JSON array. Null tags store SQL NULL, and queryDrafts then leaves the
        // model's own default in place.
        v.put(DraftTable.COLUMN_TAGS, d.tags == null ? null : JSON.toJSONString(d.tags));
        v.put(DraftTable.COLUMN_CATEGORY_NAME, d.categoryName);
        v.put(DraftTable.COLUMN_CATEGORY_ID, d.categoryId);
        v.put(DraftTable.COLUMN_ACTIVITY_NAME, d.activityName);
        v.put(DraftTable.COLUMN_ACTIVITY_TAG_ID, d.activityTagId);
        v.put(DraftTable.COLUMN_ACTIVITY_WA_ID, d.activityWaId);
        v.put(DraftTable.COVER_INFO, d.coverInfo);
        v.put(DraftTable.COVER_LINK, d.coverLink);
        v.put(DraftTable.BOOK_ID, d.bookId);
        return v;
    }

    private ArrayList<MyDraftDataModel> queryDrafts(String selection, String[] args) {
        ArrayList<MyDraftDataModel> list = new ArrayList<>();
        // Every draft query goes through here, so rows always come back last updated first,
        // whatever the selection.
        Cursor c = getReadableDatabase().query(DraftTable.TABLE_NAME, null, selection, args,
                null, null, DraftTable.COLUMN_LAST_UPDATE_TIME + " DESC");
        try {
            while (c.moveToNext()) {
                MyDraftDataModel d = new MyDraftDataModel();
                d.title = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_TITLE));
                d.articleContent = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_ARTICLE_CONTENT));
                d.addTime = c.getLong(c.getColumnIndexOrThrow(DraftTable.COLUMN_ADD_TIME));
                d.articleid = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_ARTICLE_ID));
                d.articleType = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_ARTICLE_TYPE));
                d.brief = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_BRIEF));
                d.lastUpdateTime = c.getLong(c.getColumnIndexOrThrow(DraftTable.COLUMN_LAST_UPDATE_TIME));
                d.userId = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_USER_ID));
                d.username = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_USERNAME));
                d.status = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_STATUS));
                d.v = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_V));
                d.cv = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_CV));
                d.rcmdFlag = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_RCMD_FLAG));
                d.isVip = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_IS_VIP));
                d.endTime = c.getLong(c.getColumnIndexOrThrow(DraftTable.COLUMN_END_TIME));
                d.subId = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_SUB_ID));
                d.subName = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_SUB_NAME));
                // A null or empty tags column leaves d.tags untouched; a stored JSON null parses
                // to null and becomes an empty list.
                String tags = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_TAGS));
                if (tags != null && tags.length() > 0) {
                    List<TopicDetailModel> parsed = JSON.parseArray(tags, TopicDetailModel.class);
                    d.tags = parsed == null ? new ArrayList<TopicDetailModel>() : new ArrayList<>(parsed);
                }
                d.categoryName = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_CATEGORY_NAME));
                d.categoryId = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_CATEGORY_ID));
                d.activityName = c.getString(c.getColumnIndexOrThrow(DraftTable.COLUMN_ACTIVITY_NAME));
                d.activityTagId = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_ACTIVITY_TAG_ID));
                d.activityWaId = c.getInt(c.getColumnIndexOrThrow(DraftTable.COLUMN_ACTIVITY_WA_ID));
                d.coverInfo = c.getString(c.getColumnIndexOrThrow(DraftTable.COVER_INFO));
                d.coverLink = c.getString(c.getColumnIndexOrThrow(DraftTable.COVER_LINK));
                d.bookId = c.getInt(c.getColumnIndexOrThrow(DraftTable.BOOK_ID));
                list.add(d);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ******************** cached feed articles (one table per list) ******************** */

    /**
     * The list tables are named by the callers (RecommendArticleTable's names); each is made when
     * first used. A name that is not a plain identifier is refused.
     */
    /** Table names come from the callers: a name that is not a plain identifier is refused. */
    private static void checkTableName(String table) {
        // Table names cannot be bound as ? arguments, so they go into the SQL text as written, and
        // the pattern limits them to one identifier. Example: "recommend_1" passes, while "a b",
        // "t;x" and null throw IllegalArgumentException.
        if (table == null || !table.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new IllegalArgumentException("table " + table);
        }
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS on every access, so any valid name a caller passes works
     * without setup. The key is (id, categoryId), so the same local id may stand once in each
     * channel.
     */
    private SQLiteDatabase recommendTable(String table) {
        checkTableName(table);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("create table IF NOT EXISTS " + table + "("
                + RecommendArticleTable.COLUMN_ID + " INTEGER , "
                + RecommendArticleTable.COLUMN_ARTICLE_ID + " INTEGER default 0 , "
                + RecommendArticleTable.COLUMN_RECOMMEND_ARTICLE + " VARCHAR , "
                + RecommendArticleTable.COLUMN_CATEGORY_ID + " VARCHAR , "
                + RecommendArticleTable.COLUMN_RCMD_ID + " VARCHAR , "
                + "PRIMARY KEY (" + RecommendArticleTable.COLUMN_ID + " , " + RecommendArticleTable.COLUMN_CATEGORY_ID + "));");
        return db;
    }

    /** Stores the article under its local id (article.id) in the channel, replacing the channel's row with that id. */
    public void saveArticle(RecommendArticle article, String table, String categoryId) {
        // The whole article is stored as JSON, and articleId and rcmdId are copied into columns so
        // rows can be found and updated by them. Example: saving local id 5 in channel "3" twice
        // leaves one row, the second one.
        ContentValues values = new ContentValues();
        values.put(RecommendArticleTable.COLUMN_ID, article.id);
        values.put(RecommendArticleTable.COLUMN_ARTICLE_ID, article.articleId);
        values.put(RecommendArticleTable.COLUMN_RECOMMEND_ARTICLE, JSON.toJSONString(article));
        values.put(RecommendArticleTable.COLUMN_CATEGORY_ID, categoryId);
        values.put(RecommendArticleTable.COLUMN_RCMD_ID, article.rcmdId);
        recommendTable(table).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rewrites the stored copy of the article (found by its article id); returns the rows changed. */
    public int updateArticle(RecommendArticle article, String table) {
        // Matches by article id in every channel, so each channel's copy is rewritten and the
        // count returned can exceed 1. id and categoryId are untouched, so each row keeps its
        // place in its list.
        ContentValues values = new ContentValues();
        values.put(RecommendArticleTable.COLUMN_RECOMMEND_ARTICLE, JSON.toJSONString(article));
        values.put(RecommendArticleTable.COLUMN_RCMD_ID, article.rcmdId);
        return recommendTable(table).update(table, values, RecommendArticleTable.COLUMN_ARTICLE_ID + " = ?",
                new String[]{String.valueOf(article.articleId)});
    }

    /**
     * Removes the article from every channel of the table.
     */
    public void removeArticle(int articleId, String table) {
        recommendTable(table).delete(table, RecommendArticleTable.COLUMN_ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)});
    }

    /**
     * When the article is in several channels, the row with the highest local id is returned.
     */
    public RecommendArticle findArticle(int articleId, String table) {
        ArrayList<RecommendArticle> list = readArticles(table, RecommendArticleTable.COLUMN_ARTICLE_ID + " = ?",
                new String[]{String.valueOf(articleId)}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The next page of a list: the articles whose local id is below afterId (all when afterId is
     * 0 or less), highest id first, at most count.
     */
    public ArrayList<RecommendArticle> queryArticles(int afterId, int count, String table) {
        // Paging walks down the local ids. Example: with ids 10 to 1 stored and count 3, afterId 0
        // returns 10, 9, 8, and afterId 8 then returns 7, 6, 5. count goes in as the LIMIT text,
        // and a negative LIMIT means no limit in SQLite.
        return afterId > 0
                ? readArticles(table, RecommendArticleTable.COLUMN_ID + " < ?", new String[]{String.valueOf(afterId)}, String.valueOf(count))
                : readArticles(table, null, null, String.valueOf(count));
    }

    /** As queryArticles(afterId, count, table), for one channel. */
    public ArrayList<RecommendArticle> queryArticles(int afterId, int count, String table, String categoryId) {
        // Same paging, kept to one channel. categoryId is compared as text, as saveArticle stored
        // it.
        return afterId > 0
                ? readArticles(table, RecommendArticleTable.COLUMN_ID + " < ? AND " + RecommendArticleTable.COLUMN_CATEGORY_ID + " = ?",
                        new String[]{String.valueOf(afterId), categoryId}, String.valueOf(count))
                : readArticles(table, RecommendArticleTable.COLUMN_CATEGORY_ID + " = ?", new String[]{categoryId}, String.valueOf(count));
    }

    /**
     * Keeps a story of the offline download (DoloadService) in the channel's list as the feed keeps
     * its own, so that the channel shows it without a network: its publish time as finalizedtime,
     * its portrait covers as portraitCover, its reacting users as maxReactionUsers and its tags as
     * tag objects (the download keeps each as the text it came as, a tag object or a name). It
     * takes the place of the story's row the channel's list held (the feed's, or an earlier run's).
     */
    public void saveArticle(ArticleBean article, String table, String categoryId) {
        // JSON.toJSON turns the bean into a JSONObject keyed by its properties. The key renames
        // below map those keys onto RecommendArticle's property names.
        JSONObject item = (JSONObject) JSON.toJSON(article);
        item.put("finalizedtime", article.finalizedTime);
        item.put("portraitCover", item.remove("portraitCovers"));
        item.put("maxReactionUsers", item.remove("reactionUsers"));
        JSONArray tags = new JSONArray();
        // Example: tags ["{\"tagName\":\"a\"}", "b"] become [{"tagName":"a"}, {"tagName":"b"}].
        // Text starting with "{" is parsed as an object and anything else is wrapped as a name.
        // Null tags give an empty array.
        for (String tag : article.tags == null ? new ArrayList<String>() : article.tags) {
            tags.add(tag.startsWith("{") ? JSON.parseObject(tag) : new JSONObject().fluentPut("tagName", tag));
        }
        item.put("tags", tags);
        // Deletes this story's row in this channel first, whatever local id it had. The replace in
        // saveArticle matches only the same local id and channel, so without this step a row
        // stored under another id would remain beside the new one.
        recommendTable(table).delete(table, RecommendArticleTable.COLUMN_ARTICLE_ID + " = ? AND " + RecommendArticleTable.COLUMN_CATEGORY_ID + " = ?",
                new String[]{String.valueOf(article.articleId), categoryId});
        // toJavaObject fills the RecommendArticle properties that match the keys by name, and the
        // other saveArticle then writes the row under its local id.
        saveArticle(item.toJavaObject(RecommendArticle.class), table, categoryId);
    }

    /** The stories the channel's list keeps, at most count, newest first, as the offline download reads them. */
    public ArrayList<ArticleBean> queryArticles(int count, String table, String categoryId) {
        // Reads the channel's newest count rows (afterId 0) and copies only the id, the article id
        // and the title into each ArticleBean.
        ArrayList<ArticleBean> list = new ArrayList<>();
        for (RecommendArticle kept : queryArticles(0, count, table, categoryId)) {
            ArticleBean article = new ArticleBean();
            article.id = kept.id;
            article.articleId = kept.articleId;
            article.title = kept.getTitle();
            list.add(article);
        }
        return list;
    }

    /** Empties one list table (feed articles or series); a list never stored has nothing to empty. */
    public void clearTable(String table) {
        // Checks sqlite_master first, so a list table that was never created is skipped instead of
        // failing with "no such table". The rows are deleted and the table stays.
        checkTableName(table);
        SQLiteDatabase db = getWritableDatabase();
        if (android.database.DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' AND name = ?", new String[]{table}) > 0) {
            db.delete(table, null, null);
        }
    }

    /**
     * Goes through recommendTable so the table exists before the query. Rows come highest local id
     * first, and limit is the LIMIT text (null for none). A stored JSON null parses to null and is
     * skipped.
     */
    private ArrayList<RecommendArticle> readArticles(String table, String selection, String[] args, String limit) {
        ArrayList<RecommendArticle> list = new ArrayList<>();
        Cursor c = recommendTable(table).query(table, new String[]{RecommendArticleTable.COLUMN_RECOMMEND_ARTICLE},
                selection, args, null, null, RecommendArticleTable.COLUMN_ID + " DESC", limit);
        try {
            while (c.moveToNext()) {
                RecommendArticle article = JSON.parseObject(c.getString(0), RecommendArticle.class);
                if (article != null) {
                    list.add(article);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ******************** cached follow feed ******************** */

    /**
     * The follow feed's cached list (AttentionTabTable, made when first used): one row per entry,
     * keyed by its object id followed by its type, holding the entry as JSON, in the order saved.
     */
    private SQLiteDatabase attentionTable() {
        // Only AttentionTabTable's table is made here. The UNIQUE object id lets CONFLICT_REPLACE
        // replace an entry under the same key, and the AUTOINCREMENT id records the order of
        // saving.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("create table IF NOT EXISTS " + AttentionTabTable.TABLE_NAME + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + AttentionTabTable.COLUMN_OBJECT_ID + " VARCHAR UNIQUE , "
                + AttentionTabTable.ATTENTION_VALUE + " VARCHAR );");
        return db;
    }

    /** Adds the entries after the stored ones; an entry stored before under its key is replaced. */
    public void save(List<AttentionModel> models) {
        // One transaction: either every entry is written, or an exception leaves none written. A
        // replaced entry is deleted and inserted again with a new id, so it moves to the end of
        // loadList's order.
        SQLiteDatabase db = attentionTable();
        db.beginTransaction();
        try {
            for (AttentionModel model : models) {
                ContentValues values = new ContentValues();
                // update builds the key with the same expression, and removeKey takes such a key
                // from its callers, so every place that finds rows by key must build it this way.
                values.put(AttentionTabTable.COLUMN_OBJECT_ID, model.getObjectId() + model.getType());
                values.put(AttentionTabTable.ATTENTION_VALUE, JSON.toJSONString(model));
                db.insertWithOnConflict(AttentionTabTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marks the transaction for commit. When an exception skips this line, endTransaction
            // in finally rolls it back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Rewrites the stored copy of the entry; returns the rows changed (0 when it is not stored). */
    public int update(AttentionModel model) {
        // An update keeps the row's id, so the entry keeps its position in loadList, which saving
        // it again would not.
        ContentValues values = new ContentValues();
        values.put(AttentionTabTable.ATTENTION_VALUE, JSON.toJSONString(model));
        return attentionTable().update(AttentionTabTable.TABLE_NAME, values, AttentionTabTable.COLUMN_OBJECT_ID + " = ?",
                new String[]{model.getObjectId() + model.getType()});
    }

    /** Removes the entry stored under key (object id followed by type); returns the rows removed. */
    public int removeKey(String key) {
        return attentionTable().delete(AttentionTabTable.TABLE_NAME, AttentionTabTable.COLUMN_OBJECT_ID + " = ?", new String[]{key});
    }

    /** The first count entries of the cached list (table: AttentionTabTable's), in the order saved. */
    public ArrayList<AttentionModel> loadList(String table, int count) {
        // Creates AttentionTabTable's table first, then reads the table the caller names, oldest
        // saved first by id; count is the LIMIT text.
        ArrayList<AttentionModel> list = new ArrayList<>();
        Cursor c = attentionTable().query(table, new String[]{AttentionTabTable.ATTENTION_VALUE},
                null, null, null, null, "id ASC", String.valueOf(count));
        try {
            while (c.moveToNext()) {
                AttentionModel model = JSON.parseObject(c.getString(0), AttentionModel.class);
                if (model != null) {
                    list.add(model);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * clearTable checks the name and skips a table that was never created.
     */
    public void clearList(String table) {
        clearTable(table);
    }

    /* ******************** recently viewed users ******************** */

    /** One row per viewed user (user id, time of the visit, the user as JSON); made when first used. */
    private SQLiteDatabase browseTable() {
        // userid is the primary key, so each user has at most one row.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("create table IF NOT EXISTS browse_record (userid INTEGER PRIMARY KEY , "
                + "browse_time INTEGER default 0 , user VARCHAR );");
        return db;
    }

    /** Stores the user as the latest visit, replacing an earlier row of the same user. */
    public void saveBrowseRecord(UserInfoDataModel user) {
        // Each save sets browse_time to now and, through CONFLICT_REPLACE on userid, replaces the
        // user's earlier row, so a revisited user moves to the top of getBrowseRecords.
        ContentValues values = new ContentValues();
        values.put("userid", user.userid);
        values.put("browse_time", System.currentTimeMillis());
        values.put("user", JSON.toJSONString(user));
        browseTable().insertWithOnConflict("browse_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteBrowseRecordById(int userId) {
        browseTable().delete("browse_record", "userid = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * Matches by user id only; the rest of the model is not compared.
     */
    public void deleteBrowseRecord(UserInfoDataModel user) {
        deleteBrowseRecordById(user.userid);
    }

    /** The users viewed last, newest first, at most count. */
    public ArrayList<UserInfoDataModel> getBrowseRecords(int count) {
        // Newest visit first, at most count rows.
        ArrayList<UserInfoDataModel> list = new ArrayList<>();
        Cursor c = browseTable().query("browse_record", new String[]{"user"}, null, null, null, null,
                "browse_time DESC", String.valueOf(count));
        try {
            while (c.moveToNext()) {
                UserInfoDataModel user = JSON.parseObject(c.getString(0), UserInfoDataModel.class);
                if (user != null) {
                    list.add(user);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ******************** series pages and their catalogs ******************** */

    public void saveSeriesPage(SeriesPageModel model) {
        // The whole model is stored as JSON with the book id beside it for lookup. Whether an
        // earlier row is replaced depends on the key declared in SeriesPageTable.CREATE_TABLE_SQL.
        ContentValues values = new ContentValues();
        values.put(SeriesPageTable.COLUMN_BOOK_ID, model.getBookId());
        values.put(SeriesPageTable.COLUMN_SERIES_MODEL, JSON.toJSONString(model));
        getWritableDatabase().insertWithOnConflict(SeriesPageTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored page of the series, or null. */
    public SeriesPageModel getSeriesPageModel(int bookId) {
        // Takes the first matching row; a stored JSON null also gives null.
        Cursor c = getReadableDatabase().query(SeriesPageTable.TABLE_NAME, new String[]{SeriesPageTable.COLUMN_SERIES_MODEL},
                SeriesPageTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)}, null, null, null);
        try {
            return c.moveToFirst() ? JSON.parseObject(c.getString(0), SeriesPageModel.class) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The full catalog goes into one row as a JSON array. As with pages, whether an earlier row is
     * replaced rests on SeriesCatalogTable's key.
     */
    public void saveCatalogs(int bookId, List<SeriesPageItemModel> catalogs) {
        ContentValues values = new ContentValues();
        values.put(SeriesCatalogTable.COLUMN_BOOK_ID, bookId);
        values.put(SeriesCatalogTable.COLUMN_CATALOGS, JSON.toJSONString(catalogs));
        getWritableDatabase().insertWithOnConflict(SeriesCatalogTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored catalog of the series, or null when none is stored. */
    public ArrayList<SeriesPageItemModel> getSeriesCatalogs(int bookId) {
        Cursor c = getReadableDatabase().query(SeriesCatalogTable.TABLE_NAME, new String[]{SeriesCatalogTable.COLUMN_CATALOGS},
                SeriesCatalogTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)}, null, null, null);
        try {
            // null means no catalog was stored, while a stored empty array gives an empty list, so
            // callers can tell the two apart.
            if (!c.moveToFirst()) {
                return null;
            }
            List<SeriesPageItemModel> list = JSON.parseArray(c.getString(0), SeriesPageItemModel.class);
            return list == null ? null : new ArrayList<>(list);
        } finally {
            c.close();
        }
    }

    /** Removes the stored page and catalog of the series. */
    public void deleteSeriesPage(int bookId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(SeriesPageTable.TABLE_NAME, SeriesPageTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
        db.delete(SeriesCatalogTable.TABLE_NAME, SeriesCatalogTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
    }

    /* ******************** cached article details ("detail" table) ******************** */

    /** Removes the stored detail of the article from the "detail" table. */
    public void removeDetail(int articleId) {
        // Deletes the article's rows for every reader, unlike loadDetail, which reads only the
        // signed-in reader's row.
        getWritableDatabase().delete(DetailTable.TABLE, DetailTable.ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)});
    }

    /** Adds the detail as a row of the table (callers remove an older row of the article first). */
    public void saveDetail(ArticleDetailData data, String table) {
        // A plain insert into the caller's table, stamped with the signed-in reader's id. A second
        // save without removeDetail adds another row, and loadDetail then takes the newest by id.
        getWritableDatabase().insert(table, null, detailValues(data));
    }

    /** Stores each detail in place of the article's older row, in one transaction. */
    public void saveDetailList(ArrayList<ArticleDetailData> list, String table) {
        // For each detail, the article's rows for every reader are deleted before the new row goes
        // in. All of it runs in one transaction, so a failure part way leaves the table as it was.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ArticleDetailData data : list) {
                db.delete(table, DetailTable.ARTICLE_ID + " = ?", new String[]{String.valueOf(data.articleId)});
                db.insert(table, null, detailValues(data));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The detail of the article stored for the signed-in reader (what one account bought is not
     * another's), or null when none is stored.
     */
    public ArticleDetailData loadDetail(int articleId, String table) {
        // Filters by article and by UserInfo's current userId. When one reader has several rows,
        // the newest by ID is returned.
        Cursor c = getReadableDatabase().query(table, null, DetailTable.ARTICLE_ID + " = ? AND " + DetailTable.ARTICLE_BEGIN_USER_ID + " = ?",
                new String[]{String.valueOf(articleId), String.valueOf(UserInfo.getInstance().userId)}, null, null, DetailTable.ID + " DESC", "1");
        try {
            return c.moveToFirst() ? readDetail(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The row of one detail, kept with the reader who loaded it; the lists and maps are kept as the
     * JSON the article writes for them.
     */
    private ContentValues detailValues(ArticleDetailData d) {
        ContentValues v = new ContentValues();
        // The reader's id comes from the UserInfo singleton, and loadDetail filters on the same
        // value, so a stored copy is found only while that user id is current.
        v.put(DetailTable.ARTICLE_BEGIN_USER_ID, UserInfo.getInstance().userId);
        // ADD_TIME keeps the detail's own cacheTimestamp; SAVE_TIME is the moment this row was
        // written.
        v.put(DetailTable.ADD_TIME, d.cacheTimestamp);
        v.put(DetailTable.SAVE_TIME, System.currentTimeMillis());
        v.put(DetailTable.ARTICLE_CONTENT, d.articleContent);
        v.put(DetailTable.ARTICLE_ID, d.articleId);
        v.put(DetailTable.CLICK_COUNT, d.clickCount);
        v.put(DetailTable.COLLECT_COUNT, d.favoriteCount);
        v.put(DetailTable.COMMENT_COUNT, d.commentCount);
        v.put(DetailTable.TITLE, d.title);
        v.put(DetailTable.USER_ID, d.authorId);
        v.put(DetailTable.HEAD, d.briefIcon);
        // The NICKNAME column holds description, and readDetail puts it back into both description
        // and authorName.
        v.put(DetailTable.NICKNAME, d.description);
        v.put(DetailTable.BRIEF, d.brief);
        v.put(DetailTable.ENCODE_URL, d.encode);
        v.put(DetailTable.LIKE_COUNT, d.likeCount);
        v.put(DetailTable.FINALIZED_TIME, d.finalizedTime);
        v.put(DetailTable.IS_DOWNLOAD, d.getDownloadState());
        v.put(DetailTable.RESPONSIBLE, d.responsible);
        v.put(DetailTable.RESPONSIBLE_MAIL, d.responsibleMail);
        v.put(DetailTable.TAG_LIST, d.getTagNamesJson());
        v.put(DetailTable.ARTICLE_LIKE_USERS, d.getRecommendLikeUsersJson());
        v.put(DetailTable.COMMENT_INFOS, d.getCommentsJson());
        v.put(DetailTable.RECORD_COM_DESC_DIC, d.getUserTextJson());
        v.put(DetailTable.COLLECT_STATUS_DIC, d.getUserFlagMapJson());
        v.put(DetailTable.LIKE_STATUS_DIC, d.getUserLikeMapJson());
        v.put(DetailTable.ATTENTION_STATUS_DIC, d.getFollowStatusJson());
        v.put(DetailTable.ARTICLE_V, d.v);
        v.put(DetailTable.ARTICLE_CV, d.cv);
        v.put(DetailTable.RELATED_READING, d.getRelatedReadingsJson());
        v.put(DetailTable.AUTHOR_TYPE, d.authorType);
        v.put(DetailTable.WORD_COUNT, d.wordCount);
        v.put(DetailTable.ACCEPT_DONATION, d.acceptDonation);
        v.put(DetailTable.DONATION_MSG, d.donationMsg);
        v.put(DetailTable.DONATION_NUM, d.donationNum);
        v.put(DetailTable.SHARE_NUM, d.shareNum);
        v.put(DetailTable.ARTICLE_TYPE, d.articleType);
        v.put(DetailTable.NEXT_ARTICLE_ID, d.nextId);
        v.put(DetailTable.LAST_ARTICLE_ID, d.lastId);
        v.put(DetailTable.PREFIX, d.prefix);
        v.put(DetailTable.IS_SUB, d.sub);
        v.put(DetailTable.BOOK_ID, d.bookId);
        v.put(DetailTable.BOOK_NAME, d.bookName);
        v.put(DetailTable.SQUARE_COVER_SHARE_URL, d.squareCover);
        v.put(DetailTable.SUB_NAME_SHARE, d.subName);
        v.put(DetailTable.TOTAL_BOOK_COMMENT_NUM, d.commentNum);
        v.put(DetailTable.TOTAL_BOOK_REACTION_NUM, d.reactionNum);
        v.put(DetailTable.TOTAL_BOOK_CLICK_NUM, d.clickNum);
        v.put(DetailTable.BADGE_URL, d.badgeUrl);
        // A missing landscape cover is stored as "", and readDetail builds an ImageAttach only
        // from a non-empty value.
        v.put(DetailTable.LANDSCAPE_COVER, d.landscapeCover == null ? "" : JSON.toJSONString(d.landscapeCover));
        v.put(DetailTable.MEDIA_FILE_INFO_JSON, d.getMediaInfoJson());
        v.put(DetailTable.AUDIO, d.audioJson);
        v.put(DetailTable.REACTION_COUNT, d.reactionCount);
        v.put(DetailTable.REACTION, d.reaction);
        v.put(DetailTable.AUTHOR_VIP, d.authorVip);
        v.put(DetailTable.TICKET_MODEL, d.getTicketModelJson());
        v.put(DetailTable.IS_VOTE, d.getTicketFlag());
        v.put(DetailTable.IS_VIP, d.isVip);
        v.put(DetailTable.IS_CUT, d.isCut);
        v.put(DetailTable.SUBJECT_STR, d.getSubjectsJson());
        v.put(DetailTable.ERROR_CODE, d.errorCode);
        v.put(DetailTable.TYPE, d.getType());
        v.put(DetailTable.BOOK_TYPE, d.bookType);
        v.put(DetailTable.COIN_NUM, d.coinNum);
        v.put(DetailTable.FREE_TIME, d.freeTime);
        v.put(DetailTable.SHOW_TYPE, d.showType);
        v.put(DetailTable.SUBJECT_NAME, d.subjectName);
        v.put(DetailTable.SID, d.subjectId);
        v.put(DetailTable.CATEGORY_ID, d.categoryId);
        v.put(DetailTable.AUTHOR_TELLS, d.authorTells);
        // Booleans are stored as 1 or 0 and read back with == 1.
        v.put(DetailTable.HAS_PURCHASED, d.hasPurchased ? 1 : 0);
        v.put(DetailTable.CAN_VOTE, d.canVote ? 1 : 0);
        v.put(DetailTable.PARAGRAPH_COMMENT, d.getParagraphCommentsJson());
        v.put(DetailTable.PAYMENT_TYPE, d.paymentType);
        v.put(DetailTable.TEXT_FOR_VIP_SALES, d.textForVipSales);
        v.put(DetailTable.HOT_TAG_LIST, d.getHotTagsJson());
        v.put(DetailTable.AUTHOR_AD_STATUS, d.authorAdStatus);
        v.put(DetailTable.ADVERT_LIMIT, d.advertLimit);
        v.put(DetailTable.ADVERT_POSITION, d.advertPosition);
        v.put(DetailTable.PARAGRAPH_COMMENT_COUNT, d.paragraphCommentCount);
        v.put(DetailTable.VIP_COMMENT_OPEN_STATUS, d.vipCommentOpenStatus);
        v.put(DetailTable.IS_PUSH, d.isPush);
        v.put(DetailTable.EXPERIENCE_VIP, d.experienceVip);
        return v;
    }

    /** The detail of the cursor's row; columns are read by name (upgraded tables order them otherwise). */
    private ArticleDetailData readDetail(Cursor c) {
        ArticleDetailData d = new ArticleDetailData();
        // Columns are found by name, so a null integer column reads 0 and a null text column reads
        // null; the parse helpers get those nulls unchanged.
        d.cacheTimestamp = c.getLong(c.getColumnIndexOrThrow(DetailTable.ADD_TIME));
        // Through the setter: the pages show the plain content it keeps beside the text.
        d.setArticleContent(c.getString(c.getColumnIndexOrThrow(DetailTable.ARTICLE_CONTENT)));
        d.articleId = c.getInt(c.getColumnIndexOrThrow(DetailTable.ARTICLE_ID));
        d.clickCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.CLICK_COUNT));
        d.favoriteCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.COLLECT_COUNT));
        d.commentCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.COMMENT_COUNT));
        d.title = c.getString(c.getColumnIndexOrThrow(DetailTable.TITLE));
        d.authorId = c.getInt(c.getColumnIndexOrThrow(DetailTable.USER_ID));
        d.briefIcon = c.getString(c.getColumnIndexOrThrow(DetailTable.HEAD));
        d.description = d.authorName = c.getString(c.getColumnIndexOrThrow(DetailTable.NICKNAME));
        d.brief = c.getString(c.getColumnIndexOrThrow(DetailTable.BRIEF));
        d.encode = c.getString(c.getColumnIndexOrThrow(DetailTable.ENCODE_URL));
        // shareUrl is not stored on its own: it is rebuilt from the encoded URL, and is "" when
        // that is null.
        d.shareUrl = d.encode == null ? "" : d.encode;
        d.likeCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.LIKE_COUNT));
        d.finalizedTime = c.getLong(c.getColumnIndexOrThrow(DetailTable.FINALIZED_TIME));
        d.setDownloadState(c.getInt(c.getColumnIndexOrThrow(DetailTable.IS_DOWNLOAD)));
        d.responsible = c.getString(c.getColumnIndexOrThrow(DetailTable.RESPONSIBLE));
        d.responsibleMail = c.getString(c.getColumnIndexOrThrow(DetailTable.RESPONSIBLE_MAIL));
        d.parseTagNames(c.getString(c.getColumnIndexOrThrow(DetailTable.TAG_LIST)));
        d.parseRecommendLikeUsers(c.getString(c.getColumnIndexOrThrow(DetailTable.ARTICLE_LIKE_USERS)));
        d.parseComments(c.getString(c.getColumnIndexOrThrow(DetailTable.COMMENT_INFOS)));
        d.parseUserTextMap(c.getString(c.getColumnIndexOrThrow(DetailTable.RECORD_COM_DESC_DIC)));
        d.parseUserFlagMap(c.getString(c.getColumnIndexOrThrow(DetailTable.COLLECT_STATUS_DIC)));
        d.parseUserLikeMap(c.getString(c.getColumnIndexOrThrow(DetailTable.LIKE_STATUS_DIC)));
        d.setFollowStatusJson(c.getString(c.getColumnIndexOrThrow(DetailTable.ATTENTION_STATUS_DIC)));
        d.v = c.getInt(c.getColumnIndexOrThrow(DetailTable.ARTICLE_V));
        d.cv = c.getInt(c.getColumnIndexOrThrow(DetailTable.ARTICLE_CV));
        d.parseRelatedReadings(c.getString(c.getColumnIndexOrThrow(DetailTable.RELATED_READING)));
        d.authorType = c.getInt(c.getColumnIndexOrThrow(DetailTable.AUTHOR_TYPE));
        d.wordCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.WORD_COUNT));
        d.acceptDonation = c.getInt(c.getColumnIndexOrThrow(DetailTable.ACCEPT_DONATION));
        d.donationMsg = c.getString(c.getColumnIndexOrThrow(DetailTable.DONATION_MSG));
        d.donationNum = c.getInt(c.getColumnIndexOrThrow(DetailTable.DONATION_NUM));
        d.shareNum = c.getString(c.getColumnIndexOrThrow(DetailTable.SHARE_NUM));
        d.articleType = c.getInt(c.getColumnIndexOrThrow(DetailTable.ARTICLE_TYPE));
        d.nextId = c.getInt(c.getColumnIndexOrThrow(DetailTable.NEXT_ARTICLE_ID));
        d.lastId = c.getInt(c.getColumnIndexOrThrow(DetailTable.LAST_ARTICLE_ID));
        d.prefix = c.getString(c.getColumnIndexOrThrow(DetailTable.PREFIX));
        d.sub = c.getInt(c.getColumnIndexOrThrow(DetailTable.IS_SUB));
        d.bookId = c.getInt(c.getColumnIndexOrThrow(DetailTable.BOOK_ID));
        d.bookName = c.getString(c.getColumnIndexOrThrow(DetailTable.BOOK_NAME));
        d.squareCover = c.getString(c.getColumnIndexOrThrow(DetailTable.SQUARE_COVER_SHARE_URL));
        d.subName = c.getString(c.getColumnIndexOrThrow(DetailTable.SUB_NAME_SHARE));
        d.commentNum = c.getString(c.getColumnIndexOrThrow(DetailTable.TOTAL_BOOK_COMMENT_NUM));
        d.reactionNum = c.getString(c.getColumnIndexOrThrow(DetailTable.TOTAL_BOOK_REACTION_NUM));
        d.clickNum = c.getString(c.getColumnIndexOrThrow(DetailTable.TOTAL_BOOK_CLICK_NUM));
        d.badgeUrl = c.getString(c.getColumnIndexOrThrow(DetailTable.BADGE_URL));
        String landscapeCover = c.getString(c.getColumnIndexOrThrow(DetailTable.LANDSCAPE_COVER));
        if (landscapeCover != null && landscapeCover.length() > 0) {
            d.landscapeCover = new ImageAttach(JSON.parseObject(landscapeCover));
        }
        d.setMediaInfoJson(c.getString(c.getColumnIndexOrThrow(DetailTable.MEDIA_FILE_INFO_JSON)));
        d.audioJson = c.getString(c.getColumnIndexOrThrow(DetailTable.AUDIO));
        d.reactionCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.REACTION_COUNT));
        d.reaction = c.getInt(c.getColumnIndexOrThrow(DetailTable.REACTION));
        d.authorVip = c.getInt(c.getColumnIndexOrThrow(DetailTable.AUTHOR_VIP));
        // The vote flag comes from its own column, and the ticket model is set only when its JSON
        // is non-empty.
        d.setTicketFlag(c.getInt(c.getColumnIndexOrThrow(DetailTable.IS_VOTE)));
        String ticketModel = c.getString(c.getColumnIndexOrThrow(DetailTable.TICKET_MODEL));
        if (ticketModel != null && ticketModel.length() > 0) {
            d.setTicketModel(JSON.parseObject(ticketModel, TicketModel.class));
        }
        d.isVip = c.getInt(c.getColumnIndexOrThrow(DetailTable.IS_VIP));
        d.isCut = c.getInt(c.getColumnIndexOrThrow(DetailTable.IS_CUT));
        d.parseSubjects(c.getString(c.getColumnIndexOrThrow(DetailTable.SUBJECT_STR)));
        d.errorCode = c.getInt(c.getColumnIndexOrThrow(DetailTable.ERROR_CODE));
        d.setType(c.getInt(c.getColumnIndexOrThrow(DetailTable.TYPE)));
        d.bookType = c.getInt(c.getColumnIndexOrThrow(DetailTable.BOOK_TYPE));
        d.coinNum = c.getInt(c.getColumnIndexOrThrow(DetailTable.COIN_NUM));
        d.freeTime = c.getLong(c.getColumnIndexOrThrow(DetailTable.FREE_TIME));
        d.showType = c.getInt(c.getColumnIndexOrThrow(DetailTable.SHOW_TYPE));
        d.subjectName = c.getString(c.getColumnIndexOrThrow(DetailTable.SUBJECT_NAME));
        d.subjectId = c.getInt(c.getColumnIndexOrThrow(DetailTable.SID));
        d.categoryId = c.getInt(c.getColumnIndexOrThrow(DetailTable.CATEGORY_ID));
        d.authorTells = c.getString(c.getColumnIndexOrThrow(DetailTable.AUTHOR_TELLS));
        d.hasPurchased = c.getInt(c.getColumnIndexOrThrow(DetailTable.HAS_PURCHASED)) == 1;
        d.canVote = c.getInt(c.getColumnIndexOrThrow(DetailTable.CAN_VOTE)) == 1;
        d.parseParagraphComments(c.getString(c.getColumnIndexOrThrow(DetailTable.PARAGRAPH_COMMENT)));
        d.paymentType = c.getString(c.getColumnIndexOrThrow(DetailTable.PAYMENT_TYPE));
        d.textForVipSales = c.getString(c.getColumnIndexOrThrow(DetailTable.TEXT_FOR_VIP_SALES));
        d.parseHotTags(c.getString(c.getColumnIndexOrThrow(DetailTable.HOT_TAG_LIST)));
        d.authorAdStatus = c.getInt(c.getColumnIndexOrThrow(DetailTable.AUTHOR_AD_STATUS));
        d.advertLimit = c.getInt(c.getColumnIndexOrThrow(DetailTable.ADVERT_LIMIT));
        d.advertPosition = c.getInt(c.getColumnIndexOrThrow(DetailTable.ADVERT_POSITION));
        d.paragraphCommentCount = c.getInt(c.getColumnIndexOrThrow(DetailTable.PARAGRAPH_COMMENT_COUNT));
        d.vipCommentOpenStatus = c.getInt(c.getColumnIndexOrThrow(DetailTable.VIP_COMMENT_OPEN_STATUS));
        d.isPush = c.getInt(c.getColumnIndexOrThrow(DetailTable.IS_PUSH));
        d.experienceVip = c.getInt(c.getColumnIndexOrThrow(DetailTable.EXPERIENCE_VIP));
        // the table keeps no VIP info; the copy is the signed-in reader's, so it carries theirs
        d.vipInfo = d.getVipInfoOrDefault();
        return d;
    }

    /* ******************** search history ******************** */

    /** The search history, newest first. */
    public ArrayList<SearchRecord> getSearchRecords() {
        // Newest first by add time, and each record is flagged as coming from history.
        ArrayList<SearchRecord> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(SearchRecordTable.TABLE_NAME,
                new String[]{SearchRecordTable.COLUMN_RECORD, SearchRecordTable.COLUMN_ADD_TIME},
                null, null, null, null, SearchRecordTable.COLUMN_ADD_TIME + " DESC");
        try {
            while (c.moveToNext()) {
                SearchRecord record = new SearchRecord();
                record.setRecord(c.getString(0));
                record.addtime = c.getLong(1);
                record.setFromHistory(true);
                list.add(record);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void addSearchRecord(SearchRecord record) {
        ContentValues values = new ContentValues();
        values.put(SearchRecordTable.COLUMN_RECORD, record.getRecord());
        // addtime is a boxed value, and the current time is used when it is null. Replacing on the
        // text key leaves each text one row, with the latest time.
        values.put(SearchRecordTable.COLUMN_ADD_TIME, record.addtime == null ? System.currentTimeMillis() : record.addtime);
        getWritableDatabase().insertWithOnConflict(SearchRecordTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the record's new time (it moved to the top). */
    public void updateSearchRecord(SearchRecord record) {
        // The same as adding: the text key makes the insert replace the old row.
        addSearchRecord(record);
    }

    public void deleteSearchRecord(String record) {
        // Exact text match.
        getWritableDatabase().delete(SearchRecordTable.TABLE_NAME, SearchRecordTable.COLUMN_RECORD + " = ?", new String[]{record});
    }

    public void clearSearchRecords() {
        getWritableDatabase().delete(SearchRecordTable.TABLE_NAME, null, null);
    }

    /* ******************** downloaded series ******************** */

    public void saveDownloadInfo(SeriesDownloadInfo info) {
        // Title and Brief are the download info's own field names. The table's key, set up in
        // TableMigrations, decides whether an earlier row of the book is replaced.
        ContentValues values = new ContentValues();
        values.put(SeriesDownloadTable.COLUMN_BOOK_ID, info.bookId);
        values.put(SeriesDownloadTable.COLUMN_USER_ID, info.userId);
        values.put(SeriesDownloadTable.COLUMN_DOWN_LOAD_STATUS, info.downLoadStatus);
        values.put(SeriesDownloadTable.COLUMN_TITLE, info.Title);
        values.put(SeriesDownloadTable.COLUMN_BRIEF, info.Brief);
        values.put(SeriesDownloadTable.COLUMN_HEAD, info.head);
        values.put(SeriesDownloadTable.COLUMN_DOWN_LOAD_TIME, info.downLoadTime);
        getWritableDatabase().insertWithOnConflict(SeriesDownloadTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The download state of the series, or null when it was never downloaded. */
    public SeriesDownloadInfo getDownloadInfo(int bookId) {
        // When the book has several rows, the one downloaded last is returned.
        ArrayList<SeriesDownloadInfo> list = readDownloadInfos(SeriesDownloadTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The downloaded series, last downloaded first. */
    public ArrayList<SeriesDownloadInfo> getDownloadedBooks() {
        // No user filter, so every user's downloads are listed.
        return readDownloadInfos(null, null);
    }

    public int getDownloadedBookCount() {
        // Counts by reading every row.
        return getDownloadedBooks().size();
    }

    public void deleteDownloadInfo(int bookId) {
        getWritableDatabase().delete(SeriesDownloadTable.TABLE_NAME, SeriesDownloadTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
    }

    private ArrayList<SeriesDownloadInfo> readDownloadInfos(String selection, String[] args) {
        ArrayList<SeriesDownloadInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(SeriesDownloadTable.TABLE_NAME, null, selection, args,
                null, null, SeriesDownloadTable.COLUMN_DOWN_LOAD_TIME + " DESC");
        try {
            while (c.moveToNext()) {
                SeriesDownloadInfo info = new SeriesDownloadInfo();
                info.bookId = c.getInt(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_BOOK_ID));
                info.userId = c.getInt(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_USER_ID));
                info.downLoadStatus = c.getInt(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_DOWN_LOAD_STATUS));
                info.Title = c.getString(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_TITLE));
                info.Brief = c.getString(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_BRIEF));
                info.head = c.getString(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_HEAD));
                info.downLoadTime = c.getLong(c.getColumnIndexOrThrow(SeriesDownloadTable.COLUMN_DOWN_LOAD_TIME));
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ******************** downloaded articles ******************** */

    /** Number of downloaded chapters of the series (the series download keeps them in the "detail" table). */
    public int getLoadedChapterCount(int bookId) {
        // Counts every row of the detail table with this book id, for any reader.
        return (int) android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), DetailTable.TABLE,
                DetailTable.BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
    }

    /** Number of downloaded articles. */
    public long getDownloadArticleCount() {
        // Every row, of every user.
        return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), DownloadDetailTable.TABLE_NAME);
    }

    /** The ids of all downloaded articles. */
    public ArrayList<Integer> getCachedArticleIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // In the table's own order.
        Cursor c = getReadableDatabase().query(DownloadDetailTable.TABLE_NAME, new String[]{DownloadDetailTable.COLUMN_ARTICLE_ID},
                null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    public void deleteDownloadedArticle(long articleId) {
        getWritableDatabase().delete(DownloadDetailTable.TABLE_NAME, DownloadDetailTable.COLUMN_ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)});
    }

    /** Removes the downloaded chapters of the series (the series download keeps them in the "detail" table, under the book). */
    public void deleteDownloadChapters(int bookId) {
        // Clears the book from the downloaded-articles table and from the detail table, every
        // reader's rows in both.
        getWritableDatabase().delete(DownloadDetailTable.TABLE_NAME, DownloadDetailTable.COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
        getWritableDatabase().delete(DetailTable.TABLE, DetailTable.BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
    }

    /* ******************** liked paragraphs, voted paragraphs ******************** */

    /** The ids the user has liked (kept in the liked list table). */
    public HashSet<Integer> getLikedIds() {
        // The liked list uses recommendTable's schema, but only its article-id column; the set
        // drops repeats.
        HashSet<Integer> ids = new HashSet<>();
        String table = RecommendArticleTable.LIKED_TABLE_NAME;
        Cursor c = recommendTable(table).query(table, new String[]{RecommendArticleTable.COLUMN_ARTICLE_ID},
                null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    public void saveLikedId(int id) {
        String table = RecommendArticleTable.LIKED_TABLE_NAME;
        ContentValues values = new ContentValues();
        values.put(RecommendArticleTable.COLUMN_ARTICLE_ID, id);
        // Only the article id is filled. Saving the same id again adds another row, which
        // getLikedIds collapses.
        recommendTable(table).insert(table, null, values);
    }

    /**
     * The paragraphs voted for in earlier runs. No vote is stored locally (UserSession keeps the
     * new ones in memory), so this starts empty.
     */
    public ArrayList<Integer> getTicketIds() {
        return new ArrayList<>();
    }

    /* ******************** followed users ******************** */

    public boolean saveAttentionUser(AttentionUserInfo user) {
        // insertWithOnConflict returns -1 on failure, so false means nothing was written; a row
        // with the same key is replaced.
        return getWritableDatabase().insertWithOnConflict(AttentionUserInfoTable.TABLE_NAME, null,
                attentionValues(user), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public void saveAttentionUsers(List<AttentionUserInfo> users) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction for the whole list: an exception rolls back every row of it.
        db.beginTransaction();
        try {
            for (AttentionUserInfo user : users) {
                db.insertWithOnConflict(AttentionUserInfoTable.TABLE_NAME, null, attentionValues(user), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public boolean isAttentionUser(int userId) {
        return getAttentionUserById(userId) != null;
    }

    public AttentionUserInfo getAttentionUserById(int userId) {
        ArrayList<AttentionUserInfo> list = queryAttention(AttentionUserInfoTable.COLUMN_USER_ID + " = ?",
                new String[]{String.valueOf(userId)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<AttentionUserInfo> searchAttentionByName(String name) {
        // Substring match: "li" finds "Alice". SQLite's LIKE ignores case only for ASCII letters,
        // and a % or _ inside name acts as a wildcard.
        return queryAttention(AttentionUserInfoTable.COLUMN_NICK_NAME + " LIKE ?", new String[]{"%" + name + "%"}, null);
    }

    /** Matches the keyword against the pinyin and the first letters of the names. */
    public ArrayList<AttentionUserInfo> searchAttentionByKeyword(String keyword) {
        // Both the keyword and the columns are lowercased, so "ZS" matches a first-spell value
        // "zs"; a match in either column is enough.
        String like = "%" + keyword.toLowerCase() + "%";
        return queryAttention("lower(" + AttentionUserInfoTable.COLUMN_PINYIN + ") LIKE ? OR lower("
                + AttentionUserInfoTable.COLUMN_FIRST_SPELL + ") LIKE ?", new String[]{like, like}, null);
    }

    public ArrayList<AttentionUserInfo> searchAttentionByTag(String tag) {
        return queryAttention(AttentionUserInfoTable.COLUMN_TAG + " LIKE ?", new String[]{"%" + tag + "%"}, null);
    }

    /** The users of one index section (their tag is the section's letter), ordered by pinyin. */
    public ArrayList<AttentionUserInfo> searchAttentionMembers(String tag, boolean isDescending) {
        // Exact section tag, ordered by pinyin in the direction asked.
        return queryAttention(AttentionUserInfoTable.COLUMN_TAG + " = ?", new String[]{tag},
                AttentionUserInfoTable.COLUMN_PINYIN + (isDescending ? " DESC" : " ASC"));
    }

    public long getAttentionCount() {
        return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), AttentionUserInfoTable.TABLE_NAME);
    }

    /** Drops the stored follow list, so that the next sync loads it again. */
    public boolean refreshAttention() {
        // Always true; the return value carries no outcome.
        clearAttentionCache();
        return true;
    }

    /** Empties the cached copies of server data (article details, the follow list), as after a crash. */
    public void clearCache() {
        // Unlike clearAll, this deletes every detail row, downloaded articles and series included.
        getWritableDatabase().delete(DetailTable.TABLE, null, null);
        clearAttentionCache();
    }

    public void clearAttentionCache() {
        getWritableDatabase().delete(AttentionUserInfoTable.TABLE_NAME, null, null);
    }

    private ContentValues attentionValues(AttentionUserInfo user) {
        ContentValues values = new ContentValues();
        values.put(AttentionUserInfoTable.COLUMN_USER_ID, user.userId);
        values.put(AttentionUserInfoTable.COLUMN_HEAD, user.head);
        values.put(AttentionUserInfoTable.COLUMN_NICK_NAME, user.nickName);
        values.put(AttentionUserInfoTable.COLUMN_SIGNATURE, user.signature);
        values.put(AttentionUserInfoTable.COLUMN_AUTHOR_TYPE, user.authorType);
        // The follow status is stored as its int value; AttentionUserInfo's cursor constructor
        // reads the row back.
        values.put(AttentionUserInfoTable.COLUMN_FOLLOW_STATUS, user.getFollowStatus().getValue());
        values.put(AttentionUserInfoTable.COLUMN_TAG, user.tag);
        values.put(AttentionUserInfoTable.COLUMN_PINYIN, user.pinyin);
        values.put(AttentionUserInfoTable.COLUMN_FIRST_SPELL, user.firstSpell);
        values.put(AttentionUserInfoTable.COLUMN_VIP, user.vip);
        return values;
    }

    private ArrayList<AttentionUserInfo> queryAttention(String selection, String[] args, String orderBy) {
        ArrayList<AttentionUserInfo> list = new ArrayList<>();
        // A null orderBy leaves the order to SQLite.
        Cursor c = getReadableDatabase().query(AttentionUserInfoTable.TABLE_NAME, null, selection, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                list.add(new AttentionUserInfo(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ******************** cached series lists ("series_article" updates, "series_finish") ******************** */

    private static final String COLUMN_BOOK_ID = "bookId";
    /**
     * Column names of the series list tables. bookId is UNIQUE there, and rows are read back in
     * rowid order.
     */
    private static final String COLUMN_BOOK_TITLE = "title";
    private static final String COLUMN_BOOK = "book";

    /** A series list table, named by the callers; made when first used. */
    private SQLiteDatabase seriesListTable(String table) {
        // Made on every access. Because bookId is UNIQUE, saveBook on a stored book deletes its
        // row and inserts it again with a new rowid, which moves it to the end of readBooks'
        // order.
        checkTableName(table);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("create table IF NOT EXISTS " + table + "(" + COLUMN_BOOK_ID + " INTEGER UNIQUE , "
                + COLUMN_BOOK_TITLE + " VARCHAR , " + COLUMN_BOOK + " VARCHAR );");
        return db;
    }

    /**
     * The title is copied into its own column, and the book itself is kept as JSON.
     */
    public void saveBook(UpdataItemBean book, String table) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BOOK_ID, book.bookId);
        values.put(COLUMN_BOOK_TITLE, book.getBookName());
        values.put(COLUMN_BOOK, JSON.toJSONString(book));
        seriesListTable(table).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rewrites the stored copy in the updates list ("series_article", the only list updated in place). */
    public void updateBook(UpdataItemBean book) {
        // Changes the row in place, so it keeps its rowid and its position. A book that is not in
        // the list is not added.
        ContentValues values = new ContentValues();
        values.put(COLUMN_BOOK_TITLE, book.getBookName());
        values.put(COLUMN_BOOK, JSON.toJSONString(book));
        seriesListTable("series_article").update("series_article", values, COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(book.bookId)});
    }

    public UpdataItemBean findBook(int bookId, String table) {
        ArrayList<UpdataItemBean> list = readBooks(table, COLUMN_BOOK_ID + " = ?", new String[]{String.valueOf(bookId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The title of a series of the updates list, or "". */
    public String getBookTitle(int bookId) {
        // Looks only in the updates list; a missing book or a null name gives "".
        UpdataItemBean book = findBook(bookId, "series_article");
        return book == null || book.getBookName() == null ? "" : book.getBookName();
    }

    /** The stored list, in the order it was saved. */
    public ArrayList<UpdataItemBean> getSeriesByTag(String table) {
        return readBooks(table, null, null);
    }

    private ArrayList<UpdataItemBean> readBooks(String table, String selection, String[] args) {
        ArrayList<UpdataItemBean> list = new ArrayList<>();
        // rowid ASC gives the order of insertion.
        Cursor c = seriesListTable(table).query(table, new String[]{COLUMN_BOOK}, selection, args, null, null, "rowid ASC");
        try {
            while (c.moveToNext()) {
                UpdataItemBean book = JSON.parseObject(c.getString(0), UpdataItemBean.class);
                if (book != null) {
                    list.add(book);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ******************** read history, other views ******************** */

    /** The ids of the articles in the read history. */
    public ArrayList<Integer> getReadArticleIds() {
        // In history order, newest first.
        ArrayList<Integer> ids = new ArrayList<>();
        for (RankedItem item : getReadRecords()) {
            ids.add(item.getRank());
        }
        return ids;
    }

    /** The stored search text, or null. */
    public SearchRecord findSearchRecord(String record) {
        // Scans the whole history; a null record matches nothing.
        for (SearchRecord stored : getSearchRecords()) {
            if (record != null && record.equals(stored.getRecord())) {
                return stored;
            }
        }
        return null;
    }

    /* ******************** cached subjects (the finished-subjects list) ******************** */

    private static final String COLUMN_SUBJECT = "subject";

    public boolean isSubjectSaved(int subjectId) {
        // True for a stored subject whether or not it is finished.
        return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), SubjectsSchema.contentTableName,
                SubjectsSchema.colSId + " = ?", new String[]{String.valueOf(subjectId)}) > 0;
    }

    public void saveSubject(SubjectModel subject) {
        getWritableDatabase().insertWithOnConflict(SubjectsSchema.contentTableName, null, subjectValues(subject), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateSubject(SubjectModel subject) {
        // When no row has this subject id, nothing is written.
        getWritableDatabase().update(SubjectsSchema.contentTableName, subjectValues(subject),
                SubjectsSchema.colSId + " = ?", new String[]{String.valueOf(subject.getSubjectId())});
    }

    /** The stored finished subjects, in the order they were first saved. */
    public ArrayList<SubjectModel> getSubscribedSubjects() {
        ArrayList<SubjectModel> list = new ArrayList<>();
        // Only finished subjects (isEnd 1). The "1" argument is text, and the INTEGER column's
        // affinity turns it into a number for the comparison.
        Cursor c = getReadableDatabase().query(SubjectsSchema.contentTableName, new String[]{COLUMN_SUBJECT},
                SubjectsSchema.colIsEnd + " = ?", new String[]{"1"}, null, null, SubjectsSchema.colId + " ASC");
        try {
            while (c.moveToNext()) {
                SubjectModel subject = JSON.parseObject(c.getString(0), SubjectModel.class);
                if (subject != null) {
                    list.add(subject);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    private ContentValues subjectValues(SubjectModel subject) {
        ContentValues values = new ContentValues();
        values.put(SubjectsSchema.colSId, subject.getSubjectId());
        values.put(SubjectsSchema.colIsEnd, subject.getIsEnd());
        values.put(COLUMN_SUBJECT, JSON.toJSONString(subject));
        return values;
    }

    /* ******************** bookmarks of the reader ******************** */

    /*
     * An OutlineItem holds a bookmark as the reader builds it: group id = bookmark id, volume id =
     * chapter (article) id, status = book id, page count = the page's first character, message =
     * the page's first words, chapter name, time.
     */

    public void addBookmark(OutlineItem item) {
        // Replaces a stored bookmark with the same id.
        getWritableDatabase().insertWithOnConflict(BookmarkTable.TABLE_NAME, null, bookmarkValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the bookmarks fetched from the server in one go. */
    public void saveAccountList(List<OutlineItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One transaction. Stored bookmarks that are not in the list are kept.
        try {
            for (OutlineItem item : items) {
                db.insertWithOnConflict(BookmarkTable.TABLE_NAME, null, bookmarkValues(item), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void removeBookmark(int bookmarkId) {
        getWritableDatabase().delete(BookmarkTable.TABLE_NAME, BookmarkTable.COLUMN_BOOK_MARK_ID + " = ?", new String[]{String.valueOf(bookmarkId)});
    }

    /** The bookmarks of one chapter, in page order. */
    public ArrayList<OutlineItem> queryBookmarks(int bookId, int chapterId) {
        // Both book and chapter must match. The order is by the page's first character, so
        // bookmarks come in page order.
        ArrayList<OutlineItem> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(BookmarkTable.TABLE_NAME, null,
                BookmarkTable.COLUMN_BOOK_ID + " = ? AND " + BookmarkTable.COLUMN_ARTICLE_ID + " = ?",
                new String[]{String.valueOf(bookId), String.valueOf(chapterId)}, null, null, BookmarkTable.COLUMN_MARK + " ASC");
        try {
            while (c.moveToNext()) {
                OutlineItem item = new OutlineItem();
                item.setGroupId(c.getInt(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_BOOK_MARK_ID)));
                item.setStatus(c.getInt(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_BOOK_ID)));
                item.setVolumeId(c.getInt(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_ARTICLE_ID)));
                item.setMessage(c.getString(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_PREFIX)));
                item.setPageCount(c.getInt(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_MARK)));
                // The CONTENT column carries the chapter name and PREFIX the message, as
                // bookmarkValues wrote them.
                item.setChapterName(c.getString(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_CONTENT)));
                item.setTime(c.getLong(c.getColumnIndexOrThrow(BookmarkTable.COLUMN_CREATE_TIME)));
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private ContentValues bookmarkValues(OutlineItem item) {
        ContentValues values = new ContentValues();
        values.put(BookmarkTable.COLUMN_BOOK_MARK_ID, item.getGroupId());
        values.put(BookmarkTable.COLUMN_BOOK_ID, item.getStatus());
        values.put(BookmarkTable.COLUMN_ARTICLE_ID, item.getVolumeId());
        values.put(BookmarkTable.COLUMN_PREFIX, item.getMessage());
        values.put(BookmarkTable.COLUMN_MARK, item.getPageCount());
        values.put(BookmarkTable.COLUMN_CONTENT, item.getChapterName());
        values.put(BookmarkTable.COLUMN_CREATE_TIME, item.getTime());
        return values;
    }

    /* ******************** offline articles, series briefs, cache clearing ******************** */

    /*
     * A downloaded article is kept as a TimedItem in the downloadDetailList table: index = article
     * id, position = article type, name = title, url = brief, time = download time, level = book
     * id, kind = user id (-1 logged out), tags = the names of its cached images, count = whether
     * its audio is downloaded, desc = the audio's download key, rank = isVip, duration = VIP end.
     */

    /** Stores the article as downloaded (replacing an earlier row of it); false when it failed. */
    public boolean addOfflineArticle(TimedItem item) {
        // Fields are mapped as in the table comment above. The tags go in as JSON through
        // getTagsJson and come back through parseTags.
        ContentValues values = new ContentValues();
        values.put(DownloadDetailTable.COLUMN_ARTICLE_ID, item.getIndex());
        values.put(DownloadDetailTable.COLUMN_ARTICLE_TYPE, item.getPosition());
        values.put(DownloadDetailTable.COLUMN_TITLE, item.getName());
        values.put(DownloadDetailTable.COLUMN_BRIEF, item.getUrl());
        values.put(DownloadDetailTable.COLUMN_TIME, item.getTime());
        values.put(DownloadDetailTable.COLUMN_BOOK_ID, item.getLevel());
        values.put(DownloadDetailTable.COLUMN_USER_ID, item.getKind());
        values.put(DownloadDetailTable.COLUMN_IMAGE_URL_MD5_NAME_LIST, item.getTagsJson());
        values.put(DownloadDetailTable.COLUMN_IS_DOWNLOAD_AUDIO, item.getCount());
        values.put(DownloadDetailTable.COLUMN_AUDIO, item.getDesc());
        values.put(DownloadDetailTable.COLUMN_IS_VIP, item.getRank());
        values.put(DownloadDetailTable.COLUMN_VIP_END_DAY, item.getDuration());
        return getWritableDatabase().insertWithOnConflict(DownloadDetailTable.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The downloaded articles of the user (of every user when allUsers), newest first. */
    public ArrayList<TimedItem> getDownloadedArticles(int userId, boolean allUsers) {
        ArrayList<TimedItem> list = new ArrayList<>();
        // With allUsers the user id is ignored and no filter applies. Otherwise only rows of that
        // user id are read, and -1 gives those saved while logged out.
        Cursor c = getReadableDatabase().query(DownloadDetailTable.TABLE_NAME, null,
                allUsers ? null : DownloadDetailTable.COLUMN_USER_ID + " = ?",
                allUsers ? null : new String[]{String.valueOf(userId)},
                null, null, DownloadDetailTable.COLUMN_TIME + " DESC");
        try {
            while (c.moveToNext()) {
                TimedItem item = new TimedItem();
                item.setIndex(c.getInt(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_ARTICLE_ID)));
                item.setPosition(c.getInt(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_ARTICLE_TYPE)));
                item.setName(c.getString(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_TITLE)));
                item.setUrl(c.getString(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_BRIEF)));
                item.setTime(c.getLong(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_TIME)));
                item.setLevel(c.getInt(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_BOOK_ID)));
                item.setKind(c.getInt(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_USER_ID)));
                item.parseTags(c.getString(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_IMAGE_URL_MD5_NAME_LIST)));
                item.setCount(c.getInt(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_IS_DOWNLOAD_AUDIO)));
                item.setDesc(c.getString(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_AUDIO)));
                item.setRank(c.getInt(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_IS_VIP)));
                item.setDuration(c.getLong(c.getColumnIndexOrThrow(DownloadDetailTable.COLUMN_VIP_END_DAY)));
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /*
     * The brief of a series page that was loaded for keeping (SeriesPageLoader.saveBookshelfEntry)
     * is a TimedItem too: level = book id, kind = user id, url = brief, time, tags = the names of
     * its cached cover images. They are kept in the series_brief table, made when first used.
     */

    private SQLiteDatabase seriesBriefTable() {
        // bookId is the primary key, so a book has one brief; userId defaults to -1.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("create table IF NOT EXISTS series_brief (bookId INTEGER PRIMARY KEY , "
                + "userId INTEGER default -1 , brief VARCHAR , time INTEGER default 0 , imageUrlMD5NameList VARCHAR );");
        return db;
    }

    /** Stores the brief of the series (level = book id), replacing an earlier one. */
    public void saveTimedItem(TimedItem item) {
        ContentValues values = new ContentValues();
        values.put("bookId", item.getLevel());
        values.put("userId", item.getKind());
        values.put("brief", item.getUrl());
        values.put("time", item.getTime());
        values.put("imageUrlMD5NameList", item.getTagsJson());
        // Replaces the book's earlier brief.
        seriesBriefTable().insertWithOnConflict("series_brief", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The series briefs stored for the user, newest first; their tags name the cached cover images. */
    public ArrayList<TimedItem> getUserTags(int userId) {
        ArrayList<TimedItem> list = new ArrayList<>();
        // Only the user's briefs, newest first, with just the five stored fields filled.
        Cursor c = seriesBriefTable().query("series_brief", null, "userId = ?", new String[]{String.valueOf(userId)},
                null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                TimedItem item = new TimedItem();
                item.setLevel(c.getInt(c.getColumnIndexOrThrow("bookId")));
                item.setKind(c.getInt(c.getColumnIndexOrThrow("userId")));
                item.setUrl(c.getString(c.getColumnIndexOrThrow("brief")));
                item.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                item.parseTags(c.getString(c.getColumnIndexOrThrow("imageUrlMD5NameList")));
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Removes the stored brief of the series (the record of its cover images). */
    public void deleteBookImages(int bookId) {
        seriesBriefTable().delete("series_brief", "bookId = ?", new String[]{String.valueOf(bookId)});
    }

    public void clearSeriesBrief() {
        seriesBriefTable().delete("series_brief", null, null);
    }

    /** Every stored series page. */
    public ArrayList<SeriesPageModel> getSeriesPages() {
        // No order is given, so SQLite's order applies; rows that parse to null are skipped.
        ArrayList<SeriesPageModel> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(SeriesPageTable.TABLE_NAME, new String[]{SeriesPageTable.COLUMN_SERIES_MODEL},
                null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                SeriesPageModel model = JSON.parseObject(c.getString(0), SeriesPageModel.class);
                if (model != null) {
                    list.add(model);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Removes all stored series pages and catalogs. */
    public void clearSeriesInfo() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(SeriesPageTable.TABLE_NAME, null, null);
        db.delete(SeriesCatalogTable.TABLE_NAME, null, null);
    }

    /** Whether the detail of the article is stored (the offline download of a channel skips it then). */
    public boolean isArticleSaved(int articleId) {
        // True when any reader has a row for the article.
        return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), DetailTable.TABLE,
                DetailTable.ARTICLE_ID + " = ?", new String[]{String.valueOf(articleId)}) > 0;
    }

    /** Removes the cached chapters of the series from the "detail" table, except downloaded articles. */
    public void deleteBookContent(int bookId) {
        // Keeps the details whose article id is in the download table. Example: book 7 has details
        // for chapters 11 and 12 and only 12 is downloaded; the row for 11 goes and the row for 12
        // stays.
        getWritableDatabase().delete(DetailTable.TABLE, DetailTable.BOOK_ID + " = ? AND " + DetailTable.ARTICLE_ID
                + " NOT IN (SELECT " + DownloadDetailTable.COLUMN_ARTICLE_ID + " FROM " + DownloadDetailTable.TABLE_NAME + ")",
                new String[]{String.valueOf(bookId)});
    }

    /** Empties the cached lists of followed series (the updates list and the finished list). */
    public void clearBookshelf() {
        // clearTable tolerates lists that were never created.
        clearTable("series_article");
        clearTable("series_finish");
    }

    /**
     * Empties the cached feed lists and the cached article details; the details of downloaded
     * articles and of downloaded series stay.
     */
    public void clearAll() {
        clearTable(RecommendArticleTable.TABLE_NAME);
        clearTable(RecommendArticleTable.ONLY_TABLE_NAME);
        // A detail row stays when its article is downloaded or its book is in the series download
        // table; every other row, for every reader, is deleted.
        getWritableDatabase().delete(DetailTable.TABLE, DetailTable.ARTICLE_ID + " NOT IN (SELECT "
                + DownloadDetailTable.COLUMN_ARTICLE_ID + " FROM " + DownloadDetailTable.TABLE_NAME + ") AND "
                + DetailTable.BOOK_ID + " NOT IN (SELECT " + SeriesDownloadTable.COLUMN_BOOK_ID + " FROM "
                + SeriesDownloadTable.TABLE_NAME + ")", null);
    }
}
