// Stand-in for Android-PullToRefresh (not served by any registry)
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * PullToRefreshBase holding a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The page switch of the app's own modified copy: onSwitchFgm() is called when, in the
     * new-user mode, a pull from the end is let go past the threshold.
     */
    public interface OnSwitchFgmListener {
        void onSwitchFgm();
    }

    private OnSwitchFgmListener onSwitchFgmListener;

    public void setOnSwitchFgmListener(OnSwitchFgmListener listener) {
        onSwitchFgmListener = listener;
    }

    @Override
    protected boolean onSwitchPulled() {
        if (onSwitchFgmListener == null) {
            return false;
        }
        onSwitchFgmListener.onSwitchFgm();
        return true;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (t != oldt && isReadyForPullEnd()) {
                    onScrolledToEnd();
                }
            }
        };
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    /** Children given in XML go into the ScrollView. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == getRefreshableView()) {
            super.addView(child, index, params);
        } else {
            getRefreshableView().addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
