/*
 * Checks and requests the platform's battery-optimization exemption for a given package, using
 * PowerManager and the system settings screen. Both methods are static and keep no state.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

public class BatteryOptimizationHelper {
    public static boolean isIgnoringBatteryOptimizations(Context context, String packageName) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // PowerManager.isIgnoringBatteryOptimizations exists from API 23, so callers on older
        // releases must not reach this line.
        return pm.isIgnoringBatteryOptimizations(packageName);
    }

    public static boolean requestIgnoreBatteryOptimizations(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
        try {
            // A true result means only that the request screen was started. Whether the user
            // grants the exemption is not reported.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 加上 FLAG_ACTIVITY_NEW_TASK 再次尝试
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }
}
