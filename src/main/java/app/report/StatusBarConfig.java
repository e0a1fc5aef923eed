package app.report;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import statusbar.LightStatusBarHelper;

/**
 * Tints the status bar of an activity: a view the height of the status bar laid over the top of
 * the window's decor view, whose colour or drawable stands for the bar once the bar is
 * translucent or tinting is enabled; a colour is also set as the window's own status bar colour.
 * The icon colour is set through light mode.
 */
public class StatusBarConfig {

    private final Activity activity;
    private final View tintView;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
    }

    private static int getStatusBarHeight(Resources resources) {
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /** Shows or hides the tint view. */
    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Lets the content draw under a translucent status bar, with the tint view shown over it. */
    public void setTranslucent(boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (translucent) {
            setTintEnabled(true);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Colour as an ARGB int: the window's own status bar colour, and the tint view's when the bar
     * is translucent.
     */
    public void setColor(int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        tintView.setBackgroundColor(color);
    }

    public void setTintColor(int color) {
        setColor(color);
    }

    /** Colour as a colour resource id. */
    public void setColorRes(int colorRes) {
        setColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setStatusBarColor(int colorRes) {
        setColorRes(colorRes);
    }

    public void setDrawable(Drawable drawable) {
        tintView.setBackground(drawable);
    }

    public void setAlpha(float alpha) {
        tintView.setAlpha(alpha);
    }

    /** dark: dark status bar icons and text, for a light bar. */
    public void setLightMode(boolean dark, Activity activity) {
        LightStatusBarHelper.setLightMode(activity.getWindow(), dark);
    }

    public void setLightStatusBar(boolean dark, Activity activity) {
        setLightMode(dark, activity);
    }

    public void setStatusBarDarkMode(boolean dark, Activity activity) {
        setLightMode(dark, activity);
    }

    public void apply(boolean dark, Activity activity) {
        setLightMode(dark, activity);
    }
}
