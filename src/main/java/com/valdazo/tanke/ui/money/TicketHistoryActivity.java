/*
 * Shows the user's ticket usage records as an endlessly loading list. onCreate requests the first
 * page at offset 0. Each success appends the page to ticketList, which the adapter shares. The
 * footer's status controls paging: Loading while a request is in flight, Wait when another page
 * may follow, Logo after a short page, Click after a failure. Scrolling to the bottom requests the
 * next page only while the footer is in Wait, using the current list size as the offset. Tapping a
 * record opens an article or a series page, depending on its use type.
 */
package com.valdazo.tanke.ui.money;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.api.WalletApi;
import app.model2.UsageRecord;
import app.report.LoadMoreFooter;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.wallet.TicketHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TicketHistoryActivity extends SwipeBackActivity implements WalletApi.TicketHistoryCallback, AdapterView
        .OnItemClickListener, AbsListView.OnScrollListener {

    public List<UsageRecord> ticketList;
    public UINavigationView navigationView;
    public ListView listView;
    public TicketHistoryAdapter adapter;
    public LoadMoreFooter footerView;
    public LinearLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_ticket_history);
        // initData and initView must both run first, because loadTickets reads ticketList's size
        // and sets footerView's status.
        initData();
        initView();
        loadTickets(ticketList.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list, divider and background colors are re-applied when the
        // user returns.
        refreshTheme();
    }

    private void initData() {
        ticketList = new ArrayList<>();
    }

    private void initView() {
        navigationView = (UINavigationView) find(R.id.unv_ticket_history);
        navigationView.setTitle(getString(R.string.activity_title_gain_ticket));
        listView = (ListView) find(R.id.lv_ticket_history);
        rootLayout = (LinearLayout) find(R.id.ll_ticket_history_root);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        footerView = new LoadMoreFooter(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        footerView.setHideTopLine(true);
        footerView.clearBackground();
        // Added as non-selectable before any adapter exists; the adapter is first set in
        // appendTickets, which matters because older ListView versions accept footers only before
        // setAdapter.
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(this);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshTheme() {
        // Until the first page arrives there is no adapter, and the navigation bar is not
        // refreshed here either.
        if (adapter != null) {
            adapter.refreshTheme();
            navigationView.refreshTheme();
        }
        listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
        listView.setDividerHeight(1);
        rootLayout.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#f0f0f0"));
    }

    public final void loadTickets(int offset) {
        // Leaving Wait here means onScroll cannot start a second request while this one is in
        // flight.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        WalletApi.fetchTicketHistory(offset, this);
    }

    @Override
    public void onTicketHistorySuccess(List<UsageRecord> tickets) {
        appendTickets(tickets);
    }

    public final void appendTickets(List<UsageRecord> tickets) {
        // A null page changes nothing, so the footer stays in Loading and no further page is
        // requested automatically.
        if (tickets != null) {
            // A page of 10 or more records suggests more exist; for example, 7 records set Logo
            // and paging ends.
            if (tickets.size() >= 10) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
            ticketList.addAll(tickets);
            if (adapter == null) {
                // The adapter wraps ticketList itself, so later addAll calls only need
                // notifyDataSetChanged.
                adapter = new TicketHistoryAdapter(this, ticketList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // Click is not Wait, so scrolling no longer loads on its own after a failure.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the position inside the record list, so a position past the records, such as the
        // footer's, is ignored.
        if (ticketList.size() > position) {
            UsageRecord record = ticketList.get(position);
            if (record != null) {
                // Use type 0 opens an article detail page (articleType 1, scene 243), type 1 opens
                // the series page for that book id, and any other type does nothing.
                switch (record.getUseType()) {
                    case 0:
                        Intent detailIntent = new Intent(this, DetailActivity.class);
                        detailIntent.putExtra("articleId", record.getObjectId());
                        detailIntent.putExtra("articleType", 1);
                        detailIntent.putExtra("appSceneType", 243);
                        startActivity(detailIntent);
                        break;
                    case 1:
                        Intent seriesIntent = new Intent(this, SeriesPageActivity.class);
                        seriesIntent.putExtra("bookId", record.getObjectId());
                        startActivity(seriesIntent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer. For example, with 10 records the total is 11, and
        // once the first visible index plus the visible count reaches 11, the next page is
        // requested at offset 10. The non-empty check leaves the first load to onCreate.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && ticketList != null && ticketList.size() > 0 &&
                footerView != null && footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            loadTickets(ticketList.size());
        }
    }
}
