/*
 * Decides whether the soft keyboard is shown by comparing the window's visible height with the
 * height spec handed in, then tells the registered listeners. imeVisible carries the last result
 * from one call of onDisplayHeightChanged to the next. A change of state fires STATE_OPENED or
 * STATE_CLOSED, while a keyboard that stays visible fires STATE_VISIBLE_UPDATED with its current
 * height.
 */
package com.valdazo.tanke.ui.detailpage.emoticon;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.view2.BarHeightUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 输入法状态检测器
 */
public class ImeStateDetector implements ImeUtils.ImeDetector {

    /**
     * Cached display height, used to spot a rotation or resize between calls.
     */
    private int screenHeight;
    private boolean imeVisible;
    private Activity activity;
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and the order in which
     * listeners are notified is unspecified.
     */
    private final Set<ImeUtils.ImeStateListener> listeners = new HashSet<>();
    private Rect visibleFrame = new Rect();

    public ImeStateDetector(Activity activity) {
        this.activity = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
    }

    @Override
    public boolean isImeVisible() {
        return imeVisible;
    }

    @Override
    public void addListener(ImeUtils.ImeStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ImeUtils.ImeStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDisplayHeightChanged(int heightMeasuredSpec) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // When the display height changed since the last call, this call only records the new
        // height and reports nothing; the next call does the comparison.
        if (dm.heightPixels != screenHeight) {
            screenHeight = dm.heightPixels;
            return;
        }

        int rootViewHeight = screenHeight;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null && actionBar.isShowing()) {
            rootViewHeight -= actionBar.getHeight();//可用屏幕高度，不包含ActionBar
        }

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = rootViewHeight - visibleFrame.top;
        // Example: screen 2000, no action bar and frame top 80 give 1920 visible; a spec size of
        // 1100 then gives durHeight 820.
        int durHeight = visibleHeight - View.MeasureSpec.getSize(heightMeasuredSpec);
        boolean isShow = imeVisible;

        Log.d("IME", "onDisplayHeightChanged durHeight = " + durHeight);
        // An 820 gap is over 100 and, unless it matches a navigation bar height, counts as the
        // keyboard being shown; the floor and the bar check keep small gaps or a navigation bar
        // from reading as a keyboard.
        boolean imeShowing = durHeight > 100 && !BarHeightUtil.isNavBarHeight(durHeight, activity);
        imeVisible = imeShowing;

        // State unchanged: only a visible keyboard reports its new height, and a hidden one stays
        // silent.
        if (isShow == imeShowing) {
            if (imeVisible)
                for (ImeUtils.ImeStateListener listener : listeners) {
                    listener.onImeStateChanged(ImeUtils.STATE_VISIBLE_UPDATED, durHeight);
                }
            return;
        }
        for (ImeUtils.ImeStateListener listener : listeners) {
            listener.onImeStateChanged(imeVisible ? ImeUtils.STATE_OPENED : ImeUtils.STATE_CLOSED, durHeight);
        }
    }
}
