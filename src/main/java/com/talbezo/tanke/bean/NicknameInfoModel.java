/*
 * Holds nickname-modification data as a plain mutable bean: two text fields and three numbers,
 * read and written only through getters and setters, with no checks between them.
 */
package com.talbezo.tanke.bean;

public class NicknameInfoModel {

    /**
     * modifyInterval is an int and modifyTime a long, and nothing here relates or converts them.
     * Any comparison between the two is left to callers.
     */
    private int modifyInterval;
    private int modifyStatus;
    private long modifyTime;
    private String modifyTips;
    private String tips;
    public int getModifyInterval() {
        return modifyInterval;
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getModifyTips() {
        return modifyTips;
    }

    public String getTips() {
        return tips;
    }

    public void setModifyInterval(int modifyInterval) {
        this.modifyInterval = modifyInterval;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyTips(String modifyTips) {
        this.modifyTips = modifyTips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
