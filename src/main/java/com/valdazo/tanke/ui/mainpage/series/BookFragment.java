/*
 * Shows the signed-in user's books as a pull-to-refresh list with a paging footer, filled first
 * from the local book store and then from the book-list API in pages of ten. createView builds the
 * views and registers the local broadcast receivers, initData opens the preferences and the store,
 * and onFragmentVisible chooses between showing stored rows, loading from the network, or applying
 * pending cancelled and deleted book ids. Each server page goes through handleBooksResponse, which
 * drops duplicate book ids, gives each new row a descending sortIndex, saves it to three store
 * tables and sets the footer state. The footer's Wait state is what lets onScroll fetch the next
 * page, online from the API or offline from the store.
 */
package com.valdazo.tanke.ui.mainpage.series;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.api.ArticleApi2;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AttachBean;
import com.talbezo.tanke.bean.UserSession;
import app.database.migration.AccountManager;
import app.util.TimeUtils;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.FooterView;
import com.valdazo.tanke.widget.FooterView.FooterState;
import dialog.DialogUtil;
import com.valdazo.tanke.widget.errorstateviews.ErrorStateView;

import java.util.ArrayList;
import java.util.List;

public class BookFragment extends FgmFather implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnPullEventListener<ListView>, FooterView.OnFooterLoadListener, FooterView.FooterListener {

    /**
     * Action the theme receiver listens for, registered in registerReceivers.
     */
    private static final String THEME_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";

    /**
     * Page length sent with every API request and used for the first local query;
     * handleBooksResponse compares each page's length with the server's limit field, not with this
     * constant.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Lets the host react to a footer click; onFooterClick forwards to it only after setListener
     * has been called.
     */
    public interface BookFragmentListener {
        void onBookFooterClick();
    }

    SeriesAdapter seriesAdapter;
    List<BookItem> bookItems;

    PullToRefreshListView bookListView;
    private ListView listView;
    private FooterView footerView;
    private ErrorStateView errorView;
    private RelativeLayout rootView;
    private SharedPreferences canshuPrefs;
    private SharedPreferences seriesPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set by onScroll when the end of the list is reached and cleared by onRefresh;
     * handleBooksResponse reads it to decide whether the first new row is numbered below the last
     * row or above the first.
     */
    private Boolean scrolledToEnd = false;
    /**
     * Time of the last non-empty response; zero means none yet, and onPullEvent shows no
     * last-refreshed label until it changes.
     */
    private long lastRefreshTime = 0;
    /**
     * Cleared once a page comes back shorter than the server's limit; after that loadBooks still
     * sends requests but hides the footer instead of showing Loading.
     */
    private boolean hasMore = true;
    /**
     * Cap on shown rows, 50 until a response carries a max field; reaching it puts the footer in
     * the max-reached state.
     */
    private int maxCount = 50;
    private BookFragmentListener listener;
    /**
     * Zero-based index into bookItems of the row last long-pressed, set in onItemLongClick before
     * the cancel dialog opens.
     */
    int longClickPosition = 0;
    private AccountManager eventTracker;
    /**
     * Starts true so the first onResume applies the theme; applyThemeIfNeeded clears it, and the
     * theme receiver is given this fragment.
     */
    boolean themePending = true;
    BroadcastReceiver themeReceiver = new BookThemeReceiver(this);
    /**
     * Checked and cleared by onFragmentVisible, which then reloads from offset 0.
     */
    boolean subscriptionChanged = false;
    BroadcastReceiver subscriptionReceiver = new BookSubscriptionReceiver(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The adapter is handed bookItems itself; later code changes that list and then calls
        // notifyDataSetChanged rather than passing a new list.
        View view = inflater.inflate(R.layout.frag_book, container, false);
        bookListView = (PullToRefreshListView) view.findViewById(R.id.book_series_listView);
        bookListView.setOnRefreshListener(this);
        bookListView.setOnPullEventListener(this);
        listView = (ListView) bookListView.getRefreshableView();
        rootView = (RelativeLayout) view.findViewById(R.id.book_fragmant_rootview);
        footerView = new FooterView(getActivity());
        footerView.setListener(this);
        footerView.setListenerForBook(this);
        // Starting in Loading keeps onScroll, which only acts on Wait, from paging before the
        // first load settles.
        footerView.setStatus(FooterState.Loading);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);
        errorView = new ErrorStateView(getActivity());
        rootView.addView(errorView);
        // bringToFront keeps the error view drawn above the list inside the relative layout.
        errorView.bringToFront();
        bookItems = new ArrayList<>();
        seriesAdapter = new SeriesAdapter(getActivity());
        seriesAdapter.setItems(bookItems);
        listView.setAdapter(seriesAdapter);
        registerReceivers();
        return view;
    }

    @Override
    public void initData() {
        AppLog.log("tag7", "book  initData");
        // Must run before onFragmentVisible, which writes through prefsEditor at its end.
        canshuPrefs = getActivity().getSharedPreferences("canshu", Context.MODE_PRIVATE);
        prefsEditor = canshuPrefs.edit();
        eventTracker = AccountManager.getInstance(getActivity());
        seriesPrefs = getActivity().getSharedPreferences("seriesForBook", Context.MODE_PRIVATE);
        // A stored position of 1 is announced with a local seriesFragPositionForBook broadcast.
        if (seriesPrefs.contains("seriesFragPosition") && seriesPrefs.getInt("seriesFragPosition", 0) == 1) {
            LocalBroadcastManager.getInstance(TankeApplication.getAppContext()).sendBroadcast(new Intent("seriesFragPositionForBook"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyThemeIfNeeded();
        AppLog.log("tag7", "book  onResume");
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        AppLog.log("tag7", "book  onFragmentVisible");
        // Recreates the error view if it is missing, so the login check below can always show or
        // hide it.
        if (errorView == null) {
            errorView = new ErrorStateView(getActivity());
            rootView.addView(errorView);
            errorView.bringToFront();
        }
        if (UserSession.current().isLoggedIn()) {
            errorView.setVisibility(View.GONE);
            if (bookListView != null) {
                bookListView.setVisibility(View.VISIBLE);
            }
            //加载本地的数据展示
            if (bookItems != null && bookItems.size() == 0) {
                ArrayList<BookItem> localArticles = AccountManager.getInstance(getActivity())
                        .queryBooks(0, PAGE_SIZE, "book_article");
                AppLog.log("tag3", "localArticles  " + localArticles.size());
                if (localArticles != null && localArticles.size() > 0) {
                    if (!isNetworkAvailable()) {
                        bookItems.addAll(localArticles);
                        seriesAdapter.notifyDataSetChanged();
                        footerView.setStatus(FooterState.Wait);
                    } else {
                        AppLog.log("tag7", "在这里去请求数据");
                        bookItems.addAll(localArticles);
                        seriesAdapter.notifyDataSetChanged();
                        loadBooks(0, true);
                    }
                } else {
                    loadBooks(0, false);
                }
            } else {
                if (bookItems != null) {
                    AppLog.log("tag3", "查询本地数据库进行读到哪个章节的更新");
                    if (seriesAdapter != null) {
                        // Pending deleted ids mark matching rows changed and pending cancelled ids
                        // remove them; applyBookIds clears each list it is given. Only when
                        // neither list has ids does a subscription change trigger a reload.
                        if (TankeApplication.getApp().getCancleSeriesIdList().size() > 0
                                || TankeApplication.getApp().getDeleteSeriesIdList().size() > 0) {
                            applyBookIds(TankeApplication.getApp().getDeleteSeriesIdList(), false);
                            applyBookIds(TankeApplication.getApp().getCancleSeriesIdList(), true);
                        } else {
                            if (subscriptionChanged) {
                                AppLog.log("tag3", "接受到有订阅书的变化");
                                subscriptionChanged = false;
                                loadBooks(0, true);
                            } else {
                                seriesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
            bookListView.setVisibility(View.GONE);
        }
        // Written on every visit, whether or not the user is logged in.
        prefsEditor.putString("seriesPoForABtest", "1");
        prefsEditor.commit();
    }

    /**
     * 取消或者下载书的id 是否是正在读的book
     *
     * @param curBookIds 可以是删除的书的id 或者是增加的书的id
     * @param isCancel   是否是取消的书籍
     */
    private void applyBookIds(ArrayList<Integer> curBookIds, boolean isCancel) {
        // Each id is compared with every row; in cancel mode a match is deleted from the store and
        // removed from the list, otherwise the row's changed flag is set for the adapter to show.
        if (curBookIds != null && curBookIds.size() > 0) {
            for (int i = 0; i < curBookIds.size(); i++) {
                int bookId = curBookIds.get(i);
                for (int j = 0; j < bookItems.size(); j++) {
                    if (bookId == bookItems.get(j).bookId) {
                        if (isCancel) {
                            AccountManager.getInstance(getActivity())
                                    .deleteBook(bookItems.get(j).bookId);
                            bookItems.remove(j);
                            seriesAdapter.notifyDataSetChanged();
                        } else {
                            bookItems.get(j).changed = true;
                            seriesAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // Clearing the given list stops the same ids being applied again on the next visit.
            curBookIds.clear();
        }
    }

    private void loadBooks(int start, final boolean type) {
        // Shows Loading, or Hidden once hasMore is false, then requests PAGE_SIZE books from
        // offset start; type goes to the callback with this fragment, true from refreshes and
        // reloads and false from paging.
        footerView.setStatus(FooterState.Loading);
        if (!hasMore) {
            footerView.setStatus(FooterState.Hidden);
        }
        ArticleApi2.getBookList(start, PAGE_SIZE, new BookSeriesCallback(this, type));
    }

    private void handleBooksResponse(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        AppLog.log("tag5", "book  " + responseInfo.result);
        // Any exception while parsing is caught and ignored, so the footer keeps whatever state it
        // had; an empty body is skipped and also leaves the refresh indicator as it is.
        try {
            if (!CommonUtils.isEmpty(responseInfo.result)) {
                lastRefreshTime = System.currentTimeMillis();
                bookListView.onRefreshComplete();
                JSONObject responseJson = JSONObject.parseObject(responseInfo.result);
                // Only a response with success true is parsed; otherwise handleRequestError
                // receives the parsed object and the activity.
                if (responseJson != null && responseJson.getBooleanValue("success")) {
                    JSONArray books = responseJson.getJSONArray("books");
                    // max is optional and replaces the 50-row cap when present.
                    if (responseJson.containsKey("max")) {
                        maxCount = responseJson.getIntValue("max");
                    }
                    ArrayList<BookItem> newItems = new ArrayList<>();
                    int jsonSize = books.size();
                    for (int i = 0; i < jsonSize; i++) {
                        BookItem newItem = new BookItem();
                        JSONObject book = books.getJSONObject(i);
                        if (book.containsKey("bookId")) {
                            newItem.bookId = book.getIntValue("bookId");
                        }
                        if (book.containsKey("firstChapterId")) {
                            newItem.firstChapterId = book.getIntValue("firstChapterId");
                        }
                        if (book.containsKey("lastChapterId")) {
                            newItem.lastChapterId = book.getIntValue("lastChapterId");
                        }

                        newItem.bookName = book.getString("bookName");
                        newItem.lastPrefix = book.getString("lastPrefix");
                        newItem.lastTitle = book.getString("lastTitle");
                        newItem.isUpdate = book.getString("isUpdate");
                        // Each portraitCover entry becomes an AttachBean with its url and crop
                        // flag, appended to the item's covers.
                        if (book.containsKey("portraitCover")) {
                            JSONArray imgJsonArray = book.getJSONArray("portraitCover");
                            if (imgJsonArray != null && imgJsonArray.size() > 0) {
                                for (int j = 0; j < imgJsonArray.size(); j++) {
                                    JSONObject imageJson = imgJsonArray.getJSONObject(j);
                                    AttachBean aB = new AttachBean();
                                    aB.url = imageJson.getString("url");
                                    aB.crop = imageJson.getBooleanValue("crop");
                                    aB.x = imageJson.getIntValue("");
                                    aB.y = imageJson.getIntValue("");
                                    aB.width = imageJson.getIntValue("");
                                    aB.height = imageJson.getIntValue("");
                                    newItem.covers.add(aB);
                                }
                            }
                        }

                        // A book is skipped if its id is already shown or already taken from this
                        // page, so a refresh that returns known books adds only the new ones.
                        Boolean duplicate = false;
                        for (int j = 0; j < bookItems.size(); j++) {
                            BookItem bookItem = bookItems.get(j);
                            duplicate = newItem.bookId == bookItem.bookId ? true : duplicate;
                        }

                        for (int j = 0; j < newItems.size(); j++) {
                            BookItem bookItem = newItems.get(j);
                            duplicate = newItem.bookId == bookItem.bookId ? true : duplicate;
                        }

                        // New rows get descending sortIndex values. Example: into an empty list
                        // the first new book gets 10000 and the next 9999, 9998; with rows shown
                        // and scrolledToEnd false, a page of 10 over a first row of 500 starts at
                        // 511; when paging, the first new book gets the last row's sortIndex minus
                        // one; later books in a page always take the previous new one minus one.
                        if (duplicate == false) {
                            int oldSize = bookItems.size();
                            int newSize = newItems.size();
                            if (oldSize == 0) {
                                if (newSize == 0) {
                                    newItem.sortIndex = 10000;
                                } else {
                                    newItem.sortIndex = newItems.get(newSize - 1).sortIndex - 1;
                                }
                            } else {
                                if (newSize == 0) {
                                    if (scrolledToEnd) {
                                        newItem.sortIndex = bookItems.get(oldSize - 1).sortIndex - 1;
                                    } else {
                                        newItem.sortIndex = bookItems.get(0).sortIndex + jsonSize + 1;
                                    }
                                } else {
                                    newItem.sortIndex = newItems.get(newSize - 1).sortIndex - 1;
                                }
                            }
                            newItems.add(newItem);
                            // Each new book is inserted into book_article, book_article_section
                            // and book_article_section_redicon, in each table only if findBook
                            // returns nothing there.
                            if (eventTracker != null) {
                                BookItem item = eventTracker.findBook(newItem.bookId, "book_article");
                                if (item == null) {
                                    eventTracker.insertBook(newItem, "book_article");
                                }
                                BookItem item2 = eventTracker.findBook(newItem.bookId, "book_article_section");
                                if (item2 == null) {
                                    eventTracker.insertBook(newItem, "book_article_section");
                                }
                                BookItem item3 = eventTracker.findBook(newItem.bookId, "book_article_section_redicon");
                                if (item3 == null) {
                                    eventTracker.insertBook(newItem, "book_article_section_redicon");
                                }
                            }
                        }
                    }

                    if (newItems.size() > 0) {
                        bookItems.addAll(newItems);
                        seriesAdapter.notifyDataSetChanged();
                    }

                    // At or above maxCount the footer shows the max-reached state; a page at least
                    // as long as the server's limit returns to Wait so scrolling loads more; a
                    // shorter page clears hasMore. Example: limit 10 and 7 books returned ends
                    // paging. jsonSize counts duplicates too.
                    if (this.bookItems.size() >= maxCount) {
                        footerView.setStatus(FooterState.Logo);
                        footerView.showMaxReached();
                    } else {
                        if (jsonSize >= responseJson.getIntValue("limit")) {
                            footerView.setStatus(FooterState.Wait);
                        } else {
                            hasMore = false;
                            footerView.setStatus(FooterState.Logo);
                            footerView.showNoMoreData();
                        }
                    }
                } else {
                    handleRequestError(responseJson, getActivity());
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header holds position 0, so a row is position minus one; the footer, at position
        // size plus one, fails the check. Clicks are ignored while the application's openingDetail
        // flag is already true.
        if (bookItems.size() >= position && position > 0) {
            if (!TankeApplication.getApp().openingDetail) {
                TankeApplication.getApp().openingDetail = true;
                // The book's last prefix is saved as read before opening the detail page.
                AccountManager.getInstance(getActivity()).saveReadSection(bookItems.get(position - 1).bookId,
                        bookItems.get(position - 1).lastPrefix, 0, "bookReadSectionIcon");
                Intent it = new Intent(getActivity(), DetailActivity.class);
                int savedChapterId = AccountManager.getInstance(getActivity())
                        .getSavedChapterId(bookItems.get(position - 1).bookId, "book_article_section");
                // Opens at the chapter saved in book_article_section when it is positive, else at
                // the book's first chapter.
                if (savedChapterId > 0) {
                    it.putExtra("articleId", savedChapterId);
                } else {
                    it.putExtra("articleId", bookItems.get(position - 1).firstChapterId);
                }

                it.putExtra("articleType", 2);
                startActivity(it);
            }
        }
    }

    // 滚动状态改变时调用
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 正在滚动时调用
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Paging starts only when the footer is in Wait and the last visible position reaches the
        // item count; loadBooks moves the footer out of Wait at once, so one scroll burst sends
        // one request.
        if (footerView.getStatus() == FooterState.Wait) {
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                if (bookItems != null && bookItems.size() > 0) {
                    scrolledToEnd = true;
                    if (isNetworkAvailable()) {
                        loadBooks(bookItems.size(), false);
                    } else {
                        // Offline, five rows are read from the store from the last row's
                        // sortIndex; a full five keeps the footer in Wait, fewer switch it to
                        // Logo.
                        if (bookItems.size() > 0) {
                            ArrayList<BookItem> localArticles = AccountManager.
                                    getInstance(getActivity())
                                    .queryBooks(bookItems.get(bookItems.size() - 1).sortIndex, 5, "book_article");
                            if (localArticles.size() == 5) {
                                footerView.setStatus(FooterState.Wait);
                            } else {
                                footerView.setStatus(FooterState.Logo);
                            }
                            bookItems.addAll(localArticles);
                            seriesAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isNetworkAvailable()) {
            // Clearing scrolledToEnd makes rows new from offset 0 numbered above the current first
            // row; offline only a toast is shown.
            scrolledToEnd = false;
            int start = 0;
            loadBooks(start, true);
        } else {
            CommonUtils.showToast("请检查您的网络!");
        }
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode orientation) {
        // The last-refreshed label is set only while pulling and only after a response has
        // arrived.
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            if (lastRefreshTime > 0) {
                String label = String.format(
                        getString(R.string.pull_last_refresh_time),
                        TimeUtils.relativeTimeAgo(lastRefreshTime));
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        }
    }

    @Override
    public void onFooterLoad(FooterView footerView) {
        // Loads the next page from the current row count, with no network check.
        if (bookItems != null) {
            int start = bookItems.size();
            loadBooks(start, false);
        }
    }

    final void showFooterClick() {
        // Switches the footer to its Click state.
        footerView.setStatus(FooterState.Click);
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void openArticle(String articleUrl) {

    }

    @Override
    public void onValueReceived(String value) {

    }

    @Override
    public void resetPage() {
    }

    @Override
    public void onFooterClick(FooterView footerView) {
        if (listener != null) {
            listener.onBookFooterClick();
        }
    }

    public void setListener(BookFragmentListener l) {
        listener = l;
    }

    final void applyThemeIfNeeded() {
        // Runs once per setting of themePending; rootView and footerView are used without null
        // checks, so createView must have run first.
        if (themePending) {
            themePending = false;
            if (seriesAdapter != null) {
                seriesAdapter.updateTheme();
            }
            if (errorView != null) {
                errorView.refreshTheme();
            }
            rootView.setBackgroundColor(ThemeManager.pageBackgroundColor);
            footerView.applyTheme();
        }
    }

    private void registerReceivers() {
        IntentFilter themeFilter = new IntentFilter();
        themeFilter.addAction(THEME_ACTION);
        // Unregistering before registering keeps repeated createView calls from adding the same
        // receiver twice to the local broadcast manager.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, themeFilter);

        IntentFilter subscriptionsFilter = new IntentFilter();
        subscriptionsFilter.addAction("com.ixberel.subscriptions");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(subscriptionReceiver, subscriptionsFilter);
    }

    @Override
    public void onDestroy() {
        // Both receivers are removed from the manager obtained through getActivity, before the
        // superclass teardown.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        }
        if (subscriptionReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(subscriptionReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (bookItems.size() >= position && position > 0) {
            // Records the row and opens a dialog asking to cancel the book, with a
            // CancelBookListener built on this fragment.
            longClickPosition = position - 1;
            DialogUtil.showDialog(getActivity(), R.string.tip, R.string.cannel_book,
                    R.string.confirm,
                    new CancelBookListener(this),
                    new int[]{}, null);
        }
        // Returning true consumes every long press, whatever the position, so no item click
        // follows it.
        return true;
    }
}
