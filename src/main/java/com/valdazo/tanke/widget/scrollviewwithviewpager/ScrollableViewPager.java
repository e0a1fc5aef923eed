/*
 * A ViewPager whose height is forced to a value derived from the real screen height, with offsets
 * chosen by readMode. setReadMode stores the mode, sets bottom padding for mode 2, clears the
 * cached height and requests layout, so the next onMeasure recomputes the height. Touch handling
 * stays the plain ViewPager behavior.
 */
package com.valdazo.tanke.widget.scrollviewwithviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import util.AccountManager;
import app.util.CommonUtils;

public class ScrollableViewPager extends ViewPager {

    public static final String TAG = "ScrollableViewPager";
    public int defaultMargin = 145 /* dp */;

    public void setReadMode(int readMode) {
        this.readMode = readMode;
        // Zero marks the cached height as stale, so onMeasure recomputes it for the new mode.
        targetWidth = 0;
        if (this.readMode == 2) {
            setPadding(0, 0, 0, CommonUtils.dpToPx(46) + (AccountManager.isNavigationBarExist() ? CommonUtils.getNavigationBarHeight(getContext()) : 0));
        } else {
            setPadding(0, 0, 0, 0);
        }
        requestLayout();
    }

    public int readMode;
    public int targetWidth;

    public ScrollableViewPager(Context context) {
        super(context);
        init();
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isSuper = super.onInterceptTouchEvent(ev);
        return isSuper;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        if (targetWidth <= 0) {
            if (readMode == 2) {
                // Mode 2 subtracts only 99dp and the status bar; the navigation bar is covered
                // instead by the bottom padding set in setReadMode.
                targetWidth = AccountManager.getRealScreenHeight() - CommonUtils.dpToPx(99) - CommonUtils.getStatusBarHeight();
            } else {
                targetWidth = AccountManager.getRealScreenHeight() - CommonUtils.dpToPx(145) - CommonUtils.getStatusBarHeight() - (AccountManager.isNavigationBarExist() ? CommonUtils.getNavigationBarHeight(getContext()) : 0);
            }
        }
        if (targetWidth > 0) {
            // EXACTLY overrides the parent's height constraint; a computed value of 0 or less
            // keeps the parent's spec.
            height = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isSuper = super.onTouchEvent(ev);
        return isSuper;
    }
}
