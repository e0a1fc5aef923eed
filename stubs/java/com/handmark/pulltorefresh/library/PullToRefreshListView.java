// Stand-in for Android-PullToRefresh (not served by any registry)
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * PullToRefreshBase holding a ListViewInPullRefresh (the tree's own ListView). As the library
 * with its list extras on, the list's first row (position 0) is the header frame of the loading
 * layout, empty and not selectable.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListViewInPullRefresh> {

    private FrameLayout headerLoadingFrame;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListViewInPullRefresh createRefreshableView(Context context, AttributeSet attrs) {
        ListViewInPullRefresh listView = new ListViewInPullRefresh(context);
        listView.setId(android.R.id.list);
        headerLoadingFrame = new FrameLayout(context);
        listView.addHeaderView(headerLoadingFrame, null, false);
        return listView;
    }

    /** Passes the listener on to the list (PullToRefreshAdapterViewBase in the library). */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** The list's header that holds the loading layout (this stand-in draws none in it). */
    public View getmHeaderLoadingView() {
        return headerLoadingFrame;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListViewInPullRefresh listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListViewInPullRefresh listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || listView.getChildCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
