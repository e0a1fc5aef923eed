/*
 * A ViewPager whose swiping can be switched off for every instance at once through a static flag.
 * While the flag is set, touch events are neither intercepted nor handled, so the pager stays on
 * its page. Exceptions from the standard touch handling are printed and reported as not handled.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CatchViewPager extends ViewPager {

    /**
     * Static, so setting it affects every pager in the process until it is reset.
     */
    public static boolean stopScrollToChangeItem;

    public static void  setStopScrollToChangeItem(boolean stopScrollToChangeItem) {
        CatchViewPager.stopScrollToChangeItem = stopScrollToChangeItem;
    }

    public boolean isStopScrollToChangeItem(){
        return stopScrollToChangeItem;
    }

    public CatchViewPager(Context context) {
        super(context);
    }

    public CatchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuits, so while stopped the superclass never sees the event.
            return !isStopScrollToChangeItem()&&super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !isStopScrollToChangeItem()&&super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
