/*
 * Opens the SQLite file npth_log.db at schema version 1 through a context wrapped in do__2, and
 * creates the log table through LogDao when the file is first made.
 */
package logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.plugin.do__2;

import dao.LogDao;

public class LogDbHelper extends SQLiteOpenHelper {


    public LogDbHelper(@Nullable Context context) {
        super(new do__2(context), "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        new LogDao().createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
