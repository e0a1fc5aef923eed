/*
 * Shows one rank list in a pull-to-refresh ListView and pages it through a RanksCatalogLoader.
 * loadList records the selection (type, key, page, query), trims items and lets loadData decide
 * whether to request. Answers come back through onSuccess or onError; onSuccess appends to items
 * and passes to showResult, which sets the empty layout, the adapter and the footer. The footer
 * status gates paging: Loading while a request runs, Wait after a full page so onScroll may ask
 * for the next one, and Logo at the end. Row clicks pass from RanksDetailAdapter through the
 * ItemListener methods here to Callback2, and onResume reuses lastResult only while the host's
 * current tab still matches lastType and lastKey.
 */
package com.valdazo.tanke.ui.rankspage.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.rankspage.RanksCatalogLoader;
import com.valdazo.tanke.widget.ErrorLayout;

import app.report.LoadMoreFooter;
import app.rank.RankDayTab;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.StringUtils;
import app.util.ThemeManager;

import rank.RankItem;
import rank.RankResult;

import java.util.ArrayList;

public class FgmRanksDetailList extends FgmFather implements AdapterView.OnItemClickListener
        , AbsListView.OnScrollListener, RanksCatalogLoader.RanksListCallback
        , RanksDetailAdapter.ItemListener, PullToRefreshBase.OnRefreshListener2<ListViewInPullRefresh>
        , ErrorLayout.OnErrorLayoutClickListener {

    /**
     * Rows asked for per request; onSuccess treats exactly this many returned ranks as a full page
     * that allows another load.
     */
    public static final int PAGE_SIZE = 10;


    /**
     * Filled in createView from getContext() when the constructor left it null; showResult does
     * nothing while it is null.
     */
    public Context context;

    /**
     * Index into the host's day tabs; onResume reads that tab's day offset to compare with
     * lastKey.
     */
    public int position;

    public int getPosition() {
        return position;
    }

    /**
     * Host side of this list: the click and vote callbacks receive whatever value the adapter
     * passes, the scroll callbacks fire from onScroll, onDataLoaded follows every onSuccess, and
     * getTabData feeds onResume and the "-7" header notice.
     */
    public interface Callback2 {
        void onArticleClick(int subjectId);

        void onBookClick(int subjectId);

        void onUserClick(int position);

        void onVote(int position);

        void onScrollUp();

        void onScrollDown();

        void onDataLoaded();

        app.rank.RankItem getTabData();
    }

    public RelativeLayout rootLayout;

    public PullToRefreshListView refreshListView;

    /**
     * Overlays added to rootLayout in createView; emptyLayout starts hidden and showResult toggles
     * it, while errorLayout is shown by onError and hidden by onSuccess.
     */
    public EmptyRankLayout emptyLayout;
    public ErrorLayout errorLayout;

    public ListView listView;

    public LoadMoreFooter footerView;

    /**
     * Notice row above the list; loadList replaces it on every call and adds one only when
     * getHeaderNotice returns non-blank text.
     */
    public RankHeaderLayout headerLayout;

    /**
     * Rows shown by the adapter, created by loadList and shared with the adapter; onSuccess
     * appends to it, and its size is the offset sent with each request, so it must exist before
     * any load or response.
     */
    public ArrayList<RankItem> items;

    public RanksDetailAdapter adapter;

    public RanksCatalogLoader dataSource;

    /**
     * Last accepted response, kept so onResume can redraw without a request; loadData requests
     * again while it is null.
     */
    public RankResult lastResult;

    /**
     * Selection behind lastResult, written only in onSuccess; loadData and onResume compare it
     * with the current selection.
     */
    public int lastType = -2;
    public String lastKey = "";

    public String lastQuery = "";

    public int type = -3;
    public String key = "";
    public String query = "";
    public int page = 1;
    public boolean refreshing = false;

    /**
     * Stamped by reloadList; onSuccess measures the refresh spinner's minimum display time from
     * it.
     */
    public long lastRequestTime = 0;

    public Callback2 listener;

    public FgmRanksDetailList() {
        // A fragment is not attached while it is being constructed, so getActivity() here can give
        // null; createView covers that with getContext().
        context = getActivity();
    }

    @SuppressLint("ValidFragment")
    public FgmRanksDetailList(Context context) {
        this.context = context;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_ranks_detail_list, container, false);

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.ranks_detail_rootview);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ranks_detail_list);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);

        listView = refreshListView.getRefreshableView();

        if (context == null) {
            context = getContext();
        }
        // The footer is built on the application instance and starts as Loading, which keeps
        // onScroll from paging until a response sets Wait.
        if (context != null) {
            footerView = new LoadMoreFooter(TankeApplication.getInstance());
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            listView.addFooterView(footerView);
        }

        listView.setHeaderDividersEnabled(false);

        // A fresh rootView brings a fresh rootLayout, so each overlay is rebuilt unless it is
        // still attached to this layout; the error overlay's click leads to reloadList.
        if (errorLayout == null || errorLayout.getParent() != rootLayout) {
            errorLayout = new ErrorLayout(context);
            errorLayout.setListener(this);
            ListView.LayoutParams lp = new ListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);

            errorLayout.setLayoutParams(lp);
            if (rootLayout != null) {
                rootLayout.addView(errorLayout);
            }
        }

        if (emptyLayout == null || emptyLayout.getParent() != rootLayout) {
            emptyLayout = new EmptyRankLayout(context);
            ListView.LayoutParams lp = new ListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);

            emptyLayout.setLayoutParams(lp);
            if (rootLayout != null) {
                rootLayout.addView(emptyLayout);
                emptyLayout.setVisibility(View.GONE);
            }
        }

        // The adapter outlives the view. On first creation it wraps items, which may still be null
        // and which getCount then treats as empty. When the view is rebuilt, the existing adapter
        // is reattached and the footer goes to Wait so scrolling can page again.
        if (adapter == null) {
            adapter = new RanksDetailAdapter(context
                    , R.id.ranks_detail_list, items);
            adapter.setListener(this);
            this.listView.setAdapter(adapter);
        } else {
            if (this.listView.getAdapter() == null) {
                this.listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }

        applyTheme();

        return rootView;
    }

    @Override
    public void clearState() {

    }

    @Override
    public void initListeners() {
        this.listView.setOnScrollListener(this);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Key "-8" gives a fixed string. For "-7", the day tab whose offset is "-7" and whose title is
     * non-blank supplies the title, with the last such tab winning, and that title is formatted
     * into one of two strings chosen by type 10005. Any other key gives "". The "-7" path reads
     * listener.getTabData(), so the listener and its tab data must be set.
     */
    public final String getHeaderNotice(String key, int type) {
        String title = "";
        if ("-8".equals(key)) {
            title = CommonUtils.getString(R.string.voting_notice);
        } else if ("-7".equals(key)) {
            ArrayList<RankDayTab> tabs = this.listener.getTabData().getDayTabs();
            for (RankDayTab tab : tabs) {
                if (tab != null && "-7".equals(tab.getDayOffset()) && !StringUtils.isBlank(tab.getTitle())) {
                    // the tab title without its last two characters
                    title = tab.getTitle().substring(0, tab.getTitle().length() - 2);
                }
            }

            int id = type == 10005 ? R.string.ticket_subject_rank_notice : R.string.ticket_article_rank_notice;
            title = CommonUtils.getStringFormat(id, title);
        } else {
            return "";
        }
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host's current tab is its rank id plus the day offset at position, or "" when
        // position is past the end of the tab list.
        if (this.listener != null) {
            app.rank.RankItem tabData = this.listener.getTabData();
            if (tabData != null) {
                int type_ = tabData.getRankId();
                ArrayList<RankDayTab> tabs = tabData.getDayTabs();
                String key_ = "";
                if (tabs != null && tabs.size() > this.position) {
                    key_ = tabs.get(this.position).getDayOffset();
                }

                // On a mismatch the cached result and rows are dropped and the list is emptied,
                // but nothing is requested here; with lastResult null, the next loadData sends a
                // request.
                if (!((lastType == type_) && lastKey.equals(key_))) {
                    if (this.adapter != null) {
                        this.lastResult = null;
                        if (this.items != null) {
                            this.items.clear();
                        }
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }

                if (this.lastResult != null) {
                    // showResult sets the footer to Logo; the footer keeps the status it had.
                    LoadMoreFooter.FooterStatus status = footerView != null ? footerView.getStatus() : null;
                    showResult(this.lastResult);
                    if (status != null) footerView.setStatus(status);
                }
            }
        }
    }

    /**
     * Redraws from this.items, not from the result's rows; the result supplies only its type. For
     * types 6 to 8 with no rows, emptyLayout shows, with notice text set for keys "-8" and "-7";
     * every other case hides it.
     */
    public final void showResult(RankResult result) {
        if (this.context == null || result == null) {
            return;
        }

        if (this.emptyLayout != null) {
            int rankType = result.getType();
            if (rankType >= 6 && rankType < 9) {

                if (this.items == null || this.items.isEmpty()) {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    if ("-8".equals(this.key)) {
                        this.emptyLayout.setNotice(CommonUtils.getString(R.string.empty_voting_notice));
                        this.emptyLayout.setHeaderNotice(this.getHeaderNotice(this.key, this.type));
                    } else if ("-7".equals(this.key)) {
                        this.emptyLayout.setHeaderNotice(this.getHeaderNotice(this.key, this.type));
                        this.emptyLayout.setNotice(CommonUtils.getString(R.string.empty_ticket_rank_notice));
                    }
                    this.emptyLayout.applyTheme();
                } else {
                    this.emptyLayout.setVisibility(View.GONE);
                }
            } else {
                this.emptyLayout.setVisibility(View.GONE);
            }
        }

        // Same setup as createView when no adapter exists yet; otherwise the adapter is pointed at
        // items again and refreshed.
        if (adapter == null) {
            adapter = new RanksDetailAdapter(context,
                    R.id.ranks_detail_list,
                    items);
            adapter.setItems(this.items);
            adapter.setListener(this);
            if (this.listView != null) {
                this.listView.setAdapter(adapter);
            }
        } else {
            adapter.setItems(items);
            if (this.listView.getAdapter() == null) {
                this.listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        // Logo marks the list as finished; onSuccess overrides it with Wait right after this call
        // when the page was full.
        if (footerView != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        parent.equals(listView);
    }

    @Override
    public void onArticleClick(int position) {
        if (listener != null) {
            listener.onArticleClick(position);
        }
    }

    @Override
    public void onBookClick(int position) {
        if (listener != null) {
            listener.onBookClick(position);
        }
    }

    @Override
    public void onUserClick(int position) {
        if (listener != null) {
            listener.onUserClick(position);
        }
    }

    @Override
    public void onVote(int position) {
        if (listener != null) {
            listener.onVote(position);
        }
    }

    /**
     * Direction is reported once per touch-scroll state. A change of first visible row while the
     * state is TOUCH_SCROLL calls onScrollUp when the row grew and onScrollDown when it shrank,
     * and the state is then reset to 0, the idle value. Example: moving from row 3 to row 5 during
     * a touch scroll gives onScrollUp, and later moves stay silent until onScrollStateChanged runs
     * again. This path needs listener set.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 检测是否开始滚动
        if (firstVisibleItem != this.lastScrollTop) {
            if (firstVisibleItem > this.lastScrollTop && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                AppLog.info("rank", "onScrollUp()");
                this.listener.onScrollUp();
            } else if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                AppLog.info("rank", "onScrollDown()");
                this.listener.onScrollDown();
            }
            this.lastScrollTop = firstVisibleItem;

            this.scrollState = 0;
        }

        // Load-more fires when the last visible position reaches the total count, which includes
        // header and footer views. The Wait check stops repeats: the request below switches the
        // footer to Loading first, and only a full page switches it back. footerView must be non-null here.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (this.items != null && this.items.size() > 0 && this.footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                this.footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                this.dataSource.loadRanksList(this, this.key, this.type, this.page, this.query, this.refreshing, false,
                        this.items.size(), PAGE_SIZE);
            }
        }
    }

    /**
     * First visible row recorded by the last onScroll in which it changed.
     */
    public int lastScrollTop = 0;

    /**
     * Latest state from onScrollStateChanged, cleared to idle by onScroll once a direction is
     * reported.
     */
    public int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppLog.info("rank", "onScrollStateChanged state:" + scrollState);
        this.scrollState = scrollState;
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RankResult result, int rankType, String dayOffset, boolean isRefresh) {
        if (isRefresh) {
            // keep the refresh indicator visible for at least 300 ms
            long runTime = 300;
            // Example: a response 120 ms after reloadList posts the completion 180 ms later; at
            // 300 ms or more it completes at once.
            long deltaTime = System.currentTimeMillis() - this.lastRequestTime;
            if (deltaTime < runTime) {
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads refreshListView when it runs, so it completes
                        // whichever view the fragment holds by then, or skips if there is none.
                        if (getRefreshListView(FgmRanksDetailList.this) != null) {
                            getRefreshListView(FgmRanksDetailList.this).onRefreshComplete();
                        }
                    }
                }, runTime - deltaTime);
            } else {
                if (this.refreshListView != null) {
                    this.refreshListView.onRefreshComplete();
                }
            }
        }

        if (result != null) {
            // Accepted when it matches the current type and key, or when it is a refresh whatever
            // its selection; a stale non-refresh response adds no rows but still sets the footer
            // below.
            if ((this.type == rankType && this.key.equals(dayOffset) || isRefresh)) {
                this.lastType = rankType;
                this.lastKey = dayOffset;
                this.lastQuery = this.query;
                this.items.addAll(result.getRanks());
                showResult(result);
                this.lastResult = result;
            }

            // A full page of exactly PAGE_SIZE ranks means more may follow and enables load-more.
            // A shorter page, including an empty one, ends the list. A cached first page comes
            // before the list's view (and its footer) is made; createView then sets the footer.
            if (footerView != null && result.getRanks().size() == PAGE_SIZE) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            } else if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
        }

        // Every success, even with a null result, hides the error overlay and tells the host that
        // loading finished.
        if (errorLayout != null) {
            errorLayout.hideContainer();
        }

        if (listener != null) {
            listener.onDataLoaded();
        }
    }

    /**
     * The error layout appears only for rankType -1 while the list holds no items, so content
     * already shown is not covered.
     */
    @Override
    public void onError(int rankType) {
        // The pull-to-refresh spinner stops on every error, whatever the rank type.
        if (this.refreshListView != null) {
            this.refreshListView.onRefreshComplete();
        }

        if (rankType == -1 && (this.items == null || this.items.isEmpty())) {
            if (errorLayout != null) {
                errorLayout.showContainer();
            }
        }
    }

    public void onEmpty() {

    }

    public void onRetry() {

    }

    /**
     * Reapplies theme colors to the pull header, list, footer, overlays and header notice;
     * adapter.recycleHolders makes every row holder built so far bind again.
     */
    public void applyTheme() {

        if (this.refreshListView != null) {
            View header = this.refreshListView.getmHeaderLoadingView();
            if (header != null) {
                header.setBackgroundColor(ThemeManager.underBgGray);
            }
        }

        if (this.listView != null) {
            this.listView.setBackgroundColor(ThemeManager.detailItemBgColor);
        }

        if (this.footerView != null) {
            this.footerView.applyTheme();
        }

        if (this.adapter != null) {
            this.adapter.recycleHolders();
        }

        if (this.errorLayout != null) {
            this.errorLayout.applyTheme();
        }

        if (this.headerLayout != null) {
            this.headerLayout.applyStyle();
        }

        if (this.emptyLayout != null) {
            this.emptyLayout.applyTheme();
        }
    }

    /**
     * Static accessor used by the delayed runnable in onSuccess.
     */
    public static PullToRefreshListView getRefreshListView(FgmRanksDetailList ranksDetailList) {
        return ranksDetailList.refreshListView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        reloadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {

    }

    /**
     * Pull-down and the error overlay both come here. Nothing happens without a listener. With
     * one, the footer goes to Loading; when a loader exists, the request time is stamped for
     * onSuccess, the rows are cleared and a refresh request is sent with offset 0, since the list
     * was just emptied.
     */
    public void reloadList() {
        if (listener != null) {

            if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }

            if (this.dataSource != null) {

                this.lastRequestTime = System.currentTimeMillis();

                this.items.clear();
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }

                this.dataSource.loadRanksList(this, this.key, this.type, this.page, this.query, this.refreshing, true,
                        this.items.size(), PAGE_SIZE);
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets the list's selection. The loader is made on first use. Rows are kept only when the
     * previous query is non-empty and equals the new one: a previous "a" with a new "a" keeps
     * them, and a previous "" always clears them. The header notice is rebuilt after loadData, and
     * only once the list view exists.
     */
    public void loadList(String key, int type, int page, String query, boolean refresh) {

        if (this.dataSource == null) {
            this.dataSource = new RanksCatalogLoader(context);
        }

        this.type = type;
        this.key = key;
        this.page = page;
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            if (!TextUtils.isEmpty(this.query)) {
                if (!this.query.equals(query)) {
                    this.items.clear();
                }
            } else {
                this.items.clear();
            }
        }
        this.query = query;
        this.refreshing = refresh;
        Analytics.recordRankPage(type, key);
        this.loadData();

        if (listView != null) {
            // The old header is removed first, so repeated calls never stack headers.
            listView.removeHeaderView(headerLayout);

            String notice = this.getHeaderNotice(this.key, this.type);
            if (!StringUtils.isBlank(notice)) {
                headerLayout = new RankHeaderLayout(this.context);
                headerLayout.setNotice(notice);
                listView.addHeaderView(headerLayout);
            }
        }
    }

    /**
     * Sends a request when the selection differs from what was last loaded, or matches it while
     * lastResult is null. A changed query, or an emptied list, sends one only when that first
     * check does not, so one call issues at most one. The offset passed is items.size(): 0 right
     * after a clear, 20 after two full pages.
     */
    public void loadData() {
        // Loading here also blocks the load-more in onScroll until a response sets Wait again.
        if (footerView != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }

        if ((this.lastType == this.type && this.lastKey.equals(this.key))) {
            if (this.lastResult == null) {
                if (this.footerView != null) {
                    this.footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                }

                this.dataSource.loadRanksList(this, this.key, this.type, this.page, this.query, this.refreshing, false,
                        this.items.size(), PAGE_SIZE);
            }
        } else {
            if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }

            this.dataSource.loadRanksList(this, this.key, this.type, this.page, this.query, this.refreshing, false,
                    this.items.size(), PAGE_SIZE);
        }

        if (this.lastType == this.type && this.lastKey.equals(this.key) && this.lastResult != null
                && (this.items.isEmpty() || !this.lastQuery.equals(this.query))) {
            this.dataSource.loadRanksList(this, this.key, this.type, this.page, this.query, this.refreshing, false,
                    this.items.size(), PAGE_SIZE);
        }

    }

    @Override
    public void onErrorLayoutClick() {
        reloadList();
    }

    public Callback2 getListener() {
        return listener;
    }
}
