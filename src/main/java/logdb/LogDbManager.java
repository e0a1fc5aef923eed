/*
 * Single shared access point to the log database: init opens the database and creates the LogDao,
 * then insert and isStored pass calls to that DAO while holding the instance lock.
 */
package logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dao.LogDao;

import logging.ErrorLogger;

import app.timing.TimedText;

public class LogDbManager {

    public SQLiteDatabase database;

    public LogDao store;

    public static volatile LogDbManager instance;

    /**
     * Double-checked locking; the volatile field makes the built instance visible to threads that
     * skip the lock.
     */
    public static LogDbManager getInstance() {
        if (instance == null) {
            synchronized (LogDbManager.class) {
                if (instance == null) {
                    instance = new LogDbManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        try {
            database = new LogDbHelper(context).getWritableDatabase();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        // The DAO is created even when opening fails, and database then keeps its earlier value,
        // which is null on the first init.
        store = new LogDao();
    }

    public synchronized void insert(TimedText log) {
        if (store != null) store.insert(database, log);
    }

    /**
     * Returns false before init has run.
     */
    public synchronized boolean isStored(String md5) {
        if (store != null) return store.exists(database, md5);
        return false;
    }
}
