package com.talbezo.tanke.bean;

import com.alibaba.fastjson.JSONObject;

import app.page.type.FollowStatus;

/**
 * A user in a list of users (who liked or reacted to an article, fans and followings, contacts
 * to mention): id, name, head image, signature and the follow status toward the current user.
 * The lists name the same values differently (id/userId, name/userName/nickName,
 * portrait/headUrl, description/signature); each pair holds the same value.
 */
public class ArticleLikeUser {

    public int id;
    public int userId;
    public String name;
    public String userName;
    public String nickName;
    public String portrait;
    public String headUrl;
    public String description;
    public String signature;
    private FollowStatus status = FollowStatus.None;

    public ArticleLikeUser() {
    }

    /**
     * Reads userId, nickName (or nickname, userName, name), head (or headUrl, portrait),
     * signature (or description) and followStatus (or status). A missing key leaves its field at
     * the default.
     */
    public ArticleLikeUser(JSONObject json) {
        if (json == null) {
            return;
        }
        setUserId(json.getIntValue("userId"));
        setNickName(firstString(json, "nickName", "nickname", "userName", "name"));
        setHeadUrl(firstString(json, "head", "headUrl", "portrait"));
        setSignature(firstString(json, "signature", "description"));
        if (json.containsKey("followStatus")) {
            setStatus(FollowStatus.fromValue(json.getIntValue("followStatus")));
        } else if (json.containsKey("status")) {
            setStatus(FollowStatus.fromValue(json.getIntValue("status")));
        }
    }

    private static String firstString(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = json.getString(key);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    public void setUserId(int userId) {
        this.userId = userId;
        this.id = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        this.name = nickName;
        this.userName = nickName;
    }

    public String getNickname() {
        return nickName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        this.portrait = headUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        this.description = signature;
    }

    public FollowStatus getStatus() {
        return status;
    }

    public void setStatus(FollowStatus status) {
        this.status = status;
    }
}
