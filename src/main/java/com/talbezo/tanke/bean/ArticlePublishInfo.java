/*
 * Carries the data for publishing a work: author, category, title, topic, cover images, summary,
 * status, target activity, author's note and tags. It is a plain holder: each setter stores its
 * value as given, and no method derives one field from another. So attaches and attachesStr can
 * disagree unless the caller sets both, and the same goes for categoryId and categoryName.
 */
package com.talbezo.tanke.bean;

import java.util.List;

public class ArticlePublishInfo {

    private int userId;                                        //発布者のユーザID
    private int categoryId;                                    //所属するカテゴリーのID
    private String categoryName;                            //所属するカテゴリーの名前
    private String title;                                    //作品のタイトル
    private String subjectName;                                //所属するトピックの名前
    /**
     * setAttaches keeps the caller's list itself and getAttaches hands that same list back, so
     * later edits to the list show up here; it is null until set.
     */
    private List<ImageAttach> attaches;                        //表紙情報
    private String attachesStr;                                //表紙情報文字列
    private String brief;                                    //概要
    /**
     * status and inActivity are plain ints that read 0 when never set, so 0 cannot be told apart
     * from "not filled in" by this class alone.
     */
    private int status;                                        //ステータス
    private int inActivity;                                    //投稿先活動ID
    private String authorTells;                                //作者の話
    /**
     * Stored by reference like attaches, and null until setTags is called, so readers must handle
     * a null list.
     */
    private List<TopicDetailModel> tags;                    //タグリスト<List>
    /**
     * sId is an int that reads 0 when unset, while articleId is a String that reads null when
     * unset, so the two need different "missing" checks.
     */
    private int sId;                                        //トピックID
    private String articleId;                                //作品のID

    public String getArticleId() {
        return articleId;
    }

    public List<ImageAttach> getAttaches() {
        return attaches;
    }

    public String getAttachesStr() {
        return attachesStr;
    }

    public String getAuthorTells() {
        return authorTells;
    }

    public String getBrief() {
        return brief;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getInActivity() {
        return inActivity;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<TopicDetailModel> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public int getsId() {
        return sId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAttaches(List<ImageAttach> attaches) {
        this.attaches = attaches;
    }

    public void setAttachesStr(String attachesStr) {
        this.attachesStr = attachesStr;
    }

    public void setAuthorTells(String authorTells) {
        this.authorTells = authorTells;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setInActivity(int inActivity) {
        this.inActivity = inActivity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTags(List<TopicDetailModel> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }
}
