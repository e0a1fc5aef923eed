/*
 * Shows the user's feedback entries in a list that grows upward: pulling down from the top asks
 * HelpListLoader for the next page at an offset equal to the number of items already held. Each
 * returned page is reversed and put above the current rows, so the newest entry sits at the
 * bottom. onCreateView builds the views, wires the submit bar, requests the first page at offset 0
 * and applies the theme. Replies arrive through onFeedbacksLoaded or onError, which both stop the
 * pull spinner and hide the footer. The bottom bar opens SuggestActivity for a result, carrying
 * this fragment's fromVip flag.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.widget.ErrorLayout;

import app.feedback.FeedbackItem;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuggestListFgm extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListViewInPullRefresh>, ErrorLayout.OnErrorLayoutClickListener, HelpListLoader.FeedbackListener, FeedbackListAdapter.FeedbackItemListener {
    public View rootView;
    public RelativeLayout rootLayout;
    public PullToRefreshListView listView;
    public ListView innerListView;
    public RelativeLayout bottomLayout;
    public TextView bottomDesc;
    public ErrorLayout errorLayout;
    public Context context;
    public ArrayList<FeedbackItem> items;
    public FeedbackListAdapter adapter;
    public LoadMoreFooter footerView;
    public HelpListLoader dataLoader;
    /**
     * Number of items asked for per request; offsets move forward by the count already held, not
     * by pages.
     */
    public int pageSize = 10;
    /**
     * Passed to every fetch and to SuggestActivity; the first fetch has already been made by the
     * time onCreateView returns, so changing it later affects only later requests.
     */
    public boolean fromVip = false;
    public boolean pendingFlag;
    public List<ImageAttach> images;

    /**
     * Starts SuggestActivity through the host activity with request code 1, so the result goes to
     * the activity's onActivityResult rather than to this fragment's. It does nothing when the
     * fragment is detached.
     */
    class SubmitClickListener implements View.OnClickListener {
        SubmitClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (SuggestListFgm.this.getActivity() != null) {
                Intent intent = new Intent();
                intent.setClass(SuggestListFgm.this.context, SuggestActivity.class);
                intent.putExtra("isFromVip", SuggestListFgm.this.fromVip);
                SuggestListFgm.this.getActivity().startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Refreshes the adapter's theme on every touch and returns false, so the list still receives
     * the event and scrolls.
     */
    class ListTouchListener implements View.OnTouchListener {
        ListTouchListener() {
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent event) {
            if (SuggestListFgm.this.adapter != null) {
                SuggestListFgm.this.adapter.refreshTheme();
            }
            return false;
        }
    }

    public static FeedbackListAdapter accessAdapter(SuggestListFgm suggestListFgm) {
        return suggestListFgm.adapter;
    }

    public static Context accessContext(SuggestListFgm suggestListFgm) {
        return suggestListFgm.context;
    }

    public static boolean accessFromVip(SuggestListFgm suggestListFgm) {
        return suggestListFgm.fromVip;
    }

    /**
     * items, adapter and errorLayout are created only once and reused if the view is built again,
     * but a new footer is added each time. The error layout is removed from any earlier parent
     * before it is added, because a view can have only one parent and addView would throw
     * otherwise.
     */
    private void initFragmentViews(View view) {
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_fgm_suggest_info_list_rootView);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.lv_fgm_suggest_info_list);
        this.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_suggent_fgm_buttom_layout);
        this.bottomDesc = (TextView) view.findViewById(R.id.tv_suggest_fgm_buttom_desc);
        // Only pulling from the top is enabled, and its labels describe loading more, because
        // older entries arrive above the current ones.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.listView.setOnRefreshListener(this);
        this.listView.setPullLabel(CommonUtils.getString(R.string.pull_down_load_more));
        this.listView.setRefreshingLabel(CommonUtils.getString(R.string.pull_down_load_more_ing));
        this.listView.setReleaseLabel(CommonUtils.getString(R.string.pull_down_load_more_release));
        ListView refreshableView = this.listView.getRefreshableView();
        this.innerListView = refreshableView;
        refreshableView.setOnTouchListener(new ListTouchListener());
        if (this.context == null) {
            this.context = getActivity();
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (this.adapter == null) {
            FeedbackListAdapter feedbackListAdapter = new FeedbackListAdapter(this.context, R.id.ranks_detail_list, this.items);
            this.adapter = feedbackListAdapter;
            feedbackListAdapter.setListener(this);
        }
        this.innerListView.setAdapter(this.adapter);
        if (this.context != null) {
            LoadMoreFooter loadMoreFooter = new LoadMoreFooter(TankeApplication.getInstance());
            this.footerView = loadMoreFooter;
            // The footer starts as Loading while nothing is loaded and is hidden after the first
            // reply, whether it succeeds or fails.
            loadMoreFooter.setStatus(this.items.isEmpty() ? LoadMoreFooter.FooterStatus.Loading : LoadMoreFooter.FooterStatus.Hidden);
            this.innerListView.addFooterView(this.footerView);
        }
        if (this.errorLayout == null) {
            ErrorLayout errorLayout = new ErrorLayout(this.context);
            this.errorLayout = errorLayout;
            errorLayout.setListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.errorLayout.setLayoutParams(layoutParams);
        }
        if (this.errorLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.errorLayout.getParent()).removeView(this.errorLayout);
        }
        RelativeLayout relativeLayout = this.rootLayout;
        if (relativeLayout != null) {
            relativeLayout.addView(this.errorLayout);
        }
    }

    private void setupSubmitEntry() {
        this.bottomLayout.setOnClickListener(new SubmitClickListener());
    }

    public final void ensureLoader() {
        if (this.dataLoader == null) {
            this.dataLoader = new HelpListLoader();
        }
    }

    /**
     * The images list is replaced with an empty one on every view creation, even when no fetch is
     * made.
     */
    private void loadFirstPage() {
        ensureLoader();
        // The first request always starts at offset 0 and is made only while nothing is loaded.
        if (this.items == null || this.items.isEmpty()) {
            this.dataLoader.fetchFeedbacks(0, this.pageSize, this.fromVip, this);
        }
        this.images = new ArrayList<>();
    }

    public boolean isFromVip() {
        return this.fromVip;
    }

    @Override
    public void onBusy() {
    }

    /**
     * The error code is not inspected. The error layout appears only when nothing has loaded, so a
     * failed fetch of older entries keeps the rows already shown.
     */
    @Override
    public void onError(int errorCode) {
        ArrayList<FeedbackItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() == 0) {
            ErrorLayout errorLayout = this.errorLayout;
            if (errorLayout != null) {
                errorLayout.showContainer();
            }
        }
        PullToRefreshListView pullToRefreshListView = this.listView;
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        LoadMoreFooter loadMoreFooter = this.footerView;
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        }
    }

    @Override
    public void onFeedbacksLoaded(int offset, int count, ArrayList<FeedbackItem> arrayList) {
        if (this.images != null) {
            this.images = this.images;
        }
        if (arrayList != null && arrayList.size() > 0) {
            // Older pages are prepended, so the newest entry ends up at the bottom.
            Collections.reverse(arrayList);
            ErrorLayout errorLayout = this.errorLayout;
            if (errorLayout != null) {
                errorLayout.hideContainer();
            }
            ArrayList<FeedbackItem> currentItems = this.items;
            if (currentItems != null) {
                int existingCount = currentItems.size();
                int pageCount = arrayList.size();
                // First page: items are appended and the selection moves to index pageCount, one past
                // the last item, which is the bottom. Example: 10 items give setSelection(10).
                if (existingCount == 0) {
                    this.items.addAll(arrayList);
                    FeedbackListAdapter feedbackListAdapter = this.adapter;
                    if (feedbackListAdapter != null) {
                        feedbackListAdapter.notifyDataSetChanged();
                    }
                    ListView listView = this.innerListView;
                    if (listView != null && pageCount > 0) {
                        listView.setSelection(pageCount);
                    }
                } else {
                    // Later pages go in at index 0 and push the former top rows down by pageCount;
                    // scrolling to pageCount keeps those rows in view. Example: after 8 older items,
                    // the old first row is at index 8.
                    this.items.addAll(0, arrayList);
                    FeedbackListAdapter feedbackListAdapter = this.adapter;
                    if (feedbackListAdapter != null) {
                        feedbackListAdapter.notifyDataSetChanged();
                    }
                    // Unlike the first page, this scroll goes through scrollToPosition, which
                    // posts it after 5 ms and lands on pageCount + 1 placed 40 dp below the top.
                    // Example: 8 older items select row 9.
                    scrollToPosition(this.innerListView, pageCount);
                }
            } else {
                PullToRefreshListView pullToRefreshListView = this.listView;
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        }
        // Runs for every reply, including empty pages, so the pull spinner and the footer never
        // stay visible after a response.
        PullToRefreshListView pullToRefreshListView = this.listView;
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        LoadMoreFooter loadMoreFooter = this.footerView;
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        }
    }

    @Override
    public void onErrorLayoutClick() {
        ensureLoader();
        this.dataLoader.fetchFeedbacks(0, this.pageSize, this.fromVip, this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_suggest_info_list, viewGroup, false);
        initFragmentViews(rootView);
        setupSubmitEntry();
        loadFirstPage();
        applyTheme();
        return this.rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListViewInPullRefresh> pullToRefreshBase) {
        ArrayList<FeedbackItem> arrayList = this.items;
        if (arrayList != null) {
            int size = arrayList.size();
            ensureLoader();
            this.dataLoader.fetchFeedbacks(size, this.pageSize, this.fromVip, this);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListViewInPullRefresh> pullToRefreshBase) {
    }

    public void setFromVip(boolean fromVip) {
        this.fromVip = fromVip;
    }

    @Override
    public void onFeedbackClick(FeedbackItem item) {
    }

    /**
     * Appends a single entry at the bottom, the newest end, then selects index size, one past the
     * last row, to scroll to it. Example: after the add makes 11 items, setSelection(11). Null
     * items and a missing list are ignored.
     */
    public void addItem(FeedbackItem item) {
        if (item != null) {
            ArrayList<FeedbackItem> arrayList = this.items;
            if (arrayList != null) {
                arrayList.add(item);
                FeedbackListAdapter feedbackListAdapter = this.adapter;
                if (feedbackListAdapter != null) {
                    feedbackListAdapter.notifyDataSetChanged();
                }
                ListView listView = this.innerListView;
                if (listView != null) {
                    listView.setSelection(this.items.size());
                }
            }
        }
    }

    /**
     * Each view is null-checked, so calling this before onCreateView, or after a view was not
     * found, changes only the views that exist.
     */
    public void applyTheme() {
        RelativeLayout relativeLayout = this.rootLayout;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        ErrorLayout errorLayout = this.errorLayout;
        if (errorLayout != null) {
            errorLayout.applyTheme();
        }
        RelativeLayout bottomBar = this.bottomLayout;
        if (bottomBar != null) {
            bottomBar.setBackgroundColor(ThemeManager.secondaryBackgroundColor);
        }
        TextView textView = this.bottomDesc;
        if (textView != null) {
            textView.setBackgroundDrawable(ThemeManager.buttonBackgroundDrawable());
        }
    }

    /**
     * Posts the scroll through CommonUtils.runDelayed after 5 ms; the task returns to the UI
     * thread only if the fragment still has an activity.
     */
    public final void scrollToPosition(ListView listView, int position) {
        CommonUtils.runDelayed(new SuggestListFgm$ScrollToPositionTask(this, listView, position), 5L);
    }
}
