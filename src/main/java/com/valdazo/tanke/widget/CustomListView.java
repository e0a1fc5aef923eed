/*
 * A ListView whose vertical overscroll distance can be set, 300 pixels by default.
 * dispatchTouchEvent records the Y positions of the current gesture before passing each event on
 * unchanged. overScrollBy then substitutes maxMoveHeight for the vertical overscroll limit the
 * framework passes in.
 */
package com.valdazo.tanke.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valdazo.tanke.widget.dependabstractview.TKListView;

/**
 * 可设置滑动时可以 overScroll 的高度 的 ListView
 */
public class CustomListView extends TKListView {

    /**
     * Passed as maxOverScrollY on every overScrollBy call. For example, at 300 the list can move
     * up to 300 pixels past its top or bottom edge while being dragged.
     */
    public int maxMoveHeight = 300;

    public int lastTouchY = 0;
    public int downY = 0;
    public int moveY = 0;
    /**
     * This is the vertical drag distance since ACTION_DOWN, and it is unrelated to the deltaY
     * parameter of overScrollBy. For example, down at y=100 and move at y=160 give 60, and a move
     * back to y=80 gives -20.
     */
    public int deltaY = 0;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getY();
                deltaY = moveY - downY;
                break;
            // ACTION_CANCEL falls to the default case, so a cancelled gesture leaves its values in
            // place until the next down event.
            case MotionEvent.ACTION_UP:
                downY = 0;
                moveY = 0;
                deltaY = 0;
                break;
            default:
                break;
        }

        lastTouchY = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    public int getMaxMoveHeight() {
        return maxMoveHeight;
    }

    /**
     * Ignores the maxOverScrollY argument and passes maxMoveHeight in its place, so the horizontal
     * limit and every other argument go through unchanged.
     */
    @TargetApi(9)
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean touchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxMoveHeight, touchEvent);
    }

    public void setMaxMoveHeight(int maxMoveHeight) {
        this.maxMoveHeight = maxMoveHeight;
    }
}
