package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talbezo.tanke.app.TankeApplication;

import app.config4.ActivityStack;
import app.notify.NotificationHelper;

/**
 * Sends the user to the system notification settings of this app, where the pushes asked for
 * (follow, subscription, message alerts) can be switched on.
 */
public class StatsReporter {

    /**
     * Opens the app's notification settings from the activity on top, or as a new task when no
     * activity is shown. Where the system has no such page, the app details page is opened.
     */
    public static void openNotificationSettings() {
        Activity activity = ActivityStack.getCurrentActivity();
        Context context = activity != null ? activity : TankeApplication.getInstance();
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            NotificationHelper.openAppDetails(context);
        }
    }
}
