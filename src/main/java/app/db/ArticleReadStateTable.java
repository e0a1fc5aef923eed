/*
 * Holds the read-state table name, its article ID column and a default state value of 0.
 */
package app.db;

/**
 * 文章阅读状态表
 */
public class ArticleReadStateTable {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "article_read_state";

    /**
     * 文章ID
     */
    public static final String COLUMN_ARTICLE_ID = "articleid";

    public static final int STATE_DEFAULT = 0;
}
