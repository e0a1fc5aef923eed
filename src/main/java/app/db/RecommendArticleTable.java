/*
 * Gives five table names that share one set of column names, and five integer type codes from 0 to
 * 4; nothing here sets column types or pairs a code with a table.
 */
package app.db;

/**
 * 推荐文章表
 */
public class RecommendArticleTable {
    public static final String TABLE_NAME = "recommend_article";
    public static final String ONLY_TABLE_NAME = "recommend_article_only";
    public static final String AUDIO_TABLE_NAME = "recommend_article_audio";
    public static final String VIP_TABLE_NAME = "recommend_article_vip";
    public static final String LIKED_TABLE_NAME = "recommend_artic_liked";

    public static final String COLUMN_ARTICLE_ID = "articleid";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_RECOMMEND_ARTICLE = "recommendArticle"; //推荐的文章
    public static final String COLUMN_CATEGORY_ID = "categoryId"; //文章分类ID
    public static final String COLUMN_RCMD_ID = "rcmdId"; //推荐ID


    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;
    public static final int TYPE_FIFTH = 4;
}
