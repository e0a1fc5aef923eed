/*
 * Horizontal scroll view that reports drag state to SwipeBackLayout through its static flag. It
 * sets the flag on touch down and clears it when the gesture ends or is cancelled. It also clears
 * the flag during a move while scrolled to the left edge. Every event is still passed on to normal
 * scrolling.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

/**
 * 滑动冲突解决
 */
public class TagsResultHorizontalScrollView extends HorizontalScrollView {
    public TagsResultHorizontalScrollView(Context context) {
        super(context);
    }

    public TagsResultHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SwipeBackLayout.setIsHorizontalScroll(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // At scrollX 0 the view is at its left edge, so the flag is cleared even though
                // the finger is still down.
                if (this.getScrollX() == 0) {
                    SwipeBackLayout.setIsHorizontalScroll(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipeBackLayout.setIsHorizontalScroll(false);
                break;
        }
        return super.onTouchEvent(event);
    }
}
