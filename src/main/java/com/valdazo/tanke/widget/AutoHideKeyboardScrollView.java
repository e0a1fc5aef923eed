/*
 * ScrollView that reports every scroll change to one listener. Each report includes whether a
 * finger is dragging, as tracked in onTouchEvent. The listener can then tell a user drag from a
 * programmatic scroll or a fling that continues after the finger is lifted.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AutoHideKeyboardScrollView extends ScrollView {

    /**
     * One listener only; setting a new one replaces the old, and null stops the reports.
     */
    public ScrollChangeListener scrollListener;

    public boolean touching;

    public AutoHideKeyboardScrollView(Context context) {
        super(context);
    }

    public AutoHideKeyboardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideKeyboardScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's scroll state is already up to date when the
        // listener receives the new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrolled(touching, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Set on the first MOVE, not on DOWN, so a plain tap never counts as touching. Only UP
        // or CANCEL clears it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        // The flag is updated first and the event is then passed on unchanged, so normal
        // ScrollView touch handling is not affected.
        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangeListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollChangeListener {
        void onScrolled(boolean touching, int l, int t, int oldl, int oldt);
    }

}
