/*
 * Mutable holder for one story's detail: id, title, brief, add time and a set of integer status
 * and permission codes. Each is read and written by a plain accessor that stores or returns the
 * value unchanged. Nothing here interprets the codes or checks them against each other.
 */
package com.talbezo.tanke.bean;

public class StoryDetailModel {

    private int articleId;
    private String title;
    private String brief;
    private int status;
    private int rcmdFlag;
    /**
     * A long with no unit fixed by this class; it reads as 0 when never set.
     */
    private long addTime;
    /**
     * canDel and canModify are ints, not booleans, so callers compare them against codes
     * themselves; unset values read as 0.
     */
    private int canDel;
    private int canModify;
    private int modifyStatus;
    private int advertStatus;

    public long getAddTime() {
        return addTime;
    }

    public int getAdvertStatus() {
        return advertStatus;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getBrief() {
        return brief;
    }

    public int getCanDel() {
        return canDel;
    }

    public int getCanModify() {
        return canModify;
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    public int getRcmdFlag() {
        return rcmdFlag;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAdvertStatus(int advertStatus) {
        this.advertStatus = advertStatus;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCanDel(int canDel) {
        this.canDel = canDel;
    }

    public void setCanModify(int canModify) {
        this.canModify = canModify;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setRcmdFlag(int rcmdFlag) {
        this.rcmdFlag = rcmdFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
