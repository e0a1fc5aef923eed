/*
 * Holds one video list entry: the article and video identifiers, text fields, counters, a list of
 * cover images and the author's profile in a nested UserDataBean. The object is filled and read
 * only through its setters and getters, and nothing here checks or converts the stored values. The
 * one derived value is getCoverUrl, which reads from the cover list. Because the class is
 * Serializable, a whole item, including its author data, can be written as one object graph and
 * read back later.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field must be serializable for writeObject to succeed. The nested
 * UserDataBean implements Serializable; the cover list and its ImageAttach entries must also be
 * serializable at runtime.
 */
public class VideoListItemModel implements Serializable {

    private int articleId;
    private int authorId;
    private String brief;
    private int categoryId;
    private String categoryName;
    private int clickCount;
    private int commentCount;
    /**
     * Ordered cover images; only the first entry is used by getCoverUrl, and the list may be null
     * or empty.
     */
    private List<ImageAttach> cover;
    private int duration;
    /**
     * Typed Object, so it holds whatever value was assigned, of any type; callers must check its
     * runtime type before use.
     */
    private Object effectTime;
    private String encode;
    private String finalizedTime;
    private int follow;
    private int likeCount;
    /**
     * Also typed Object, unlike finalizedTime, which is a String; nothing here turns either value
     * into a time.
     */
    private Object postTime;
    private int progress;
    private int reaction;
    private int size;
    private int status;
    private String title;
    /**
     * May be null if it was never set; getUserData then returns null, so callers reading author
     * fields must check it first.
     */
    private UserDataBean userData;
    private String videoId;
    private String videoTitle;
    private String rcmdSource; //推荐源

    public String getRcmdSource() {
        return rcmdSource;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ImageAttach> getCover() {
        // Returns the stored list itself, so a change a caller makes to it also changes what
        // getCoverUrl sees.
        return cover;
    }

    public void setCover(List<ImageAttach> cover) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // up in getCover and getCoverUrl.
        this.cover = cover;
    }

    /**
     * Returns the url of the first cover image, or null when there is none. For example, with
     * cover = [imgA, imgB] it returns imgA.getUrl(); with a null or empty list it returns null
     * without touching the list.
     */
    public String getCoverUrl() {
        // The null check must run first; calling isEmpty on a null list would throw.
        if (cover != null && !cover.isEmpty()) {
            return cover.get(0).getUrl();
        }
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Object getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(Object effectTime) {
        this.effectTime = effectTime;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public String getFinalizedTime() {
        return finalizedTime;
    }

    public void setFinalizedTime(String finalizedTime) {
        this.finalizedTime = finalizedTime;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public Object getPostTime() {
        return postTime;
    }

    public void setPostTime(Object postTime) {
        this.postTime = postTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getReaction() {
        return reaction;
    }

    public void setReaction(int reaction) {
        this.reaction = reaction;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * VideoListItemModel.
     */
    public static class UserDataBean implements Serializable {
        private int authorType;
        private String head;
        private int isAuthor;
        private int isVip;
        /**
         * The display name of the author; it may be null if the source left it out.
         */
        private String nickname;
        private int platformType;
        /**
         * Unlike the other numeric fields here, stored as a long, so a value beyond the int range
         * keeps all its digits.
         */
        private long regdate;
        /**
         * Stored separately from the enclosing item's authorId; nothing here ties the two values
         * together.
         */
        private int userId;

        public int getAuthorType() {
            return authorType;
        }

        public void setAuthorType(int authorType) {
            this.authorType = authorType;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPlatformType() {
            return platformType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public long getRegdate() {
            return regdate;
        }

        public void setRegdate(long regdate) {
            this.regdate = regdate;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
