/*
 * Mutable bean for an author page: plain getters and setters over the author's id, name, two
 * reward figures and a list of ArticleInfo. No value is checked or copied.
 */
package model;


/**
 * A followed author's page (AttentionPageAuthorFgm): the author, the reward figures and a page of stories.
 */
public class AuthorInfo {

    private int userId;
    private String name;
    private int rewardCount;
    private int rewardTotal;
    /**
     * The list is stored and returned by reference, so changing the list that getArticleList
     * returns changes this page's list. It stays null until setArticleList is called.
     */
    private java.util.ArrayList<ArticleInfo> articleList;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(int rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public java.util.ArrayList<ArticleInfo> getArticleList() {
        return articleList;
    }

    public void setArticleList(java.util.ArrayList<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

}
