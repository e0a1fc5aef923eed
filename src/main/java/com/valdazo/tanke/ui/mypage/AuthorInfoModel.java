/*
 * Holds an author's profile as public fields with a getter and setter for each, plus three int
 * constants for the type field. Two getters stand in for null: getSignature returns an empty
 * string, and getTags creates an empty list and stores it in the field. Items added to that list
 * stay in the model. Every other accessor reads or writes its field directly.
 */
package com.valdazo.tanke.ui.mypage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AuthorInfoModel {

    /**
     * Candidate values for type; 0 is also what an int field holds when nothing has set it.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 官方
     */
    public static final int TYPE_ORG = 1;

    public static final int TYPE_VIP = 2;
    public int sex;
    /**
     * 认证信息
     */
    public boolean verified;
    /**
     * 作者级别
     */
    public int level;
    /**
     * 作者头像链接
     */
    public String avatar;
    /**
     * 作者封面
     */
    public String coverUrl;
    /**
     * 城市
     */
    public String location;
    /**
     * 主页
     */
    public String homepage;
    /**
     * 作者详细信息
     */
    public String description;
    /**
     * 作者签名
     */
    public String signature;
    /**
     * 作者名字
     */
    public String name;

    public boolean followed;
    /**
     * 向编辑推荐标签
     */
    public List<String> tags;

    /**
     * 标志：
     * 1：官方，2：机构，0：普通用户
     */
    public int type;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSignature() {
        // A null signature becomes an empty string, so callers can use the result without a null
        // check; the field itself stays null.
        return signature == null ? "" : signature;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getSex() {
        return sex;
    }

    public List<String> getTags() {
        // The first call on a null list stores a new ArrayList in the field, so later calls return
        // the same list and additions to it persist in the model; setTags(null) brings this back.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public int getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getHomepage() {
        return homepage;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface inputItemType {

    }
}
