/*
 * Lets the user turn push notifications on or off as a whole and for each kind of event, keeping
 * every switch in a private SharedPreferences file and keeping them in step with the system
 * permission and the MobPush SDK. onCreate runs initView, bindViews, refreshTheme and initListener
 * in that order. bindViews loads the saved switch states, defaulting to on, and calls
 * syncNotificationStatus before any listener is attached, so these first setChecked calls write
 * nothing back. syncNotificationStatus runs again whenever a started activity returns. onDestroy
 * sends the push code from PushSettings to the server and applies it locally once the server
 * accepts it.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.mob.pushsdk.MobPush;

import api.ResponseCallback;
import api.Result;

import app.account.PushSettings;
import app.api.SubscriptionApi3;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.StatsReporter;
import app.util.ThemeManager;
import app.util.ViewUtils;

import org.apache.http.HttpException;

public class MyNotificationSettingsActivity extends SwipeBackActivity implements CompoundButton
        .OnCheckedChangeListener {

    public UINavigationView navigationView;
    /**
     * Opened in bindViews; SaveSharedPreferences uses it, so no save may happen before bindViews
     * has run.
     */
    public SharedPreferences settingsPreferences;
    public SwitchButton receiveNotificationSwitch, commendSwitch, commentSwitch, replySwitch,
            atMeSwitch, attentionSwitch, mediaAlertSwitch;
    public LinearLayout notificationSettingsList;
    public TextView tvNotifyTips, tvNotifyStatus;
    public ImageView settingArrow;
    public MyScrollView scrollView;
    public TextView zanText,audioText,replyText,atText,commentText,followText,titleText;
    public RelativeLayout rl_settings_receive_notification;

    /**
     * Public so the same preferences file name can be used outside this class; the per-switch keys
     * below stay private.
     */
    public static final String SETTINGS_PREFS_NAME = "settings_sharedPreferences";
    /**
     * 是否接收推送
     */
    private static final String SETTINGS_RECEIVE_NOTIFICATION = "settings_receive_notification";
    /**
     * 赞了我的文章
     */
    private static final String SETTINGS_NOTIFICATION_COMMEND = "settings_notification_commend";
    /**
     * 收听消息
     */
    private static final String SETTINGS_NOTIFICATION_MEDIAALERT = "settings_notification_mediaalert";
    /**
     * @了我
     */
    private static final String SETTINGS_NOTIFICATION_AT_ME = "settings_notification_at_me";
    /**
     * 评论了我的讨论
     */
    private static final String SETTINGS_NOTIFICATION_COMMENT = "settings_notification_comment";
    /**
     * 回复了我的评论
     */
    private static final String SETTINGS_NOTIFICATION_REPLY = "settings_notification_reply";
    /**
     * 加关注
     */
    private static final String SETTINGS_NOTIFICATION_ATTENTION = "settings_notification_attention";

    /**
     * Whether the system allows this app to post notifications, as last read by
     * syncNotificationStatus.
     */
    public boolean notificationsEnabled;
    /**
     * Push code read from PushSettings in onDestroy and kept in a field so the reply callback can
     * apply the same value.
     */
    public int pushId = 0;

    private void initListener(){
        receiveNotificationSwitch.setOnCheckedChangeListener(this);
        commendSwitch.setOnCheckedChangeListener(this);
        commentSwitch.setOnCheckedChangeListener(this);
        replySwitch.setOnCheckedChangeListener(this);
        atMeSwitch.setOnCheckedChangeListener(this);
        attentionSwitch.setOnCheckedChangeListener(this);
        mediaAlertSwitch.setOnCheckedChangeListener(this);
        // Tapping the master row only reports a stats event; the debounced listener drops rapid
        // repeat taps.
        rl_settings_receive_notification.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                StatsReporter.openNotificationSettings();

            }
        });
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_settings_notification);
        // On Android 10 and later the system contrast scrim behind the navigation bar is turned
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        navigationView = (UINavigationView) find(R.id.settings_notification_navigation);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setTitle(R.string.settings_notification);
    }


    /**
     * refresh theme
     */
    private void refreshTheme() {
        navigationView.refreshTheme();
        scrollView.setBackgroundColor(ThemeManager.underBgGray);
        tvNotifyStatus.setTextColor(ContentTextHelper.getMinorTextColor());
        tvNotifyTips.setTextColor(ContentTextHelper.getMinorTextColor());
        settingArrow.setImageResource(ThemeManager.isNightTheme?R.drawable.icon_goto_night:R.drawable.icon_goto);

        zanText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        audioText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        atText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        commentText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        replyText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        followText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        titleText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        notificationSettingsList.setBackgroundColor(ThemeManager.bgWhite);
        for (View divider:ThemeManager.findAllViews(this,View.class)){
            divider.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    private void bindViews() {
        receiveNotificationSwitch = (SwitchButton) findViewById(R.id.sb_settings_receive_notification);
        notificationSettingsList = (LinearLayout) findViewById(R.id.ll_settings_notification_list);
        scrollView = (MyScrollView) findViewById(R.id.sv_notify_root_view);

        commendSwitch = (SwitchButton) findViewById(R.id.sb_settings_notification_commend);
        commentSwitch = (SwitchButton) findViewById(R.id.sb_settings_notification_comment);
        replySwitch = (SwitchButton) findViewById(R.id.sb_settings_notification_reply);
        atMeSwitch = (SwitchButton) findViewById(R.id.sb_settings_notification_at_me);
        attentionSwitch = (SwitchButton) findViewById(R.id.sb_settings_notification_attention);
        mediaAlertSwitch = (SwitchButton) findViewById(R.id.sb_settings_notification_media);
        tvNotifyStatus = (TextView) findViewById(R.id.tv_notification_status);
        tvNotifyTips = (TextView) findViewById(R.id.tv_notification_tips);
        settingArrow = (ImageView) findViewById(R.id.iv_notification_setting);
        atText = (TextView) findViewById(R.id.tv_notification_at);
        audioText = (TextView) findViewById(R.id.tv_notification_audio);
        commentText = (TextView) findViewById(R.id.tv_notification_comment);
        replyText = (TextView) findViewById(R.id.tv_notification_reply);
        followText = (TextView)findViewById(R.id.tv_notification_follow);
        zanText = (TextView) findViewById(R.id.tv_notification_zan);
        titleText = (TextView) findViewById(R.id.tv_notification_title);
        rl_settings_receive_notification = (RelativeLayout) findViewById(R.id.rl_settings_receive_notification);
        rl_settings_receive_notification.setBackgroundColor(ThemeManager.bgWhite);
        // Uses the application context with MODE_PRIVATE, so every screen that opens this name
        // shares the same stored values.
        settingsPreferences = TankeApplication.instance().getSharedPreferences(SETTINGS_PREFS_NAME, Context.MODE_PRIVATE);
        // Each switch shows its saved value, or on when the key has never been written.
        receiveNotificationSwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_RECEIVE_NOTIFICATION, true));
        commendSwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_NOTIFICATION_COMMEND, true));
        commentSwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_NOTIFICATION_COMMENT, true));
        replySwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_NOTIFICATION_REPLY, true));
        atMeSwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_NOTIFICATION_AT_ME, true));
        attentionSwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_NOTIFICATION_ATTENTION, true));
        mediaAlertSwitch.setChecked(settingsPreferences.getBoolean(SETTINGS_NOTIFICATION_MEDIAALERT, true));

        // Must run after the switches are set, because it reads receiveNotificationSwitch to
        // decide the receive state.
        syncNotificationStatus();
    }

    /**
     * 保存设置页的各项数据
     */
    public void SaveSharedPreferences(String key, Object value) {

        // Only Boolean and String values are stored; any other type leaves the editor empty, and
        // commit writes synchronously before returning.
        SharedPreferences.Editor editor = settingsPreferences.edit();
        if (value instanceof Boolean) {

            editor.putBoolean(key, (Boolean) value);

        }

        if (value instanceof String) {
            editor.putString(key, (String) value);

        }
        editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs for every request and result code, so returning from any started screen, such as
        // the system notification settings, rechecks the permission.
        syncNotificationStatus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The master switch goes through applyReceiveSetting; each other switch stores its new
        // checked state under its own key, and both branches of every if store the same value.
        if (buttonView == receiveNotificationSwitch) {

            applyReceiveSetting(isChecked);

        } else if (buttonView == commendSwitch) {
            //赞了我的讨论
            if (isChecked) {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_COMMEND, isChecked);
            } else {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_COMMEND, isChecked);
            }

        } else if (buttonView == commentSwitch) {
            //评论了我的讨论
            if (isChecked) {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_COMMENT, isChecked);
            } else {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_COMMENT, isChecked);

            }

        } else if (buttonView == replySwitch) {
            //回复了我的评论
            if (isChecked) {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_REPLY, isChecked);
            } else {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_REPLY, isChecked);

            }
        } else if (buttonView == atMeSwitch) {
            //@了我
            if (isChecked) {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_AT_ME, isChecked);
            } else {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_AT_ME, isChecked);
            }
        } else if (buttonView == attentionSwitch) {
            //加关注
            if (isChecked) {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_ATTENTION, isChecked);
            } else {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_ATTENTION, isChecked);
            }
        } else if (buttonView == mediaAlertSwitch) {
            //收听消息
            if (isChecked) {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_MEDIAALERT, isChecked);
            } else {
                SaveSharedPreferences(SETTINGS_NOTIFICATION_MEDIAALERT, isChecked);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        initView();
        bindViews();
        refreshTheme();
        initListener();

    }

    @Override
    public void onDestroy() {
        // The push code is read at teardown, so the server gets the value as it stands when the
        // screen closes.
        pushId = PushSettings.readPushCode();
        new SubscriptionApi3();
        SubscriptionApi3.updatePushSettings(pushId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String message) {}

            @Override
            public void onResponse(Result<String> response) {

                // The code is applied locally only after the server replies; network errors are
                // ignored.
                PushSettings.applyPushCode(pushId);

            }
        });
        // super.onDestroy runs after the request is started, so the callback may arrive after the
        // activity is gone.
        super.onDestroy();
    }

    public final void applyReceiveSetting(boolean isChecked) {
        // Saves the master flag and restarts or stops MobPush to match; the per-kind list stays
        // visible either way.
        if (isChecked) {
            /** 接收通知 **/
            SaveSharedPreferences(SETTINGS_RECEIVE_NOTIFICATION, true);
            notificationSettingsList.setVisibility(View.VISIBLE);
            MobPush.restartPush();
        } else {
            /** 不接收通知 **/
            SaveSharedPreferences(SETTINGS_RECEIVE_NOTIFICATION, false);
            notificationSettingsList.setVisibility(View.VISIBLE);
            MobPush.stopPush();
        }
    }

    public final void syncNotificationStatus() {
        // Example: system permission off with the switch on gives applyReceiveSetting(false),
        // which saves false and stops push but leaves the switch itself checked.
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvNotifyStatus.setText(notificationsEnabled ? "" : "");
        applyReceiveSetting(notificationsEnabled && receiveNotificationSwitch.isChecked());
    }
}
