/*
 * Lists downloaded books and supports the same selection and delete flow as the article list, but
 * fills in per-book details on a worker thread. loadDataIfNeeded reads the books from
 * AccountManager and calls loadBookDetails, which works on a copy. For each book it builds update
 * and reading texts from the catalogue and the saved reading position, fills in a missing cover
 * url, then posts updateAdapter to the main thread. The adapter is therefore created only from
 * that thread. Opening a book sets needsReload so onResume reloads, and errorTipState reports
 * emptiness to the DownloadView listener.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.widget.BounceListView;

import app.report.LoadMoreFooter;
import app.download2.DownloadBookAdapter;
import app.download2.DownloadView;
import app.series.download.SeriesDownloadInfo;
import app.database.migration.AccountManager;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FgmBookDownload extends FgmFather implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener, View.OnClickListener {

    public Context activityContext;

    public BounceListView listView;
    public LoadMoreFooter footerView;
    public DownloadBookAdapter adapter;
    public List<SeriesDownloadInfo> bookList;
    /**
     * True while clicks check items instead of opening them. exitEditMode is the only place it is
     * cleared.
     */
    public boolean editMode = false;

    public Animation inAnimation, outAnimation;
    /**
     * Holds the id of the most recently opened book.
     */
    public int lastClickedBookId = 0;
    public int currentUserId;

    /**
     * Starts true so the first refresh or onResume loads. It is cleared before each load and set
     * again when a book is opened.
     */
    public boolean needsReload = true;
    /**
     * Written by recordLoadTime and read by logLoadTime to measure elapsed milliseconds.
     */
    public long loadStartTime;
    public RelativeLayout rootLayout;
    public RelativeLayout secondRootLayout;

    // 错误提示
    public RelativeLayout helpTipLayout;
    public TextView helpTitleText;
    public ImageView errorTipImage;
    public int errorTipState = 0;  // 0 未知 1 非空 2 空

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Uses the same layout as the article list; only the error image id differs.
        View view = CommonUtils.inflateLayout(R.layout.download_fgm_article_layout);
        activityContext = getActivity();
        rootLayout = (RelativeLayout) findView(view, R.id.download_layout_rootview);
        secondRootLayout = (RelativeLayout) findView(view, R.id.download_layout_rootview2);
        listView = (BounceListView) findView(view, R.id.download_listview);
        helpTipLayout = (RelativeLayout) findView(view, R.id.rl_download_help_tip);
        helpTitleText = (TextView) findView(view, R.id.tv_download_help_title);
        errorTipImage = (ImageView) findView(view, R.id.iv_error_tip_book);
        inAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.readrecord_in);
        outAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.readrecord_out);
        return view;
    }

    @Override
    public void initListeners() {
    }

    /**
     * Must run after createView, since it uses the list view and context stored there. The footer
     * follows all items, so a click on it fails the handlers' bounds checks.
     */
    private void setupListView() {
        footerView = new LoadMoreFooter(activityContext);
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new BookItemClickListener());
        listView.setOnItemLongClickListener(new BookItemLongClickListener());
    }

    @Override
    public void clearState() {
        setupListView();
    }

    @Override
    public void refresh() {
        loadDataIfNeeded();
    }

    private void onPrepare() {

    }

    private void loadDataIfNeeded() {
        if (needsReload) {
            needsReload = false;
            currentUserId = -1;
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                currentUserId = userInfo.userId;
            }
            // Books are read without a user id. updateEmptyView below sees this list at once,
            // before the worker adds its details.
            bookList = AccountManager.getInstance().getDownloadedBooks();
            // Runs on a background thread and creates or updates the adapter when done. With an
            // empty list no thread starts, so an existing adapter is given the empty list here.
            loadBookDetails();
            if (adapter != null && bookList != null && bookList.size() < 1) {
                updateAdapter();
            }
            updateEmptyView();
        }
    }

    /**
     * Only helpTipLayout is null-checked. An empty list shows the book hint and image and sets
     * state 2; a null list hides the hint and sets state 1.
     */
    private void updateEmptyView() {
        // DownLoad Page Update Text
        if (helpTipLayout != null) {
            if (bookList != null && bookList.size() < 1) {
                // 为空
                helpTipLayout.setVisibility(View.VISIBLE);
                helpTitleText.setText(R.string.downLoad_help_tip_book);
                errorTipImage.setVisibility(View.VISIBLE);
                errorTipImage.setImageBitmap(CommonUtils.decodeRawBitmap(activityContext, R.drawable.pic_novelbook));
                errorTipState = 2;
                updateErrorTip();
            } else {
                helpTipLayout.setVisibility(View.GONE);
                errorTipState = 1;
                updateErrorTip();
            }
        }
    }

    /**
     * Unchecks every book but stays in edit mode.
     */
    public void clearSelection() {
        if (bookList != null) {
            for (SeriesDownloadInfo bookInfo : bookList) {
                bookInfo.setChecked(false);
            }
            adapter.enterEditMode();
            editMode = true;
        }
    }

    /**
     * Long-click entry into edit mode: checks one book, switches the adapter and asks the activity
     * to show its delete controls. A position at or past the list size does nothing.
     */
    public void selectItem(int position) {
        if (bookList != null && bookList.size() > position) {
            bookList.get(position).setChecked(true);
            adapter.enterEditMode();
            editMode = true;
            if (modeListener != null) {
                modeListener.showDeleteModelOnActivity();
            }
        }
    }

    /**
     * Checks every book and enters edit mode without calling the mode listener.
     */
    public void selectAll() {
        if (bookList != null) {
            for (SeriesDownloadInfo bookInfo : bookList) {
                bookInfo.setChecked(true);
            }
            adapter.enterEditMode();
            editMode = true;
        }
    }

    /**
     * Same effect as clearSelection: all books unchecked, edit mode kept on.
     */
    public void deselectAll() {
        if (bookList != null) {
            for (SeriesDownloadInfo bookInfo : bookList) {
                bookInfo.setChecked(false);
            }
            adapter.enterEditMode();
            editMode = true;
        }
    }

    /**
     * Each checked book loses both its download record and its downloaded chapters in
     * AccountManager. The list is then refilled in place from the store. For example, two checked
     * out of five leaves three, and the toast, which reuses the article string, shows "2".
     */
    public void deleteSelectedBooks() {
        if (bookList != null) {
            int count = 0;
            Iterator<SeriesDownloadInfo> iterator = bookList.iterator();
            while (iterator.hasNext()) {
                SeriesDownloadInfo book = iterator.next();
                if (book != null) {
                    if (book.isChecked()) {
                        count++;
                        iterator.remove();
                        int bookId = book.getBookId();
                        AccountManager.getInstance().deleteDownloadInfo(bookId);
                        AccountManager.getInstance().deleteDownloadChapters(bookId);
                    }
                }
            }
            bookList.clear();
            bookList.addAll(AccountManager.getInstance().getDownloadedBooks());
            adapter.notifyDataSetChanged();
            updateEmptyView();
            ToastUtils.show(activityContext, getResources().getString(R.string.delete_article_success, "" + count), ToastUtils.ToastType.Clear);
        }
    }

    public void exitEditMode() {
        if (bookList != null) {
            for (SeriesDownloadInfo bookInfo : bookList) {
                bookInfo.setChecked(false);
            }
            adapter.exitEditMode();
            editMode = false;
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Reloads only when needsReload is set, such as on the first resume or after a book was
     * opened, then reapplies the theme colours.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDataIfNeeded();
        applyTheme();
    }

    /**
     * In edit mode a click toggles the book's check with animation off. Otherwise it opens
     * SeriesPageActivity with the book id, and only when that id is positive.
     */
    public class BookItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (editMode) {
                adapter.setAnimationEnabled(false);
                toggleItem(position);
            } else {
                if (bookList != null && bookList.size() > position) {
                    SeriesDownloadInfo downloadInfo = bookList.get(position);
                    Intent intent = new Intent(activityContext, SeriesPageActivity.class);
                    if (downloadInfo.getBookId() > 0) {
                        intent.putExtra("bookId", downloadInfo.getBookId());
                        lastClickedBookId = downloadInfo.getBookId();
                        CommonUtils.startActivitySafely(intent);
                        // Makes the next onResume reload, so the update and reading texts are
                        // rebuilt on return.
                        needsReload = true;
                    }
                }

            }
        }
    }

    /**
     * Enters edit mode with animation on and checks the pressed book; if edit mode is already on,
     * it does nothing. Returning true consumes the press, so no click follows.
     */
    public class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!editMode) {
                adapter.setAnimationEnabled(true);
                selectItem(position);
            }

            return true;
        }
    }

    /**
     * Flips one book's check, keeps edit mode on and notifies the mode listener through
     * addDownloadInfo.
     */
    public void toggleItem(int position) {
        if (bookList != null && bookList.size() > position) {
            SeriesDownloadInfo bookInfo = bookList.get(position);
            if (bookInfo.isChecked()) {
                bookInfo.setChecked(false);
            } else {
                bookInfo.setChecked(true);
            }
            adapter.enterEditMode();
            editMode = true;
            if (modeListener != null) {
                modeListener.addDownloadInfo();
            }
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void recordLoadTime() {
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Logs the time since recordLoadTime under the tag "aaaa"; a start 120 ms earlier logs
     * "fgmBook120ms".
     */
    public final void logLoadTime() {
        AppLog.info("aaaa", "fgmBook" + (System.currentTimeMillis() - loadStartTime) + "ms");
    }

    /**
     * Creates and attaches the adapter on the first call; later calls pass the current bookList
     * and notify. It touches views, so it runs on the main thread, where the worker posts it.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new DownloadBookAdapter(activityContext);
            adapter.setItems(bookList);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(bookList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing for a null or empty list. The worker loops over a copy, so later changes to
     * bookList such as a delete refilling it don't disturb the loop, but it still writes into the
     * same book objects.
     */
    public final void loadBookDetails() {
        if (bookList != null && bookList.size() > 0) {
            // Start a new thread to load details
            final List<SeriesDownloadInfo> bookSnapshot = new ArrayList<SeriesDownloadInfo>(bookList);
            Thread bookDetailProcessorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reading positions are stored per book in the "BookInfo" preferences, keyed
                    // by the book id as a string, with 0 when there is no entry.
                    SharedPreferences sharedPreferences = TankeApplication.getInstance().getSharedPreferences("BookInfo", Context.MODE_PRIVATE);
                    for (SeriesDownloadInfo downloadInfo : bookSnapshot) {
                        if (downloadInfo != null) {
                            int bookId = downloadInfo.getBookId();
                            if (bookId > 0) {
                                ArrayList<SeriesPageItemModel> seriesArticleList = AccountManager.getInstance().getSeriesCatalogs(bookId);
                                // Both texts stay empty when the catalogue is null or empty, which
                                // overwrites any earlier value on the book.
                                String updateInfo = "";
                                int readingArticleId = 0;
                                String readingInfo = "";
                                if (sharedPreferences != null) {
                                    readingArticleId = sharedPreferences.getInt("" + bookId, 0);
                                }
                                if (seriesArticleList != null && seriesArticleList.size() > 0) {
                                    // Each matching item overwrites the text, so the last match in
                                    // catalogue order wins. For example, new items with prefixes 5
                                    // and 6 leave the update text ending in 6; the reading text
                                    // works the same way.
                                    for (SeriesPageItemModel itemModel : seriesArticleList) {
                                        if (itemModel != null) {
                                            if (itemModel.isNew()) {
                                                updateInfo = CommonUtils.getString(R.string.updating_to) + itemModel.getPrefix();
                                            }
                                            if (itemModel.getArticleId() == readingArticleId) {
                                                readingInfo = CommonUtils.getString(R.string.reading_to) + itemModel.getPrefix();
                                            }
                                        }
                                    }
                                }
                                downloadInfo.setUpdateInfo(updateInfo);
                                downloadInfo.setReadRecord(readingInfo);
                                // 处理图片
                                if (CommonUtils.isEmpty(downloadInfo.getHead())) {
                                    SeriesPageModel seriesPageModel = AccountManager.getInstance().getSeriesPageModel(bookId);
                                    if (seriesPageModel != null) {
                                        downloadInfo.setHead(seriesPageModel.getPortraitCoverUrlString());
                                        AccountManager.getInstance().saveDownloadInfo(downloadInfo);
                                    }
                                }
                            }
                        }
                    }
                    // The refresh is posted to the main thread once, after every book has been
                    // processed.
                    CommonUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            updateAdapter();
                        }
                    });
                }
            });

            bookDetailProcessorThread.start();
        }
    }

    public DownloadView modeListener;

    public void setModeListener(DownloadView modeListener) {
        this.modeListener = modeListener;
    }

    /**
     * Same as the article list, but with 1 as the first argument; state 0 sends nothing.
     */
    public void updateErrorTip() {
        if (modeListener != null) {
            switch (errorTipState) {
                case 1:
                    modeListener.refreshShowErrorTip(1, false);
                    break;
                case 2:
                    modeListener.refreshShowErrorTip(1, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each view and helper is null-checked, since the adapter exists only after the worker
     * finishes and the footer only after clearState.
     */
    public void applyTheme() {
        if (rootLayout != null)
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        if (secondRootLayout != null)
            secondRootLayout.setBackgroundColor(ThemeManager.underBgGray);
        if (helpTipLayout != null)
            helpTipLayout.setBackgroundColor(ThemeManager.underBgGray);
        if (helpTitleText != null)
            helpTitleText.setTextColor(ThemeManager.textBlack);
        if (adapter != null)
            adapter.refreshTheme();
        if (footerView != null)
            footerView.applyTheme();
    }

}
