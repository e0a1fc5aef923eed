/*
 * A started, non-bindable background service that, after fixed delays, fetches the app
 * configuration, uploads the stored behavior log and downloads the advertisement configuration,
 * then stops itself. Each request callback sets its own completion flag on success, failure or
 * exception and then calls stopIfDone, so one failing request never keeps the service alive. When
 * the config identifiers from the server differ from the cached ones, a channel sync is also run,
 * and stopIfDone waits for it too. Results go into the "appConfiger", "userInfo" and
 * "advertisements" SharedPreferences, into AppPrefs and AdManager settings, and into
 * AccountManager rows keyed "1", "2" and "3".
 */
package com.valdazo.tanke.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.Result;
import api.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.channel.CategoryApi;

import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.ChannelItem;

import app.database.migration.AccountManager;

import java.util.ArrayList;

import org.apache.http.HttpException;

import app.push2.PushActions;

import app.api.LogApi;

import app.util.AdManager;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.StringUtils;

/**
 * 后台拉取应用配置与广告配置并上传日志，全部完成后自行停止
 */
public class InterfaceActService extends Service {

    /**
     * Editors are created once in onCreate and reused by every callback; each write block calls
     * commit itself.
     */
    public SharedPreferences appConfigPrefs;
    public SharedPreferences.Editor appConfigEditor;
    public SharedPreferences advPrefs;
    public SharedPreferences userInfoPrefs;
    public SharedPreferences.Editor advEditor;
    public SharedPreferences.Editor userInfoEditor;
    /**
     * Fallback size, replaced in onCreate by the application's screen size and sent with the
     * advertisement request.
     */
    public int windowWidth = 1080;
    public int windowHeight = 1920;
    public String appConfigIdentifier;
    public String userAppConfigIdentifier;
    /**
     * The completion flags below are read together by stopIfDone; channelsNeedUpdate decides
     * whether channelUpdateCompleted is also required.
     */
    public boolean appConfigUpdated;
    public String cachedAppConfigId;
    public String cachedUserAppConfigId;
    public String tempUserId;
    public boolean channelsNeedUpdate;
    public boolean channelUpdateCompleted;
    public boolean logUploadCompleted;
    public boolean advertisementUpdateCompleted;
    /**
     * Loaded from "appConfiger" in onCreate; when true, the advertisement download is skipped and
     * its completion flag is set at once.
     */
    public boolean isRequadverDdg = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; the work is triggered from onCreate, not
        // from binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.info("tag7", "interfaceService   onCreate");

        appConfigPrefs = AppPrefs.getNamedPrefs("appConfiger");
        appConfigEditor = appConfigPrefs.edit();
        userInfoPrefs = AppPrefs.getNamedPrefs("userInfo");
        userInfoEditor = userInfoPrefs.edit();

        // Screen size is truncated to int; for example 1080.0 becomes 1080.
        windowWidth = (int) TankeApplication.instance().mScreenWidth;
        windowHeight = (int) TankeApplication.instance().mScreenHeight;

        // The flag is read only when the key exists, so an absent key leaves the field's false
        // default.
        if (appConfigPrefs.contains("isRequadverDdg")) {
            isRequadverDdg = appConfigPrefs.getBoolean("isRequadverDdg", false);
        }

        // 检查是否是首装
        if (!appConfigPrefs.getBoolean("isFirstInstallSeires", false)) {
            // This branch also uploads the behavior log, and its completion flag is set only when
            // that upload finishes.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    TankeApplication.instance().getServerConfig();
                    fetchAppConfig();
                    uploadLog();
                }
            }, 4000);
        } else {
            // The log upload is skipped on this branch, so its flag is marked done up front, or
            // stopIfDone could never stop the service.
            logUploadCompleted = true;
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    TankeApplication.instance().getServerConfig();
                    fetchAppConfig();
                }
            }, 2000);
        }

        // 广告配置下载
        if (isRequadverDdg) {
            // stopIfDone cannot stop the service here yet, because the config and log flags are
            // still false at this point in onCreate.
            advertisementUpdateCompleted = true;
            stopIfDone();
        } else {
            // The 7000 ms delay starts the advertisement download after the config fetch, which is
            // scheduled at 2000 or 4000 ms.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAdvertisements();
                }
            }, 7000);
        }
    }

    @Override
    public void onDestroy() {
        AppLog.info("tag8", "销毁服务");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.info("tag7", "interfaceService   onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fetches the server config, stores its fields and compares its identifiers with the cached
     * ones to decide whether channels must be synced; every path ends by setting appConfigUpdated
     * and calling stopIfDone.
     */
    public final void fetchAppConfig() {
        CategoryApi.checkAppConfig(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                appConfigUpdated = true;
                stopIfDone();
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    AppLog.info("tag5", "来自服务" + response.data);
                    // A parse exception is caught below and still marks the config step as done.
                    JSONObject jResult = JSON.parseObject(response.data);

                    if (jResult != null) {
                        if (jResult.getBooleanValue("success")) {
                            appConfigIdentifier = StringUtils.getStringOrEmpty(jResult, "appConfigIdentifier");
                            userAppConfigIdentifier = StringUtils.getStringOrEmpty(jResult, "userAppConfigIdentifier");

                            // When logged in, the server's temp user id is stored only if none is
                            // stored yet; when logged out it always overwrites the stored one.
                            if (jResult.containsKey("tempUserId")) {
                                tempUserId = StringUtils.getStringOrEmpty(jResult, "tempUserId");
                                if (UserInfo.getInstance().isLogin()) {
                                    if (CommonUtils.isEmpty(AppPrefs.getTempUserId())) {
                                        appConfigEditor.putString("tempUserId", tempUserId);
                                        appConfigEditor.commit();
                                    }
                                } else {
                                    appConfigEditor.putString("tempUserId", tempUserId);
                                    appConfigEditor.commit();
                                }
                            }

                            // All VIP fields are written together and committed once; a missing
                            // userVipInfo object leaves the stored values untouched.
                            if (jResult.containsKey("userVipInfo")) {
                                JSONObject infoObj = jResult.getJSONObject("userVipInfo");
                                if (infoObj != null) {
                                    userInfoEditor.putInt("vip", StringUtils.getIntOrZero(infoObj, "vip"));
                                    userInfoEditor.putInt("ticketCount", StringUtils.getIntOrZero(infoObj, "ticketCount"));
                                    userInfoEditor.putLong("vipEndDay", StringUtils.getLongOrZero(infoObj, "endDay"));
                                    userInfoEditor.putLong("ticketEndDay", StringUtils.getLongOrZero(infoObj, "ticketEndDay"));
                                    userInfoEditor.putInt("isMonthly", StringUtils.getIntOrZero(infoObj, "isMonthly"));
                                    userInfoEditor.putInt("monthlyType", StringUtils.getIntOrZero(infoObj, "monthlyType"));

                                    // A missing or empty nickname keeps the stored nickname rather
                                    // than clearing it.
                                    if (infoObj.containsKey("nickName")) {
                                        String nick = infoObj.getString("nickName");
                                        if (!TextUtils.isEmpty(nick)) {
                                            userInfoEditor.putString("nickname", nick);
                                        }
                                    }
                                    userInfoEditor.commit();
                                }
                            }

                            // Coins are kept only when donateStatus is positive: donateStatus 1
                            // with coins 50 stores 50, while donateStatus 0 stores 0 whatever
                            // coins says.
                            if (jResult.containsKey("noticeOpenDonation")) {
                                JSONObject donObj = jResult.getJSONObject("noticeOpenDonation");
                                if (donObj != null) {
                                    if (donObj.getIntValue("donateStatus") > 0) {
                                        AppPrefs.setNoticeOpenDonation(donObj.getIntValue("coins"));
                                    } else {
                                        AppPrefs.setNoticeOpenDonation(0);
                                    }
                                }
                            }

                            // The status arrives as text and is parsed to int before storing; the
                            // local broadcast flagged with "attendance" lets in-app listeners
                            // refresh.
                            if (jResult.containsKey("attendanceStatus")) {
                                AppPrefs.setAttendanceStatus(StringUtils.parseInt(StringUtils.getStringOrEmpty(jResult, "attendanceStatus")));
                                Intent intent = new Intent(PushActions.imNewMessageAction);
                                intent.putExtra("attendance", true);
                                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                            }

                            if (jResult.containsKey("bookWelfareArticle")) {
                                AppPrefs.setBookWelfareArticleId(jResult.getIntValue("bookWelfareArticle"));
                            }

                            if (jResult.containsKey("advertisementInfos")) {
                                AppPrefs.setAdInfoJson(StringUtils.getStringOrEmpty(jResult, "advertisementInfos"));
                            }

                            if (jResult.containsKey("userTrendSwitch")) {
                                AppPrefs.setDynamicEntranceStatus(jResult.getIntValue("userTrendSwitch"));
                            }

                            if (jResult.containsKey("customTrendSwitch")) {
                                AppPrefs.setPublishDynamicEntranceStatus(jResult.getIntValue("customTrendSwitch"));
                            }

                            if (jResult.containsKey("auditionTime")) {
                                AppPrefs.setAuditionTime(jResult.getIntValue("auditionTime"));
                            }

                            if (jResult.containsKey("modifyArticleWordLimit")) {
                                AppPrefs.setModifyArticleWordLimit(jResult.getIntValue("modifyArticleWordLimit"));
                            }
                        }

                        // The cached identifiers are read even when success was false; in that
                        // case the fields keep their earlier values (null on the first run),
                        // equals returns false, and a channel sync is scheduled.
                        cachedAppConfigId = appConfigPrefs.getString("appConfigIdentifier", "");
                        cachedUserAppConfigId = appConfigPrefs.getString("userAppConfigIdentifier", "");

                        // True when both cached identifiers equal the server's; when logged out it
                        // also requires userAppConfigIdentifier to be non-empty. Example: cached
                        // "a"/"b" and server "a"/"b" gives true and no sync, while server "a"/"c"
                        // gives false and a sync.
                        boolean configChanged;
                        if (UserInfo.getInstance().isLogin()) {
                            configChanged = cachedAppConfigId.equals(appConfigIdentifier)
                                    && cachedUserAppConfigId.equals(userAppConfigIdentifier);
                        } else {
                            configChanged = !CommonUtils.isEmpty(userAppConfigIdentifier)
                                    && cachedAppConfigId.equals(appConfigIdentifier)
                                    && cachedUserAppConfigId.equals(userAppConfigIdentifier);
                        }

                        // channelsNeedUpdate must be set before appConfigUpdated and stopIfDone;
                        // otherwise stopIfDone could see all three flags done and stop the service
                        // before the delayed sync runs.
                        channelsNeedUpdate = !configChanged;
                        appConfigUpdated = true;
                        stopIfDone();

                        // The sync runs 2000 ms later; the service stays alive for it because
                        // channelsNeedUpdate is already true.
                        if (!configChanged) {
                            CommonUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    syncChannels();
                                }
                            }, 2000);
                        }

                        // The token is saved from the same response whether or not success was
                        // true.
                        PageActions.saveNewToken(jResult);
                    } else {
                        appConfigUpdated = true;
                        stopIfDone();
                    }
                } catch (Exception e) {
                    appConfigUpdated = true;
                    stopIfDone();
                }
            }
        });
    }

    /**
     * Uploads the pending behavior log; the stored log is cleared only after a response with
     * success true, so a failed upload leaves it for a later run.
     */
    public final void uploadLog() {
        String logStr = AccountManager.getInstance().getLogData();
        if (!CommonUtils.isEmpty(logStr)) {
            LogApi.uploadBehaviorLog(getApplicationContext(), logStr, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                    logUploadCompleted = true;
                    stopIfDone();
                }

                @Override
                public void onResponse(Result<String> response) {
                    try {
                        AppLog.info("tag5", "上传日志   " + response.data);
                        JSONObject jResult = JSON.parseObject(response.data);
                        if (jResult != null && jResult.getBooleanValue("success")) {
                            AccountManager.getInstance().clearLogData();
                        }
                        logUploadCompleted = true;
                        stopIfDone();
                    } catch (Exception e) {
                        e.printStackTrace();
                        logUploadCompleted = true;
                        stopIfDone();
                    }
                }
            }, 0);
        } else {
            // With nothing to upload, the step counts as done right away.
            logUploadCompleted = true;
            stopIfDone();
        }
    }

    /**
     * Downloads the advertisement config, stores the raw response and its ad lists, and applies
     * AdManager settings; every path ends by marking the step done and calling stopIfDone.
     */
    public final void loadAdvertisements() {
        advPrefs = CommonUtils.getApp().getSharedPreferences("advertisements", Context.MODE_PRIVATE);
        advEditor = advPrefs.edit();

        CategoryApi.fetchAdvertisements(windowWidth, windowHeight, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                advertisementUpdateCompleted = true;
                stopIfDone();
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    AppLog.info("tag5", "getAdvertisements " + response.data);
                    // An empty response body changes no stored ad data, but the step is still
                    // marked done below.
                    if (!CommonUtils.isEmpty(response.data)) {
                        String adJson = response.data;
                        if (!CommonUtils.isEmpty(adJson)) {
                            // The raw response is saved under key "1" before it is parsed, using
                            // insert when no row exists and update otherwise; keys "2" and "3"
                            // follow the same pattern for the recommended and screen lists.
                            if (CommonUtils.isEmpty(AccountManager.getInstance().getValue("1"))) {
                                AccountManager.getInstance().insert(adJson, "1");
                            } else {
                                AccountManager.getInstance().update(adJson, "1");
                            }
                        }

                        // parseOrNull turns malformed JSON into null, so a bad body goes to the
                        // else branch, which clears the ad prefs, instead of throwing into the
                        // catch.
                        JSONObject jResult = parseOrNull(response.data);
                        if (jResult != null && jResult.getBooleanValue("success") && jResult.containsKey("advertisements")) {
                            JSONArray ads = jResult.getJSONArray("advertisements");

                            // An empty list clears all ad prefs before writing arraysize 0; a
                            // non-empty list only updates arraysize and keeps the other stored
                            // keys.
                            if (ads != null) {
                                if (ads.size() == 0) {
                                    advEditor.clear();
                                    advEditor.commit();
                                }
                                advEditor.putInt("arraysize", ads.size());
                                advEditor.commit();
                            } else {
                                advEditor.clear();
                                advEditor.commit();
                                advEditor.putInt("arraysize", 0);
                                advEditor.commit();
                            }

                            // The fill rate is written only when it differs from the value
                            // AdManager already holds.
                            if (jResult.containsKey("advFillingRate")) {
                                float rate = jResult.getFloatValue("advFillingRate");
                                if (rate != AdManager.getTargetRatio()) {
                                    AppLog.info("adver", "save advFillingRate");
                                    AdManager.setTargetRatio(rate);
                                }
                            }

                            if (jResult.containsKey("advewUserDay")) {
                                AppLog.info("adver", "advewUserDay");
                                AdManager.setNoAdTime(jResult.getIntValue("advewUserDay"));
                            }

                            // A missing or empty recommended list keeps the row stored under "2";
                            // the list is saved as a JSON string.
                            if (jResult.containsKey("rcmdAdvertisements")) {
                                AppLog.info("adver", "rcmdAdvertisements");
                                JSONArray rcmdAds = jResult.getJSONArray("rcmdAdvertisements");

                                if (rcmdAds != null && rcmdAds.size() > 0) {
                                    if (CommonUtils.isEmpty(AccountManager.getInstance().getValue("2"))) {
                                        AppLog.info("adver", "insert rcmd info");
                                        AccountManager.getInstance().insert(rcmdAds.toJSONString(), "2");
                                    } else {
                                        AppLog.info("adver", "update rcmd info");
                                        AccountManager.getInstance().update(rcmdAds.toJSONString(), "2");
                                    }
                                }
                            }

                            if (jResult.containsKey("rcmdAdvFillingRate")) {
                                AdManager.setRcmdAdTargetRatio(jResult.getFloatValue("rcmdAdvFillingRate"));
                            }

                            if (jResult.containsKey("rcmdAdvewUserDay")) {
                                AdManager.setRcmdNoAdTime(jResult.getIntValue("rcmdAdvewUserDay"));
                            }

                            if (jResult.containsKey("roundInterval")) {
                                AdManager.setRoundInterval(jResult.getLongValue("roundInterval"));
                            }

                            // Screen ads are stored under key "3" the same way, and an empty list
                            // leaves the existing row in place.
                            if (jResult.containsKey("screenAdvertisements")) {
                                AppLog.info("adver", "screenAdvertisements");
                                JSONArray screenAds = jResult.getJSONArray("screenAdvertisements");

                                if (screenAds != null && screenAds.size() > 0) {
                                    if (CommonUtils.isEmpty(AccountManager.getInstance().getValue("3"))) {
                                        AppLog.info("adver", "insert rcmd info");
                                        AccountManager.getInstance().insert(screenAds.toJSONString(), "3");
                                    } else {
                                        AppLog.info("adver", "update rcmd info");
                                        AccountManager.getInstance().update(screenAds.toJSONString(), "3");
                                    }
                                }
                            }

                            if (jResult.containsKey("screenRoundInterval")) {
                                AppLog.info("adver", "screenRoundInterval");
                                AdManager.setScreenAdInterval(jResult.getIntValue("screenRoundInterval"));
                            }
                        } else {
                            // An unparsable body, success false, or no "advertisements" key resets
                            // the ad prefs to just arraysize 0.
                            advEditor.clear();
                            advEditor.commit();
                            advEditor.putInt("arraysize", 0);
                            advEditor.commit();
                        }
                    }

                    advertisementUpdateCompleted = true;
                    stopIfDone();
                } catch (Exception e) {
                    e.printStackTrace();
                    advertisementUpdateCompleted = true;
                    stopIfDone();
                }
            }
        });
    }

    /**
     * Wraps parsing so that any parse exception yields null instead of propagating.
     */
    private static JSONObject parseOrNull(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stops only when the config, log and ad steps are all done, and also the channel sync
     * whenever channelsNeedUpdate is true; callers may invoke it any number of times, since it
     * does nothing until those conditions hold.
     */
    public final void stopIfDone() {
        if (appConfigUpdated && logUploadCompleted && advertisementUpdateCompleted) {
            if (channelsNeedUpdate) {
                if (channelUpdateCompleted) {
                    stopSelf(); // 本服务完成其所有任务，停止服务
                }
            } else {
                stopSelf(); // 本服务完成其所有任务，停止服务
            }
        }
    }

    /**
     * Runs after a config identifier change; the new identifiers are cached only once channels
     * load, so a failed sync keeps the old ones and the next run finds a mismatch again and
     * retries.
     */
    public final void syncChannels() {
        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(ArrayList<ChannelItem> favorites, ArrayList<ChannelItem> available) {
                appConfigEditor.putString("appConfigIdentifier", appConfigIdentifier);
                appConfigEditor.putString("userAppConfigIdentifier", userAppConfigIdentifier);
                appConfigEditor.commit();
                channelUpdateCompleted = true;
                stopIfDone();
            }

            @Override
            public void onFailure() {
                // Failure still sets the flag so that stopIfDone can end the service.
                channelUpdateCompleted = true;
                stopIfDone();
            }
        });
    }

}
