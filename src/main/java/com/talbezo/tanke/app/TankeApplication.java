package com.talbezo.tanke.app;

import app.database.migration.AccountManager;
import com.talbezo.tanke.bean.UserInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.talbezo.tanke.bean.RecommendArticle;

import org.apache.http.HttpException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import api.ResponseCallback;
import api.Result;
import app.api.AppApi;
import app.channel.ChannelDbHelper;
import app.config4.ActivityStack;
import app.holder.AppPaths;
import app.mediabar.MediaPlayerManager;
import app.push.PushData;
import app.push.PushHandler;
import com.valdazo.tanke.ui.event.ParamsEvent;
import app.push2.PushActions;
import app.react.MainApplication;
import app.util.ThemeManager;
import network2.NetworkListener;

/**
 * The application: holds the process-wide state that the screens share (flags between pages,
 * lists of ids changed on one page and applied on another, network state, version info from the
 * server config) and the server address that every API class puts in front of its path.
 */
public class TankeApplication extends Application {

    /**
     * Server address. Read from the string resource api_url, or from the system property
     * tanke.api.url when that is set; the API paths appended to it start with "/".
     */
    public static String API_URL = "";
    /**
     * Address of the server-config request (AppApi.fetchServerConfig); the same server as API_URL.
     */
    public static String API_URL_BASE = "";

    public static TankeApplication app;

    /** Traditional characters: "languageState" 1 in "noWifiSaveStateSp" (see MySettingsActivity). */
    public static boolean isTraditionalLanguage = false;

    /**
     * Result of the last WeChat pay, for the paying screen's resume: 0 paid (the screen then asks
     * the server), 1 none pending, -1 failure, -2 cancelled.
     */
    public static int isWxPayFinishSuccess = 1;
    /** Result of the last pay in MoneyCountActivity, same codes as isWxPayFinishSuccess. */
    public static int payState = 1;
    public static boolean isPayVipSuccess = false;

    public static int currentRecomCatagoryId = 0;
    public static int lastYouMengRecomCatagoryId = 0;
    public static int currentCategoryId = 0;
    public static int fgmContainIndex = 0;
    public static int bottomFgmIndex = 0;
    public static int currentTabIndex = 0;
    public static int subPageIndex = 0;
    public static int pageIndex = 0;
    /** Channel type and start mode of the home page; 8 marks the series channel. */
    public static int channelType = 0;
    public static int startMode = 0;

    /** Version info from the server config; MainPageActivity and MySettingsActivity read it. */
    public static String updateUrl = "";
    public static String updateDesc = "";
    public static String appSubVersion = "";
    public static int updateType = 0;
    /** Days between two update dialogs. */
    public static int alertsInterval = 1;
    public static boolean isShowVersionDialog = true;
    /** True once the server config has been requested in this process. */
    public static boolean isRequestServerConfig = false;

    public static boolean isFromAccountPage = false;
    public static boolean isFromSeriesSetting = false;
    public static boolean isFromVipPage = false;
    public static boolean isFromNewUser = false;

    public static boolean toClearForSaveModel = false;
    public static boolean toClearMainAttenCache = false;
    public static boolean toClearSeriesReccache = false;
    public static boolean toClearSeriescache = false;
    public static boolean toClearAttenRgmCache = false;
    public static boolean toClearMemoryCache = false;
    public static boolean needRefreshAttention = false;
    public static boolean needClearCache = false;
    public static boolean seriesNeedRefresh = false;
    public static boolean seriesCacheCleared = false;
    public static boolean vipNeedsRefresh = false;
    public static boolean rankNeedsRefresh = false;
    public static boolean homeNeedsRefresh = false;
    public static boolean discoverNeedsRefresh = false;
    public static boolean attentionCreated = false;

    public boolean isDetailOpening = false;
    public boolean isDetailOpen = false;
    public boolean openingDetail = false;
    public int openDetailId = 0;
    public boolean isReflashItemVisiable = false;
    /** How many recommended articles one refresh of the home feed brings (the feed's "limit"). */
    public int recomendLimit = 6;
    public boolean isHomeChangeToReflashIcon = false;
    /** Set when the app cache was cleared; the home feed then hides its refresh icon once. */
    public boolean hasClearCachForReflashIcon = false;
    public boolean isMediaChangeToRefreshIcon = false;
    public boolean homeHidden = false;
    public boolean isNeedToStartActivty = false;
    /** A recommended author was tapped on the home page; the main page clears it on back. */
    public boolean isClickRecomendAuthor = false;
    public boolean canDo = true;
    public int gcCount = 0;
    public int newMessageNum = 0;
    public int unreadMessageCount = 0;
    public long lastShowTokenInvalidateTime = 0L;
    /** When the last started activity stopped, i.e. when the app went to the background; 0 before. */
    public long lastBackIntoBackEndTime = 0L;
    public long applicationCreateTime = 0L;
    /** Version code of the installed app. */
    public int version = 0;
    public float mScreenWidth = 1080.0F;
    public float mScreenHeight = 1920.0F;
    public boolean isWiFiConnect = false;
    /** The main page while it exists (UserSession shows its red point). */
    public Activity mainPageActivity;
    public SharedPreferences readingRecode_sharedPreferences;
    /** The push message opened last, until a page has handled it. */
    public PushHandler pushManager;

    private boolean loaddingAttention = false;
    private boolean saveDatabaseing = false;
    private boolean channelOpen = false;
    private boolean channelPanelOpen = false;
    private boolean popupShowing = false;
    private int startedActivities = 0;
    /** Activities counted in startedActivities, each once until it stops. */
    private final List<Activity> countedActivities = new ArrayList<>();
    /** Activities created and not yet destroyed. */
    private final List<Activity> liveActivities = new ArrayList<>();
    private String messageNumber = "";
    private ChannelDbHelper sqlHelper;
    private BroadcastNetworkReceiver networkReceiver;
    private final List<NetworkListener> netListeners = new ArrayList<>();
    private final ArrayList<Integer> deleteArticlIdList = new ArrayList<>();
    private final ArrayList<Integer> cancleArticlIdList = new ArrayList<>();
    private final ArrayList<Integer> deleteSeriesIdList = new ArrayList<>();
    private final ArrayList<Integer> cancleSeriesIdList = new ArrayList<>();
    private final ArrayList<RecommendArticle> likeDataFathers = new ArrayList<>();
    private long memoryBefore = 0L;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions headImageOptions;

    public static TankeApplication getInstance() {
        return app;
    }

    public static TankeApplication instance() {
        return app;
    }

    public static TankeApplication getApp() {
        return app;
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The React Native host (app.react.MainApplication) builds its instance on this
        // application.
        MainApplication.getInstance().setApplication(this);
        applicationCreateTime = System.currentTimeMillis();
        initApiUrl();
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            version = 0;
        }
        readingRecode_sharedPreferences = getSharedPreferences("readingRecode", MODE_PRIVATE);
        // The settings page keeps the language in its file "noWifiSaveStateSp".
        isTraditionalLanguage = getSharedPreferences("noWifiSaveStateSp", MODE_PRIVATE).getInt("languageState", 2) == 1;
        isWiFiConnect = enabledWifi();
        // The day or night theme the user chose, and the colours the screens read from it.
        ThemeManager.applyApplicationTheme(this);
        ThemeManager.loadThemeAttributes(this);
        // The list items load covers and heads through Universal Image Loader, which must be
        // configured once before its first use; it reads the app's own pictures (the placeholder
        // of CommonUtils.randomImageUrl, an android.resource URI) through the content resolver.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
            @Override
            protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
                return context.getContentResolver().openInputStream(Uri.parse(imageUri));
            }
        }).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivities.add(activity);
                // the open screens, the newest first (ActivityStack.getTopActivity)
                ActivityStack.getActivityHistory().add(0, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveActivities.remove(activity);
                ActivityStack.getActivityHistory().remove(activity);
                if (activity == mainPageActivity) {
                    mainPageActivity = null;
                }
            }
        });
    }

    /**
     * The server address is a setting: the system property tanke.api.url when set, else the
     * string resource api_url. A trailing "/" is dropped, since every path starts with one.
     */
    public final void initApiUrl() {
        String url = System.getProperty("tanke.api.url");
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.api_url);
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        API_URL = url;
        API_URL_BASE = url;
    }

    /**
     * ActLoading calls this, registerNetworkReceiver and registLoginReceiver once per process,
     * before the server config is requested.
     */
    public void initSpecialData() {
        isWiFiConnect = enabledWifi();
        createFile();
    }

    public void registerNetworkReceiver() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastNetworkReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * A login or logout anywhere resets the token-invalid time, so the next expired token shows
     * its dialog again.
     */
    public void registLoginReceiver() {
        IntentFilter filter = new IntentFilter("com.ixberel.login");
        LocalBroadcastManager.getInstance(this).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lastShowTokenInvalidateTime = 0L;
            }
        }, filter);
    }

    /**
     * Called after the user accepted the privacy agreement on the first start. The SDKs this app
     * uses start from their own screens, so only the app's own set-up runs here.
     */
    public void initSdkAfterUserAgreeProtocol() {
        createFile();
    }

    /**
     * Called before each app-config check (CategoryApi.checkAppConfig); the analytics SDK needs no
     * set-up in this build.
     */
    public void initToutiaoAnalyseSDK() {
    }

    /**
     * Requests the server config once and keeps its version info (updateUrl, updateDesc,
     * appSubVersion, updateType, alertsInterval) for the update dialog.
     */
    public void getServerConfig() {
        isRequestServerConfig = true;
        AppApi.fetchServerConfig(true, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                if (result == null || TextUtils.isEmpty(result.data)) {
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result.data);
                    if (!root.optBoolean("success")) {
                        return;
                    }
                    JSONObject versionObj = root.optJSONObject("appVersion");
                    if (versionObj == null) {
                        versionObj = root;
                    }
                    String subVersion = versionObj.optString("appSubVersion", "");
                    if (!TextUtils.isEmpty(subVersion)) {
                        appSubVersion = subVersion;
                    }
                    String url = versionObj.optString("updateUrl", "");
                    if (!TextUtils.isEmpty(url)) {
                        updateUrl = url;
                    }
                    String desc = versionObj.optString("updateDesc", "");
                    if (!TextUtils.isEmpty(desc)) {
                        updateDesc = desc;
                    }
                    updateType = versionObj.optInt("updateType", updateType);
                    alertsInterval = root.optInt("alertsInterval", alertsInterval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A push opened before the config came waits for this (PushHandler.handlePush).
                LocalBroadcastManager.getInstance(TankeApplication.this)
                    .sendBroadcast(new Intent(PushActions.serverConfigAction));
            }

            @Override
            public void onError(HttpException error, String msg) {
            }
        });
    }

    /**
     * Makes the app's directories (base, update, crash log, log, image download and cache).
     */
    public void createFile() {
        String[] dirs = {
            AppPaths.getBaseDir(this), AppPaths.getUpdateDir(this), AppPaths.getCrashDir(this),
            AppPaths.getLogDir(this), AppPaths.getImageDownloadDir(this), AppPaths.getImageCacheDir(this)
        };
        for (String dir : dirs) {
            try {
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ChannelDbHelper getSQLHelper() {
        if (sqlHelper == null) {
            sqlHelper = new ChannelDbHelper(this);
        }
        return sqlHelper;
    }

    // ---- network ----

    public boolean enabledNet() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isNetworkConnected() {
        return enabledNet();
    }

    public boolean enabledWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean enabled3G() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private NetworkInfo activeNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public void addNetListener(NetworkListener listener) {
        if (listener != null && !netListeners.contains(listener)) {
            netListeners.add(listener);
        }
    }

    public void removeNetListener(NetworkListener listener) {
        netListeners.remove(listener);
    }

    /** Tells each NetworkListener, and the audio player once it exists, when the connection is lost or comes back. */
    public class BroadcastNetworkReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = enabledNet();
            isWiFiConnect = enabledWifi();
            if (MediaPlayerManager.instance != null) {
                if (connected) {
                    MediaPlayerManager.instance.onNetworkRestored();
                } else {
                    MediaPlayerManager.instance.onNetworkLost();
                }
            }
            for (NetworkListener listener : new ArrayList<>(netListeners)) {
                if (connected) {
                    listener.onNetWork();
                } else {
                    listener.onNoNetWork();
                }
            }
        }
    }

    // ---- activities ----

    public void setMainPageActivity(Activity activity) {
        mainPageActivity = activity;
    }

    public void activityBaseOnResume(Activity activity) {
        if (!countedActivities.contains(activity)) {
            countedActivities.add(activity);
            startedActivities++;
        }
    }

    /**
     * When the last resumed activity stops, the app is in the background; the time is kept for
     * AdManager, which shows a splash ad again after a long enough absence.
     */
    public void activityBaseOnStop(Activity activity) {
        countedActivities.remove(activity);
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0) {
            lastBackIntoBackEndTime = System.currentTimeMillis();
        }
    }

    /**
     * True when no screen is left open after the main page finished them, so the process may end.
     */
    public boolean checkNeedExit() {
        for (Activity activity : liveActivities) {
            if (activity != null && !activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /** Starts the app again from its launcher, in a new task. */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        for (Activity activity : new ArrayList<>(liveActivities)) {
            activity.finish();
        }
    }

    // ---- login ----

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSharedPreferences("userInfo", MODE_PRIVATE).getString("userToken", ""));
    }

    /**
     * Server code 5003: the account was signed in on another device. Clears the login here and
     * offers to sign in again. Shown at most once until an activity stops or a login happens
     * (both reset lastShowTokenInvalidateTime). Returns whether this call logged out (false while
     * an earlier alert is still pending); RequestService.checkResponse then withholds the answer
     * from the caller's callback.
     */
    public boolean logoutAlert(final Activity activity) {
        if (lastShowTokenInvalidateTime != 0L) {
            return false;
        }
        lastShowTokenInvalidateTime = System.currentTimeMillis();
        logout(activity, false, false);
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        new AlertDialog.Builder(activity)
            .setMessage("您的账号已在其他设备登录，请重新登录")
            .setCancelable(false)
            .setPositiveButton(R.string.to_login, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startLogin(activity);
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
        return true;
    }

    /**
     * Signs the user out on this device: the stored token and user id go, and the screens that
     * listen for "com.ixberel.login" are told with isLoginOut true. goLogin opens the login page
     * afterwards; finishPage closes the calling page.
     */
    public void logout(Activity activity, boolean goLogin, boolean finishPage) {
        // the stored user is cleared (an empty user under its keys); stored accounts' tokens stay
        AccountManager.getInstance().saveUserInfo(new UserInfo());
        newMessageNum = 0;
        unreadMessageCount = 0;
        messageNumber = "";
        Intent intent = new Intent("com.ixberel.login");
        intent.putExtra("isLoginOut", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (goLogin) {
            startLogin(activity);
        }
        if (finishPage && activity != null) {
            activity.finish();
        }
    }

    private void startLogin(Activity activity) {
        Context context = activity != null ? activity : this;
        Intent intent = new Intent();
        intent.setClassName(context, "com.valdazo.tanke.ui.loginpage.MyLoginActivity");
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- messages, push, notification ----

    /** Unread message count as shown on the mine tab; empty when there is none. */
    public String getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(String number) {
        messageNumber = number == null ? "" : number;
    }

    /**
     * Keeps an opened push message for the pages: the current page is told through
     * foregroundPushAction and hands itself to pushManager.handlePush, which opens the target
     * (or parks it while ActLoading is showing).
     */
    public void pushDataRecordWithData(PushData pushData) {
        if (pushData == null) {
            return;
        }
        pushManager = new PushHandler();
        pushManager.data = pushData;
        pushManager.pendingJump = true;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(PushActions.foregroundPushAction));
    }

    /**
     * A chat notification's target (MyIMReceiver's ParamsEvent: "tag" and "objectId") is kept as an
     * opened push message, which the page showing then opens.
     */
    public void postEvent(ParamsEvent event) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, Object> entry : event.getParams().entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        pushDataRecordWithData(new PushData(map));
    }

    /**
     * After the user was given monthly tickets: if the system blocks this app's notifications,
     * the user is asked to allow them, so that ticket and update notices reach them.
     */
    public void checkNotification(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
            .setMessage("打开通知，及时收到月票和更新的提醒")
            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    /**
     * Subjects and books are loaded by their own pages when opened; nothing has to be prepared at
     * start-up.
     */
    public void checkNeedToInitSubjectInfoAndBookInfo() {
    }

    // ---- state shared between pages ----

    public boolean isLoaddingAttention() {
        return loaddingAttention;
    }

    public void setLoaddingAttention(boolean loadding) {
        loaddingAttention = loadding;
    }

    public boolean isSaveDatabaseing() {
        return saveDatabaseing;
    }

    public void setSaveDatabaseing(boolean saving) {
        saveDatabaseing = saving;
    }

    public boolean getChannelOpen() {
        return channelOpen;
    }

    public void setChannelOpen(boolean open) {
        channelOpen = open;
    }

    public boolean isChannelPanelOpen() {
        return channelPanelOpen;
    }

    public void setChannelPanelOpen(boolean open) {
        channelPanelOpen = open;
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    public void setPopupShowing(boolean showing) {
        popupShowing = showing;
    }

    /** Articles deleted while open elsewhere; the lists drop them when shown again. */
    public ArrayList<Integer> getDeleteArticlIdList() {
        return deleteArticlIdList;
    }

    /** Articles hidden (cancelled) by the user; the lists drop them when shown again. */
    public ArrayList<Integer> getCancleArticlIdList() {
        return cancleArticlIdList;
    }

    public ArrayList<Integer> getDeleteSeriesIdList() {
        return deleteSeriesIdList;
    }

    public ArrayList<Integer> getCancleSeriesIdList() {
        return cancleSeriesIdList;
    }

    /** "Guess you like" articles kept for the recommend list (category 5). */
    public ArrayList<RecommendArticle> getLikeDataFathers() {
        return likeDataFathers;
    }

    // ---- image loading (Universal Image Loader) ----

    /** Covers and pictures: kept in memory and on disk, decoded as RGB_565. */
    public DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .build();
        }
        return imageOptions;
    }

    public DisplayImageOptions getDisplayOptions() {
        return getImageOptions();
    }

    public DisplayImageOptions getDisplayImageOptions() {
        return getImageOptions();
    }

    /** User heads: like the pictures, but decoded with alpha (round heads keep their corners). */
    public DisplayImageOptions getHeadImageOptions() {
        if (headImageOptions == null) {
            headImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(android.graphics.Bitmap.Config.ARGB_8888)
                .build();
        }
        return headImageOptions;
    }

    // ---- memory log around heavy bitmap work ----

    /** Remembers the used heap before a heavy bitmap operation (tag names it in the log). */
    public void getBeforeMemory(String tag) {
        Runtime rt = Runtime.getRuntime();
        memoryBefore = rt.totalMemory() - rt.freeMemory();
        android.util.Log.d("memory", tag + " before: " + (memoryBefore >> 10) + " KB");
    }

    /** Logs how much the used heap grew since getBeforeMemory. */
    public void getAfterMemory(String tag) {
        Runtime rt = Runtime.getRuntime();
        long used = rt.totalMemory() - rt.freeMemory();
        android.util.Log.d("memory", tag + " after: " + (used >> 10) + " KB, +" + ((used - memoryBefore) >> 10) + " KB");
    }

    public void recordEvent(String tag) {
        getAfterMemory(tag);
    }
}
