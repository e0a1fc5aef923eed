/*
 * Stores cached media metadata in an SQLite database with three tables: MediaFileInfoTable with
 * one row per audioId, SingleMediaFileTable with one row per file url grouped by audioId, and
 * MediaPlayInfoRecordTable holding play progress per audioId. Callers share one helper through
 * getInstance, and every read goes through query and a cursorTo* mapper. Each media row pulls in
 * its file rows through a second query. Writes build ContentValues that skip fields holding an
 * "unset" value, look the key up, and then insert or update inside a transaction. Whether
 * something is downloaded or downloading is asked of the DownloadTracker from MediaCacheManager,
 * not read from these tables.
 */
package app.db2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import download.DownloadTracker;
import app.http.MediaCacheManager;
import app.media.MediaPlayInfoRecord;
import app.mediabar.MediaPlayerManager2;
import app.database.migration.TableMigrations;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;

/**
 * 媒体文件缓存的接口
 */
public class MediaCacheDao extends SQLiteOpenHelper {

    /**
     * Returns true for null, an empty Collection or an empty Map. Any other object returns false,
     * including an empty String: an empty ArrayList gives true, "" gives false.
     */
    public static boolean isNullOrEmpty(Object value){
        if(value==null)
            return true;
        if(value instanceof Collection){
            return ((Collection) value).size()==0;
        }
        if(value instanceof Map)
        {
            return((Map)value).size()==0;
        }
        return false;
    }

    /**
     * Log tag used by the save and bulk-delete methods. Some other methods log under "media" or
     * "media sql" instead.
     */
    public final String TAG = "MediaCacheDao";
    public static final String DB_NAME = "media_cachefile_info.db";
    /**
     * When this is raised, SQLiteOpenHelper calls onUpgrade with the stored version as oldVersion.
     * onUpgrade's branches compare that value against 9 and 10, so they must be checked whenever
     * this number changes.
     */
    public final static int DB_VERSION = 13;
    /**
     * Set lazily by getInstance. It is public and non-final, so code that reads it directly can
     * see null before the first getInstance call.
     */
    public static MediaCacheDao INSTANCE;

    /**
     * Opens on the application context with no cursor factory. SQLiteOpenHelper does not open the
     * file or run onCreate or onUpgrade until the first getReadableDatabase or getWritableDatabase
     * call.
     */
    public MediaCacheDao() {
        super(TankeApplication.getInstance(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized, so two threads making the first call together still create only one helper.
     */
    public static synchronized MediaCacheDao getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MediaCacheDao();
        }
        return INSTANCE;
    }

    /**
     * Runs only for a database file that has no version yet. The SingleMediaFileTable statement
     * must stay identical to the copy in onUpgrade. url is its primary key, so a url can appear in
     * only one row, and integer columns default to -1, the same "unset" value the ContentValues
     * builders skip and getIntColumn returns.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 媒体文件信息
        sqLiteDatabase.execSQL(MediaFileInfoSchema.CREATE_TABLE_SQL);
        // 播放历史
        sqLiteDatabase.execSQL(MediaPlayInfoSchema.CREATE_TABLE_SQL);
        // 下载文件列表
        String createSingleMediaFileTable = "create table IF NOT EXISTS SingleMediaFileTable ("
                + "audioId INTEGER default -1 , "
                + "url VARCHAR PRIMARY KEY , "
                + "encode VARCHAR , "
                + "title VARCHAR , "
                + "fileIndex INTEGER default -1 , "
                + "fileName VARCHAR , "
                + "fileSize INTEGER default -1 , "
                + "filePath VARCHAR , "
                + "netFileSize INTEGER default -1 , "
                + "duration VARCHAR , "
                + "hasPlayed INTEGER default -1 , "
                + "isDownLoad INTEGER default -1 , "
                + "downloadPartSize INTEGER default -1 , "
                + "isPause INTEGER default -1 , "
                + "isClickPause INTEGER default -1 );";
        // IF NOT EXISTS makes this statement harmless when the table is already present.
        sqLiteDatabase.execSQL(createSingleMediaFileTable);
    }

    /**
     * Decides per table whether to drop, rebuild or keep, then creates whatever is missing and
     * adds absent columns. Worked cases: oldVersion 8 drops the media table. oldVersion 9 with
     * articleType present rebuilds it and keeps its rows. oldVersion 12 without articleType drops
     * it. oldVersion 12 with articleType keeps it and only adds columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        if (oldVersion != newVersion) {
            try {
                boolean hasNewField = false;

                // WHERE 0 matches no rows but the cursor still reports the column names. If
                // MediaFileInfoTable does not exist, rawQuery throws and the catch below skips
                // every later step.
                String sql = "SELECT * FROM MediaFileInfoTable WHERE 0";
                Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

                if (cursor != null) {
                    String columns[] = cursor.getColumnNames();
                    // Sets hasNewField when any column is named exactly articleType. The
                    // comparison is case-sensitive.
                    for (int j = 0; j < columns.length; j++) {
                        if (columns[j].equals("articleType")) {
                            hasNewField = true;
                        }
                    }

                    cursor.close();
                }

                // The inner drop branch covers every case except oldVersion 9 with articleType
                // present. Only that case reaches recreateMediaFileTable, which keeps the existing
                // rows.
                if (oldVersion < 10 || !hasNewField) {
                    AppLog.error("sql", "MediaDB Upgrade " + oldVersion + "->" + newVersion);
                    if (oldVersion < 9 || !hasNewField) {
                        sqLiteDatabase.execSQL(MediaFileInfoSchema.DROP_TABLE_SQL);
                    } else {
                        recreateMediaFileTable(sqLiteDatabase);
                    }
                }
                // Play history from before version 10 is discarded outright. Unlike the media
                // table, it has no rebuild path.
                if (oldVersion < 10) {
                    AppLog.error("sql", "MediaRecordDB Upgrade " + oldVersion + "->" + newVersion);
                    sqLiteDatabase.execSQL(MediaPlayInfoSchema.DROP_TABLE_SQL);
                }

                // 媒体文件信息
                sqLiteDatabase.execSQL(MediaFileInfoSchema.CREATE_TABLE_SQL);
                // 下载文件列表
                String createSingleMediaFileTable = "create table IF NOT EXISTS SingleMediaFileTable ("
                        + "audioId INTEGER default -1 , "
                        + "url VARCHAR PRIMARY KEY , "
                        + "encode VARCHAR , "
                        + "title VARCHAR , "
                        + "fileIndex INTEGER default -1 , "
                        + "fileName VARCHAR , "
                        + "fileSize INTEGER default -1 , "
                        + "filePath VARCHAR , "
                        + "netFileSize INTEGER default -1 , "
                        + "duration VARCHAR , "
                        + "hasPlayed INTEGER default -1 , "
                        + "isDownLoad INTEGER default -1 , "
                        + "downloadPartSize INTEGER default -1 , "
                        + "isPause INTEGER default -1 , "
                        + "isClickPause INTEGER default -1 );";
                // Same definition as in onCreate. Keep the two copies in step, or fresh installs
                // and upgraded ones will end up with different schemas.
                sqLiteDatabase.execSQL(createSingleMediaFileTable);
                // 播放历史
                sqLiteDatabase.execSQL(MediaPlayInfoSchema.CREATE_TABLE_SQL);

                // 补齐旧版本缺少的字段
                List<String> fields = TableMigrations.getColumnNames(sqLiteDatabase, "MediaFileInfoTable");
                // When the column list is null, no columns are added, but the tables created above
                // remain.
                if(fields!=null) {
                    // Each missing column is added with a default that fits the read side. INTEGER
                    // columns default to -1, which getIntColumn also returns, except commentCount,
                    // which defaults to 0. VARCHAR columns get no default, so they read as NULL.
                    // An empty statement from the builder is skipped rather than executed.
                    if (!fields.contains("articleType")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "articleType INTEGER default -1");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }
                    if(!fields.contains("categoryId")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "categoryId INTEGER default -1");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }

                    if(!fields.contains("fileString")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "fileString VARCHAR");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }
                    if(!fields.contains("tagString")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "tagString VARCHAR");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }
                    if(!fields.contains("isVip")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "isVip INTEGER default -1");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }
                    if(!fields.contains("commentCount")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "commentCount INTEGER default 0");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }
                    if(!fields.contains("authorId")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "authorId INTEGER default -1");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }
                    if(!fields.contains("encode")){
                        sql = TableMigrations.buildAddColumnSql("MediaFileInfoTable", "encode VARCHAR");
                        if(!CommonUtils.isEmpty(sql))
                            sqLiteDatabase.execSQL(sql);
                    }

                }



            } catch (Exception e) {
                // The exception is only printed. onUpgrade still returns normally, so steps after
                // the failing one are skipped for this version.
                e.printStackTrace();
            }
        }
    }
    /*****************************常规的查询*******************************/

    /**
     * 创建一个DB cursor
     *
     * @param sql       sql
     * @param condition 条件
     * @return cursor mCursor 调用使用该数据库实例的地方都要记得手动close
     */
    public final Cursor query(String sql, String[] condition) {
        // Every read in this class comes through here on the readable database. Values in
        // condition bind to the ? placeholders in order, and SQL errors propagate to the caller.
        return getReadableDatabase().rawQuery(sql, condition);
    }

    /*****************************音频文件*********************************/


    /**
     * 备份MediaFileInfo表的数据，重建该表后再恢复数据
     *
     * @param sqLiteDatabase 数据库实例
     */
    public final void recreateMediaFileTable(SQLiteDatabase sqLiteDatabase) {
        // Copies 16 named columns into an untyped temporary table, drops and recreates
        // MediaFileInfoTable from its schema, copies the rows back, then drops the backup. Columns
        // outside the list, such as categoryId or encode, come back with their schema defaults. If
        // any listed column is missing from the old table, the backup insert throws and the later
        // steps are skipped.
        try {
            String sql = "CREATE TEMPORARY TABLE media_backup(fileName , fileSize , detailTitle , URLInfo , detailId , articleType , authName , audioId , cover , netFileDuration , anchor , clickNum , isDownLoad , isPause , isClickPause , saveTime);";
            sqLiteDatabase.execSQL(sql);
            String backString = "INSERT INTO media_backup SELECT fileName , fileSize , detailTitle , URLInfo , detailId , articleType , authName , audioId , cover , netFileDuration , anchor , clickNum , isDownLoad , isPause , isClickPause , saveTime FROM MediaFileInfoTable;";
            // executeInsert runs the INSERT ... SELECT and returns a row id, which is ignored. The
            // backup must finish before the drop on the next line, or the rows are lost.
            sqLiteDatabase.compileStatement(backString).executeInsert();
            sqLiteDatabase.execSQL(MediaFileInfoSchema.DROP_TABLE_SQL);
            // 创建正式表
            sqLiteDatabase.execSQL(MediaFileInfoSchema.CREATE_TABLE_SQL);
            String recoverString = "INSERT INTO MediaFileInfoTable(fileName , fileSize , detailTitle , URLInfo , detailId , articleType , authName , audioId , cover , netFileDuration , anchor , clickNum , isDownLoad , isPause , isClickPause , saveTime) SELECT fileName , fileSize , detailTitle , URLInfo , detailId , articleType , authName , audioId , cover , netFileDuration , anchor , clickNum , isDownLoad , isPause , isClickPause , saveTime FROM media_backup;";
            sqLiteDatabase.compileStatement(recoverString).executeInsert();
            // The temporary table is dropped explicitly so the same name can be created again
            // within this connection.
            sqLiteDatabase.execSQL("DROP TABLE media_backup;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询
     *
     * @return 获取缓存过的音频
     */
    public final ArrayList<MediaFileInfo> getAllMediaFileInfos() {
        // Newest saveTime first. Each row also runs getSingleMediaFilesByAudioId, so N media rows
        // cost N+1 queries. Any exception yields an empty list instead of propagating.
        try {
            ArrayList<MediaFileInfo> list = new ArrayList<>();
            String sql = "SELECT * FROM MediaFileInfoTable " + "order by " + "saveTime" + " DESC ";
            Cursor cursor = query(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MediaFileInfo mediaFileInfo = cursorToMediaFileInfo(cursor);
                    if (mediaFileInfo != null) {
                        list.add(mediaFileInfo);
                    }
                }
                cursor.close();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 查询
     *
     * @return 查询最近保存的媒体文件
     */
    public ArrayList<MediaFileInfo> getRecentMediaFileInfos() {
        // Purges history rows with a null audioId, keeps the first 50 play records in
        // getAllPlayRecords order, and permanently deletes the rest from history. Example: 53
        // records means indices 50, 51 and 52 are deleted and 0 through 49 are looked up. A record
        // whose audioId has no media row is skipped, so the result can hold fewer than 50 items.
        deleteInvalidPlayRecords();
        ArrayList<MediaFileInfo> recentList = new ArrayList<>();
        final ArrayList<MediaPlayInfoRecord> playList = getAllPlayRecords();
        // Cap on the number of history entries kept. Entries beyond it are removed from the table,
        // not merely hidden.
        int length = 50;
        if (playList.size() > length) {
            for (int i = length; i < playList.size(); i++) {
                // The record's audioId is an int and is turned into text here, because media rows
                // are looked up by a string audioId.
                String audioId = "" + playList.get(i).getAudioId();
                deletePlayRecordByAudioId(audioId);
            }
            for (int i = 0; i < length; i++) {
                String audioId = "" + playList.get(i).getAudioId();
                MediaFileInfo mediaFileInfo = getMediaFileInfoByAudioId(audioId);
                if (mediaFileInfo != null) {
                    recentList.add(mediaFileInfo);
                }
            }
        } else {
            for (int i = 0; i < playList.size(); i++) {
                AppLog.info("media", playList.get(i).getAudioId()+"");
                String audioId = "" + playList.get(i).getAudioId();
                MediaFileInfo mediaFileInfo = getMediaFileInfoByAudioId(audioId);
                if (mediaFileInfo != null) {
                    recentList.add(mediaFileInfo);
                }
            }
        }
        // Compares explicitly instead of subtracting, which avoids overflow. Ties return 0, and
        // Collections.sort is stable, so items with equal saveTime keep their play-record order.
        Collections.sort(recentList, new Comparator<MediaFileInfo>() {
            @Override
            public int compare(MediaFileInfo o1, MediaFileInfo o2) {
                if (o1 == null && o2 == null) return 0;
                if (o1 == null) return 1;
                if (o2 == null) return -1;
                if (o1.getSaveTime() > o2.getSaveTime()) {
                    return -1;
                } else if (o2.getSaveTime() > o1.getSaveTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return recentList;
    }

    /**
     * @return 获取未下载完成的列表
     */
    public ArrayList<MediaFileInfo> getUnDownloadedMediaFileInfos() {
        // Every row that passes the SQL filter is also checked against the tracker, and only items
        // the tracker does not report as downloaded are returned.
        ArrayList<MediaFileInfo> list = new ArrayList<>();
        // Oldest first. Nothing writes isDownLoad, so it holds NULL, which IS NOT lets through;
        // whether an item is downloaded is asked of the download tracker, as
        // getLocalMediaFileInfos does. Unlike getAllMediaFileInfos, exceptions propagate.
        String sql = "SELECT * FROM MediaFileInfoTable where isDownLoad IS NOT ? " + " order by " + "saveTime" + " ASC ";
        Cursor cursor = query(sql, new String[]{String.valueOf(1)});
        // The tracker is obtained from the application context, whereas getLocalMediaFileInfos
        // uses the caller's context.
        DownloadTracker downloadTracker = MediaCacheManager.getDownloadTracker(TankeApplication.getInstance());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaFileInfo mediaFileInfo = cursorToMediaFileInfo(cursor);
                if (mediaFileInfo != null && !downloadTracker.isDownloaded(mediaFileInfo)) {
                    list.add(mediaFileInfo);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * @return 获取已经保存在本地的mediaInfo列表
     */
    public ArrayList<MediaFileInfo> getLocalMediaFileInfos(Context context) {
        // An item counts as local when the tracker reports the whole item downloaded or any single
        // one of its file urls downloaded. Example: three files with only the second finished
        // still qualifies. The result keeps getAllMediaFileInfos order, newest saveTime first.
        ArrayList<MediaFileInfo> list = getAllMediaFileInfos();
        ArrayList<MediaFileInfo> localList = new ArrayList<>();

        DownloadTracker downloadTracker = MediaCacheManager.getDownloadTracker(context);
        for(MediaFileInfo item : list){
            boolean isLocal = false;
            // The file list comes from getSingleMediaFilesByAudioId through cursorToMediaFileInfo,
            // and that method returns an empty list rather than null.
            for(SingleMediaFileInfo singleMediaFileInfo : item.getMediaFiles()){
                if(downloadTracker.isDownloaded(singleMediaFileInfo.getUrl())){
                    isLocal = true;
                    break;
                }
            }
            if(downloadTracker.isDownloaded(item) || isLocal){
                localList.add(item);
            }
        }
        return localList;
    }

    /**
     * 查询audioId的音频是否在缓存过
     *
     * @param audioId audioId
     * @return mediafileInfo
     */
    public MediaFileInfo getMediaFileInfoByAudioId(String audioId) {
        // A blank id, no matching row, or any exception all return null. When several rows share
        // the audioId, only the first is mapped.
        if (StringUtils.isBlank(audioId)) {
            return null;
        }
        try {
            Cursor cursor = query("SELECT * FROM MediaFileInfoTable WHERE audioId=?",
                    new String[]{audioId});
            MediaFileInfo info = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    info = cursorToMediaFileInfo(cursor);
                }
                cursor.close();
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取一个MediaFileInfo通过文件的url
     *
     * @param url 文件url
     * @return MediaFileInfo
     */
    public MediaFileInfo getMediaFileInfoByUrl(String url) {
        // Resolves in two steps: url to file row, then that row's audioId to the media row. The
        // result is null if either step finds nothing.
        SingleMediaFileInfo singleMediaFileInfo = getSingleMediaFileByUrl(url);
        if (singleMediaFileInfo != null) {
            return getMediaFileInfoByAudioId(singleMediaFileInfo.getAudioId());
        }
        return null;
    }

    /**
     * 查询detailId的音频是否在缓存过
     *
     * @param detailId detailId
     * @return mediafileInfo
     */
    public MediaFileInfo getMediaFileInfoByDetailId(int detailId) {
        // detailId is the column that holds the item's articleId (see cursorToMediaFileInfo).
        // Unlike the audioId lookup, exceptions propagate here, and only the first matching row is
        // returned.
        Cursor cursor = query("SELECT * FROM MediaFileInfoTable WHERE detailId=?",
                new String[]{"" + detailId});
        MediaFileInfo info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = cursorToMediaFileInfo(cursor);
            }
            cursor.close();
        }

        if (info == null) {
            return null;
        }

        return info;
    }

    /**
     * 读取某个音频的文件列表，当前始终返回0
     *
     * @param audioId audioId
     * @return 0
     */
    public long getSizeByAudioId(String audioId) {
        long fileSize = 0;
        ArrayList<SingleMediaFileInfo> fileList = getSingleMediaFilesByAudioId(audioId);
        return fileSize;
    }

    /**
     * 当前始终返回0
     *
     * @param audioId audioId
     * @return 0
     */
    public long getDefaultFileSize(String audioId) {
        return 0;
    }

    /**
     * The argument is compared with the fileName column, not with audioId. Returns -1 for a blank
     * argument or no match, otherwise the fileSize of the first matching row.
     */
    public long getSingleMediaFileSizeByFileName(String audioId) {
        if (StringUtils.isBlank(audioId)) {
            return -1;
        }
        Cursor cursor = query("SELECT * FROM SingleMediaFileTable WHERE fileName=?",
                new String[]{audioId});
        SingleMediaFileInfo info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = cursorToSingleMediaFile(cursor);
            }
            cursor.close();
        }

        if (info == null) {
            return -1;
        }

        return info.getFileSize();
    }

    /**
     * Maps the cursor's current row, so the caller must have positioned it first. Columns absent
     * from an older schema read as "" or -1 instead of throwing. Stored names differ from bean
     * names in places: detailId becomes articleId and anchor becomes the actors JSON.
     */
    public final MediaFileInfo cursorToMediaFileInfo(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        MediaFileInfo mediaFileInfo = new MediaFileInfo();
        mediaFileInfo.setFileName(getStringColumn(cursor, "fileName"));
        mediaFileInfo.setFileSize(getIntColumn(cursor, "fileSize"));
        mediaFileInfo.setDetailTitle(getStringColumn(cursor, "detailTitle"));
        mediaFileInfo.setURLInfo(getStringColumn(cursor, "URLInfo"));
        mediaFileInfo.setArticleId(getIntColumn(cursor, "detailId"));
        mediaFileInfo.setArticleType(getIntColumn(cursor, "articleType"));
        mediaFileInfo.setCategoryId(getIntColumn(cursor,"categoryId"));
        mediaFileInfo.setAuthorName(getStringColumn(cursor, "authName"));
        mediaFileInfo.setAudioId(getStringColumn(cursor, "audioId"));
        mediaFileInfo.setCover(getStringColumn(cursor, "cover"));
        mediaFileInfo.setNetFileDuration(getStringColumn(cursor, "netFileDuration"));
        mediaFileInfo.setActorsJsonString(getStringColumn(cursor, "anchor"));
        mediaFileInfo.setClickNum(getStringColumn(cursor, "clickNum"));
        mediaFileInfo.setIsPause(getIntColumn(cursor, "isPause"));
        mediaFileInfo.setIsClickPause(getIntColumn(cursor, "isClickPause"));
        mediaFileInfo.setSaveTime(getIntColumn(cursor, "saveTime"));
        // Runs a nested query for this audioId's files while the caller's cursor is still open. A
        // blank audioId gives an empty list without querying.
        mediaFileInfo.setMediaFiles(getSingleMediaFilesByAudioId(mediaFileInfo.getAudioId()));
        mediaFileInfo.setLinkJsonString(getStringColumn(cursor,"fileString"), true);
        mediaFileInfo.setIsVip(getIntColumn(cursor,"isVip"));
        mediaFileInfo.setCommentCount(getIntColumn(cursor,"commentCount"));
        mediaFileInfo.setAuthorId(getIntColumn(cursor,"authorId"));
        mediaFileInfo.setTagJsonString(getStringColumn(cursor,"tagString"));
        mediaFileInfo.setEncode(getStringColumn(cursor,"encode"));
        return mediaFileInfo;
    }

    /**
     * Only fields holding a real value are put, so an update leaves every other stored column
     * unchanged and a value can never be cleared through save. The thresholds differ: detailId,
     * articleType and categoryId need a value above 0, while the numeric fields from isPause on
     * accept 0. For example, articleType 0 is not written but isPause 0 is.
     */
    public final ContentValues toMediaFileContentValues(MediaFileInfo mediaFileInfo) {
        ContentValues values = new ContentValues();
        if (!CommonUtils.isEmpty(mediaFileInfo.getFileName())) {
            values.put("fileName", mediaFileInfo.getFileName());
        }
        // An unset fileSize of -1 is skipped, so it never overwrites a stored size.
        if (mediaFileInfo.getFileSize() >= 0L) {
            values.put("fileSize", mediaFileInfo.getFileSize());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getDetailTitle())) {
            values.put("detailTitle", mediaFileInfo.getDetailTitle());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getURLInfo())) {
            values.put("URLInfo", mediaFileInfo.getURLInfo());
        }
        // Zero is treated as unset for the article id. The same rule applies to articleType and
        // categoryId below.
        if (mediaFileInfo.getArticleId() > 0) {
            values.put("detailId", mediaFileInfo.getArticleId());
        }
        if (mediaFileInfo.getArticleType() > 0) {
            values.put("articleType", mediaFileInfo.getArticleType());
        }
        if(mediaFileInfo.getCategoryId() > 0) {
            values.put("categoryId", mediaFileInfo.getCategoryId());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getAuthorName())) {
            values.put("authName", mediaFileInfo.getAuthorName());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getAudioId())) {
            values.put("audioId", mediaFileInfo.getAudioId());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getCover())) {
            values.put("cover", mediaFileInfo.getCover());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getNetFileDuration())) {
            values.put("netFileDuration", mediaFileInfo.getNetFileDuration());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getActorsJsonString())) {
            values.put("anchor", mediaFileInfo.getActorsJsonString());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getClickNum())) {
            values.put("clickNum", mediaFileInfo.getClickNum());
        }
        // Here 0 is a real value and is written. Only negative values such as the -1 default are
        // skipped, and the same holds for the remaining numeric fields.
        if (mediaFileInfo.getIsPause() >= 0) {
            values.put("isPause", mediaFileInfo.getIsPause());
        }
        if (mediaFileInfo.getIsClickPause() >= 0) {
            values.put("isClickPause", mediaFileInfo.getIsClickPause());
        }
        if (mediaFileInfo.getSaveTime() >= 0) {
            values.put("saveTime", mediaFileInfo.getSaveTime());
        }
        if (!CommonUtils.isEmpty(mediaFileInfo.getLinkJsonString())){
            values.put("fileString",mediaFileInfo.getLinkJsonString());
        }
        if (mediaFileInfo.getIsVip() >=0){
            values.put("isVip",mediaFileInfo.getIsVip());
        }
        if (mediaFileInfo.getCommentCount() >= 0){
            values.put("commentCount",mediaFileInfo.getCommentCount());
        }
        if (mediaFileInfo.getAuthorId() >= 0 ){
            values.put("authorId",mediaFileInfo.getAuthorId());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getTagJsonString())){
            values.put("tagString",mediaFileInfo.getTagJsonString());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getEncode())){
            values.put("encode",mediaFileInfo.getEncode());
        }
        return values;
    }

    /**
     * 保存媒体信息
     *
     * @param mediaFileInfo mediaFileInfo
     */
    public void saveMediaFileInfo(MediaFileInfo mediaFileInfo) {
        // Upserts keyed on audioId. A null info or blank audioId returns without writing, so every
        // stored row has an audioId. The lookup and the write share one transaction.
        if (mediaFileInfo == null || StringUtils.isBlank(mediaFileInfo.getAudioId())) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = toMediaFileContentValues(mediaFileInfo);
            MediaFileInfo info = getMediaFileInfoByAudioId(mediaFileInfo.getAudioId());
            if (info == null) {
                AppLog.info(TAG, "插入 MediaFileInfo, audioId = " + mediaFileInfo.getAudioId() +
                        "title = " + mediaFileInfo.getDetailTitle());
                // The insert writes only the columns present in contentValues, so every other
                // column takes its table default.
                db.insert("MediaFileInfoTable", null, contentValues);
            } else {
                AppLog.info(TAG, "更新 MediaFileInfo, audioId = " + mediaFileInfo.getAudioId() +
                        "title = " + mediaFileInfo.getDetailTitle());
                // The update changes only the columns present in contentValues, for every row
                // whose audioId matches.
                db.update("MediaFileInfoTable", contentValues, "audioId=?",
                        new String[]{mediaFileInfo.getAudioId()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据audioId删除对应的播放记录
     */
    public final void deletePlayRecordByAudioId(String audioId) {
        // In one transaction, also purges history rows whose audioId is NULL before deleting the
        // given one.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("MediaPlayInfoRecordTable", "audioId isNull", null);
            db.delete("MediaPlayInfoRecordTable", "audioId=?",
                    new String[]{audioId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes only history rows with a NULL audioId. getRecentMediaFileInfos calls this before
     * reading history.
     */
    public final void deleteInvalidPlayRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("MediaPlayInfoRecordTable", "audioId isNull", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 清除mediainfo数据库里面的所有数据
     */
    public void deleteAllMediaCacheInfo(Context context, boolean delcache) {
        // Works on a snapshot taken before any deletion. Each item is deleted except the one
        // currently playing (matched by audioId) and those the tracker reports as downloading.
        // delcache is passed through as deleteFile, so false keeps the media rows and removes only
        // downloads with a positive fileSize.
        AppLog.info(TAG, "deleteAllMediaCacheInfo needDeleteDownload:" + delcache);
        ArrayList<MediaFileInfo> list = getAllMediaFileInfos();
        for(MediaFileInfo mediaFileInfo : list){
            AppLog.info(TAG, "" + mediaFileInfo.toString());
        }

        // The current media is read from the player once here and reused for every comparison in
        // the loop.
        MediaFileInfo playingMedia = null;
        if(MediaPlayerManager2.getInstance().getMediaInfo() != null){
            playingMedia = MediaPlayerManager2.getInstance().getMediaInfo();
        }

        DownloadTracker downloadTracker = MediaCacheManager.getDownloadTracker(context);
        for (MediaFileInfo mediaFileInfo : list) {
            if(mediaFileInfo != null){
                String audioId = mediaFileInfo.getAudioId();
                // 目前正在播放的音频文件不删除
                if (playingMedia != null && playingMedia.getAudioId().equals(audioId)) {
                    AppLog.info(TAG, "正在播放的audioId = " + audioId);
                    continue;
                }

                // An item that is still downloading is left untouched: its media row, history and
                // downloads all stay.
                if(downloadTracker.isDownloading(mediaFileInfo)){
                    continue;
                }

                deleteMediaFileInfo(context, mediaFileInfo, delcache);
            }
        }
    }

    /**
     * 删除下载内容
     *
     * @param mediaFileInfo mediaFileInfo
     * @param deleteFile    true 代表删除本地缓存的文件
     */
    public void deleteMediaFileInfo(Context context, MediaFileInfo mediaFileInfo, boolean deleteFile) {
        // Inside one transaction, purges media rows with a NULL audioId and, only when deleteFile
        // is true, this audioId's row. The play record is then removed in its own transaction. For
        // the files, deleteFile true removes every download; false removes only downloads with a
        // fileSize above 0. SingleMediaFileTable rows are not deleted here. Example: deleteFile
        // false with sizes 0 and 1024 removes only the 1024-byte file's download and keeps the
        // media row.
        if (mediaFileInfo == null) {
            return;
        }
        String audioId = mediaFileInfo.getAudioId();

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // 保险
            db.delete("MediaFileInfoTable", "audioId isNull", null);
            // 删除媒体信息
            if (deleteFile) {
                db.delete("MediaFileInfoTable", "audioId=?",
                        new String[]{audioId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // 删除播放历史
        deletePlayRecordByAudioId(audioId);
        // Read after the deletes above, but this table is untouched by them, so the item's file
        // list is still found.
        ArrayList<SingleMediaFileInfo> fileList = getSingleMediaFilesByAudioId(audioId);
        if (fileList != null && !fileList.isEmpty()) {
            for (SingleMediaFileInfo singleMediaFileInfo : fileList) {
                if (deleteFile) {
                    deleteSingleMediaFileCache(context, singleMediaFileInfo);
                } else {
                    if (singleMediaFileInfo.getFileSize() > 0) {
                        deleteSingleMediaFileCache(context, singleMediaFileInfo);
                    }
                }
            }
        }
    }

    /*****************************播放控制中数据库操作*****************************/

    @SuppressLint("Range")
    public final MediaPlayInfoRecord cursorToPlayRecord(Cursor cursor) {
        // Unlike getStringColumn and getIntColumn, there is no fallback here, so all seven columns
        // must exist in the cursor. audioId is read as an int, unlike the string audioId of media
        // rows.
        if (cursor == null) {
            return null;
        }
        MediaPlayInfoRecord mediaPlayInfoRecord = new MediaPlayInfoRecord();
        mediaPlayInfoRecord.setFileName(cursor.getString(
                cursor.getColumnIndex("fileName")));
        mediaPlayInfoRecord.setFilePath(cursor.getString(
                cursor.getColumnIndex("filePath")));
        mediaPlayInfoRecord.setUrl(cursor.getString(
                cursor.getColumnIndex("url")));
        mediaPlayInfoRecord.setPlayIndex(cursor.getInt(
                cursor.getColumnIndex("playIndex")));
        mediaPlayInfoRecord.setAudioId(cursor.getInt(
                cursor.getColumnIndex("audioId")));
        mediaPlayInfoRecord.setLastOffSetTime(cursor.getInt(
                cursor.getColumnIndex("lastOffSetTime")));
        mediaPlayInfoRecord.setTotalDuration(cursor.getInt(
                cursor.getColumnIndex("totalDuration")));
        return mediaPlayInfoRecord;
    }

    /**
     * Negative values are skipped, so an update with lastOffSetTime -1 keeps the stored offset.
     * audioId 0 counts as a value and is written.
     */
    public final ContentValues toPlayRecordContentValues(MediaPlayInfoRecord mediaPlayRecord) {
        ContentValues values = new ContentValues();
        if (!CommonUtils.isEmpty(mediaPlayRecord.getFileName())) {
            values.put("fileName", mediaPlayRecord.getFileName());
        }
        if (!CommonUtils.isEmpty(mediaPlayRecord.getFilePath())) {
            values.put("filePath", mediaPlayRecord.getFilePath());
        }
        if (!CommonUtils.isEmpty(mediaPlayRecord.getUrl())) {
            values.put("url", mediaPlayRecord.getUrl());
        }
        if (mediaPlayRecord.getPlayIndex() >= 0) {
            values.put("playIndex", mediaPlayRecord.getPlayIndex());
        }
        if (mediaPlayRecord.getAudioId() >= 0) {
            values.put("audioId", mediaPlayRecord.getAudioId());
        }
        if (mediaPlayRecord.getLastOffSetTime() >= 0) {
            values.put("lastOffSetTime", mediaPlayRecord.getLastOffSetTime());
        }
        if (mediaPlayRecord.getTotalDuration() >= 0) {
            values.put("totalDuration", mediaPlayRecord.getTotalDuration());
        }

        return values;
    }

    /**
     * A blank id returns null. Otherwise the first matching history row is returned, or null when
     * none matches.
     */
    public MediaPlayInfoRecord getPlayRecord(String audioId) {
        if (StringUtils.isBlank(audioId)) {
            return null;
        }
        String sql = "SELECT * FROM MediaPlayInfoRecordTable WHERE audioId=?";
        Cursor cursor = query(sql, new String[]{audioId});
        MediaPlayInfoRecord info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = cursorToPlayRecord(cursor);
            }
            cursor.close();
        }

        if (info == null) {
            return null;
        }

        return info;
    }

    public final ArrayList<MediaPlayInfoRecord> getAllPlayRecords() {
        ArrayList<MediaPlayInfoRecord> list = new ArrayList<>();
        // Most recently saved audio first, by its MediaFileInfoTable saveTime (audioId is the
        // rowid here, so rowid order is not save order). Records with no media row come last.
        String sql = "SELECT * FROM MediaPlayInfoRecordTable ORDER BY (SELECT saveTime FROM MediaFileInfoTable"
                + " WHERE MediaFileInfoTable.audioId = MediaPlayInfoRecordTable.audioId) DESC";
        // cursorToPlayRecord returns non-null for any non-null cursor, so every row in the result
        // set is added.
        Cursor cursor = query(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaPlayInfoRecord playInfo = cursorToPlayRecord(cursor);
                if (playInfo != null) {
                    list.add(playInfo);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 保存播放数据信息
     *
     * @param mediaPlayRecord mediaPlayRecord
     */
    public void savePlayRecord(MediaPlayInfoRecord
                                       mediaPlayRecord) {
        // 首先看播放记录中是否存在这个音频
        SQLiteDatabase db = this.getWritableDatabase();
        // Upserts keyed on the record's int audioId as text; for example, 42 is looked up and
        // updated as "42". The lookup and the write share one transaction, and the update writes
        // only the fields that toPlayRecordContentValues keeps.
        db.beginTransaction();
        try {
            ContentValues contentValues = toPlayRecordContentValues(mediaPlayRecord);
            MediaPlayInfoRecord record = this.getPlayRecord(mediaPlayRecord.getAudioId() + "");
            if (record != null) {
                AppLog.info("media", "update 播放记录" + mediaPlayRecord.getLastOffSetTime());
                db.update("MediaPlayInfoRecordTable", contentValues, "audioId=?",
                        new String[]{mediaPlayRecord.getAudioId() + ""});
            } else {
                AppLog.info("media", "insert 新的播放记录" + mediaPlayRecord.getAudioId());

                db.insert("MediaPlayInfoRecordTable", null, contentValues);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 删除播放历史纪录
     */
    public void deletePlayRecord(String audioId) {
        // Deletes only the given id. Unlike deletePlayRecordByAudioId, it leaves rows with a NULL
        // audioId in place.
        if (audioId == null) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("MediaPlayInfoRecordTable", "audioId=?",
                    new String[]{audioId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /*****************************单个音频文件更新*****************************/

    public final SingleMediaFileInfo cursorToSingleMediaFile(Cursor cursor) {
        // Uses the fallback helpers, so a column missing from the cursor reads as "" or -1. The
        // isDownLoad column is never read.
        if (cursor == null) {
            return null;
        }
        SingleMediaFileInfo mediaFileInfo = new SingleMediaFileInfo();
        mediaFileInfo.setAudioId(getStringColumn(cursor, "audioId"));
        mediaFileInfo.setUrl(getStringColumn(cursor, "url"));
        mediaFileInfo.setTitle(getStringColumn(cursor, "title"));
        mediaFileInfo.setFileIndex(getIntColumn(cursor, "fileIndex"));
        mediaFileInfo.setFileName(getStringColumn(cursor, "fileName"));
        mediaFileInfo.setFileSize(getIntColumn(cursor, "fileSize"));
        mediaFileInfo.setFilePath(getStringColumn(cursor, "filePath"));
        mediaFileInfo.setNetFileSize(getIntColumn(cursor, "netFileSize"));
        mediaFileInfo.setDuration(getStringColumn(cursor, "duration"));
        mediaFileInfo.setHasPlayed(getIntColumn(cursor, "hasPlayed"));
        mediaFileInfo.setDownloadPartSize(getIntColumn(cursor, "downloadPartSize"));
        mediaFileInfo.setPause(getIntColumn(cursor, "isPause"));
        mediaFileInfo.setClickPause(getIntColumn(cursor, "isClickPause"));
        return mediaFileInfo;
    }

    /**
     * Skips blank strings and negative numbers, so an update never overwrites a stored value with
     * the -1 default. Sizes, hasPlayed and downloadPartSize are logged as they are written.
     * isDownLoad is not written.
     */
    public final ContentValues toSingleMediaFileContentValues(SingleMediaFileInfo
                                                                 mediaFileInfo) {
        ContentValues values = new ContentValues();
        if (!StringUtils.isBlank(mediaFileInfo.getAudioId())) {
            values.put("audioId", mediaFileInfo.getAudioId());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getUrl())) {
            values.put("url", mediaFileInfo.getUrl());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getTitle())) {
            values.put("title", mediaFileInfo.getTitle());
        }
        if (mediaFileInfo.getFileIndex() >= 0) {
            values.put("fileIndex", mediaFileInfo.getFileIndex());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getFileName())) {
            values.put("fileName", mediaFileInfo.getFileName());
        }
        if (mediaFileInfo.getFileSize() >= 0) {
            AppLog.info("media sql", "存储了fileSize的值 = " + mediaFileInfo.getFileSize());
            values.put("fileSize", mediaFileInfo.getFileSize());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getFilePath())) {
            values.put("filePath", mediaFileInfo.getFilePath());
        }
        if (mediaFileInfo.getNetFileSize() >= 0) {
            AppLog.info("media sql", "存储了NetFileSize的值 = " + mediaFileInfo.getNetFileSize());
            values.put("netFileSize", mediaFileInfo.getNetFileSize());
        }
        if (!StringUtils.isBlank(mediaFileInfo.getDuration())) {
            values.put("duration", mediaFileInfo.getDuration());
        }
        if (mediaFileInfo.getHasPlayed() >= 0) {
            AppLog.info("media sql", "存储了HAS_PLAYED的值 = " + mediaFileInfo.getHasPlayed());
            values.put("hasPlayed", mediaFileInfo.getHasPlayed());
        }
        if (mediaFileInfo.getDownloadPartSize() >= 0) {
            AppLog.info("media sql", "存储了DOWNLOAD_PART_SIZE的值 = " + mediaFileInfo.getDownloadPartSize());
            values.put("downloadPartSize", mediaFileInfo.getDownloadPartSize());
        }
        if (mediaFileInfo.isPause() >= 0) {
            values.put("isPause", mediaFileInfo.isPause());
        }
        if (mediaFileInfo.isClickPause() >= 0) {
            values.put("isClickPause", mediaFileInfo.isClickPause());
        }
        return values;
    }

    /**
     * 获取某个音频的文件列表
     *
     * @param audioId audioId
     * @return SingleMediaFileInfo
     */
    public ArrayList<SingleMediaFileInfo> getSingleMediaFilesByAudioId(String audioId) {
        // Never returns null: a blank id gives an empty list without querying. Files are ordered
        // by fileIndex ascending, so rows still holding the -1 default come first.
        ArrayList<SingleMediaFileInfo> list = new ArrayList<>();
        if (StringUtils.isBlank(audioId)) {
            return list;
        }
        String sql = "SELECT * FROM SingleMediaFileTable WHERE audioId =? ORDER BY fileIndex ASC";
        Cursor cursor = query(sql, new String[]{audioId});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SingleMediaFileInfo mediaFileInfo = cursorToSingleMediaFile(cursor);
                if (mediaFileInfo != null) {
                    list.add(mediaFileInfo);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取某个音频文件的一个MediaFileInfo
     *
     * @param url 文件url
     * @return SingleMediaFileInfo
     */
    public SingleMediaFileInfo getSingleMediaFileByUrl(String url) {
        // url is the table's primary key, so at most one row can match. Returns null for a blank
        // url or no match.
        if (StringUtils.isBlank(url)) {
            return null;
        }
        String sql = "SELECT * FROM SingleMediaFileTable WHERE url =? ";
        Cursor cursor = query(sql, new String[]{url});
        SingleMediaFileInfo info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = cursorToSingleMediaFile(cursor);
            }
            cursor.close();
        }
        return info;
    }

    /**
     * 获取某个音频文件的一个MediaFileInfo
     *
     * @param fileName 文件名
     * @return SingleMediaFileInfo
     */
    public SingleMediaFileInfo getSingleMediaFileByFileName(String fileName) {
        // fileName is not unique and the query has no ORDER BY, so when several rows share a name,
        // which one is returned is not fixed.
        if (StringUtils.isBlank(fileName)) {
            return null;
        }
        String sql = "SELECT * FROM SingleMediaFileTable WHERE fileName =? ";
        Cursor cursor = query(sql, new String[]{fileName});
        SingleMediaFileInfo info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = cursorToSingleMediaFile(cursor);
            }
            cursor.close();
        }
        return info;
    }

    /**
     * Upserts keyed on url, the primary key. A null info or blank url is ignored. The lookup and
     * the write share one transaction.
     */
    public void saveSingleMediaFile(SingleMediaFileInfo mediaFileInfo) {
        if (mediaFileInfo == null || StringUtils.isBlank(mediaFileInfo.getUrl())) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = toSingleMediaFileContentValues(mediaFileInfo);
            SingleMediaFileInfo info = getSingleMediaFileByUrl(mediaFileInfo.getUrl());
            if (info == null) {
                // 媒体文件不存在,实行插入操作
                AppLog.info(TAG, "插入 单个音频文件 " + mediaFileInfo.toString());
                db.insert("SingleMediaFileTable", null, contentValues);
            } else {
                AppLog.info(TAG, "更新 单个音频文件 " + mediaFileInfo.toString());
                db.update("SingleMediaFileTable", contentValues, "url = ?",
                        new String[]{mediaFileInfo.getUrl()});
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the download stored for this file's url through MediaCacheManager. Its
     * SingleMediaFileTable row stays; deleteSingleMediaFileByUrl removes that.
     */
    public void deleteSingleMediaFileCache(final Context context, final SingleMediaFileInfo mediaFileInfo) {

        if (mediaFileInfo == null) {
            return;
        }

        MediaCacheManager.removeDownload(mediaFileInfo.getUrl());
    }

    /**
     * Deletes the file row with this url inside a transaction. Its download, if any, is left to
     * deleteSingleMediaFileCache.
     */
    public void deleteSingleMediaFileByUrl(String url) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("SingleMediaFileTable", "url=?",
                    new String[]{url});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @SuppressLint("Range")
    public final String getStringColumn(Cursor cursor, String columnName) {
        // Returns "" when the cursor has no such column, so mappers can read schemas that lack
        // newer columns. A column that exists but holds SQL NULL comes back as null from
        // getString, not "".
        return cursor.getColumnIndex(columnName) >= 0 ? cursor.getString(cursor.getColumnIndex(columnName)) : "";
    }

    @SuppressLint("Range")
    public final int getIntColumn(Cursor cursor, String columnName) {
        // Returns -1 when the cursor has no such column. That matches the -1 default the
        // ContentValues builders skip, so a value read from an older schema is not written back on
        // the next save.
        return cursor.getColumnIndex(columnName) >= 0 ? cursor.getInt(cursor.getColumnIndex(columnName)) : -1;
    }
}
