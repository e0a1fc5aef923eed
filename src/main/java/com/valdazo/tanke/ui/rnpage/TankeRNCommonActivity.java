/*
 * Hosts one of several React Native modules, named by the intent's "module" extra, with
 * GushiAuthorPoints as the default. The same moduleName selects both the component and its asset
 * bundle. getLaunchOptions always sends the theme mode, and sends "position" only for the
 * attendance module. A return with request code 30000 rechecks whether notifications are enabled;
 * if so, it logs two events and sends PUSH_OPEN to the JS side.
 */
package com.valdazo.tanke.ui.rnpage;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.AsyncReactActivity;
import com.facebook.react.bridge.ReactContext;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.react.bridge.RNBridgeEventManager;

import java.util.HashMap;

import app.util.ThemeManager;

import app.model2.EventTracker;

public class TankeRNCommonActivity extends AsyncReactActivity {
    public static final String GushiAuthorPoints = "GushiAuthorPoints";
    public static final String GushiAttendance = "GushiAttendance";

    public String moduleName;

    public ReactContext getContext() {
        return getReactInstanceManager().getCurrentReactContext();
    }

    @Override
    public Bundle getLaunchOptions() {
        Bundle data = new Bundle();
        data.putString("themeMode", ThemeManager.isNightTheme ? "theme_dayDark" : "theme_day");
        // getLaunchOptions dereferences moduleName, so it relies on onCreate having assigned it.
        if (moduleName.equals(GushiAttendance)) {
            Intent intent = getIntent();
            if (intent.hasExtra("position")) {
                data.putString("position", intent.getStringExtra("position"));
            }
        }
        return data;
    }

    @Override
    public String getMainComponentName() {
        return moduleName;
    }

    @Override
    public String getScriptPath() {
        return moduleName + ".android.bundle";
    }


    @Override
    public ScriptType getScriptPathType() {
        return ScriptType.ASSET;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is read again on return instead of relying on resultCode.
        if (requestCode == 30000) {
            boolean areNotificationsEnabled = NotificationManagerCompat.from(TankeApplication.getInstance()).areNotificationsEnabled();

            if (areNotificationsEnabled) {
                EventTracker.logEventWithParams("push_open", null);
                // The React context comes from the instance manager at the time of the callback.
                RNBridgeEventManager.SendEventToRN(TankeRNCommonActivity.this.getContext(), "PUSH_OPEN");
                EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {{
                    put("Source", "签到");
                }});
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // moduleName is assigned ahead of super.onCreate, so the getters that read it already have
        // a value during the base class startup.
        Intent i = getIntent();
        if (i.hasExtra("module")) {
            moduleName = i.getStringExtra("module");
        } else {
            moduleName = GushiAuthorPoints;
        }
        super.onCreate(savedInstanceState);
        if (moduleName.equals(GushiAttendance)) {
            // The click event is logged only for the attendance module when the intent carries the
            // "fromNotification" extra.
            if (i.hasExtra("fromNotification")) {
                EventTracker.logEventWithParams("sign_notification_click", null);
            }
        }
    }

}
