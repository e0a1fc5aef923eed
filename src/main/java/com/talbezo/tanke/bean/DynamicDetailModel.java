/*
 * Plain Serializable holder for one posted entry's detail: ids, post and update times, status, a
 * single pics string and text content. Each has a getter and setter with no validation or
 * conversion.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;

/**
 * Desc: 动态详情数据模型
 */
public class DynamicDetailModel implements Serializable {
    /**
     * Java serialization derives this class's version id from its declared members, so changing
     * the field list breaks loading of copies serialized before the change.
     */
    private int userTrendId;
    private int cutId;
    private long postTime;
    private long updateTime;
    private int status;
    /**
     * Kept as one String, and no splitting into separate images happens in this class.
     */
    private String pics;
    private String content;
    private int postUserId;
    public int getUserTrendId() {
        return userTrendId;
    }

    public void setUserTrendId(int userTrendId) {
        this.userTrendId = userTrendId;
    }

    public int getCutId() {
        return cutId;
    }

    public void setCutId(int cutId) {
        this.cutId = cutId;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(int postUserId) {
        this.postUserId = postUserId;
    }
}
