/*
 * Looks up the navigation bar and status bar heights in pixels from the platform's own dimension
 * resources, and falls back to app dimensions when the platform has no such identifier. Each
 * result is cached in a static field. The two match methods compare a given inset against these
 * cached heights with a tolerance of 8 pixels. Both getters synchronize on the class, so the
 * check-then-store of each cache runs one caller at a time.
 */
package app.view2;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.MainThread;

import com.ixberel.ixberel.R;

public class BarHeightUtil {

    public static final String TAG = "BarUtil";

    //navigation res
    public static int navBarHeight;

    //statusBar
    public static int statusBarHeight;

    //static String
    public static final String ANDROID_PACKAGE = "android";
    public static final String DIMEN_TYPE = "dimen";
    public static final String NAV_BAR_HEIGHT_RES = "navigation_bar_height";
    public static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";

    /**
     * 获取 Navigation Bar 的高度
     *
     * @param context 上下文
     * @return 高度
     */
    @MainThread
    public static synchronized int getNavBarHeight(Context context) {

        // Only a positive value counts as cached, so a height of 0 falls through and repeats the
        // lookup on every call.
        if (navBarHeight > 0) {
            return navBarHeight;
        }

        Resources res = context.getResources();
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimen, which sends the lookup
        // to the app's own fallback dimension.
        int resourceId = res.getIdentifier(NAV_BAR_HEIGHT_RES,
                DIMEN_TYPE, ANDROID_PACKAGE);
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            result = res.getDimensionPixelSize(R.dimen.navigationbar_height);
        }
        // Stored from whichever Context came first, so later calls with other contexts get this
        // same value.
        navBarHeight = result;
        return result;
    }

    /**
     * 获取状态栏的高度（px）
     *
     * @param context 上下文
     * @return 高度
     */
    @MainThread
    public static synchronized int getStatusBarHeight(Context context) {

        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        Resources res = context.getResources();
        int result = 0;
        int resourceId = res.getIdentifier(STATUS_BAR_HEIGHT_RES,
                DIMEN_TYPE, ANDROID_PACKAGE);
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            result = res.getDimensionPixelSize(R.dimen.reco_status_bar_height);
        }
        // Same caching rule as the navigation bar: only a positive height short-circuits later
        // calls.
        statusBarHeight = result;
        return result;
    }

    /**
     * 判断传入的bottom是否和Bar的高度相匹配
     *
     * 误差范围 8px
     *
     * @param bottom 底边距
     * @return true 一致
     */
    @MainThread
    public static boolean isNavBarHeight(int bottom, Context context) {
        int navBarHeight = getNavBarHeight(context);
        // Both sides are compared as magnitudes: a bottom of -130 against a height of 126 differs
        // by 4 and matches, while 135 differs by 9 and does not.
        if (Math.abs(Math.abs(bottom) - navBarHeight) <= 8) {
            return true;
        }
        return false;
    }

    /**
     * 判断传入的top是否和状态栏的高度相匹配
     *
     * @param top 顶边距
     * @return true 一致
     */
    @MainThread
    public static boolean isStatusBarHeight(int top, Context context) {
        int statusHeight = getStatusBarHeight(context);
        // With a status bar of 72, any top from 64 to 80, or from -64 to -80, matches.
        if (Math.abs(Math.abs(top) - statusHeight) <= 8) {
            return true;
        }
        return false;
    }

}
