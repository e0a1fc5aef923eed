/*
 * Fragment that lists articles for one tag, paging them in six at a time through ArticleSearchApi
 * and appending each page to a list shared with DiscoveryAdapter. setParams supplies the tag and
 * listeners. refresh builds the list and adapter and requests the first page. Later pages are
 * requested at offset articles.size(), either when the user taps the footer or when scrolling
 * reaches the end while the footer is in Wait. The footer status doubles as the paging state:
 * Loading while a request is out, Wait when more can be fetched, Logo at the end and Tip after an
 * error.
 */
package com.valdazo.tanke.ui.discoverypage.search;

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
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.callback.TagClickListener;
import app.discovery.DiscoveryAdapter;
import app.discovery.DiscoveryItem;
import app.report.LoadMoreFooter;
import app.util.Analytics;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FgmTagsArticleListView extends FgmFather implements
        ArticleSearchApi.SearchCallback,
        AbsListView.OnScrollListener,
        LoadMoreFooter.LoadMoreListener,
        AdapterView.OnItemClickListener {

    /**
     * Told after each page whether it added at least one article; errors always report false.
     */
    public interface LoadStatusListener{
        void onLoadResult(boolean succeed);
    }

    public Context viewContext;
    public ListView listView;
    public LoadMoreFooter footerView;
    public String tagName = "";
    public DiscoveryAdapter adapter;
    public ArticleSearchApi searchApi;
    public List<DiscoveryItem> articles;
    /**
     * Set when an article is opened so that onResume can redraw rows the detail page may have
     * changed.
     */
    public boolean returnedFromDetail = false;
    public LoadStatusListener loadStatusListener;
    public TagClickListener tagConfig;


    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        viewContext = layoutInflater.getContext();
        View convertView = layoutInflater.inflate(R.layout.frag_tag_listview, viewGroup, false);
        initViews(convertView);
        return convertView;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void clearState() {

    }

    @Override
    public void showEmpty() {

    }

    public void refreshTheme() {

    }

    @Override
    public void refresh() {
        // A fresh list and adapter are built on every call, so a refresh drops earlier pages. The
        // search is always type 3, starting at offset 0.
        articles = new ArrayList<>();
        adapter = new DiscoveryAdapter(getActivity());
        adapter.setItems(articles);
        listView.setAdapter(adapter);

        searchApi = new ArticleSearchApi();
        searchApi.requestTagArticles(3, tagName, 0, 6, this);
    }

    /**
     * Does nothing until refresh has created the list, adapter and API, but tagName is still
     * updated so a later refresh uses the new keyword.
     */
    public void reloadWithKeyword(String text){
        tagName = text;
        if(articles!=null && adapter!=null && searchApi!=null){
            // Cleared before the new request so results for the new keyword are not appended to
            // the old ones.
            articles.clear();
            adapter.notifyDataSetChanged();
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            searchApi.requestTagArticles(3, tagName, 0, 6, this);
        }
    }

    /**
     * refresh relies on the listView found here. The footer starts in Loading because the first
     * page is requested right afterwards.
     */
    public final void initViews(View convertView){
        listView = convertView.findViewById(R.id.tag_frag_listview);
        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // The current article count is the offset: after two full pages of 6, the next request
        // starts at 12.
        searchApi.requestTagArticles(3, tagName, articles.size(), 6, this);
    }

    @Override
    public void onResult(List<DiscoveryItem> result, boolean hasMore) {
        if(result!=null){
            if(result.size()>0){
                articles.addAll(result);
                adapter.notifyDataSetChanged();
            }
            if(loadStatusListener!=null){
                loadStatusListener.onLoadResult(result.size()>0);
            }
            try {
                Analytics.reportEvent("1138", "/null," +tagName+ "," +result.size());
            } catch (Exception ignored){}
        }
        // hasMore comes from ArticleSearchApi's count-versus-limit check and decides whether
        // scrolling may fetch again.
        if(hasMore){
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        } else {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }

    }

    @Override
    public void onError(int errorCode) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        if(loadStatusListener!=null){
            loadStatusListener.onLoadResult(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row, counting the footer, is visible: first 3, 4 visible and total 7
        // gives 7 >= 7. Switching the footer to Loading before the request stops the scroll events
        // that follow from sending duplicate requests.
        if(footerView.getStatus()== LoadMoreFooter.FooterStatus.Wait
                && (firstVisibleItem+visibleItemCount)>=totalItemCount) {
            // The first page is left to refresh; scrolling only fetches further pages.
            if (articles != null && articles.size() > 0) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                searchApi.requestTagArticles(3, tagName, articles.size(), 6, this);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        // The footer row has position articles.size(), so this check ignores taps on it.
        if(position<articles.size()){
            DiscoveryItem discoveryItem = articles.get(position);
            if(discoveryItem!=null && getActivity() != null){
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("articleId", discoveryItem.getArticleId());
                intent.putExtra("articleType", 1);
                intent.putExtra("rcmdSource", discoveryItem.getRcmdSource());
                intent.putExtra("appSceneType", 202);
                returnedFromDetail = true;
                CommonUtils.startActivitySafely(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the redraw so only the first resume after a detail page triggers it.
        if(returnedFromDetail && adapter!=null){
            returnedFromDetail = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String tipText) {

    }

    @Override
    public void showError(String tipText) {

    }

    /**
     * Call this before the fragment's refresh so the first request uses this tag.
     */
    public void setParams(String tagName, TagClickListener config, LoadStatusListener listener){
        this.tagName = tagName;
        this.tagConfig = config;
        this.loadStatusListener = listener;
    }

}
