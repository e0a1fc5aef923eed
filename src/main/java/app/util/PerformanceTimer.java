/*
 * Logs wall-clock start and end times. logEnd reports the time elapsed since the latest logStart,
 * whatever its tag, because both share one static startTime.
 */
package app.util;

public class PerformanceTimer {

    public static final String LOG_TAG = "PerformanceTestTool";

    public static long startTime = 0L;

    public static void logStart(String tag) {
        startTime = System.currentTimeMillis();
        AppLog.info(LOG_TAG, tag + " startTime:" + startTime);
    }

    public static void logEnd(String tag) {
        long endTime = System.currentTimeMillis();
        AppLog.info(LOG_TAG, tag + " endTime:" + endTime + "  allUseTime:" + (endTime - startTime));
    }

}
