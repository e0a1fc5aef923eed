/*
 * Lists the user's withdrawal records page by page under a header that shows the total passed in
 * and the last withdrawal reported by the server. A LoadMoreFooter's status drives paging.
 * loadRecords sets it to Loading, and the reply sets Wait when a full page came back, Logo when
 * the list ended, or Click on any failure. onScroll loads the next page only in Wait, and tapping
 * the footer retries. offset counts the records received so far and is the start of the next
 * request. Theme colours are reapplied on resume only when firstRefresh is set, which the theme
 * broadcast sets again.
 */
package com.valdazo.tanke.ui.money;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.wallet.ExtraRecordAdapter;
import app.api.WalletApi;

import org.apache.http.HttpException;

public class ExtractRecordActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {
    public UINavigationView navigation;
    public ListView listView;
    public RelativeLayout rootLayout;
    public RelativeLayout rootLayout2;
    /**
     * Header view added above the list; its amounts are updated from each successful page.
     */
    public IncommoneyHead header;
    public ExtraRecordAdapter adapter;
    public LoadMoreFooter footerView;
    /**
     * Sum of records received across pages; it stays 0 until the first non-empty page, and
     * onScroll does not page while it is 0.
     */
    public int offset = 0;
    /**
     * The "moneyall" extra as passed by the opener; ExtractActivity passes "0".
     */
    public String moneyAll;
    public String lastWithdraw;
    /**
     * Gate for refreshTheme: true at start and after a theme broadcast, cleared once the theme has
     * been applied.
     */
    public boolean firstRefresh = true;
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                // Only flags the change; the colours are reapplied on the next onResume.
                firstRefresh = true;
            }
        }
    };

    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The same action string as in IncomeActivity, so one broadcast marks both screens.
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    private void initExtra() {
    }

    private void initData() {
        ExtraRecordAdapter extraRecordAdapter = new ExtraRecordAdapter(this);
        adapter = extraRecordAdapter;
        listView.setAdapter(extraRecordAdapter);
        moneyAll = getIntent().getStringExtra("moneyall");
        // First page from offset 0; every call in this class passes 0 as the second argument.
        loadRecords(0, 0);
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_extract_record);
        rootLayout = (RelativeLayout) findViewById(R.id.extract_record_rootview);
        rootLayout2 = (RelativeLayout) findViewById(R.id.extract_record_rootview2);
        navigation = (UINavigationView) findViewById(R.id.extract_record_navigation);
        listView = (ListView) findViewById(R.id.extract_record_listView);
        navigation.setLeftVisible(true);
        navigation.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigation.setTitle(R.string.extra_record);
        IncommoneyHead incommoneyHead = new IncommoneyHead(this);
        header = incommoneyHead;
        // onCreate runs initView before initData, so the header and footer are added before
        // setAdapter, which older Android versions require for ListView.
        listView.addHeaderView(incommoneyHead);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this);
        footerView = loadMoreFooter;
        loadMoreFooter.setListener(this);
        // Hidden until the first request sets Loading.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
    }

    private void setFooters(LoadMoreFooter.FooterStatus footerStatus) {
        // Copies the given status onto the footer one for one; a status not listed leaves the
        // footer unchanged.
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

    public final void loadRecords(int startOffset, int pageSize) {
        // Loading also blocks onScroll, which pages only in Wait, so a burst of scroll events
        // during a request sends no duplicates.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        WalletApi.listWithdrawRecords(startOffset, pageSize, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String error) {
                setFooters(LoadMoreFooter.FooterStatus.Click);
            }

            @Override
            public void onResponse(Result<String> result) {
                if (!CommonUtils.isEmpty(result.data)) {
                    JSONObject jsonObject = JSON.parseObject(result.data);
                    if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                        JSONArray records = jsonObject.getJSONArray("withdraws");
                        // Advances by the records received; for example, pages of 20, 20 and 7
                        // give offset 47 for the next request.
                        offset += records.size();
                        adapter.addRecords(records);
                        int limit = jsonObject.getIntValue("limit");
                        lastWithdraw = jsonObject.getString("withdraw");
                        // The header shows the same moneyAll each time, with lastWithdraw taken
                        // from the newest page.
                        header.setAmounts(moneyAll, lastWithdraw);
                        // a full page means more records may follow
                        if (records.size() == limit) {
                            // With limit 20, 20 records give Wait and 7 give Logo; if the last
                            // page is exactly full, the next load returns 0 records and sets Logo.
                            setFooters(LoadMoreFooter.FooterStatus.Wait);
                        } else {
                            setFooters(LoadMoreFooter.FooterStatus.Logo);
                        }
                    } else {
                        // A false success or an unparsable body sets Click, so the user can retry
                        // through footerLoadMoreBtnOnClick.
                        setFooters(LoadMoreFooter.FooterStatus.Click);
                    }
                } else {
                    setFooters(LoadMoreFooter.FooterStatus.Click);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Result code 72 with an empty intent on every exit, including the back button in the
        // navigation bar.
        setResult(72, new Intent());
        super.finish();
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        // Retries or loads more from the current offset, so records already shown are not
        // requested again.
        loadRecords(offset, 0);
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
        // Fires when the last row is visible, with the header and footer counted in the total; for
        // example, 10 + 5 >= 15.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // An offset of 0 means no record has arrived yet, so there is nothing to continue
            // from.
            if (offset > 0) {
                loadRecords(offset, 0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    private void refreshTheme() {
        // Ordinary resumes skip repainting; only the first resume and the first one after a theme
        // broadcast do the work.
        if (!firstRefresh) {
            return;
        }
        firstRefresh = false;
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        RelativeLayout relativeLayout = rootLayout;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        RelativeLayout secondRoot = rootLayout2;
        if (secondRoot != null) {
            secondRoot.setBackgroundColor(ThemeManager.underBgGray);
        }
        UINavigationView uINavigationView = navigation;
        if (uINavigationView != null) {
            uINavigationView.refreshTheme();
        }
        ExtraRecordAdapter extraRecordAdapter = adapter;
        if (extraRecordAdapter != null) {
            extraRecordAdapter.refreshTheme();
            // notifyDataSetChanged redraws the rows already shown in the new colours.
            adapter.notifyDataSetChanged();
        }
        // header is not null-checked; initView in onCreate sets it before any onResume.
        header.applyTheme();
        LoadMoreFooter loadMoreFooter = footerView;
        if (loadMoreFooter != null) {
            loadMoreFooter.applyTheme();
        }
    }
}
