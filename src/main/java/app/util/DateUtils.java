/*
 * Holds shared date formats and turns "yyyy-MM-dd HH:mm:ss" text into a Date, giving null instead
 * of throwing.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Blank input returns null without logging; text that fails to parse is logged through AppLog
     * and also yields null.
     */
    public static Date parseDateTime(String time) {
        if (StringUtils.isBlank(time)) {
            return null;
        }
        try {
            return DATE_TIME_FORMAT.parse(time);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        return null;
    }

}
