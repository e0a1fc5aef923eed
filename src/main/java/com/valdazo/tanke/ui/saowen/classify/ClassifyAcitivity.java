/*
 * Shows a list of categories fetched with one ClassifyLoader request. Tapping a category opens
 * ClassifyResultActivity with its id and title and, for seven known names, logs an analytics
 * event. onCreate registers the theme receiver, builds the views with a footer already in Loading,
 * creates the adapter over allItems, and starts loadData. A successful load shows the header, sets
 * the footer to Logo and appends the items. An error of mode 1 shows Tip, and the footer button
 * then calls loadData again. Theme broadcasts set themeDirty, and applyTheme repaints and clears
 * it on the next onResume.
 */
package com.valdazo.tanke.ui.saowen.classify;

import app.util.ViewUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cb.JsonUtil;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassifyResultActivity;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;

public class ClassifyAcitivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, ClassifyLoader.ClassifyLoadCallback, LoadMoreFooter.LoadMoreListener {

    // 页面主题是否需要刷新
    private boolean themeDirty;
    // 广播接收器
    private BroadcastReceiver receiver;
    /**
     * Same action as in AlbumMoreActivity, so one local broadcast marks both screens.
     */
    private static final String BROADCAST_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";
    // 标题栏
    private UINavigationView navigationView;
    // 分类列表
    private ListView listView;
    // 列表adapter
    private ClassifyAdapter adapter;
    // 数据加载器
    private ClassifyLoader loader;
    // 所有item数组
    private ArrayList<ClassifyItem> allItems;
    // 当前item数组-保存最后一次获取的item数组内容
    private ArrayList<ClassifyItem> currentItems;
    // 背景部件
    private LinearLayout rootView;
    // 列表头部
    private View headerView;
    // 分页加载footer
    private LoadMoreFooter loadMoreFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before initData and bindListeners, because both use navigationView
        // and listView, which it looks up.
        super.onCreate(savedInstanceState);

        // 注册广播接收器
        registerReceiver();
        // 初始化View部件
        initViews();
        // 启动数据传输
        initData();
        // 数据绑定传输监听者
        bindListeners();
    }

    /**
     * The status bar is colored once here from ThemeManager; applyTheme below does not touch it.
     */
    private void initViews() {
        // 初始化主题管理器
        ThemeManager.init(this);
        // 初始化状态栏
        ViewUtils.setStatusBarColor(this, ThemeManager.titleBarColor, false, false);
        // 设置布局文件
        setContentView(R.layout.activity_classify_acitivity);

        // 获取布局文件中各个控件
        listView = (ListView) findViewById(R.id.lv_classify_page);

        navigationView = (UINavigationView) findViewById(R.id.nv_classify_title_bar);

        rootView = (LinearLayout) findViewById(R.id.ll_classify_page_root);

        // The header stays hidden until a load succeeds: onLoadSuccess shows it and onLoadError
        // hides it again.
        headerView = findViewById(R.id.v_list_header);
        headerView.setVisibility(View.GONE);

        loadMoreFooter = new LoadMoreFooter(this);
        loadMoreFooter.setListener(this);
        loadMoreFooter.setHideTopLine(true);
        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setClickable(false);
        loadMoreFooter.applyTheme();
        // The footer starts in Loading because initData begins the request right away.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);

        // Adding the footer as not selectable keeps taps on it from reaching onItemClick.
        listView.addFooterView(loadMoreFooter, null, false);
    }

    private void bindListeners() {
        // 设置点击监听类
        listView.setOnItemClickListener(this);
        // 返回按钮点击监听-完成
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // 主题dirty
        themeDirty = true;
        // 标题
        navigationView.getCenterText().setText(R.string.classif_page_title);
        // 设置数据
        // 当前分类的 item 数组初始化
        currentItems = new ArrayList<>();
        // 当前所有的 item 数组初始化
        allItems = new ArrayList<>();
        // 初始化 adapter
        adapter = new ClassifyAdapter(this, allItems);
        // The adapter gets allItems, which appendItems grows before notifying the adapter.
        listView.setAdapter(adapter);

        // 数据加载器初始化
        loader = new ClassifyLoader();
        loadData();
    }

    @Override
    public void onLoadSuccess(ArrayList<ClassifyItem> subjects) {
        // Any success ends loading with Logo, whatever the count. This screen has no scroll
        // listener, so only the footer button requests again. appendItems may still replace Logo
        // with Tip when the list is empty.
        headerView.setVisibility(View.VISIBLE);
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        appendItems(subjects);
    }

    @Override
    public void onLoadError(int mode) {
        headerView.setVisibility(View.GONE);

        // Only mode 1 changes the footer. Any other error leaves it in Loading with the header
        // hidden.
        switch (mode) {
            case 1: // 链接失败
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Tip);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表点击跳转 ClassifyResultActivity 页
        Intent intent = new Intent(this, ClassifyResultActivity.class);
        // The position is looked up in currentItems, the list from the latest appendItems call. If
        // the position is out of range, the intent is still started with no extras; a null item
        // starts nothing.
        if (currentItems != null && position < currentItems.size()) {
            ClassifyItem item = currentItems.get(position);
            if (item == null) {
                return;
            }
            // A null title sends an empty resultTitle and logs no event. Otherwise the event is
            // keyed on getName(false), not on the title.
            if (null == item.getTitle()) {
                intent.putExtra("resultTitle", "");
            } else {
                trackCategoryEvent(item.getName(false));
                intent.putExtra("resultTitle", item.getTitle());
            }
            intent.putExtra("resultId", item.getId());
        }
        startActivity(intent);
    }


    public void applyTheme() {
        if (themeDirty) {

            if (navigationView != null) {
                navigationView.setTitleColor(ThemeManager.titleTextColor);
                navigationView.setActionTextColor(ThemeManager.titleTextColor);
                navigationView.setBackgroundColor(ThemeManager.titleBarColor);
                navigationView.setM_return_white_Res(ThemeManager.returnIconRes);
            }

            if (adapter != null) {
                adapter.refreshTheme();
            }

            if (rootView != null) {
                rootView.setBackgroundColor(ThemeManager.titleBarColor);
            }

            if (headerView != null) {
                headerView.setBackgroundColor(ThemeManager.listHeaderColor);
            }

            if (listView != null) {
                listView.setBackgroundColor(ThemeManager.listBackgroundColor);
            }

            if (loadMoreFooter != null) {
                loadMoreFooter.applyTheme();
            }

            // Clearing the flag makes later resumes skip the repaint until another broadcast
            // arrives.
            themeDirty = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver only sets the flag; the repaint happens in applyTheme on the next
                // onResume.
                if (receiver == null || context == null) {
                    return;
                }

                themeDirty = true;
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public void appendItems(ArrayList<ClassifyItem> subjects) {
        if (subjects != null) {
            // null is turned into an empty list, so the size check and addAll below never see
            // null.
            currentItems = subjects;
        } else {
            currentItems = new ArrayList<>();
        }
        // An empty result overrides the Logo set by onLoadSuccess with Tip. For example, 0
        // categories returned leaves the footer showing Tip, so the user can retry.
        if (currentItems.size() == 0 && loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Tip);
        }
        // allItems keeps every load's items in order, while currentItems is replaced on each call.
        allItems.addAll(currentItems);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter view) {
        // The footer button reloads the whole category list; a successful result is appended to
        // allItems.
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Loading is shown before the request, and the loader is recreated if it is missing.
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }
        if (loader == null) {
            loader = new ClassifyLoader();
        }
        loader.load(this);
    }

    /**
     * 分类跳转 event_423-event_429
     *
     * @param tagId 分类名称
     */
    public void trackCategoryEvent(String tagId) {
        // Empty names log nothing. Seven fixed category names each map to one event id, event_423
        // to event_429 in the order listed. Any other name logs nothing.
        if (!JsonUtil.isEmpty(tagId)) {
            if ("都市爱情".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_423");
            } else if ("古风言情".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_424");
            } else if ("灵异惊悚".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_425");
            } else if ("悬疑推理".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_426");
            } else if ("传奇奇幻".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_427");
            } else if ("科幻网游".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_428");
            } else if ("纯爱耽美".equals(tagId)) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_429");
            }
        }
    }
}
