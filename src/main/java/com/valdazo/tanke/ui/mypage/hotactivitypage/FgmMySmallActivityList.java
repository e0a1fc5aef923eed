/*
 * Fragment showing a pull-to-refresh list of small activities, with an error overlay drawn on top
 * of the list. onCreateView builds the views and the adapter over the items list, then asks
 * SmallActivityLoader to load, and the loader answers through onSuccess or onError. A non-empty
 * result replaces the items in place and hides the overlay. Pulling down and tapping the overlay
 * both run the same load again. Tapping a row opens SmallActivityPageActivity with the row's url,
 * title and saId.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.widget.ErrorLayout;

import app.report.LoadMoreFooter;

import java.util.ArrayList;

import app.util.ThemeManager;

import app.web.WebShortcut;

/**
 * 小活动列表Fragment
 */
public class FgmMySmallActivityList
        extends Fragment
        implements PullToRefreshBase.OnRefreshListener2<ListViewInPullRefresh>,
        SmallActivityAdapter.OnActivityClickListener,
        SmallActivityLoader.LoadCallback,
        ErrorLayout.OnErrorLayoutClickListener {

    public View contentView;
    public PullToRefreshListView pullRefreshView;
    public RelativeLayout rootLayout;
    public ListView listView;
    public SmallActivityAdapter adapter;
    public Context context;
    /**
     * The same list instance is handed to the adapter. onSuccess therefore changes it in place and
     * notifies the adapter, rather than assigning a new list.
     */
    public ArrayList<WebShortcut> items;
    public LoadMoreFooter footer;
    public ErrorLayout errorLayout;
    public SmallActivityLoader loader;


    /**
     * initViews must run before loadData, so the adapter, footer and overlay exist if the loader
     * answers straight away. Fields outlive the view, so a recreated view reuses the same adapter,
     * overlay and loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_hotactivity_list, container, false);
        initViews(contentView);
        setupExtras();

        loadData();

        applyTheme();
        return contentView;
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.rl_fgm_hotactivity_list_rootView);
        pullRefreshView = view.findViewById(R.id.lv_fgm_hotactivity_list);
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);
        listView = pullRefreshView.getRefreshableView();
        // The context is captured only once, from the first view creation.
        if (context == null) {
            context = getContext();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // The loading footer is added only when the adapter is first created. A recreated ListView
        // gets the adapter again but no footer.
        if (adapter == null) {
            adapter = new SmallActivityAdapter(context, R.id.ranks_detail_list, items);
            adapter.setListener(this);
            listView.setAdapter(adapter);
            if (context != null) {
                footer = new LoadMoreFooter(TankeApplication.getInstance());
                footer.setStatus(LoadMoreFooter.FooterStatus.Loading);
                listView.addFooterView(footer);
            }
        } else {
            listView.setAdapter(adapter);
        }
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(context);
            errorLayout.setListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            errorLayout.setLayoutParams(layoutParams);
        }
        // A View can have only one parent, and addView throws when it already has one. So the
        // overlay is detached from the previous view before it is reused.
        if (errorLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorLayout.getParent()).removeView(errorLayout);
        }
        if (rootLayout != null) {
            // The overlay is added after the list, so within the RelativeLayout it draws on top of
            // the list.
            rootLayout.addView(errorLayout);
        }


    }

    private void setupExtras() {

    }

    private void applyTheme() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (errorLayout != null) {
            errorLayout.applyTheme();
        }
    }

    /**
     * The loader is created once. The pull-down and retry paths call it directly and rely on this
     * method having run from onCreateView first.
     */
    private void loadData() {
        if (loader == null) {
            loader = new SmallActivityLoader();
        }
        loader.loadSmallActivities(this);
    }

    @Override
    public void onSuccess(ArrayList<WebShortcut> webShortcuts) {
        // A null or empty result leaves the old items and the overlay unchanged. The refresh still
        // ends and the footer is still hidden.
        if (webShortcuts != null && webShortcuts.size() > 0) {
            if (items != null) {
                if (errorLayout != null) {
                    errorLayout.hideContainer();
                }
                items.clear();
                items.addAll(webShortcuts);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            ArrayList<String> saIds = new ArrayList<>();
            for (WebShortcut webShortcut : webShortcuts) {
                if (webShortcut != null) {
                    saIds.add(webShortcut.getSaId() + "");
                }
            }
        }
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete();
        }
        if (footer != null) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        }
    }

    /**
     * Pull-down reloads the whole list. The pull-up handler stays empty because the mode is set to
     * PULL_FROM_START.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        loader.loadSmallActivities(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {

    }

    @Override
    public void onActivityClick(WebShortcut activityItem) {
        if (activityItem != null) {
            Intent smallActivityIntent = new Intent();
            smallActivityIntent.setClass(getActivity(), SmallActivityPageActivity.class);
            smallActivityIntent.putExtra("url", activityItem.getUrl());
            smallActivityIntent.putExtra("title", activityItem.getTitle());
            smallActivityIntent.putExtra("type", "1");
            // saId is turned into a string by concatenation, as are all the extras except the url
            // and title.
            smallActivityIntent.putExtra("saId", activityItem.getSaId() + "");
            startActivity(smallActivityIntent);
        }
    }

    @Override
    public void onBusy() {

    }

    @Override
    public void onError(int errorCode) {
        // The error container is shown and any refresh ends. Items and footer stay as they were.
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete();
        }
        if (errorLayout != null) {
            errorLayout.showContainer();
        }
    }

    /**
     * Retry runs the same full load as pull-down.
     */
    @Override
    public void onErrorLayoutClick() {
        loader.loadSmallActivities(this);
    }

}
