/*
 * Shows the downloaded articles for the signed-in user, or for user id -1 when nobody is signed
 * in, with a bar and a line of text comparing the storage used by downloads against free space.
 * The user can open an article, or enter an edit mode to check entries and delete them. onCreate
 * builds the views, wires the click handlers, and registers two callbacks with the shared media
 * player helper. It then loads the list and starts a background size computation, whose result is
 * posted back to the UI thread. downloadList is the list shown and edited, while availableList
 * holds its state-1 entries, which the playback callbacks search by key to update progress.
 * Returning from an opened article first removes any article ids the application queued as
 * cancelled or deleted, then reloads the list.
 */
package com.valdazo.tanke.ui.mypage.download;

import app.util.ViewUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bs.PathConfig;

import bv.DownloadManager;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.AppLog;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DownloadArticle;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.MediaPlayerHelper;
import com.valdazo.tanke.widget.BounceListView;
import com.valdazo.tanke.widget.UINavigationView;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dp.CacheItem;
import dp.MediaPathConfig;

import dq.MediaCacheManager;

import ds.MediaCacheListener;
import ds.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends the swipe-back activity, so it runs as its own screen. The navigation back arrow and the
 * back key call finish on it directly.
 */
public class DownloadFragment extends SwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {

    private static final String TAG = "DownLoadActivity";
    private RelativeLayout rootLayout;
    private RelativeLayout rootLayout2;
    private BounceListView listView;
    private DownloadAdapter adapter;
    private UINavigationView navigationView;
    private LoadMoreFooter footerView;
    private TextView editorView;
    private TextView selectView;
    private TextView deleteView;
    /**
     * True while rows can be checked; item clicks and the back key both branch on it.
     * enterEditMode, toggleItem, selectAll, deselectAll and clearSelection set it, and only
     * exitEditMode clears it.
     */
    private boolean editMode = false;
    private RelativeLayout helpTipLayout;
    private TextView helpTitleView;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * The full list from DownloadManager for userId; positions in the list view map to indexes
     * here.
     */
    private List<DownloadArticle> downloadList;
    /**
     * Subset of downloadList with state 1, rebuilt by filterDownloads and searched only by
     * findDownloadByKey.
     */
    private List<DownloadArticle> availableList;
    private int userId;
    /**
     * Id of the article most recently opened from the list, or 0. onResume treats a positive value
     * as the signal to apply queued removals, then resets it to 0.
     */
    private int pendingArticleId = 0;
    /**
     * Starts true so the first loadDownloadList queries the manager. It is reset inside that call
     * and set true again only when a row opens the detail screen, so other resumes skip the
     * requery.
     */
    private boolean needReload = true;
    private RelativeLayout mediaCacheLayout;
    private DownloadListener downloadListener;
    private MediaCacheListener mediaListener;
    /**
     * Key of the last playback callback, paired with currentArticle, so repeated callbacks for the
     * same key skip the search.
     */
    private String currentMediaName;
    private DownloadArticle currentArticle;
    private ProgressBar progressBar;
    private TextView cacheInfoView;
    private View dividerView;
    /**
     * useMemory, emptyMemory and memoryText are written by the size thread and read by the
     * runnable it posts to the UI thread.
     */
    long useMemory = 0L;
    long emptyMemory = 0L;
    String memoryText = "";
    /**
     * Copy of downloadList taken on the UI thread before the size thread starts. The worker
     * iterates this copy, not the live list that deletions edit.
     */
    private volatile List<DownloadArticle> sizeSnapshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be found before listeners attach to them, and loadData needs
        // listView to set the adapter.
        initViews();
        initListeners();
        loadData();
    }

    private void initViews() {
        ThemeManager.initTheme(this);
        setContentView(R.layout.download_act_layout);
        rootLayout = (RelativeLayout) findView(R.id.download_layout_rootview);
        navigationView = (UINavigationView) findView(R.id.download_navigation);
        rootLayout2 = (RelativeLayout) findView(R.id.download_layout_rootview2);
        listView = (BounceListView) findView(R.id.download_listview);
        editorView = (TextView) findView(R.id.download_textview_editor);
        selectView = (TextView) findView(R.id.download_textview_select);
        deleteView = (TextView) findView(R.id.download_delete_textview);
        helpTipLayout = (RelativeLayout) findView(R.id.rl_download_help_tip);
        mediaCacheLayout = (RelativeLayout) findView(R.id.rl_media_cache_layout);
        helpTitleView = (TextView) findView(R.id.tv_download_help_title);
        progressBar = (ProgressBar) findView(R.id.pb_mediaCache);
        cacheInfoView = (TextView) findView(R.id.tv_mediaCache_info);
        dividerView = findView(R.id.v_mediacache_divid_line);

        // Slide animations attached to the delete bar when it appears and disappears during edit
        // mode.
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.readrecord_out);
    }

    private void initListeners() {
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationView.setTitle(R.string.mine_settings_download);
        navigationView.setTitleColor(ThemeManager.titleColor);

        // The footer is pinned in its Logo status, and its load-more callback does nothing. It is
        // added before the adapter is set in loadDownloadList.
        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        footerView.setHideTopLine(true);
        // The footer occupies the position after the last article, so the click handlers check i
        // against downloadList.size() before indexing.
        listView.addFooterView(footerView);

        listView.setOnScrollListener(this);
        editorView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnItemLongClickListener(new ItemLongClickListener());
        helpTipLayout.setOnClickListener(this);

        // Must run before the two add calls below; otherwise null listeners would be registered
        // with the helper.
        initCallbacks();
        MediaPlayerHelper.getInstance().addDownloadListener(downloadListener);
        MediaPlayerHelper.getInstance().addMediaListener(mediaListener);
        cacheInfoView.setOnClickListener(this);
    }

    private void initCallbacks() {
        // Each listener is created once and kept in its field, so the same object can be removed
        // in onDestroy.
        if (downloadListener == null) {
            downloadListener = new DownloadListener() {
                @Override
                public void onDownloadProgress(String key, int progress) {
                    if (key != null) {
                        // The search runs only when the key changes. For example, five progress
                        // callbacks for one key search availableList once and reuse currentArticle
                        // four times.
                        if (!key.equals(currentMediaName)) {
                            currentMediaName = key;
                            currentArticle = findDownloadByKey(currentMediaName);
                        }
                        if (currentArticle != null) {
                            // The progress is stored on the entry shared with downloadList, so the
                            // adapter's refresh redraws the row with the new value.
                            currentArticle.setProgress(progress);
                            if (adapter != null) {
                                adapter.refresh();
                            }
                        }
                    }
                }

                @Override
                public void onDownloadComplete(String key) {
                    if (key != null) {
                        if (!key.equals(currentMediaName)) {
                            currentMediaName = key;
                            currentArticle = findDownloadByKey(currentMediaName);
                        }
                        if (currentArticle != null) {
                            // Completion forces the entry to 100 whatever the last reported
                            // progress was.
                            currentArticle.setProgress(100);
                            if (adapter != null) {
                                adapter.refresh();
                            }
                        }
                    }
                }

                @Override
                public void onDownloadUpdate(String key, boolean downloading) {
                    if (key != null) {
                        if (!key.equals(currentMediaName)) {
                            currentMediaName = key;
                            currentArticle = findDownloadByKey(currentMediaName);
                        }
                        if (currentArticle != null) {
                            if (adapter != null) {
                                adapter.refresh();
                            }
                        }
                    }
                }

                @Override
                public void onDownloadIdle() {

                }
            };
        }

        if (mediaListener == null) {
            mediaListener = new MediaCacheListener() {

                @Override
                public void onMediaChanged(int mediaIndex) {
                    if (adapter != null) {
                        adapter.refresh();
                    }
                }

                @Override
                public void onMediaProgress(int progress, int max) {

                }

                @Override
                public void onMediaFinished(int mediaIndex) {

                }
            };
        }
    }

    /**
     * Linear search by key, so only state-1 entries can match. Returns null for a null key, before
     * the first load, or when nothing matches.
     */
    private DownloadArticle findDownloadByKey(String key) {
        if (key != null && availableList != null) {
            for (DownloadArticle article : availableList) {
                if (article != null && key.equals(article.getKey())) {
                    return article;
                }
            }
        }
        return null;
    }

    /**
     * The list must be loaded before the size refresh, because refreshCacheSize copies
     * downloadList for computeArticleCacheSize.
     */
    private void loadData() {
        loadDownloadList();
        refreshCacheSize();
    }

    /**
     * Does nothing unless needReload is set; each run clears the flag first, so one reload happens
     * per request.
     */
    private void loadDownloadList() {
        if (needReload) {
            needReload = false;
            // -1 stands for the signed-out case and is also reused by deleteCheckedItems when it
            // reloads.
            userId = -1;
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                userId = userInfo.userId;
            }
            downloadList = DownloadManager.getInstance().getDownloadArticles(userId, false);
            // Runs before the adapter receives the list, so the entries it rewrites already carry
            // cache metadata when first drawn.
            filterDownloads();
            updateEmptyView();
            // The first call creates and attaches the adapter; later reloads hand the new list to
            // the same adapter and notify it.
            if (adapter == null) {
                adapter = new DownloadAdapter(this);
                adapter.setData(downloadList);
                listView.setAdapter(adapter);
            } else {
                adapter.setData(downloadList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void filterDownloads() {
        if (availableList == null) {
            availableList = new ArrayList<DownloadArticle>();
        }
        availableList.clear();
        if (downloadList != null) {
            for (DownloadArticle download : downloadList) {
                // availableList is created once and rebuilt on each reload. Entries are shared with
                // downloadList, so progress set through one shows in the adapter.
                if (download != null && download.getState() == 1) {
                    // When the media cache holds an item for this article id, its title, total,
                    // file name and id overwrite the entry's. For example, an entry with id 42 and
                    // a cached item 42 takes that item's title, with the item's total as progress.
                    int id = download.getArticleId();
                    CacheItem item = MediaCacheManager.getInstance().getCacheItem(id);
                    if (item != null) {
                        download.setTitle(item.getTitle());
                        download.setProgress(item.getTotal());
                        download.setMediaFileName(item.getFileName());
                        download.setArticleId(item.getId());
                    }
                    availableList.add(download);
                }
            }
        }
    }

    private void updateEmptyView() {
        if (helpTipLayout != null) {
            // Only a loaded list of size 0 shows the help tip and hides the cache bar and edit
            // button. A null list falls to the else branch and shows the bar.
            if (downloadList != null && downloadList.size() < 1) {
                helpTipLayout.setVisibility(View.VISIBLE);
                mediaCacheLayout.setVisibility(View.GONE);
                helpTitleView.setText(R.string.downLoad_help_tip);
                editorView.setVisibility(View.GONE);
            } else {
                mediaCacheLayout.setVisibility(View.VISIBLE);
                helpTipLayout.setVisibility(View.GONE);
                editorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Recolours every themed view from ThemeManager's current values. It runs on each onResume, so
     * a theme changed on another screen shows on return.
     */
    private void applyTheme() {
        ViewUtils.setStatusBarColor(this, ThemeManager.backgroundColor, false, false);
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (rootLayout2 != null) {
            rootLayout2.setBackgroundColor(ThemeManager.contentBackgroundColor);
        }
        if (helpTipLayout != null) {
            helpTipLayout.setBackgroundColor(ThemeManager.contentBackgroundColor);
        }
        if (helpTitleView != null) {
            helpTitleView.setTextColor(ThemeManager.tipTextColor);
        }
        if (editorView != null) {
            editorView.setTextColor(ThemeManager.titleColor);
        }
        if (selectView != null) {
            selectView.setTextColor(ThemeManager.titleColor);
        }
        deleteView.setBackgroundDrawable(ThemeManager.getDeleteButtonBackground());
        if (navigationView != null) {
            navigationView.setBackgroundColor(ThemeManager.backgroundColor);
            navigationView.setTitleColor(ThemeManager.titleColor);
            navigationView.setM_return_white_Res(ThemeManager.returnIconRes);
        }
        if (adapter != null) {
            adapter.applyTheme();
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(ThemeManager.dividerColor);
        }
        if (progressBar != null) {
            progressBar.setBackgroundColor(ThemeManager.progressBackgroundColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Positive only after a row opened the detail screen; other resumes skip the queued
        // removals.
        if (pendingArticleId > 0) {
            pendingArticleId = 0;
            // The id lists are held by the application object. removeItemsById clears each list
            // after processing it, so the same ids are not applied twice.
            if (TankeApplication.getInstance().getCancleArticlIdList().size() > 0 || TankeApplication.getInstance().getDeleteArticlIdList().size() > 0) {
                removeItemsById(TankeApplication.getInstance().getCancleArticlIdList());
                removeItemsById(TankeApplication.getInstance().getDeleteArticlIdList());
            }
        }
        // After a detail visit needReload is true, so this requeries the manager after the queued
        // removals.
        loadDownloadList();
        applyTheme();
    }

    /**
     * For each queued id, drops matching entries from downloadList, notifies the adapter, and asks
     * DownloadManager to remove the article. It then empties the queued list it was given. A null
     * or empty list does nothing.
     */
    private void removeItemsById(ArrayList<Integer> ids) {
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                int id = ids.get(i);
                for (int j = 0; j < downloadList.size(); j++) {
                    if (id == downloadList.get(j).getArticleId()) {
                        downloadList.remove(j);
                        adapter.notifyDataSetChanged();
                        DownloadManager.getInstance().removeArticle(id);
                    }
                }
            }
            ids.clear();
        }
    }

    /**
     * Empty bodies satisfy the footer and scroll listener interfaces; none of them changes state.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_textview_editor:
                // The edit button keeps its mode in its label text, so these comparisons depend on
                // the exact literals. Any label change must match the other branch, the delete
                // case and enterEditMode.
                if (editorView.getText().equals("编辑")) {
                    editorView.setText("完成");
                    // Entering edit mode hides the back arrow so the user cannot leave
                    // mid-selection. It shows the select-all and delete controls, and
                    // clearSelection starts with nothing checked.
                    navigationView.setLeftVisible(false);

                    selectView.setVisibility(View.VISIBLE);
                    selectView.setText("全选");

                    deleteView.setVisibility(View.VISIBLE);
                    deleteView.setAnimation(inAnimation);

                    adapter.setEditMode(true);
                    clearSelection();

                } else if (editorView.getText().equals("完成")) {
                    // Leaving edit mode reverses the controls; exitEditMode clears every check and
                    // the adapter's edit state.
                    editorView.setText("编辑");
                    navigationView.setLeftVisible(true);
                    selectView.setVisibility(View.GONE);

                    deleteView.setAnimation(outAnimation);
                    deleteView.setVisibility(View.GONE);
                    adapter.setEditMode(true);
                    exitEditMode();
                }

                break;
            case R.id.download_textview_select:
                adapter.setEditMode(false);
                // The select button toggles between two labels. The first checks every entry and
                // the second unchecks them all; edit mode stays on either way.
                if (selectView.getText().equals("全选")) {
                    selectView.setText("取消全选");
                    selectAll();
                } else if (selectView.getText().equals("取消全选")) {
                    selectView.setText("全选");
                    deselectAll();
                }
                break;
            case R.id.tv_mediaCache_info:
                onMediaCacheClick();
                break;
            case R.id.download_delete_textview:
                // Deletion runs only if at least one entry is checked. Either way the controls
                // reset and edit mode ends, as in the done branch of the edit button.
                boolean haveCheckedItem = false;
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).isChecked()) {
                        haveCheckedItem = true;
                        break;
                    }
                }
                if (haveCheckedItem) {
                    deleteCheckedItems();
                }

                editorView.setText("编辑");
                navigationView.setLeftVisible(true);

                selectView.setVisibility(View.GONE);

                deleteView.setAnimation(outAnimation);
                deleteView.setVisibility(View.GONE);
                exitEditMode();
                break;
            default:
                break;
        }
    }

    private void onMediaCacheClick() {

    }

    /**
     * Copies the list into sizeSnapshot on the UI thread, then on a new thread sums the article
     * cache size and the media file size and reads the free space of the media cache directory. An
     * exception in any step is printed and skipped, so used keeps whatever was summed before it,
     * and emptyMemory keeps its earlier value.
     */
    private void refreshCacheSize() {
        sizeSnapshot = downloadList != null ? new ArrayList<DownloadArticle>(downloadList) : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long used = 0;
                try {
                    used += computeArticleCacheSize();
                    used += computeMediaFileSize();
                    emptyMemory = FileUtils.getAvailableSpace(MediaPathConfig.cacheDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                useMemory = used;
                String usedMemoryStr = CommonUtils.formatFileSize(used);
                String emptyMemoryStr = CommonUtils.formatFileSize(emptyMemory);

                // The format resource takes two values: the formatted used size, then the
                // formatted free size.
                memoryText = String.format(CommonUtils.getString(R.string.media_cache_memory_count), usedMemoryStr, emptyMemoryStr);
                if (DownloadFragment.this != null) {
                    DownloadFragment.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bar changes only when both sizes are positive; otherwise it
                            // keeps its previous values while the text still updates.
                            if (progressBar != null && useMemory > 0 && emptyMemory > 0) {
                                long max = useMemory + emptyMemory;
                                AppLog.log("DownloadActivity", "max:" + max + "  useMemory:" + useMemory + " emptyMemory:" + emptyMemory);
                                // Integer MiB division. Example: 314,572,800 bytes used (300 MiB)
                                // and 734,003,200 free (700 MiB) give max 1000 and progress 300.
                                // Sizes under 1 MiB truncate to 0.
                                int progressMax = (int) (max / 1024 / 1024);
                                int progressCur = (int) (useMemory / 1024 / 1024);
                                progressBar.setMax(progressMax);
                                progressBar.setProgress(progressCur);
                            }
                            if (cacheInfoView != null) {
                                cacheInfoView.setText(memoryText);
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Each article in the snapshot counts a fixed 10 KiB. Its file names are collected, and the
     * files under PathConfig.mediaDir whose names appear in that list are added. Three articles
     * give 30,720 bytes plus those files; an IOException leaves just the fixed part.
     */
    private long computeArticleCacheSize() {
        long lengthSize = 0;
        List<DownloadArticle> articles = sizeSnapshot;
        if (articles != null && articles.size() > 0) {
            ArrayList<String> allFiles = new ArrayList<String>();
            for (DownloadArticle download : articles) {
                allFiles.addAll(download.getFileNames());
                lengthSize += 10 * 1024;
            }
            if( allFiles != null ){
                try {
                    lengthSize += FileUtils.getTotalSizeFiltered(new File(PathConfig.mediaDir),allFiles);//获取文章资源文件的总大小
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lengthSize;
    }

    private long computeMediaFileSize(){
        long mediaSize = 0;
        // Adds the length of each non-null cache item's file, found by joining
        // MediaPathConfig.cacheDir with the item's file name.
        ArrayList<CacheItem> itemList = MediaCacheManager.getInstance().getAllCacheItems();
        if( itemList != null ){
            for( CacheItem item : itemList ){
                if( item == null ){
                    continue;
                }
                if( item.getStatus() == 1 ){
                }
                String filePath = item.getFileName();
                mediaSize += FileUtils.getFileLength(MediaPathConfig.cacheDir + filePath);
            }
        }
        AppLog.log(TAG, "getDownLoadMediaSize size:"+mediaSize);
        return mediaSize;
    }

    /**
     * The long-press path into edit mode sets up the same controls as the edit button. Unlike that
     * path, it leaves the pressed row checked. Its caller has already checked position against the
     * list size.
     */
    private void enterEditMode(int position) {
        editorView.setText("完成");
        navigationView.setLeftVisible(false);
        selectView.setVisibility(View.VISIBLE);
        selectView.setText("全选");

        deleteView.setVisibility(View.VISIBLE);
        deleteView.setAnimation(inAnimation);

        downloadList.get(position).setChecked(true);
        adapter.notifyItemsChanged();
        editMode = true;
    }

    /**
     * Flips one entry's check. An out-of-range position, such as the footer row, changes nothing
     * and leaves editMode as it was.
     */
    private void toggleItem(int position) {
        if (downloadList.size() > position) {
            DownloadArticle downLoadArticle = downloadList.get(position);
            if (downLoadArticle.isChecked()) {
                downLoadArticle.setChecked(false);
            } else {
                downLoadArticle.setChecked(true);
            }
            adapter.notifyItemsChanged();
            editMode = true;
        }
    }

    /**
     * selectAll, deselectAll and clearSelection differ only in the check value written. Each
     * redraws through notifyItemsChanged and keeps editMode true.
     */
    private void selectAll() {
        for (DownloadArticle downLoadArticle : downloadList) {
            downLoadArticle.setChecked(true);
        }
        adapter.notifyItemsChanged();
        editMode = true;
    }

    private void deselectAll() {
        for (DownloadArticle downLoadArticle : downloadList) {
            downLoadArticle.setChecked(false);
        }
        adapter.notifyItemsChanged();
        editMode = true;
    }

    private void clearSelection() {
        for (DownloadArticle downLoadArticle : downloadList) {
            downLoadArticle.setChecked(false);
        }
        adapter.notifyItemsChanged();
        editMode = true;
    }

    /**
     * The only place editMode becomes false. It also clears every check, so a later edit session
     * starts empty.
     */
    private void exitEditMode() {
        for (DownloadArticle downLoadArticle : downloadList) {
            downLoadArticle.setChecked(false);
        }
        adapter.clearEditState();
        editMode = false;
    }

    private void deleteCheckedItems() {
        int deleteCount = 0;
        // Entries are removed through the iterator, so the list can shrink during the loop without
        // a concurrent modification error.
        Iterator<DownloadArticle> iterator = downloadList.iterator();
        while (iterator.hasNext()) {
            DownloadArticle downLoadArticle = iterator.next();
            if (downLoadArticle != null && downLoadArticle.isChecked()) {
                deleteCount++;
                iterator.remove();
                String mediaFilePath = downLoadArticle.getFilePath();
                String key = downLoadArticle.getKey();
                AppLog.log(TAG, "deleteCheckItem" + downLoadArticle.getTitle() + " mediaFileName:" + mediaFilePath);
                // An entry with a non-empty file path first stops playback when the player's
                // current key equals this entry's key. Only then is its cache item deleted by
                // path, so the file is not removed while it is playing.
                if (!CommonUtils.isEmpty(mediaFilePath)) {
                    if (MediaPlayerHelper.getInstance().getPlayingKey().equals(key)) {
                        MediaPlayerHelper.getInstance().stop();
                    }
                    MediaCacheManager.getInstance().deleteCacheItem(mediaFilePath);
                }
                // Every checked entry is removed from DownloadManager, whether or not it had a
                // media file.
                DownloadManager.getInstance().removeArticle(downLoadArticle.getArticleId());
            }
        }
        // Refills the same list object from the manager instead of assigning a new one, so the
        // list the adapter was given stays current.
        downloadList.clear();
        downloadList.addAll(DownloadManager.getInstance().getDownloadArticles(userId, false));

        adapter.notifyDataSetChanged();
        updateEmptyView();
        // The message is filled with the number removed; two checked entries give "2".
        SVProgressHUD.showInfoWithStatus(this,getResources().getString(R.string.delete_article_success, "" + deleteCount), SVProgressHUD.SVProgressHUDMaskType.Clear);
        // Takes a new snapshot of the refilled list, so the bar and text reflect the deletion.
        refreshCacheSize(); //刷新缓存
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key in edit mode goes through the edit button's handler, which leaves edit mode
        // when the label shows the done text. Returning false stops the activity from finishing on
        // that press.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            onClick(editorView);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A row click toggles the row's check in edit mode. Otherwise it opens the article's detail
     * screen.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (editMode) {
                adapter.setEditMode(false);
                toggleItem(i);
            } else {
                if (downloadList != null && downloadList.size() > i) {
                    DownloadArticle downLoadArticle = downloadList.get(i);

                    Intent toDetailIntent = new Intent(DownloadFragment.this, DetailActivity.class);
                    // Only articles with a positive id open. Recording the id and setting
                    // needReload makes onResume apply queued removals and requery the list when
                    // the user returns.
                    if (downLoadArticle.getArticleId() > 0) {
                        toDetailIntent.putExtra("articleId", downLoadArticle.getArticleId());
                        pendingArticleId = downLoadArticle.getArticleId();
                        CommonUtils.startActivity(toDetailIntent);
                        needReload = true;
                    }

                }
            }
        }
    }

    /**
     * Enters edit mode only from normal mode and only for a row inside the list. Returning true
     * consumes the press, so no click follows it.
     */
    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (!editMode && downloadList.size() > i) {
                adapter.setEditMode(true);
                enterEditMode(i);
            }
            return true;
        }
    }

    /**
     * Null-safe redraw, usable before the first load has created the adapter.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Removal uses the same listener objects that initListeners registered.
        super.onDestroy();
        // Both listeners are unregistered here so the shared player helper stops calling back
        // into this finished screen.
        MediaPlayerHelper.getInstance().removeDownloadListener(downloadListener);
        MediaPlayerHelper.getInstance().removeMediaListener(mediaListener);
    }
}
