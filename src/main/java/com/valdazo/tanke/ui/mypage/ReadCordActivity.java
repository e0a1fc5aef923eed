/*
 * Shows the stored reading history in a bouncing list and lets the user open entries, or enter an
 * edit mode to tick and delete them. Records are loaded from AccountManager into the records list
 * that the adapter renders. Each tick lives as a flag on its RankedItem, while editMode and
 * allSelected track the screen state. The edit button's visible text doubles as its toggle state,
 * so the edit click, the back key and a long press all steer through that text and the same flags.
 * After a visit to DetailActivity, onResume prunes records whose ids appear in the application's
 * getCancleArticlIdList or getDeleteArticlIdList, and a local theme broadcast repaints the views.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.BounceListView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.model2.EventTracker;
import app.model2.RankedItem;
import app.database.migration.AccountManager;
import app.report.LoadMoreFooter;
import app.listitem.ReadRecordAdapter;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.CommonUtils;
import util.ChannelState;
import app.util.ThemeManager;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own scroll, load-more and click listener; setupListeners wires it to the list, the
 * footer and the three edit-bar buttons.
 */
public class ReadCordActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener, View.OnClickListener {
    public UINavigationView navigationView;

    public RelativeLayout rootLayout;
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {

    }

    public RelativeLayout innerRootLayout;

    public LoadMoreFooter footerView;
    public BounceListView listView;

    public TextView editButton;

    public TextView selectAllButton;

    public TextView deleteButton;

    public ReadRecordAdapter adapter;
    /**
     * After initData this list is changed in place (clear, addAll, remove) rather than reassigned,
     * and each change is followed by notifyDataSetChanged on the adapter.
     */
    public List<RankedItem> records;
    /**
     * True while the selection bar is active; selectAll, deselectAll, clearSelection, toggleItem
     * and startEditingItem set it, and only exitEditMode clears it. Item taps and the back key
     * branch on it.
     */
    public boolean editMode = false;
    // 是否处于全选状态
    public boolean allSelected = false;
    /**
     * Both animations are loaded once in initView and reused each time the delete bar is shown or
     * hidden.
     */
    public Animation deleteInAnimation;
    public Animation deleteOutAnimation;
    // 从本页打开的最后一篇文章，返回时据此同步已删除的记录
    public int lastReadArticleId = 0;

    /**
     * Repaints the screen when the broadcast registered in registerThemeReceiver arrives, going
     * through the static applyTheme bridge to refreshTheme.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ReadCordActivity.getThemeReceiver(ReadCordActivity.this) != null && context != null) {
                ReadCordActivity.applyTheme(ReadCordActivity.this);
            }
        }
    };

    /**
     * Order matters: initView binds the views that setupListeners wires, initData needs listView,
     * and refreshTheme runs last so footerView and adapter already exist and get themed too.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupListeners();
        initData();
        registerThemeReceiver();
        refreshTheme();
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.readrecord_act_layout);
        rootLayout = (RelativeLayout) find(R.id.record_layout_rootview);
        navigationView = (UINavigationView) find(R.id.read_record_navigation);
        innerRootLayout = (RelativeLayout) find(R.id.record_layout_rootview2);
        listView = (BounceListView) find(R.id.read_record_listview);
        editButton = (TextView) find(R.id.record_textview_editor);
        selectAllButton = (TextView) find(R.id.record_textview_select);
        deleteButton = (TextView) find(R.id.read_record_delete_textview);

        deleteInAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_in);
        deleteOutAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_out);

        EventTracker.logEvent(this, "event_411");
        // Raised elevation makes the edit and select-all buttons draw above their siblings in the
        // layout.
        editButton.setElevation(110);
        selectAllButton.setElevation(110);
    }

    private void setupListeners() {
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(view -> finish());
        navigationView.setTitle(R.string.read_record);
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        footerView.setHideTopLine(true);
        // The footer is added here, before initData calls setAdapter, which older ListView
        // versions require for addFooterView.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ItemClickHandler());
        listView.setOnItemLongClickListener(new ItemLongClickHandler());
    }

    private void initData() {
        records = AccountManager.getInstance().getReadRecords();
        adapter = new ReadRecordAdapter(this);
        adapter.setRecords(records);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the back key leaves edit mode instead of closing the screen. It replays a
        // click on the edit button, whose text reads 完成 whenever editMode is true, and skips super
        // so the press is not handled as a close.
        if (keyCode != KeyEvent.KEYCODE_BACK || !editMode)
            return super.onKeyDown(keyCode, event);
        if (editButton != null) {
            onClick(editButton);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info("tag4", "lastReadArticleId " + lastReadArticleId);
        // A positive lastReadArticleId only comes from ItemClickHandler launching DetailActivity,
        // so pruning runs once per return from such a visit, and the id is reset first. Example:
        // open article 57, come back, and if either application id list is non-empty, matching
        // records are removed and those lists are cleared.
        if (lastReadArticleId > 0) {
            lastReadArticleId = 0;
            if (TankeApplication.getInstance().getCancleArticlIdList().size() > 0
                    || TankeApplication.getInstance().getDeleteArticlIdList().size() > 0) {
                removeCachedIds(TankeApplication.getInstance().getCancleArticlIdList());
                removeCachedIds(TankeApplication.getInstance().getDeleteArticlIdList());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button's current text is the toggle state: 编辑 enters edit mode with nothing
            // ticked, and 完成 leaves it and clears every tick.
            case R.id.record_textview_editor:
                if ("编辑".equals(editButton.getText())) {
                    editButton.setText("完成");
                    navigationView.setLeftVisible(false);
                    selectAllButton.setVisibility(View.VISIBLE);
                    selectAllButton.setText("全选");
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setAnimation(deleteInAnimation);

                    adapter.setAnimate(true);
                    clearSelection();
                } else if ("完成".equals(editButton.getText())) {
                    editButton.setText("编辑");
                    navigationView.setLeftVisible(true);
                    selectAllButton.setVisibility(View.GONE);
                    deleteButton.setAnimation(deleteOutAnimation);
                    deleteButton.setVisibility(View.GONE);
                    adapter.setAnimate(true);
                    exitEditMode();
                }
                break;
            case R.id.record_textview_select:
                // Selection changes turn adapter animation off, unlike the edit-mode switches,
                // which pass true.
                adapter.setAnimate(false);
                if ("全选".equals(selectAllButton.getText())) {
                    selectAllButton.setText("取消全选");
                    selectAll();
                } else if ("取消全选".equals(selectAllButton.getText())) {
                    selectAllButton.setText("全选");
                    deselectAll();
                }
                break;
            case R.id.read_record_delete_textview:
                // With an empty or null list the click does nothing and edit mode stays on.
                // Otherwise the selection is deleted and the bar is closed exactly as in the 完成
                // branch.
                if (records != null && records.size() > 0) {
                    boolean hasSel = false;
                    for (int i = 0; i < records.size(); i++) {
                        if (records.get(i).isSelected()) {
                            hasSel = true;
                            break;
                        }
                    }
                    // allSelected wipes every stored record at once instead of going item by item.
                    // Any single-row toggle resets it, so tapping 全选 and then unticking one row
                    // takes the per-item path.
                    if (allSelected) {//全选删除操作
                        AccountManager.getInstance().clearReadRecords();
                        records.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        // If nothing is ticked, nothing is deleted, but edit mode is still closed
                        // below.
                        if (hasSel) {
                            deleteSelected();
                        }
                    }
                    editButton.setText("编辑");
                    navigationView.setLeftVisible(true);
                    selectAllButton.setVisibility(View.GONE);
                    deleteButton.setAnimation(deleteOutAnimation);
                    deleteButton.setVisibility(View.GONE);
                    exitEditMode();
                }
                break;

        }
    }

    private void registerThemeReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // Registered with LocalBroadcastManager, so only in-process broadcasts with this action
        // reach the receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reads colours from ThemeManager's static fields at call time, so calling it again after a
     * theme broadcast repaints the same views; footer and adapter are themed only once they exist.
     */
    private void refreshTheme() {
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (innerRootLayout != null) {
            innerRootLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (editButton != null) {
            editButton.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (selectAllButton != null) {
            selectAllButton.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (deleteButton != null) {
            deleteButton.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
        if (adapter != null) {
            adapter.applyThemeToHolders();
        }
    }

    /**
     * Stored just before DetailActivity is launched; onResume treats a positive value as the
     * signal to prune. Returns the id it stored.
     */
    public static int setLastReadId(ReadCordActivity act, int articleId) {
        act.lastReadArticleId = articleId;
        return articleId;
    }

    public static List getRecords(ReadCordActivity activity) {
        return activity.records;
    }



    /**
     * Deletes ticked items from the list and from storage, then reloads the list from
     * AccountManager so the screen matches storage. dispLen counts ticked items: three ticked rows
     * produce the success toast formatted with "3".
     */
    private void deleteSelected() {
        int dispLen = 0;
        Iterator<RankedItem> itr = records.iterator();
        while (itr.hasNext()) {
            RankedItem next = itr.next();
            if (next.isSelected()) {
                ++dispLen;
                // Removing through the iterator keeps the loop valid while the list shrinks.
                itr.remove();
                // Entries with a positive getCount are deleted by that count and the rest by
                // getRank, the same split ItemClickHandler uses to choose articleType.
                if (next.getCount() > 0) {
                    AccountManager.getInstance().deleteRecordByCount(next.getCount());
                } else {
                    AccountManager.getInstance().deleteReadRecord(next.getRank());//删除阅读记录
                }
            }
        }

        records.clear();
        records.addAll(AccountManager.getInstance().getReadRecords());

        adapter.notifyDataSetChanged();
        ToastUtils.showToast(this, CommonUtils.getStringFormat(R.string.delete_article_success, dispLen + ""), ToastUtils.ToastType.Clear);
    }

    /**
     * Clears every tick before switching the adapter out of edit mode, so no selection carries
     * into the next edit session, then resets both flags.
     */
    private void exitEditMode() {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).isSelected()) {
                records.get(i).setSelected(false);
            }
        }
        adapter.exitEditMode();
        editMode = false;
        allSelected = false;
    }


    private void selectAll() {
        for (int i = 0; i < records.size(); i++) {
            records.get(i).setSelected(true);
        }
        adapter.enterEditMode();
        editMode = true;
        allSelected = true;
    }

    /**
     * Has the same effect as clearSelection and is reached through the 取消全选 branch.
     */
    private void deselectAll() {
        for (int i = 0; i < records.size(); i++) {
            records.get(i).setSelected(false);
        }
        adapter.enterEditMode();
        editMode = true;
        allSelected = false;
    }

    /**
     * Entry from a long press: it shows the edit bar like the 编辑 branch and ticks the pressed row
     * in one step. The bar is updated even for an out-of-range index, but the tick, adapter mode
     * and flags change only when index is inside records.
     */
    private void startEditingItem(int index) {
        editButton.setText("完成");
        navigationView.setLeftVisible(false);
        selectAllButton.setVisibility(View.VISIBLE);
        selectAllButton.setText("全选");
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setAnimation(deleteInAnimation);

        if (records != null && index < records.size()) {
            records.get(index).setSelected(true);
            adapter.enterEditMode();
            editMode = true;
            allSelected = false;
        }
    }

    private void clearSelection() {
        for (int i = 0; i < records.size(); i++) {
            records.get(i).setSelected(false);
        }
        adapter.enterEditMode();
        editMode = true;
        allSelected = false;
    }

    /**
     * Matches each id against getRank and removes every matching record from the list and from
     * storage, so duplicate ranks are all removed. Example: ranks [5,7,5] with ids [5] removes
     * index 0, steps j back so the shifted 7 is checked, then removes the last 5, leaving [7]. The
     * id list is cleared only when both it and records were non-empty.
     */
    private void removeCachedIds(ArrayList<Integer> ids) {
        if (ids != null && ids.size() > 0 && records != null && records.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                int aid = ids.get(i);
                for (int j = 0; j < records.size(); j++) {
                    if (aid == records.get(j).getRank()) {
                        records.remove(j);
                        j--;
                        adapter.notifyDataSetChanged();
                        AccountManager.getInstance().deleteReadRecord(aid);
                    }
                }
            }
            ids.clear();
        }
        AppLog.info("tag4", "xArticlIdList size() down     2222  " + ids.size());
    }


    /**
     * Flips one row's tick; an index at or past the end of records is ignored. Every toggle clears
     * allSelected, so a later delete goes item by item.
     */
    private void toggleItem(int index) {
        if (records.size() > index) {
            if (records.get(index).isSelected()) {
                records.get(index).setSelected(false);
            } else {
                records.get(index).setSelected(true);
            }
            adapter.enterEditMode();
            editMode = true;
            allSelected = false;
        }
    }

    /**
     * The static accessors below give the inner handlers and the receiver access to instance state
     * and private methods.
     */
    public static boolean isEditMode(ReadCordActivity activity) {
        return activity.editMode;
    }

    public static void startEditingAt(ReadCordActivity activity, int pos) {
        activity.startEditingItem(pos);
    }

    public static ReadRecordAdapter getAdapter(ReadCordActivity act) {
        return act.adapter;
    }

    public static BroadcastReceiver getThemeReceiver(ReadCordActivity activity) {
        return activity.themeReceiver;
    }

    public static void toggleItemAt(ReadCordActivity activity, int pos) {
        activity.toggleItem(pos);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public static void applyTheme(ReadCordActivity activity) {
        activity.refreshTheme();
    }

    public class ItemClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In edit mode a tap only toggles the row. Otherwise getIndex 0 opens through
            // loadAndOpenArticle, getIndex 4 does nothing, and any other value launches
            // DetailActivity only when getRank is positive.
            if (ReadCordActivity.isEditMode(ReadCordActivity.this)) {
                ReadCordActivity.getAdapter(ReadCordActivity.this).setAnimate(false);
                ReadCordActivity.toggleItemAt(ReadCordActivity.this, position);
            } else if (ReadCordActivity.getRecords(ReadCordActivity.this) != null
                    && ReadCordActivity.getRecords(ReadCordActivity.this).size() > 0
                    && position < ReadCordActivity.getRecords(ReadCordActivity.this).size()) {
                final RankedItem item = (RankedItem) ReadCordActivity.getRecords(ReadCordActivity.this).get(position);
                if (item.getIndex() == 0) {
                    CommonUtils.loadAndOpenArticle(ReadCordActivity.this, item.getRank(), 0, new HashMap<>());
                } else if (item.getIndex() != 4) {
                    // This shared static is set before the rank check, so it changes even when no
                    // screen is launched.
                    ChannelState.channelId = -8;
                    int appSceneType;
                    Intent intent = new Intent(ReadCordActivity.this, DetailActivity.class);
                    if (item.getRank() > 0) {
                        // appSceneType is forwarded from this activity's own intent when present,
                        // with 224 as the fallback.
                        if (ReadCordActivity.this.getIntent().hasExtra("appSceneType")) {
                            appSceneType = ReadCordActivity.this.getIntent().getIntExtra("appSceneType", 224);
                        } else {
                            appSceneType = 224;
                        }
                        intent.putExtra("articleId", item.getRank());
                        intent.putExtra("articleType", item.getCount() > 0 ? 2 : 1);
                        intent.putExtra("appSceneType", appSceneType);
                        // Recorded so that onResume prunes deleted or cancelled entries when the
                        // user comes back.
                        ReadCordActivity.setLastReadId(ReadCordActivity.this, item.getRank());
                        CommonUtils.startActivitySafely(intent);
                    }
                }
            }
        }
    }

    public class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press outside edit mode enters it with the pressed row ticked. It returns
            // true in every case, so a long press never also fires the item click.
            if (!ReadCordActivity.isEditMode(ReadCordActivity.this) && ReadCordActivity.getRecords(ReadCordActivity.this) != null
                    && position < ReadCordActivity.getRecords(ReadCordActivity.this).size()) {
                ReadCordActivity.getAdapter(ReadCordActivity.this).setAnimate(true);
                ReadCordActivity.startEditingAt(ReadCordActivity.this, position);
            }
            return true;
        }
    }


}
