/*
 * Shows a paged, scrollable list of books or subjects for one category, chosen by the articleType
 * extra (2 for books, 3 for subjects). onCreate reads the extras, builds the view and title,
 * creates the adapter over a list it shares with this activity, and starts the first page load.
 * Later pages load when the user scrolls to the end or taps the footer. loadData appends each page
 * to dataList and tells the adapter which rows were inserted and what the footer shows, with
 * isLoading keeping one request in flight and isLoadedAll stopping scroll loads after an empty
 * page. A local theme broadcast recolors the bars, navigation view, background and rows.
 */
package com.valdazo.tanke.ui.classify.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResponseCallback;
import api.Result;

import app.report.LoadMoreFooter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.api.ClassificationApi;

import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The activity is the LoadMoreListener of its own adapter's footer, so a footer tap comes back to
 * footerLoadMoreBtnOnClick.
 */
public class ClassifyMoreActivity extends SwipeBackActivity implements LoadMoreFooter.LoadMoreListener { //加上一个默认的SwipeBackActivity，它加上了侧滑消失退出的功能。

    private ConstraintLayout rootLayout;
    private UINavigationView navigationView;
    private RecyclerView recyclerView;

    /**
     * Holds UpdataItemBean or SubjectModel entries; the same instance is handed to the adapter, so
     * adding here and then notifying the adapter is how rows appear. Its size is also the paging
     * offset and the footer's row index.
     */
    private List dataList;

    private String categoryId;
    private String categoryName;
    /**
     * Read from the intent with default 0; only the values 3 and 2 give a title suffix and send a
     * request.
     */
    private int    articleType;
    /**
     * Set once a page comes back empty or without its array; only the scroll listener checks it.
     */
    private boolean isLoadedAll; //标志是否已经加载全部
    /**
     * Set on entry to loadData and cleared in every callback branch, so scroll events and footer
     * taps during a request are ignored.
     */
    private boolean isLoading; //标志是否正在加载
    private ClassifyMoreAdapter adapter;

    /***
     * 是否需要刷新主题
     */
    private boolean isNeedToRefreshTheme = true;

    private BroadcastReceiver themeReceiver = new BroadcastReceiver() { //主题更改的广播
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver == null || context == null) {
                return;
            }
            isNeedToRefreshTheme = true;
            // The refresh runs on a worker thread that sleeps 20 ms and then posts refreshTheme to
            // the UI thread; an interrupt or other exception skips the refresh silently.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(20);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTheme();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
            t.start();
        }
    };

    /***
     * 注册主题广播更改广播
     */
    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // Registered with LocalBroadcastManager, so only in-process broadcasts with this action
        // sent through the same manager reach it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    private void initData() {
        dataList = new ArrayList();
        adapter = new ClassifyMoreAdapter(this, dataList, this);
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both idle and dragging states are checked, so a load can start as soon as the user
        // touches a list already at its end, not only after a fling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { //监听滑动到底。
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        &&
                        layoutManager != null && adapter != null && !isLoadedAll) { //是否已经加载了全部。如果没全部，正常加载
                    int lastPosition = layoutManager.findLastVisibleItemPosition(); //最后一个可见item的位置
                    int allCount = dataList.size(); //数据的总数量
                    // The footer sits at index allCount, so this passes when the last data row or
                    // the footer is visible: with 8 rows (0 to 7), a lastPosition of 7 or 8 loads.
                    // allCount > 0 keeps an empty list from loading here; the first page comes
                    // from the explicit call below.
                    if (allCount > 0 && allCount - 1 <= lastPosition) { //如果正是最后一个，就开始加载数据了。
                        loadData();
                    }
                }
            }
        });
        // Loads the first page at offset 0 only after the adapter and layout manager are set,
        // because loadData updates the adapter.
        loadData(); //为初始化的时候填上数据
    }

    private void initView() {
        // Applied before setContentView so the inflated layout picks up the activity theme.
        ThemeManager.applyActivityTheme(this); //给本Activity应用主题
        setContentView(R.layout.activity_classify_more);
        navigationView = (UINavigationView) find(R.id.navigation_classify);
        recyclerView = (RecyclerView) find(R.id.rec_updatda_list);
        rootLayout = (ConstraintLayout) find(R.id.layout_activity_more_classify);
        // The title suffix depends on articleType: 3 uses the series string, 2 the books string,
        // and any other value leaves it null so the title falls back to the generic more text.
        String bottomText = null;
        if (articleType == 3) { //显示专栏的类型。
            bottomText = CommonUtils.getString(R.string.classify_result_page_series);
        } else if (articleType == 2) {
            bottomText = CommonUtils.getString(R.string.books);
        }
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() { //设置左上方的关闭按钮。
            @Override
            public void onClick(View v) {
                ClassifyMoreActivity.this.finish();
            }
        });
        if (!TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(bottomText)) {
            navigationView.setTitle(categoryName + bottomText);
        } else {
            navigationView.setTitle(R.string.more);
        }
    }

    private void refreshTheme() { //更新样式颜色
        // Sets status and navigation bar colors and icon contrast from ThemeManager.isNightTheme,
        // then recolors the navigation view and root background, and the adapter's holders once
        // the adapter exists.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        navigationView.refreshTheme(); //更新上方导航栏的颜色
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        if (adapter != null) {
            adapter.refreshTheme();
        }
    }


    /**
     * Footer taps go straight to loadData, which ignores the call while a request is running; this
     * path does not look at isLoadedAll.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because the title is built from categoryName and
        // articleType.
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId"); //分类ID
        categoryName = intent.getStringExtra("categoryName"); //根据页面的不同，上方显示不同的标题
        articleType = intent.getIntExtra("articleType", 0);
        // initView must run first: initData uses recyclerView, and refreshTheme needs
        // navigationView and rootLayout.
        initView();
        initData();
        registerThemeReceiver(); //注册主题广播更改广播
        refreshTheme();//更新样式颜色
    }

    /**
     * 销毁时取消注册广播监听器。
     */
    @Override
    protected void onDestroy() {
        if (themeReceiver != null) {
            // Unregisters the receiver registered in onCreate so later theme broadcasts no longer
            // reach this finishing activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * 执行加载数据的动作。
     */
    private void loadData() {
        // Allows only one request at a time; a second call while loading returns without touching
        // the footer.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // dataList.size() is used twice: as the offset sent to the server and as the adapter index
        // of the footer, which follows the last data row. With 16 rows loaded, the call passes 16
        // and 8, and the footer at index 16 switches to Loading.
        final int position = dataList.size(); //最后一个位置是
        adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Loading);
        adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
        if (articleType == 3) { //如果是专栏，注意：现在取到的是专辑
            // position is final and captured by the callbacks, so a response updates rows relative
            // to the list size at request time.
            ClassificationApi.getCategorySubjectPages(categoryId, position, 8, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                    // A network error clears the flag and puts the footer in Click state, so a tap
                    // retries the same offset.
                    isLoading = false;
                    adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                    adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                }

                @Override
                public void onResponse(Result<String> result) { //有网络返回了！
                    isLoading = false;
                    JSONObject jsonObject = null;
                    try {
                        // A parse failure leaves jsonObject null, which falls through to the Click
                        // branch below like a request that failed.
                        jsonObject = JSON.parseObject(result.data);
                    } catch (Exception e) {
                    }
                    if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                        if (jsonObject.containsKey("hotSubjectInfos")) {
                            JSONArray hotSubjectInfos = jsonObject.getJSONArray("hotSubjectInfos");
                            if (hotSubjectInfos != null && hotSubjectInfos.size() != 0) {
                                for (Object o : hotSubjectInfos) {
                                    // Each element is cast to JSONObject, so an element that is
                                    // not an object throws ClassCastException here.
                                    SubjectModel subject = new SubjectModel((JSONObject) o);
                                    dataList.add(subject);
                                }
                                // New rows go after the existing ones, and the footer, pushed down
                                // to position plus the page count, is refreshed with Wait: with 8
                                // existing rows and 8 returned, rows 8 to 15 are inserted and
                                // index 16 is updated.
                                adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Wait);
                                adapter.notifyItemRangeInserted(position, hotSubjectInfos.size()); //让RecyclerView在指定位置插入hotSubjectInfos.size()个新项
                                adapter.notifyItemChanged(position + hotSubjectInfos.size()); //更新底部footer的状态
                            } else {
                                // An empty array is taken as the end of the list: the footer shows
                                // Logo and isLoadedAll stops further scroll loads.
                                adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
                                isLoadedAll = true; //已经加载全部了。
                                adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                            }
                        } else {
                            // A successful reply without the array key is handled the same as an
                            // empty page.
                            adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
                            isLoadedAll = true; //已经加载全部了。
                            adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                        }
                    } else { //成功状态为false
                        adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                        adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                    }
                }
            });
        } else if (articleType == 2) { //如果是书籍。注意：现在取到的是Book。
            // The book branch mirrors the subject branch, reading hotBooks into UpdataItemBean
            // rows with the same offset and page argument.
            ClassificationApi.getCategoryBookPages(categoryId, position, 8, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                    isLoading = false;
                    adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                    adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                }

                @Override
                public void onResponse(Result<String> result) {
                    isLoading = false;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSON.parseObject(result.data);
                    } catch (Exception e) {
                    }
                    if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                        if (jsonObject.containsKey("hotBooks")) {
                            JSONArray hotBooks = jsonObject.getJSONArray("hotBooks");
                            if (hotBooks != null && hotBooks.size() != 0) {
                                for (Object o : hotBooks) {
                                    UpdataItemBean book = new UpdataItemBean((JSONObject) o);
                                    dataList.add(book);
                                }
                                adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Wait);
                                adapter.notifyItemRangeInserted(position, hotBooks.size()); //让RecyclerView在指定位置插入hotBooks.size()个新项
                                adapter.notifyItemChanged(position + hotBooks.size()); //更新底部footer的状态
                            } else {
                                adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
                                isLoadedAll = true; //已经加载全部了。
                                adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                            }
                        } else {
                            adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Logo);
                            isLoadedAll = true; //已经加载全部了。
                            adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                        }
                    } else { //成功状态为false
                        adapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                        adapter.notifyItemRangeChanged(position,1); //让RecyclerView对指定位置的一个进行一次更新，只更新这个位置的状态
                    }
                }
            });
        }
    }
}
