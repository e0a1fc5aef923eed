/*
 * Plain holder for a patch record: its id, update URL, description, version string, platform type
 * and two time strings, read and written only through getters and setters.
 */
package com.talbezo.tanke.bean;

public class HotfixPatchModel {
    private int ahId;
    private String updateUrl;
    private String description;
    /**
     * The version is a plain string, and this class has no logic for ordering or comparing
     * versions.
     */
    private String version;
    private int platformType;
    /**
     * Both times are kept as raw strings, and nothing here parses or compares them.
     */
    private String publishTime;
    private String createTime;

    public int getAhId() {
        return ahId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setAhId(int ahId) {
        this.ahId = ahId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
