package com.talbezo.tanke.bean;

/**
 * One item of the copyright news list: its title, the author's name and avatar, its like count,
 * and href, the address the item opens.
 */
public class CopyrightNewsModel {

    private String href;
    private String title;
    private String userName;
    private String avatarUrl;
    private String likeCount;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
