/*
 * Opens a SQLite database file with one channel table that stores channel fields as text plus an
 * integer local order. SQLiteOpenHelper runs onCreate on first open and onUpgrade when DB_VERSION
 * is higher than the stored version. Both run the same create-if-not-exists statement, so an
 * upgrade keeps the existing table and its rows as they are.
 */
package app.channel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChannelDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older database
     * file is opened.
     */
    public static final int DB_VERSION = 222;
    public static final String DB_NAME = "databasechannel.db";

    /* 表名 */
    public static final String TABLE_CHANNEL = "channel";

    /* 列名，column name */
    public static final String COL_CATEGORY_ID = "categoryId";
    public static final String COL_CATEGORY_NAME = "categoryName";
    public static final String COL_METHOD = "method";
    public static final String COL_ORDER_NUM = "orderNum";
    public static final String COL_EDITABLE = "editable";
    public static final String COL_ENABLE = "enable";
    public static final String COL_AVAILABLE = "available";
    public static final String COL_RECOMMENDED = "recommended";
    public static final String COL_ORDER_LOCAL = "orderLocal";

    // Database creation sql statement
    public String createTableSql = "create table if not exists " + TABLE_CHANNEL
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ", " + COL_CATEGORY_ID + " TEXT "
            + ", " + COL_CATEGORY_NAME + " TEXT "
            + ", " + COL_METHOD + " TEXT "
            + ", " + COL_ORDER_NUM + " TEXT "
            + ", " + COL_EDITABLE + " TEXT "
            + ", " + COL_ENABLE + " TEXT "
            + ", " + COL_AVAILABLE + " TEXT "
            + ", " + COL_RECOMMENDED + " TEXT "
            + ", " + COL_ORDER_LOCAL + " INTEGER)";

    /**
     * Executing this deletes the channel table with all its rows.
     */
    public static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_CHANNEL;

    public Context context;

    /**
     * The database file is not opened here; SQLiteOpenHelper opens it on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public ChannelDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The create statement has "if not exists", so an already existing table is left with its
        // old columns and rows.
        sqLiteDatabase.execSQL(createTableSql);
    }
}
