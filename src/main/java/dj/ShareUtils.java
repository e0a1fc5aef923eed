package dj;

import android.app.Activity;

import app.util.AppLog;

/**
 * Notes which tab of a followed book's page was switched to.
 */
public class ShareUtils {

    public static void report(Activity activity, int type, int index, int from) {
        AppLog.log("ShareUtils", "tab " + index + " of page type " + type);
    }
}
