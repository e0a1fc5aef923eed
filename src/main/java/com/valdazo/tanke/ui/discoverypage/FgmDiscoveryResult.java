/*
 * Turns one DiscoveryData result into a vertical stack of section views inside a fragment.
 * createView inflates the layout and captures the context and containers. setResult and initData
 * both call buildResultViews, which does nothing until both the context and the data exist, so a
 * result stored while the context is still null is built by a later initData call. Each non-empty
 * list becomes one section. The sections are sorted and added with spacing between them, and
 * refreshChildren and onResume reach the built sections through the fields that hold them.
 */
package com.valdazo.tanke.ui.discoverypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.talbezo.tanke.util.OrderedView;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.mainpage.items.ArticleTagClickListener;
import com.valdazo.tanke.widget.LoadingView;

import java.util.ArrayList;
import java.util.Collections;

public class FgmDiscoveryResult extends FgmFather {
    private Context context;
    private DiscoveryData discoveryData;

    private boolean pendingRefresh = false;
    private ArticleTagClickListener articleTagClickListener;
    private String source;

    private LinearLayout rootLayout;
    private LinearLayout listLayout;
    private LoadingView loadMoreView;
    /**
     * Latest section view of each kind, kept so refreshChildren and onResume can reach it; each is
     * replaced whenever buildResultViews creates a new one.
     */
    ArticleTagView tagView;
    ArticleCardsView articleListView;
    TopicView topicView;
    BannerView bannerView;
    RecommendView recommendView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.discovery_result, container, false);
        // buildResultViews needs this context to create section views; until it is set, building
        // is skipped.
        context = inflater.getContext();
        rootLayout = (LinearLayout) v.findViewById(R.id.ll_discovery_result_rootView);
        listLayout = (LinearLayout) v.findViewById(R.id.ll_discover_layout);
        // Applies the current theme right after inflation; section fields that are still null are
        // skipped.
        refreshChildren();
        return v;
    }

    /**
     * The null checks let this run before the view is created or before a given section exists.
     */
    public void refreshChildren() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.pageBackground);
        }
        if (tagView != null) {
            tagView.refreshTheme();
        }
        if (articleListView != null) {
            articleListView.refreshTheme();
        }
        if (topicView != null) {
            topicView.refreshTheme();
        }
        if (bannerView != null) {
            bannerView.refreshTheme();
        }
        if (recommendView != null) {
            recommendView.refreshTheme();
        }
    }

    @Override
    public void initData() {
        buildResultViews();
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void onPageDestroy() {

    }

    @Override
    public void onFailure(String source) {

    }

    @Override
    public void onTip(String source) {

    }

    /**
     * Stores the result and source, then builds at once; if createView has not run yet, the build
     * is skipped and the data waits for initData.
     */
    public void setResult(DiscoveryData data, String source) {
        this.discoveryData = data;
        this.source = source;
        this.buildResultViews();
    }


    private void buildResultViews() {
        // Both are required: the context to create section views and the data to fill them.
        if (context != null && discoveryData != null) {
            // Drops sections from any earlier build so a repeated setResult replaces the sections
            // instead of appending to them.
            listLayout.removeAllViews();
            // The 6 is only an initial capacity; at most five sections are added below.
            ArrayList<OrderedView> viewsHolder = new ArrayList<OrderedView>(6);
            // A null or empty list produces no section at all, so it takes no space and no margin.
            if (discoveryData.tagList != null && discoveryData.tagList.size() > 0) {
                tagView = new ArticleTagView(context);
                tagView.setArticleTagOnClickListener(articleTagClickListener);
                tagView.setData(discoveryData.tagList, this.source);
                viewsHolder.add(new OrderedView(discoveryData.tagOrder, tagView));
            }
            if (discoveryData.articleList != null && discoveryData.articleList.size() > 0) {
                articleListView = new ArticleCardsView(context);
                articleListView.setData(discoveryData.articleList, this.source, discoveryData.articleOption);
                viewsHolder.add(new OrderedView(discoveryData.articleOrder, articleListView));
            }
            if (discoveryData.topicList != null && discoveryData.topicList.size() > 0) {
                topicView = new TopicView(context);
                topicView.setData(discoveryData.topicList, this.source, discoveryData.topicOption);
                viewsHolder.add(new OrderedView(discoveryData.topicOrder, topicView));
            }
            if (discoveryData.bannerList != null && discoveryData.bannerList.size() > 0) {
                bannerView = new BannerView(context);
                bannerView.setData(discoveryData.bannerList, this.source, discoveryData.bannerOption);
                viewsHolder.add(new OrderedView(discoveryData.bannerOrder, bannerView));
            }
            if (discoveryData.recommendList != null && discoveryData.recommendList.size() > 0) {
                recommendView = new RecommendView(context);
                recommendView.setData(discoveryData.recommendList, this.source, discoveryData.recommendOption);
                viewsHolder.add(new OrderedView(discoveryData.recommendOrder, recommendView));
            }

            // Orders sections by OrderedView's own comparison, built from each section's order
            // value in the data, so the display order does not follow the order of the checks
            // above.
            Collections.sort(viewsHolder);
            View lastView = null;
            for (OrderedView orderedView : viewsHolder) {
                if (orderedView != null) {
                    View sessionView = (View) orderedView.getView();
                    if (sessionView != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Every section first gets an 8 dp bottom gap; with three sections, the
                        // first two keep it and the third is reset to zero after the loop.
                        params.setMargins(0, 0, 0, CommonUtils.dpToPx(8.0F));
                        sessionView.setLayoutParams(params);
                        listLayout.addView(sessionView);
                        // Remembers the last section added; its params object is the one changed
                        // after the loop.
                        lastView = sessionView;
                    }
                }
            }
            // The last section gets no bottom margin
            if (lastView != null) {
                ((LinearLayout.LayoutParams)lastView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
    }


    /**
     * Must be set before a result is built, because buildResultViews hands it to the tag section
     * only when creating it.
     */
    public void setArticleTagClickListener(ArticleTagClickListener articleTagClickListener) {
        this.articleTagClickListener = articleTagClickListener;
    }

    @Override
    public void onResume() {
        // Only the article section has a resume hook here.
        super.onResume();
        if (articleListView != null) {
            articleListView.resume();
        }
    }
}
