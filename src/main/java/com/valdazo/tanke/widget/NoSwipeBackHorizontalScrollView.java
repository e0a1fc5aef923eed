package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

/**
 * HorizontalScrollView that keeps the screen's swipe-back from taking its drags: while a finger
 * is on it, SwipeBackLayout is told a horizontal scroll is under way.
 */
public class NoSwipeBackHorizontalScrollView extends HorizontalScrollView {

    public NoSwipeBackHorizontalScrollView(Context context) {
        super(context);
    }

    public NoSwipeBackHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSwipeBackHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                SwipeBackLayout.setIsHorizontalScroll(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipeBackLayout.setIsHorizontalScroll(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
