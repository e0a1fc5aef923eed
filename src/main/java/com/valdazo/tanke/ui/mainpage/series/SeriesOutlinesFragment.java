/*
 * Shows a book's series page as one list that switches between a paged chapter catalog and the
 * user's bookmarks, with a header that also controls a whole-series download. refresh() loads the
 * series page from the local cache or the network. Its success callback builds the header, reads
 * the stored download state and asks for the first catalog page; onScroll fetches later pages
 * while the footer is in Wait status. The field mode (0 catalog, 1 bookmarks) decides how sorting,
 * item clicks and scroll paging behave. downloadState is shared by the header, the catalog adapter
 * and the download callbacks, which post their updates to the main thread; chapter and bookmark
 * picks leave through outlinesListener.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import outline.OutlinesListener;

import app.config4.ActivityStack;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.report.LoadMoreFooter;
import app.series.download.SeriesDownloadControl;
import app.series.download.SeriesDownloadInfo;
import app.series.download.SeriesDownloadListener;
import app.user.TicketModel;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.PageActions;
import app.util.ThemeManager;

import bookmark.OutlineAdapter;
import bookmark.OutlineItem;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageAdapter;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageHeader;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;

import java.util.ArrayList;
import java.util.List;

import dialog.ActionSheet;
import dialog.AlertDialogBuilder;

import app.bookmark.BookmarkRequest;
import app.bookmark.ChapterBookmarks;

import toast.ToastUtils;

/**
 * Each implemented interface is one entry point into the flow: page loader results, header
 * actions, catalog item clicks, bookmark request results, tab clicks and list scrolling.
 */
public class SeriesOutlinesFragment extends FgmFather implements
        SeriesPageLoader.SeriesPageCallback,
        SeriesPageHeader.SeriesActionListener,
        SeriesPageAdapter.SeriesPageItemClickListener,
        BookmarkRequest.Callback,
        View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Set in createView to the hosting activity, or to the application context when there is none;
     * dialog code checks instanceof Activity before using it as a window context.
     */
    public Context mContext;
    /**
     * Despite its name, this object is used only for bookmark requests: fetchBookmarks and
     * deleteBookmark.
     */
    public BookmarkRequest catalogLoader;
    /**
     * Assigned in refresh; onBookmarkRemoved uses it to drop the local record of a bookmark that
     * the server has deleted.
     */
    public AccountManager bookmarkStore;

    /**
     * A catalog response with exactly this many items keeps the footer in Wait, so scrolling asks
     * for more; a shorter one marks the last page.
     */
    public static final int PAGE_SIZE = 15;

    public ListView listView;
    /**
     * Catalog sort value sent with later page requests, toggled between 0 and 1; the first page
     * request in onSeriesPageDataSuccess always sends 1.
     */
    public int orderBy = 1;
    public int bookId;

    public SeriesPageModel pageModel;
    public SeriesOutlinesHeader header;
    public RelativeLayout rootLayout;

    public TextView catalogTab, bookmarkTab;

    public View shadowView;
    public List<OutlineItem> bookmarks;

    public List<ChapterBookmarks> remoteItems;
    public List<SeriesPageItemModel> catalogItems;
    public OutlineAdapter bookmarkAdapter;
    public SeriesPageAdapter catalogAdapter;
    public SeriesPageLoader pageRequest;
    public LoadMoreFooter footer;

    /**
     * Blocks repeat bookmark fetches from showBookmarkList. It is set when bookmark mode is
     * entered and cleared only by onFailed with code 0, or in onResume after a login.
     */
    public boolean requesting;
    /**
     * Login state captured in refresh; onResume compares it with the current state.
     */
    public boolean wasLoggedIn;
    public boolean initialized;

    /**
     * 0 shows the chapter catalog and 1 shows bookmarks; set by showCatalogList and
     * showBookmarkList.
     */
    public int mode;
    /**
     * Holds the catalog order that was in effect before the most recent toggle.
     */
    public int orderState;
    /**
     * Article id from the arguments, passed to the catalog adapter as the row to highlight.
     */
    public int articleId;

    /**
     * Download UI state: 0 not downloaded, 1 downloading, 2 finished after a user start here, 3
     * finished or resumed without one.
     */
    public int downloadState;


    public SeriesDownloadInfo downloadRecord;
    public SeriesDownloadListener downloadCallback;



    public String rcmdSource;
    public OutlineItem pendingBookmark;

    /**
     * Group ids of bookmarks deleted while this fragment is shown, exposed through getDeletedIds.
     */
    public ArrayList<Integer> deletedIds;

    public OutlinesListener outlinesListener;

    /**
     * Set after a cached catalog is shown, so the next network page replaces those rows instead of
     * being appended after them.
     */
    public boolean catalogFromCache;
    /**
     * True only once the user starts a download from this screen; completion then shows a dialog
     * instead of settling in state 3.
     */
    public boolean downloadStarted;


    /**
     * Called from createView before any header or adapter exists, so those are null-checked;
     * shadowView is not, so it must already be bound.
     */
    public void resetHeaderState() {

        if (catalogAdapter != null) {
            catalogAdapter.recycleItems();
        }
        if (header != null) {
            header.applyTheme();
        }
        // root background
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        // hide shadow in night theme
        if (ThemeManager.isNightTheme) {
            shadowView.setVisibility(View.GONE);
        }
    }
    /**
     * Needs the views from createView; called from refresh. The catalog tab starts in the
     * highlighted color.
     */
    public final void initTabs() {

        bookmarkTab.setOnClickListener(this);
        catalogTab.setOnClickListener(this);

        catalogTab.setText(R.string.catalog);
        bookmarkTab.setText(R.string.bookmark);
        catalogTab.setTextColor(ThemeManager.textColor70to66);
        bookmarkTab.setTextColor(Color.parseColor(""));
        shadowView.setBackground(ThemeManager.createGradientDrawable(Color.parseColor(""), Color.parseColor(""), 0f, GradientDrawable.Orientation.BOTTOM_TOP));
    }

    /**
     * Reads the stored download record for the book. A record with a nonzero status resumes the
     * download through SeriesDownloadControl; no record, or status 0, shows the idle header state.
     */
    private void loadDownloadState() {
        if (pageModel == null) {
            return;
        }

        UserInfo.getInstance().isLogin();

        this.downloadRecord = AccountManager.getInstance().getDownloadInfo(pageModel.getBookId());
        if (downloadRecord != null) {
            downloadState = downloadRecord.getDownLoadStatus();
            if(catalogAdapter != null) {
                catalogAdapter.applyReadingMode(downloadState);
            }

            // This branch uses header without a null check, which holds when it runs from
            // onSeriesPageDataSuccess after the header has been created.
            if (this.downloadRecord.getDownLoadStatus() != 0) {
                // The header is shown in state 3 until the resumed download reports progress
                // through the callback.
                header.setDownloadProgress(3, 0);
                ensureDownloadCallback();
                SeriesDownloadControl.getInstance().checkAndDownloadSeries(this.bookId, pageModel.getChapterNum(), rcmdSource, this.downloadCallback, true, false);
            } else {
                header.setDownloadProgress(0, 0);
            }
        } else {
            if (this.header != null) {
                header.setDownloadProgress(0, 0);
            }
        }
    }

    /**
     * Creates the listener only once, so both the resume path and a user start hand the same
     * object to SeriesDownloadControl.
     */
    private void ensureDownloadCallback() {
        if (this.downloadCallback == null) {
            this.downloadCallback = new SeriesDownloadListener() {
                @Override
                public void onDownloadProgress(int index, int total) {
                    updateDownloadProgress(false, index, total);
                }

                @Override
                public void onDownloadComplete() {
                    updateDownloadProgress(true, 0, 0);
                }
            };
        }
    }

    public long lastProgressTime;
    /**
     * Progress events arriving within 100 ms of the last accepted one are dropped; completion
     * always passes. For example, events at 1000, 1050 and 1101 ms are accepted, dropped and
     * accepted in turn.
     */
    private void updateDownloadProgress(final boolean downLoadSuccess, final int index, final int total) {
        final long tempTime = System.currentTimeMillis();
        if (!downLoadSuccess && tempTime - lastProgressTime <= 100) {
            return;
        }

        this.lastProgressTime = tempTime;
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The adapter gets downloadState before this run changes it below, so it shows the
                // previous state until the next update.
                if (catalogAdapter != null) {
                    catalogAdapter.applyReadingMode(downloadState);
                }
                if (header != null) {
                    int progress = 100;
                    // Completion is reported with total 0, which takes the finished branch and
                    // keeps progress at 100.
                    if (total != 0) {
                        // downloading
                        downloadState = 1;
                        // Example: index 3 of total 12 gives 0.25 times 100, a progress of 25.
                        progress = (int) ((float) index / (float) total * 100f);
                    } else {
                        // finished
                        downloadState = 2;
                        if (downloadStarted) {
                            showDownloadSuccess();
                        } else {
                            downloadState = 3;
                        }
                    }
                    header.setDownloadProgress(downloadState, progress);
                }
            }
        });

    }

    /**
     * The dialog is shown only while the activity is still alive; showing a dialog on a finishing
     * or destroyed activity fails because its window is gone.
     */
    private void showDownloadSuccess() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            final AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getActivity());
            final String message = CommonUtils.getString(R.string.book_download_success);
            final String confirmText = CommonUtils.getString(R.string.confirm);
            builder.setNoTitle();
            builder.setMessage(message);
            builder.setPositiveButton(confirmText, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Paging runs only in catalog mode. Example: first visible 10, 8 visible, 18 in total gives 18
     * >= 18, so the next page is requested if the footer is waiting.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mode == 0) {
            if (footer.getStatus() == LoadMoreFooter.FooterStatus.Wait &&
                    (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                loadNextPage();
            }
        }
    }

    public void onStatusChanged(int status) {

    }

    /**
     * Runs after the server confirms a delete started by confirmDeleteBookmark. It works on
     * pendingBookmark and does nothing if that item is no longer in the list.
     */
    @Override
    public void onBookmarkRemoved() {
        if (bookmarks != null && pendingBookmark != null && bookmarks.contains(pendingBookmark)) {
            if (bookmarkStore != null) {
                bookmarkStore.removeBookmark(pendingBookmark.getGroupId());
            }

            bookmarks.remove(pendingBookmark);
            if (bookmarkAdapter != null) {
                // The id is recorded only when the bookmark adapter exists.
                deletedIds.add(pendingBookmark.getGroupId());
                if (activity != null) {
                    ToastUtils.showToast(activity, "");
                }
                bookmarkAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAuthorNameClick() {

    }

    /**
     * Builds a download record when none is stored yet, filled from the page model, with user id 0
     * when the user is not logged in.
     */
    @Override
    public void onSeriseDownloadClick() {
        if (pageModel == null) {
            return;
        }
        if (this.downloadRecord == null) {
            downloadRecord = new SeriesDownloadInfo();
            downloadRecord.setBookId(pageModel.getBookId());
            downloadRecord.setTitle(pageModel.getBookName());
            downloadRecord.setBrief(pageModel.getBrief());
            downloadRecord.setDownLoadStatus(downloadState);
            downloadRecord.setHead(pageModel.getPortraitCoverUrlString());
            downloadRecord.setDownLoadTime(System.currentTimeMillis());
            UserInfo userInfo = UserInfo.getInstance();
            int userId = 0;
            if (userInfo.isLogin()) {
                userId = userInfo.userId;
            }
            downloadRecord.setUserId(userId);
        }

        // UI state machine: 仅控制下载状态，章节精确下载由 SeriesDownloadControl 处理
        switch (downloadState) {
            case 0: {
                // state: not downloaded -> start download
                this.downloadStarted = true;
                downloadState = 1;

                if (catalogAdapter != null) {
                    catalogAdapter.setReadingMode(downloadState);
                }

                if (header != null) {
                    header.setDownloadProgress(downloadState, downloadState);
                    header.setDownloadProgress(downloadState, downloadState);
                }

                // Trigger precise chapter download via control
                ensureDownloadCallback();
                SeriesDownloadControl.getInstance().checkAndDownloadSeries(this.bookId, pageModel.getChapterNum(), rcmdSource, downloadCallback, true, false);

                // Saving status 1 lets loadDownloadState resume this download the next time the
                // page opens.
                if (downloadRecord != null) {
                    downloadRecord.setDownLoadStatus(downloadState);
                    AccountManager.getInstance().saveDownloadInfo(downloadRecord);
                }
                break;
            }

            case 1:  // downloading
            case 2:
            case 3:
            {
                confirmDeleteDownload();
                break;
            }
            default:
        }
    }

    /**
     * ActionSheet needs an activity, so the current activity from ActivityStack is used when
     * mContext is not one. Choosing option index 1 stops the download, removes the stored chapters
     * and record, and resets the UI to state 0.
     */
    private void confirmDeleteDownload() {
        Context actionContext = !(mContext instanceof Activity) ? ActivityStack.getCurrentActivity() : mContext;
        ActionSheet.show(actionContext,
                which -> {
            if (which == 1) {
                if (pageModel != null) {
                    // 下载状态直接改成0，并删除数据库相关章节和记录
                    SeriesDownloadControl.getInstance().stop();
                    AccountManager.getInstance().deleteDownloadChapters(pageModel.getBookId());
                    AccountManager.getInstance().deleteDownloadInfo(pageModel.getBookId());

                    downloadState = 0;
                    if (catalogAdapter != null) {
                        catalogAdapter.applyReadingMode(downloadState);
                    }
                    if (header != null) {
                        header.setDownloadProgress(downloadState, 0);
                    }
                    // Clearing the record makes the next download click build a new one from the
                    // page model.
                    downloadRecord = null;
                    UserSession.getInstance().loadTicketIds();
                }
                if (header != null) {
                    // This is set whenever option 1 is chosen, even when pageModel is null and
                    // nothing was deleted.
                    header.downloadStarted = true;
                }
            }
        }, new String[]{});
    }

    @Override
    public void onSeriseSortClick() {
        toggleSort();
    }

    /**
     * In catalog mode the rows are cleared and reloaded in the flipped order, with
     * catalogItems.size() read after the clear as the offset. In bookmark mode sortOrder flips and
     * bookmarks are fetched again. applyOrderBy runs last so the header shows the new order.
     */
    private void toggleSort() {
        if (mode == 0 && catalogAdapter != null) {
            catalogAdapter.clearItems();
        }

        switch (mode) {
            case 0:
                this.orderState = this.orderBy;
                orderBy = (orderBy == 0) ? 1 : 0;
                loadNextPage();
                break;
            case 1:
                sortOrder = (sortOrder == 0) ? 1 : 0;
                catalogLoader.fetchBookmarks(bookId, sortOrder, this);
                break;
        }
        applyOrderBy();
    }

    /**
     * Disabled rows, including the end marker added by appendEndMarker, are ignored; only catalog
     * mode reports the article id to the listener.
     */
    @Override
    public void onItemClick(SeriesPageItemModel item) {
        if (item == null || item.isNotEnable()) {
            return;
        }

        if (mode == 0) {
            int outlineId = item.getArticleId();
            if (outlinesListener != null) {
                outlinesListener.backOutlinesId(outlineId);
            }
        }
    }

    /**
     * A tab click recolors both tabs and switches the header mode; the list adapter is not changed
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_series_outline_category_bottom:
                catalogTab.setTextColor(ThemeManager.textColor70to66);
                bookmarkTab.setTextColor(Color.parseColor(""));
                showCatalogHeader();
                break;
            case R.id.tv_series_outline_bookmark_bottom:
                bookmarkTab.setTextColor(ThemeManager.textColor70to66);
                catalogTab.setTextColor(Color.parseColor(""));
                showBookmarkHeader();
                break;
        }
    }

    public final void showBookmarkHeader() {
        if (header != null) {
            header.enterBookmarkMode();
        }
    }

    public final void showCatalogHeader() {
        if (header != null) {
            header.exitBookmarkMode();
        }
    }

    /**
     * Ensures the logout alert for code 5003 appears at most once across both error callbacks.
     */
    public boolean logoutShown;

    @Override
    public void onSeriesPageDataSuccess(SeriesPageModel page, boolean fromCache) {
        if (page != null) {
            pageModel = page;
        }

        if (catalogItems != null) {
            // Catalog rows that were already loaded are updated against the new page model.
            PageActions.applyFreeType(page, catalogItems);
            if (catalogAdapter != null) {
                catalogAdapter.notifyDataSetChanged();
            }
        }

        if (header != null) {
            // The header is removed before it is added again, so repeated successes do not stack
            // copies of it in the list.
            listView.removeHeaderView(header);
        }

        Context actionContext = mContext instanceof Activity ? mContext : ActivityStack.getCurrentActivity();
        if (header == null) {
            header = new SeriesOutlinesHeader(actionContext, page, this.rcmdSource);
        }
        header.setFragment(this);
        listView.addHeaderView(header, null, false);

        header.setListener(this);
        header.setOrderBy(orderBy);
        loadDownloadState();

        if (pageRequest == null) {
            pageRequest = new SeriesPageLoader(mContext);
        }
        // The first page always uses order 1 and offset 0, whatever orderBy currently holds.
        pageRequest.fetchCatalogs(bookId, 1, PAGE_SIZE, 0, this.rcmdSource, this);
    }

    /**
     * Code 0 still requests the first catalog page, but only if a loader already exists; code 5003
     * triggers the logout alert once.
     */
    @Override
    public void onSeriesPageDataError(int code) {
        if (code == 0) {
            if (pageRequest != null) {
                pageRequest.fetchCatalogs(bookId, 1, PAGE_SIZE, 0, rcmdSource, this);
            }
        } else {
            if (code == 5003 && !logoutShown) {
                if (mContext instanceof Activity) {
                    TankeApplication.instance().logoutAlert((Activity) mContext);
                }
                logoutShown = true;
            }
        }
    }

    @Override
    public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> items, int orderBy) {
        if (items == null) {
            items = new ArrayList<>();
        }

        // The first result after a cached catalog drops the cached rows, then the flag is cleared.
        if (catalogFromCache) {
            if (catalogAdapter != null) {
                catalogAdapter.clearItems();
            }
            catalogFromCache = false;
        }
        PageActions.applyFreeType(pageModel, items);

        if (catalogAdapter != null) {
            catalogAdapter.addItems(items);
        } else {
            catalogItems.addAll(items);
        }

        // Example: 15 items put the footer in Wait for more paging; 7 items set Logo and append
        // the end marker row.
        if (items.size() == PAGE_SIZE) {
            if (footer != null) {
                footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else {
            if (footer != null) {
                footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
            appendEndMarker(catalogItems);
        }

        // The first successful result creates the adapter with click handling, download state,
        // highlight and display type, and attaches it to the list.
        if (catalogAdapter != null) {
            catalogAdapter.notifyDataSetChanged();
        } else {
            catalogAdapter = new SeriesPageAdapter(mContext);
            catalogAdapter.setItemClickListener(this);
            catalogAdapter.setReadingMode(downloadState);
            catalogAdapter.setModels(catalogItems);
            catalogAdapter.setHighlightArticleId(articleId);
            catalogAdapter.setDisplayType(1);
            listView.setAdapter(catalogAdapter);
        }
    }

    @Override
    public void onSeriesPageCatalogsError(int code) {
        if (code == 0) {
            CommonUtils.showShortToast("");
        } else {
            if (code == 5003 && !logoutShown) {
                if (mContext instanceof Activity) {
                    TankeApplication.instance().logoutAlert((Activity) mContext);
                }
                logoutShown = true;
            }
        }
    }

    /**
     * A bookmark request failure with code 0 clears requesting so the bookmark list can fetch
     * again.
     */
    @Override
    public void onFailed(int code) {
        if (code == 0) {
            CommonUtils.showShortToast("");
            requesting = false;
        }
    }

    /**
     * Must run after createView, because it ends in initTabs and may reach listView through the
     * success callbacks. It resets all lists, then shows a cached page directly unless that page
     * needs a refresh and the network is available. A cached catalog is shown the same way.
     */
    @Override
    public void refresh() {
        pageModel = new SeriesPageModel();
        remoteItems = new ArrayList<>();
        bookmarks = new ArrayList<>();
        catalogItems = new ArrayList<>();
        deletedIds = new ArrayList<>();
        pageRequest = new SeriesPageLoader(TankeApplication.getInstance());

        SeriesPageModel cached = AccountManager.getInstance().getSeriesPageModel(bookId);
        if (cached == null) {
            pageRequest.fetchSeriesPage(bookId, this);
        } else {
            pageModel = cached;
            if (cached.checkNeedRefresh() && CommonUtils.isNetworkAvailable()) {
                pageRequest.fetchSeriesPage(bookId, this);
            } else {
                onSeriesPageDataSuccess(cached, false);
            }
        }

        bookmarkStore = AccountManager.getInstance();
        wasLoggedIn = UserInfo.getInstance().isLogin();

        ArrayList<SeriesPageItemModel> cachedItems;
        if ((cachedItems = AccountManager.getInstance().getSeriesCatalogs(bookId)) != null) {
            onSeriesPageCatalogsSuccess(cachedItems, orderBy);
            // The flag is set after the call, so the cached rows are kept and only the next
            // network page replaces them.
            catalogFromCache = true;
        }
        initialized = false;
        initTabs();
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
    }

    /**
     * Reads bookId, articleId and rcmdSource from the arguments and adds the footer before any
     * adapter is set; older ListView versions require footers to be added before setAdapter.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_series_outlines, null);
        listView = (ListView) findView(view, R.id.lv_series_outlines);
        catalogTab = (TextView) findView(view, R.id.tv_series_outline_category_bottom);
        bookmarkTab = (TextView) findView(view, R.id.tv_series_outline_bookmark_bottom);

        rootLayout = (RelativeLayout) findView(view, R.id.fl_series_outline_root);

        shadowView = findView(view, R.id.v_series_outlines_shadow);

        BaseBundle extras = getArguments();
        if (extras != null) {
            bookId = extras.getInt("bookId");
            articleId = extras.getInt("articleId");
            rcmdSource = extras.getString("rcmdSource");
        }

        mContext = getActivity();
        if (mContext == null) {
            mContext = TankeApplication.getInstance();
        }

        resetHeaderState();
        catalogLoader = new BookmarkRequest();

        footer = new LoadMoreFooter(mContext);
        footer.setStatus(LoadMoreFooter.FooterStatus.Loading);
        listView.addFooterView(footer);



        // Pads the root by the system bar heights at top and bottom and consumes the insets, so
        // child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(
                view,
                new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(
                            @NonNull View view,
                            @NonNull WindowInsetsCompat insets) {
                        view.setPadding(
                                0,
                                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                                0,
                                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                        );
                        return insets.consumeSystemWindowInsets();
                    }
                }
        );
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // wasLoggedIn is not updated here, so this check runs again on every resume.
        if (!wasLoggedIn) {
            if (UserInfo.getInstance().isLogin()) {
                requesting = false;
            }
        }
    }

    /**
     * The offset is the number of rows already loaded; after one full page it is 15.
     */
    private void loadNextPage() {
        pageRequest.fetchCatalogs(bookId, orderBy, PAGE_SIZE, catalogItems.size(), rcmdSource, this);
    }

    /**
     * Adds a disabled final row. Its title comes from the string resource when the series is
     * marked ended, and is empty otherwise. The row goes into the adapter when one exists,
     * otherwise into the given list.
     */
    public void appendEndMarker(List<SeriesPageItemModel> items) {
        if (pageModel == null || items == null) {
            return;
        }

        SeriesPageItemModel endModel = new SeriesPageItemModel();
        endModel.setEnable(true);
        endModel.setNotEnable(true);
        if (pageModel.getIsEnd() == 0) {
            endModel.setTitle("");
        } else {
            endModel.setTitle(getResources().getString(R.string.subject_is_over));
        }

        if (catalogAdapter != null) {
            catalogAdapter.addItems(java.util.Collections.singletonList(endModel));
        } else {
            items.add(endModel);
        }
    }

    public int sortOrder;

    public void showCatalogList() {
        mode = 0;
        applyOrderBy();

        if (catalogAdapter != null && listView != null) {
            listView.setAdapter(catalogAdapter);
        }
    }

    /**
     * Logged in: fetches bookmarks only when the list is empty and no request is pending, switches
     * to mode 1 and shows the bookmark adapter, creating it the first time. Logged out: opens
     * login and leaves the mode unchanged.
     */
    public void showBookmarkList() {
        UserInfo userInfo = UserInfo.getInstance();
        boolean isLogin = userInfo.isLogin();

        if (isLogin) {

            if (bookmarks != null && bookmarks.size() == 0) {
                if (catalogLoader != null && !requesting) {
                    catalogLoader.fetchBookmarks(bookId, sortOrder, this);
                }
            }
            // Set even when no fetch was sent, so later entries skip fetching until requesting is
            // cleared.
            requesting = true;
            mode = 1;
            applyOrderBy();

            if (bookmarks != null) {
                if (bookmarkAdapter == null) {
                    bookmarkAdapter = new OutlineAdapter(activity, bookmarks);
                    bookmarkAdapter.setFragment(this);
                }
                listView.setAdapter(bookmarkAdapter);
            }
        } else {
            Navigator.openLoginOrOneTap(mContext);
        }
    }

    /**
     * Bookmark mode passes the inverse to the header: sortOrder 1 shows 0 and sortOrder 0 shows 1.
     */
    public void applyOrderBy() {
        switch (mode) {
            case 0:
                if (header != null) {
                    header.setOrderBy(this.orderBy);
                }
                break;
            case 1:
                if (header != null) {
                    header.setOrderBy((sortOrder == 1) ? 0 : 1);
                }
                break;
        }
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void showError(String text) {

    }

    public void showEmpty() {

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    /**
     * Only forwarded while in bookmark mode and when a listener is set.
     */
    public void onBookmarkClicked(OutlineItem outlineItem) {
        if (mode != 1 || outlineItem == null) {
            return;
        }
        if (outlinesListener != null) {
            outlinesListener.onBookMarkClick(outlineItem);
        }
    }

    /**
     * Stores the item so onBookmarkRemoved knows which row to drop; choosing option index 1 sends
     * the server delete.
     */
    public void confirmDeleteBookmark(OutlineItem item) {
        if (item == null || mode != 1 || catalogLoader == null) {
            return;
        }
        pendingBookmark = item;
        ActionSheet.show(mContext,
                which -> {
                    if (which == 1) {
                        catalogLoader.deleteBookmark(item.getGroupId(), bookId, SeriesOutlinesFragment.this);
                    }
                }, new String[]{});
    }

    public void setOutlinesListener(OutlinesListener outlinesListener) {
        this.outlinesListener = outlinesListener;
    }

    /**
     * An adapter made here has the application context and display type 1 but no click listener or
     * models; onSeriesPageCatalogsSuccess then reuses it instead of creating one.
     */
    public SeriesPageAdapter getOrCreateCatalogAdapter() {
        if (catalogAdapter == null) {
            catalogAdapter = new SeriesPageAdapter(TankeApplication.getInstance());
            catalogAdapter.setDisplayType(1);
        }
        return catalogAdapter;
    }



    /**
     * The list is refilled in place, so the adapter holding the same list sees the new rows. A
     * null result keeps the old rows, but the footer still switches to Logo.
     */
    @Override
    public void onRemoteBookmarks(List<ChapterBookmarks> items) {
        if (bookmarks != null && items != null) {

            bookmarks.clear();
            bookmarks.addAll(CommonUtils.collectItems(items, bookId));
        }
        if(bookmarkAdapter != null) {
            bookmarkAdapter.notifyDataSetChanged();
        }
        if(footer != null) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
    }

    /**
     * Returns 3 when no header exists.
     */
    public int getHeaderOrder() {
        if (header != null) {
            return header.getSubState();
        }
        return 3;
    }

    /**
     * Created on demand so callers never receive null.
     */
    public ArrayList<Integer> getDeletedIds() {
        if (deletedIds == null) {
            deletedIds = new ArrayList<>();
        }
        return deletedIds;
    }

    /**
     * Returns the ticket model only when the header has detail data and reports a vote; otherwise
     * null.
     */
    public TicketModel getDetailData() {
        if (header != null && header.getDetailDataModel() != null) {
            if (header.hasVoted()) {
                return header.getDetailDataModel().getTicketModel();
            }
        }

        return null;
    }

    /**
     * Reports the header's download-started flag, or false when there is no header.
     */
    public boolean isHeaderLoaded() {
        if (header != null) {
            return header.isDownloadStarted();
        }
        return false;
    }
}
