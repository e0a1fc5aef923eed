/*
 * Creates Android SQLite tables and brings older ones up to the current column set without losing
 * their rows. Each create method runs CREATE TABLE IF NOT EXISTS with the full current column
 * list. It then reads the columns the table really has through getColumnNames and runs an ALTER
 * TABLE ADD, built by buildAddColumnSql, for each listed column that is absent. addColumnIfMissing
 * wraps that check, build and run step. The detail table is the exception: when the caller passes
 * a version below 98 it is dropped and rebuilt, so its rows are lost. javaToSqlType is a static
 * lookup from Java type names to SQLite type names, filled once when the class loads.
 */
package app.database.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import app.util.CommonUtils;

/**
 * Every member is static and works on the SQLiteDatabase the caller passes in. Each statement runs
 * directly with execSQL; the methods begin no transaction of their own, so statements run before a
 * failing one stay applied unless the caller wraps the call in a transaction.
 */
public class TableMigrations {

	/**
	 * Keys are Class.getName() strings, so a primitive and its wrapper need separate entries, for
	 * example "int" and "java.lang.Integer", both mapping to INTEGER. Values are SQLite column
	 * type names. The map is filled in the static block below before any caller can reach it, and
	 * ConcurrentHashMap lets lookups from several threads run without extra locking.
	 */
	public static final ConcurrentHashMap<String, String> javaToSqlType = new ConcurrentHashMap<String, String>();

	static {
		// sql type: integer
		javaToSqlType.put(boolean.class.getName(), "INTEGER");
		javaToSqlType.put(Boolean.class.getName(), "INTEGER");
		// Class.getName() for byte[] gives the JVM array descriptor "[B", so byte arrays are
		// looked up under that key and stored as BLOB.
		javaToSqlType.put(byte[].class.getName(), "BLOB");
		javaToSqlType.put(byte.class.getName(), "INTEGER");
		javaToSqlType.put(Byte.class.getName(), "INTEGER");
		// char and Character map to INTEGER, not to a text type, so a character goes into an
		// integer column.
		javaToSqlType.put(char.class.getName(), "INTEGER");
		javaToSqlType.put(Character.class.getName(), "INTEGER");
		javaToSqlType.put(short.class.getName(), "INTEGER");
		javaToSqlType.put(Short.class.getName(), "INTEGER");
		javaToSqlType.put(int.class.getName(), "INTEGER");
		javaToSqlType.put(Integer.class.getName(), "INTEGER");
		javaToSqlType.put(long.class.getName(), "INTEGER");
		javaToSqlType.put(Long.class.getName(), "INTEGER");

		// sql type: real
		javaToSqlType.put(double.class.getName(), "REAL");
		// Both the primitive and boxed forms of double and float share REAL, so lookups give the
		// same SQL type whether or not the Java field is boxed.
		javaToSqlType.put(Double.class.getName(), "REAL");
		javaToSqlType.put(float.class.getName(), "REAL");
		javaToSqlType.put(Float.class.getName(), "REAL");

		// java date types, stored as integer
		javaToSqlType.put(Date.class.getName(), "INTEGER");
		// java.util.Date and java.sql.Date have different full names and therefore need one entry
		// each; both map to INTEGER like the long values above.
		javaToSqlType.put(java.sql.Date.class.getName(), "INTEGER");

		// sql type: text
		javaToSqlType.put(String.class.getName(), "VARCHAR");
	}

	/**
	 * Checks columnName against the caller's list, not the live table, and the list is not updated
	 * after an ALTER. Asking twice for the same name with one list therefore runs two ALTERs, and
	 * SQLite rejects the second as a duplicate column. The match is case-sensitive, while SQLite
	 * column names are not, so "BadgeUrl" against an existing "badgeUrl" would also try an ALTER.
	 * columnName must be the name that columnDefination declares; the method does not compare the
	 * two.
	 */
	public static void addColumnIfMissing(SQLiteDatabase db, String tableName, ArrayList<String> existedKeys, String columnName, String columnDefination) {
		if (!existedKeys.contains(columnName)) {
			// buildAddColumnSql returns an empty string when the table or the definition is empty,
			// and the isEmpty test below then skips execSQL. For ("detail", "dislike INTEGER
			// default 0 ") the statement is "alter table detail add dislike INTEGER default 0 ;".
			String addSql = buildAddColumnSql(tableName, columnDefination);
			if (!CommonUtils.isEmpty(addSql))
				db.execSQL(addSql);
		}
	}

	/************************ detail *****************************/
	public static void createDetailTable(SQLiteDatabase db, int version) {
		// The version argument decides between rebuilding and patching the detail table. Below 98
		// every stored row is discarded. At 98 or above the existing table and its rows stay, and
		// only missing columns are added.
		if (version < 98) {
			// The drop runs first so that the CREATE below always builds the table with the full
			// column list; IF EXISTS keeps a fresh database, which has no detail table, from
			// failing here.
			db.execSQL("DROP TABLE IF EXISTS detail");
			//brief varchar 250
			//nickname varchar 48
			//encodeUrl varchar url路径
			//responsible varchar 48
			db.execSQL("create table IF NOT EXISTS detail(id INTEGER PRIMARY KEY AUTOINCREMENT , addTime INTEGER default 0 , articleContent VARCHAR  , articleid INTEGER default 0 , clickCount INTEGER default 0 , collectCount INTEGER default 0 , commentCount INTEGER default 0 , head VARCHAR(250)  , title VARCHAR(250)  , userId INTEGER default 0 , nickname VARCHAR(48)  , brief VARCHAR(250)  , encodeUrl VARCHAR(250)  , saveTime INTEGER default 0 , likeCount INTEGER default 0 , finalizedtime INTEGER default 0 , responsible VARCHAR(48)  , tagList VARCHAR  , articleLikeUsers VARCHAR  , commentInfos VARCHAR  , recordComDescDic VARCHAR  , collectStatusDic VARCHAR  , likeStatusDic VARCHAR  , attentionStatusDic VARCHAR  , objectType INTEGER default 0  , articleV INTEGER default 0  , articleCV INTEGER default 0  , articleBegin FLOAT default 0  , articleBeginUserId INTEGER default 0  , relatedReading VARCHAR  , authorType INTEGER default 0  , authType INTEGER default 0  , wordCount INTEGER default 0  , orderby INTEGER default 1  , gameNum INTEGER default 0  , movieNum INTEGER default 0  , tvNum INTEGER default 0  , bookNum INTEGER default 0  , reactionStatus INTEGER default 0  , acceptDonation INTEGER default 0  , donationMsg VARCHAR  , donationNum INTEGER default 0  , shareNum VARCHAR  , articleType INTEGER default 0  , nextArticleId INTEGER default 0 ,  lastArticleId INTEGER default 0 ,  nextArticleStatus INTEGER default 0 ,  maxArticleCount INTEGER default 0 ,  currentArticleIndex INTEGER default 0 ,  seriesArticleTitle VARCHAR  , prefix VARCHAR  , isSub INTEGER default 0 ,  bookId INTEGER default 0  , bookName VARCHAR  , errorDataType INTEGER default 0  , squareCoverShareUrl VARCHAR  , subNameShare VARCHAR  , totalBookCommentNum VARCHAR  , totalBookReactionNum VARCHAR  , totalBookClickNum VARCHAR  , landscapeCover VARCHAR  , isDownload INTEGER default 0  , canShowButtonTag INTEGER default 0  , isDownloadAudio INTEGER default 1  , audio VARCHAR  , mediaFileInfoJson VARCHAR  , reactionCount INTEGER default 0  , reaction INTEGER default 0  , authorVip INTEGER default 0  , ticketModel VARCHAR  , isVip INTEGER default 0  , startTime INTEGER default 0  , endTime INTEGER default 0  , isCut INTEGER default 0  , isVote INTEGER default 0  , subjectStr VARCHAR  , errorCode INTEGER default 0  , type INTEGER default 0  , bookType INTEGER default 0  , coinNum INTEGER default 0  , freeTime INTEGER default 0  , showType INTEGER default 0  , subjectName VARCHAR  , sId INTEGER default 0  , categoryId INTEGER default 0  , dislike INTEGER default 0  , seriesPayType INTEGER default 0  , authorTells VARCHAR  , hasPurchased INTEGER default 1  , canVote INTEGER default 0  , paragraphComment VARCHAR  , paymentType VARCHAR  , textForVipSales VARCHAR  , hotTagList VARCHAR  , authorAdStatus INTEGER default 0  , advertLimit INTEGER default 0  , advertPosition INTEGER default 0  , paragraphCommentCount INTEGER default 0  , vipCommentOpenStatus INTEGER default 0  , isPush INTEGER default 0  , commentListIndex INTEGER default 0  , experienceVip INTEGER default 0  , responsibleMail VARCHAR  , badgeUrl VARCHAR );");
		} else {
			// On a table that already exists this CREATE does nothing, so an older detail table
			// gains new columns only through the ALTER steps below. Each new column must be added
			// in both places: here for new installs and as an ALTER step for old tables.
			db.execSQL("create table IF NOT EXISTS detail(id INTEGER PRIMARY KEY AUTOINCREMENT , addTime INTEGER default 0 , articleContent VARCHAR  , articleid INTEGER default 0 , clickCount INTEGER default 0 , collectCount INTEGER default 0 , commentCount INTEGER default 0 , head VARCHAR(250)  , title VARCHAR(250)  , userId INTEGER default 0 , nickname VARCHAR(48)  , brief VARCHAR(250)  , encodeUrl VARCHAR(250)  , saveTime INTEGER default 0 , likeCount INTEGER default 0 , finalizedtime INTEGER default 0 , responsible VARCHAR(48)  , tagList VARCHAR  , articleLikeUsers VARCHAR  , commentInfos VARCHAR  , recordComDescDic VARCHAR  , collectStatusDic VARCHAR  , likeStatusDic VARCHAR  , attentionStatusDic VARCHAR  , objectType INTEGER default 0  , articleV INTEGER default 0  , articleCV INTEGER default 0  , articleBegin FLOAT default 0  , articleBeginUserId INTEGER default 0  , relatedReading VARCHAR  , authorType INTEGER default 0  , authType INTEGER default 0  , wordCount INTEGER default 0  , orderby INTEGER default 1  , gameNum INTEGER default 0  , movieNum INTEGER default 0  , tvNum INTEGER default 0  , bookNum INTEGER default 0  , reactionStatus INTEGER default 0  , acceptDonation INTEGER default 0  , donationMsg VARCHAR  , donationNum INTEGER default 0  , shareNum VARCHAR  , articleType INTEGER default 0  , nextArticleId INTEGER default 0 ,  lastArticleId INTEGER default 0 ,  nextArticleStatus INTEGER default 0 ,  maxArticleCount INTEGER default 0 ,  currentArticleIndex INTEGER default 0 ,  seriesArticleTitle VARCHAR  , prefix VARCHAR  , isSub INTEGER default 0 ,  bookId INTEGER default 0  , bookName VARCHAR  , errorDataType INTEGER default 0  , squareCoverShareUrl VARCHAR  , subNameShare VARCHAR  , totalBookCommentNum VARCHAR  , totalBookReactionNum VARCHAR  , totalBookClickNum VARCHAR  , landscapeCover VARCHAR  , isDownload INTEGER default 0  , canShowButtonTag INTEGER default 0  , isDownloadAudio INTEGER default 1  , audio VARCHAR  , mediaFileInfoJson VARCHAR  , reactionCount INTEGER default 0  , reaction INTEGER default 0  , authorVip INTEGER default 0  , ticketModel VARCHAR  , isVip INTEGER default 0  , startTime INTEGER default 0  , endTime INTEGER default 0  , isCut INTEGER default 0  , isVote INTEGER default 0  , subjectStr VARCHAR  , errorCode INTEGER default 0  , type INTEGER default 0  , bookType INTEGER default 0  , coinNum INTEGER default 0  , freeTime INTEGER default 0  , showType INTEGER default 0  , subjectName VARCHAR  , sId INTEGER default 0  , categoryId INTEGER default 0  , dislike INTEGER default 0  , seriesPayType INTEGER default 0  , authorTells VARCHAR  , hasPurchased INTEGER default 1  , canVote INTEGER default 0  , paragraphComment VARCHAR  , paymentType VARCHAR  , textForVipSales VARCHAR  , hotTagList VARCHAR  , authorAdStatus INTEGER default 0  , advertLimit INTEGER default 0  , advertPosition INTEGER default 0  , paragraphCommentCount INTEGER default 0  , vipCommentOpenStatus INTEGER default 0  , isPush INTEGER default 0  , commentListIndex INTEGER default 0  , experienceVip INTEGER default 0  , responsibleMail VARCHAR  , badgeUrl VARCHAR );");

			// add columns missing from older tables
			ArrayList<String> keyList = getColumnNames(db, "detail");
			// getColumnNames always returns a list object, empty at worst, so this block runs
			// whenever the CREATE above succeeded.
			if (keyList != null) {
				// Checks start at isDownload; the columns before it in the CREATE list have no
				// ALTER step, so they are only present if the table already had them.
				if (!keyList.contains("isDownload")) {
					String sql = buildAddColumnSql("detail", "isDownload INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("canShowButtonTag")) {
					String sql = buildAddColumnSql("detail", "canShowButtonTag INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("isDownloadAudio")) {
					// The default of 1 matches the CREATE statement. SQLite fills rows that
					// already exist with the column default when a column is added, so old rows
					// read 1 here, not 0.
					String sql = buildAddColumnSql("detail", "isDownloadAudio INTEGER default 1 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("audio")) {
					String sql = buildAddColumnSql("detail", "audio VARCHAR ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("mediaFileInfoJson")) {
					String sql = buildAddColumnSql("detail", "mediaFileInfoJson VARCHAR ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("reactionCount")) {
					String sql = buildAddColumnSql("detail", "reactionCount INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("reaction")) {
					String sql = buildAddColumnSql("detail", "reaction INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("authorVip")) {
					String sql = buildAddColumnSql("detail", "authorVip INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("ticketModel")) {
					String sql = buildAddColumnSql("detail", "ticketModel VARCHAR ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("isVip")) {
					String sql = buildAddColumnSql("detail", "isVip INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("startTime")) {
					String sql = buildAddColumnSql("detail", "startTime INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("endTime")) {
					String sql = buildAddColumnSql("detail", "endTime INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("isCut")) {
					String sql = buildAddColumnSql("detail", "isCut INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("isVote")) {
					String sql = buildAddColumnSql("detail", "isVote INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("subjectStr")) {
					String sql = buildAddColumnSql("detail", "subjectStr VARCHAR ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("errorCode")) {
					String sql = buildAddColumnSql("detail", "errorCode INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				// The column is literally named type; it is used unquoted both here and in the
				// CREATE.
				if (!keyList.contains("type")) {
					String sql = buildAddColumnSql("detail", "type INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("bookType")) {
					String sql = buildAddColumnSql("detail", "bookType INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("coinNum")) {
					String sql = buildAddColumnSql("detail", "coinNum INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("freeTime")) {
					String sql = buildAddColumnSql("detail", "freeTime INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("showType")) {
					String sql = buildAddColumnSql("detail", "showType INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("subjectName")) {
					String sql = buildAddColumnSql("detail", "subjectName VARCHAR ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("sId")) {
					String sql = buildAddColumnSql("detail", "sId INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}
				if (!keyList.contains("categoryId")) {
					String sql = buildAddColumnSql("detail", "categoryId INTEGER default 0 ");
					if (!CommonUtils.isEmpty(sql))
						db.execSQL(sql);
				}

				// From here the same check, build and run step goes through addColumnIfMissing.
				// keyList is the column snapshot taken before any ALTER. That is enough because
				// each column name appears only once in this run.
				addColumnIfMissing(db, "detail", keyList, "dislike", "dislike INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "seriesPayType", "seriesPayType INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "authorTells", "authorTells VARCHAR ");
				// hasPurchased defaults to 1, as in the CREATE, so rows that existed before the
				// column was added read as 1.
				addColumnIfMissing(db, "detail", keyList, "hasPurchased", "hasPurchased INTEGER default 1 ");
				addColumnIfMissing(db, "detail", keyList, "canVote", "canVote INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "paragraphComment", "paragraphComment VARCHAR ");
				addColumnIfMissing(db, "detail", keyList, "paymentType", "paymentType VARCHAR ");
				addColumnIfMissing(db, "detail", keyList, "textForVipSales", "textForVipSales VARCHAR ");
				addColumnIfMissing(db, "detail", keyList, "hotTagList", "hotTagList VARCHAR ");
				addColumnIfMissing(db, "detail", keyList, "authorAdStatus", "authorAdStatus INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "advertLimit", "advertLimit INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "advertPosition", "advertPosition INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "paragraphCommentCount", "paragraphCommentCount INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "vipCommentOpenStatus", "vipCommentOpenStatus INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "isPush", "isPush INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "commentListIndex", "commentListIndex INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "experienceVip", "experienceVip INTEGER default 0 ");
				addColumnIfMissing(db, "detail", keyList, "responsibleMail", "responsibleMail VARCHAR ");
				// badgeUrl is the last column in the CREATE list and the last patched here. A new
				// column goes at the end of both, since an ALTER always appends.
				addColumnIfMissing(db, "detail", keyList, "badgeUrl", "badgeUrl VARCHAR ");
			}
		}
	}

	/************************ readRecode table *****************************/
	public static void createReadRecordTable(SQLiteDatabase db, int version) {
		// articleId is the primary key, so the table holds at most one row per article. Unlike
		// detail, this table is never dropped for any version; the same create-then-patch path
		// runs on every call.
		db.execSQL("create table IF NOT EXISTS readRecode(articleId INTEGER PRIMARY KEY , title VARCHAR , brief VARCHAR , cover VARCHAR , time INTEGER default 0 , bookId INTEGER default 0 , isAudio INTEGER default 0  , isVip INTEGER default 0  , vipEndDay INTEGER default 0  , articleType INTEGER default -1  , authorName VARCHAR );");

		// The column list is read after the CREATE, so a fresh table already has every column and
		// no ALTER below runs for it.
		ArrayList<String> keyList = getColumnNames(db, "readRecode");
		if (keyList != null) {
			if (!keyList.contains("isAudio")) {
				String sql = buildAddColumnSql("readRecode", "isAudio INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("isVip")) {
				String sql = buildAddColumnSql("readRecode", "isVip INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("vipEndDay")) {
				String sql = buildAddColumnSql("readRecode", "vipEndDay INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("articleType")) {
				// articleType defaults to -1, as in the CREATE, so old rows that gain this column
				// read -1, not 0.
				String sql = buildAddColumnSql("readRecode", "articleType INTEGER default -1 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			// cover sits in the middle of the CREATE list but is patched like the newer columns.
			// On an old table the ALTER appends it at the end, so column order can differ from the
			// CREATE order.
			if (!keyList.contains("cover")) {
				String sql = buildAddColumnSql("readRecode", "cover VARCHAR ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("authorName")) {
				String sql = buildAddColumnSql("readRecode", "authorName VARCHAR ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
		}
	}

	/************************ downloadDetailList table *****************************/
	public static void createDownloadDetailTable(SQLiteDatabase db, int version) {
		// Keyed by articleId, one row per article. userId and articleType default to -1.
		// isDownloadAudio defaults to 0 here, unlike the detail table, where it defaults to 1.
		db.execSQL("create table IF NOT EXISTS downloadDetailList(articleId INTEGER PRIMARY KEY , title VARCHAR , brief VARCHAR , time INTEGER default 0 , bookId INTEGER default 0 , userId INTEGER default -1 , imageUrlMD5NameList VARCHAR , isDownloadAudio INTEGER default 0  , audio VARCHAR  , isVip INTEGER default 0  , vipEndDay INTEGER default 0  , articleType INTEGER default -1 );");

		// Same pattern as readRecode: snapshot the live columns, then add each listed newer column
		// that is absent.
		ArrayList<String> keyList = getColumnNames(db, "downloadDetailList");
		if (keyList != null) {
			if (!keyList.contains("isDownloadAudio")) {
				String sql = buildAddColumnSql("downloadDetailList", "isDownloadAudio INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("audio")) {
				String sql = buildAddColumnSql("downloadDetailList", "audio VARCHAR ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("isVip")) {
				String sql = buildAddColumnSql("downloadDetailList", "isVip INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("vipEndDay")) {
				String sql = buildAddColumnSql("downloadDetailList", "vipEndDay INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("articleType")) {
				String sql = buildAddColumnSql("downloadDetailList", "articleType INTEGER default -1 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
		}
	}

	/************************ seriesDownloadInfoTable table *****************************/
	public static void createSeriesDownloadInfoTable(SQLiteDatabase db, int version) {
		// bookId is the primary key. downLoadTime is declared with no default, unlike the other
		// integer columns here.
		db.execSQL("create table IF NOT EXISTS seriesDownloadInfoTable(bookId INTEGER PRIMARY KEY , userId INTEGER default 0 , downLoadStatus INTEGER default 0 , title VARCHAR , brief VARCHAR , head VARCHAR  , downLoadTime INTEGER );");

		ArrayList<String> keyList = getColumnNames(db, "seriesDownloadInfoTable");
		if (keyList != null) {
			if (!keyList.contains("head")) {
				String sql = buildAddColumnSql("seriesDownloadInfoTable", "head VARCHAR ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("downLoadTime")) {
				// Without a default clause, rows that exist when this column is added read NULL in
				// downLoadTime, not 0.
				String sql = buildAddColumnSql("seriesDownloadInfoTable", "downLoadTime INTEGER ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
		}
	}

	/************************ searchInfoTable table *****************************/
	public static void createSearchInfoTable(SQLiteDatabase db, int version) {
		// objectKey, a text value, is the primary key, so one row is kept per key. The column list
		// is fixed: the call below reads the columns, and no ALTER step follows.
		db.execSQL("create table IF NOT EXISTS searchInfoTable(objectKey VARCHAR PRIMARY KEY, objectType INTEGER default 0 , objectId INTEGER default 0 , objectName VARCHAR , objectSign VARCHAR , objectUrl VARCHAR , tag VARCHAR , pinyin VARCHAR , FirstSpell VARCHAR );");

		getColumnNames(db, "searchInfoTable");
	}

	/************************ myDraft table *****************************/
	public static void createMyDraftTable(SQLiteDatabase db, int version) {
		// Several myDraft columns default to -1 (articleType, subId, categoryId, activityTagId,
		// activityWaId), the rest to 0. An ALTER step below adds each such column with the same
		// default, so old and new rows agree.
		db.execSQL("create table IF NOT EXISTS myDraft(id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR(250) , articleContent VARCHAR , addTime INTEGER default 0, articleid INTEGER default 0, brief VARCHAR(250) , lastUpdateTime INTEGER default 0, userId INTEGER default 0, username VARCHAR(48) , status INTEGER default 0, useridself INTEGER default 0, v INTEGER default 0  , cv INTEGER default 0  , rcmdFlag INTEGER default 0  , isVip INTEGER default 0  , endTime INTEGER default 0  , articleType INTEGER default -1  , subId INTEGER default -1  , subName VARCHAR  , tags VARCHAR  , categoryName VARCHAR  , categoryId INTEGER default -1  , activityName VARCHAR  , activityTagId INTEGER default -1  , activityWaId INTEGER default -1  , coverInfo VARCHAR  , coverLink VARCHAR );");
		// The snapshot is read once and shared by both the inline checks and the
		// addColumnIfMissing calls below.
		ArrayList<String> keyList = getColumnNames(db, "myDraft");
		if (keyList != null) {
			if (!keyList.contains("v")) {
				String sql = buildAddColumnSql("myDraft", "v INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("cv")) {
				String sql = buildAddColumnSql("myDraft", "cv INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("rcmdFlag")) {
				String sql = buildAddColumnSql("myDraft", "rcmdFlag INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("isVip")) {
				String sql = buildAddColumnSql("myDraft", "isVip INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("endTime")) {
				String sql = buildAddColumnSql("myDraft", "endTime INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			if (!keyList.contains("articleType")) {
				String sql = buildAddColumnSql("myDraft", "articleType INTEGER default -1 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
			// activityWaId is added before activityTagId, the reverse of the CREATE order. Every
			// ALTER appends at the end of the table, so on upgraded tables column positions differ
			// from fresh ones.
			addColumnIfMissing(db, "myDraft", keyList, "subId", "subId INTEGER default -1 ");
			addColumnIfMissing(db, "myDraft", keyList, "subName", "subName VARCHAR ");
			addColumnIfMissing(db, "myDraft", keyList, "tags", "tags VARCHAR ");
			addColumnIfMissing(db, "myDraft", keyList, "categoryName", "categoryName VARCHAR ");
			addColumnIfMissing(db, "myDraft", keyList, "categoryId", "categoryId INTEGER default -1 ");
			addColumnIfMissing(db, "myDraft", keyList, "activityName", "activityName VARCHAR ");
			addColumnIfMissing(db, "myDraft", keyList, "activityWaId", "activityWaId INTEGER default -1 ");
			addColumnIfMissing(db, "myDraft", keyList, "activityTagId", "activityTagId INTEGER default -1 ");
			addColumnIfMissing(db, "myDraft", keyList, "coverInfo", "coverInfo VARCHAR ");
			addColumnIfMissing(db, "myDraft", keyList, "coverLink", "coverLink VARCHAR ");
		}
	}

	/************************ attentionUserInfot table *****************************/
	public static void createAttentionUserInfoTable(SQLiteDatabase db, int version) {
		// Keyed by userId, one row per user. vip was added after the other columns and is patched
		// below with the same default of 0.
		db.execSQL("create table IF NOT EXISTS attentionUserInfot(userId INTEGER PRIMARY KEY, head VARCHAR , nickName VARCHAR , signature VARCHAR , authorType INTEGER default 0 , followStatus INTEGER default 0 , tag VARCHAR , pinyin VARCHAR , FirstSpell VARCHAR  , vip INTEGER default 0 );");

		ArrayList<String> keyList = getColumnNames(db, "attentionUserInfot");
		if (keyList != null) {
			// Old rows get vip 0 once the column is added, because SQLite fills existing rows with
			// the default.
			if (!keyList.contains("vip")) {
				String sql = buildAddColumnSql("attentionUserInfot", "vip INTEGER default 0 ");
				if (!CommonUtils.isEmpty(sql))
					db.execSQL(sql);
			}
		}
	}

	public static ArrayList<String> getColumnNames(SQLiteDatabase db, String table) {
		String sql = "PRAGMA table_info('" + table + "');";
		ArrayList<String> columnNameList = new ArrayList<String>();
		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			c.getColumnNames();
			c.getColumnCount();
			while (c.moveToNext()) {
				String columnName = c.getString(c.getColumnIndex("name"));
				if (!CommonUtils.isEmpty(columnName))
					columnNameList.add(columnName);
			}
			// The cursor is closed only after the loop has read every row.
			c.close();
		}
		return columnNameList;
	}

	/**
	 * Returns an empty string, not null, when either argument is empty; callers test the result
	 * with CommonUtils.isEmpty before running it. The definition goes into the statement exactly
	 * as given, so it must be a complete SQLite column definition: name, type and an optional
	 * default.
	 */
	public static String buildAddColumnSql(String table, String defination) {
		if (CommonUtils.isEmpty(table) || CommonUtils.isEmpty(defination))
			return "";
		// For ("myDraft", "subId INTEGER default -1 ") this gives "alter table myDraft add subId
		// INTEGER default -1 ;". The trailing space in the definition stays in the statement, and
		// SQLite ignores it.
		String sql = "alter table " + table + " add " + defination + ";";
		return sql;
	}

}
