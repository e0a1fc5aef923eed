/*
 * Shows one month's income records with paged loading. onCreate reads month and amount from the
 * Intent, moves the month back by one for the title and the query, shows the total and asks for
 * the first records. WalletApi2 answers through onDataSuccessGet or onFailed. Scrolling to the
 * bottom, or tapping the footer after a failure, asks for more, starting from the number of
 * records IncomeDetailAdapter already holds. The adapter also holds the footer status that the
 * scroll check reads.
 */
package com.valdazo.tanke.ui.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import java.util.List;
import java.util.Map;

import app.util.StringUtils;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import app.api.DislikeDataCallback;
import app.api.WalletApi2;

//收益详情页
public class IncomeDetailActivity extends SwipeBackActivity implements DislikeDataCallback, LoadMoreFooter.LoadMoreListener {

    public ConstraintLayout rootLayout;
    public RelativeLayout headerLayout;
    public TextView headerTitle;
    public TextView totalIncomeView;
    public View dividerLine;
    public RecyclerView recyclerView;

    public UINavigationView navView;

    public IncomeDetailAdapter adapter;

    public JSONArray recordsArray;

    /**
     * Records asked for per request; a reply with at least this many means more may follow.
     */
    public static int pageSize = 20;
    //查询的月份，yyyyMM
    public int month;
    public double amount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        // initView must run first, because initData writes to the header views and refreshTheme
        // calls into the adapter that initView creates.
        initView();
        initData();
        refreshTheme();
    }

    private void initView() {
        rootLayout = findViewById(R.id.cl_income_detail_root);
        headerLayout = findViewById(R.id.rl_income_detail_header);
        headerTitle = findViewById(R.id.tv_header_title);
        totalIncomeView = findViewById(R.id.tv_total_income);
        dividerLine = findViewById(R.id.v_divide_line);
        recyclerView = findViewById(R.id.rv_income_detail);

        navView = find(R.id.nv_income_detail);
        navView.setTitle(R.string.income_detail);
        navView.setLeftVisible(true);
        navView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IncomeDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the Wait status, with more records to come, triggers a load. While a
                // request is Loading, after a failure sets Click, or after the last page,
                // scrolling sends nothing.
                if (null != recyclerView && adapter.hasMore && adapter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                    // True when the visible extent plus the scroll offset reaches the full content
                    // range, that is, when the list is scrolled to its end.
                    boolean isBottom = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
                    if (isBottom) {
                        // The current record count, not a page number, is passed as the start
                        // value, so after 20 records the next request starts from 20.
                        requestPage(adapter.getRecordCount());
                    }
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        month = intent.getIntExtra("month", 0);
        amount = intent.getDoubleExtra("amount", 0);

        // Example: 202405 becomes 202404 with title values 2024 and 4, and 202401 becomes 202312.
        // When month is 0 or less, the title is left unset and 0 is sent.
        if (month > 0) {
            int year = month / 100;
            int newMonth = month % 100;
            if (newMonth - 1 > 0) {
                newMonth--;
            } else {
                newMonth = 12;
                year--;
            }
            month = year * 100 + newMonth;
            String headerTitleStr = String.format(getString(R.string.income_detail_title), year, newMonth);
            headerTitle.setText(headerTitleStr);
        }
        totalIncomeView.setText("￥" + StringUtils.formatDecimal(amount));
        requestPage(0);
    }

    private void refreshTheme() {
        // Status and navigation bars follow the night flag, with dark font and icons only in the
        // day theme.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
        rootLayout.setBackgroundColor(ThemeManager.textColorFFto2B);
        headerTitle.setTextColor(ThemeManager.textBlack);
        totalIncomeView.setTextColor(ThemeManager.darkGreen);
        dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        adapter.applyTheme();
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        requestPage(adapter.getRecordCount());
    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
        if (data.containsKey("incomeListData")) {
            // A full page, with records.size() at pageSize or more, keeps hasMore on. For example,
            // 7 records with pageSize 20 ends paging and the tip row shows.
            IncomeDetailItemOuterModel itemOuterModel = (IncomeDetailItemOuterModel) data.get("incomeListData");
            List<IncomeItemModel> records = itemOuterModel.walletRecordsOfClassicArticle;
            adapter.appendItems(records, records.size() >= pageSize, this);
        }
    }

    @Override
    public void onFailed(int code) {
        // Click stops the scroll listener from loading. notifyDataSetChanged rebinds the footer,
        // since setStatus does not notify the list.
        adapter.setStatus(LoadMoreFooter.FooterStatus.Click, this);
        adapter.notifyDataSetChanged();
    }

    public final void requestPage(int pageIndex) {
        // Only the status field changes here; the footer view keeps showing its old status until
        // its next bind.
        adapter.setStatus(LoadMoreFooter.FooterStatus.Loading, this);
        WalletApi2.getIncomeDetail(month, pageIndex, pageSize, this);
    }
}
