/*
 * Holds one recommended author's id, nickname, description, like and fan counts, head value and
 * follow state, filled either through setters or from a fastjson JSONObject. The description is
 * kept in two forms. setDescribe stores the given text and, when
 * TankeApplication.isTraditionalLanguage is set, also a converted copy. getDescribe picks between
 * the two by the same flag at read time.
 */
package com.valdazo.tanke.ui.mainpage;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;
import app.util.StringUtils;

public class RecomendAuthorModel {

    private int userId;
    private String nickName;
    private String describe = "";
    private String describeT = "";
    private String likeCount;
    private String fansCount;
    private String head;

    private boolean hasAttention = false;

    public RecomendAuthorModel() {

    }

    public RecomendAuthorModel(JSONObject json) {
        // Only keys present in the JSON are copied, and absent ones keep their defaults, such as
        // the empty describe. Any exception, including one from a null json, is printed and stops
        // parsing, leaving the fields already set in place.
        try {
            if (json.containsKey("userId"))
                setUserId(json.getIntValue("userId"));
            if (json.containsKey("nickName"))
                setNickName(StringUtils.getStringOrEmpty(json, "nickName"));
            if (json.containsKey("describe"))
                setDescribe(StringUtils.getStringOrEmpty(json, "describe"));
            if (json.containsKey("likeCount"))
                setLikeCount(StringUtils.getStringOrEmpty(json, "likeCount"));
            if (json.containsKey("fansCount"))
                setFansCount(StringUtils.getStringOrEmpty(json, "fansCount"));
            if (json.containsKey("head"))
                setHead(StringUtils.getStringOrEmpty(json, "head"));

            // Follow state is never read from the JSON; it always starts false.
            hasAttention = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * If the flag was off when setDescribe ran but is on now, this returns describeT as it stood
     * before, for example its initial empty value.
     */
    public String getDescribe() {
        return TankeApplication.isTraditionalLanguage ? describeT : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
        if (TankeApplication.isTraditionalLanguage) {
            describeT = ChineseUtils.toTraditional(describe);
        }
    }

}
