/*
 * Opens system settings screens, shows the permission tip dialog, and reports whether
 * notifications are allowed by calling AppOpsManager.checkOpNoThrow through reflection with the
 * OP_POST_NOTIFICATION op code. A missing context, a missing AppOpsManager or any exception all
 * report true, so false only comes from a non-zero mode returned by the op check.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import com.talbezo.tanke.app.TankeApplication;

import java.lang.reflect.Field;

public class NotificationHelper {

    /**
     * 跳转到系统设置界面
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Unlike openAppDetails, no FLAG_ACTIVITY_NEW_TASK is added, so this needs an Activity
        // context.
        context.startActivity(intent);
    }

    /**
     * 以新任务方式跳转到应用详情设置界面
     */
    public static void openAppDetails(Context context) {
        Intent intent = new Intent();
        // The new-task flag allows starting from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI selects this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void showPermissionTip(Context context) {
        new PermissionSettingsDialog(context).show();
    }

    public static final String CHECK_OP_METHOD = "checkOpNoThrow";
    public static final String OP_POST_NOTIFICATION_FIELD = "OP_POST_NOTIFICATION";

    public static boolean isNotificationEnabled() {
        try {
            // Uses the application singleton rather than a caller context; any exception yields
            // true.
            TankeApplication application = TankeApplication.getInstance();
            return checkNotificationEnabled(application);
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * 检查通知是否已经打开
     *
     * @return true为打开了通知，false为未打开通知
     */
    @SuppressLint("NewApi")
    public static boolean checkNotificationEnabled(Context context) {
        if (context == null) {
            return true;
        }
        try {
            Object localObject = context.getSystemService(Context.APP_OPS_SERVICE);
            if ((localObject == null) || !(localObject instanceof AppOpsManager)) {
                return true;
            }
            int i = 0;
            AppOpsManager apm = (AppOpsManager) localObject;
            ApplicationInfo info = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = info.uid;
            Class appOpsManager = Class.forName(AppOpsManager.class.getName());
            // Both members are looked up at runtime: checkOpNoThrow(int, int, String) and the
            // static OP_POST_NOTIFICATION field.
            java.lang.reflect.Method checkOpMethod = appOpsManager.getMethod(CHECK_OP_METHOD, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsManager.getDeclaredField(OP_POST_NOTIFICATION_FIELD);
            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            Integer invoke = (Integer) checkOpMethod.invoke(apm, new Object[]{value, uid, packageName});
            // Zero is AppOpsManager.MODE_ALLOWED; any other mode, e.g. MODE_IGNORED (1), sets i
            // and makes the result false.
            if (invoke != 0)
                i = 1;
            return i == 0;
        } catch (Exception ex) {
            // Reflection failures are logged and fall through to true.
            ex.printStackTrace();
        }
        return true;
    }

}
