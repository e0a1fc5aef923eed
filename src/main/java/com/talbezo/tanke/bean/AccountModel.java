package com.talbezo.tanke.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * An account that signed in on this device: AppPrefs keeps the list for the account switcher and
 * the "last login" hint. The server's login history (LoginApi) gives the same fields.
 */
public class AccountModel {
    private int userId;
    private String userName = "";
    private String headImg = "";
    private String phoneNumber = "";
    private String passwd = "";
    /** How the account signs in: 0 phone/password, otherwise the third-party platform. */
    private int platform;
    private boolean vip;
    /** The account that is signed in now. */
    private boolean current;

    public AccountModel() {
    }

    /**
     * From one entry of the server's loginHistories.
     */
    public AccountModel(JSONObject json) {
        if (json == null) {
            return;
        }
        userId = json.getIntValue("userId");
        userName = text(json, "nickname");
        headImg = text(json, "head");
        phoneNumber = text(json, "mobilePhone");
        passwd = text(json, "pwd");
        platform = json.getIntValue("platform");
        vip = json.getIntValue("vip") == 1;
    }

    private static String text(JSONObject json, String key) {
        String value = json.getString(key);
        return value == null ? "" : value;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    @Override
    public String toString() {
        return "AccountModel{userId=" + userId + ", userName=" + userName + ", platform=" + platform
            + ", vip=" + vip + ", current=" + current + "}";
    }
}
