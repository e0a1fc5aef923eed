/*
 * Settings screen that lists preference rows, opens related screens, stores a few choices and
 * checks for app updates. onCreate runs a fixed setup order: inflate the layout and read the saved
 * save-mode, bind rows, fill current values, wire listeners, apply theme colours, then show the
 * rows that depend on login and the update badge. Row taps all land in onClick. From there they
 * either start another activity or open an ActionSheet whose choice is written through the shared
 * prefsEditor. The update check writes version data into TankeApplication statics and compares it
 * with localVersion. A newer version offers a download, and on older Android versions the download
 * waits for storage permission, with pendingDownload carrying that intent until the grant
 * callback.
 */
package com.valdazo.tanke.ui.mypage;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActLoading;
import com.talbezo.tanke.app.TankeApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mypage.deleteaccount.DeleteAccountActivity;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.badgeview.BadgeTextView;
import com.valdazo.tanke.widget.dialog.AppUpdateDialog;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.io.File;
import java.util.List;

import org.apache.http.HttpException;

import pub.devrel.easypermissions.EasyPermissions;

import app.database.migration.AccountManager;
import dialog.ActionSheet;
import app.model2.EventTracker;
import app.api.AppApi;
import app.badge.BadgeConfig;
import dialog.DialogUtil;
import dialog.DialogUtil.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.UpdateManager;

public class MySettingsActivity extends SwipeBackActivity implements View.OnClickListener {
    public UINavigationView navigationView;
    public RelativeLayout notificationRow;// 开启提示
    public RelativeLayout contentSettingRow;// 内容设置
    public RelativeLayout firstPageSaveRow;// 首页无网省流模式
    public RelativeLayout mediaAlertRow;// 4g省流播放声明
    public RelativeLayout languageRow;// 语言设置
    public RelativeLayout clearCacheRow;// 清除缓存
    public RelativeLayout seriesAutoBuyRow;// 连载自动购买
    public RelativeLayout aboutUsRow;// 关于我们
    public RelativeLayout contactRow;//反馈
    public RelativeLayout appraiseRow;//评分
    public RelativeLayout accountManageRow;//账号管理
    public RelativeLayout logoutRow;//注销
    public TextView logoutDescText;
    public RelativeLayout deleteAccountRow; // 注销账号
    public TextView deleteAccountDescText;

    public View logoutBottomDivider;
    public View deleteAccountBottomDivider;
    public View deleteAccountTopDivider;
    public View logoutTopDivider;
    public TextView appraiseText;
    public TextView saveModelText;
    public TextView languageText;
    /**
     * Both context and activity are set to this at the start of onCreate, so they are only valid
     * from then on.
     */
    public Context context;
    public Activity activity;
    /**
     * Opened in initView on the "noWifiSaveStateSp" file. The single editor obtained there is
     * reused by both choice dialogs, which each call commit after writing.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Parsed from RequestService's appVersion in updateBadgeState. It is not refreshed by
     * checkForUpdate, so its value comes from the run of updateBadgeState in onCreate.
     */
    public int localVersion;
    /**
     * Parsed from TankeApplication.appSubVersion, first in updateBadgeState and again after each
     * update fetch. A badge or update dialog appears only when it is greater than localVersion.
     */
    public int latestVersion;

    public DownloadManager downloadManager;
    /**
     * Built on the first call to registerDownloadReceiver and unregistered in onDestroy only when
     * it is non-null.
     */
    public BroadcastReceiver downloadReceiver;

    public ImageView cacheNewIcon;
    /**
     * Computed in initView from the stored save mode and shown by loadSettingValues, so initView
     * has to run before loadSettingValues.
     */
    public String saveModelLabel;

    public MyScrollView scrollView;

    public SwitchButton mediaAlertSwitch;
    public BadgeTextView checkUpdateBadge;

    public RelativeLayout checkUpdateRow;//检查更新
    /**
     * Static, so it is shared by every instance of this screen. It holds the visibility most
     * recently set through setBadgeVisible.
     */
    public static boolean badgeCheckUpdata = false;
    public boolean badgeShown = false;

    /**
     * Every lookup here needs the layout that initView sets with setContentView, so this must run
     * after initView or each field would be null.
     */
    private void bindViews() {
        notificationRow = findViewById(R.id.rl_settings_notification);
        contentSettingRow = findViewById(R.id.rl_content_setting);
        firstPageSaveRow = findViewById(R.id.rl_first_page_nowifi_save_setting);
        mediaAlertRow = findViewById(R.id.rl_4G_media_alert_switch);
        languageRow = findViewById(R.id.language_change);
        clearCacheRow = findViewById(R.id.rl_settings_clear_cache);
        seriesAutoBuyRow = (RelativeLayout) find(R.id.rl_settings_series_auto_buy);
        aboutUsRow = findViewById(R.id.rl_settings_abous_us);
        contactRow = findViewById(R.id.rl_settings_contect);
        appraiseRow = findViewById(R.id.rl_settings_appraise);
        accountManageRow = (RelativeLayout) find(R.id.rlAccountManage);
        logoutRow = findViewById(R.id.rl_settings_logout);
        logoutDescText = findViewById(R.id.tv_settings_logout_desc);
        appraiseText = findViewById(R.id.tv_settings_appraise);
        languageText = findViewById(R.id.change_language_right_tv);
        cacheNewIcon = findViewById(R.id.iv_new_cache_manager);
        saveModelText = findViewById(R.id.first_save_model_right_tv);
        mediaAlertSwitch = findViewById(R.id.sb_4G_media_alert_switch_button);
        logoutBottomDivider = findViewById(R.id.v_settings_logout_b);
        logoutTopDivider = findViewById(R.id.v_settings_logout_t);
        deleteAccountTopDivider = findViewById(R.id.v_settings_delete_account_t);
        deleteAccountBottomDivider = findViewById(R.id.v_settings_delete_account_b);
        deleteAccountDescText = findViewById(R.id.tv_settings_delete_account_desc);
        deleteAccountRow = findViewById(R.id.rl_settings_delete_account);

        checkUpdateRow = findViewById(R.id.rl_checkUpdata);
        checkUpdateBadge = findViewById(R.id.tv_checkUpdataDesc);

        scrollView = findViewById(R.id.myScrollView);
    }

    /**
     * A logged-in user sees the logout and delete-account rows with their dividers. Otherwise all
     * six views are GONE and the logout text is greyed.
     */
    private void initData() {
        if (AccountManager.getInstance().getUserInfo().isLogin()) {
            logoutRow.setVisibility(View.VISIBLE);
            logoutBottomDivider.setVisibility(View.VISIBLE);
            logoutTopDivider.setVisibility(View.VISIBLE);

            logoutDescText.setTextColor(ThemeManager.textBlack);

            deleteAccountRow.setVisibility(View.VISIBLE);
            deleteAccountTopDivider.setVisibility(View.VISIBLE);
            deleteAccountBottomDivider.setVisibility(View.VISIBLE);
        } else {
            logoutRow.setVisibility(View.GONE);
            logoutBottomDivider.setVisibility(View.GONE);
            logoutTopDivider.setVisibility(View.GONE);
            logoutDescText.setTextColor(ThemeManager.subTextLightGray);

            deleteAccountTopDivider.setVisibility(View.GONE);
            deleteAccountBottomDivider.setVisibility(View.GONE);
            deleteAccountRow.setVisibility(View.GONE);
        }

        // The description text is reset before updateBadgeState, which may then add the update dot
        // to the same view.
        checkUpdateBadge.setText(R.string.settings_check_update_desc);
        updateBadgeState();
    }

    /**
     * Every row except mediaAlertRow is routed to onClick. The media row is handled only through
     * its switch below.
     */
    private void initListener() {
        notificationRow.setOnClickListener(this);
        firstPageSaveRow.setOnClickListener(this);
        clearCacheRow.setOnClickListener(this);
        seriesAutoBuyRow.setOnClickListener(this);
        contactRow.setOnClickListener(this);
        aboutUsRow.setOnClickListener(this);
        appraiseRow.setOnClickListener(this);
        accountManageRow.setOnClickListener(this);
        logoutRow.setOnClickListener(this);
        checkUpdateRow.setOnClickListener(this);
        languageRow.setOnClickListener(this);
        contentSettingRow.setOnClickListener(this);
        deleteAccountRow.setOnClickListener(this);

        // This is attached after loadSettingValues has already set the switch from AppPrefs, so
        // that first setChecked does not write the value back. Each later toggle is saved
        // immediately.
        mediaAlertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppPrefs.setMediaNoWifiState(true);
                } else {
                    AppPrefs.setMediaNoWifiState(false);
                }
            }
        });
    }

    /**
     * Runs first in onCreate. It applies the theme, inflates the layout, sets up the navigation
     * bar, and prepares prefs and saveModelLabel for later steps.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_my_settings);

        navigationView = (UINavigationView) find(R.id.my_settings_navigation);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationView.setTitle(R.string.mine_settings);

        // The editor created here is kept in prefsEditor for the save-mode and language dialogs.
        prefs = AppPrefs.getAppPrefs("noWifiSaveStateSp");
        prefsEditor = prefs.edit();
        int saveModel = AppPrefs.getWifiSaveState();
        AppLog.info("tag7", "saveModel " + " saveModel  " + saveModel);
        // Stored value 1 picks the simple label and 2 the middle label. Any other value, for
        // example 0 or 3, falls through to the max label.
        if (saveModel == 1) {
            saveModelLabel = CommonUtils.getString(R.string.first_page_simple_save);
        } else if (saveModel == 2) {
            saveModelLabel = CommonUtils.getString(R.string.first_page_middle_save);
        } else {
            saveModelLabel = CommonUtils.getString(R.string.first_page_max_save);
        }
    }

    // 主题
    private void refreshTheme() {
        // createSelector is called separately for each row rather than sharing one result between
        // rows.
        languageRow.setBackground(ThemeManager.createSelector());
        notificationRow.setBackground(ThemeManager.createSelector());
        contentSettingRow.setBackground(ThemeManager.createSelector());
        firstPageSaveRow.setBackground(ThemeManager.createSelector());
        mediaAlertRow.setBackground(ThemeManager.createSelector());
        clearCacheRow.setBackground(ThemeManager.createSelector());
        aboutUsRow.setBackground(ThemeManager.createSelector());
        contactRow.setBackground(ThemeManager.createSelector());
        appraiseRow.setBackground(ThemeManager.createSelector());
        accountManageRow.setBackground(ThemeManager.createSelector());
        logoutRow.setBackground(ThemeManager.createSelector());
        deleteAccountRow.setBackground(ThemeManager.createSelector());
        checkUpdateRow.setBackground(ThemeManager.createSelector());
        seriesAutoBuyRow.setBackground(ThemeManager.createSelector());
        // This blanket recolour runs first. The explicit setTextColor calls further down then
        // override it for the logout, delete-account, update, language, save-mode and appraise
        // texts.
        for (View notificationText : ThemeManager.collectViews(this, TextView.class)) {
            ((TextView) notificationText).setTextColor(ThemeManager.textBlack);
        }
        for (View view : ThemeManager.collectViews(this, View.class)) {
            view.setBackgroundColor(ThemeManager.dividingLine);
        }
        // The delete-account text is recoloured only when logged in. When logged out, that row is
        // hidden by initData anyway.
        if (AccountManager.getInstance().getUserInfo().isLogin()) {
            logoutDescText.setTextColor(ThemeManager.textBlack);
            deleteAccountDescText.setTextColor(ThemeManager.darkGreen);
        } else {
            logoutDescText.setTextColor(ThemeManager.subTextLightGray);
        }
        checkUpdateBadge.setTextColor(ThemeManager.textBlack);
        languageText.setTextColor(ThemeManager.subTextLightGray);
        saveModelText.setTextColor(ThemeManager.subTextLightGray);
        appraiseText.setTextColor(ThemeManager.linkTextColor);
        navigationView.refreshTheme();
        scrollView.setBackgroundColor(ThemeManager.underBgGray);

        // Dark status-bar and navigation icons are requested only outside the night theme, with
        // 0.2f passed as the alpha argument.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "" : "")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
    }

    /**
     * Fills the media switch, the save-mode label and the language label from stored values. It
     * runs before initListener, so the switch listener is not yet attached.
     */
    public final void loadSettingValues() {
        if (AppPrefs.isMediaNoWifi()) {
            mediaAlertSwitch.setChecked(true);
        } else {
            mediaAlertSwitch.setChecked(false);
        }
        saveModelText.setText(saveModelLabel);

        // When "languageState" is missing, the default is 2 (simplified). Only a stored 1 shows
        // the traditional label, and any other number, for example 3, shows simplified.
        int languageState = 2;
        if (prefs.contains("languageState")) {
            languageState = prefs.getInt("languageState", 2);
        }

        languageText.setText(CommonUtils.getString(languageState == 1 ? R.string.traditional_language : R.string.simple_language));

        applySettingsLayout();
    }

    public final void applySettingsLayout() {
    }

    public final void openContactUs() {
        CommonUtils.startActivityOf(ContactUsActivity.class);
    }

    /**
     * 跳转到应用商店评分
     */
    public final void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.settings_startMarketError), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10052 && resultCode == 10053) {
            finish();
        }

        if (requestCode == 10050 && resultCode == 10051) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == notificationRow) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MyNotificationSettingsActivity.class);
            startActivity(intent);

        } else if (view == clearCacheRow) {
            CommonUtils.startActivityOf(ClearCacheActivity.class);

        } else if (view == aboutUsRow) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);

        } else if (view == appraiseRow) {
            openMarket();

            // 账号管理
        } else if (view == accountManageRow) {
            Intent intent = new Intent();
            intent.setClass(this, MyAccountActivity.class);
            startActivityForResult(intent, 10050);

            // 注销登录
        } else if (view == logoutRow) {
            // The logout dialog is shown only to a logged-in user, and a tap while logged out is
            // ignored.
            if (AccountManager.getInstance().getUserInfo().isLogin()) {
                DialogUtil.showOptionsDialog(this, 0, R.string.settings_logout, R.string.cancle, null, new int[]{
                }, new DialogAction[]{
                });
            }
        } else if (view == checkUpdateRow) {
            // The badge is hidden and badgeCheckUpdata cleared before the network check starts,
            // whatever the check's outcome.
            clearUpdateBadge();
        } else if (view == contactRow) {
            openContactUs();
        } else if (view == firstPageSaveRow) {
            showSaveModelDialog();
        } else if (view == languageRow) {
            showLanguageDialog();
        } else if (view == seriesAutoBuyRow) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), SeriesManageActivity.class);
            startActivityForResult(intent, 10052);
        } else if (view == contentSettingRow) {
            Intent intent = new Intent(this, ContentSettingActivity.class);
            startActivity(intent);
        } else if(view == deleteAccountRow) {
            // The tap is logged to the event tracker before the delete-account screen is opened.
            EventTracker.logEventWithParams("logoffclick", null);
            CommonUtils.startActivityOf(DeleteAccountActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        initView();
        bindViews();
        loadSettingValues();
        initListener();
        refreshTheme();
        initData();
    }

    /**
     * Options 1 to 3 each commit "wifiSaveState", update the visible label with the same strings
     * initView uses for those values, and set TankeApplication.toClearForSaveModel. Any other
     * index changes nothing.
     */
    public final void showSaveModelDialog() {
        ActionSheet.show(MySettingsActivity.this, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int which) {
                switch (which) {
                    case 1:
                        prefsEditor.putInt("wifiSaveState", 1);
                        prefsEditor.commit();
                        saveModelText.setText(CommonUtils.getString(R.string.first_page_simple_save));
                        TankeApplication.toClearForSaveModel = true;
                        break;
                    case 2:
                        prefsEditor.putInt("wifiSaveState", 2);
                        prefsEditor.commit();
                        saveModelText.setText(CommonUtils.getString(R.string.first_page_middle_save));
                        TankeApplication.toClearForSaveModel = true;
                        break;
                    case 3:
                        prefsEditor.putInt("wifiSaveState", 3);
                        prefsEditor.commit();
                        saveModelText.setText(CommonUtils.getString(R.string.first_page_max_save));
                        TankeApplication.toClearForSaveModel = true;
                        break;
                }
            }
        }, new String[]{});
    }

    /**
     * Choice 1 stores languageState 1 (traditional) and choice 2 stores 2 (simplified). The app
     * restarts only when the choice differs from TankeApplication.isTraditionalLanguage. For
     * example, with the flag false, choosing 1 sets it true and restarts, while choosing 2 just
     * relabels.
     */
    public final void showLanguageDialog() {
        ActionSheet.show(MySettingsActivity.this, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int which) {
                switch (which) {
                    case 1:
                        EventTracker.logEvent(MySettingsActivity.this, "event_511");
                        prefsEditor.putInt("languageState", 1);
                        // commit writes synchronously, so the new value is on disk before
                        // restartApp kills the process.
                        prefsEditor.commit();
                        languageText.setText(CommonUtils.getString(R.string.traditional_language));
                        if (!TankeApplication.isTraditionalLanguage) {
                            TankeApplication.isTraditionalLanguage = true;
                            restartApp();
                        }
                        break;
                    case 2:
                        EventTracker.logEvent(MySettingsActivity.this, "event_512");
                        prefsEditor.putInt("languageState", 2);
                        prefsEditor.commit();
                        languageText.setText(CommonUtils.getString(R.string.simple_language));
                        if (TankeApplication.isTraditionalLanguage) {
                            TankeApplication.isTraditionalLanguage = false;
                            restartApp();
                        }
                        break;
                }
            }
        }, new String[]{});
    }

    /**
     * Starts ActLoading in a new task and then kills the current process, so the app comes back in
     * a fresh process whose static state starts over.
     */
    public final void restartApp() {
        Intent intent = new Intent(this, ActLoading.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onDestroy() {
        // Only a receiver created by registerDownloadReceiver is unregistered here, because
        // unregistering one that was never registered would throw.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        super.onDestroy();
    }

    /**
     * Hides the badge first, then runs the network update check.
     */
    public final void clearUpdateBadge() {
        removeBadge(checkUpdateBadge);
        checkForUpdate();
    }

    /**
     * Both version strings are parsed to ints and compared. For example, local 100 and latest 101
     * show a 6-pixel dot offset 18 to the right. Equal or lower values leave the badge untouched
     * rather than hiding it.
     */
    public final void updateBadgeState() {
        localVersion = StringUtils.parseInt(RequestService.getInstance().appVersion);
        latestVersion = StringUtils.parseInt(TankeApplication.appSubVersion);

        if (localVersion < latestVersion) {
            BadgeConfig badgeConfig = new BadgeConfig();
            badgeConfig.setOffsetX(18);
            badgeConfig.setOffsetY(0);
            badgeConfig.setDiameter(6);
            checkUpdateBadge.setConfigOptions(badgeConfig);
            showBadge(checkUpdateBadge);
        }
    }

    public final void checkForUpdate() {
        // A progress toast is shown here and dismissed at the top of both callbacks, so it closes
        // whether the request fails or succeeds.
        ToastUtils.showProgress(context, getResources().getString(R.string.checking), ToastUtils.ToastType.Clear);
        AppApi.checkAppUpdate(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ToastUtils.dismiss(context);
                AppLog.info("updata", "error:" + msg);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismiss(context);
                AppLog.info("updata", result.data);
                try {
                    JSONObject rootJsonObj = JSON.parseObject(result.data);
                    // A body that does not parse to an object, or lacks a true "success" flag,
                    // ends the check silently with no dialog.
                    if (rootJsonObj == null || !rootJsonObj.containsKey("success") || !rootJsonObj.getBooleanValue("success"))
                        return;

                    String updateUrl = "";
                    String updateDesc = "";
                    String appSubVersion = "";
                    String appVersion = "";

                    // The version fields live in the nested "appVersion" object, and without it
                    // nothing is updated.
                    JSONObject versionObj = rootJsonObj.getJSONObject("appVersion");
                    if (versionObj == null)
                        return;
                    try {
                        appSubVersion = StringUtils.getStringOrEmpty(versionObj, "appSubVersion");
                        appVersion = StringUtils.getStringOrEmpty(versionObj, "");
                        updateUrl = StringUtils.getStringOrEmpty(versionObj, "updateUrl");
                        updateDesc = StringUtils.getStringOrEmpty(versionObj, "updateDesc");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only non-empty values overwrite the application-wide statics, so a field
                    // missing from the response keeps its earlier value.
                    if (!CommonUtils.isEmpty(appSubVersion)) {
                        TankeApplication.appSubVersion = appSubVersion;
                    }
                    if (!CommonUtils.isEmpty(appVersion)) {
                        TankeApplication.appSubVersion = appVersion;
                    }
                    if (!CommonUtils.isEmpty(updateUrl)) {
                        TankeApplication.updateUrl = updateUrl;
                    }
                    if (!CommonUtils.isEmpty(updateDesc)) {
                        TankeApplication.updateDesc = updateDesc;
                    }
                    // latestVersion is re-derived from the static, while localVersion keeps what
                    // updateBadgeState set. That comparison decides between the update dialog and
                    // the up-to-date message.
                    latestVersion = StringUtils.parseInt(TankeApplication.appSubVersion);
                    showUpdateOrLatestTip();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 使用内置的示例版本信息检查更新
    public final void applyDefaultUpdateInfo() {
        String updateDesc = "";
        ToastUtils.dismiss(context);
        // Parses an embedded JSON text and takes its "appVersion" object. The fields are then
        // copied into the TankeApplication statics with the same non-empty rules as
        // checkForUpdate.
        JSONObject versionObj = JSON.parseObject("{\"appVersion\":{\"versionId\":3601,\"channelId\":null,\"updateDesc\":\"\u8bdd\u9898\u529f\u80fd\u5347\u7ea7\uff1a\u5feb\u53bb\u5173\u6ce8\u4f60\u611f\u5174\u8da3\u7684\u8bdd\u9898\u5427\uff0c\u7b2c\u4e00\u65f6\u95f4\u53d1\u73b0\u597d\u6545\u4e8b~\",\"ver\":\"\",\"updateUrl\":\"https://downloads.example/apps/story/android/1233445.apk\",\"v\":62150,\"updateType\":0,\"appChannel\":{\"channelId\":\"C1010\",\"channelName\":\"\u793a\u4f8b\u5e94\u7528\u5b98\u65b9\",\"updateUrl\":\"\",\"evaluateEnable\":false,\"platformType\":2},\"appSubVersion\":62150},\"success\":true,\"updateUrl\":\"https://downloads.example/apps/story/android/1233445.apk\",\"updateDesc\":\"\u8bdd\u9898\u529f\u80fd\u5347\u7ea7\uff1a\u5feb\u53bb\u5173\u6ce8\u4f60\u611f\u5174\u8da3\u7684\u8bdd\u9898\u5427\uff0c\u7b2c\u4e00\u65f6\u95f4\u53d1\u73b0\u597d\u6545\u4e8b~\",\"updateType\":0}")
                .getJSONObject("appVersion");
        if (versionObj != null) {
            String appSubVersion = "";
            String appVersion = "";
            String updateUrl = "";
            try {
                appSubVersion = StringUtils.getStringOrEmpty(versionObj, "appSubVersion");
                appVersion = StringUtils.getStringOrEmpty(versionObj, "");
                updateUrl = StringUtils.getStringOrEmpty(versionObj, "updateUrl");
                updateDesc = StringUtils.getStringOrEmpty(versionObj, "updateDesc");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!CommonUtils.isEmpty(appSubVersion)) {
                TankeApplication.appSubVersion = appSubVersion;
            }
            if (!CommonUtils.isEmpty(appVersion)) {
                TankeApplication.appSubVersion = appVersion;
            }
            if (!CommonUtils.isEmpty(updateUrl)) {
                TankeApplication.updateUrl = updateUrl;
            }
            if (!CommonUtils.isEmpty(updateDesc)) {
                TankeApplication.updateDesc = updateDesc;
            }
            latestVersion = StringUtils.parseInt(TankeApplication.appSubVersion);
            showUpdateOrLatestTip();
        }
    }

    /**
     * Opens the system installer for the given URI using the package-archive MIME type. Read
     * permission is granted because the URI comes from a FileProvider content URI rather than a
     * file path.
     */
    public final void installApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    // 下载完成后安装 APK
    public final void registerDownloadReceiver(final long downloadId) {
        CommonUtils.showShortToast("");
        // The receiver object is created only while the field is null. A filter for
        // ACTION_DOWNLOAD_COMPLETE is then registered on every call.
        if (downloadReceiver == null) {
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    CommonUtils.showShortToast("");
                    // Completion broadcasts for other downloads are ignored. If the broadcast
                    // carries no id, the default 0 is compared instead.
                    long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
                    if (downloadId != completedId) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // Installation starts only when the query returns a row and that row's status
                    // is STATUS_SUCCESSFUL. Failed or missing downloads do nothing.
                    if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        String localFile = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        // The local file path is turned into a content URI through the app's
                        // FileProvider authority before installApk is called.
                        installApk(FileProvider.getUriForFile(MySettingsActivity.this, "com.ixberel.ixberel.fileProvider", new File(localFile)));
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    public void removeBadge(View view) {
        setBadgeVisible(view, false);
    }

    public void showBadge(View view) {
        setBadgeVisible(view, true);
    }

    /**
     * The cast assumes the view is a BadgeTextView, and any other view throws ClassCastException.
     * The static badgeCheckUpdata mirrors the visibility chosen here.
     */
    public final void setBadgeVisible(View tab, boolean visible) {
        BadgeTextView badgeView = (BadgeTextView) tab;
        if (visible) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
        badgeCheckUpdata = visible;
    }

    public final void showUpdateOrLatestTip() {
        // With local 100 and latest 101, the update dialog opens. With local 100 and latest 100 or
        // lower, a message dialog says the app is already current.
        if (localVersion < latestVersion) {
            showAppUpdateDialog();
        } else {
            DialogUtil.showMessageDialog(this, getResources().getString(R.string.tip), "当前已经是最新版本", getResources().getString(R.string.confirm), new DialogAction() {
                @Override
                public void onAction() {

                }
            }, null, null);
        }
    }

    /**
     * Set when the user confirms an update. It is read and cleared in onPermissionsGranted so a
     * later storage grant can still start the download.
     */
    public boolean pendingDownload;

    /**
     * The dialog shows latestVersion formatted by StringUtils. Confirming either downloads
     * immediately or first routes through the storage-permission request with code 20003.
     */
    private void showAppUpdateDialog() {
        final AppUpdateDialog updateDialog = new AppUpdateDialog(this);
        updateDialog.setVersionInfo(StringUtils.formatVersion(latestVersion)).setChecked(false).setListener(new AppUpdateDialog.OnUpdateListener() {
            @Override
            public void onConfirm() {
                pendingDownload = true;
                // Above Android 11 (API 31 and later), the storage permission is not checked and
                // the download starts at once.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    TankeApplication.getInstance().createFile();
                    UpdateManager.getInstance().startUpdate(MySettingsActivity.this, TankeApplication.updateUrl);
                    return;
                }

                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                String[] permissions = {permission};
                // Without WRITE_EXTERNAL_STORAGE, an explanation dialog comes first. Only its
                // positive button triggers the permission request, while the negative button just
                // closes the dialog.
                if (!EasyPermissions.hasPermissions(MySettingsActivity.this, permissions)) {
                    final String[] finalPermissions = permissions;
                    final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EasyPermissions.requestPermissions(MySettingsActivity.this, "", 20003, finalPermissions);
                        }
                    };

                    new AlertDialog.Builder(MySettingsActivity.this, R.style.Theme_AppCompat_Light_Dialog)
                            .setMessage("")
                            .setPositiveButton("", onClickListener)
                            .setNegativeButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Permission is already held, so the update file is prepared and the download
                    // started right away.
                    TankeApplication.getInstance().createFile();
                    UpdateManager.getInstance().startUpdate(MySettingsActivity.this, TankeApplication.updateUrl);
                }
            }
        }).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The pendingDownload check keeps storage grants from other flows from starting a
        // download, since requestCode is not checked here. Clearing the flag stops a second grant
        // from downloading again.
        if (pendingDownload && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            UpdateManager.getInstance().startUpdate(this, TankeApplication.updateUrl);
            TankeApplication.getInstance().createFile();
            pendingDownload = false;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denial of the update flow's request 20003 that includes storage permission
        // produces the warning toast.
        if (requestCode == 20003 && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CommonUtils.showShortToast("你未授予存储权限，部分功能将无法使用！");
        }
    }
}
