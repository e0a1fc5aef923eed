/*
 * Shows one of three VIP lists in a single ListView, chosen by the integer "type" extra:
 * month-ticket usage with a header of ticket end days, the privilege list, or open records. All
 * data comes through VipDataLoader, and the shared LoadMoreFooter's status is the paging state. It
 * is Loading while a request is out, Wait when another page may be fetched, Logo at the end, and
 * Click or Tip after a failure. Scrolling to the end or pressing the footer button asks for the
 * next page, using the current list size as the skip offset.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.TicketListAdapter;

import pay.contract.ContractNotice;
import pay.contract.ContractRecord;
import pay.contract.ContractUsage;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.vip.item.MonthTicketHead;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class VipListActivity extends SwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {


    public UINavigationView navigationView;
    public ListView listView;
    public RelativeLayout rootView;
    public TextView rightTextView;

    public TicketListAdapter adapter;
    public LoadMoreFooter footerView;
    public List<ContractUsage> histories;
    public List<ContractRecord> records;
    public List<ContractNotice> privileges;
    // 0: month tickets, 1: privileges, 2: open records
    public int type = 0;
    public VipDataLoader dataLoader;
    public RelativeLayout contentRoot;
    public MonthTicketHead ticketHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        initData();
        // Runs last because it themes the footer and root views from initView, and the adapter and
        // ticketHead from initData.
        refreshTheme();
    }


    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_vip_lists);
        rightTextView = find(R.id.act_vip_list_right_text);
        listView = find(R.id.vip_listview);
        rootView = find(R.id.vip_list_rootview);
        contentRoot = find(R.id.vip_list_root);
        navigationView = find(R.id.vip_list_navigation);
        navigationView.setLeftVisible(true);

        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        // Starting as Loading keeps onScroll from fetching before initData's first request has
        // run.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footerView.setHideTopLine(true);
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.clearBackground();
        listView.addFooterView(footerView);

    }

    private void bindListeners() {


        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTextView.setOnClickListener(this);
        listView.setOnScrollListener(this);
    }

    private void initData() {
        dataLoader = new VipDataLoader();
        adapter = new TicketListAdapter(this);
        Intent intent = getIntent();
        // Without the extra, or with no Intent, type stays 0. A value other than 0, 1 or 2 leaves
        // the list with no adapter and the footer at Loading.
        if (intent != null && intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }

        if (type == 0) {
            navigationView.setTitle(R.string.month_ticket);
            rightTextView.setVisibility(View.VISIBLE);
            histories = new ArrayList<>();

            ticketHead = new MonthTicketHead(this);
            // Only the month-ticket list gets a header. It is added before setAdapter, as ListView
            // on older platform versions requires.
            listView.addHeaderView(ticketHead);
            // The loaders append to this same list object and then call notifyDataSetChanged.
            adapter.setData(histories, type);
            listView.setAdapter(adapter);
            // skip 0 is the first page. It is also the only page whose ticket end days fill the
            // header.
            loadHistories(0);
        } else if (type == 1) {
            navigationView.setTitle(R.string.right_intrduct);
            privileges = new ArrayList<>();
            adapter.setData(privileges, type);
            listView.setAdapter(adapter);
            loadPrivileges();
        } else if (type == 2) {
            navigationView.setTitle(R.string.open_record);
            records = new ArrayList<>();
            adapter.setData(records, type);
            listView.setAdapter(adapter);
            loadRecords(0);
        }

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the list is scrolled to its end
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            // Header and footer count in totalItemCount, so this holds once the footer is on
            // screen. Example: firstVisibleItem 5 and visibleItemCount 8 with totalItemCount 13
            // gives 13 >= 13, which loads the next page.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                // Privileges arrive in one request, so type 1 never pages on scroll.
                if (type == 2) {
                    // The current size is the skip offset. An empty list is not paged here,
                    // because initData loads the first page.
                    if (records != null && records.size() > 0) {
                        loadRecords(records.size());
                    }
                } else if (type == 0) {
                    if (histories != null && histories.size() > 0) {
                        loadHistories(histories.size());
                    }
                }
            }
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // For types 0 and 2, nothing is requested while the list is still empty. Type 1 fetches
        // the whole privilege list again and appends it to what is already shown.
        if (type == 0) {
            if (histories != null && histories.size() > 0) {
                loadHistories(histories.size());
            }
        } else if (type == 1) {
            loadPrivileges();
        } else if (type == 2) {
            if (records != null && records.size() > 0) {
                loadRecords(records.size());
            }
        }
    }


    public final void loadRecords(int skip) {

        dataLoader.fetchRecords(skip, footerView, new VipDataLoader.RecordCallback<ContractRecord>() {
            @Override
            public void onLoaded(List<ContractRecord> datas, int limit) {
                records.addAll(datas);


                // A short page ends paging. With limit 10, a page of 4 sets Logo. A full page of
                // 10 sets Wait, so the next scroll asks for skip records.size().
                if (datas.size() < limit) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                } else {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // Click rather than Wait, so onScroll stops fetching; only
                // footerLoadMoreBtnOnClick can request again.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    public final void loadPrivileges() {

        dataLoader.fetchPrivileges(footerView, new VipDataLoader.RecordCallback<ContractNotice>() {
            @Override
            public void onLoaded(List<ContractNotice> datas, int limit) {
                privileges.addAll(datas);
                adapter.notifyDataSetChanged();
                // All privileges arrive at once, so the footer goes straight to Logo and the limit
                // argument is not read.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }

            @Override
            public void onError() {
                // Tip is not Wait either, so a failed history or privilege load is not retried by
                // scrolling.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
            }
        });

    }

    public final void loadHistories(int skip) {

        dataLoader.fetchHistories(skip, footerView, new VipDataLoader.HistoryCallback() {
            @Override
            public void onLoaded(List<ContractUsage> histories, List<String> days) {
                // The callback parameter shadows the field, hence the qualified name; the field is
                // the list the adapter shows.
                VipListActivity.this.histories.addAll(histories);
                adapter.notifyDataSetChanged();

                // The header is filled only from the first page (skip 0), using that page's usage
                // rows. Later pages leave it unchanged. skip is the effectively final parameter
                // captured by this callback.
                if (days!=null&&days.size()>0&&skip==0){
                    ticketHead.addItems(days,histories);
                }

                // With no page size to compare against, paging continues while pages are
                // non-empty. The end is found by one extra request that returns no rows.
                if (histories.size() > 0) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                } else {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
            }

            @Override
            public void onError() {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.act_vip_list_right_text) {
            Intent intent = new Intent(this, UserProtocolActivity.class);
            // Both extras carry resource ids as ints, not resolved strings.
            intent.putExtra("title", R.string.ticket_use_intruduct);
            intent.putExtra("loadUrl", R.string.use_intruduct_url);
            CommonUtils.startActivitySafely(intent);
        }
    }


    private void refreshTheme() {
        //导航栏适配
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        // ticketHead exists only for type 0, so both references are checked before theming.
        if (adapter!=null){
            adapter.applyTheme();
        }

        if (ticketHead!=null){
            ticketHead.applyTheme();
        }
        footerView.applyTheme();
        // Colors are read from ThemeManager's static fields at the moment this runs.
        rootView.setBackgroundColor(ThemeManager.bgWhite);
        contentRoot.setBackgroundColor(ThemeManager.underBgGray);
        rightTextView.setTextColor(ThemeManager.titleColor);
    }
}
