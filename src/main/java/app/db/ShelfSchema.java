/*
 * Names the shelf table and its columns, and holds the SQL that creates and drops it. In that
 * table, name is the primary key, most integer columns default to -1, hasReadCount defaults to 0,
 * and text columns default to empty. The column constants must stay spelled exactly as they appear
 * in createTableSql.
 */
package app.db;

import org.jetbrains.annotations.NotNull;

public final class ShelfSchema {
    @NotNull public static final String tableName = "ShelfTable";
    /**
     * id is not the key and may repeat; two rows with the same name conflict instead.
     */
    @NotNull public static final String colId = "id";
    @NotNull public static final String colName = "name";
    @NotNull public static final String colType = "type";
    @NotNull public static final String colIsSub = "isSub";
    @NotNull public static final String colLastReadId = "lastReadId";
    @NotNull public static final String colLastReadTime = "lastReadTime";
    @NotNull public static final String colLastReadTitle = "lastReadTitle";
    @NotNull public static final String colFirstArticleTitle = "firstArticleTitle";
    @NotNull public static final String colFirstArticleId = "firstArticleId";
    @NotNull public static final String colCreateTime = "createTime";
    @NotNull public static final String colCoverLink = "coverLink";
    @NotNull public static final String colHasShowNotice = "hasShowNotice";
    @NotNull public static final String colHasReadCount = "hasReadCount";
    @NotNull public static final String colHasShowSeriesNotice = "hasShowSeriesNotice";
    @NotNull public static final String colHasReadChapterId = "hasReadChapterId";
    @NotNull public static final String colHasReadSubjectId = "hasReadSubjectId";

    /**
     * IF NOT EXISTS leaves an existing table untouched, so a changed column list only takes effect
     * after dropTableSql runs and the table is created again.
     */
    @NotNull public static final String createTableSql = "create table IF NOT EXISTS ShelfTable (id INTEGER default -1 , name VARCHAR PRIMARY KEY , type INTEGER default -1 , isSub INTEGER default -1 , lastReadId INTEGER default -1 , lastReadTime INTEGER default -1 , lastReadTitle VARCHAR default '' , firstArticleTitle VARCHAR default '' , firstArticleId INTEGER default -1 , createTime INTEGER default -1 , coverLink VARCHAR default '', hasShowNotice INTEGER default -1, hasShowSeriesNotice INTEGER default -1, hasReadCount INTEGER default 0 , hasReadChapterId VARCHAR default '', hasReadSubjectId VARCHAR default '' );";
    @NotNull public static final String dropTableSql = "DROP TABLE IF EXISTS ShelfTable";

    /**
     * Every member is static, so this shared instance holds no state of its own.
     */
    @NotNull
    public static final ShelfSchema INSTANCE = new ShelfSchema();
}
