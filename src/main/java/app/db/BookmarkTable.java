/*
 * Lists the bookmark table's name and seven column names as plain strings; this class sets no
 * column types, keys or defaults.
 */
package app.db;

public class BookmarkTable {

    public static final String TABLE_NAME = "bookmark";

    public static final String COLUMN_BOOK_MARK_ID = "bookMarkId";
    public static final String COLUMN_PREFIX = "prefix";
    public static final String COLUMN_ARTICLE_ID = "articleId";
    public static final String COLUMN_MARK = "mark";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_BOOK_ID = "bookId";
}
