/*
 * Shows a paged list of articles for one tag inside a fragment. initData creates the backing list
 * and adapter and requests the first page from offset zero. Each ArticleListLoader callback
 * appends results and sets the footer, whose status acts as the paging state: Wait lets scrolling
 * to the end request the next page at offset articles.size(), Loading blocks further scroll
 * requests, Logo marks the end, and Tip marks a failure. reload swaps the tag and restarts from
 * offset zero. Opening an article flags the adapter to refresh on return.
 */
package com.valdazo.tanke.ui.discoverypage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagClickListener;
import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import app.database.migration.AccountManager;

public class FgmTagsArticleListView extends FgmFather implements
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener,
        ArticleListLoader.LoadCallback,
        LoadMoreFooter.LoadMoreListener {
    public interface LoadResultListener {
        void onLoadState(boolean success);
    }
    /**
     * Backing list shared with the adapter; it grows with each load and is cleared on reload, so
     * its size is the offset of the next page.
     */
    private List<ArticleItem> articles;
    private ArticleListLoader loader;
    private ListView listView;
    private LoadMoreFooter footerView;
    private ArticleListAdapter adapter;
    private Context context;
    private ArticleTagClickListener articleTagClickListener;
    private LoadResultListener loadResultListener;
    /**
     * Empty until setParams or reload supplies a tag.
     */
    private String tag = "";
    /**
     * Set when an article is opened so that onResume refreshes the rows once on return.
     */
    private boolean pendingRefresh = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
         context = inflater.getContext();
        View v = inflater.inflate(R.layout.frag_tag_listview, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        listView = (ListView) (v.findViewById(R.id.tag_frag_listview));
        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);
        // Starts in Loading because initData issues the first request right away.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footerView.setHideTopLine(true);
        // The footer is the last list row, so totalItemCount in onScroll counts it, and positions
        // before it match indexes in articles.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        articles = new ArrayList<ArticleItem>();
        adapter = new ArticleListAdapter(getActivity());
        adapter.setData(articles);
        listView.setAdapter(adapter);
        loader = new ArticleListLoader();
        // First page from offset zero; later requests keep the 3 and 6 arguments and change only
        // the offset.
        loader.loadArticles(3, tag, 0, 6, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag means later resumes without an opened article do not redraw.
        if (pendingRefresh && adapter != null) {
            pendingRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onArticlesLoaded(List<ArticleItem> articleList, boolean hasMoreArticle) {
        // A null list skips appending and reporting but still updates the footer below.
        if (articleList != null) {
            if (articleList.size() > 0) {
                articles.addAll(articleList);
                adapter.notifyDataSetChanged();
            }
            if (this.loadResultListener != null) {
                // Reports success only when rows arrived, so an empty page counts as false to the
                // listener.
                this.loadResultListener.onLoadState(articleList.size() > 0);
            }
            try {
                // Records this load with the current time, the tag and the page size; for example,
                // tag news with 6 items ends in ,news,6. Exceptions are swallowed so recording
                // cannot disturb the list.
                String str = "1138,1," + System.currentTimeMillis() + ",/null," + tag
                        + "," + articleList.size();
                AccountManager.getInstance().addRecord(System.currentTimeMillis(), str);
            } catch (Exception ex) {
            }
        }
        // onScroll only loads while the status is Wait, so Wait re-arms paging and Logo ends it.
        if (hasMoreArticle) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        } else {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void onLoadFailed(int err) {
        // Tip leaves scroll paging off; only a footer click issues the next request.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        if (this.loadResultListener != null) {
            this.loadResultListener.onLoadState(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Checking for Wait and switching to Loading before the request keeps repeated scroll
        // events from requesting the same page twice.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            // True once the footer row is visible: with 6 articles plus the footer, total is 7,
            // and first 0 with 7 visible gives 7 >= 7, loading from offset 6.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                // An empty list never pages from here; the first page comes only from initData or
                // reload.
                if (articles != null && articles.size() > 0) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    loader.loadArticles(3, tag, articles.size(), 6, this);
                }
            }
        }
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void onFailure(String source) {

    }

    @Override
    public void onTip(String source) {

    }

    @Override
    public void onPageDestroy() {

    }

    /**
     * Call before initData so that the first request uses this tag.
     */
    public void setParams(String tag, final ArticleTagClickListener articleTagClickListener, LoadResultListener loadResultListener) {
        this.tag = tag;
        this.articleTagClickListener = articleTagClickListener;
        this.loadResultListener = loadResultListener;
    }

    public void reload(String tag) {
        this.tag = tag;
        // These stay null until initData runs; before that only the tag is stored, and initData's
        // first load uses it.
        if (articles != null && adapter != null && loader != null) {
            // Clearing before the request makes paging restart at offset zero and drops the old
            // tag's rows.
            articles.clear();
            adapter.notifyDataSetChanged();
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            loader.loadArticles(3, tag, 0, 6, this);
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Loads from the current count, so it works as a retry after a failed page as well as a
        // manual load.
        loader.loadArticles(3, tag, articles.size(), 6, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions at or past articles.size() belong to the footer row and are ignored.
        if (pos < articles.size()) {
            ArticleItem item = articles.get(pos);

            if (item != null && getActivity() != null) {
                Intent i = new Intent(getActivity(), DetailActivity.class);
                i.putExtra("articleId", item.getArticleId());
                i.putExtra("articleType", 1);
                i.putExtra("rcmdSource", item.getRcmdSource());
                // Set before launching so that onResume redraws the rows when the detail screen
                // closes.
                pendingRefresh = true;
                CommonUtils.startActivity(i);
            }
        }
    }

    public void onPageHidden() {

    }

}
