/*
 * Lets the user pick stories to put into a series, either to start a new one or to add to an
 * existing one. onCreate builds the views, requests the first page and registers a local broadcast
 * receiver that closes the screen on "create_subject_success". Each page arrives in loadPage's
 * callback and is appended to storyList. refreshStoryList then removes stories already in the
 * series and either asks for another page or hands the list to the adapter. Reaching the bottom of
 * the list loads the next page. The save button passes the selection on in one of two ways, chosen
 * by fromPage.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.Navigator;
import app.util.ThemeManager;
import app.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

import app.model2.EventTracker;

import app.api.DislikeDataCallback;
import app.api.BookApi;

public class SelectStoryToSubjectActivity extends SwipeBackActivity {

    /**
     * Counts raw items received from the server across pages and serves as the begin offset of the
     * next request. It is taken before filtering, so removed stories do not shift the offset.
     */
    public int loadedCount = 0;
    /**
     * Series position read from the intent, used only when opened from the series manager.
     */
    public int currentListIndex;

    /**
     * The two values the fromPage extra can take. A missing extra reads as 0, the work-manager
     * case.
     */
    public static final int FROM_WORK_MANAGER = 0;
    public static final int FROM_SUBJECT_MANAGER = 1;

    public LinearLayoutCompat rootView;

    public UINavigationView navigationView;

    public RecyclerView storyRecyclerView;

    public HappyButton saveButton;
    public LoadMoreFooter loadMoreFooter;

    public TextView selectedCountView;
    public StoryListAdapter adapter;
    public int fromPage; //来源页面
    /**
     * Created on the first successful page. It holds every story fetched so far, minus those
     * already in the series.
     */
    public ArrayList<MyDraftDataModel> storyList;
    /**
     * Set once a page returns fewer than 10 items, which stops further automatic page requests.
     */
    public boolean noMoreData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.applyActivityTheme(this);

        setContentView(R.layout.activity_select_story);

        initView();

        // Must follow initView because loadPage writes to loadMoreFooter. loadedCount is still 0
        // here, so the first page starts at offset 0.
        loadPage(loadedCount);

        registerSubjectReceiver();

        refreshTheme();
    }

    /**
     * Runs after every page that contains "articles", so the series list is read from the intent
     * again and filtered against all accumulated stories each time.
     */
    public final void refreshStoryList() {
        if (fromPage == FROM_SUBJECT_MANAGER) {
            ArrayList<MyDraftDataModel> subjectInitList = (ArrayList<MyDraftDataModel>)
                    getIntent().getSerializableExtra("inSubjectList");//获取数据
            currentListIndex = getIntent().getIntExtra("currentListIndex", 0);
            adapter.setSubjectIndex(currentListIndex);
            //去掉已经在当前系列里面的
            if (subjectInitList != null && !subjectInitList.isEmpty() &&
                    storyList != null && !storyList.isEmpty()) {
                // Example: series [A, C] and list [A, B, C, D] leave [B, D]. Stories are matched
                // by articleid, and the break removes at most one list entry per series story.
                for (int index = 0; index < subjectInitList.size(); index++) {
                    Iterator<MyDraftDataModel> iterator = storyList.iterator();
                    MyDraftDataModel item = subjectInitList.get(index);
                    while (iterator.hasNext()) {
                        if (iterator.next().articleid == item.articleid) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        }
        // 还有更多数据且当前list数据少于5个时，发起下一页请求
        if (!noMoreData && (storyList == null || storyList.size() < 5)) {
            // Example: if only 3 stories remain after filtering and more pages exist, another page
            // is requested and the adapter is not updated yet. Its callback comes back here, so
            // this repeats until at least 5 stories remain or the server runs out.
            loadPage(loadedCount);

            return;
        }

        if (storyList == null || storyList.isEmpty()) {
            selectedCountView.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        } else {
            selectedCountView.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }

        // The adapter receives the same list object that later pages keep appending to.
        adapter.setItems(storyList);
    }

    /**
     * Closes this screen when the series-created broadcast arrives.
     */
    public BroadcastReceiver subjectCreatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (subjectCreatedReceiver != null && context != null) {
                finish();
            }
        }
    };

    private void registerSubjectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("create_subject_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(subjectCreatedReceiver, filter);
    }

    /**
     * Setting the footer to Loading keeps the scroll listener from firing a second request, since
     * that listener only loads while the footer is Wait. A response without "articles" leaves the
     * footer at Wait and changes nothing else. A failure sets the footer to Click.
     */
    public final void loadPage(int begin) {
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        BookApi.getWorkArticles(begin, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                if (storyList == null) {
                    storyList = new ArrayList<>();
                }

                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);

                if (data.containsKey("articles")) {
                    ArrayList<MyDraftDataModel> ins = (ArrayList<MyDraftDataModel>) data.get("articles");

                    // A page of 10 is treated as full, so a short page marks the end. If the last
                    // page holds exactly 10, the end shows up only when the next request returns
                    // fewer.
                    if (ins.size() < 10) {
                        noMoreData = true;
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Hidden);
                    }

                    loadedCount += ins.size();
                    storyList.addAll(ins);

                    refreshStoryList();
                }
            }

            @Override
            public void onFailed(int errCode) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    private void initView() {
        rootView = (LinearLayoutCompat) find(R.id.add_story_root_view);

        navigationView = (UINavigationView) find(R.id.nv_story_list);
        selectedCountView = (TextView) find(R.id.tv_selected_num);
        saveButton = (HappyButton) find(R.id.btn_save);
        storyRecyclerView = (RecyclerView) find(R.id.rv_story);

        navigationView.setTitle("选择故事");
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(this::onBackClicked);

        String statusBar = ThemeManager.isNightTheme ? "#191919" : "#ffffff";
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(statusBar)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        // The footer starts in Loading so that no scroll-triggered request can start before the
        // first page arrives.
        loadMoreFooter = new LoadMoreFooter(this);
        loadMoreFooter.setHideTopLine(false);
        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setClickable(false);
        loadMoreFooter.setHideTopLine(true);
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);

        fromPage = getIntent().getIntExtra("fromPage", 0);//默认来自作品管理
        // Tapping "add" opens the write screen when logged in and the login flow otherwise.
        // Selection changes update the count label.
        adapter = new StoryListAdapter(this, fromPage, new StoryListAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                if (CommonUtils.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(SelectStoryToSubjectActivity.this, MyWriteActivity.class);
                    startActivity(intent);
                } else {
                    Navigator.openLoginOrOneTap(SelectStoryToSubjectActivity.this);
                }
            }
        }, new StoryListAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                // A count of zero clears the label instead of showing "0".
                selectedCountView.setText(selectedCount == 0 ?
                        "" : String.format(getResources().getString(R.string.selected_story_num), selectedCount));
            }
        });
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        storyRecyclerView.setAdapter(adapter);

        adapter.setFooterView(loadMoreFooter);

        storyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    int extend = recyclerView.computeVerticalScrollExtent();
                    int range = recyclerView.computeVerticalScrollRange();

                    // Offset plus visible extent reaching the total range means the list is
                    // scrolled to its end.
                    if (offset + extend >= range) {
                        loadPage(loadedCount);
                    }
                }
            }
        });

        saveButton.setBackgroundDrawable(ThemeManager.createGradientDrawable(
                Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"),
                CommonUtils.dpToPx(20), GradientDrawable.Orientation.LEFT_RIGHT));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEventWithParams("SeriesEditorClick", new HashMap<String, String>() {{
                    put("functionname", "加入系列");
                }});

                ArrayList<MyDraftDataModel> selectedList = adapter.renumberSelectedItems();
                if (selectedList == null || selectedList.isEmpty()) {
                    CommonUtils.showShortToast("请选择至少一篇故事！");
                } else {
                    // From the work manager, the selection opens the series manager with type 0
                    // and this screen closes. From the series manager, the selection is returned
                    // to the caller as RESULT_OK data.
                    if (fromPage != FROM_SUBJECT_MANAGER) {//来自作品管理界面的
                        Intent intent = new Intent(SelectStoryToSubjectActivity.this, SubjectManagerActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("storyList", selectedList);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("storyList", selectedList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void refreshTheme() {
        rootView.setBackgroundColor(ThemeManager.bgWhite);
        if (loadMoreFooter != null) {
            loadMoreFooter.applyTheme();
        }
        if (selectedCountView != null) {
            selectedCountView.setBackgroundResource(ThemeManager.isNightTheme ?
                    R.drawable.shape_subject_select_story_night : R.drawable.shape_subject_select_story);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 0 is FROM_WORK_MANAGER, so this case goes back to series index 0 on every resume. The
        // series-manager case gets its index in refreshStoryList instead.
        if (fromPage == 0) {//重置系列下标
            adapter.setSubjectIndex(0);
        }
    }

    @Override
    public void onDestroy() {
        // unregister
        if (subjectCreatedReceiver != null) {
            // Undoes the registration made in onCreate.
            LocalBroadcastManager.getInstance(SelectStoryToSubjectActivity.this).unregisterReceiver(subjectCreatedReceiver);
        }
        super.onDestroy();
    }
}
