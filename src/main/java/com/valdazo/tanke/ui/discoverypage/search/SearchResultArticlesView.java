/*
 * Search-result block that shows a list of DiscoveryArticle rows plus a load-more button. setData
 * stores the articles, keyword and last-page flag and rebuilds the rows. Each row reports taps
 * back through onArticleClick, which logs the click and opens the article either through
 * CommonUtils or through DetailActivity, depending on its type. The load-more button opens
 * DiscoveryMoreActivity for the same keyword, and applyTheme recolours the fixed views and every
 * row built so far.
 */
package com.valdazo.tanke.ui.discoverypage.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.DiscoveryArticle;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.more.DiscoveryMoreActivity;

import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class SearchResultArticlesView extends LinearLayout  implements View.OnClickListener, DiscoverArticleHeadItem.OnArticleClickListener {
    public View rootView;
    public Context context;
    public LinearLayout articleContainer;
    public LinearLayout articlesSection;
    public TextView descTextView;
    public List<DiscoveryArticle> articles = null;
    public String keyword;
    public LinearLayout loadMoreButton;
    /**
     * When true, the load-more button is hidden; it is read only in renderArticles.
     */
    public Boolean isLastPage = false;


    /**
     * inflateViews must run first, because bindListeners and applyTheme use the views it finds. No
     * rows exist yet, so the applyTheme call here only recolours the fixed views.
     */
    public SearchResultArticlesView(Context context) {
        super(context);
        this.context = context;
        inflateViews();
        bindListeners();
        onDetach();
        applyTheme();
    }

    public final void onDetach() {
    }

    public final void bindListeners() {
        loadMoreButton.setOnClickListener(this);
    }

    public final void inflateViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_article, this);
        articlesSection = rootView.findViewById(R.id.ll_articles);
        articleContainer = rootView.findViewById(R.id.ll_article_layout);
        loadMoreButton = rootView.findViewById(R.id.ll_article_loadMore);
        descTextView = rootView.findViewById(R.id.tv_article_desc);
    }

    /**
     * Every row is rebuilt from scratch, so calling this twice never duplicates rows. An empty or
     * null list hides the whole section instead, and null entries are skipped without a row.
     */
    public final void renderArticles(){
        if(articlesSection != null){
            if(articles != null && articles.size() > 0){
                if(articleContainer != null){
                    articlesSection.setVisibility(View.VISIBLE);
                    articleContainer.removeAllViews();
                    for(DiscoveryArticle discoveryArticle : articles){
                        if(discoveryArticle != null){
                            DiscoverArticleHeadItem discoverArticleHeadItem = new DiscoverArticleHeadItem(context);
                            discoverArticleHeadItem.bind(discoveryArticle);
                            discoverArticleHeadItem.setListener(this);
                            articleContainer.addView(discoverArticleHeadItem);
                        }
                    }
                    // The button is shown for every page except the last: setData(list, kw, false)
                    // leaves it visible.
                    if(loadMoreButton != null){
                        if (isLastPage){
                            loadMoreButton.setVisibility(GONE);
                        }else {
                            loadMoreButton.setVisibility(VISIBLE);
                        }
                    }
                }
            } else {
                articlesSection.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onArticleClick(int articleId, int type, String rcmdSource) {
        // 跳转详情回调
        if (articleId > 0 && context != null){
            HashMap<String, String> params = new HashMap<String, String>() {{
                put("position", "搜索结果");
            }};
            EventTracker.logEventWithParams("searchresultsclick", params);
            if (type == 0) {
                HashMap<String, Object> openParams = new HashMap<>();
                // The trace id always comes from the first article in the list, whichever row was
                // tapped.
                if (articles != null && articles.size() > 0) {
                    openParams.put("searchTraceId", articles.get(0).getSearchTraceId());
                }
                if (!StringUtils.isBlank(rcmdSource)) {
                    openParams.put("recommendSource", rcmdSource);
                }
                EventTracker.logEvent(context, "event_932");
                CommonUtils.loadAndOpenArticle(context, articleId, 0, openParams);
            } else {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("articleType", 1);
                intent.putExtra("appSceneType", 202);
                // Blank recommend sources are left out rather than sent as empty values.
                if (!StringUtils.isBlank(rcmdSource)) {
                    intent.putExtra("rcmdSource", rcmdSource);
                }
                if (articles != null && articles.size() > 0) {
                    String searchTraceId = articles.get(0).getSearchTraceId();
                    if (searchTraceId != null) {
                        intent.putExtra("searchTraceId", searchTraceId);
                    }
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * Finds the rows by class under the container and reapplies each one's theme. An exception
     * from one row is swallowed so the remaining rows still update.
     */
    public final void refreshItems() {
        if (articleContainer == null) return;
        List<View> items = ThemeManager.collectViewsByClass(articleContainer, DiscoverArticleHeadItem.class);
        for (View item : items) {
            if (item != null) {
                try {
                    ((DiscoverArticleHeadItem) item).applyTheme();
                } catch (Exception ignored) {}
            }
        }
    }

    public void applyTheme() {
        if (descTextView != null) {
            descTextView.setTextColor(ThemeManager.textBlack);
        }
        if (articlesSection != null) {
            articlesSection.setBackgroundColor(ThemeManager.bgWhite);
        }
        // Refresh dynamically created article items
        refreshItems();
    }

    /**
     * The list is stored as given, not copied, and rendered at once.
     */
    public void setData(List<DiscoveryArticle> articles, String keyword,Boolean isLastPage){
        this.articles = articles;
        this.keyword = keyword;
        this.isLastPage = isLastPage;
        renderArticles();
    }

    @Override
    public void onClick(View v) {
        // Search type 2 is passed along with the keyword from the last setData; the keyword is
        // null if setData was never called.
        if (v == loadMoreButton && context != null) {
            Intent intent = new Intent(context, DiscoveryMoreActivity.class);
            intent.putExtra("currentKeyword", keyword);
            intent.putExtra("currentSearchType", 2);
            context.startActivity(intent);
        }
    }
}
