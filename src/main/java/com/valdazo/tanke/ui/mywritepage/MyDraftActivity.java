/*
 * Shows the user's drafts and articles in a swipeable list that merges drafts stored on the device
 * with pages fetched from ArticleApi2.getArticles. onCreate builds the views, registers a theme
 * listener, fills dataList from DraftManager and starts the first remote page, then binds a
 * DraftAdapter over dataList. Each response is parsed in onLoadSuccess and merged with local
 * records by mergeDrafts, which also deletes or updates those local records. Scrolling to the end
 * asks for the next page while the footer is in Wait. Tapping an item opens, views or edits it;
 * long-press or swipe can delete it.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.page.type.DraftStatus;
import app.api.ArticleApi2;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import dialog.DialogUtil;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuCreator;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * Registers itself as the list's scroll, click, long-click, swipe-menu and swipe listener, so all
 * list interaction is handled by the methods below.
 */
public class MyDraftActivity extends SwipeBackActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener,
        SwipeMenuListView.OnSwipeListener, AdapterView.OnItemLongClickListener {
    /**
     * Number of items asked for per remote page; a response with fewer items than this marks the
     * end of paging.
     */
    public final int pageSize = 20;
    /**
     * Shared by both MyWriteActivity launches, so onActivityResult can tell their results apart
     * from any other.
     */
    public final int requestCode = 101;

    public SwipeMenuListView listView;
    public LoadMoreFooter loadingFooter;

    public UINavigationView navigationView;
    public UINavigationView.IconItem addMenuItem;
    public BroadcastReceiver themeReceiver;
    public boolean isNeedToRefreshTheme;

    public int loadedCount = 0;    // 从网络加载的数据条数

    public DraftManager draftManager;
    public DraftAdapter adapter;
    public ArrayList<MyDraftDataModel> dataList;
    /**
     * Read from the "type" extra and left at 0 if the extra is absent. 0 selects the draft title,
     * 1 leaves the locally synced drafts out of the list, and -1 also stores the server's article
     * count on the user.
     */
    public int listType;
    /**
     * Static, so any caller can ask for a reload before this screen resumes; onResume acts on it
     * once and clears it.
     */
    public static boolean needToReloadDraftData;

    /**
     * Adapter index of the item last long-pressed, or -1 for none; kept in a field because the
     * delete confirmation reads it later.
     */
    public int selectedPosition = -1;

    /**
     * Filled by loadLocalDrafts; onScroll subtracts its size from dataList when working out the
     * next remote offset.
     */
    public ArrayList<MyDraftDataModel> syncedDrafts;
    public ArrayList<MyDraftDataModel> unsyncedDrafts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any reload request left from an earlier instance, because initData below loads
        // fresh data anyway.
        needToReloadDraftData = false;
        // initView must run before initData, since loadRemoteDrafts sets the status of the footer
        // that initView creates.
        initView();
        registerThemeBroadcast();
        initData();

        // The adapter is bound only after initData, so onLoadSuccess relies on it being set by the
        // time a response arrives.
        bindAdapter();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in registerThemeBroadcast so the broadcast manager stops
        // referring to this activity.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Builds a new adapter around the current dataList; without a list nothing is bound, and
     * without a list view the adapter is created but neither attached nor given a swipe menu.
     */
    private void bindAdapter() {
        if (dataList != null) {
            adapter = new DraftAdapter(this, R.id.mydraft_pull_refresh_list, dataList, listType, false);
            if (listView != null) {
                listView.setAdapter(adapter);
                setupSwipeMenu();
            }
        }
    }

    /**
     * Each row gets a single swipe menu item, a delete button 90dp wide; its position 0 is the
     * index that onMenuItemClick handles.
     */
    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int index) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(CommonUtils.dpToPx(90.0F));
                deleteItem.setTitle(R.string.delete);
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(this);

        listView.setOnSwipeListener(this);
    }

    /**
     * Also used by reloadDrafts, so it replaces dataList with a new list rather than clearing the
     * old one. With a network, the list holds synced drafts and then remote pages; without one, it
     * holds synced plus unsynced local drafts.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                listType = intent.getIntExtra("type", 0);
            }
        }

        if (navigationView != null) {
            if (listType == 0) {
                navigationView.setTitle(R.string.mydraft_status_draft);
            } else {
                navigationView.setTitle(R.string.navigation_myarticle);
            }
        }

        draftManager = new DraftManager(this);
        // A new list is made on every call; bindAdapter then has to build a new adapter, because
        // the old one was created around the previous list.
        dataList = new ArrayList();
        // 本地草稿数据
        loadLocalDrafts();
        if (listType != 1) {
            dataList.addAll(syncedDrafts);
        }

        // 远程草稿数据
        if (enabledNetwork() || enabledWifi()) {
            // 网络中加载，然后和未同步的本地草稿合并
            loadRemoteDrafts(0);
        } else {
            // 只加载本地的全部（同步和未同步）
            dataList.addAll(unsyncedDrafts);
        }
    }

    /**
     * syncedDrafts takes what getUnpublishedDrafts returns and unsyncedDrafts what
     * getPublishedDrafts returns; the log prints the two counts.
     */
    public final void loadLocalDrafts() {
        // 草稿数据
        syncedDrafts = draftManager.getUnpublishedDrafts();
        unsyncedDrafts = draftManager.getPublishedDrafts();
        AppLog.error("MyDraft", String.format("已同步...%d,未同步...%d", unsyncedDrafts.size(), syncedDrafts.size()));
    }

    /**
     * Rebuilds the list from scratch and binds a new adapter. Used after the editor returns a
     * result and on resume when needToReloadDraftData is set.
     */
    public final void reloadDrafts() {
        initData();

        bindAdapter();

    }

    /**
     * position is the server-side offset: 0 for the first page, then a count worked out in
     * onScroll. Setting the footer to Loading first means onScroll, which only pages while the
     * footer is Wait, cannot start a second request before this one ends.
     */
    public final void loadRemoteDrafts(int position) {
        loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ArticleApi2.getArticles(listType, position, pageSize, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String content) {
                onLoadFailed(e, content);
            }

            @Override
            public void onResponse(Result<String> result) {
                onLoadSuccess(result);
            }
        });
    }

    /**
     * Putting the footer back to Wait lets the next scroll to the bottom retry the same offset.
     */
    public void onLoadFailed(HttpException e, String content) {
        loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
    }

    /**
     * Whatever the response holds, the footer status, loadedCount, the merge and the adapter
     * refresh always run after the try block. A failed or unreadable response therefore merges an
     * empty list.
     */
    public void onLoadSuccess(Result<String> result) {
        AppLog.infoStack("文章列表返回成功:" + result.data);
        ArrayList<MyDraftDataModel> loadList = new ArrayList();

        try {
            JSONObject responseJson = JSON.parseObject(result.data);

            if (responseJson != null && responseJson.containsKey("success")
                    && responseJson.getBooleanValue("success")) {

                // The count is clamped to zero and stored on the user record only when listType is
                // -1.
                if (responseJson.containsKey("publishNum")) {
                    int articleCount = responseJson.getInteger("publishNum");
                    if (articleCount < 0) {
                        articleCount = 0;
                    }

                    if (listType == -1) {
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.articlecount = articleCount;

                        userInfo.saveToDB();
                    }
                }
                if (responseJson.containsKey("myArticles")) {

                    JSONArray inforArray = responseJson.getJSONArray("myArticles");
                    if (inforArray != null) {
                        for (int i = 0; i < inforArray.size(); i++) {
                            JSONObject jsonObj = inforArray.getJSONObject(i);
                            // Each array element becomes one model; the list is merged only after
                            // parsing ends, so if an exception interrupts the loop, the items
                            // parsed before it are still merged.
                            MyDraftDataModel listItemAuthor = new MyDraftDataModel(jsonObj);
                            loadList.add(listItemAuthor);
                        }
                    }
                }

            } else {
                // Runs when success is missing or false. A null parse result, or a response with
                // no error object, throws here and ends up in the catch below. Error code 5003
                // shows the application's logout alert; any other code shows a network timeout
                // dialog.
                if (responseJson.getJSONObject("error").getInteger("code") == 5003) {
                    TankeApplication.instance().logoutAlert(this);
                } else {
                    DialogUtil.showDialog(this,
                            R.string.tip,
                            R.string.network_timeout,
                            R.string.confirm,
                            null,
                            null,
                            null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, result);
        }

        // A full page means more may exist, so Wait allows paging again; a short page sets Logo
        // and stops it. For example, 20 items leave paging open, while 7 end it.
        LoadMoreFooter.FooterStatus status = loadList.size() >= pageSize ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo;
        loadingFooter.setStatus(status);
        loadedCount += loadList.size();

        mergeDrafts(loadList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-load and pull-to-refresh are turned off, so further pages come only from the footer
     * logic in onScroll.
     */
    public void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.bgWhite, false, false);
        setContentView(R.layout.activity_mydraft);
        navigationView = (UINavigationView) find(R.id.nv_mydraft);
        listView = (SwipeMenuListView) find(R.id.mydraft_pull_refresh_list);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        // The footer is added before any adapter is set, and onItemClick and onSwipeStart subtract
        // one from the row position to get the data index.
        loadingFooter = new LoadMoreFooter(this, getString(R.string.webaddress));
        listView.addFooterView(loadingFooter);

        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemLongClickListener(this);
        initNavigation();

        refreshTheme();
    }
    private void initNavigation() {
        // The plus icon opens MyWriteActivity for a new article and waits for its result with
        // requestCode.
        addMenuItem = new UINavigationView.IconItem(ThemeManager.iconPlusClassifyId) {
            @Override
            public void onItemClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyDraftActivity.this, MyWriteActivity.class);
                intent.putExtra("whereFrom", 1);
                startActivityForResult(intent, requestCode);
            }
        };
        UINavigationView.ActionList actions = new UINavigationView.ActionList();
        actions.add(addMenuItem);

        if (navigationView != null) {
            navigationView.setLeftVisible(true);
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            navigationView.setActions(actions);
        }
    }

    /**
     * Reloads only for an OK result from this screen's own editor launches that carries a
     * "justCreate" or "publishSuccess" extra; any other result leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == this.requestCode) {
            if (data != null && (data.hasExtra("justCreate") || data.hasExtra("publishSuccess"))) {
                reloadDrafts();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表位置偏移一行，需要 -1
        int realPosition = position - 1;
        // Taps outside the data range do nothing, such as row 0, which gives -1.
        if (realPosition >= 0 && dataList.size() > realPosition) {
            MyDraftDataModel clickedItem = dataList.get(realPosition);
            DraftStatus tempDraftStatus = clickedItem.getMyDraftStatus();
            // Draft, waiting-for-review and stopped items open for editing; published items open
            // for reading. Items with any other status ignore taps.
            if (tempDraftStatus == DraftStatus.Draft || tempDraftStatus == DraftStatus.WaitForReview
                    || tempDraftStatus == DraftStatus.Stop) {
                // articleType 0 items that match a synced draft by addTime open from local content
                // with no request. Otherwise their dialog data is fetched first and saved with
                // AppPrefs before opening.
                if (clickedItem.articleType == 0) {
                    for (MyDraftDataModel tempSyncItem : syncedDrafts) {
                        if (tempSyncItem != null && tempSyncItem.addTime == clickedItem.addTime) {
                            Map<String, Object> listStoreData = new HashMap<>();

                            listStoreData.put("articleContent", clickedItem.articleContent);
                            listStoreData.put("title", clickedItem.title);
                            listStoreData.put("addTime", clickedItem.addTime);
                            CommonUtils.openDraft(MyDraftActivity.this, clickedItem.articleid, 0, listStoreData);
                            // Returns after the first match, so a tap never opens the draft twice.
                            return;
                        }
                    }

                    // If this request fails, the onError handler below is empty, so the tap has no
                    // visible effect.
                    ArticleApi2.getArticleDialogs(clickedItem.articleid, clickedItem.cv,
                            new ResponseCallback() {
                                @Override
                                public void onError(HttpException e, String content) {
                                }

                                @Override
                                public void onResponse(Result result) {
                                    AppPrefs.setDialog(result.data.toString());

                                    Map<String, Object> listStoreData = new HashMap<String, Object>();
                                    listStoreData.put("", clickedItem.cv);
                                    listStoreData.put("", clickedItem.v);

                                    // The status is read again when the response arrives, and
                                    // "isPublish" is added only for items waiting for review.
                                    if (clickedItem.getMyDraftStatus() == DraftStatus.WaitForReview) {
                                        listStoreData.put("isPublish", true);
                                    }
                                    CommonUtils.openDraft(MyDraftActivity.this, clickedItem.articleid, 0, listStoreData);

                                }
                            });
                } else {
                    // Non-zero articleType drafts go to MyWriteActivity through openEditor, whose
                    // result triggers the reload check in onActivityResult.
                    openEditor(clickedItem);
                }
            } else if (tempDraftStatus == DraftStatus.Published) {
                if (clickedItem.articleType == 0) {
                    CommonUtils.loadAndOpenArticle(MyDraftActivity.this, clickedItem.articleid, 0, new HashMap<>());
                } else {
                    // Published items that are not articleType 0 open DetailActivity directly with
                    // articleType 1.
                    Intent intent = new Intent();
                    intent.setClass(MyDraftActivity.this, DetailActivity.class);
                    intent.putExtra("articleId", clickedItem.articleid);
                    intent.putExtra("articleType", 1);
                    intent.putExtra("appSceneType", 237);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored in a field because onConfirm runs later, after the dialog is confirmed, and reads
        // this index then.
        selectedPosition = position - 1;
        if (selectedPosition >= 0 && selectedPosition <dataList.size() ) {
            MyDraftDataModel clickedItem = dataList.get(selectedPosition);
            // Published items with a non-zero rcmdFlag and items waiting for review only show a
            // notice; every other item asks for confirmation before deletion. onSwipeStart applies
            // the same rule to swiping.
            if (clickedItem.getMyDraftStatus() == DraftStatus.Published && clickedItem.rcmdFlag != 0) {
                DialogUtil.showDialog(this,
                        R.string.tip,
                        R.string.post_write_article,
                        R.string.confirm,
                        null,
                        null,
                        null);
            } else if (clickedItem.getMyDraftStatus() == DraftStatus.WaitForReview) {
                DialogUtil.showDialog(this,
                        R.string.tip,
                        R.string.post_write_article,
                        R.string.confirm,
                        null,
                        null,
                        null);
            } else {
                //删除
                DialogUtil.showDialog(this,// Context
                        R.string.tip, // 标题
                        R.string.cannel_write,
                        R.string.confirm, new DialogUtil.DialogAction() { // 确认
                            @Override
                            public void onConfirm() {
                                // Removes the row from the list and asks DraftManager to delete it
                                // by article id and addTime; loadedCount goes down by one to
                                // match.
                                MyDraftDataModel itemValue = dataList.get(selectedPosition);
                                dataList.remove(selectedPosition);
                                draftManager.deleteRemoteDraft(itemValue.articleid, itemValue.addTime);
                                loadedCount--;
                                adapter.notifyDataSetChanged();
                            }
                        }, new int[]{}, null);
            }
        }
        // Returning true marks the long press as handled, so Android does not also send a click
        // for it.
        return true;
    }

    /**
     * 滑动停止或加速时调用
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * Pages when the last visible row reaches the end and the footer is in Wait. The offset leaves
     * out the synced local drafts: with 25 rows of which 5 are synced, the next request asks from
     * 20.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount && 
                dataList != null && loadingFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            if (syncedDrafts != null)
                loadRemoteDrafts(dataList.size() - syncedDrafts.size());
        }
    }

    /**
     * Index 0 is the only menu item created in setupSwipeMenu, the delete button. This path uses
     * position without the header offset used in onItemClick.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (dataList != null && dataList.size() > position) {
            MyDraftDataModel deletedModel = dataList.get(position);

            switch (index) {
                case 0:// 删除(第一个)
                    dataList.remove(position);
                    draftManager.deleteRemoteDraft(deletedModel.articleid, deletedModel.addTime);
                    loadedCount--;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

        return false;
    }

    /**
     * Returning false blocks the swipe menu for the same items that long-press refuses to delete.
     */
    @Override
    public boolean onSwipeStart(int position) {
        int realPosition = position - 1;
        if (dataList != null && dataList.size() > realPosition && realPosition >= 0) {
            MyDraftDataModel swipedItem = dataList.get(realPosition);
            if (swipedItem.getMyDraftStatus() == DraftStatus.Published && swipedItem.rcmdFlag != 0
                    || swipedItem.getMyDraftStatus() == DraftStatus.WaitForReview) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSwipeEnd(int position) {

    }

    /**
     * The receiver only sets a flag; the theme is applied in onResume, when the activity is back
     * in front.
     */
    public void registerThemeBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        themeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver == null || context == null) {
                    return;
                }
                isNeedToRefreshTheme = true;
            }

        };
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, filter);
    }

    /**
     * Reapplies theme colours to the status bar, the plus icon, the footer, the list background
     * and its 8dp dividers, then asks the adapter to restyle its existing row holders.
     */
    private void refreshTheme() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this,ThemeManager.bgWhite,false,false);
        if (navigationView != null) {
            View v = navigationView.getActionView();
            if (v instanceof ImageView) {
                ((ImageView) v).setImageResource(ThemeManager.iconPlusClassifyId);
            }
        }
        if (loadingFooter != null) {
            loadingFooter.applyTheme();
        }
        if (listView != null) {
            listView.setBackgroundColor(ThemeManager.underBgGray);
            listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
            listView.setDividerHeight(CommonUtils.dpToPx(8.0F));
        }
        if (adapter != null) {
            adapter.refreshHolders();
        }
    }

    /**
     * Static accessors give other classes access to this activity's fields through an explicit
     * instance.
     */
    public static BroadcastReceiver getThemeReceiver(MyDraftActivity activity) {
        return activity.themeReceiver;
    }

    public static int getSelectedPosition(MyDraftActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * The reload happens before the theme refresh, so the refresh's refreshHolders call works on
     * the adapter that reloadDrafts has just created.
     */
    @Override
    public void onResume() {
        if (needToReloadDraftData) {
            reloadDrafts();
        }
        needToReloadDraftData = false;
        if (isNeedToRefreshTheme) {
            refreshTheme();
        }
        super.onResume();
    }

    public static void setNeedToReloadDraftData(boolean isReload) {
        needToReloadDraftData = isReload;
    }

    public static ArrayList getDataList(MyDraftActivity activity) {
        return activity.dataList;
    }

    public static DraftManager getDraftManager(MyDraftActivity activity) {
        return activity.draftManager;
    }

    /**
     * Post-decrement returns the old value: if loadedCount is 5, the call returns 5 and leaves 4.
     */
    public static int decrementLoadedCount(MyDraftActivity activity) {
        return activity.loadedCount--;
    }

    public static DraftAdapter getAdapter(MyDraftActivity activity) {
        return activity.adapter;
    }

    /**
     * Gathers every loaded item whose non-null title equals a synced draft's title, then removes
     * them from loadList. An item matching two synced titles is gathered twice, so remove is
     * called on it twice.
     */
    public void removeRepetitionData(ArrayList<MyDraftDataModel> loadList) {
        if (syncedDrafts != null && loadList != null) {
            List<MyDraftDataModel> tempList = new ArrayList<>();

            for (MyDraftDataModel tempSyncModel : syncedDrafts) {
                if (tempSyncModel != null) {
                    for (MyDraftDataModel tempLoadModel : loadList) {
                        if (tempLoadModel != null && tempLoadModel.title != null && tempLoadModel.title.equals(tempSyncModel.title)) {
                            tempList.add(tempLoadModel);
                        }
                    }
                }
            }

            for (MyDraftDataModel removeItem : tempList) {
                loadList.remove(removeItem);
            }
        }
    }

    /**
     * 本地草稿数据和远程数据合并
     */
    public final void mergeDrafts(ArrayList<MyDraftDataModel> unsynced) {
        // Remote items are appended first. After that, each remote item is paired with the first
        // unsynced local draft that has the same addTime, and the inner break stops the search
        // there.
        dataList.addAll(unsynced);
        if (unsyncedDrafts.size() > 0) {
            for (MyDraftDataModel localModel : unsynced) {
                for (MyDraftDataModel tempModel : unsyncedDrafts) {
                    if (localModel.addTime == tempModel.addTime) {
                        // Removes by object identity, and i-- checks the shifted index again so
                        // back-to-back copies are all removed.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i) == tempModel) {
                                dataList.remove(i);
                                i--;
                            }
                        }
                        // The remote copy wins if it is published or has a later lastUpdateTime:
                        // the local record is deleted by addTime. For example, a remote item with
                        // addTime 1000 and Published status deletes the local draft with addTime
                        // 1000.
                        if (localModel.getMyDraftStatus() == DraftStatus.Published || localModel.lastUpdateTime > tempModel.lastUpdateTime) {
                            draftManager.deleteDraftByAddTime(tempModel.addTime);
                        } else if (!localModel.getMyDraftStatus().equals(tempModel.getMyDraftStatus()) && localModel.getMyDraftStatus() != DraftStatus.None) {
                            MyDraftDataModel updateModel = new MyDraftDataModel();
                            updateModel.status = localModel.status;
                            updateModel.addTime = tempModel.addTime;
                            updateModel.articleid = localModel.articleid;
                            updateModel.articleType = localModel.articleType;
                            updateModel.v = localModel.v;
                            updateModel.cv = localModel.cv;
                            updateModel.isVip = localModel.isVip;
                            updateModel.endTime = localModel.endTime;
                            updateModel.subId = localModel.subId;
                            updateModel.subName = localModel.subName;
                            updateModel.tags = localModel.tags;
                            updateModel.categoryName = localModel.categoryName;
                            updateModel.categoryId = localModel.categoryId;
                            updateModel.activityName = localModel.activityName;
                            updateModel.activityWaId = localModel.activityWaId;
                            updateModel.activityTagId = localModel.activityTagId;
                            updateModel.coverInfo = localModel.coverInfo;
                            draftManager.updateDraft(updateModel);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opens MyWriteActivity for an existing draft, identified by addTime and articleid, using the
     * same requestCode so onActivityResult can reload after a save or publish.
     */
    public final void openEditor(MyDraftDataModel model) {
        Intent intent = new Intent();
        intent.setClass(this, MyWriteActivity.class);
        intent.putExtra("addTime", model.addTime);
        intent.putExtra("articleid", model.articleid);
        intent.putExtra("", model.v);
        intent.putExtra("", model.cv);
        intent.putExtra("whereFrom", 1);
        startActivityForResult(intent, requestCode);
    }
}
