/*
 * Shows a paged list of album subjects, titled as a series list when pageType is 2 and as the
 * other list otherwise, and opens a subject page when an item is tapped. onCreate registers a
 * local receiver for theme changes, builds the views and the footer, then creates the adapter and
 * requests the first page. Later pages come from onScroll or the footer button. The LoadMoreFooter
 * status acts as the paging state: loadNextPage sets Loading, onLoadSuccess sets Wait or Logo,
 * onLoadError sets Tip, and scrolling only starts a request while the status is Wait.
 */
package com.valdazo.tanke.ui.saowen.album.albumpagemorepart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.attention.subject.SubjectGalleryItem;
import com.valdazo.tanke.ui.attention.subject.list.SubjectListAdapter;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.saowen.album.AlbumLoader;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;

public class AlbumMoreActivity extends SwipeBackActivity implements AbsListView.OnScrollListener,
                                                                   AdapterView.OnItemClickListener,
                                                                   AlbumLoader.AlbumDataListener,
                                                                   LoadMoreFooter.LoadMoreListener {

    // 页面主题是否需要刷新
    private boolean themeDirty;
    // 广播接收器
    private BroadcastReceiver receiver;
    /**
     * The same action string is used by ClassifyAcitivity, so one broadcast marks both screens for
     * a theme refresh.
     */
    private static final String BROADCAST_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";
    // title栏
    private UINavigationView navigationView;
    // 根布局
    private LinearLayout rootView;
    // 加载更多旋转view;
    private LoadMoreFooter loadMoreFooter;
    // 内容显示list;
    private ListView listView;
    // 更多画集内容;
    private ArrayList<SubjectGalleryItem> subjects;
    // adapter
    private SubjectListAdapter adapter;
    // 数据加载器;
    private AlbumLoader albumLoader;
    // 专题页类型; 2 为系列列表, 其他为扫文列表; 默认为1;
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews must create navigationView, listView and loadMoreFooter
        // before initListView adds the footer, sets the title and calls loadNextPage, which sets
        // the footer status.
        super.onCreate(savedInstanceState);
        // 注册广播接收器
        registerReceiver();
        // 预处理界面
        initViews();
        // 数据处理
        initListView();
        // 绑定监听
        bindListeners();
    }

    /**
     * ThemeManager.init runs before setContentView and before any color is read. The footer is
     * built here because initListView attaches it.
     */
    private void initViews() {
        // 初始化主题管理器
        ThemeManager.init(this);
        // 处理布局
        setContentView(R.layout.activity_album_more);

        // 配置navigation bar;
        navigationView = (UINavigationView) findView(R.id.unv_album_page);

        // 获取内容list
        listView = (ListView) findView(R.id.lv_album_page);

        // 根布局;
        rootView = (LinearLayout) findView(R.id.ll_album_list_rootView);

        // 初始化加载更多view
        initLoadMoreFooter();
    }

    private void initListView() {
        // 添加ListFooter;
        listView.addFooterView(loadMoreFooter, null, false);
        // 配置listview滑动监听器;
        listView.setOnScrollListener(this);
        // 配置主题刷新状态
        themeDirty = true;
        // 初始化数据数组
        subjects = new ArrayList<SubjectGalleryItem>();
        // 初始化数据加载
        albumLoader = new AlbumLoader();
        // 判断页面类型;
        Intent intent = getIntent();
        // A missing extra and the getIntExtra fallback both give 1, so any intent without pageType
        // behaves like the non-series list.
        if (intent != null && intent.hasExtra("pageType")) {
            pageType = intent.getIntExtra("pageType", 1);
        } else {
            pageType = 1;
        }

        // Only the value 2 selects the series title; every other value, for example 3, gets the
        // other title.
        if (null != navigationView) {
            if (pageType == 2) {
                navigationView.getCenterText().setText(getString(R.string.album_page_series_title));
            } else {
                navigationView.getCenterText().setText(getString(R.string.album_page_saowen_title));
            }
        }

        // The adapter is given the same subjects list that appendSubjects later grows before
        // calling notifyDataSetChanged.
        adapter = new SubjectListAdapter(this, subjects);
        adapter.init();
        adapter.setPageType(pageType);
        listView.setAdapter(adapter);
        // This first request is made with an empty subjects list, so the loader receives a count
        // of 0.
        loadNextPage();
    }

    private void bindListeners() {
        if (navigationView != null) {
            // The left navigation button only closes this screen.
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * 常规主题色切换
     */
    private void applyTheme() {
        // initListView and the theme receiver both set themeDirty, so the first onResume paints
        // the views with ThemeManager colors and each broadcast causes a repaint on the next
        // resume.
        if (themeDirty) {
            app.util.ViewUtils.setStatusBarColor(this, ThemeManager.titleBarColor, false, false);
            if (navigationView != null) {
                navigationView.setTitleColor(ThemeManager.titleTextColor);
                navigationView.setActionTextColor(ThemeManager.titleTextColor);
                navigationView.setBackgroundColor(ThemeManager.titleBarColor);
                navigationView.setM_return_white_Res(ThemeManager.returnIconRes);
            }

            if (null != listView) {
                listView.setBackgroundColor(ThemeManager.listBackgroundColor);
                listView.setDivider(new ColorDrawable(ThemeManager.dividerColor));
                // The height is set after setDivider, so the color divider is drawn one pixel
                // high.
                listView.setDividerHeight(1);
            }

            if (loadMoreFooter != null) {
                loadMoreFooter.applyTheme();
            }

            if (adapter != null) {
                adapter.refreshTheme();
            }

            if (rootView != null) {
                rootView.setBackgroundColor(ThemeManager.titleBarColor);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied on resume, so a change broadcast while another screen was in front
        // shows up on return.
        applyTheme();
    }

    /**
     * 列表项点击事件
     *
     * @param parent  list视图对象
     * @param view    被点击的列表视图的view item
     * @param mode    被点击的列表item下标;
     * @param oddment 被点击的列表的item id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int mode, long oddment) {
        // The bound check drops any position at or past the loaded items. With 10 subjects,
        // position 10 would be the footer, which was added as non-selectable anyway.
        if (subjects != null && mode < subjects.size()) {
            SubjectGalleryItem item = subjects.get(mode);
            if (item != null) {
                Intent intent = new Intent(this, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", item.getObjectId());
                intent.putExtra("subjectInfoPageTitle", item.getTitle());
                CommonUtils.startActivity(intent);
            }
        }
    }

    /**
     * 列表滑动状态监听
     *
     * @param listView   当前滑动列表;
     * @param scrollMode 当前滑动列表状态;
     */
    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollMode) {

    }

    /**
     * 列表滑动监听;
     *
     * @param listView           当前滑动列表;
     * @param firstVisibleItem   第一屏元素
     * @param visibleItemCount   可见元素;
     * @param totalItemCount     总共元素;
     */
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires once the last visible row reaches the end. For example, firstVisibleItem 5
        // plus 6 visible rows against a total of 11 (10 items plus the footer) gives 11 >= 11. The
        // Wait check keeps a pending request (Loading), a finished list (Logo) and an error (Tip)
        // from being requested again on every scroll event.
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && subjects != null
                && loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            loadNextPage();
        }
    }

    /**
     * 获取下一页数据;
     */
    public void loadNextPage() {
        // Loading is set before the request so that onScroll stops requesting until a load
        // callback changes the status.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        if (albumLoader == null) {
            albumLoader = new AlbumLoader();
        }
        // The loader receives the user id, the number of subjects already held and 10, the same
        // page size that onLoadSuccess compares against. The last argument is 1 only when pageType
        // is 1; every other pageType, including 3, sends 2.
        if (pageType == 1) {
            albumLoader.loadAlbums(UserSession.getInstance().getUserId(),
                          subjects.size(),
                          10,
                          1,
                          this);
        } else {
            albumLoader.loadAlbums(UserSession.getInstance().getUserId(),
                          subjects.size(),
                          10,
                          2,
                          this);
        }
    }

    /**
     * 注册广播接收器
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver only marks the theme as dirty; the colors change in applyTheme on
                // the next onResume.
                if (receiver == null || context == null) {
                    return;
                }

                themeDirty = true;
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * 注销广播接收器
     */
    @Override
    protected void onDestroy() {
        // This undoes the registration made in onCreate through the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 列表数据加载成功;
     *
     * @param itemArrayList 本次加载的包含所有item的数组
     */
    @Override
    public void onLoadSuccess(ArrayList<SubjectGalleryItem> itemArrayList) {
        // A short page ends the paging. If 7 items arrive, the footer shows Logo and onScroll
        // stops loading. If exactly 10 arrive, the footer returns to Wait and the next scroll to
        // the end asks for more; a following empty page then ends with Logo.
        if (itemArrayList.size() < 10) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        } else {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
        appendSubjects(itemArrayList);
    }

    /**
     * 列表加载出错;
     *
     * @param mode 错误类型;
     */
    @Override
    public void onLoadError(int mode) {
        // After Tip, scrolling no longer loads. Only footerLoadMoreBtnOnClick can start another
        // request.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Tip);
    }

    /**
     * 列表加载完成;
     */
    @Override
    public void onLoadFinished() {

    }

    /**
     * 在列表后追加数据;
     *
     * @param itemArrayList 追加的数据内容;
     */
    public void appendSubjects(ArrayList<SubjectGalleryItem> itemArrayList) {
        // A null result is ignored. Any other list is added at the end in arrival order, and the
        // list grows by that list's size, which becomes the count sent with the next request.
        if (itemArrayList != null && itemArrayList.size() >= 0) {
            subjects.addAll(itemArrayList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化加载更多view
     */
    public void initLoadMoreFooter() {
        loadMoreFooter = new LoadMoreFooter(this);
        loadMoreFooter.setListener(this);
        loadMoreFooter.setHideTopLine(false);
        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setClickable(false);
        // The footer is themed as soon as it is built, before the first onResume calls applyTheme.
        loadMoreFooter.applyTheme();
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter view) {
        // The footer button calls loadNextPage without checking the status, so it works as a retry
        // after Tip.
        loadNextPage();
    }
}
