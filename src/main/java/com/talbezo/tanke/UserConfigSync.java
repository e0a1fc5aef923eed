/*
 * Fetches the app configuration from the server and spreads the parsed response over two
 * SharedPreferences files ("userInfo" and "appConfiger"), a few AppPrefs helpers, the session
 * object and the local channel table. fetchAndApplyConfig hands the request to CategoryApi, and
 * all the work runs inside the response callback: preference values are staged on the two shared
 * editors and committed, then the channel list is rebuilt and written to the database. The
 * resulting channel lists are stored in public fields and passed to SyncCallback.onLoaded. A
 * network error, an empty body, "success" not being true, or any exception thrown while parsing
 * ends in SyncCallback.onFailure instead.
 */
package com.talbezo.tanke;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.account.PushSettings;

import api.RequestService;
import api.ResponseCallback;
import api.Result;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.channel.CategoryApi;
import app.channel.ChannelManager;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.ChannelItem;

import app.config4.UserSession;

import java.util.ArrayList;

import org.apache.http.HttpException;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

/**
 * 请求应用配置接口，解析响应并写入 SharedPreferences 与本地频道数据库。
 */
public class UserConfigSync {

    /**
     * Exactly one of the two methods runs per fetch; a null callback is accepted and then no one
     * is notified.
     */
    public interface SyncCallback {
        /** 配置加载成功后回调，携带已订阅频道与全部频道列表 */
        void onLoaded(ArrayList<ChannelItem> selected, ArrayList<ChannelItem> all);
        /** 配置加载失败 */
        void onFailure();
    }

    /**
     * These lists are fields that are replaced with new lists when a fetch parses its channels.
     * onLoaded receives the list objects of that fetch.
     */
    public ArrayList<ChannelItem> allChannels = new ArrayList<>();
    public ArrayList<ChannelItem> selectedChannels = new ArrayList<>();
    public ArrayList<ChannelItem> cashChannels = new ArrayList<>();
    /**
     * The editors are created once in the constructor and reused by every fetch, so values staged
     * by one response are written by that response's commit calls.
     */
    public SharedPreferences appConfigPrefs;
    public SharedPreferences.Editor appConfigEditor;
    public SharedPreferences userInfoPrefs;
    public SharedPreferences.Editor userInfoEditor;
    /**
     * Singleton channel store; every read and write in this class uses the table name "channel".
     */
    public ChannelManager database;

    /**
     * Opens both named preference files and their editors up front, so the fields are ready before
     * the first fetch.
     */
    public UserConfigSync() {
        userInfoPrefs = AppPrefs.getNamedPrefs("userInfo");
        userInfoEditor = userInfoPrefs.edit();
        appConfigPrefs = AppPrefs.getNamedPrefs("appConfiger");
        appConfigEditor = appConfigPrefs.edit();
        database = ChannelManager.getInstance(TankeApplication.instance().getSQLHelper());
    }

    /** 请求配置接口，解析并写入本地配置与频道 */
    public void fetchAndApplyConfig(final SyncCallback callback) {
        // The request runs through CategoryApi, and this instance's editors and fields are only
        // touched inside these callbacks, after a response or error arrives.
        CategoryApi.fetchAppConfig(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException excption, String strMsg) {
                if (callback != null) callback.onFailure();
            }

            @Override
            public void onResponse(Result<String> result) {
                // The outer catch turns any runtime exception in the parsing below into onFailure.
                // Values already committed before the exception stay written.
                try {
                    // An empty body goes straight to onFailure without parsing.
                    if (!CommonUtils.isEmpty(result.data)) {
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        // getBooleanValue yields false when "success" is missing, so a response
                        // without it counts as a failure.
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            // 用户相关信息
                            if (jsonObject.containsKey("userInfo")) {
                                JSONObject userInfo = jsonObject.getJSONObject("userInfo");
                                if (userInfo != null) {
                                    // The birthday arrives as a string. A value that will not
                                    // parse as a long, including a null string, is stored as 0
                                    // rather than aborting the sync.
                                    if (userInfo.containsKey("birthday")) {
                                        long birthday = 0;
                                        try {
                                            birthday = Long.parseLong(userInfo.getString("birthday"));
                                        } catch (Exception e) {
                                            birthday = 0;
                                        }
                                        userInfoEditor.putLong("birthday", birthday);
                                    }

                                    // The "imMask" and "pwd" strings are copied into userInfo
                                    // unchanged under their JSON key names.
                                    if (userInfo.containsKey("imMask")) {
                                        userInfoEditor.putString("imMask", userInfo.getString("imMask"));
                                    }

                                    if (userInfo.containsKey("pwd")) {
                                        userInfoEditor.putString("pwd", userInfo.getString("pwd"));
                                    }

                                    // The code is stored and also applied to push settings right
                                    // away, so both agree after this response.
                                    if (userInfo.containsKey("pushCode")) {
                                        int pushCode = userInfo.getInteger("pushCode");
                                        userInfoEditor.putInt("pushCode", pushCode);
                                        PushSettings.applyPushCode(pushCode);
                                    }

                                    // The raw mask string and two derived flags go to userInfo for
                                    // a logged-in user and to appConfig for a guest. A parse
                                    // exception is swallowed, leaving only the raw string staged.
                                    if (userInfo.containsKey("donationMask")) {
                                        if (UserInfo.getInstance().isLogin()) {
                                            userInfoEditor.putString("donationMask", userInfo.getString("donationMask"));
                                            try {
                                                int mask = StringUtils.parseInt(userInfo.getString("donationMask"));
                                                // Bit 0x01 controls isAcceptDonation and bit 0x02
                                                // controls isGiveDonation. With mask 3 both are
                                                // true, with mask 1 only accept is true, with mask 2
                                                // only give is true, and with mask 0 or any negative
                                                // value both are false.
                                                if (mask >= 0) {
                                                    userInfoEditor.putBoolean("isAcceptDonation", true);
                                                    userInfoEditor.putBoolean("isGiveDonation", true);

                                                    if ((mask & 0x01) == 0) {
                                                        userInfoEditor.putBoolean("isAcceptDonation", false);
                                                    }

                                                    if ((mask & 0x02) == 0) {
                                                        userInfoEditor.putBoolean("isGiveDonation", false);
                                                    }
                                                } else {
                                                    userInfoEditor.putBoolean("isAcceptDonation", false);
                                                    userInfoEditor.putBoolean("isGiveDonation", false);
                                                }
                                            } catch (Exception e) {

                                            }
                                        } else { // 游客模式给个初始值
                                            // Guest branch with the same mask rules as above, but
                                            // writing to appConfig, so guest values never
                                            // overwrite the logged-in values in userInfo.
                                            appConfigEditor.putString("donationMask", userInfo.getString("donationMask"));
                                            try {
                                                int mask = StringUtils.parseInt(userInfo.getString("donationMask"));
                                                if (mask >= 0) {
                                                    appConfigEditor.putBoolean("isAcceptDonation", true);
                                                    appConfigEditor.putBoolean("isGiveDonation", true);

                                                    if ((mask & 0x01) == 0) {
                                                        appConfigEditor.putBoolean("isAcceptDonation", false);
                                                    }

                                                    if ((mask & 0x02) == 0) {
                                                        appConfigEditor.putBoolean("isGiveDonation", false);
                                                    }
                                                } else {
                                                    appConfigEditor.putBoolean("isAcceptDonation", false);
                                                    appConfigEditor.putBoolean("isGiveDonation", false);
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }

                            // Copies linked-account state into userInfo: a boolean "password", an
                            // int "agree" and, for each linked platform, a flag plus a display
                            // name.
                            if (jsonObject.containsKey("accountInfo")) {
                                JSONObject accountInfo = jsonObject.getJSONObject("accountInfo");
                                if (accountInfo != null) {
                                    if (accountInfo.containsKey("password")) {
                                        userInfoEditor.putBoolean("password", accountInfo.getBooleanValue("password"));
                                    }

                                    // For weixin, weibo and qq, the nested object's "flag" and
                                    // "userName" are stored under the platform key and under the
                                    // platform key with "Name" appended.
                                    if (accountInfo.containsKey("weixin")) {
                                        JSONObject weixin = accountInfo.getJSONObject("weixin");
                                        userInfoEditor.putBoolean("weixin", weixin.getBooleanValue("flag"));
                                        userInfoEditor.putString("weixinName", weixin.getString("userName"));
                                    }
                                    if (accountInfo.containsKey("weibo")) {
                                        JSONObject weibo = accountInfo.getJSONObject("weibo");
                                        userInfoEditor.putBoolean("weibo", weibo.getBooleanValue("flag"));
                                        userInfoEditor.putString("weiboName", weibo.getString("userName"));
                                    }
                                    if (accountInfo.containsKey("qq")) {
                                        JSONObject qq = accountInfo.getJSONObject("qq");
                                        userInfoEditor.putBoolean("qq", qq.getBooleanValue("flag"));
                                        userInfoEditor.putString("qqName", qq.getString("userName"));
                                    }

                                    if (accountInfo.containsKey("agree")) {
                                        userInfoEditor.putInt("agree", accountInfo.getIntValue("agree"));
                                    }
                                }
                            }

                            // Only vipBookDiscount is read from vipPrivileges, through
                            // StringUtils.getStringOrEmpty.
                            if (jsonObject.containsKey("vipPrivileges")) {
                                JSONObject vipPrivileges = jsonObject.getJSONObject("vipPrivileges");
                                if (vipPrivileges != null) {
                                    String vipBookDiscount = StringUtils.getStringOrEmpty(vipPrivileges, "vipBookDiscount");
                                    appConfigEditor.putString("vipBookDiscount", vipBookDiscount);
                                }
                            }

                            // These three integers are copied only when their key is present, so a
                            // missing key keeps the stored value from an earlier sync.
                            if (jsonObject.containsKey("invitationFlag")) {
                                appConfigEditor.putInt("invitationFlag", jsonObject.getIntValue("invitationFlag"));
                            }
                            if (jsonObject.containsKey("newUserZoneNum")) {
                                appConfigEditor.putInt("newUserZoneNum", jsonObject.getIntValue("newUserZoneNum"));
                            }
                            if (jsonObject.containsKey("emojiV")) {
                                appConfigEditor.putInt("emojiV", jsonObject.getIntValue("emojiV"));
                            }

                            // Each VIP field is read through the StringUtils getters named OrZero
                            // and written to userInfo.
                            if (jsonObject.containsKey("userVipInfo")) {
                                JSONObject userVipInfo = jsonObject.getJSONObject("userVipInfo");
                                if (userVipInfo != null) {
                                    userInfoEditor.putInt("vip", StringUtils.getIntOrZero(userVipInfo, "vip"));
                                    userInfoEditor.putInt("ticketCount", StringUtils.getIntOrZero(userVipInfo, "ticketCount"));
                                    // The JSON field "endDay" is stored under the key "vipEndDay";
                                    // readers must use the stored key name.
                                    userInfoEditor.putLong("vipEndDay", StringUtils.getLongOrZero(userVipInfo, "endDay"));
                                    userInfoEditor.putLong("ticketEndDay", StringUtils.getLongOrZero(userVipInfo, "ticketEndDay"));
                                    userInfoEditor.putInt("isMonthly", StringUtils.getIntOrZero(userVipInfo, "isMonthly"));
                                    userInfoEditor.putInt("monthlyType", StringUtils.getIntOrZero(userVipInfo, "monthlyType"));
                                }
                            }

                            // voteMsg and ticketNote are stored only when their key is present.
                            if (jsonObject.containsKey("voteMsg")) {
                                String voteMsg = StringUtils.getStringOrEmpty(jsonObject, "voteMsg");
                                appConfigEditor.putString("voteMsg", voteMsg);
                            }
                            if (jsonObject.containsKey("ticketNote")) {
                                String ticketNote = StringUtils.getStringOrEmpty(jsonObject, "ticketNote");
                                appConfigEditor.putString("ticketNote", ticketNote);
                            }
                            // The string is stored and also parsed into UserSession right away, so
                            // the in-memory list matches the stored copy.
                            if (jsonObject.containsKey("officialUsers")) {
                                String officialUsersStr = StringUtils.getStringOrEmpty(jsonObject, "officialUsers");
                                appConfigEditor.putString("officialUsers", officialUsersStr);
                                UserSession.getInstance().parseOfficialUsers(officialUsersStr);
                            }
                            if (jsonObject.containsKey("defaultPage")) {
                                appConfigEditor.putInt("defaultPage", jsonObject.getIntValue("defaultPage"));
                            }
                            // Defaults to 0 when absent. It must be read before the showCategory
                            // block below, which depends on it.
                            int isNewUser = 0;
                            if (jsonObject.containsKey("isNewUser")) {
                                isNewUser = jsonObject.getIntValue("isNewUser");
                                appConfigEditor.putInt("isNewUser", isNewUser);
                            }
                            // Any positive jumpCategoryChoice turns the favor page close icon on,
                            // and 0 or a negative value turns it off.
                            if (jsonObject.containsKey("jumpCategoryChoice")) {
                                int abResult = jsonObject.getIntValue("jumpCategoryChoice");
                                AppPrefs.setFavorPageCloseIconNeeded(abResult > 0);
                            }
                            // The notice JSON is kept only when
                            // AppPrefs.isNewFunctionNoticeVersion returns false for the received
                            // version. Every other path, including a missing or null
                            // functionNotice, sets it to an empty string, so a notice never
                            // survives from an earlier response.
                            if (jsonObject.containsKey("functionNotice")) {
                                JSONObject functionNotice = jsonObject.getJSONObject("functionNotice");
                                if (functionNotice != null) {
                                    int functionNoticeNew = functionNotice.getIntValue("version");
                                    if (!AppPrefs.isNewFunctionNoticeVersion(functionNoticeNew)) {
                                        AppPrefs.setNewFunctionNoticeJson(functionNotice.toJSONString());
                                    } else {
                                        AppPrefs.setNewFunctionNoticeJson("");
                                    }
                                } else {
                                    AppPrefs.setNewFunctionNoticeJson("");
                                }
                            } else {
                                AppPrefs.setNewFunctionNoticeJson("");
                            }
                            // This whole block runs only when showCategory is present. Without it,
                            // the category JSON values, the card timestamp and the broadcast are
                            // all left as they were.
                            int showCategory = 0;
                            if (jsonObject.containsKey("showCategory")) {
                                showCategory = jsonObject.getIntValue("showCategory");
                                appConfigEditor.putInt("showCategory", showCategory);
                                // The "new" category JSON is stored only for showCategory exactly
                                // 1 with a list present; any other value sets it to an empty
                                // string.
                                if (showCategory == 1 && jsonObject.containsKey("articleCategoryList")) {
                                    AppPrefs.setCategoryListJsonNew(jsonObject.getJSONArray("articleCategoryList").toJSONString());
                                } else {
                                    AppPrefs.setCategoryListJsonNew("");
                                }
                                // 如果需要展示推荐频道则存储推荐频道json串
                                if (isNewUser > 0 && showCategory > 0 && jsonObject.containsKey("articleCategoryList") && AppPrefs.getFavorCardDismissTimestamp() >= 0) {
                                    AppPrefs.setCategoryListJson(jsonObject.getJSONArray("articleCategoryList").toJSONString());
                                    // 记录展示推荐频道 Card 的时间
                                    long time = TimeUtils.endOfToday();
                                    AppPrefs.setFavorCardDismissTimestamp(time);
                                } else {
                                    AppPrefs.setCategoryListJson("");
                                    AppPrefs.setFavorCardDismissTimestamp(0);
                                }
                                // A new user with showCategory exactly 0 triggers a local
                                // broadcast inside this process only.
                                if (isNewUser > 0 && showCategory == 0) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.ixberel.favorTips.BROADCASTRECEIVER");
                                    LocalBroadcastManager.getInstance(TankeApplication.getInstance()).sendBroadcast(intent);
                                }
                            }

                            // app ends up as the "app" object, or null when the key is missing or
                            // not an object.
                            JSONObject app = null;

                            JSONObject localApp = jsonObject.containsKey("app") ? jsonObject.getJSONObject("app") : null;
                            if (localApp != null) {
                                app = localApp;
                            }
                            if (app != null) {
                                // Image limits are stored as strings exactly as the server sends
                                // them.
                                JSONObject image = app.getJSONObject("image");
                                if (image != null) {
                                    // 压缩比例
                                    appConfigEditor.putString("imageCompressionQuality", image.getString("imageCompressionQuality"));
                                    // 原图限制
                                    appConfigEditor.putString("imageSizeLimit", image.getString("imageSizeLimit"));
                                    // 头像图片限制
                                    appConfigEditor.putString("imageHeadWidthMax", image.getString("imageHeadWidthMax"));
                                    // 背景图片限制
                                    appConfigEditor.putString("imageBgWidthMax", image.getString("imageBgWidthMax"));

                                }

                                // Each of these keys is stored only when present in "other".
                                JSONObject other = app.getJSONObject("other");
                                if (other != null) {
                                    // 首页推荐刷新间隔
                                    if (other.containsKey("rcmdRefreshInterval")) {
                                        // The JSON field "rcmdRefreshInterval" is stored under the
                                        // shorter key "rcmdRefreshInte".
                                        appConfigEditor.putInt("rcmdRefreshInte", other.getIntValue("rcmdRefreshInterval"));
                                    }
                                    if (other.containsKey("contributeId")) {
                                        appConfigEditor.putString("contributeId", other.getString("contributeId"));
                                    }
                                    // 应用的分享地址
                                    if (other.containsKey("appShareUrl")) {
                                        appConfigEditor.putString("appShareUrl", other.getString("appShareUrl"));
                                    }
                                    if (other.containsKey("dialogsContributeId")) {
                                        appConfigEditor.putInt("dialogsContributeId", other.getIntValue("dialogsContributeId"));
                                    }
                                }

                                // The report object is stored as its serialized JSON string, not
                                // as separate keys.
                                JSON localParser = app.getJSONObject("report");
                                if (localParser != null) {
                                    String reportStr = localParser.toJSONString();
                                    appConfigEditor.putString("report", reportStr);
                                }

                                // Donation bounds are stored as floats in appConfig.
                                JSONObject donation = app.getJSONObject("donation");
                                if (donation != null) {
                                    // 最大打赏额
                                    appConfigEditor.putFloat("donationMax", donation.getFloat("donationMax"));
                                    // 最小打赏额
                                    appConfigEditor.putFloat("donationMin", donation.getFloat("donationMin"));
                                }

                                // Stored as strings, like the article limits below.
                                JSONObject user = app.getJSONObject("user");
                                if (user != null) {
                                    // 签名长度
                                    appConfigEditor.putString("signatureMax", user.getString("signatureMax"));
                                    // 最大关注数
                                    appConfigEditor.putString("followingMax", user.getString("followingMax"));
                                }

                                JSONObject article = app.getJSONObject("article");
                                if (article != null) {
                                    // 段评/长评
                                    appConfigEditor.putString("articleReplyMax", article.getString("articleReplyMax"));
                                    //评论
                                    appConfigEditor.putString("articleCommentMax", article.getString("articleCommentMax"));
                                    //章节标题
                                    appConfigEditor.putString("chapterTitleMax", article.getString("chapterTitleMax"));
                                    //正文最大数
                                    appConfigEditor.putString("chapterContentMax", article.getString("chapterContentMax"));
                                }

                                // The withdraw window is written to appConfig under "startDay" and
                                // "endDay", separate from the VIP end day kept in userInfo.
                                JSONObject finance = app.getJSONObject("finance");
                                if (finance != null) {
                                    // 提现时间
                                    JSONObject withdraw = finance.getJSONObject("withdraw");
                                    appConfigEditor.putString("startDay", withdraw.getString("startDay"));
                                    appConfigEditor.putString("endDay", withdraw.getString("endDay"));
                                }
                            }

                            // Both editors are committed synchronously here, before the channels
                            // are parsed, so these preferences persist even if the channel section
                            // below throws and the callback then reports failure.
                            userInfoEditor.commit();
                            appConfigEditor.commit();

                            // 频道分类
                            app = jsonObject.getJSONObject("app");
                            // The "app" object is read again for the channel list. When it is
                            // absent, the channel table is left untouched and onLoaded receives
                            // the lists already held in the fields.
                            if (app != null) {
                                JSONArray categories = app.getJSONArray("categories");
                                // Fresh lists replace the fields, so list objects handed to an
                                // earlier onLoaded are not changed by this fetch.
                                allChannels = new ArrayList<>();
                                selectedChannels = new ArrayList<>();
                                // orderLocal is the category's index in the server array. Every
                                // category goes into allChannels, and those marked recommended
                                // also start in selectedChannels.
                                for (int i = 0; i < categories.size(); i++) {

                                    JSONObject category = categories.getJSONObject(i);

                                    ChannelItem item = new ChannelItem();
                                    item.setOrderLocal(i);
                                    item.setCategoryName(category.getString("categoryName"));
                                    item.setCategoryId(category.getString("categoryId"));
                                    item.setMethod(category.getString("method"));
                                    item.setOrderNum(category.getString("orderNum"));
                                    item.setEditable(category.getBooleanValue("editable") ? "1" : "0");
                                    item.setEnable(category.getBooleanValue("enable") ? "1" : "0");
                                    item.setAvailable(category.getBooleanValue("available") ? "1" : "0");
                                    item.setRecommended(category.getBooleanValue("recommended") ? "1" : "0");

                                    if (category.getBooleanValue("recommended")) {
                                        selectedChannels.add(item);
                                    }

                                    allChannels.add(item);
                                }

                                // The saved recommended channels are read here, before the table
                                // is cleared below; reading them after the clear would lose them.
                                JSONObject user = jsonObject.containsKey("user") ? jsonObject.getJSONObject("user") : null;
                                // 用户订阅频道
                                ArrayList<ChannelItem> savedChannels = database.getRecommendedChannels("channel");
                                // A non-empty userCategories list replaces the server's
                                // recommended set with the user's own subscriptions, in the user's
                                // order.
                                if (user != null && user.containsKey("userCategories") && user.getJSONArray("userCategories") != null && user.getJSONArray("userCategories").size() > 0) {
                                    JSONArray userCategories = user.getJSONArray("userCategories");
                                    // 排序
                                    selectedChannels.clear();
                                    for (int i = 0; i < userCategories.size(); i++) {
                                        JSONObject userCategorie = userCategories.getJSONObject(i);
                                        String id = userCategorie.getString("categoryId");
                                        // Each user category id is matched against the full
                                        // category array by categoryId. Unknown ids are skipped,
                                        // and an id matching several entries adds one item for
                                        // each match.
                                        for (int j = 0; j < categories.size(); j++) {
                                            JSONObject category = categories.getJSONObject(j);
                                            if (id.equals(category.getString("categoryId"))) {
                                                ChannelItem item = new ChannelItem();
                                                // orderLocal is the position in userCategories, not
                                                // in the matched list. Example: with userCategories
                                                // [B, Z, A] and no Z on the server, the result is B
                                                // with order 0 and A with order 2.
                                                item.setOrderLocal(i);
                                                item.setCategoryName(category.getString("categoryName"));
                                                item.setCategoryId(category.getString("categoryId"));
                                                item.setMethod(category.getString("method"));
                                                item.setOrderNum(category.getString("orderNum"));
                                                item.setEditable(category.getBooleanValue("editable") ? "1" : "0");
                                                item.setEnable(category.getBooleanValue("enable") ? "1" : "0");
                                                item.setAvailable(category.getBooleanValue("available") ? "1" : "0");
                                                item.setRecommended("1");

                                                selectedChannels.add(item);
                                            }
                                        }
                                    }
                                }
                                // 未登录且本地已有频道时沿用本地频道
                                if (savedChannels != null && savedChannels.size() != 0 && !UserInfo.getInstance().isLogin()) {
                                    // For a guest who already has saved channels, the local list
                                    // wins over both the recommended flags and userCategories.
                                    selectedChannels = database.getRecommendedChannels("channel");
                                }
                                // The table is rebuilt from scratch: cleared, then all channels
                                // and the selected channels are saved under the same "channel"
                                // name.
                                database.clearChannels("channel");
                                database.saveNonRecommended(allChannels, "channel");
                                database.saveRecommended(selectedChannels, "channel");

                                // A marker key built from a fixed prefix and the app version is
                                // written once per version, with the key as its own value, and
                                // committed separately because the main commit has already run.
                                String randomId = "spchanleCattezzrr" + RequestService.getInstance().appVersion;
                                if (!appConfigPrefs.contains(randomId)) {
                                    appConfigEditor.putString(randomId, randomId);
                                    appConfigEditor.commit();
                                }
                            }

                            // Reached only after both commits and, when "app" was present, after
                            // the channel table has been rewritten.
                            if (callback != null) {
                                callback.onLoaded(selectedChannels, allChannels);
                            }
                        } else {
                            // The response parsed but "success" was not true; nothing was written.
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    } else {
                        // Empty response body; nothing was written.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } catch (Exception e) {
                    // Also reached when an exception occurs after the commits, so onFailure does
                    // not guarantee that nothing was stored.
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }

}
