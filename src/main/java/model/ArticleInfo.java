/*
 * Mutable bean for one story: plain getters and setters over its id, title and two counts. Every
 * field keeps its Java default (0 or null) until its setter runs, and nothing is checked on the
 * way in.
 */
package model;


/**
 * A story on a followed author's page (AttentionPageAuthorFgm): its id, title and counts.
 */
public class ArticleInfo {

    private int articleId;
    private String title;
    /**
     * The counts are plain ints with no range check, so a negative value is stored and returned
     * unchanged.
     */
    private int reactionCount;
    private int commentCount;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public void setReactionCount(int reactionCount) {
        this.reactionCount = reactionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

}
