/*
 * Shows a paged list of related items under a detail page and loads further pages on demand.
 * configure sets the source id, type and ad loader, createView inflates the layout and sets up the
 * list, and refresh builds a new state and adapter. The state and adapter must exist before
 * loadData runs, because its callbacks use both without null checks. loadData is reached from the
 * scroll listener, the footer button and onPageHidden. It requests books when sourceType is 2 and
 * articles otherwise, and moves offset on by the count each page adds. For articles, ad info from
 * the first page feeds showAdIfReady, whose callback redraws the list.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.DetailConfig;

import api.ResponseCallback;
import api.Result;

import app.api.ArticleApi3;
import app.api.BookApi2;
import app.ads.AdLoader;
import listener.MineSwitchListener;
import app.callback.AdCallback;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.ContentTextHelper;

import org.apache.http.HttpException;

public class RelatedArticlesFgm extends FgmFather implements LoadMoreFooter.LoadMoreListener {
    /**
     * offset is the paging cursor sent with each request. It grows by the number of items each
     * page adds and goes back to 0 in refresh, configure and onPageHidden. A sourceType of 2
     * selects books, and any other value selects articles.
     */
    public int sourceType, sourceId, offset;
    public Context mContext;
    public RecyclerView rvRelatedArticles;
    public RelatedArticlesAdapter relatedArticlesAdapter;
    public RelatedArticleState relatedArticleState;
    /**
     * True while a request is in flight, and every callback of either request clears it. A second
     * trigger during a load is therefore dropped instead of fetching the same offset twice.
     */
    public boolean isLoading = false;
    public DetailConfig config;
    /**
     * Set only from the first article page, then passed to parseArticles on later article pages
     * and read by showAdIfReady.
     */
    public RelatedAdInfoModel adInfoModel;//精彩推荐广告信息
    public AdLoader adManager;

    /**
     * Needs the inflated root, so it runs from createView. The list gets a vertical layout manager
     * here but no adapter until refresh.
     */
    private void initRecyclerView(View root) {
        rvRelatedArticles = (RecyclerView) findView(root, R.id.rv_related_articles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRelatedArticles.setLayoutManager(linearLayoutManager);
    }

    public void onMessage(String s) {

    }

    public void initViews() {

    }

    public void refreshTheme() {

    }

    @Override
    public void initListeners() {
        // Loads the next page only when scrolling stops and the last visible item shows down to
        // its bottom edge. An item cut off at the bottom does not count as reaching the bottom.
        rvRelatedArticles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager ll = (LinearLayoutManager) rvRelatedArticles.getLayoutManager();
                    // The adapter is only created in refresh, so scrolls before that do nothing.
                    if (null == ll
                            || null == relatedArticlesAdapter) {
                        return;
                    }
                    int totalCount = recyclerView.getAdapter().getItemCount();
                    int lastVisiblePosition = ll.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();

                    //找到最后一个item的View
                    boolean fullyVisible = false;
                    // findViewByPosition gives null when the position has no laid-out view, for
                    // example NO_POSITION (-1) in an empty list, so fullyVisible stays false.
                    View view = ll.findViewByPosition(lastVisiblePosition);
                    if (null != view
                            && relatedArticlesAdapter.isValidPosition(lastVisiblePosition)) {
                        //位置合法 && 布局完全可见，认为滑动到底部了
                        fullyVisible = ContentTextHelper.isViewFullyVisible(view);
                    }

                    // Repeated idle events at the bottom cause no extra requests, because loadData
                    // returns at once while isLoading is true.
                    if (fullyVisible) {
                        loadData();
                    }
                }
            }
        });
    }

    public void onEvent(String s) {

    }

    @Override
    public void refresh() {
        // Replacing the state and adapter drops every item shown before. Nothing is fetched here,
        // so the first page still needs a loadData call.
        relatedArticleState = new RelatedArticleState();
        relatedArticlesAdapter = new RelatedArticlesAdapter(mContext, relatedArticleState);
        // Stable ids must be switched on before the adapter is attached to the RecyclerView, so
        // this call has to come ahead of setAdapter.
        relatedArticlesAdapter.setHasStableIds(true);
        relatedArticlesAdapter.setLoadMoreListener(this);
        // Passes whatever configure stored, which may be null. initAdManager supplies a loader
        // later if none was set.
        relatedArticlesAdapter.setAdManager(adManager);
        rvRelatedArticles.setAdapter(relatedArticlesAdapter);
        offset = 0;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container) {
        // Kept for the layout manager in initRecyclerView and for the adapter built in refresh.
        mContext = layoutInflater.getContext();
        View view = layoutInflater.inflate(R.layout.fragment_related_articles, container, false);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // Failed or unsuccessful requests put the footer into the Click state, so this is the
        // retry path. It shares the isLoading guard with scrolling.
        loadData();
    }

    public final void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (sourceType == 2) {
            //书籍列表
            BookApi2.getRelatedBooks(sourceId, offset, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    isLoading = false;
                    // A network error leaves offset unchanged, so a retry asks for the same page
                    // again.
                    relatedArticleState.loadState = LoadMoreFooter.FooterStatus.Click;
                    relatedArticlesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponse(Result<String> response) {
                    isLoading = false;
                    // hasMore is set to true before the success check, so even a response that
                    // reports failure marks more data as available.
                    relatedArticleState.hasMore = true;
                    JSONObject jsonRoot = JSON.parseObject(response.data);
                    if (jsonRoot != null
                            && jsonRoot.containsKey("success")
                            && jsonRoot.getBoolean("success")) {
                        // Counted before parsing, so it is the index where the new rows start.
                        // With 5 rows shown and 10 parsed, rows 5 to 14 are reported as inserted
                        // and offset grows by 10.
                        int itemCount = relatedArticlesAdapter.getItemCount();
                        int appendCount = relatedArticleState.parseArticles(jsonRoot, 1, null);
                        //累加偏移量
                        offset += appendCount;
                        if (appendCount > 0) {
                            relatedArticlesAdapter.notifyItemRangeInserted(itemCount, appendCount);
                        } else {
                            //无新数据，只刷新加载更多
                            relatedArticlesAdapter.notifyItemChanged(itemCount - 1);
                        }
                    } else {
                        relatedArticleState.loadState = LoadMoreFooter.FooterStatus.Click;
                        relatedArticlesAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            //文章列表
            ArticleApi3.getRelatedReads(sourceId, offset, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    isLoading = false;
                    relatedArticleState.loadState = LoadMoreFooter.FooterStatus.Click;
                    relatedArticlesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponse(Result<String> response) {
                    isLoading = false;
                    relatedArticleState.hasMore = true;
                    JSONObject jsonRoot = JSON.parseObject(response.data);
                    if (jsonRoot != null
                            && jsonRoot.containsKey("success")
                            && jsonRoot.getBoolean("success")) {
                        // offset is 0 only for the first page after refresh, configure or
                        // onPageHidden. Later pages keep reusing the ad info read here.
                        if (offset == 0) {
                            //首页读取数据时，会获取广告数据
                            adInfoModel = JSON.toJavaObject(jsonRoot.getJSONObject("advertInfo"),
                                    RelatedAdInfoModel.class);
                        }

                        int appendCount = 0;
                        int itemCount = relatedArticlesAdapter.getItemCount();
                        appendCount = relatedArticleState.parseArticles(jsonRoot, 0, adInfoModel);
                        //累加偏移量
                        offset += appendCount;
                        if (appendCount > 0) {
                            // Unlike the book branch, every row is rebound after articles are
                            // added, not just the new range.
                            relatedArticlesAdapter.notifyDataSetChanged();
                        } else if (itemCount > 0) {
                            //无新数据，只刷新加载更多
                            relatedArticlesAdapter.notifyItemChanged(itemCount - 1);
                        }
                    } else {
                        // A response without a true success flag is handled like a network error:
                        // the footer switches to Click and offset stays where it is.
                        relatedArticleState.loadState = LoadMoreFooter.FooterStatus.Click;
                        relatedArticlesAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Creates a loader only when configure gave none, and hands it to the adapter, so refresh must
     * have run first. SDK setup runs on every call, and its result decides whether an ad is
     * requested.
     */
    public final void initAdManager(){
        if (adManager == null){
            adManager = new AdLoader(getContext());
            //设置给adapter
            relatedArticlesAdapter.setAdManager(adManager);
        }

        adManager.initAdSdk(false, false, new MineSwitchListener() {
            @Override
            public void onResult(final boolean isAdSdkInitialized) {
                showAdIfReady(isAdSdkInitialized);
            }
        });
    }

    /**
     * Reads adInfoModel, which only the first article page sets, so this depends on that response
     * having arrived. DataChangeCallback redraws the list once the loader reports completion.
     */
    public final void showAdIfReady(boolean isAdSdkInitialized) {
        if (!isAdSdkInitialized) {
            return;
        }

        adManager.loadExpressAdWithCode(adInfoModel.getAdvertNum(),
                adInfoModel.getAdvertId(),
                3000,
                new DataChangeCallback(this));
    }

    @Override
    public void onResume() {
        // Rebinds every item on each resume. The adapter is null before refresh.
        if (null != relatedArticlesAdapter){
            relatedArticlesAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onPageHidden() {
        // Reloads only when the state exists, reports no more data, and a positive source id is
        // set. Resetting offset makes the request start from the beginning, though isLoading still
        // drops it if a load is running.
        if (relatedArticleState != null
                && !relatedArticleState.hasMore
                && sourceId > 0) {
            offset = 0;
            loadData();
        }
    }

    /**
     * Does nothing before refresh, because the state is still null.
     */
    public void clearData() {
        if (relatedArticleState != null) {
            // Empties the state in place and keeps the adapter, unlike refresh, which replaces
            // both. offset is left as it is.
            relatedArticleState.reset();
            relatedArticlesAdapter.notifyDataSetChanged();
        }
    }

    public void releaseAdapter() {
        // Uses the adapter without a null check, so it must follow refresh.
        relatedArticlesAdapter.releaseHolders();
    }

    public void scrollToTop() {
        rvRelatedArticles.scrollToPosition(0);
    }

    /**
     * Works before or after refresh. An existing adapter gets the new loader here; otherwise
     * refresh passes it on. Resetting offset makes the next loadData fetch the first page for the
     * new source.
     */
    public void configure(int sourceId,
                          int sourceType,
                          DetailConfig config,
                          AdLoader adManager) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.config = config;
        offset = 0;
        this.adManager = adManager;

        if (relatedArticlesAdapter != null){
            relatedArticlesAdapter.setAdManager(adManager);
        }
    }

    /**
     * A static class with an explicit fragment reference. onComplete rebinds every row and needs
     * the adapter that refresh creates.
     */
    public static class DataChangeCallback implements AdCallback {

        private final RelatedArticlesFgm f;

        public DataChangeCallback(RelatedArticlesFgm f) {
            this.f = f;
        }

        @Override
        public void onComplete() {
            //触发更新
            AppLog.log("devuser", "-----回调了-----》");
            f.relatedArticlesAdapter.notifyDataSetChanged();
        }
    }
}
