/*
 * Shows the gifts the user has received as a paged list. loadDonations requests a page starting at
 * offset, adds a converted title to each donation, appends the page to the adapter and sets the
 * LoadMoreFooter: Wait for a full page, Logo at the end, and Click on failure. onScroll pages
 * automatically only in Wait, and tapping the footer retries from the same offset. Theme colours
 * are applied on resume only while firstRefresh is true, which the theme broadcast sets again.
 */
package com.valdazo.tanke.ui.money;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ChineseUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.wallet.HolderListAdapter;
import app.api.WalletApi;

import org.apache.http.HttpException;

public class IncomeActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {
    public UINavigationView navigation;
    public ListView listView;
    public RelativeLayout rootLayout;
    public RelativeLayout rootLayout2;
    public HolderListAdapter adapter;
    public LoadMoreFooter footerView;
    /**
     * Number of donations received so far; both the next request and the scroll guard use it.
     */
    public int offset = 0;
    /**
     * Gate for refreshTheme: true at start and after each theme broadcast, cleared once the
     * colours have been applied.
     */
    public boolean firstRefresh = true;
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                // Only flags the change; repainting waits for the next onResume.
                firstRefresh = true;
            }
        }
    };

    private void initData() {
        HolderListAdapter holderListAdapter = new HolderListAdapter(this);
        adapter = holderListAdapter;
        listView.setAdapter(holderListAdapter);
        // First page starts at offset 0.
        loadDonations(0);
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_income);
        rootLayout = (RelativeLayout) findViewById(R.id.income_adapter_rootview);
        rootLayout2 = (RelativeLayout) findViewById(R.id.incomactt_rootv);
        navigation = (UINavigationView) findViewById(R.id.income_navigation);
        listView = (ListView) findViewById(R.id.income_listView);
        navigation.setLeftVisible(true);
        navigation.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigation.setTitle("获得礼物");
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this);
        footerView = loadMoreFooter;
        loadMoreFooter.setListener(this);
        // Hidden until loadDonations sets Loading.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        footerView.setHideTopLine(true);
        // initView runs before initData in onCreate, so the footer is added before setAdapter.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
    }

    private void refreshTheme() {
        if (!firstRefresh) {
            return;
        }
        // Cleared first, so later resumes return at once until a theme broadcast sets it again.
        firstRefresh = false;
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        RelativeLayout relativeLayout = rootLayout;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        UINavigationView uINavigationView = navigation;
        if (uINavigationView != null) {
            uINavigationView.refreshTheme();
        }
        HolderListAdapter holderListAdapter = adapter;
        if (holderListAdapter != null) {
            holderListAdapter.refreshTheme();
        }
        LoadMoreFooter loadMoreFooter = footerView;
        if (loadMoreFooter != null) {
            loadMoreFooter.applyTheme();
        }
        // rootLayout2 and listView are not null-checked; initView sets them before any onResume.
        rootLayout2.setBackgroundColor(ThemeManager.underBgGray);
        listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
        // A 1 px divider in the theme's dividingLine colour, reset on each theme refresh because
        // the colour depends on the theme.
        listView.setDividerHeight(1);
    }

    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    private void initExtra() {
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        // Retries or loads more from offset, so donations already shown are not requested again.
        loadDonations(offset);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initExtra();
        initData();
        registerThemeReceiver();
    }

    @Override
    public void onDestroy() {
        BroadcastReceiver broadcastReceiver = themeReceiver;
        if (broadcastReceiver != null) {
            // The receiver is unregistered before super.onDestroy so it does not outlive the
            // activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pages when the last row, with the footer counted in the total, is visible; for example,
        // 12 + 6 >= 18.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // An offset of 0 means nothing has arrived yet, so automatic paging waits for the
            // first page.
            if (offset > 0) {
                loadDonations(offset);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    public void setFooters(LoadMoreFooter.FooterStatus footerStatus) {
        // Copies the given status onto the footer one for one; a status not listed leaves it
        // unchanged.
        switch (footerStatus) {
            case Wait:
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                return;
            case Loading:
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                return;
            case Logo:
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                return;
            case Hidden:
                footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
                return;
            case Click:
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                return;
            case Tip:
                footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
                return;
            default:
                return;
        }
    }

    public final void loadDonations(int startOffset) {
        // Loading both shows progress and keeps onScroll from sending another request until this
        // reply arrives.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        WalletApi.listDonatedV2(startOffset, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String error) {
                setFooters(LoadMoreFooter.FooterStatus.Click);
            }

            @Override
            public void onResponse(Result<String> result) {
                if (!CommonUtils.isEmpty(result.data)) {
                    JSONObject jsonObject = JSON.parseObject(result.data);
                    // A missing object or a false success sets Click for retry, and nothing is
                    // appended.
                    if (jsonObject == null || !jsonObject.getBoolean("success")) {
                        setFooters(LoadMoreFooter.FooterStatus.Click);
                        return;
                    }
                    JSONArray donations = jsonObject.getJSONArray("donations");
                    if (donations != null) {
                        for (int i = 0; i < donations.size(); i++) {
                            JSONObject donation = donations.getJSONObject(i);
                            String title = donation.getString("title");
                            // Each record gains "titleT", which holds ChineseUtils.toTraditional
                            // of its "title", before the adapter receives it.
                            donation.put("titleT", ChineseUtils.toTraditional(title));
                        }
                        // For example, pages of 20, 20 and 5 leave offset at 45.
                        offset += donations.size();
                        adapter.addRecords(donations);
                        // a full page means more donations may follow
                        if (jsonObject.getIntValue("limit") == donations.size()) {
                            // With limit 20, 20 donations give Wait and 5 give Logo.
                            setFooters(LoadMoreFooter.FooterStatus.Wait);
                        } else {
                            setFooters(LoadMoreFooter.FooterStatus.Logo);
                        }
                    } else {
                        // A reply without a donations array counts as a failure, not as the end of
                        // the list.
                        setFooters(LoadMoreFooter.FooterStatus.Click);
                    }
                } else {
                    setFooters(LoadMoreFooter.FooterStatus.Click);
                }
            }
        });
    }
}
