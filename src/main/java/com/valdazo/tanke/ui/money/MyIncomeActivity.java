/*
 * Lists the user's income records in pages, grouped under month headers, with filters for income
 * type and for year-month. Every load goes through requestIncomeData. It clears the list first
 * only when needReload is set, and it passes records.size() as the offset, so a reload starts at
 * zero and later pages append. onDataSuccessGet appends each page, builds header views for any new
 * month boundaries and hands them to the adapter keyed by list position. Scrolling keeps a pinned
 * header matched to the topmost visible group, and tapping it or a group header opens the month
 * picker. The footer status gates paging: only Wait lets a scroll to the bottom fetch more.
 */
package com.valdazo.tanke.ui.money;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.EventTracker;
import app.api.DislikeDataCallback;
import app.api.WalletApi2;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.pickerview.TimePicker;
import app.wallet.WalletRecordExtra;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.view2.CenteredImageSpan;
import app.report.LoadMoreFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyIncomeActivity extends SwipeBackActivity implements View.OnClickListener, DislikeDataCallback, IncomeTypeDialog.DialogItemListener, LoadMoreFooter.LoadMoreListener {

    public UINavigationView navigationView;
    public IncomeTypeDialog typeDialog;
    public TextView noDataView;

    // 底部加载更多
    public LoadMoreFooter loadMoreFooter;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    // 全部收入筛选，点击弹出选项对话框
    public TextView typeTextView;
    public IncomePageGroupHeader stickyHeader;
    public IncomePageGroupHeader floatingHeader;

    /**
     * Latest page response; openMonthPicker reads its minMonth to set the earliest selectable
     * year.
     */
    public IncomeItemOuterModel incomeResponse;

    public List<IncomeItemModel> records;
    // 日期选择器
    public TimePicker timePicker;
    public LinearLayoutManager layoutManager;

    /**
     * Header views keyed by list position. Each key is the record index where a month starts plus
     * the number of headers built before it, so months starting at records 0, 2 and 4 give keys 0,
     * 3 and 6.
     */
    public Map<Integer, View> groupHeaders;
    /**
     * First record of each month group, keyed by its plain index in records.
     */
    public Map<Integer, IncomeItemModel> groupStartItems;
    /**
     * Type choices filled from the wallet-types response. Dialog row n (from 1) maps to entry n-1,
     * and row 0 is the all-types entry.
     */
    public ArrayList<WalletRecordExtra> incomeTypes;

    // 收入的类型，默认是上一个页面的钱包ID
    public int walletId = -1;
    // 加载的时候判断是否刷新总数据
    public boolean needReload;
    // 是否筛选
    public int filterState;
    // 已生成分组头的数据条数
    public int loadedCount = 0;
    // 筛选的年月
    public int selectedYearMonth;
    // 当前年月份
    public int currentMonth;
    public IncomeActivityAdapter adapter;

    @Override
    public void onDialogItemClick(int position) {
        // Row 0 is all types and rows 1 to incomeTypes.size() map to types, so any larger position
        // is ignored.
        if (incomeTypes.size() + 1 > position) {
            if (position == 0) {
                typeTextView.setText(initTitleSpan("全部收入类型"));
                // needReload makes requestIncomeData empty the list and restart from offset 0
                // instead of appending.
                needReload = true;
                typeDialog.dismissAllowingStateLoss();
                // -1 drops the type filter, while the month filter in selectedYearMonth is kept.
                walletId = -1;
                requestIncomeData();
                return;
            }
            WalletRecordExtra diffTypeModel = incomeTypes.get(position - 1);
            if (diffTypeModel != null) {
                walletId = diffTypeModel.getWpId();
                needReload = true;
                typeDialog.dismissAllowingStateLoss();
                typeTextView.setText(initTitleSpan(diffTypeModel.getName() + "  "));
                requestIncomeData();
            }
        }
    }

    @Override
    public void initIntentData() {
        // The caller's "wpId" picks the starting type; without it -1 loads all types.
        walletId = getIntent().getIntExtra("wpId", -1);
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        rootLayout.setBackgroundColor(ThemeManager.detailBgColor);
        typeTextView.setBackgroundColor(ThemeManager.ffto22);
        typeTextView.setTextColor(ThemeManager.textBlack);
        stickyHeader.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#f0f0f0"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        useDefaultMasterPlate();
    }

    @Override
    public void initCurrentView() {
        super.initCurrentData();
        recyclerView = (RecyclerView) find(R.id.rv_income_data_list);
        navigationView = (UINavigationView) find(R.id.nv_income_title);
        typeTextView = (TextView) find(R.id.tv_income_all_type);
        rootLayout = (RelativeLayout) find(R.id.cl_income_root);
        noDataView = (TextView) find(R.id.tv_no_data_cover);
        stickyHeader = (IncomePageGroupHeader) find(R.id.iph_income_page);
        loadMoreFooter = new LoadMoreFooter(this);
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        loadMoreFooter.setHideTopLine(false);
        loadMoreFooter.setHideTopLine(true);
        loadMoreFooter.setListener(this);
        // Tapping the pinned header's date opens the picker at the month of the group currently at
        // the top.
        stickyHeader.getTextViewTime().setOnClickListener(view -> openMonthPicker(String.valueOf(currentMonth)));
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentData();
        records = new ArrayList<>();
        groupStartItems = new LinkedHashMap<>();
        groupHeaders = new LinkedHashMap<>();
        incomeTypes = new ArrayList<>();
        typeTextView.setText(initTitleSpan(getString(R.string.all_income_type)));
        navigationView.getCenterText().setText(R.string.mine_wallet);
        adapter = new IncomeActivityAdapter(this, records);
        layoutManager = new LinearLayoutManager(this);
        adapter.getFooterViews().add(loadMoreFooter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
        // Both requests pass this activity as callback, and onDataSuccessGet tells their responses
        // apart by map key.
        WalletApi2.getWalletTypes(this);
        requestIncomeData();
    }

    @Override
    public void setItemStyle(View convertView) {

    }

    @Override
    public void setTitleStyle(View convertView) {

    }

    @Override
    public void initCurrentListener() {
        super.initCurrentData();
        typeTextView.setOnClickListener(this);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event, so the pinned header switches as soon as a new group
                // reaches the top.
                updateStickyHeader();
                if (recyclerView != null) {
                    // Extent plus offset reaching range means the list is at its bottom. Requiring
                    // Wait stops repeat requests, because requestIncomeData sets Loading at once
                    // and a short page sets Logo.
                    if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait
                            && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())) {
                        // false keeps the loaded records, so the next page is fetched from offset
                        // records.size() and appended.
                        needReload = false;
                        requestIncomeData();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_income_all_type) {
            try {
                typeDialog = new IncomeTypeDialog();
                typeDialog.setListener(this);
                Bundle bundle = new Bundle();
                ArrayList<String> dialogStringList = new ArrayList<>();
                for (WalletRecordExtra incomeType : incomeTypes) {
                    if (incomeType != null) {
                        dialogStringList.add(incomeType.getName());
                    }
                }
                bundle.putSerializable("stringListData", dialogStringList);
                bundle.putSerializable("title", getString(R.string.choose_income_type));
                // Opening the type dialog clears the month-filter flag, so an empty result after a
                // type choice hides the pinned header.
                filterState = 0;
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2081");
                typeDialog.setArguments(bundle);
                typeDialog.show(getFragmentManager(), "income_dialog");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * 显示年月选择
     */
    public final void openMonthPicker(String timeStr) {
        // timeStr must be yyyyMM digits such as "202403". A parse failure or any other exception
        // is printed and the picker is not shown.
        try {
            EventTracker.logEvent(TankeApplication.getInstance(), "event_2082");
            timePicker = new TimePicker(this, TimePicker.PickerMode.YEAR_MOUTH);
            timePicker.setCyclic(true);
            int y = Calendar.getInstance().get(Calendar.YEAR);
            // The year range runs from the first four digits of minMonth to the current year, e.g.
            // 201905 gives 2019; a shorter value leaves the picker's own range.
            if (String.valueOf(incomeResponse.minMonth).length() >= 4) {
                timePicker.setRange(StringUtils.parseInt(String.valueOf(incomeResponse.minMonth).substring(0, 4)), y);
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");

            Date date = dateFormat.parse(timeStr);
            timePicker.setTime(date);
            timePicker.setOnTimeSelectListener(new TimePicker.TimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    // The chosen date becomes a yyyyMM integer such as 202403, which is sent with
                    // the request.
                    selectedYearMonth = getYearMonth(date);
                    needReload = true;
                    requestIncomeData();
                    // filterState 1 lets an empty result still show the pinned header with this
                    // month.
                    filterState = 1;
                    timePicker.dismiss();
                }
            });
            timePicker.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // 设置header粘性悬浮
    public final void updateStickyHeader() {
        View visibleHeader = null;
        if (layoutManager != null) {
            // Picks the header with the largest key not above the first visible position: with
            // keys 0, 3 and 6 and position 4, key 3 wins. If nothing is visible the position is
            // -1, no key qualifies and the pinned header keeps its last binding.
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // 找到不大于firstVisiblePosition且最接近的key对应的view
            int tempRecord = -1;
            for (Integer key : groupHeaders.keySet()) {
                if (firstVisiblePosition >= key) {
                    if (tempRecord == -1 || firstVisiblePosition - key <= tempRecord) {
                        tempRecord = firstVisiblePosition - key;
                        visibleHeader = groupHeaders.get(key);
                    }
                }
            }
        }
        if (visibleHeader != null) {
            // The month tag set in initGroupHeaderView becomes currentMonth, which the pinned
            // header's click passes to the picker.
            currentMonth = (Integer) visibleHeader.getTag();
            stickyHeader.bindHeader((IncomePageGroupHeader) visibleHeader);
        }
    }

    public final int getYearMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        String yearMonth = sdf.format(date);
        return StringUtils.parseInt(yearMonth);
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // Appends from the current record count, because needReload is false.
        needReload = false;
        requestIncomeData();
    }

    // 初始化GroupHeader
    public void initGroupHeaderView(int recordIndex) {
        // recordIndex indexes records; adding groupHeaders.size() turns it into the list position
        // used as the key.
        IncomeItemModel incomeItemModel = groupStartItems.get(recordIndex);
        if (incomeItemModel != null) {
            // Checking the computed key first keeps a repeated call for the same boundary from
            // adding a second header.
            if (groupHeaders.get(recordIndex + groupHeaders.size()) == null) {
                IncomePageGroupHeader groupHeadView = new IncomePageGroupHeader(this, incomeItemModel.getMonth(), "收入 ¥" + incomeItemModel.getIncome());
                groupHeadView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(44.0F)));
                groupHeadView.setOnClickListener(view -> openMonthPicker(String.valueOf(((IncomePageGroupHeader) view).getTextViewTime().getTag(R.id.text_view_net_value))));
                // The first group's header is also bound to the pinned header, so a month shows
                // before any scroll.
                if (recordIndex == 0) {
                    stickyHeader.bindHeader(groupHeadView);
                }
                groupHeadView.setTag(incomeItemModel.getMonth());
                currentMonth = incomeItemModel.getMonth();
                groupHeaders.put(recordIndex + groupHeaders.size(), groupHeadView);
            }
        }
    }

    // 添加groupHeader属性，初始化分组View属性
    public final void buildGroupHeaders() {
        // 重新加载时从0开始
        for (int i = loadedCount; i < records.size(); i++) {
            // Starting at loadedCount limits the work to the newest page. Its first record is
            // compared with the last record of the previous page, so a month that runs across
            // pages gets no second header.
            IncomeItemModel model = records.get(i);
            if (i > 0) {
                IncomeItemModel previous = records.get(i - 1);
                if (model != null && previous != null) {
                    if (model.getMonth() != previous.getMonth()) {
                        groupStartItems.put(i, model);
                        initGroupHeaderView(i);
                    }
                }
            } else {
                // After a reset the first record always opens a group; a null record gets no view,
                // because initGroupHeaderView skips it.
                groupStartItems.put(0, model);
                initGroupHeaderView(0);
            }
        }

        // loadedCount advances only when there are records, and clearLoadedData puts it back to 0.
        if (records.size() > 0) {
            loadedCount = records.size();
        }
    }

    public final void updateHeaderVisibility(int filterState, boolean dataEmpty) {
        // dataEmpty is true only when no records are loaded at all, not merely when the last page
        // was empty.
        if (dataEmpty) {
            noDataView.setVisibility(View.VISIBLE);
            // After a month choice, the pinned header stays visible with that month and a blank
            // income. currentMonth follows, so tapping the header reopens the picker there.
            if (filterState == 1) {
                stickyHeader.setVisibility(View.VISIBLE);
                stickyHeader.setTimeTv(selectedYearMonth);
                stickyHeader.getTextViewIncome().setText("");
                currentMonth = selectedYearMonth;
            } else {
                stickyHeader.setVisibility(View.GONE);
            }
            noDataView.setBackgroundColor(ThemeManager.detailBgColor);
        } else {
            stickyHeader.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    // 清理数据
    public final void clearLoadedData() {
        // Without needReload this does nothing, which is how paging keeps earlier pages.
        if (!needReload) {
            return;
        }
        if (records.size() > 0) {
            records.clear();
        }
        if (groupStartItems != null) {
            groupStartItems.clear();
        }
        if (groupHeaders != null) {
            groupHeaders.clear();
        }
        // Resetting loadedCount makes buildGroupHeaders scan again from the first record.
        loadedCount = 0;
        adapter.notifyDataSetChanged();
    }

    public final void requestIncomeData() {
        // Loading stays until the response or a failure sets another status, which blocks
        // scroll-triggered requests meanwhile.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        clearLoadedData();
        // After a clear the offset is 0; otherwise it is the number of records already held.
        WalletApi2.getIncome(walletId, selectedYearMonth, records.size(), this);
    }

    /**
     * NET CALLBACK
     */

    @Override
    public void onDataSuccessGet(Map<Object, Object> map) {
        try {
            if (map.containsKey("incomeListData")) {
                // Wait re-enables paging, but a page shorter than 10 switches to Logo, after which
                // scrolling no longer requests more.
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
                incomeResponse = (IncomeItemOuterModel) map.get("incomeListData");
                List<IncomeItemModel> newItems = incomeResponse.getWalletRecords();
                if (newItems.size() < 10) {
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
                }
                records.addAll(newItems);
                buildGroupHeaders();
                if (adapter != null) {
                    // The section map is replaced with every header built so far, since appending
                    // never changes the keys of earlier headers.
                    adapter.getSectionViews().clear();
                    adapter.getSectionViews().putAll(groupHeaders);
                    if (needReload) {
                        // Indexes are reset only on a reload, when positions start over from 0.
                        adapter.resetIndexes();
                    }
                    updateHeaderVisibility(filterState, records.size() == 0);
                    adapter.notifyDataSetChanged();
                }
                // Cleared after use, so the next scroll-triggered load appends.
                needReload = false;
            } else if (map.containsKey("productTypeList")) {
                List<WalletRecordExtra> types = (List<WalletRecordExtra>) map.get("productTypeList");
                // Types are appended, not replaced, so each successful types response adds its
                // entries.
                incomeTypes.addAll(types);
            }
        } catch (Exception e) {
            // Any exception here, including an unexpected payload type, is printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // Click stops scroll paging until footerLoadMoreBtnOnClick requests again.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onStop() {
        super.onStop();
        // selectedPosition is static, so it is set back to 0 here to keep a choice from carrying
        // over to the next use of IncomeTypeAdapter.
        IncomeTypeAdapter.selectedPosition = 0;
    }

    /**
     * 全部收入类型样式
     */
    public static SpannableString initTitleSpan(final String title) {
        // The extra space is the slot the icon fills: "All" becomes "All ", and its fourth
        // character is drawn as the dropdown icon.
        final SpannableString spannableString = new SpannableString(title + " ");
        Drawable drawable = ContextCompat.getDrawable(TankeApplication.getInstance(), ThemeManager.isNightTheme ? R.drawable.icon_shourujilu_xiala_night : R.drawable.icon_shourujilu_xiala);
        if (drawable != null) {
            // Setting the bounds gives the span its 8dp by 8dp size.
            drawable.setBounds(0, 0, CommonUtils.dpToPx(8.0F), CommonUtils.dpToPx(8.0F));
            CenteredImageSpan span = new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
