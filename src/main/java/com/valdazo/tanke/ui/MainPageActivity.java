/*
 * Runs the app's main screen: a bottom bar of tabs that swaps fragments inside one content frame,
 * plus the start-up work done once in onCreate. onCreate binds the views, restores the last tab
 * position from preferences, and registers local and system broadcast receivers, a push receiver
 * and a player listener. It then routes deep links, push clicks or a saved last-read article to
 * other screens. onFragmentSelect is the single switching point: it saves the position, recolors
 * the tabs, hides every known fragment and shows or adds the chosen one in one transaction. Public
 * static fields hold the selected position and badge flags beyond any one instance, and onDestroy
 * unregisters each receiver registered here.
 */
package com.valdazo.tanke.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.PreVerifyCallback;
import cn.fly.verify.common.exception.VerifyException;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActLoading;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.NewFunctionNoticeModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.AuthorArea.FgmAuthorArea;
import com.valdazo.tanke.ui.audio.HomeFragmentAudio;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.FgmDiscovery;
import com.valdazo.tanke.ui.mainchoice.MainfgmsContain;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.messagepage.FgmMessageContain;
import com.valdazo.tanke.ui.mypage.FgmMine;
import com.valdazo.tanke.ui.mypage.shelfpage.HomeFragmentBookshelf;
import com.valdazo.tanke.ui.vipArea.HomeFragmentVip;
import com.valdazo.tanke.widget.badgeview.BadgeImageViewIcon;
import com.valdazo.tanke.widget.customdialog.AppNewFunctionDialog;
import com.valdazo.tanke.widget.dialog.AdBenefitDialog;
import com.valdazo.tanke.widget.dialog.AppUpdateDialog;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.umeng.analytics.MobclickAgent;

import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager2;

import dialog.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.AdManager;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Analytics;
import util.IntentHandler;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.UpdateManager;

import app.download.PlayerListener;

import app.badge.BadgeConfig;

import org.apache.http.HttpException;

import pub.devrel.easypermissions.EasyPermissions;

import app.wallet.InviteDialog;

import app.model2.EventTracker;
import app.model2.NotifyBean;
import app.model2.UrlRoute;

import app.api.LogApi;
import app.api.LoginApi;
import app.api.CommentApi;
import app.api.NotificationApi;
import app.api.ShareApi;

import api.ResponseCallback;
import api.RequestService;
import api.Result;

import app.config4.ActivityStack;
import app.config4.UserSession;

import app.push2.PushActions;

import app.message.MessageViewTypes;

import app.page.type.PageType;

import app.holder.ModelHolder;
import app.holder.AppPaths;

import app.push.PushData;

import app.database.migration.AccountManager;

/**
 * 首页
 */
public class MainPageActivity extends ActivityBase implements View.OnClickListener, PlayerListener, ShareApi.DecodeCallback {

    /**
     * Position last passed to onFragmentSelect, 0 to 3. Position 0 shows the home fragment, 1 the
     * FgmAuthorArea fragment with the discovery tab highlighted, 2 the bookshelf fragment with the
     * author tab highlighted, and 3 the mine fragment.
     */
    public static int currentSelect;
    /**
     * Position to open when the saved current index is not 1. Zero means unset: initHomeState then
     * fills it from AppPrefs.getAbDefaultAppPage() before selecting it.
     */
    public static int enterIndex;

    /**
     * Preferences file used by checkUpdate to remember the last offered version and when the
     * update dialog was last shown.
     */
    public static final String UPDATE_PREFS_NAME = "update_sharedPreferences";

    public RelativeLayout homeTab;
    public RelativeLayout discoveryTab;
    public RelativeLayout authorTab;
    public RelativeLayout mineTab;
    public RelativeLayout audioTab;
    public BadgeImageViewIcon  homeTabIcon;
    public BadgeImageViewIcon  discoveryTabIcon;
    public BadgeImageViewIcon  authorTabIcon;
    public BadgeImageViewIcon  mineTabIcon;
    public BadgeImageViewIcon  audioTabIcon;

    public TextView homeTabText;
    public TextView discoveryTabText;
    public TextView authorTabText;
    public TextView mineTabText;
    public TextView audioTabText;

    /**
     * Each icon pair holds the unselected drawable at [0] and the selected one at [1]. They stay
     * zero until loadTabIcons runs from refreshTheme during initView, so no icon is drawn from
     * them before that.
     */
    public int[] homeTabIcons = new int[]{0, 0};
    public int[] discoveryTabIcons = new int[]{0, 0};
    public int[] authorTabIcons = new int[]{0, 0};
    public int[] audioTabIcons = new int[]{0, 0};
    public int[] mineTabIcons = new int[]{0, 0};
    /**
     * Text colors for the tab labels: [0] is used for every tab by resetTabColors, and [1] for the
     * selected tab by updateTabColors.
     */
    public int[] tabTextColors = new int[]{0, 0};
    public int[] tabTextColorsAlt = new int[]{0, 0};

    /**
     * Fragments are created lazily by onFragmentSelect, or captured by onAttachFragment when the
     * fragment manager restores them. A null field means that tab has not been shown yet.
     */
    public MainfgmsContain homeFragment;
    public FgmDiscovery discoveryFragment;
    public FgmAuthorArea authorFragment;
    public HomeFragmentAudio audioFragment;
    public HomeFragmentVip vipFragment;
    public FgmMine mineFragment;
    public FgmMessageContain messageFragment;
    public HomeFragmentBookshelf bookshelfFragment;

    /**
     * True while no behavior-log upload is in flight. loadAdInfo clears it before deciding and
     * each finished path sets it back, so foreground broadcasts cannot start overlapping uploads.
     */
    public boolean adRequestIdle = true;
    public boolean pendingLogout = false;
    /**
     * Despite its name, this holds the time of the last foreground-log broadcast seen by
     * userStateReceiver, used to drop broadcasts less than a second apart.
     */
    public long lastBackPressTime = 0L;
    /**
     * Set by the first back press on the main page. exitHandler clears it 3 seconds later, so only
     * a second press inside that window exits.
     */
    public boolean exitArmed = false;
    /**
     * Starts true so the first refreshTheme call applies colors. refreshTheme clears it and
     * themeReceiver sets it again, so repeated calls do nothing until a theme broadcast arrives.
     */
    public boolean isNeedToRefreshTheme = true;

    /**
     * Mirror whether setBadge last showed or hid the badge for each badge index, kept static so
     * they outlive this activity.
     */
    public static boolean badgeMainPage;
    public static boolean badgeDisCoveryPage;
    public static boolean badgeAuthorPage;
    public static boolean badgeMyPage;
    public static boolean badgeAudioPage;

    /**
     * Set when onCreate shows the invite dialog.
     */
    public static boolean showTheInviteDialog;
    public InviteDialog virtualIconDialog;

    public BadgeConfig badgeConfig;

    /**
     * The refresh spin for the home icon, built once in initHomeState. The media rotation is
     * loaded lazily on first use while audio plays.
     */
    public RotateAnimation refreshAnimation;
    public Animation mediaRotateAnimation;

    public ConstraintLayout rootLayout;
    public ConstraintLayout mainLayout;
    public FrameLayout contentFrame;
    public LinearLayout buttonBar;
    public View buttonBarDivider;
    public View statusBarView;
    /**
     * Marks the mine tab as being in playing mode. While true, onFragmentSelect does not call
     * showRedPoint, and the mine badge has been removed.
     */
    public boolean rotateAnimating = false;

    /**
     * True when no refresh spin is running. The animation listener set in onClick flips it at
     * start and end, and onClick or tabIconReceiver cancel a running spin when it is false.
     */
    public boolean refreshAnimationEnded = true;
    /**
     * Set once the player reports any status change. From then on refreshTheme also re-themes the
     * floating media bar.
     */
    public boolean playerStatusChanged = false;

    /**
     * Set when the user confirms the update, so onPermissionsGranted knows a granted storage
     * permission should start the download.
     */
    public boolean pendingStoragePermission;
    /**
     * Filled by checkUpdate and read by showUpdateDialog for the version text and the
     * forced-update check box.
     */
    public int latestVersionCode;
    public boolean forceUpdate = false;

    public MobPushReceiver pushReceiver;

    public Toast exitToast;

    /**
     * Dialog action that starts downloading the update from TankeApplication.updateUrl.
     */
    public DialogUtil.DialogAction updateAction = new DialogUtil.DialogAction() {
        @Override
        public void onAction() {
            UpdateManager.getInstance().startUpdate(MainPageActivity.this, TankeApplication.updateUrl);
        }
    };

    /**
     * Looks the view up only when the cached reference is null, so bindViews can run again without
     * repeating findViewById for views already bound.
     */
    public final View findViewOrDefault(View cached, int id) {
        return cached == null ? findViewById(id) : cached;
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated layout. initView
     * calls it before refreshTheme and initBadgeConfig, which both use these fields.
     */
    public final void bindViews() {
        statusBarView = findViewOrDefault(statusBarView, R.id.v_status_bar);
        contentFrame = (FrameLayout) findViewOrDefault(contentFrame, R.id.fl_mainPage_content);
        buttonBar = (LinearLayout) findViewOrDefault(buttonBar, R.id.ll_buttonBar);
        buttonBarDivider = findViewOrDefault(buttonBarDivider, R.id.v_buttonBar_dividline);
        homeTab = (RelativeLayout) findViewOrDefault(homeTab, R.id.rl_tab_home);
        discoveryTab = (RelativeLayout) findViewOrDefault(discoveryTab, R.id.rl_tab_discovery);
        authorTab = (RelativeLayout) findViewOrDefault(authorTab, R.id.rl_tab_author);
        mineTab = (RelativeLayout) findViewOrDefault(mineTab, R.id.rl_tab_mine);
        audioTab = (RelativeLayout) findViewOrDefault(audioTab, R.id.rl_tab_audio);
        homeTabIcon = (BadgeImageViewIcon) findViewOrDefault(homeTabIcon, R.id.iv_tab_home);
        discoveryTabIcon = (BadgeImageViewIcon) findViewOrDefault(discoveryTabIcon, R.id.iv_tab_discovery);
        authorTabIcon = (BadgeImageViewIcon) findViewOrDefault(authorTabIcon, R.id.iv_tab_author);
        mineTabIcon = (BadgeImageViewIcon) findViewOrDefault(mineTabIcon, R.id.iv_tab_mine);
        audioTabIcon = (BadgeImageViewIcon) findViewOrDefault(audioTabIcon, R.id.iv_tab_audio);
        homeTabText = (TextView) findViewOrDefault(homeTabText, R.id.tv_tab_home);
        discoveryTabText = (TextView) findViewOrDefault(discoveryTabText, R.id.tv_tab_discovery);
        authorTabText = (TextView) findViewOrDefault(authorTabText, R.id.tv_tab_author);
        mineTabText = (TextView) findViewOrDefault(mineTabText, R.id.tv_tab_mine);
        audioTabText = (TextView) findViewOrDefault(audioTabText, R.id.tv_tab_audio);
        rootLayout = (ConstraintLayout) findViewOrDefault(rootLayout, R.id.cl_root);
    }

    /**
     * Uploads the behavior log kept by AccountManager, but only when one is stored and the device
     * is on Wi-Fi. Otherwise it just restores the idle flag.
     */
    public final void loadAdInfo() {
        String uploadUrl = AccountManager.getInstance().getLogData();
        // Cleared before the branch so that a second foreground broadcast during the upload is
        // ignored by userStateReceiver.
        adRequestIdle = false;
        if (!CommonUtils.isEmpty(uploadUrl) && TankeApplication.instance().isWiFiConnect) {
            LogApi.uploadBehaviorLog(
                    this.getApplicationContext(), uploadUrl, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException httpException, String content) {
                            adRequestIdle = true;
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {
                                AppLog.info("tag5", "" + result.data);
                                // The reply is JSON; only an explicit true success clears the
                                // stored log, so a failed or unparsable upload keeps it for the
                                // next foreground event.
                                JSONObject responseObject = JSON.parseObject(result.data);
                                if (responseObject != null && responseObject.getBooleanValue("success")) {
                                    AccountManager.getInstance().clearLogData();
                                }
                                adRequestIdle = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0
            );
        } else {
            adRequestIdle = true;
        }
    }

    /**
     * Writes the flag with commit, so it is on disk before the rest of onCreate runs.
     */
    public final void markAdShown() {
        SharedPreferences prefs = AppPrefs.getAppPrefs("ddgAdnextShow");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isAdverddgne", true);
        editor.commit();
    }

    /**
     * Resets static navigation flags and cached like data held in TankeApplication, so a new main
     * page starts without the return-to-home requests that onResume reacts to.
     */
    public final void resetAppState() {
        TankeApplication.isFromVipPage = false;
        TankeApplication.isFromSeriesSetting = false;
        TankeApplication.isFromAccountPage = false;
        TankeApplication.currentRecomCatagoryId = 0;
        TankeApplication.getInstance().getLikeDataFathers().clear();
        TankeApplication.fgmContainIndex = 0;
        TankeApplication.toClearForSaveModel = false;
    }

    /**
     * Builds one badge style and applies it to every tab icon that was bound. It must run after
     * bindViews, which initView ensures. A text color of -1 is opaque white as an ARGB int, and
     * the padding is 4 dp converted to pixels.
     */
    public final void initBadgeConfig() {
        badgeConfig = new BadgeConfig();
        badgeConfig.setOffsetX(0);
        badgeConfig.setOffsetY(0);
        badgeConfig.setDiameter(17);
        badgeConfig.setTextColor(-1);
        badgeConfig.setTextSizeDp(11);
        badgeConfig.setPadding(CommonUtils.dpToPx(4.0f));
        badgeConfig.setPosition(2);
        badgeConfig.setBackgroundColor(Color.parseColor(""));

        if (homeTabIcon != null) {
            homeTabIcon.setConfigOptions(badgeConfig);
        }
        if (authorTabIcon != null) {
            authorTabIcon.setConfigOptions(badgeConfig);
        }
        if (discoveryTabIcon != null) {
            discoveryTabIcon.setConfigOptions(badgeConfig);
        }
        if (mineTabIcon != null) {
            mineTabIcon.setConfigOptions(badgeConfig);
        }
        if (audioTabIcon != null) {
            audioTabIcon.setConfigOptions(badgeConfig);
        }
    }

    /**
     * Prepares the home refresh spin, restores the bottom series index, then schedules the first
     * tab selection.
     */
    public final void initHomeState() {
        CommonUtils.getApp().isHomeChangeToReflashIcon = false;
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 and 0.5 spin the icon about its own
        // center.
        refreshAnimation = new RotateAnimation(0, 360, 1, 0.5f,
                1, 0.5f);
        // 600 ms per turn and three repeats make four turns, 2400 ms in total, unless a tap or
        // broadcast cancels it.
        refreshAnimation.setDuration(20 * 30);
        refreshAnimation.setRepeatCount(3);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        SharedPreferences prefs = AppPrefs.getNamedPrefs("seriesForBook");
        int bottomSeries = 0;
        if (prefs.contains("bottomSeriesIndex")) {
            bottomSeries = prefs.getInt("bottomSeriesIndex", 0);
        }
        // The key is a fixed prefix followed by the current appVersion, so each app version has
        // its own marker in the same preferences file.
        String key = "spch" + "a" + "nl" + "e" + "C" + "att" + "ez" + "zrr"
                + RequestService.getInstance().appVersion;

        // The first launch of a new version finds no marker, writes it, and forces the saved
        // bottom series index back to 0. A later launch of the same version keeps the saved index.
        if (!prefs.contains(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, key);
            editor.apply();
            bottomSeries = 0;
        }
        TankeApplication.bottomFgmIndex = bottomSeries;
        // A saved current index of 1 opens position 0 instead. Any other saved value opens
        // enterIndex, which is 0 only if both it and the A/B default are 0.
        if (AppPrefs.getCurrentIndex() == 1) {
            // The selection is delayed by 16 ms rather than run inside initHomeState, so it
            // happens after this call returns.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    onFragmentSelect(0);
                }
            }, 16);
        } else {
            if (enterIndex == 0) {
                enterIndex = AppPrefs.getAbDefaultAppPage();
            }
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    onFragmentSelect(MainPageActivity.getEnterIndex());
                }
            }, 16);
        }
        // The first-install flag is cleared right after the hook, so the hook runs only once per
        // install within this process.
        if (ActLoading.mFirstInstallApk) {
            onFirstInstallHook();
            ActLoading.mFirstInstallApk = false;
        }
    }

    public final void onFirstInstallHook() {
    }

    /**
     * The theme is applied before setContentView so the inflated layout picks it up. bindViews
     * must come before refreshTheme, which reads rootLayout and the tab views.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_main_page_identity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setNavigationBarContrastEnforced exists only from API 29, hence the version guard.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        bindViews();
        refreshTheme();
        initBadgeConfig();
    }

    /**
     * Every tab routes to onClick in this activity. The player listener added here is removed in
     * onDestroy.
     */
    private void initListener() {
        homeTab.setOnClickListener(this);
        authorTab.setOnClickListener(this);
        discoveryTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        audioTab.setOnClickListener(this);
        MediaPlayerManager2.getInstance().addListener(this);
    }

    public static void setEnterIndex(int index) {
        enterIndex = index;
    }

    public static int getEnterIndex() {
        return enterIndex;
    }

    /**
     * On a theme broadcast it marks the theme dirty and refreshes it on the UI thread after a 20
     * ms pause taken on a background thread. Any exception in that thread is ignored.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                isNeedToRefreshTheme = true;

                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(20);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    refreshTheme();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                });
                thread.start();
            }

        }
    };

    /**
     * Uploads the push registration id only when it differs from the last known token. A logged-in
     * user's token comes from UserInfo, otherwise from the appConfiger preferences. A null id is
     * never uploaded.
     */
    public static void uploadDeviceToken(String deviceToken) {
        Log.e("PushLog", deviceToken + "");
        UserInfo instance = UserInfo.getInstance();
        if (instance.isLogin()) {
            if (deviceToken != null && !TextUtils.equals(deviceToken, instance.getDeviceToken())) {
                LoginApi.uploadDeviceToken(deviceToken);
            }
        } else {
            String oldDeviceToken = AppPrefs.getNamedPrefs("appConfiger").
                    getString("deviceToken", "");

            if (deviceToken != null && !TextUtils.equals(deviceToken, oldDeviceToken)) {
                LoginApi.uploadDeviceToken(deviceToken);
            }
        }
    }

    /**
     * Only the visibility flag is stored; the height is ignored.
     */
    public static void applyNightModeSetting(boolean visible, int height) {
        AppPrefs.setNightModeSetting(visible);
    }

    /**
     * Registers two local receivers. The second one serves both the icon-change action and the
     * bookshelf animation action.
     */
    public final void registerThemeReceivers() {
        IntentFilter themeFilter = new IntentFilter();
        themeFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, themeFilter);

        IntentFilter authorDynamicFilter = new IntentFilter();
        authorDynamicFilter.addAction("com.ixberel.changeMainIcon");
        authorDynamicFilter.addAction("start_bookshelf_animation");
        LocalBroadcastManager.getInstance(this).registerReceiver(tabIconReceiver, authorDynamicFilter);
    }

    /**
     * When a new API address is broadcast, an update check follows, but only on Wi-Fi.
     */
    public BroadcastReceiver apiUrlReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (apiUrlReceiver != null && context != null) {
                checkUpdateIfWifi();
            }
        }
    };

    public final void registerApiUrlReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.getapiurl");
        LocalBroadcastManager.getInstance(this).registerReceiver(apiUrlReceiver, filter);
    }

    /**
     * Pauses playback when audio output becomes noisy, for example when headphones are unplugged,
     * but only while the player is playing.
     */
    public BroadcastReceiver audioNoiseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (audioNoiseReceiver != null && context != null && "android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                MediaPlayerManager2 mpm = MediaPlayerManager2.getInstance();
                // 2 为正在播放
                if (mpm != null && mpm.getPlayerState() == 2) {
                    mpm.pausePlayback();
                }
            }
        }
    };

    /**
     * AUDIO_BECOMING_NOISY is a system broadcast, which a LocalBroadcastManager receiver would
     * never get, so this receiver is registered on the activity context and unregistered through
     * it in onDestroy.
     */
    public final void registerAudioNoiseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(audioNoiseReceiver, filter);
    }

    /**
     * Any intent that carries the isShowHomeRefresh extra is treated as a refresh-icon toggle,
     * whatever its action. Only intents without it are checked for the bookshelf animation action.
     */
    public BroadcastReceiver tabIconReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (tabIconReceiver != null && context != null) {
                if (intent.hasExtra("isShowHomeRefresh") && homeTabIcon != null) {
                    if (intent.getBooleanExtra("isShowHomeRefresh", false)) {
                        CommonUtils.getApp().isHomeChangeToReflashIcon = true;
                        if (homeTabIcon != null) {
                            homeTabIcon.setImageResource(R.drawable.icon_refresh_big);
                        }
                    } else {
                        CommonUtils.getApp().isHomeChangeToReflashIcon = false;
                        // Turning the refresh icon off also cancels a running spin, so its end
                        // listener restores the normal icon.
                        if (!refreshAnimationEnded && refreshAnimation != null) {
                            refreshAnimation.cancel();
                        }
                        if (homeTabIcon != null) {
                            // Restores the selected home icon when home is the current position,
                            // else the unselected one.
                            homeTabIcon.setImageResource(currentSelect == 0 ? homeTabIcons[1] : homeTabIcons[0]);
                        }
                    }
                } else if (TextUtils.equals("start_bookshelf_animation", intent.getAction())) {
                    // Grows the author tab icon to 125% about its center over 250 ms. No
                    // fill-after is set, so it snaps back to normal size when done.
                    Animation animation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, 1, 0.5f, 1, 0.5f);
                    animation.setDuration(250L);
                    authorTabIcon.startAnimation(animation);
                }
            }
        }
    };

    public BroadcastReceiver userStateReceiver;

    /**
     * Registers two local foreground receivers. Both are created here rather than at field
     * initialization, so they stay null until this runs.
     */
    public final void registerSessionReceivers() {
        userStateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                AppLog.info("tag5", "");
                if (userStateReceiver != null && context != null) {
                    long nowTime = System.currentTimeMillis();
                    long interval = nowTime - lastBackPressTime;
                    // The time is updated on every broadcast, even one that is dropped.
                    lastBackPressTime = System.currentTimeMillis();
                    // Broadcasts less than or equal to one second apart are dropped. For example,
                    // broadcasts at 10,000 ms and 10,600 ms give an interval of 600, so only the
                    // first one starts an upload.
                    if (adRequestIdle && !(interval <= 1000)) {
                        adRequestIdle = false;
                        loadAdInfo();
                    }
                }
            }
        };
        IntentFilter foreFilter = new IntentFilter();
        foreFilter.addAction(PushActions.enterForegroundLogAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(userStateReceiver, foreFilter);

        pageRefreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (pageRefreshReceiver != null && context != null) {
                    AppLog.info("tag5", "");
                    // A foreground broadcast clears any pending logout flag.
                    if (pendingLogout) {
                        pendingLogout = false;
                    }
                }
            }
        };
        IntentFilter foreF = new IntentFilter();
        foreF.addAction(PushActions.enterForegroundAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(pageRefreshReceiver, foreF);
    }

    public BroadcastReceiver pageRefreshReceiver;

    /**
     * The order matters: views are bound and listeners set before initHomeState schedules the
     * first selection, and receivers are registered before the deep link and push intent are
     * handled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.error("appInfo", System.currentTimeMillis() + "");
        markAdShown();
        resetAppState();
        initView();
        initListener();
        initHomeState();
        registerThemeReceivers();
        registerApiUrlReceiver();
        refreshTheme();
        requestHomeSettings();
        registerAudioNoiseReceiver();
        startInterfaceService();
        // Registers this activity with the application. onDestroy sets it back to null.
        TankeApplication.getInstance().setMainPageActivity(this);
        registerSessionReceivers();
        TankeApplication.getInstance().checkNeedToInitSubjectInfoAndBookInfo();
        UserSession userSession = UserSession.getInstance();
        userSession.showVipExpireDialog(this);
        getExternalSkipData(getIntent());
        // The invite dialog appears only for a new user with invite and paste checks enabled, when
        // the clipboard text passes the unlogged password check.
        if (AppPrefs.isNewUser() && AppPaths.inviteEnabled && AppPaths.pasteCheckEnabled &&
                CommonUtils.isValidPasswordUnlogged(CommonUtils.getClipboardText())) {
            virtualIconDialog = new InviteDialog(MainPageActivity.this, R.style.virtualIconDialog);
            // Not cancelable, so back cannot dismiss it; the dialog must close itself.
            virtualIconDialog.setCancelable(false);
            virtualIconDialog.show();
            EventTracker.logEvent(TankeApplication.instance(), "event_960");
            showTheInviteDialog = true;
        }
        AppLog.error("appInfo", System.currentTimeMillis() + "");
        // 注册手机推送功能
        registerPushReceiver();
        AppLog.error("PushLog", "main oncreate push click");
        // A saved last-read article is reopened only when no push intent was handled. It is stored
        // as type and id joined by a dash, so "3-1024" gives type 3 and id 1024.
        if (!handlePushIntent(getIntent())) {
            String lastArticle = AppPrefs.getLastReadArticleId();
            if (!TextUtils.isEmpty(lastArticle) && lastArticle.contains("-")) {
                // Cleared before parsing, so the article is reopened at most once even if opening
                // it fails.
                AppPrefs.setLastReadArticleId("");
                String[] articleIds = lastArticle.split("-");
                int type = StringUtils.parseInt(articleIds[0]);
                final int articleId = StringUtils.parseInt(articleIds[1]);

                // Both parts must parse to positive numbers; otherwise nothing opens.
                if (articleId > 0 && type > 0) {
                    // The detail screen opens one second later, after the main page has had time
                    // to show.
                    CommonUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.error("PushLog", "");
                            Intent detailIntent = new Intent(MainPageActivity.this,
                                    DetailActivity.class);
                            detailIntent.putExtra("articleId", articleId);
                            detailIntent.putExtra("articleType", type);
                            startActivity(detailIntent);
                        }
                    }, 1000);
                }
            }
        }
        showNewFunctionDialog();
        //预取号
        FlyVerify.preVerify(new PreVerifyCallback() {
                                @Override
                                public void onComplete(Void arg) {
                                    AppPrefs.setSimplyLoginUsable(true);
                                }

                                @Override
                                public void onFailure(VerifyException cause) {
                                    final int errorCode = cause.getCode();
                                    final String errorMsg = cause.getMessage();
                                    final Throwable errorDetail = cause.getCause();
                                    String detailMessage = null;
                                    if (errorDetail != null) {
                                        detailMessage = errorDetail.getMessage();
                                    }
                                    // A failed phone-number pre-verification marks one-tap login
                                    // as unusable and logs the code, message and cause.
                                    AppPrefs.setSimplyLoginUsable(false);
                                    AppLog.error("PushLog","errorCode:"+errorCode+"<----errorMsg:"+errorMsg+"<----errorDetail"+detailMessage);
                                }
                            }
        );
        // Posted so the author tab's window position is read once the view has been laid out.
        authorTabIcon.post(() -> saveTabLocation());
    }

    /**
     * Adds a push receiver that records push data from opened notifications, then fetches the
     * registration id asynchronously and hands it to uploadDeviceToken. onDestroy removes the
     * receiver.
     */
    public final void registerPushReceiver() {
        pushReceiver = new MobPushReceiver() {
            /**
             * 回调返回设置的标签
             */
            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
            }

            /**
             * 回调返回设置的别名
             */
            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
            }

            /**
             * 自定义消息回调
             * @param mobPushCustomMessage 自定义消息实体类
             */
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                Log.e("PushLog", mobPushCustomMessage.toString() + "");
            }

            /**
             * 通知消息打开回调
             */
            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.e("PushLog", mobPushNotifyMessage.toString() + "");
                EventTracker.logEvent(context, "event_433");

                // Only an extra named pushData is used. It is a JSON string parsed into a map,
                // wrapped in PushData and recorded by the application.
                HashMap<String, String> extra = mobPushNotifyMessage.getExtrasMap();
                Map map = null;
                if (extra.containsKey("pushData")) {
                    //pushData为json字符串，需要解析后记录
                    String json_str = extra.get("pushData");
                    map = JSON.parseObject(json_str, Map.class);
                    PushData pushData = new PushData(map);
                    TankeApplication.instance().pushDataRecordWithData(pushData);
                }
            }

            /**
             * 通知消息到达回调
             */
            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.e("PushLog", mobPushNotifyMessage.toString() + "");
            }
        };
        MobPush.addPushReceiver(pushReceiver);
        MobPush.getRegistrationId(
                registrationId ->
                        uploadDeviceToken(registrationId)
        );
    }

    // 处理通知点击
    public final boolean handlePushIntent(Intent intent) {

        AppLog.error("PushLog","main activity push click");
        // IntentHandler decides whether this intent came from a push. Only then is the
        // application's push manager asked to handle it against this activity.
        boolean ishandlePush = new IntentHandler().handle(intent);
        if (ishandlePush) {
            TankeApplication.getInstance().pushManager.handlePush(this);
        } else if (TankeApplication.getInstance().pushManager != null) {
            // a push opened while ActLoading showed waits in PushHandler for the main page
            TankeApplication.getInstance().pushManager.attachActivity(this);
        }
        return ishandlePush;
    }

    //打开service
    public final void startInterfaceService() {
        // Any exception from starting the service is ignored, so a refused start cannot stop
        // onCreate.
        try {
            Intent i = new Intent(this, InterfaceActService.class);
            startService(i);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The deep link is parsed first, then setIntent makes later getIntent calls see this
        // intent instead of the launching one.
        getExternalSkipData(intent);
        setIntent(intent);

        Log.e("PushLog", "main new intent handle push click");
        handlePushIntent(intent);
    }

    /**
     * 解析第三方跳转过来的数据
     *
     * @param intent
     */
    public void getExternalSkipData(Intent intent) {
        // Routes a launching URI in one of three ways. With type and encode, the share code is
        // decoded on the server and the result arrives in decodeSuccess. Otherwise the params
        // query value, or failing that the whole URI with its scheme prefix removed, is passed to
        // UrlRoute with code 234.
        if (intent == null) {
            return;
        }
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String encode = null;
                if (!StringUtils.isBlank(type)) {
                    encode = uri.getQueryParameter("encode");
                    if (!StringUtils.isBlank(encode)) {
                        // 后台解析
                        ShareApi.decodeShareArticle(type, encode, this);
                        return;
                    }
                }
                String params = uri.getQueryParameter("params");
                if (!StringUtils.isBlank(params)) {
                    new UrlRoute(params).navigate(this, 234);
                } else {
                    String parameterString = uri.toString();
                    String head = uri.getScheme() + "://";
                    int index = parameterString.indexOf(head);
                    //路由解析，去掉scheme前缀
                    if (index != -1) {
                        parameterString = parameterString.replace(head, "");
                    }
                    new UrlRoute(parameterString).navigate(this, 234);
                }
            }
        } catch (Exception e) {
            // Malformed URIs are only logged, so a bad link never stops the main page.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by request code: 10008 only with result 10009 to home, 30000 to
        // mine, and 10010 to the author area, which also shows a short toast.
        if (resultCode == 10009 && requestCode == 10008) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 30000) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10010) {
            CommonUtils.showShortToast("ApplyForAuthorActivity2FgmBaseArticleList");
            authorFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments restored by the fragment manager after recreation are captured here, so
        // onFragmentSelect shows them instead of adding a second copy. Fields that are already set
        // are kept.
        if (homeFragment == null && fragment instanceof MainfgmsContain) {
            homeFragment = (MainfgmsContain) fragment;
        }
        if (bookshelfFragment == null && fragment instanceof HomeFragmentBookshelf) {
            bookshelfFragment = (HomeFragmentBookshelf) fragment;
        }
        if (authorFragment == null && fragment instanceof FgmAuthorArea) {
            authorFragment = (FgmAuthorArea) fragment;
        }
        if (mineFragment == null && fragment instanceof FgmMine) {
            mineFragment = (FgmMine) fragment;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaFloatingBar floatingBar = MediaFloatingBar.getInstance();
        // The floating media bar is shown here and again in onResume, and removed in onPause, so
        // it is only attached while this page is visible.
        if (floatingBar.isEnabled()) {
            floatingBar.show(this, getWindowManager());
        }
    }

    @Override
    public void onStart() {
        // Exceptions from super.onStart are reported to analytics rather than crashing the app.
        try {
            super.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            // reportError错误处理
            MobclickAgent.reportError(TankeApplication.getInstance(), e.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        MediaFloatingBar.getInstance().removeBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Returning from the VIP, series setting, account or new-user flows sends the user to
            // home. The first three flags are cleared here; isFromNewUser is left as it is.
            if (TankeApplication.isFromVipPage ||
                    TankeApplication.isFromSeriesSetting ||
                    TankeApplication.isFromAccountPage ||
                    TankeApplication.isFromNewUser) {
                onFragmentSelect(0);
                TankeApplication.isFromVipPage = false;
                TankeApplication.isFromSeriesSetting = false;
                TankeApplication.isFromAccountPage = false;
            }
            TankeApplication.getInstance().isDetailOpening = false;
            // Refreshes the visible fragment and tab colors for the current position, then the
            // home icon and the playing state of the mine tab.
            refreshTabFragment(currentSelect);
            updateTabColors(currentSelect);
            refreshTabState();
            checkAuthorAgreement();
            MediaFloatingBar floatingBar = MediaFloatingBar.getInstance();
            if (floatingBar.isEnabled()) {
                floatingBar.show(this, getWindowManager());
            }
            // 闪屏广告
            AdManager.showScreenAd(this, AdManager.getLastStartAppTime());
            ModelHolder.clearModels();
            ContentTextHelper.setInsetsListener(this, (visible, height) -> applyNightModeSetting(visible, height));
        } catch (Exception e) {
            e.printStackTrace();
            // reportError错误处理
            MobclickAgent.reportError(TankeApplication.getInstance(), e.toString());
        }
    }

    /**
     * Synchronized so two selections cannot interleave their preference writes and transactions.
     * It saves the position, recolors the tabs, hides all fragments and then shows or adds the
     * chosen one.
     */
    public synchronized void onFragmentSelect(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentSelect = position;
        // 切换下面tab页签
        TankeApplication.currentTabIndex = position;
        SharedPreferences prefs = AppPrefs.getNamedPrefs("seriesForBook");
        SharedPreferences.Editor editor = prefs.edit();
        // Saved with commit so that initHomeState on the next launch reads the same position.
        editor.putInt("bottomSeriesIndex", position);
        editor.commit();
        AppPrefs.setCurrentIndex(position);
        updateTabColors(position);
        // Hiding every known fragment first leaves only the one shown below visible once the
        // transaction commits.
        hideFragments(transaction);
        switch (position) {
            case 0:
                EventTracker.logEvent(getApplicationContext(), "event_110");
                app.util.EventTracker.trackHomePageClick(0);
                // A new fragment is added to the content frame inside this transaction; an
                // existing one is shown and asked to refresh its channels and auto-refresh state.
                if (homeFragment == null) {
                    homeFragment = new MainfgmsContain();
                    transaction.add(R.id.fl_mainPage_content, homeFragment);
                    homeFragment.onPageHidden();
                } else {
                    transaction.show(homeFragment);
                    homeFragment.onPageHidden();
                    homeFragment.refreshChannels();
                    homeFragment.checkAutoRefresh();
                    if (TankeApplication.toClearForSaveModel) {
                        homeFragment.clearForSaveMode();
                    }
                }
                // The home icon shows the refresh drawable when a broadcast asked for it, else the
                // selected home icon.
                if (CommonUtils.getApp().isHomeChangeToReflashIcon) {
                    homeTabIcon.setImageResource(R.drawable.icon_refresh_big);
                } else {
                    homeTabIcon.setImageResource(homeTabIcons[1]);
                }
                if (mediaRotateAnimation != null && homeTabIcon != null) {
                    homeTabIcon.clearAnimation();
                }

                startMediaRotateAnimation();
                refreshDiscoveryTab();
                break;
            case 1:
                if (authorFragment == null) {
                    authorFragment = new FgmAuthorArea();
                    transaction.add(R.id.fl_mainPage_content, authorFragment);
                } else {
                    transaction.show(authorFragment);
                }
                authorFragment.onPageHidden();
                startMediaRotateAnimation();
                break;
            case 2:
                // The bookshelf is refreshed on every selection, not only when first created.
                if (bookshelfFragment == null) {
                    bookshelfFragment = new HomeFragmentBookshelf();
                    transaction.add(R.id.fl_mainPage_content, bookshelfFragment);
                } else {
                    transaction.show(bookshelfFragment);
                }
                bookshelfFragment.refreshShelf();
                startMediaRotateAnimation();
                break;
            case 3:
                EventTracker.logEvent(getApplicationContext(), "event_113");
                app.util.EventTracker.trackMeClick(0);
                if (mineFragment == null) {
                    mineFragment = new FgmMine();
                    transaction.add(R.id.fl_mainPage_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                mineFragment.onPageHidden();
                // Opening the mine tab ends playing mode, clearing its animation if one was
                // running.
                if (mineTabIcon != null && rotateAnimating) {
                    mineTabIcon.clearAnimation();
                }
                rotateAnimating = false;
                UserSession
                        .getInstance()
                        .setPreviewStart(MessageViewTypes.kindTwo);
                // 强制刷新我的页的消息红点
                mineFragment.refreshMessageRedPoint();
                refreshDiscoveryTab();
                break;
        }
        // commitAllowingStateLoss does not throw when called after the state has been saved, for
        // example from a delayed selection; the change can then be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
        // The red point is refreshed only when message counts exist, their total is above zero and
        // the mine tab is not in playing mode.
        if (UserSession.getInstance().getMessageCount() != null &&
                UserSession.getInstance().getMessageTotal() > 0 && !rotateAnimating
        ) {
            showRedPoint(true);
        }
    }

    /**
     * Fetches notification counts and stores the two feature flags as "1" or "0" in appConfiger.
     * checkEmoticons runs in both the error and response paths.
     */
    public final void requestHomeSettings() {
        // 获取RecommendFollower可用状态并记录
        NotificationApi.countNotificationsV4(
                new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException exception, String message) {
                        checkEmoticons();
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        try {
                            JSONObject countObject =
                                    JSON.parseObject(result.data);
                            if (countObject != null) {
                                boolean success = countObject.containsKey("success") && countObject.getBooleanValue("success");
                                if (success) {
                                    SharedPreferences prefs = AppPrefs.
                                            getNamedPrefs("appConfiger");

                                    SharedPreferences.Editor editor = prefs.edit();

                                    // A flag whose value is anything other than "1" is stored as
                                    // "0"; a missing key leaves the stored value unchanged.
                                    if (countObject.containsKey("isHaveRecommendFollow")) {
                                        boolean isHaveRecommendFollow =
                                                countObject.getString(
                                                        "isHaveRecommendFollow"
                                                ).equals("1");
                                        if (isHaveRecommendFollow) {
                                            editor.putString("isHaveRecommendFollow", "1");
                                            editor.commit();
                                        } else {
                                            editor.putString("isHaveRecommendFollow", "0");
                                            editor.commit();
                                        }
                                    }
                                    if (countObject.containsKey("isHaveBookSub")) {
                                        boolean isHaveBookSub =
                                                countObject.getString(
                                                        "isHaveBookSub"
                                                ).equals("1");
                                        if (isHaveBookSub) {
                                            editor.putString("isHaveBookSub", "1");
                                            editor.commit();
                                        } else {
                                            editor.putString("isHaveBookSub", "0");
                                            editor.commit();
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppLog.errorWithCaller(e.getMessage() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.errorWithCaller(e.getMessage() + "");
                        }
                        checkEmoticons();
                    }
                }
        );
    }

    /**
     * Hides only fragments that exist, so it is safe to call before any tab has been shown.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (authorFragment != null)
            transaction.hide(authorFragment);
        if (bookshelfFragment != null)
            transaction.hide(bookshelfFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
    }

    @Override
    public void onDestroy() {
        // Each local receiver is unregistered through LocalBroadcastManager. The audio receiver
        // was registered on the activity context, so it is unregistered there, and the catch
        // absorbs the case where it was never registered.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        if (tabIconReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(tabIconReceiver);
        }
        if (userStateReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(userStateReceiver);
        }
        if (pageRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(pageRefreshReceiver);
        }
        if (apiUrlReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(apiUrlReceiver);
        }
        if (audioNoiseReceiver != null) {
            // 该广播通过registerReceiver注册，需对应注销
            try {
                unregisterReceiver(audioNoiseReceiver);
            } catch (IllegalArgumentException e) {
                // 未注册时忽略
            }
        }
        // Clears the application's reference to this activity before the fragments and listeners
        // are dropped.
        TankeApplication.getInstance().setMainPageActivity(null);
        MediaPlayerManager2 MPH = MediaPlayerManager2.getCurrent();
        if (MPH != null) {
            MPH.removeListener(this);
        }
        // Dropping the fragment references keeps a finished activity from pointing at its
        // fragments.
        homeFragment = null;
        discoveryFragment = null;
        mineFragment = null;
        authorFragment = null;
        audioFragment = null;
        vipFragment = null;
        messageFragment = null;
        bookshelfFragment = null;
        if (pushReceiver != null) {
            MobPush.removePushReceiver(pushReceiver);
        }
        super.onDestroy();
    }

    //设置首页图标
    public void mackTheIconToNight(boolean isNight) {
        // Loads the day or night icon set, then reapplies the selected look to the current
        // position.
        loadTabIcons(isNight);
        updateTabColors(currentSelect);
    }

    /**
     * Shown on back during a forced update. Both the dialog's action and the back key reopen the
     * update dialog, and onKey returns true, so the dialog consumes every key.
     */
    public void exitDialog() {
        DialogUtil.showDialog(this, R.string.tip, R.string.update_exit, R.string.latter, new DialogUtil.DialogAction() {
            @Override
            public void onAction() {
                showUpdateDialog();
            }
        }, new int[]{}, new DialogUtil.DialogAction[]{}).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    showUpdateDialog();
                }
                return true;
            }
        });
    }

    /**
     * 更新的dialog
     */
    public final void showUpdateDialog() {
        // Offers the update. On confirm, API levels above 30 download at once without a storage
        // permission. Lower levels need WRITE_EXTERNAL_STORAGE: with it the download starts, and
        // without it a dialog asks before requesting it with code 20003, which
        // onPermissionsGranted and onPermissionsDenied handle.
        new AppUpdateDialog(this)
                .setVersionInfo(StringUtils.formatVersion(latestVersionCode))
                .setChecked(forceUpdate)
                .setListener(new AppUpdateDialog.OnUpdateListener() {
                    @Override
                    public void onConfirm() {
                        // Set before any branch, so a grant that arrives later still starts the
                        // download.
                        pendingStoragePermission = true;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            TankeApplication.getInstance().createFile();
                            UpdateManager.getInstance().startUpdate(MainPageActivity.this, TankeApplication.updateUrl);
                        } else {
                            final String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                            if (!EasyPermissions.hasPermissions(MainPageActivity.this, perms)) {
                                new AlertDialog.Builder(MainPageActivity.this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog).
                                        setMessage("").
                                        setPositiveButton("", (dialog, which) ->
                                                requestStoragePermission(perms, dialog, which)
                                        ).
                                        setNegativeButton("", (dialog, id) -> dialog.dismiss()).show();
                            } else {
                                TankeApplication.getInstance().createFile();
                                UpdateManager.getInstance().startUpdate(MainPageActivity.this, TankeApplication.updateUrl);
                            }
                        }
                    }

                    public final void requestStoragePermission(String[] perms, DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EasyPermissions.requestPermissions(
                                MainPageActivity.this,
                                "",
                                20003,
                                perms
                        );
                    }
                }).show();
    }

    public final void checkUpdateIfWifi() {
        // Update checks run only on Wi-Fi, here after a new API address is broadcast.
        if (TankeApplication.getInstance().isWiFiConnect) {
            checkUpdate();
        }
    }

    /**
     * Offers an update when the server's version exceeds the installed one, and either the remind
     * interval in days has passed, the offered version is newer than the one saved, or the update
     * is forced. Example: installed 100, latest 102, saved 102, type 1, an interval of 3 days and
     * a last showing 4 days ago gives 4 > 3, so the dialog opens and the time is saved.
     */
    public final void checkUpdate() {
        latestVersionCode = 0;
        int currentVersion = 0;
        try {
            currentVersion = StringUtils.parseInt(RequestService.getInstance().appVersion);
            latestVersionCode = StringUtils.parseInt(TankeApplication.appSubVersion);
        } catch (Exception e) {
            AppLog.errorWithCaller(e.getMessage());
        }
        // A parse failure leaves one or both versions at 0, which usually means no update is
        // offered.
        if (currentVersion < latestVersionCode) {
            SharedPreferences sharedPreferences = TankeApplication.instance()
                    .getSharedPreferences(UPDATE_PREFS_NAME, 0);
            int savedVersionCode = sharedPreferences.getInt("versionCode_sharedPreferences", 0);
            long lastDialogShowTime = sharedPreferences.getLong("lastDialogShowTime", 0L);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastDialogShowTime > TankeApplication.alertsInterval * 86400000
                    || savedVersionCode < latestVersionCode
                    || TankeApplication.updateType == 2) {
                // The offered version is saved before the dialog, so the next check waits for the
                // interval unless a newer version appears.
                sharedPreferences.edit().putInt("versionCode_sharedPreferences", latestVersionCode).commit();
                int updateType = TankeApplication.updateType;
                if (updateType == 1) {
                    forceUpdate = false;
                    showUpdateDialog();
                    sharedPreferences.edit().putLong("lastDialogShowTime", currentTimeMillis).commit();
                } else if (updateType == 2) {
                    // A forced update sets the flag read by the dialog and onKeyDown, and does not
                    // record the time, so it is offered again on every check.
                    forceUpdate = true;
                    showUpdateDialog();
                }
            }
        }
    }

    public final void checkEmoticons() {
        // Syncs emoticons when the integer stored in the appConfiger preferences is greater than
        // the one stored in the emoticons preferences.
        if (AppPrefs.getNamedPrefs("appConfiger").getInt("", 0) > AppPrefs.getNamedPrefs("emoticons").getInt("", 0)) {
            CommentApi.syncEmoticons();
        }
    }

    private void refreshDiscoveryData() {
        if (discoveryFragment != null) {
            discoveryFragment.refreshHotData();
        }
    }

    /**
     * Tells the discovery fragment that it is hidden, if one exists.
     */
    private void refreshDiscoveryTab() {
        if (discoveryFragment != null) {
            discoveryFragment.onPageHidden();
        }
    }

    public final void refreshVipTab() {
        if (vipFragment != null) {
            vipFragment.loadData();
        }
    }

    /**
     * Uses the same positions as onFragmentSelect but only refreshes the existing fragment,
     * without a transaction; onResume calls it.
     */
    public final void refreshTabFragment(int index) {
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    homeFragment.onPageHidden();
                }
                break;
            case 1:
                if (authorFragment != null) {
                    authorFragment.onPageHidden();
                }
                break;
            case 2:
                if (bookshelfFragment != null) {
                    bookshelfFragment.refreshShelf();
                }
                break;
            case 3:
                if (mineFragment != null) {
                    mineFragment.onPageHidden();
                }
                break;
        }
    }

    public final void showAdBenefitDialog() {
        EventTracker.logEventWithParams("pageadpopupshow", null);
        new AdBenefitDialog(this).show();
    }

    public final void checkAdBenefit() {
        // A benefit time of -1 means none is set. Otherwise the dialog opens once that time has
        // passed, and only for a user whose isauthor is 1.
        long benefitTime = AppPrefs.getAdBenefitTime();
        if (benefitTime != -1L && System.currentTimeMillis() >= benefitTime) {
            UserInfo instance = UserInfo.getInstance();
            if (instance != null && instance.isauthor == 1) {
                showAdBenefitDialog();
            }
        }
    }

    public final void checkAuthorAgreement() {
        try {
            UserInfo instance = UserInfo.getInstance();
            // Only an author whose agreement is -1, who has not been checked before, while this
            // activity is alive, gets marked as checked.
            if (instance != null && instance.isauthor == 1 && instance.getAgree() == -1
                    && AppPrefs.getAuthorAgreeChecked() == 0
                    && !isFinishing() && !isDestroyed()) {
                AppPrefs.markAuthorAgreeChecked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNewFunctionDialog() {
        // Notice 80150 is shown at most once: the flag is saved right after the dialog opens, and
        // only when a notice model is stored.
        if (!AppPrefs.isFunctionNoticeShown(80150)) {
            NewFunctionNoticeModel model = AppPrefs.getNewFunctionNotice();
            if (model != null) {
                new AppNewFunctionDialog(this).setNotice(model).show();
                AppPrefs.setFunctionNoticeShown(80150);
            }
        }
    }

    // 播放中时处理"我的"页签的红点
    public final void startMediaRotateAnimation() {
        // While the player is playing, the rotation is loaded once and the mine tab enters playing
        // mode, which removes its badge. When not playing, the flag is just cleared.
        if (MediaPlayerManager2.getInstance().getPlayerState() == 2) {
            if (mediaRotateAnimation == null) {
                mediaRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.media_rotate);
            }
            if (!rotateAnimating) {
                rotateAnimating = true;
                if (mineTabIcon != null) {
                    removeBadge(4);
                }
            }
        } else if (mineTabIcon != null && rotateAnimating) {
            rotateAnimating = false;
        }
    }

    public final void refreshTabState() {
        updateHomeRefreshIcon();
        // Same as startMediaRotateAnimation, but nothing changes while position 2 is selected.
        // When playback stops, the flag is cleared only if the icon and the rotation both exist.
        if (MediaPlayerManager2.getInstance().getPlayerState() == 2) {
            if (currentSelect != 2) {
                if (mediaRotateAnimation == null) {
                    mediaRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.media_rotate);
                }
                if (!rotateAnimating) {
                    rotateAnimating = true;
                    if (mineTabIcon != null) {
                        removeBadge(4);
                    }
                }
            }
        } else if (rotateAnimating) {
            if (mineTabIcon != null && mediaRotateAnimation != null) {
                mineTabIcon.clearAnimation();
                rotateAnimating = false;
            }
        }
    }

    /**
     * Badge indexes differ from fragment positions: 0 is home, 1 audio, 2 discovery, 3 author and
     * 4 mine.
     */
    public void showBadge(int index, String text) {
        setBadge(index, true, 0, text);
    }

    public void showBadge(int index, int count, String text) {
        setBadge(index, true, count, text);
    }

    public void removeBadge(int index) {
        setBadge(index, false, 0, "");
    }

    /**
     * Shows or hides the badge on the icon for the given index. Failures are only logged, and the
     * static badge flags are updated afterwards even if the icon is missing or the call threw.
     */
    public final void setBadge(int index, boolean show, int count, String text) {
        try {
            BadgeImageViewIcon icon;
            switch (index) {
                case 0:
                    icon = homeTabIcon;
                    break;
                case 1:
                    icon = audioTabIcon;
                    break;
                case 2:
                    icon = discoveryTabIcon;
                    break;
                case 3:
                    icon = authorTabIcon;
                    break;
                case 4:
                    icon = mineTabIcon;
                    break;
                default:
                    icon = null;
                    break;
            }
            if (show) {
                if (icon != null) {
                    // A positive count shows a badge with text; zero or less shows a plain badge.
                    if (count > 0) {
                        icon.showWithText(count, text);
                    } else {
                        icon.show();
                    }
                }
            } else if (icon != null) {
                icon.hide();
            }
        } catch (Exception e) {
            AppLog.errorWithCaller(e.getMessage());
        }
        switch (index) {
            case 0:
                badgeMainPage = show;
                break;
            case 1:
                badgeAudioPage = show;
                break;
            case 2:
                badgeDisCoveryPage = show;
            case 3:
                badgeAuthorPage = show;
                break;
            case 4:
                badgeMyPage = show;
                break;
        }
    }

    @Override
    public void decodeSuccess(String type, int id) {
        // A decoded share whose type matches the Dialogs page code opens that content with
        // jumpToBreakPoint set to 1.
        if (StringUtils.parseInt(type) == PageType.Dialogs.getCode()) {
            HashMap map = new HashMap<>();
            map.put("jumpToBreakPoint", 1);
            EventTracker.logEvent(TankeApplication.instance(), "event_975");
            CommonUtils.openDialogsContent(this, id, 0, map);
        } else {
            PageType.Videos.getCode();
        }
    }

    @Override
    public void finish() {
        // Glide requests tied to this activity are stopped before finishing, and the application's
        // canDo flag is cleared afterwards.
        com.bumptech.glide.Glide.with(this).onStop();
        super.finish();
        TankeApplication.getInstance().canDo = false;
    }

    /**
     * Sets every tab to its unselected icon and color. updateTabColors calls it first and then
     * highlights a single tab.
     */
    public final void resetTabColors() {
        if (homeTabIcon != null) {
            homeTabIcon.setImageResource(homeTabIcons[0]);
        }
        if (discoveryTabIcon != null) {
            discoveryTabIcon.setImageResource(discoveryTabIcons[0]);
        }
        if (authorTabIcon != null) {
            authorTabIcon.setImageResource(authorTabIcons[0]);
        }
        if (mineTabIcon != null) {
            mineTabIcon.setImageResource(mineTabIcons[0]);
        }
        if (audioTabIcon != null) {
            audioTabIcon.setImageResource(audioTabIcons[0]);
        }
        if (homeTabText != null) {
            homeTabText.setTextColor(tabTextColors[0]);
        }
        if (discoveryTabText != null) {
            discoveryTabText.setTextColor(tabTextColors[0]);
        }
        if (authorTabText != null) {
            authorTabText.setTextColor(tabTextColors[0]);
        }
        if (mineTabText != null) {
            mineTabText.setTextColor(tabTextColors[0]);
        }
        if (audioTabText != null) {
            audioTabText.setTextColor(tabTextColors[0]);
        }
    }

    public int getCurrentIndicatorViewPagerItem() {
        try {
            return currentSelect;
        } catch (Exception e) {
            return 0;
        }
    }

    public LinearLayout getLl_buttonBar() {
        return buttonBar;
    }

    public View getV_buttonBar_dividline() {
        return buttonBarDivider;
    }

    public View getV_status_bar() {
        return statusBarView;
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Any running refresh spin is cancelled first, whichever tab was tapped.
            if (!refreshAnimationEnded) {
                refreshAnimation.cancel();
            }
            if (view == homeTab) {
                // Tapping home while home is shown spins the icon and broadcasts
                // clickHomeForReflash. A tap during a spin cancels it and starts no new one until
                // the end listener sets refreshAnimationEnded again.
                if (currentSelect == 0) {
                    if (refreshAnimationEnded) {
                        homeTabIcon.setImageResource(R.drawable.icon_refresh_big);
                        homeTabIcon.startAnimation(refreshAnimation);
                        // The listener is attached right after startAnimation but before the first
                        // frame is drawn, so onAnimationStart still fires and clears
                        // refreshAnimationEnded.
                        refreshAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                refreshAnimationEnded = true;
                                homeTabIcon.setImageResource(currentSelect == 0 ? homeTabIcons[1] : homeTabIcons[0]);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                                refreshAnimationEnded = false;
                            }
                        });
                        LocalBroadcastManager.getInstance(TankeApplication.instance())
                                .sendBroadcast(new Intent("clickHomeForReflash"));
                    }
                } else {
                    onFragmentSelect(0);
                    Analytics.reportEvent("1011", "/home/main");
                }
            } else if (view == authorTab) {
                // The author tab selects position 2, the bookshelf, and removes the author badge
                // when message counts exist.
                if (currentSelect != 2) {
                    onFragmentSelect(2);
                    if (UserSession.getInstance().getMessageCount() != null) {
                        removeBadge(3);
                    }
                }
            } else if (view == discoveryTab) {
                if (currentSelect != 1) {
                    onFragmentSelect(1);
                    Analytics.reportEvent("1013", "/home/discoveries");
                }
            } else if (view == mineTab && currentSelect != 3) {
                onFragmentSelect(3);
                Analytics.reportEvent("1015", "/home/me");
                removeBadge(4);
                UserSession.getInstance().markKindRead(MessageViewTypes.kindTwo);
                NotifyBean notifyBean = UserSession.getInstance().getMessageCount();
                if (notifyBean != null) {
                    notifyBean.setCount(0);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; auto-repeat events from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // When exit confirmation is needed, the key goes to the default handling; under a
            // forced update the exit dialog is shown as well.
            if (needsExitConfirm) {
                if (forceUpdate) {
                    exitDialog();
                    return super.onKeyDown(keyCode, event);
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                // An open channel panel on home takes the back press and is closed instead of
                // starting the exit countdown.
                if (TankeApplication.instance().getChannelOpen()) {
                    TankeApplication.instance().setChannelOpen(false);
                    if (homeFragment != null) {
                        homeFragment.closeChannelPanel();
                    }
                } else {
                    if (exitArmed) {
                        CommonUtils.getApp().isClickRecomendAuthor = false;
                        CommonUtils.getApp().isHomeChangeToReflashIcon = false;
                        CommonUtils.getApp().isReflashItemVisiable = false;
                        CommonUtils.uploadLog();

                        if(null != exitToast)
                            exitToast.cancel();

                        // All activities are finished; the process is ended only when the
                        // application reports it should be.
                        ActivityStack.finishAllActivities();
                        if (TankeApplication.getInstance().checkNeedExit()) {
                            MobclickAgent.onKillProcess(this);
                            System.exit(0);
                        }
                    } else {
                        // Example: a press at 0 ms arms exit and shows the toast, a press at 2000
                        // ms exits, and a press at 3500 ms arms it again because the handler has
                        // already cleared the flag.
                        this.exitArmed = true;
                        exitToast = Toast.makeText(TankeApplication.getInstance(), R.string.double_click_exit, Toast.LENGTH_SHORT);
                        exitToast.show();
                        this.exitHandler.sendEmptyMessageDelayed(0, 3000L);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there.
     * Message 0, sent 3 seconds after the first back press, disarms exit.
     */
    public Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        exitArmed = false;
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public boolean needsExitConfirm = false;

    /**
     * Finishes the activity when the positive button is tapped; the negative button only closes
     * the dialog.
     */
    public void showExitConfirm() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("确定要退出吗?");
        builder.setTitle("");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }

        });

        builder.setNegativeButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.create().show();
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onMediaInfoChange(MediaFileInfo info) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denied storage request from the update flow, code 20003, shows the warning toast.
        if (requestCode == 20003 && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            CommonUtils.showShortToast("你未授予存储权限，部分功能将无法使用！");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts the update only when confirmation is pending, then clears the flag so later
        // grants do nothing.
        if (pendingStoragePermission && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            UpdateManager.getInstance().startUpdate(this, TankeApplication.updateUrl);
            TankeApplication.getInstance().createFile();
            pendingStoragePermission = false;
        }
    }

    @Override
    public void onPlayerPercentChange(long position, long duration) {
    }

    @Override
    public void onPlayerStatusChange(int oldStatus, int newStatus) {
        AppLog.info("tag5", "" + newStatus);
        // Any status change turns this on and it is never turned off here, so refreshTheme keeps
        // re-theming the floating bar from then on.
        playerStatusChanged = true;
    }

    public void refreshTheme() {
        // Runs at most once per theme broadcast. The status and navigation bar icons are dark only
        // outside night mode. The bar backgrounds fade from the last colors when the mine fragment
        // exists, else they are set directly. Icons are then reloaded and the current tab
        // highlighted again.
        if (isNeedToRefreshTheme) {
            ImmersionBar.with(this).statusBarDarkFont(!ThemeManager.isNightMode, 0.2f)
                    .navigationBarColor(ThemeManager.isNightMode ? "" : "")
                    .navigationBarDarkIcon(!ThemeManager.isNightMode, 0.2f).init();
            rootLayout.setBackgroundColor(ThemeManager.rootBackgroundColor);
            isNeedToRefreshTheme = false;
            if (mineFragment != null) {
                ColorTransitions.fadeBackground(buttonBar, ThemeManager.lastButtonBarColor, ThemeManager.buttonBarColor);
                ColorTransitions.fadeBackground(buttonBarDivider, ThemeManager.lastDividerColor, ThemeManager.dividerColor);
            } else {
                if (buttonBar != null) {
                    buttonBar.setBackgroundColor(ThemeManager.buttonBarColor);
                }
                if (buttonBarDivider != null) {
                    buttonBarDivider.setBackgroundColor(ThemeManager.dividerColor);
                }
            }
            if (contentFrame != null) {
                contentFrame.setBackgroundColor(ThemeManager.contentBackgroundColor);
            }
            // Passing false still loads the night icons while ThemeManager is in night mode.
            loadTabIcons(false);
            if (playerStatusChanged) {
                MediaFloatingBar.getInstance().applyTheme();
            }
            updateTabColors(currentSelect);
        }
    }

    public void setIndicatorViewPagerItem(int index) {
        onFragmentSelect(index);
    }

    public void showRedPoint(boolean show) {
        NotifyBean notifyBean = UserSession.getInstance().getMessageCount();
        if (notifyBean == null) {
            return;
        }
        // Position 4 is treated as being on the mine page. In that case the message kind is marked
        // read when there is no feedback and the read level is below that kind; on any other
        // position, feedback shows a counted badge on the mine icon.
        boolean currentInMyPage = currentSelect == 4;
        boolean hasFeedbackInfo = notifyBean.getIsHaveFeedBack() > 0;
        boolean hasVipFeedbackInfo = notifyBean.getIsHaveVipFeedBack() > 0;
        boolean hasNewMessageInfo = notifyBean.getCount() > 0;
        int readLevel = UserSession.getInstance().getReadLevel();
        AppLog.info("showRedPoint",
                "currentInMyPage:" + currentInMyPage + " hasFeedbackInfo:" + hasFeedbackInfo
                        + " hasNewMessageInfo:" + hasNewMessageInfo + " hasVipFeedbackInfo:" + hasVipFeedbackInfo);
        if (UserSession.getInstance().isKindUnread(MessageViewTypes.kindTwo)
                || UserSession.getInstance().isKindPending(MessageViewTypes.kindTwo)) {
            if (currentInMyPage) {
                if (!hasFeedbackInfo && !hasVipFeedbackInfo && readLevel < MessageViewTypes.kindTwo) {
                    UserSession.getInstance().markKindRead(MessageViewTypes.kindTwo);
                }
            } else if (hasFeedbackInfo || hasVipFeedbackInfo) {
                showBadge(4, 8, "");
            }
        }
        // A show_message broadcast goes out only when new messages exist and the application holds
        // a message number.
        if (hasNewMessageInfo && !TextUtils.isEmpty(TankeApplication.getInstance().getMessageNumber())) {
            Intent intent = new Intent("show_message");
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
        }
    }

    public final void updateHomeRefreshIcon() {
        // Applies the refresh drawable only while home is selected and a broadcast requested it.
        if (currentSelect == 0 && CommonUtils.getApp().isHomeChangeToReflashIcon) {
            if (homeTabIcon != null) {
                homeTabIcon.setImageResource(R.drawable.icon_refresh_big);
            }
        }
    }

    public final void saveTabLocation() {
        int[] location = new int[2];
        // Stored as window x and y joined by a comma, for example "540,2100".
        authorTabIcon.getLocationInWindow(location);
        AppPrefs.setBookshelfTabLocation(location[0] + "," + location[1]);
    }

    /**
     * Highlights one tab after resetting them all. Position 1 lights the discovery tab, 2 the
     * author tab and 3 mine; no position highlights the audio tab.
     */
    public final void updateTabColors(int index) {
        resetTabColors();
        switch (index) {
            case 0:
                if (homeTabText != null) {
                    homeTabText.setTextColor(tabTextColors[1]);
                }
                if (homeTabIcon != null) {
                    homeTabIcon.setImageResource(homeTabIcons[1]);
                }
                break;
            case 1:
                if (discoveryTabText != null) {
                    discoveryTabText.setTextColor(tabTextColors[1]);
                }
                if (discoveryTabIcon != null) {
                    discoveryTabIcon.setImageResource(discoveryTabIcons[1]);
                }
                break;
            case 2:
                if (authorTabText != null) {
                    authorTabText.setTextColor(tabTextColors[1]);
                }
                if (authorTabIcon != null) {
                    authorTabIcon.setImageResource(authorTabIcons[1]);
                }
                break;
            case 3:
                if (mineTabText != null) {
                    mineTabText.setTextColor(tabTextColors[1]);
                }
                if (mineTabIcon != null) {
                    mineTabIcon.setImageResource(mineTabIcons[1]);
                }
                break;
        }
    }

    public final void loadTabIcons(boolean isNight) {
        // The day set is used only when neither the argument nor ThemeManager asks for night;
        // otherwise the night set is loaded.
        if (!isNight && !ThemeManager.isNightMode) {
            homeTabIcons = new int[]{R.drawable.icon_shouye_no, R.drawable.icon_shouye_yes};
            discoveryTabIcons = new int[]{R.drawable.icon_zuojiazhuanqu_no, R.drawable.icon_zuojiazhuanqu_yes};
            authorTabIcons = new int[]{R.drawable.icon_shouye_shujia_n, R.drawable.icon_shouye_shujia_y};
            audioTabIcons = new int[]{R.drawable.icon_yousheng_no, R.drawable.icon_yousheng_yes};
            mineTabIcons = new int[]{R.drawable.icon_wode_no, R.drawable.icon_wode_yes};
        } else {
            homeTabIcons = new int[]{R.drawable.icon_shouye_no_night, R.drawable.icon_shouye_yes_night};
            discoveryTabIcons = new int[]{R.drawable.icon_zuojiazhuanqu_no_night, R.drawable.icon_zuojiazhuanqu_yes_night};
            authorTabIcons = new int[]{R.drawable.icon_shouye_shujia_h_n, R.drawable.icon_shouye_shujia_h_y};
            audioTabIcons = new int[]{R.drawable.icon_yousheng_no_night, R.drawable.icon_yousheng_yes_night};
            mineTabIcons = new int[]{R.drawable.icon_wode_no_night, R.drawable.icon_wode_yes_night};
        }
        // The selected label color comes from ThemeManager, so it follows the current theme.
        tabTextColors = new int[]{Color.parseColor(""), ThemeManager.tabSelectedTextColor};
        tabTextColorsAlt = new int[]{Color.parseColor(""), Color.parseColor("")};
    }
}
