/*
 * Plain Serializable holder for one version entry of a draft: title, content, version ids, update
 * time, word count and owning article id. Each field is set and read through a getter and setter
 * with no checks or derived values.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;

/**
 * Desc: 草稿箱历史版本数据模型
 */
public class DraftHistoryListModel implements Serializable {
    /**
     * Java serialization derives this class's version id from its declared members. Adding,
     * removing or retyping fields therefore makes copies serialized earlier fail to load.
     */
    private String title;
    private String content;
    private int vid;
    private long updateTime;
    private int wordCount;
    private int versionTag;
    private int articleId;

    public int getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVersionTag() {
        return versionTag;
    }

    public int getVid() {
        return vid;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionTag(int versionTag) {
        this.versionTag = versionTag;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
