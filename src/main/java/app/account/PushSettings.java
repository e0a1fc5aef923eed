/*
 * Keeps the user's push-notification switches in the "settings_sharedPreferences" file and
 * converts them to and from a seven-bit push code. readPushCode and readSeriesPushCode build the
 * code from the switches, applyPushCode writes the switches back from a code, and enablePush turns
 * notifications on, sends the new code through SubscriptionApi3 and, on success, writes it back
 * locally. The static prefs field is shared by these methods and loaded lazily by several of them;
 * the static pushCode holds the code last computed by enablePush.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import api.ResponseCallback;
import api.Result;

import app.api.SubscriptionApi3;
import app.util.AppLog;
import app.util.CommonUtils;

import dialog.AlertDialogBuilder;

import org.apache.http.HttpException;

public class PushSettings {

    public static final String PREFS_NAME = "settings_sharedPreferences";
    /**
     * Master switch: when false, both read methods return 0 whatever the other switches hold.
     */
    public static final String KEY_RECEIVE_NOTIFICATION = "settings_receive_notification";
    public static final String KEY_NOTIFY_COMMEND = "settings_notification_commend";
    public static final String KEY_NOTIFY_COMMENT = "settings_notification_comment";
    public static final String KEY_NOTIFY_REPLY = "settings_notification_reply";
    public static final String KEY_NOTIFY_AT_ME = "settings_notification_at_me";
    public static final String KEY_NOTIFY_ATTENTION = "settings_notification_attention";
    public static final String KEY_NOTIFY_MEDIA_ALERT = "settings_notification_mediaalert";
    public static final String KEY_NOTIFY_SUBSCRIBE = "settings_notification_subcribe";
    /**
     * Set only by enablePush, before its request; the server callbacks read it through
     * getPushCode.
     */
    public static int pushCode = 0;

    /**
     * Shared handle on PREFS_NAME; null until showSubscribeDialog, savePreference or applyPushCode
     * loads it.
     */
    public static SharedPreferences prefs;

    public static void syncPushSettings() {
        enablePush();
    }

    public static int getPushCode() {
        return pushCode;
    }

    public static void showSubscribeDialog(Activity context) {
        if (context == null) {
            return;
        }

        try {
            prefs = TankeApplication.instance().getSharedPreferences(PREFS_NAME, 0);
            // The subscribe key defaults to true, so the dialog appears only after that switch was
            // stored as false; any exception while building or showing it is swallowed.
            if (prefs != null && !prefs.getBoolean(KEY_NOTIFY_SUBSCRIBE, true)) {
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(context);
                builder.setMessage(R.string.series_open_push_message);
                builder.setTitle(R.string.subscription_success);
                builder.setPositiveButton(R.string.series_open_push_success, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Turns notifications back on through enablePush; prefs was loaded above,
                        // so putPreference's writes there are not skipped.
                        syncPushSettings();
                    }
                });
                builder.setNegativeButton(R.string.series_open_push_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Bits: commend 1, comment 2, reply 4, at-me 8, attention 16, media alert 32, subscribe 64;
     * absent keys count as on, so a fresh install yields 127, and with only reply off the code is
     * 123.
     */
    public static int readPushCode() {
        SharedPreferences prefs = TankeApplication.instance().getSharedPreferences(PREFS_NAME, 0);
        int compute = prefs.getBoolean(KEY_NOTIFY_COMMEND, true) ? 1 : 0;
        compute = prefs.getBoolean(KEY_NOTIFY_COMMENT, true) ? compute + 2 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_REPLY, true) ? compute + 4 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_AT_ME, true) ? compute + 8 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_ATTENTION, true) ? compute + 16 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_MEDIA_ALERT, true) ? compute + 32 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_SUBSCRIBE, true) ? compute + 64 : compute;
        if (!prefs.getBoolean(KEY_RECEIVE_NOTIFICATION, true)) {
            compute = 0;
        }
        AppLog.infoStack("pushCode:" + compute);
        return compute;
    }

    /**
     * Same bits as readPushCode; only the log line differs.
     */
    public static int readSeriesPushCode() {
        SharedPreferences prefs = TankeApplication.instance().getSharedPreferences(PREFS_NAME, 0);
        int compute = prefs.getBoolean(KEY_NOTIFY_COMMEND, true) ? 1 : 0;
        compute = prefs.getBoolean(KEY_NOTIFY_COMMENT, true) ? compute + 2 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_REPLY, true) ? compute + 4 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_AT_ME, true) ? compute + 8 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_ATTENTION, true) ? compute + 16 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_MEDIA_ALERT, true) ? compute + 32 : compute;
        compute = prefs.getBoolean(KEY_NOTIFY_SUBSCRIBE, true) ? compute + 64 : compute;
        if (!prefs.getBoolean(KEY_RECEIVE_NOTIFICATION, true)) {
            compute = 0;
        }
        AppLog.info("SeriesPagePush", "pushCode:" + compute);
        return compute;
    }

    public static void enablePush() {
        // Both writes go through putPreference, which does nothing while prefs is still null.
        putPreference(prefs, KEY_RECEIVE_NOTIFICATION, true);
        putPreference(prefs, KEY_NOTIFY_SUBSCRIBE, true);
        // Recomputed after the two writes, so with prefs loaded bit 64 is set and the master
        // switch no longer zeroes the code.
        pushCode = readPushCode();
        new SubscriptionApi3();
        SubscriptionApi3.updatePushSettings(pushCode, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                AppLog.info("SeriesPagePush", "新消息通知设置失败：pushCode:" + getPushCode());
                CommonUtils.showShortToast("推送开启失败");
            }

            @Override
            public void onResponse(Result<String> result) {
                AppLog.info("SeriesPagePush", "新消息通知设置成功：pushCode:" + getPushCode());
                // On success the local switches are rewritten from the code just sent.
                applyPushCode(getPushCode());
                CommonUtils.showShortToast("推送已开启");
            }
        });
    }

    /**
     * Stores only Boolean and String values; any other type commits an unchanged editor. commit()
     * writes synchronously and returns a result, which is ignored here.
     */
    public static void putPreference(SharedPreferences prefs, String key_name, Object value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            AppLog.info("SeriesPagePush", "key_name" + key_name + "value" + value);
            if (value instanceof Boolean) {
                editor.putBoolean(key_name, (Boolean) value);
            }
            if (value instanceof String) {
                editor.putString(key_name, (String) value);
            }
            editor.commit();
        }
    }

    /**
     * Loads prefs on first use, then writes one key with a synchronous commit; like putPreference
     * it stores only Boolean and String.
     */
    public static void savePreference(String key, Object value) {
        if (prefs == null) {
            prefs = TankeApplication.instance().getSharedPreferences(PREFS_NAME, 0);
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * The parameter hides the static pushCode field, which stays unchanged. Every switch is first
     * set on, then each whose bit is 0 is turned off: code 5 leaves commend and reply on and the
     * other five off.
     */
    public static void applyPushCode(int pushCode) {
        prefs = TankeApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        savePreference(KEY_NOTIFY_COMMEND, true);
        savePreference(KEY_NOTIFY_COMMENT, true);
        savePreference(KEY_NOTIFY_REPLY, true);
        savePreference(KEY_NOTIFY_AT_ME, true);
        savePreference(KEY_NOTIFY_ATTENTION, true);
        savePreference(KEY_NOTIFY_MEDIA_ALERT, true);
        savePreference(KEY_NOTIFY_SUBSCRIBE, true);
        if ((pushCode & 1) == 0) {
            savePreference(KEY_NOTIFY_COMMEND, false);
        }
        if ((pushCode & 2) == 0) {
            savePreference(KEY_NOTIFY_COMMENT, false);
        }
        if ((pushCode & 4) == 0) {
            savePreference(KEY_NOTIFY_REPLY, false);
        }
        if ((pushCode & 8) == 0) {
            savePreference(KEY_NOTIFY_AT_ME, false);
        }
        if ((pushCode & 16) == 0) {
            savePreference(KEY_NOTIFY_ATTENTION, false);
        }
        if ((pushCode & 32) == 0) {
            savePreference(KEY_NOTIFY_MEDIA_ALERT, false);
        }
        if ((pushCode & 64) == 0) {
            savePreference(KEY_NOTIFY_SUBSCRIBE, false);
        }
        // A zero code turns the master switch neither on nor off, leaving its stored value.
        if (pushCode != 0) {
            savePreference(KEY_RECEIVE_NOTIFICATION, true);
        }
    }
}
