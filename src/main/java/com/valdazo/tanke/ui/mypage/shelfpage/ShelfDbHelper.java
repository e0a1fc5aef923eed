/*
 * Keeps one shelf record per name in the SQLite table ShelfTable inside shelf_info.db, at schema
 * version 4. Reads go through readModel and the column getters, which fill a ShelfModel from the
 * current cursor row. Writes go through toContentValues and saveModel, which insert or update by
 * name in a transaction and then read the row back. unsubscribe and getSubscribed work on the
 * isSub flag, where 1 marks a subscribed entry. onCreate and onUpgrade run the same create
 * statement, and onUpgrade then adds any of five columns an older table lacks.
 */
package com.valdazo.tanke.ui.mypage.shelfpage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;
import java.util.List;

import app.database.migration.TableMigrations;
import app.util.CommonUtils;
import app.util.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

public final class ShelfDbHelper extends SQLiteOpenHelper {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Built when the class loads; setInstance can replace it, and Companion.getInstance builds a
     * new one if it has been set to null.
     */
    @Nullable
    public static ShelfDbHelper instance = new ShelfDbHelper();

    /**
     * Does nothing for a null name or for a name with no subscribed row. Otherwise it sets the
     * flag to 0 and writes it back. toContentValues keeps isSub whenever it is 0 or more, so the 0
     * is stored. Any exception, including one thrown from saveModel, is printed and swallowed
     * here.
     */
    public final void unsubscribe(@Nullable String name) {
        if (name == null) {
            return;
        }

        try {
            ShelfModel find = findSubscribedByName(name);
            if (find != null) {
                find.setSub(0);
                saveModel(find);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the row the cursor is already on and never moves it, so callers must position it
     * first. A column missing from the result gives -1 for numbers or "" for text.
     */
    public final ShelfModel readModel(Cursor rawQuery) {
        ShelfModel modelResult = new ShelfModel();
        modelResult.setId(getIntColumn(rawQuery, "id"));
        modelResult.setName(getStringColumn(rawQuery, "name"));
        modelResult.setType(getIntColumn(rawQuery, "type"));
        modelResult.setSub(getIntColumn(rawQuery, "isSub"));
        modelResult.setLastReadId(getIntColumn(rawQuery, "lastReadId"));
        modelResult.setLastReadTime(getLongColumn(rawQuery, "lastReadTime"));
        modelResult.setCreateTime(getLongColumn(rawQuery, "createTime"));
        modelResult.setLastReadTitle(getStringColumn(rawQuery, "lastReadTitle"));
        modelResult.setFirstArticleTitle(getStringColumn(rawQuery, "firstArticleTitle"));
        modelResult.setFirstArticleId(getIntColumn(rawQuery, "firstArticleId"));
        modelResult.setCoverLink(getStringColumn(rawQuery, "coverLink"));
        modelResult.setHasShowNotice(getIntColumn(rawQuery, "hasShowNotice"));
        modelResult.setHasReadCount(getIntColumn(rawQuery, "hasReadCount"));
        modelResult.setHasShowSeriesNotice(getIntColumn(rawQuery, "hasShowSeriesNotice"));
        modelResult.setHasReadChapterId(getStringColumn(rawQuery, "hasReadChapterId"));
        modelResult.setHasReadSubjectId(getStringColumn(rawQuery, "hasReadSubjectId"));
        return modelResult;
    }

    @NotNull
    public final List<ShelfModel> getSubscribed() {
        // Starts as an empty mutable list. It is returned as is on failure, so rows read before an
        // exception stay in it.
        List<ShelfModel> results = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        try {
            // The selection takes only rows whose flag is exactly 1, so rows holding 0 or the
            // default -1 are left out.
            Cursor rawQuery = getReadableDatabase().query("ShelfTable", (String[]) null, "isSub = 1", (String[]) null, (String) null, (String) null, (String) null);
            if (rawQuery != null) {
                while (rawQuery.moveToNext()) {
                    results.add(readModel(rawQuery));
                }
                rawQuery.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Returns -1 when the cursor has no such column, which matches the -1 default most INTEGER
     * columns use in the table.
     */
    public final int getIntColumn(Cursor cursor, String column) {
        if (cursor.getColumnIndex(column) >= 0) {
            return cursor.getInt(cursor.getColumnIndex(column));
        }
        return -1;
    }

    public final long getLongColumn(Cursor cursor, String column) {
        if (cursor.getColumnIndex(column) >= 0) {
            return cursor.getLong(cursor.getColumnIndex(column));
        }
        return -1;
    }

    /**
     * Maps both a missing column and a stored SQL NULL to "", so callers never receive null text.
     */
    public final String getStringColumn(Cursor cursor, String column) {
        if (cursor.getColumnIndex(column) >= 0) {
            String value = cursor.getString(cursor.getColumnIndex(column));
            return value == null ? "" : value;
        }
        return "";
    }

    /**
     * A null name returns null without touching the database. name is the primary key, so at most
     * one row can match and only the first is read. Query errors also give null, so callers cannot
     * tell a failure from an absent row.
     */
    @Nullable
    public final ShelfModel findByName(@Nullable String name) {
        ShelfModel modelResult = null;
        if (name == null) {
            return null;
        }
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM ShelfTable WHERE name=?", new String[]{name});
            if (rawQuery != null) {
                modelResult = rawQuery.moveToFirst() ? readModel(rawQuery) : null;
                rawQuery.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelResult = null;
        }
        return modelResult;
    }

    /**
     * Same lookup as findByName with the added condition isSub = 1. A name that exists but is not
     * subscribed gives null.
     */
    public final ShelfModel findSubscribedByName(String name) {
        ShelfModel modelResult = null;
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM ShelfTable WHERE name=? AND isSub = 1", new String[]{name});
            if (rawQuery != null) {
                modelResult = rawQuery.moveToFirst() ? readModel(rawQuery) : null;
                rawQuery.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            modelResult = null;
        }

        return modelResult;
    }

    /**
     * Puts only values that count as set, so an update leaves the other columns unchanged and an
     * insert falls back to the table defaults. Numbers must be above 0 and text must be non-empty,
     * except isSub, which only needs to be 0 or more. For example, a model with name "a", isSub 0
     * and every other field at -1 or "" yields just {name: "a", isSub: 0}. Because of this, saving
     * cannot reset a stored number to 0 or a stored text to "".
     */
    public final ContentValues toContentValues(ShelfModel shelfModel) {
        ContentValues contentValues = new ContentValues();
        if (shelfModel.getId() > 0) {
            contentValues.put("id", shelfModel.getId());
        }
        if (!StringUtils.isEmpty(shelfModel.getName())) {
            contentValues.put("name", shelfModel.getName());
        }
        if (shelfModel.getType() > 0) {
            contentValues.put("type", shelfModel.getType());
        }
        if (shelfModel.isSub() >= 0) {
            contentValues.put("isSub", shelfModel.isSub());
        }
        if (shelfModel.getLastReadId() > 0) {
            contentValues.put("lastReadId", shelfModel.getLastReadId());
        }
        if (shelfModel.getLastReadTime() > 0) {
            contentValues.put("lastReadTime", shelfModel.getLastReadTime());
        }
        if (shelfModel.getCreateTime() > 0) {
            contentValues.put("createTime", shelfModel.getCreateTime());
        }
        if (shelfModel.getFirstArticleId() > 0) {
            contentValues.put("firstArticleId", shelfModel.getFirstArticleId());
        }
        // lastReadTitle is the only text field checked for null before its length is read.
        if (shelfModel.getLastReadTitle() != null && shelfModel.getLastReadTitle().length() > 0) {
            contentValues.put("lastReadTitle", shelfModel.getLastReadTitle());
        }
        if (shelfModel.getFirstArticleTitle().length() > 0) {
            contentValues.put("firstArticleTitle", shelfModel.getFirstArticleTitle());
        }
        if (shelfModel.getCoverLink().length() > 0) {
            contentValues.put("coverLink", shelfModel.getCoverLink());
        }
        if (shelfModel.getHasShowNotice() > 0) {
            contentValues.put("hasShowNotice", shelfModel.getHasShowNotice());
        }
        if (shelfModel.getHasReadCount() > 0) {
            contentValues.put("hasReadCount", shelfModel.getHasReadCount());
        }
        if (shelfModel.getHasShowSeriesNotice() > 0) {
            contentValues.put("hasShowSeriesNotice", shelfModel.getHasShowSeriesNotice());
        }
        if (shelfModel.getHasReadChapterId().length() > 0) {
            contentValues.put("hasReadChapterId", shelfModel.getHasReadChapterId());
        }
        if (shelfModel.getHasReadSubjectId().length() > 0) {
            contentValues.put("hasReadSubjectId", shelfModel.getHasReadSubjectId());
        }
        return contentValues;
    }

    @NotNull
    public final ShelfModel saveModel(@Nullable ShelfModel model) {
        if (model != null && !StringUtils.isEmpty(model.getName())) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues contentValues = toContentValues(model);
                // Whether to insert or update depends on whether a row with this name already
                // exists. The update matches on name, so a row id in the values does not select
                // the row.
                if (findByName(model.getName()) == null) {
                    db.insert("ShelfTable", null, contentValues);
                } else {
                    db.update("ShelfTable", contentValues, "name=?", new String[]{model.getName()});
                }
                // Marked successful only if insert or update returned without throwing.
                // endTransaction in the finally block then commits, or rolls back after an
                // exception, which still propagates to the caller.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Read back after the commit so the result holds the merged row, including defaults
            // and untouched columns. If the row cannot be read, an empty model is returned.
            ShelfModel find = findByName(model.getName());
            return find == null ? new ShelfModel() : find;
        }

        return new ShelfModel();
    }

    @Override
    public void onCreate(@Nullable SQLiteDatabase db) {
        if (db != null) {
            // Because name is the primary key there is at most one row per name. hasReadCount
            // defaults to 0, while the other integer columns default to -1.
            db.execSQL("create table IF NOT EXISTS ShelfTable (id INTEGER default -1 , name VARCHAR PRIMARY KEY " +
                    ", type INTEGER default -1 , isSub INTEGER default -1 , lastReadId INTEGER default -1 , " +
                    "lastReadTime INTEGER default -1 , lastReadTitle VARCHAR default '' " +
                    ", firstArticleTitle VARCHAR default '' , firstArticleId INTEGER default -1 " +
                    ", createTime INTEGER default -1 , coverLink VARCHAR default '', hasShowNotice INTEGER default -1, hasShowSeriesNotice INTEGER default -1, hasReadCount INTEGER default 0 " +
                    ", hasReadChapterId VARCHAR default '', hasReadSubjectId VARCHAR default '' " +
                    ");");
        }
    }

    @Override
    public void onUpgrade(@Nullable SQLiteDatabase db, int oldVersion, int addVersion) {
        // SQLiteOpenHelper calls this when the file's stored version is older than the 4 passed to
        // the constructor. Equal versions do nothing.
        if (oldVersion == addVersion) {
            //nothing
        } else {

            if (db != null) {
                // Creates the table first so an old file without it ends up with the full current
                // schema.
                db.execSQL("create table IF NOT EXISTS ShelfTable (id INTEGER default -1 , name VARCHAR PRIMARY KEY " +
                        ", type INTEGER default -1 , isSub INTEGER default -1 , lastReadId INTEGER default -1 , " +
                        "lastReadTime INTEGER default -1 , lastReadTitle VARCHAR default '' " +
                        ", firstArticleTitle VARCHAR default '' , firstArticleId INTEGER default -1 " +
                        ", createTime INTEGER default -1 , coverLink VARCHAR default '', hasShowNotice INTEGER default -1, hasShowSeriesNotice INTEGER default -1, hasReadCount INTEGER default 0 " +
                        ", hasReadChapterId VARCHAR default '', hasReadSubjectId VARCHAR default '' " +
                        ");");
            }

            // Column names are read once, after the create. A table created just above already has
            // every column, so nothing is added. If the list is null, the upgrade stops here.
            ArrayList<String> columnNames = TableMigrations.getColumnNames(db, "ShelfTable");
            if (columnNames == null) {
                return;
            }
            // Each later column is added only when it is absent, which lets the same steps run on
            // a table of any earlier version. An empty statement, or a null database, is skipped.
            if (!columnNames.contains("hasShowNotice")) {
                String sql = TableMigrations.buildAddColumnSql("ShelfTable", "hasShowNotice INTEGER default -1");
                if (!CommonUtils.isEmpty(sql) && db != null) {
                    db.execSQL(sql);
                }
            }
            if (!columnNames.contains("hasReadCount")) {
                String sql = TableMigrations.buildAddColumnSql("ShelfTable", "hasReadCount INTEGER default 0");
                if (!CommonUtils.isEmpty(sql) && db != null) {
                    db.execSQL(sql);
                }
            }

            if (!columnNames.contains("hasShowSeriesNotice")) {
                String sql = TableMigrations.buildAddColumnSql("ShelfTable", "hasShowSeriesNotice INTEGER default -1");
                if (!CommonUtils.isEmpty(sql) && db != null) {
                    db.execSQL(sql);
                }
            }
            if (!columnNames.contains("hasReadChapterId")) {
                String sql = TableMigrations.buildAddColumnSql("ShelfTable", "hasReadChapterId VARCHAR default ''");
                if (!CommonUtils.isEmpty(sql) && db != null) {
                    db.execSQL(sql);
                }
            }

            if (!columnNames.contains("hasReadSubjectId")) {
                String sql = TableMigrations.buildAddColumnSql("ShelfTable", "hasReadSubjectId VARCHAR default ''");
                if (!CommonUtils.isEmpty(sql) && db != null) {
                    db.execSQL(sql);
                }
            }

        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the shared helper and creates a new one only when the static field has been set
         * to null.
         */
        @NotNull
        public final ShelfDbHelper getInstance() {
            if (ShelfDbHelper.getInstance() == null) {
                ShelfDbHelper.setInstance(new ShelfDbHelper());
            }
            ShelfDbHelper helper = ShelfDbHelper.getInstance();

            return helper;
        }
    }

    public static final ShelfDbHelper getInstance() {
        return instance;
    }

    public static final void setInstance(ShelfDbHelper shelfDbHelper) {
        instance = shelfDbHelper;
    }

    public ShelfDbHelper() {
        // Uses the application instance as the Context, shelf_info.db as the file name, and
        // version 4, which decides when onUpgrade runs.
        super(TankeApplication.getInstance(), "shelf_info.db", null, 4);
    }
}
