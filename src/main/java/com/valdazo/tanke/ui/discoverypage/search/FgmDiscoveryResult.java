/*
 * Fragment that lays out the sections of a discovery search result. createView inflates the
 * layout, records the context and the two containers, and re-themes any existing sections. setData
 * stores a DiscoveryState and keyword and rebuilds; refresh rebuilds from the same data.
 * buildSections makes one view per non-empty list, pairs each with a rank field from the state,
 * sorts the pairs and adds the views to contentLayout. onResume asks the two user-list sections to
 * refresh their items.
 */
package com.valdazo.tanke.ui.discoverypage.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;

import java.util.ArrayList;
import java.util.Collections;

import app.callback.TagClickListener;
import app.discovery.DiscoveryState;
import app.discovery.DiscoveryTagsView;
import app.discovery.DiscoveryUsersView;
import app.discovery.HotKeyListView;
import app.discovery.HotSeriesView;
import app.discovery.SubjectListView;
import app.util.CommonUtils;
import app.util.RankedValue;
import app.util.ThemeManager;

public class FgmDiscoveryResult extends FgmFather {
    public LinearLayout rootLayout;
    public LinearLayout contentLayout;
    /**
     * Source of every section list, of the rank values used to order the sections, and of the
     * boolean flags passed to several sections.
     */
    public DiscoveryState data;
    public String keyword;
    public Context context;
    public TagClickListener tagListener;
    /**
     * The section fields hold the views from the most recent build and are what onResume and
     * releaseAdapters act on.
     */
    public HotKeyListView topHotKeyAdapter;
    public HotKeyListView hotKeyAdapter;
    public DiscoveryUsersView userListAdapter;
    public DiscoveryTagsView tagAdapter;
    public DiscoveryUsersView recommendUserAdapter;
    public HotSeriesView seriesAdapter;
    public SearchResultArticlesView articleAdapter;
    public SubjectListView subjectAdapter;

    public boolean loaded = false;

    /**
     * These overrides have empty bodies, so error, empty, clear, listener and message calls have
     * no effect in this fragment.
     */
    @Override
    public void showError(String label) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void clearState() {

    }

    @Override
    public void initListeners() {

    }

    public void setTagListener(TagClickListener tagListener) {
        this.tagListener = tagListener;
    }

    /**
     * If called before createView, the data is kept but nothing is shown, because buildSections
     * returns early without a context; a later refresh builds it.
     */
    public void setData(DiscoveryState data, String keyword) {
        this.data = data;
        this.keyword = keyword;
        buildSections();
    }

    @Override
    public void showMessage(String label) {

    }

    /**
     * Each call clears contentLayout, then creates new section views and appends them.
     */
    private void buildSections() {
        // The context is set only in createView, so this guard skips building before the view
        // exists.
        if (context == null)
            return;
        if (data != null) {
            // 6 is only the starting capacity; the list grows if all eight sections are present.
            ArrayList<RankedValue> list = new ArrayList<>(6);
            // Each section is created only when its list is non-null and non-empty, so missing
            // data simply leaves that section out.
            if (data.hotKeys != null && data.hotKeys.size() > 0) {
                topHotKeyAdapter = new HotKeyListView(context);
                topHotKeyAdapter.setType(1);
                topHotKeyAdapter.setData(data.hotKeys, keyword);
                list.add(new RankedValue(data.tabAll, topHotKeyAdapter));
            }

            if (data.searchHotKeys != null && data.searchHotKeys.size() > 0) {
                hotKeyAdapter = new HotKeyListView(context);
                hotKeyAdapter.setData(data.searchHotKeys, keyword);
                list.add(new RankedValue(data.tabArticle, hotKeyAdapter));
            }

            if (data.recommendedUsers != null && data.recommendedUsers.size() > 0) {
                userListAdapter = new DiscoveryUsersView(context);
                userListAdapter.setData(data.recommendedUsers, keyword, data.hasHotKeys);
                list.add(new RankedValue(data.tabSeries, userListAdapter));
            }

            if (data.hotTags != null && data.hotTags.size() > 0) {
                tagAdapter = new DiscoveryTagsView(context);
                // The tag listener is read at build time, so setTagListener must be called before
                // setData or refresh for the tags section to get it.
                tagAdapter.setArticleTagOnClickListener(tagListener);
                tagAdapter.setTags(data.hotTags, keyword);
                list.add(new RankedValue(data.tabUser, tagAdapter));
            }

            if (data.activeUsers != null && data.activeUsers.size() > 0) {
                recommendUserAdapter = new DiscoveryUsersView(context);
                recommendUserAdapter.setData(data.activeUsers, keyword, data.hasUsers);
                list.add(new RankedValue(data.tabTag, recommendUserAdapter));
            }

            if (data.hotSeries != null && data.hotSeries.size() > 0) {
                seriesAdapter = new HotSeriesView(context);
                seriesAdapter.setSeries(data.hotSeries, keyword, data.hasArticles);
                list.add(new RankedValue(data.tabSubject, seriesAdapter));
            }

            if (data.articles != null && data.articles.size() > 0) {
                articleAdapter = new SearchResultArticlesView(context);
                articleAdapter.setData(data.articles, keyword, data.hasTags);
                list.add(new RankedValue(data.tabHotKey, articleAdapter));
            }

            if (data.subjects != null && data.subjects.size() > 0) {
                subjectAdapter = new SubjectListView(context);
                subjectAdapter.setData(data.subjects, keyword, data.hasSeries);
                list.add(new RankedValue(data.tabExtra, subjectAdapter));
            }
            // 按各分组的排序值排列后依次加入布局，最后一个分组不留底部间距
            Collections.sort(list);
            View adapterView;
            View lastView = null;
            // Clearing first makes repeated builds replace the sections instead of adding
            // duplicates.
            contentLayout.removeAllViews();
            for (RankedValue rv : list) {
                if (rv == null)
                    continue;
                adapterView = (View) rv.getValue();
                if (adapterView == null)
                    continue;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every section gets an 8 dp bottom gap. With three sections, the first two keep
                // the gap and the third has it reset to 0 below.
                params.setMargins(0, 0, 0, CommonUtils.dpToPx(8.0F));
                adapterView.setLayoutParams(params);
                contentLayout.addView(adapterView);
                lastView = adapterView;
            }
            // Is null only when no section was added. Its params are the ones set in the loop, so
            // changing them in place removes the trailing gap.
            if (lastView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastView
                        .getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void refresh() {
        buildSections();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the two DiscoveryUsersView sections get refreshUserItems; the other sections are
        // left as they are on resume.
        if (recommendUserAdapter != null) {
            recommendUserAdapter.refreshUserItems();
        }
        if (userListAdapter != null) {
            userListAdapter.refreshUserItems();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the returned root is what the fragment
        // shows.
        View root = inflater.inflate(R.layout.discovery_result, container, false);
        context = inflater.getContext();
        rootLayout = root
                .findViewById(R.id.ll_discovery_result_rootView);
        contentLayout = root
                .findViewById(R.id.ll_discover_layout);
        // On first creation no sections exist yet, so only the root background is colored.
        releaseAdapters();
        return root;
    }


    /**
     * Despite the name, it only re-applies theme colors: the root background, plus applyTheme on
     * each section field that is not null.
     */
    public void releaseAdapters() {
        if (rootLayout != null)
            rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        if (topHotKeyAdapter != null)
            topHotKeyAdapter.applyTheme();
        if (hotKeyAdapter != null) {
            hotKeyAdapter.applyTheme();
        }
        if (userListAdapter != null)
            userListAdapter.applyTheme();
        if (tagAdapter != null)
            tagAdapter.applyTheme();
        if (recommendUserAdapter != null)
            recommendUserAdapter.applyTheme();
        if (seriesAdapter != null)
            seriesAdapter.applyTheme();
        if (articleAdapter != null)
            articleAdapter.applyTheme();
        if (subjectAdapter != null)
            subjectAdapter.applyTheme();
    }
}
