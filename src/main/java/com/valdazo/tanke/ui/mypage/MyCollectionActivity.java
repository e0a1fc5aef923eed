/*
 * Shows the user's favorited articles in a paged swipe-menu list that loads more as the user
 * scrolls to the end, and lets the user remove an entry by swiping or long-pressing it. onCreate
 * builds the views, then the empty item list, then the adapter, and makes the first request only
 * when a network is on. Each request sets the footer to Loading, and the response handler appends
 * parsed articles and sets the footer to Wait or Logo. onScroll asks for more only while the
 * footer is Wait, so the footer status is the guard against overlapping or endless requests. A
 * removal drops the row locally at once, and the server reply updates the stored counts on
 * UserInfo.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import api.Result;
import api.ResponseCallback;

import app.api.FavoriteApi;
import app.listitem.DraftAdapter;
import app.model2.Article;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.ThemeManager;
import app.util.ViewUtils;

import dialog.DialogUtil;

import org.apache.http.HttpException;

import toast.ToastUtils;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuCreator;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCollectionActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemLongClickListener {

    public SwipeMenuListView listView;
    public DraftAdapter adapter;
    /**
     * List backing the adapter, created in initData before initList hands this same instance to
     * the adapter; every add or remove here must be followed by notifyDataSetChanged for the rows
     * to match.
     */
    public ArrayList<Article> items;
    public UINavigationView navigationView;
    public RelativeLayout backgroundLayout;

    /**
     * Number of favorites asked for per request, and also the threshold handleListResponse uses to
     * decide whether more pages may exist.
     */
    public final int pageSize = 20;
    public LoadMoreFooter loadingFooter;

    private void initData() {
        items = new ArrayList<>();
    }

    private void refreshTheme() {
        if (navigationView != null) {
            navigationView.refreshTheme();
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (loadingFooter != null) {
            loadingFooter.applyTheme();
        }
    }

    private void initList() {

        // The adapter gets the activity's own items list, so appends in handleListResponse and
        // removals in the click handlers show up after a notify call.
        adapter = new DraftAdapter(this, R.id.collection_listView, items);
        listView.setAdapter(adapter);

        initSwipeMenu();

        //第一次初始化时判断网络是否连接使用
        if (enabledNetwork() || enabledWifi()) {
            // Offset 0 starts at the first favorite; with no network only a toast is shown and no
            // request is made.
            loadPage(0);
        } else {
            ToastUtils.show(MyCollectionActivity.this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
        }
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, int index) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // Builds one delete action per row, so it is always menu index 0, the only case
                // onMenuItemClick handles.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)));
                deleteItem.setWidth(CommonUtils.dpToPx(90.0f));
                deleteItem.setTitle(CommonUtils.getString(R.string.delete));
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(this);
    }

    public final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载从指定位置开始的一页收藏
     *
     * @param page 起始位置
     */
    public final void loadPage(int page) {
        //开始加载下一页
        loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // The argument is an item offset, not a page number: onScroll passes items.size(), e.g. 40
        // after two full pages. Errors go to onLoadFailed and replies go to handleListResponse.
        FavoriteApi.getFavorites(page, pageSize, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String message) {
                onLoadFailed(exception, message);
            }

            @Override
            public void onResponse(Result<String> response) {
                handleListResponse(response);
            }
        });
    }

    public void onLoadFailed(HttpException exception, String message) {
        // Putting the footer back to Wait lets the next scroll to the end retry the same offset.
        loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
    }

    public void handleListResponse(Result<String> response) {
        AppLog.infoStack("收藏列表返回成功:" + response.data);

        // Size before parsing, so the number of articles added by this reply can be worked out
        // afterwards even if parsing stops partway.
        int originSize = items.size();
        try {
            JSONObject jsonObject = JSON.parseObject(response.data);
            // The reply counts as good only when "success" is present and true; error code 5003
            // brings up the logout alert, and any other code brings up the timeout dialog.
            if (!(jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success"))) {
                if (jsonObject.getJSONObject("error").getInteger("code") == 5003) {
                    TankeApplication.instance().logoutAlert(MyCollectionActivity.this);
                } else {
                    DialogUtil.showDialog(MyCollectionActivity.this, R.string.tip, R.string.network_timeout,
                            R.string.confirm, null, null, null);
                }

            } else {
                if (jsonObject.containsKey("count")) {
                    // A negative count is clamped to 0 before it is written to the shared UserInfo
                    // and saved.
                    int count = jsonObject.getInteger("count");
                    if(count<0){
                        count = 0;
                    }
                    UserInfo userinfo = UserInfo.getInstance();
                    userinfo.favoriteCount = count;
                    userinfo.saveToDB();
                }
                if (jsonObject.containsKey("item")) {
                    JSONArray items_collection = jsonObject.getJSONArray("item");
                    if (items_collection != null) {

                        // Each array element becomes an Article appended in reply order, after any
                        // rows already loaded.
                        for (int i = 0; i < items_collection.size(); i++) {

                            JSONObject objItem = items_collection.getJSONObject(i);
                            Article itemRecord = new Article(objItem);
                            items.add(itemRecord);

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or lookup exception is logged with the reply; articles appended before the
            // failure stay in the list.
            e.printStackTrace();
            AppLog.logExceptionCallback(e, response);
        }

        // With pageSize 20, a reply adding 20 rows sets Wait so scrolling loads the next offset,
        // while one adding 7 (or an error reply adding 0) sets Logo and onScroll stops asking.
        int loadedPageSize = items.size() - originSize;
        boolean loadSuccess = (loadedPageSize >= pageSize);
        loadingFooter.setStatus(loadSuccess ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);

        refreshAdapter();
    }

    /**
     * 初始化各控件
     */
    public void initView() {
        // Theme and status bar are applied before setContentView so the inflated layout picks them
        // up.
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_mycollection);

        listView = (SwipeMenuListView) find(R.id.collection_listView);
        navigationView = (UINavigationView) find(R.id.collection_navigation);
        backgroundLayout = (RelativeLayout) find(R.id.rl_myCollection_bg);

        // The footer is both the visible loading row and the load state that onScroll and loadPage
        // read and write.
        loadingFooter = new LoadMoreFooter(this);
        listView.addFooterView(loadingFooter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        // Pull-to-refresh and pull-to-load are turned off; paging is driven only by onScroll.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemLongClickListener(this);

        navigationView.setLeftVisible(true);
        navigationView.setTitle(R.string.navigation_mycollection);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshTheme();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates listView and loadingFooter, initData creates items, and
        // initList needs both to build the adapter and call loadPage.
        initView();
        initData();
        initList();
    }

    /**
     * Index into items chosen by the last long press; the confirm callback reads this field rather
     * than the long-press position.
     */
    public int selectedPosition = -1;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of item indexes here, so position 0 and the footer row fall
        // outside the range and are ignored.
        if (position - 1 >= 0 && position - 1 < items.size()) {
            // This app-wide flag is set before opening and never cleared in this class, so further
            // taps are dropped while it stays true.
            if (TankeApplication.getInstance().isDetailOpening) {
                return;
            }
            TankeApplication.getInstance().isDetailOpening = true;
            final Article item = items.get(position - 1);
            // Articles of type 0 open through loadAndOpenArticle with their recommend source; any
            // other type starts DetailActivity with fixed articleType, scene and EventTracker
            // channel values.
            if (item.getArticleType() == 0) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("recommendSource", item.getRcmdSource());
                CommonUtils.loadAndOpenArticle(this, item.getArticleId(), 0, params);
            }else {
                Intent intent = new Intent();
                intent.putExtra("articleId", item.getArticleId());
                intent.putExtra("articleType", 1);
                intent.putExtra("rcmdSource", item.getRcmdSource());
                intent.putExtra("appSceneType", 223);
                intent.setClass(this, DetailActivity.class);
                EventTracker.channelId = -7;
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Stored before the range check and read later by the dialog; e.g. a long press at
        // position 3 targets items.get(2).
        selectedPosition = position -1;
        if (position - 1 >= 0 && position - 1 < items.size()) {
            DialogUtil.showDialog(MyCollectionActivity.this, R.string.tip, R.string.cannel_collcet, R.string
                            .confirm,
                    new DialogUtil.DialogAction() {
                        @Override
                        public void onConfirm() {
                            // The removal request is sent, then the row is dropped locally at once
                            // without waiting for the server reply.
                            requestCancel(items.get(selectedPosition).getArticleId());
                            items.remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                        }
                    }, new int[]{}, null);
        }

        return true;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Unlike the click callbacks, the swipe menu position indexes items directly, with no
        // offset of one.
        if (items != null && items.size() > position) {
            final Article item = items.get(position);
            switch (index) {
                // delete
                case 0:
                    requestCancel(item.getArticleId());
                    items.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the total count, which includes the footer row,
        // i.e. the user is at the bottom.
        if ((firstVisibleItem + visibleItemCount >= totalItemCount)
                && items != null) {

            //判断当前是否处于自动加载状态
            LoadMoreFooter.FooterStatus status = loadingFooter.getStatus();
            // Only Wait starts a request: Loading means one is already running and Logo means the
            // last reply held less than a full page.
            if (status == LoadMoreFooter.FooterStatus.Wait) {
                loadPage(items.size());
            }
        }

        listView.getFirstVisiblePosition();
        listView.getLastVisiblePosition();


    }

    public final void requestCancel(int articleID) {
        // Failed removals are not reported and the row stays removed locally; only successful
        // replies are handled.
        FavoriteApi.removeFavorite(articleID, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String message) {

            }

            @Override
            public void onResponse(Result<String> response) {
                handleCancelResponse(response);
            }
        });
    }

    public final void handleCancelResponse(Result<String> response) {
        AppLog.infoStack("取消收藏成功:" + response.data);
        try {
            JSONObject jsonObject = JSON.parseObject(response.data);
            // favoriteCount and likingCount are each optional in the reply; each present one is
            // clamped at 0, stored on UserInfo and saved on its own.
            if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                if (jsonObject.containsKey("favoriteCount")) {
                    int count = jsonObject.getIntValue("favoriteCount");
                    if (count < 0) {
                        count = 0;
                    }
                    UserInfo userinfo = UserInfo.getInstance();
                    userinfo.favoriteCount = count;
                    userinfo.saveToDB();
                }

                if (jsonObject.containsKey("likingCount")) {
                    int count = jsonObject.getIntValue("likingCount");
                    if (count < 0) {
                        count = 0;
                    }
                    UserInfo userinfo = UserInfo.getInstance();
                    userinfo.likingCount = count;
                    userinfo.saveToDB();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Appending "" turns a null message into the text "null" for the log call.
            AppLog.errorWithCaller(e.getMessage()+"");
            AppLog.logExceptionCallback(e, response);
        }
    }
}
