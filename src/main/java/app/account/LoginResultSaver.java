/*
 * Copies a login JSON response into the "userInfo" preferences and into an AccountModel, then
 * registers that model as the current account and resets several per-user settings. All preference
 * writes go through one editor that is applied once, whether parsing finishes or throws. After a
 * complete parse it also rewrites the notification switches from the push code and, when asked,
 * clears feed caches on a background thread.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.UserInfo;

import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.StringUtils;

// Stores a login response into the "userInfo" preferences and registers the account
public class LoginResultSaver {
    public boolean success;

    public LoginResultSaver() {}

    /**
     * Every editor write below stays pending until apply(). An exception before that still applies
     * the writes made so far, and the account is still registered after the try.
     */
    public LoginResultSaver(JSONObject json, Context context, int platform, boolean preloadCache) {
        AppLog.info("tag5", "第三方登录信息  ");
        SharedPreferences.Editor editor = TankeApplication.instance().getSharedPreferences("userInfo", 0).edit();
        // Only the platform is set up front; the other fields are set as their keys are parsed, so
        // a parse that stops partway registers a partly filled model.
        AccountModel account = new AccountModel();
        account.setPlatform(platform);
        try {
            if (json.containsKey("accountInfo")) {
                JSONObject accountInfo = json.getJSONObject("accountInfo");
                // For each of weixin, qq and weibo, the flag and user name are written only when
                // that object has a "flag" key; otherwise values stored by an earlier login stay
                // in place.
                if (accountInfo.containsKey("weixin")) {
                    JSONObject wx = accountInfo.getJSONObject("weixin");
                    if (wx.containsKey("flag")) {
                        editor.putBoolean("weixin", wx.getBooleanValue("flag"));
                        editor.putString("weixinName", wx.getString("userName"));
                    }
                }
                if (accountInfo.containsKey("qq")) {
                    JSONObject qq = accountInfo.getJSONObject("qq");
                    if (qq.containsKey("flag")) {
                        editor.putBoolean("qq", qq.getBooleanValue("flag"));
                        editor.putString("qqName", qq.getString("userName"));
                    }
                }
                if (accountInfo.containsKey("weibo")) {
                    JSONObject wb = accountInfo.getJSONObject("weibo");
                    if (wb.containsKey("flag")) {
                        editor.putBoolean("weibo", wb.getBooleanValue("flag"));
                        editor.putString("weiboName", wb.getString("userName"));
                    }
                }
                if (accountInfo.containsKey("password")) {
                    editor.putBoolean("password", accountInfo.getBooleanValue("password"));
                }
            }
            // The token is stored even when the response has no "user" object.
            editor.putString("userToken", StringUtils.getStringOrEmpty(json, "token"));
            if (json.containsKey("user")) {
                JSONObject userObj = json.getJSONObject("user");
                // The event is reported only for a positive platform and a present userId; userId
                // 42 on platform 2 sends "/null,42,2".
                if (userObj.containsKey("userId") && platform > 0) {
                    Analytics.reportEvent("1155", "/null," + userObj.getInteger("userId") + "," + platform);
                }
                editor.putString("email", StringUtils.getStringOrEmpty(userObj, "email"));
                String phone = StringUtils.getStringOrEmpty(userObj, "mobilePhone");
                editor.putString("mobilePhone", phone);
                account.setPhoneNumber(phone);
                account.setUserId(userObj.getInteger("userId"));
                editor.putInt("userId", StringUtils.getIntOrZero(userObj, "userId"));
                editor.putInt("gender", StringUtils.getIntOrZero(userObj, "sex"));
                editor.putInt("articlecount", StringUtils.getIntOrZero(userObj, "articlecount"));
                editor.putInt("attentioncount", StringUtils.getIntOrZero(userObj, "attentioncount"));
                editor.putInt("fanscount", StringUtils.getIntOrZero(userObj, "fanscount"));
                editor.putInt("favoriteCount", StringUtils.getIntOrZero(userObj, "favoriteCount"));
                editor.putInt("likingCount", StringUtils.getIntOrZero(userObj, "likingCount"));
                editor.putInt("pushCode", StringUtils.getIntOrZero(userObj, "pushCode"));
                editor.putInt("isauthor", StringUtils.getIntOrZero(userObj, "isauthor"));
                editor.putInt("authorAgree", StringUtils.getIntOrZero(userObj, "authorAgree"));
                editor.putInt("authorType", StringUtils.getIntOrZero(userObj, "authorType"));
                editor.putLong("birthday", StringUtils.getLongOrZero(userObj, "birthday"));
                editor.putString("donationMask", StringUtils.getStringOrEmpty(userObj, "donationMask"));
                editor.putLong("registerDate", StringUtils.getLongOrZero(userObj, "regdate"));
                // 86400000 ms is 24 hours: a regdate two days old is below now minus one day, so
                // the new-user flag is cleared; a newer one leaves the flag as it was.
                if (StringUtils.getLongOrZero(userObj, "regdate") < System.currentTimeMillis() - 86400000) {
                    AppPrefs.setNewUser(false);
                }
                try {
                    // Bit 1 of the mask governs accepting and bit 2 giving: mask 2 keeps giving on
                    // and turns accepting off, mask 3 keeps both on, a negative value turns both
                    // off.
                    int donation = StringUtils.parseInt(userObj.getString("donationMask"));
                    if (donation >= 0) {
                        editor.putBoolean("isAcceptDonation", true);
                        editor.putBoolean("isGiveDonation", true);
                        if ((donation & 1) == 0) editor.putBoolean("isAcceptDonation", false);
                        if ((donation & 2) == 0) editor.putBoolean("isGiveDonation", false);
                    } else {
                        editor.putBoolean("isAcceptDonation", false);
                        editor.putBoolean("isGiveDonation", false);
                    }
                } catch (Exception e) {}
                String nickname = StringUtils.getStringOrEmpty(userObj, "nickname");
                editor.putString("nickname", nickname);
                account.setUserName(nickname);
                editor.putString("signature", StringUtils.getStringOrEmpty(userObj, "signature"));
                String head = StringUtils.getStringOrEmpty(userObj, "head");
                editor.putString("head", head);
                account.setHeadImg(head);
                editor.putString("deviceToken", StringUtils.getStringOrEmpty(userObj, "deviceToken"));
                editor.putString("pwd", StringUtils.getStringOrEmpty(userObj, "pwd"));
                editor.putString("imMask", StringUtils.getStringOrEmpty(userObj, "imMask"));
            }
            if (json.containsKey("userVipInfo")) {
                JSONObject vipInfo = json.getJSONObject("userVipInfo");
                // getJSONObject returns null when the key holds null, hence the extra check; only
                // vip == 1 marks the model as VIP.
                if (vipInfo != null) {
                    int vip = StringUtils.getIntOrZero(vipInfo, "vip");
                    editor.putInt("vip", vip);
                    account.setVip(vip == 1);
                    editor.putInt("ticketCount", StringUtils.getIntOrZero(vipInfo, "ticketCount"));
                    editor.putLong("vipEndDay", StringUtils.getLongOrZero(vipInfo, "endDay"));
                    editor.putLong("ticketEndDay", StringUtils.getLongOrZero(vipInfo, "ticketEndDay"));
                    editor.putInt("isMonthly", StringUtils.getIntOrZero(vipInfo, "isMonthly"));
                    editor.putInt("monthlyType", StringUtils.getIntOrZero(vipInfo, "monthlyType"));
                }
            }
            if (json.containsKey("author_approve_status")) {
                editor.putInt("authorApproveStatus", StringUtils.getIntOrZero(json, "author_approve_status"));
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so reads after this line see the new values.
            editor.apply();
            // Rewrites the seven notification switches in the settings preferences from the bits
            // of the user's push code.
            PushSettings.applyPushCode(UserInfo.getInstance().getPushCode());
            // Cache clearing runs on its own thread, so this returns before the tables are
            // emptied.
            if (preloadCache) {
                new CachePreloader().preloadCaches();
                TankeApplication.toClearMemoryCache = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            editor.apply();
        }
        // Per-user state below is reset for the new login: the category and VIP-category checks,
        // agreement status (-1), the last series edit, the balance and the write-entrance dialog.
        account.setCurrent(true);
        AppPrefs.addAccount(account);
        AppPrefs.setHasAlreadyAddCategory(0);
        AppPrefs.getAppPrefs("thisUserHasAddVipCate").edit().putBoolean("checkVipCate", true).apply();
        AppPrefs.getAppPrefs("userMessageConfig").edit().putInt("agreementStatus", -1).apply();
        AppPrefs.clearLastSeriesEdit();
        AppPrefs.resetDudianbiBalance();
        AppPrefs.getAppPrefs("WriteEntranceFragmentDialog").edit().putBoolean("isShow", true).apply();
    }
}
