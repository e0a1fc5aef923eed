/*
 * Holds one user entry from the ticket list reply, filled field by field from a fastjson object. A
 * missing key leaves its field at the Java default (0 or null), and a null object leaves every
 * field at its default. TicketListApi builds one model per array element, and the list activity
 * copies the fields into UserInfoDataModel.
 */
package com.valdazo.tanke.ui.detailpage1.vip.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TicketUserModel implements Serializable{
    public int articleId;
    public int authorType;
    public int userId;
    public String head;
    public String nickName;
    public long useTime;
    /**
     * Raw follow value, which the list activity maps through FollowStatus.fromValue.
     */
    public int follow;
    public int vip;

    public TicketUserModel() {

    }

    /**
     * The containsKey checks keep defaults for absent keys; fastjson's getIntValue and
     * getLongValue turn a present but null value into 0.
     */
    public TicketUserModel(JSONObject jsonObject) {
        if (jsonObject != null) {

            if (jsonObject.containsKey("articleId")) {
                this.articleId = jsonObject.getIntValue("articleId");
            }
            if (jsonObject.containsKey("authorType")) {
                this.authorType = jsonObject.getIntValue("authorType");
            }
            if (jsonObject.containsKey("userId")) {
                this.userId = jsonObject.getIntValue("userId");
            }
            if (jsonObject.containsKey("head")) {
                this.head = jsonObject.getString("head");
            }
            if (jsonObject.containsKey("nickName")) {
                this.nickName = jsonObject.getString("nickName");
            }
            if (jsonObject.containsKey("useTime")) {
                this.useTime = jsonObject.getLongValue("useTime");
            }
            if (jsonObject.containsKey("follow")) {
                this.follow = jsonObject.getIntValue("follow");
            }
            if (jsonObject.containsKey("vip")) {
                this.vip = jsonObject.getIntValue("vip");
            }
        }
    }

}
