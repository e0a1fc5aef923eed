/*
 * Holds one notice as a plain mutable bean. Its top-level fields give the title, button type and
 * URL, status, version, platform and user type, and functionList carries the entries as
 * NewFunctionModel objects. There is no logic: each field is read and written only through its
 * getter and setter. Unlike MustReadModel, neither class here implements Serializable.
 */
package com.talbezo.tanke.bean;

import java.util.List;

public class NewFunctionNoticeModel {

    private int btnType;
    private String btnUrl;
    /**
     * Kept as a raw long with no conversion; the code gives it no unit or time zone.
     */
    private long createTime;
    /**
     * The notice's fnId and each entry's fnId are separate fields. Nothing here checks that they
     * match or copies one into the other.
     */
    private int fnId;
    /**
     * Null until setFunctionList is called. getFunctionList returns the stored list itself, so
     * changes made by callers reach this notice.
     */
    private List<NewFunctionModel> functionList;
    private int platformType;
    private int status;
    private String title;
    private int userType;
    private int version;

    /**
     * Static nested, so entries hold no reference to an enclosing notice and can be created on
     * their own.
     */
    public static class NewFunctionModel {

        private int fid;
        private int fnId;
        private String functionBrief;
        private String functionName;
        private String functionUrl;

        public int getFid() {
            return fid;
        }

        public int getFnId() {
            return fnId;
        }

        public String getFunctionBrief() {
            return functionBrief;
        }

        public String getFunctionName() {
            return functionName;
        }

        public String getFunctionUrl() {
            return functionUrl;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setFnId(int fnId) {
            this.fnId = fnId;
        }

        public void setFunctionBrief(String functionBrief) {
            this.functionBrief = functionBrief;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public void setFunctionUrl(String functionUrl) {
            this.functionUrl = functionUrl;
        }
    }

    public int getBtnType() {
        return btnType;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFnId() {
        return fnId;
    }

    public List<NewFunctionModel> getFunctionList() {
        return functionList;
    }

    public int getPlatformType() {
        return platformType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUserType() {
        return userType;
    }

    public int getVersion() {
        return version;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFnId(int fnId) {
        this.fnId = fnId;
    }

    public void setFunctionList(List<NewFunctionModel> functionList) {
        this.functionList = functionList;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
