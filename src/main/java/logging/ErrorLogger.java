package logging;

import android.util.Log;

import app.util.AppLog;

/**
 * Caught exceptions that the code goes on past: logged with their stack trace under the "error"
 * tag; report also hands them to AppLog.logThrowable.
 */
public class ErrorLogger {
    public static final String TAG = "error";

    public static void log(Throwable t) {
        if (t != null) {
            Log.e(TAG, t.toString(), t);
        }
    }

    public static void report(Throwable t) {
        log(t);
        AppLog.logThrowable(t);
    }
}
