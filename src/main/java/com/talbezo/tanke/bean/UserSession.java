package com.talbezo.tanke.bean;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppPrefs;

/**
 * The signed-in user as the pages need it: id, token, name, head and the counts shown on the
 * mine page. Read from the "userInfo" preferences that the login writes (LoginResultSaver); each
 * getInstance() reads them again, and save() writes the counts back.
 */
public class UserSession {
    public int userId;
    public String token = "";
    public int favoriteCount;
    public int followCount;
    public int fanCount;
    private String userName = "";
    private String headUrl = "";
    private int vip;

    public static UserSession getInstance() {
        UserSession session = new UserSession();
        session.load();
        return session;
    }

    public static UserSession current() {
        return getInstance();
    }

    private void load() {
        SharedPreferences prefs = AppPrefs.getNamedPrefs("userInfo");
        token = prefs.getString("userToken", "");
        userId = prefs.getInt("userId", 0);
        userName = prefs.getString("nickname", "");
        headUrl = prefs.getString("head", "");
        vip = prefs.getInt("vip", 0);
        favoriteCount = prefs.getInt("favoriteCount", 0);
        followCount = prefs.getInt("attentioncount", 0);
        fanCount = prefs.getInt("fanscount", 0);
    }

    public void save() {
        AppPrefs.getNamedPrefs("userInfo").edit()
            .putInt("favoriteCount", favoriteCount)
            .putInt("attentioncount", followCount)
            .putInt("fanscount", fanCount)
            .apply();
    }

    /** Signed in when a token is stored, as UserInfo.isLogin() decides. */
    public Boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserHead() {
        return headUrl;
    }

    public boolean isVip() {
        return vip > 0;
    }

    public boolean isNewUser() {
        return AppPrefs.isNewUser();
    }

    /** Author agreement state kept in "userMessageConfig"; -1 until the server told it. */
    public int getAgreementStatus() {
        return AppPrefs.getAppPrefs("userMessageConfig").getInt("agreementStatus", -1);
    }
}
