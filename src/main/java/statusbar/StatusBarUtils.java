/*
 * Entry points for status bar styling. applyStatusBarColor returns early for fullscreen windows
 * and when SmartBarDetector's flag is set. Otherwise it colors the bar through the shared IMPL
 * strategy and then sets the icon mode through LightStatusBarHelper. setStatusBarColor picks that
 * mode itself from a weighted brightness of the color. The other helpers adjust the content
 * layout: they clear top margins, toggle fitsSystemWindows on the content frame's first child, and
 * switch translucent status mode.
 */
package statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Utilities for set status bar color to match system layouts and dark text on status bar.<br />
 * 设置状态栏颜色以及让系统布局and设置状态栏系统颜色的工具类。
 */
public class StatusBarUtils {
    /**
     * Set once in the static initializer to the Marshmallow strategy, so every applyStatusBarColor
     * call colors the bar through window.setStatusBarColor.
     */
    public final static StatusBarImpl IMPL;

    static {
        IMPL = new MarshmallowStatusBarImpl();
    }

    /**
     * 清除content父布局中第二个子View的顶部Margin。
     *
     * @param window 窗口
     */
    public static void clearSecondChildTopMargin(final Window window) {
        // Expects the window to have a content view whose parent is a ViewGroup; when that parent
        // has one child or none, nothing is changed.
        final ViewGroup decorView = (ViewGroup) window.findViewById(android.R.id.content).getParent();
        if (decorView.getChildCount() > 1) {
            clearTopMargin(decorView.getChildAt(1));
        }
    }

    /**
     * 清除id为viewId的View的顶部Margin。
     *
     * @param window 窗口
     * @param viewId View的id
     */
    public static void clearViewTopMargin(final Window window, @IdRes final int viewId) {
        final View view = window.findViewById(viewId);
        clearTopMargin(view);
    }

    /**
     * 取消View设置的Margin的顶部距离。
     * @param view view just need clear
     */
    public static void clearTopMargin(View view){

        if (view != null) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only margin-aware layout params have a topMargin, so a null view or any other params
            // type is left alone; setting the params back makes the new margin take effect.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置content布局的第一个子View是否适应系统窗口。
     *
     * @param window 窗口
     */
    public static void setFitsSystemWindowsCompat(final Window window, boolean fitsSystemWindows) {
        setContentFitsSystemWindows(window, fitsSystemWindows);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setContentFitsSystemWindows(final Window window, boolean fitsSystemWindows) {
        final ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        // Only the first child of the content frame is touched; an empty content frame is a no-op.
        final View view = content.getChildAt(0);
        if (view != null) {
            view.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /*是否emui系统*/
    public static boolean isEmui(){

        boolean isEmui = false;
        // Reads build.prop from the system root directory; when the file is missing, the result is
        // false.
        File BUILD_FILE = new File(Environment.getRootDirectory(), "build.prop");
        if (BUILD_FILE.exists()) {
            Properties prop = new Properties();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(BUILD_FILE);
                // A read failure is only printed; the properties then stay empty and the key check
                // below returns false.
                prop.load(fileInputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not loading succeeded, and a failure to close is
                // only printed.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            isEmui = prop.containsKey("ro.build.hw_emui_api_level");
        }

        return  isEmui;
    }

    /**
     * 设置状态栏字体及图标的亮色模式。
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarLightMode(final Window window, boolean dark) {
        LightStatusBarHelper.setLightMode(window,dark);
    }

    /**
     * 设置Activity的状态栏颜色（适配系统版本），
     * 当前颜色的亮度大于{@code #E1E1E1}时，会启用状态栏亮色模式。
     *
     * @param activity Activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(final Activity activity, @ColorInt int color) {
        // Brightness is on a 0 to 255 scale and the threshold 225 equals #E1E1E1. White gives 255
        // * 128 >> 7 = 255, so dark icons are chosen. Pure red gives 255 * 38 >> 7 = 75, and
        // #E1E1E1 itself gives exactly 225, which is not above the threshold; both keep light
        // icons.
        setStatusBarColorWithMode(activity,color,calculateBrightness(color) > 225);
    }

    /**
     * 设置Activity的状态栏颜色（适配系统版本），并设置状态栏图标颜色，
     * <p/>
     *
     * @param activity Activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColorWithMode(final Activity activity, @ColorInt int color,boolean dark) {
        applyStatusBarColor(activity.getWindow(), color,dark);
    }

    /**
     * 设置状态栏颜色，全屏或有SmartBar时不做处理
     *
     * @param window 需要设置的窗口
     * @param color  颜色值
     */
    public static void applyStatusBarColor(final Window window, @ColorInt int color,boolean dark) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        // A fullscreen window shows no status bar, so neither the color nor the icon mode is
        // applied.
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
            return;
        }

        // Reads the flag that SmartBarDetector.detect sets; until detect has run, the static
        // default is false and coloring goes ahead.
        if(SmartBarDetector.hasSmartBar){
            return;
        }

        IMPL.apply(window,color);
        setStatusBarLightMode(window,dark);

    }

    /**
     * 设置状态栏透明
     *
     * @param window 需要设置的窗口
     * @param on     是否开启透明状态栏
     */
    public static void setTranslucentStatus(Window window, boolean on) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With translucency on, content can draw under the bar, so the content frame's first
            // child stops fitting system windows; turning translucency off leaves that setting as
            // it was.
            setFitsSystemWindowsCompat(window,false);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 根据颜色计算亮度。
     *
     * @param color 颜色
     * @return 亮度数值，此数值没有单位，只有相对比较意义。
     */
    public static int calculateBrightness(@ColorInt int color) {
        // y = (r*38 + g*75 + b*15) / 128;
        return (Color.blue(color) * 15 + Color.green(color) * 75 + Color.red(color) * 38) >> 7;
    }

}
