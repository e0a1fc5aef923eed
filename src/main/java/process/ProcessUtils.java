package process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Which process of the app the code runs in (push and player services run in their own).
 */
public class ProcessUtils {

    public static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * True in any process but the main one (whose name is the package name). An unknown name
     * counts as the main process.
     */
    public static boolean isOtherProcess(Context context) {
        String name = currentProcessName(context);
        return name != null && !name.equals(context.getPackageName());
    }
}
