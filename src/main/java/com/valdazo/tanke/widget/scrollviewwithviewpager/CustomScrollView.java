package com.valdazo.tanke.widget.scrollviewwithviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroll view of the reading page, holding the article header above the page pager.
 * A ScrollableListener may take touches from the children and is told every scroll (the new
 * scroll position and the change since the last one). topHeight is the height of the part
 * above the pager.
 */
public class CustomScrollView extends ScrollView {

    public interface ScrollableListener {
        /** True to take the touch from the children. */
        boolean onInterceptTouch(MotionEvent ev);

        void onScrolled(int scrollY, int deltaY);
    }

    private ScrollableListener scrollableListener;
    private int topHeight;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollableListener(ScrollableListener listener) {
        this.scrollableListener = listener;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public int getTopHeight() {
        return topHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollableListener != null && scrollableListener.onInterceptTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollableListener != null) {
            scrollableListener.onScrolled(t, t - oldt);
        }
    }
}
