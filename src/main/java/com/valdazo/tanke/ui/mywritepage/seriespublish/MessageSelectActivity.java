/*
 * Shows a pickable list of items supplied by a shared static presenter config and sends the chosen
 * index back to the caller when the screen closes. The intent provides a request code, a chapter
 * id and a series name, and these preselect the matching row. New pages arrive through
 * onLoadMoreDataSuccess and full refreshes through reloadAllData; both reapply the preselection. A
 * footer status governs paging: once a page holds fewer than 10 items it switches to Logo and
 * scrolling stops calling the controller.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.widget.UINavigationView;

import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import app.model.SelectListItem;

public class MessageSelectActivity
        extends ActivityBase
        implements SeriesPublishPresenter.DataListView, LoadMoreFooter.LoadMoreListener {
    /**
     * Despite its name, the chapter key is read as an int and stored in chapterId; the
     * request-data key carries the request code.
     */
    public static final String INTENT_MESSAGE_LIST_REQUEST_DATA = "INTENT_MESSAGE_LIST_REQUEST_DATA";
    public static final String INTENT_STRING_SERIES_CHAPTER_NAME = "INTENT_STRING_SERIES_CHAPTER_NAME";
    public static final String INTENT_STRING_SERIES_NAME = "INTENT_STRING_SERIES_NAME";

    public static String TAG = "MessageSelectActivity";

    public ConstraintLayout rootLayout;
    public UINavigationView navigationView;
    public TextView tipsText;
    public TextView operationButton;
    public RecyclerView recyclerView;

    /**
     * Taken from SeriesPublishPresenter.pageConfig rather than from the intent. If it is null the
     * screen finishes at once and every init step returns early.
     */
    public SeriesSelectionSource controller;

    public StandardListAdapter adapter;

    public LoadMoreFooter footer;

    public List<SelectListItem> messages;

    /**
     * Static, so it is shared by every instance. onResume reads it and onStop clears it, so a
     * reload happens on one resume at most after it is set.
     */
    public static boolean needReloadAllData = false;

    public String seriesTitle;

    public String seriesName;
    /**
     * -1 means no id was passed. When it is set it takes precedence over seriesName in
     * selectMatchingItem.
     */
    public int chapterId = -1;
    public int requestCode;
    /**
     * Row index found by selectMatchingItem, or -1 if none matched. finish compares the adapter's
     * current selection against it to decide whether anything changed.
     */
    public int selectedIndex = -1;

    /**
     * The result code is always requestCode + 1. If the adapter was never built (controller was
     * null), no result is set.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if (adapter != null) {
            // Example: preselected row 3 and user picks row 5, so selectIndex=5 is returned. If
            // the user picks row 3 again, or nothing at all, the result carries null data.
            if (adapter.selectedPosition != -1 && adapter.selectedPosition != selectedIndex) {
                int i = adapter.selectedPosition;
                intent.putExtra("selectIndex", i);
                setResult(requestCode + 1, intent);
            } else {
                setResult(requestCode + 1, null);
            }
        }
        super.finish();
    }

    /**
     * The footer button calls controller.removeListener with this activity. The bottom-of-list
     * scroll handler makes the same call.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        if (controller == null) {
            return;
        }
        controller.removeListener(this);
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();

        // No listeners are wired without a controller, because the operation button's listener
        // comes from it.
        if (controller == null) {
            return;
        }

        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageSelectActivity.this.finish();
            }
        });
        operationButton.setOnClickListener(controller.getClickListener());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Bottom detection: with range 2000, extent 800 and offset 1200, 800 + 1200 >=
                // 2000 fires. It fires only while the footer is in Wait, so Logo status stops
                // further calls.
                if (recyclerView != null &&
                        footer.getStatus() == LoadMoreFooter.FooterStatus.Wait &&
                        (recyclerView.computeVerticalScrollExtent()
                                + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange()
                ) {
                    controller.removeListener(MessageSelectActivity.this);
                }
            }
        });
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();

        if (controller == null) {
            return;
        }

        // 导航栏
        navigationView.showCloseIcon();
        // The title, the button label and the tip text all come from the controller, so one screen
        // serves different selection sources.
        navigationView.getCenterText().setText(controller.getTitleText());
        //新建连载
        int subjectButtonTextSize = CommonUtils.dpToPx(17.0F);
        Drawable subjectButtonDrawable = ContextCompat.getDrawable(this, R.drawable.icon_xinjianlianzai);
        CharSequence newSerialLabel = SpanUtils.createPrefixIconTextSquare
                (controller.getSubtitleText(), subjectButtonDrawable, 1, subjectButtonTextSize);
        operationButton.setText(newSerialLabel);

        // 提示文字
        tipsText.setText(controller.getActionText());

        // Footer
        footer = new LoadMoreFooter(this);
        footer.setListener(this);
        // The footer starts in Wait and drops to Logo below when the first batch is short.
        footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
        footer.setHideTopLine(true);

        // 刚打开页面数据
        this.messages = controller.getItems();
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        // A first batch of fewer than 10 items is treated as the whole list. For example, 7 items
        // sets Logo and disables scroll paging.
        if (this.messages.size() < 10) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }

        adapter = new StandardListAdapter(this.messages, this);
        // Runs after the adapter exists so that both adapter.selectedPosition and selectedIndex
        // get set.
        selectMatchingItem();
        // The footer is attached through setHeaderView.
        adapter.setHeaderView(footer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        navigationView = (UINavigationView) findViewById(R.id.unv_select_page);
        tipsText = (TextView) findViewById(R.id.tv_select_tips);
        operationButton = (TextView) findViewById(R.id.tv_select_operation);
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_list);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_mine_series_root);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();

        Intent intent = getIntent();

        // Read before the extras so that the null check below covers it, even though finish is
        // called only after all extras are read.
        controller = SeriesPublishPresenter.pageConfig;

        if (intent.hasExtra(INTENT_MESSAGE_LIST_REQUEST_DATA)) {
            this.requestCode = intent.getIntExtra(INTENT_MESSAGE_LIST_REQUEST_DATA, 0);
        }

        if (intent.hasExtra(INTENT_STRING_SERIES_CHAPTER_NAME)) {
            this.chapterId = intent.getIntExtra(INTENT_STRING_SERIES_CHAPTER_NAME, 0);
        }

        if (intent.hasExtra(INTENT_STRING_SERIES_NAME)) {
            this.seriesName = intent.getStringExtra(INTENT_STRING_SERIES_NAME);
        }

        if (controller == null) {
            // The log message says the required data was not passed.
            AppLog.errorWithCaller(TAG + "没有 传输必要数据");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_series);

        useDefaultMasterPlate();
    }

    /**
     * A page of fewer than 10 items marks the end of the list. The rows are appended to the same
     * list the adapter was built with.
     */
    @Override
    public void onLoadMoreDataSuccess(List<SelectListItem> data) {
        if (data.size() < 10) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
        messages.addAll(data);
        adapter.notifyDataSetChanged();
        // Reapplied after each page because the target row may arrive only in a later page. When a
        // match exists, this overrides any pick the user made in the meantime.
        selectMatchingItem();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers with the controller only when another screen has set the static flag.
        if (needReloadAllData && controller != null) {
            controller.addListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needReloadAllData = false;
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();

        rootLayout.setBackgroundColor(ThemeManager.detailBgColor);

        operationButton.setTextColor(ThemeManager.darkGreen);
        tipsText.setTextColor(ThemeManager.textColor70to66);
    }

    /**
     * A null list is ignored. Otherwise the list is replaced, and the footer is reset to Wait when
     * 10 or more items arrive, which re-enables paging.
     */
    @Override
    public void reloadAllData(List<SelectListItem> newData) {
        if (newData != null) {
            messages.clear();
            messages.addAll(newData);
            if (newData.size() < 10) {
                footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
            adapter.notifyDataSetChanged();
            // Reselects only if a match was found before; a screen that never matched keeps no
            // selection after a reload.
            if(selectedIndex>=0){
                selectMatchingItem();
            }
        }
    }

    @Override
    public void reloadAllPageData() {
        super.reloadAllPageData();
    }

    /**
     * 为当前内容选中正确的条目
     */
    public final void selectMatchingItem() {
        // Picks the matching mode: by articleId when chapterId was given, otherwise by title
        // substring using seriesName.
        boolean findWithId = false;
        String seriesName = "";
        int chapterIdValue = -1;
        if (this.chapterId != -1) {
            findWithId = true;
            chapterIdValue = this.chapterId;
        } else if (!StringUtils.isBlank(this.seriesName)) {
            findWithId = false;
            seriesName = this.seriesName;
        }

        // Without an id or a non-blank name there is nothing to match, so the current selection is
        // left untouched.
        if (StringUtils.isBlank(seriesName) && chapterIdValue == -1) {
            return;
        }

        if (messages == null) {
            return;
        }

        // Stops at the first match. Rows that are null, or that have a null title in name mode,
        // are skipped.
        for (int i = 0; i < messages.size(); i++) {
            SelectListItem selectListItem = messages.get(i);
            if (findWithId) {
                if (selectListItem != null) {
                    if (selectListItem.articleId == chapterIdValue) {
                        if (adapter != null) {
                            adapter.selectedPosition = i;
                        }
                        selectedIndex = i;
                        break;
                    }
                }
            } else {
                if (selectListItem != null && selectListItem.getTitle() != null) {
                    // Substring match: a seriesName of "Part" would match a title "Part 2". The
                    // title is converted with toString, so styled titles are compared by their
                    // text.
                    if (selectListItem.getTitle().toString().contains(seriesName)) {
                        if (adapter != null) {
                            adapter.selectedPosition = i;
                        }
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }
    }
}
