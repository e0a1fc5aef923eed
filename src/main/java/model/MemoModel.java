/*
 * Mutable bean for one subject-page story: getters and setters over its id, title, group key,
 * header flag and two counts, with no checks on any value.
 */
package model;


/**
 * A story on a followed subject's page (AttentionPageSubjectFgm): its group (the header shown over its first story) and counts.
 */
public class MemoModel {

    private int articleId;
    private String title;
    private String groupKey;
    /**
     * This flag is independent of groupKey, and nothing here derives one from the other. Whoever
     * fills the list must set it to true on the story that opens each group; it is false until
     * set.
     */
    private boolean showHeader;
    private int commentCount;
    /**
     * Like commentCount, this defaults to 0 and takes any int without a range check.
     */
    private int transitCount;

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

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTransitCount() {
        return transitCount;
    }

    public void setTransitCount(int transitCount) {
        this.transitCount = transitCount;
    }

}
