/*
 * Carries one article card: title, brief, counters, author head image and nickname, display-type
 * ints and a list of ImageAttach entries. Values go in through the setters and come back unchanged
 * from the getters; nothing is derived or validated. The class is not Serializable, unlike
 * VideoListItemModel, so it cannot go through Java serialization as it stands. List and Object
 * fields are stored by reference, so callers share them with whatever code passed them in.
 */
package com.talbezo.tanke.bean;

import java.util.List;

public class VipAreaClassicArticleModel {
    private int articleId;
    /**
     * ImageAttach entries are stored under the name attaches. The list may be null or empty; unlike
     * VideoListItemModel, nothing here picks out a first element.
     */
    private List<ImageAttach> attaches;
    private int audioStatus;
    private String brief;
    private int categoryId;
    private String categoryName;
    private int clickCount;
    private int collectCount;
    private int commentCount;
    /**
     * The author's head image as a String; it sits on the article itself, not in a nested user
     * object as it does in VideoListItemModel.
     */
    private String head;
    /**
     * Stored as a raw int with no range check; nothing here derives it from clickCount, likeCount
     * or the other counters.
     */
    private int heatDegree;
    private String homePageImage;
    private int isVip;
    private int likeCount;
    private String nickName;
    /**
     * This int and styleType are kept as given; nothing in this class picks a layout or branch
     * from them.
     */
    private int rcmdShowType;
    /**
     * Typed Object here, while the banner and video models keep rcmdSource as a String, so callers
     * must check its runtime type before treating it as text.
     */
    private Object rcmdSource;
    private int styleType;
    private String title;
    private int userId;
    private int wordCount;

    public int getArticleId() {
        return articleId;
    }

    public List<ImageAttach> getAttaches() {
        // Returns the stored list itself, or null if none was set; a change a caller makes to it
        // changes this model's list as well.
        return attaches;
    }

    public int getAudioStatus() {
        return audioStatus;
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

    public int getClickCount() {
        return clickCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getHead() {
        return head;
    }

    public int getHeatDegree() {
        return heatDegree;
    }

    public String getHomePageImage() {
        return homePageImage;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRcmdShowType() {
        return rcmdShowType;
    }

    public Object getRcmdSource() {
        // Returns the stored value with its declared type Object; it may be null or a value of any
        // type.
        return rcmdSource;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setAttaches(List<ImageAttach> attaches) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list are
        // seen through getAttaches.
        this.attaches = attaches;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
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

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeatDegree(int heatDegree) {
        this.heatDegree = heatDegree;
    }

    public void setHomePageImage(String homePageImage) {
        this.homePageImage = homePageImage;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRcmdShowType(int rcmdShowType) {
        this.rcmdShowType = rcmdShowType;
    }

    public void setRcmdSource(Object rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
