/*
 * Shows ranking lists: a category panel picks a parent rank and optionally a child rank, and a
 * ViewPager with a tab strip shows one page per day tab of the chosen rank. A RanksCatalogLoader
 * fetches the catalog, and onSuccess hands it to applyCatalog, which fills the category panel and
 * selects the rank whose id matches selectedRankId. onSelectionChanged marks that pair and
 * rebuilds the pages through setupRankPages, which resizes the shared page list and may swap in a
 * ticket-history page. A page's list is loaded when that page becomes selected, and the first page
 * is loaded directly after each rebuild. A local theme broadcast, registered in createView and
 * unregistered in onDestroyView, recolors the views through applyTheme.
 */
package com.valdazo.tanke.ui.rankspage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.SearchActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.rankspage.category.LayoutCategory;
import com.valdazo.tanke.ui.rankspage.detail.FgmRanksDetailList;
import com.valdazo.tanke.ui.rankspage.detail.FgmTicketHistoryRank;
import com.valdazo.tanke.widget.ErrorLayout;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;

import app.holder.AppPaths;
import app.model2.EventTracker;
import app.rank.RankDayTab;
import app.rank.RankItem;
import app.rank.RankSelectionListener;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import rankdata.RanksCatalog;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The fragment serves as the catalog loader's callback, the category panel's selection listener,
 * the listener set on each detail page and the error view's retry listener, so all of these
 * collaborators call back into this one object.
 */
public class FgmRanks extends FgmFather implements RanksCatalogLoader.RanksCatalogCallback, RankSelectionListener,
        FgmRanksDetailList.Callback2, ErrorLayout.OnErrorLayoutClickListener {

    public View fragmentView;
    public Context context;
    public LinearLayout rootLayout;
    public RelativeLayout contentView;
    public ErrorLayout errorLayout;
    public RelativeLayout topBar;
    public LayoutCategory categoryView;
    public MagicIndicator daysIndicator;
    public ViewPager viewPager;
    public ImageView searchIcon;

    /**
     * Day tabs of the rank on screen. Each rebuild clears and refills this list object rather than
     * replacing it, and the tab strip's adapter reads this field on every call.
     */
    public ArrayList<RankDayTab> dayTabs;
    public CommonNavigator navigator;
    public UnDestoryRanksDetailViewPagerAdapter pagerAdapter;

    public RanksCatalogLoader catalogLoader;
    public RanksCatalog catalog;
    /**
     * The rank whose day tabs are on screen: the child when one was picked, otherwise the parent.
     */
    public RankItem currentRank;
    public RankItem selectedParent;
    public RankItem selectedChild;

    public boolean hasLoaded = false;
    /**
     * Starts true so that the first applyTheme call colors the views. Each theme broadcast sets it
     * again.
     */
    public boolean themePending = true;
    /**
     * Rank id to select once the catalog arrives. It defaults to 1 and is overridden by the
     * chooseRankId argument.
     */
    public int selectedRankId;
    /**
     * Set by the first selection that goes through. After that, catalog reloads keep the current
     * selection instead of searching for selectedRankId again.
     */
    public boolean selectionMade = false;
    /**
     * Position of the inserted ticket-history page, or -1 when none is present. The next rebuild
     * uses it to swap that page back to a plain list page.
     */
    public int ticketTabIndex = -1;
    public int pendingPage;
    /**
     * Page last reported by the ViewPager. reportRankClick uses it as the day-tab index.
     */
    public int selectedPage;

    /**
     * Pages backing the ViewPager. The list is created once, edited in place, and after each
     * setupRankPages call holds one page per day tab.
     */
    public ArrayList<FgmFather> fragments;
    public ColorTransitionPagerTitleView titleView;
    public LinePagerIndicator indicator;

    @Override
    public void initListeners() {
        // The views were looked up in createView and may be absent from the layout, so each
        // listener is attached only when its view exists.
        if (searchIcon != null) {
            searchIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openSearch();
                }
            });
        }
        if (categoryView != null) {
            categoryView.setCategoryClickListener(this);
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                // Runs when a swipe or a tab tap changes the page. The page's list is loaded here
                // rather than up front, so each page loads when it is selected.
                public void onPageSelected(int position) {
                    // 1. 立即更新当前选中的Tab位置
                    selectedPage = position;

                    // 2. 验证fragments和currentRank是否可用
                    if (fragments != null && fragments.size() > position && currentRank != null) {
                        // 3. 加载当前Fragment的数据
                        String dayOffset = currentRank.getDayTabs().get(position).getDayOffset();

                        // Category 9999 logs one event per day offset: "7", "30" and "-1" each map
                        // to their own event, and any other offset logs nothing.
                        if (currentRank.getCategoryId() == 9999) {
                            if (dayOffset.equals("7")) {
                                EventTracker.logEvent(activity, "event_154_1");
                            }

                            if (dayOffset.equals("30")) {
                                EventTracker.logEvent(activity, "event_154_2");
                            }

                            if (dayOffset.equals("-1")) {
                                EventTracker.logEvent(activity, "event_154_3");
                            }
                        }

                        int rankId = currentRank.getRankId();
                        int type = currentRank.getType();
                        // A rank counts as top level when its parent id is 0 or 9997. The same
                        // 9997 id marks the category whose first child onSelectionChanged picks
                        // automatically.
                        boolean isTopLevelRank = (currentRank.getParentRankId() == 0 ||
                                currentRank.getParentRankId() == 9997);

                        reportRankShow(rankId, dayOffset);
                        FgmFather currentFragment = fragments.get(position);
                        if (currentFragment != null) {
                            if (currentFragment instanceof FgmRanksDetailList) {
                                // 普通榜单替换数据
                                ((FgmRanksDetailList) currentFragment).loadList(dayOffset, rankId, type, "", isTopLevelRank);
                            } else if (currentFragment instanceof FgmTicketHistoryRank) {
                                // 打赏榜
                                ((FgmTicketHistoryRank) currentFragment).loadTicketList(currentRank, dayOffset, rankId,
                                        type, isTopLevelRank);
                            }
                        }
                    }

                    // 4. 上报点击事件
                    reportRankClick(selectedPage);
                }

            });
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup fgmContainer) {
        // The layout comes from the helper rather than the supplied inflater, so the container
        // argument plays no part in inflation.
        fragmentView = CommonUtils.inflateLayout(R.layout.frag_ranks);
        context = getContext();
        // Rank selected on the first catalog load when no chooseRankId argument is given.
        selectedRankId = 1;
        rootLayout = fragmentView.findViewById(R.id.ll_fgm_ranks_rootView);
        contentView = fragmentView.findViewById(R.id.rl_contentView);
        categoryView = fragmentView.findViewById(R.id.ll_category_layout);
        daysIndicator = fragmentView.findViewById(R.id.days_indicatorl);
        viewPager = fragmentView.findViewById(R.id.ranks_view_pager);
        searchIcon = fragmentView.findViewById(R.id.iv_searchView);
        topBar = fragmentView.findViewById(R.id.rl_rank_top_bar);
        CommonUtils.raiseElevation(topBar);

        if (viewPager != null) viewPager.setOffscreenPageLimit(0);
        // The error layout is built once per fragment instance and added to each new content view.
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(context);
            errorLayout.setListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            errorLayout.setLayoutParams(layoutParams);
        }
        // A view may have only one parent, so the reused error view is detached from the previous
        // content view before being added to the new one. Without this step, addView would throw.
        if (errorLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorLayout.getParent()).removeView(errorLayout);
        }
        if (contentView != null) contentView.addView(errorLayout);
        Bundle args = getArguments();
        if (args != null && args.containsKey("chooseRankId")) {
            selectedRankId = args.getInt("chooseRankId");
        }

        // 注册主题变化通知
        registerFlashThemeReceiver();
        // themePending starts true, so this call paints the initial colors. The pager adapter,
        // navigator and tab views do not exist yet and are skipped by their null checks.
        applyTheme(); // apply theme first time

        return fragmentView;
    }

    //************************************************Event*************************************************//

    @Override
    public void onErrorLayoutClick() {
        // A retry from the error view refetches the catalog, and onSuccess then hides the error
        // view again.
        reloadCatalog();
    }

    @Override
    public void clearState() {
    }

    @Override
    public void onSelectionChanged(RankItem parent, RankItem child) {
        // Selections that arrive before any catalog has been applied are ignored. Once one goes
        // through, selectionMade stops later catalog loads from overriding it.
        if (catalog != null) {
            selectionMade = true;
            if (parent != null) {
                if (parent.getRankId() == 9999) {
                    EventTracker.logEvent(activity, "event_154");
                }

                // Picking category 9997 on its own selects its first child, so that category shows
                // its first child's pages unless it has no children.
                if (parent.getRankId() == 9997 && child == null &&
                        parent.getChildren() != null && parent.getChildren().size() > 0) {
                    child = parent.getChildren().get(0);
                }
            }
            applySelection(parent, child);
            // The child's day tabs are shown when a child was picked, otherwise the parent's.
            if (child != null) {
                setupRankPages(child);
            } else {
                setupRankPages(parent);
            }

            reportRankClick(selectedPage);
        }
    }

    public final void openSearch() {
        EventTracker.logEvent(context, "event_150_0");
        Intent intent = new Intent(context, SearchActivity.class);
        // 标记-搜索页面的searchView隐藏
        intent.putExtra("onlySearchView", true);

        // Starts the search screen with a flag that hides its own search field. The fade
        // transition must be set right after the start call for overridePendingTransition to apply
        // to it.
        CommonUtils.startActivitySafely(intent);
        // 增加渐变动画
        getActivity().overridePendingTransition(R.anim.search_alpha_out, 0);
    }

    @Override
    public void onArticleClick(int articleId) {
        // Non-positive article ids are ignored.
        if (articleId > 0) {
            // 防止重复点击
            if (TankeApplication.getInstance().isDetailOpening) {
                return;
            }
            // The application-wide flag is set before the activity starts, so a second tap
            // arriving meanwhile returns at the check above. This method does not clear the flag.
            TankeApplication.getInstance().isDetailOpening = true;
            Intent intent = new Intent();
            intent.setClass(context, DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", 1);
            intent.putExtra("rcmdSource", AppPaths.cachedRootDir);
            intent.putExtra("appSceneType", 216);
            startActivity(intent);

            // The double-brace initializer builds an anonymous HashMap subclass that holds the
            // source label and the article id as text.
            EventTracker.logEventWithParams("ArticleOpen", new HashMap<String, String>() {{
                put("Source", "榜单");
                put("Articleid", String.valueOf(articleId));
            }});
        }
    }

    @Override
    public void onBookClick(int seriesId) {
        // Only positive series ids open the series page. The user and subject handlers below pass
        // their ids through without a check.
        if (seriesId > 0) {
            Intent intent = new Intent(context, SeriesPageActivity.class);
            intent.putExtra("bookId", seriesId);
            startActivity(intent);
        }
    }

    @Override
    public void onUserClick(int userId) {
        Intent intent = new Intent(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        startActivity(intent);
    }

    @Override
    public void onVote(int subjectId) {
        Intent intent = new Intent(context, SubjectInfoPageActivity.class);
        intent.putExtra("subjectInfoPageObjectId", subjectId);
        startActivity(intent);
    }

    @Override
    public void onSuccess(RanksCatalog catalog) {
        // The catalog is applied before the error view is hidden, so a catalog that arrives after
        // a failure replaces the error screen with content.
        applyCatalog(catalog);
        if (errorLayout != null) errorLayout.hideContainer();
    }

    @Override
    public void onError(int errorCode) {
        // The error code is not inspected. Only the error view is shown, and the current pages
        // stay as they were.
        if (errorLayout != null)
            errorLayout.showContainer();
    }

    //************************************************刷新*************************************************//

    @Override
    public void refresh() {
        // The loader is created lazily and then reused, in the same way reloadCatalog does for
        // retries.
        if (this.catalogLoader == null) {
            this.catalogLoader = new RanksCatalogLoader(this.getContext());
        }

        this.catalogLoader.loadCatalog(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // 取消主题变化通知
        if (flashThemeReceiver != null && getActivity() != null) {
            // Pairs with the registration in createView, so each created view registers the
            // receiver and removes it when the view is destroyed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(flashThemeReceiver);
        }

        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    //************************************************Page*************************************************//

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public RankItem getTabData() {
        // Detail pages read the rank currently shown, which changes on each setupRankPages call.
        return currentRank;
    }

    //************************************************Private*************************************************//

    private void reloadCatalog() {
        if (catalogLoader == null) {
            catalogLoader = new RanksCatalogLoader(getContext());
        }
        catalogLoader.loadCatalog(this, true);
    }

    public final void applyCatalog(RanksCatalog catalog) {
        // A null catalog is ignored, and the previous catalog and selection stay in place.
        if (catalog != null) {
            this.catalog = catalog;
            ArrayList<RankItem> ranks = catalog.getRanks();
            // The category panel is refilled for every non-null catalog, even when the current
            // selection is kept.
            applyCategories(ranks);
            // The search runs only while no selection exists. Each named category is checked, then
            // its children, before the next category, and the first match wins. For selectedRankId
            // 1, a category with id 1 is picked on its own, while a child with id 1 is picked
            // together with its parent. With no match, nothing is selected and no pages are built.
            if (!selectionMade) {
                for (RankItem category : ranks) {
                    if (category != null) {
                        if (category.getName() != null && category.getRankId() == selectedRankId) {
                            onSelectionChanged(category, null);
                            return;
                        } else if (category.getName() != null && category.getChildren() != null &&
                                category.getChildren().size() > 0) {
                            for (RankItem rank: category.getChildren()) {
                                if (rank.getRankId() == selectedRankId) {
                                    onSelectionChanged(category, rank);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void applyCategories(ArrayList<RankItem> ranks) {
        if (categoryView != null) {
            categoryView.setData(ranks);
        }
    }

    public final void applySelection(RankItem parent, RankItem child) {
        // The flags of the previous pair are cleared before the new pair is marked, so only the
        // current selection stays marked. A child selection marks the child selected and its
        // parent highlighted, while a parent alone is marked selected.
        if (this.selectedParent != null) {
            selectedParent.setSelected(false);
            selectedParent.setHighlighted(false);
        }
        if (this.selectedChild != null) {
            selectedChild.setSelected(false);
        }
        if (parent != null) {
            if (child != null) {
                child.setSelected(true);
                parent.setHighlighted(true);
            } else {
                parent.setSelected(true);
            }
        }
        this.selectedParent = parent;
        this.selectedChild = child;
        if (categoryView != null) {
            // The panel redraws from the flags set just above.
            categoryView.updateCategoryViews();
        }
    }

    public final void reportRankShow(int rankId, String dayOffset) {
        // Only ranks 10003, 10004 and 10005 log a show event, and only for the offsets listed. For
        // example, rank 10005 with offset "-8" logs nothing, because its branch checks only "-7"
        // and "-6".
        if (rankId == 10003) {
            if ("-8".equals(dayOffset)) {
                EventTracker.logEvent(activity, "ArticleRank__show_1");
            } else if ("-7".equals(dayOffset)) {
                EventTracker.logEvent(activity, "ArticleRank__show_2");
            } else if ("-6".equals(dayOffset)) {
                EventTracker.logEvent(activity, "ArticleRank__show_3");
            }
        } else if (rankId == 10004) {
            if ("-8".equals(dayOffset)) {
                EventTracker.logEvent(activity, "VipArticleRank__show_1");
            } else if ("-7".equals(dayOffset)) {
                EventTracker.logEvent(activity, "VipArticleRank__show_2");
            } else if ("-6".equals(dayOffset)) {
                EventTracker.logEvent(activity, "VipArticleRank__show_3");
            }
        } else if (rankId == 10005) {
            if ("-7".equals(dayOffset)) {
                EventTracker.logEvent(activity, "AlbumRank__show_1");
            } else if ("-6".equals(dayOffset)) {
                EventTracker.logEvent(activity, "AlbumRank__show_2");
            }
        }
    }

    public final void setupRankPages(RankItem rank) {
        // A null rank leaves the current pages untouched.
        if (rank == null) return;

        currentRank = rank;
        if (dayTabs == null) {
            dayTabs = new ArrayList<>();
        }
        // The list is refilled in place, so the navigator adapter, which reads this field, sees
        // the new tabs.
        dayTabs.clear();
        if (rank.getDayTabs() != null) {
            dayTabs.addAll(rank.getDayTabs());
        }
        // 只有fragments为空时才创建
        if (fragments == null) {
            fragments = new ArrayList<>();
            // 初始创建前两个Fragment
            for (int i = 0; i < 2; i++) {
                FgmRanksDetailList fragment = new FgmRanksDetailList(context);
                fragment.setPosition(i);
                fragment.setListener(this);
                fragments.add(fragment);
            }
        }

        // Resizes the page list to one page per day tab: list pages are appended at the end, and
        // surplus pages are cut from the end. With two pages and four tabs, pages for positions 2
        // and 3 are added. With two pages and one tab, the page at position 1 is removed.
        int origDayTabSize = dayTabs.size();
        int originFragmentSize = fragments.size();
        if (originFragmentSize <= origDayTabSize) {
            for (int i = originFragmentSize; i < origDayTabSize; i++) {
                FgmRanksDetailList fragment = new FgmRanksDetailList(context);
                fragment.setPosition(i);
                fragment.setListener(this);
                fragments.add(fragment);
            }
        } else {
            fragments.subList(origDayTabSize, originFragmentSize).clear();
            // 这里需要重新赋值
            originFragmentSize = fragments.size();
        }
        // 处理特殊情况：之前插入的打赏榜换回普通榜单
        if (ticketTabIndex > 0 && ticketTabIndex < originFragmentSize &&
                fragments.get(ticketTabIndex) instanceof FgmTicketHistoryRank) {
            // The replacement list page takes the same position and listener. The bound checked
            // above is originFragmentSize, which in the growth branch is the count before
            // appending and otherwise the count after trimming.
            fragments.remove(ticketTabIndex);
            FgmRanksDetailList fragment = new FgmRanksDetailList(context);
            fragment.setPosition(ticketTabIndex);
            fragment.setListener(this);
            fragments.add(ticketTabIndex, fragment);
            ticketTabIndex = -1;
        }
        // 处理特殊情况：打赏榜单 动态插入
        if ((currentRank.getType() != 9) &&
                ((currentRank.getType() >= 6 && origDayTabSize > 2) ||
                        (currentRank.getType() == 8 && origDayTabSize > 1) ||
                        (currentRank.getType() == 10 && origDayTabSize > 1))) {
            // 删除一个fragment和添加打赏的fragment
            fragments.remove(origDayTabSize - 1);
            // The last page becomes a ticket-history page when the type is not 9 and either the
            // type is at least 6 with more than two tabs, or the type is 8 or 10 with more than
            // one tab. For example, type 8 with two tabs replaces position 1 and stores 1 in
            // ticketTabIndex, while type 7 with two tabs keeps plain list pages. The page count
            // does not change.
            FgmTicketHistoryRank fgmTicketHistoryRank = new FgmTicketHistoryRank();
            fgmTicketHistoryRank.setListener(this);
            fragments.add(origDayTabSize - 1, fgmTicketHistoryRank);
            // 保存当前打赏的index
            ticketTabIndex = origDayTabSize - 1;
        }

        if (viewPager != null) {
            // The pager adapter is created once with the shared page and tab lists. Later rebuilds
            // update its header and tabs and notify it instead of setting a new adapter.
            if (pagerAdapter == null) {
                pagerAdapter = new UnDestoryRanksDetailViewPagerAdapter(context, getChildFragmentManager(), fragments, dayTabs);
                pagerAdapter.setHeaderInfo(rank);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setHeaderInfo(rank);
                pagerAdapter.setItems(dayTabs);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        // The tab strip is also built once. Its adapter reads dayTabs on every call, so notifying
        // it picks up a new rank's tabs.
        if (navigator == null) {
            navigator = new CommonNavigator(context);
            navigator.setScrollPivotX(0.35F);
            navigator.setAdjustMode(false);
            navigator.setAdapter(new BaseDataAdapter() {
                @Override
                public int getCount() {
                    return dayTabs == null ? 0 : dayTabs.size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {
                    indicator = new LinePagerIndicator(context);
                    indicator.setLineHeight(CommonUtils.dpToPx(3.0F));
                    indicator.setRoundRadius(CommonUtils.dpToPx(1.5f));
                    indicator.setMode(2);
                    indicator.setLineWidth(CommonUtils.dpToPx(14.0F));
                    indicator.setColors(ThemeManager.darkGreen);
                    return indicator;
                }

                @Override
                public ScrollListener createItemView(Context context, final int position) {
                    // Each call replaces titleView, so the field holds only the most recently
                    // built tab title, and that title is the one applyTheme recolors.
                    titleView = new ColorTransitionPagerTitleView(context);
                    if (dayTabs != null && dayTabs.size() > position) {
                        titleView.setText(dayTabs.get(position).getTitle());
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    titleView.setNormalColor(ThemeManager.subTextMediumGray);
                    titleView.setSelectedColor(ThemeManager.darkGreen);
                    // Tapping a title moves the pager to that position, which fires onPageSelected
                    // when the position changes.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewPager != null) {
                                viewPager.setCurrentItem(position);
                            }
                        }
                    });
                    return titleView;
                }
            });
            daysIndicator.setNavigator(navigator);
            daysIndicator.setDelegate(new ViewPagerDelegate(viewPager));
        } else {
            navigator.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
        // Each rebuild returns the strip and the pager to the first tab. When the pager is already
        // on page 0, ViewPager reports no new selection, so the first page is loaded explicitly
        // below rather than through onPageSelected.
        navigator.onPageSelected(0);
        viewPager.setCurrentItem(0);
        if (fragments != null && fragments.size() > 0) {
            for (FgmFather fm : fragments) {
                if (fm != null) {
                    fm.onResume();
                }
            }
            FgmFather fragment2Reload = fragments.get(0);
            // dayTabs.get(0) is in range here: the page list was resized to the tab count, so a
            // non-empty page list means at least one tab exists.
            String dayOffset = dayTabs.get(0).getDayOffset();
            int rankId = currentRank.getRankId();
            int type = currentRank.getType();
            boolean isTopLevelRank = (currentRank.getParentRankId() == 0 ||
                    currentRank.getParentRankId() == 9997);
            if (fragment2Reload != null) {
                if (fragment2Reload instanceof FgmRanksDetailList) {
                    // 普通榜单替换数据
                    ((FgmRanksDetailList) fragment2Reload).loadList(dayOffset, rankId, type, "", isTopLevelRank);
                } else if (fragment2Reload instanceof FgmTicketHistoryRank) {
                    // 打赏榜
                    ((FgmTicketHistoryRank) fragment2Reload).loadTicketList(currentRank, dayOffset, rankId,
                            type, isTopLevelRank);
                }
            }
        }
    }

    //************************************************Theme*************************************************//

    public BroadcastReceiver flashThemeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (flashThemeReceiver != null && context != null) {
                // Setting the flag before applyTheme forces a full recolor, even though an earlier
                // call already cleared it.
                themePending = true;
                applyTheme();
            }
        }
    };

    private void applyTheme() {
        // Colors are applied once per pending change, and the flag is cleared before the work, so
        // repeated calls without a new broadcast do nothing.
        if (themePending) {
            themePending = false;
            if (rootLayout != null) rootLayout.setBackgroundColor(ThemeManager.bgWhite);
            if (topBar != null) topBar.setBackgroundColor(ThemeManager.bgWhite);
            if (viewPager != null) viewPager.setBackgroundColor(ThemeManager.underBgGray);
            if (categoryView != null) categoryView.refreshColors();
            if (pagerAdapter != null) pagerAdapter.refreshDetailFragments();
            if (titleView != null) {
                titleView.setNormalColor(ThemeManager.subTextMediumGray);
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
            }
            if (indicator != null) indicator.setBackgroundColor(ThemeManager.bgWhite);
            if (navigator != null) navigator.notifyDataSetChanged();
            if (searchIcon != null) searchIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_nav_search_night : R.drawable.icon_nav_search);
            if (errorLayout != null) errorLayout.applyTheme();
        }
    }

    private void registerFlashThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered for this one action on the app's local broadcast manager, so
        // broadcasts from other apps do not reach it.
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(flashThemeReceiver, intentFilter);
    }

    public void reportRankClick(int selectedPage) {
        // 上报点击事件
        try {
            // With no rank shown there is nothing to report.
            if (currentRank == null) return;

            // Any exception in this block, such as selectedPage lying outside the rank's day tabs,
            // is caught and printed, so a reporting failure does not propagate to the paging code.
            String dtitle = currentRank.getDayTabs().get(selectedPage).getTitle();
            currentRank.getType();
            // The label prefers the subtitle and falls back to the name when the subtitle is
            // blank, then appends the tab title. For example, a blank subtitle, name "Hot" and tab
            // "Week" report "HotWeek". Nothing is reported when the chosen label is not valid
            // text.
            String parentTitle = currentRank.getSubtitle();
            if (StringUtils.isBlank(parentTitle)) {
                parentTitle = currentRank.getName();
            }
            if (StringUtils.isValidText(parentTitle)) {
                app.util.EventTracker.trackRankClick(parentTitle + dtitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
