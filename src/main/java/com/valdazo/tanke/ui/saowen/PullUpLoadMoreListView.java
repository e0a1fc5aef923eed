/*
 * Extends a list view so that it calls a callback when the user scrolls to its end.
 * setLoadMoreListener stores the callback and footer, and registers the view as its own scroll
 * listener; without that call, no load is ever triggered. A load fires only while the footer
 * reports the Wait status.
 */
package com.valdazo.tanke.ui.saowen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.valdazo.tanke.widget.dependabstractview.TKListView;

import app.report.LoadMoreFooter;

public class PullUpLoadMoreListView extends TKListView implements AbsListView.OnScrollListener {
    public LoadMoreListener loadMoreListener;
    public LoadMoreFooter scrollStatus;
    public Context context;

    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public PullUpLoadMoreListView(Context context) {
        super(context);
        this.context = context;
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener, LoadMoreFooter scrollStatus) {
        this.loadMoreListener = loadMoreListener;
        this.scrollStatus = scrollStatus;

        // This replaces any scroll listener set earlier on this view.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Example: first 10, visible 5, total 15 gives 15 >= 15, so the load fires. An empty list
        // (0 + 0 >= 0) also fires. The check runs on every scroll callback at the bottom, so the
        // footer has to leave Wait once loading starts or onLoadMore repeats.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (scrollStatus != null && scrollStatus.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
