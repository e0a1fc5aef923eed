/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview; no Maven registry serves it), in
 * the form the app uses: a list with XListView-style pull-to-refresh / load-more switches. With
 * load-more on, reaching the last row asks the listener for more.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** A list with pull-to-refresh and load-more switches. */
public class SwipeMenuListView extends ListView {
    /** Asked to refresh or to load more rows. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private IXListViewListener listener;
    private OnScrollListener userScrollListener;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && listener != null
                        && getLastVisiblePosition() >= getCount() - 1) {
                    listener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /** Asks for a refresh, when pull-to-refresh is on. */
    public void refresh() {
        if (pullRefreshEnable && listener != null) {
            listener.onRefresh();
        }
    }
}
