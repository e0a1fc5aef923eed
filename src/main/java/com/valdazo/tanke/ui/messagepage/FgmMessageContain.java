/*
 * Builds a three-tab pager with a title strip and keeps track of which page to show first.
 * createView rebuilds the page list each time, and that list feeds the pager adapter, the
 * page-change hook and every index check. initialPage may be set before or after the view exists:
 * setInitialPage stores it and moves the pager at once only when the binding is present, and
 * otherwise createView applies it. Page visibility is signalled by calling a page's onPageHidden,
 * both on a page change and through this class's own onPageHidden.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.databinding.FragMessageContainBinding;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.messagepage.announcements.AnnouncementsPageFgm;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.util.ContentTextHelper;
import app.util.ThemeManager;
import helper.ViewPagerHelper;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

/**
 * The message page that MyMessageActivity hosts: a pager over comments and likes (page 0), the
 * notice list (page 1, "fisrtShowTip" 1) and the official announcements (page 2, "fisrtShowTip" 2),
 * as PushHandler opens them.
 */
public class FgmMessageContain extends FgmFather {

    /**
     * Null until createView runs, so every method that touches views checks it first.
     */
    public FragMessageContainBinding binding;
    /**
     * List order is page order: 0 FgmCommentAndLike, 1 noticePage, 2 AnnouncementsPageFgm.
     */
    public final List<FgmFather> pages = new ArrayList<>();
    /**
     * Kept apart from pages so that refreshMyMessage can reach the notice list without a cast.
     */
    public FgmMyMessage noticePage;
    /** Page to show first; set by MyMessageActivity before the view exists. */
    public int initialPage;

    public void setInitialPage(int page) {
        initialPage = page;
        // An index outside 0..2 is stored but never applied, here or in createView.
        if (binding != null && page >= 0 && page < pages.size()) {
            binding.viewPager.setCurrentItem(page, false);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragMessageContainBinding.inflate(inflater, container, false);
        // createView can run again for a new view, so the list is emptied first; without this a
        // second call would leave six entries.
        pages.clear();
        pages.add(new FgmCommentAndLike());
        noticePage = new FgmMyMessage();
        pages.add(noticePage);
        pages.add(new AnnouncementsPageFgm<Object>());
        // A limit equal to the page count (3) keeps every page attached while swiping instead of
        // destroying and recreating them.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        // With this behavior only the visible page reaches the resumed state; the others stop at
        // started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The newly selected page is signalled through its onPageHidden hook, the same
                // call that this class's onPageHidden makes for the current page.
                pages.get(position).onPageHidden();
            }
        });
        // Titles follow the same order as pages, so title index i selects page i.
        String[] titles = {"互动", "通知", "公告"};
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setColors(ThemeManager.greenBtnColor);
                return line;
            }

            @Override
            public ScrollListener createItemView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles[index]);
                title.setNormalColor(ContentTextHelper.getMinorTextColor());
                title.setSelectedColor(ThemeManager.darkGreen);
                // Tapping a title selects the page with the same index, using ViewPager's default
                // smooth scroll.
                title.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return title;
            }
        });
        binding.indicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
        // Applied without animation; an out-of-range value leaves the pager on its default first
        // page.
        if (initialPage >= 0 && initialPage < pages.size()) {
            binding.viewPager.setCurrentItem(initialPage, false);
        }
        binding.backImage.setOnClickListener(v -> {
            // A click can arrive after the fragment is detached, when getActivity returns null.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        applyTheme();
        return binding.getRoot();
    }

    /** Tells the page on screen that it is shown (its onPageHidden hook). */
    @Override
    public void onPageHidden() {
        // Before createView it does nothing.
        if (binding == null) {
            return;
        }
        int current = binding.viewPager.getCurrentItem();
        if (current >= 0 && current < pages.size()) {
            pages.get(current).onPageHidden();
        }
    }

    /** After a logout the notice list is loaded again. */
    public void refreshMyMessage() {
        if (noticePage != null && noticePage.isAdded()) {
            noticePage.reloadAll();
        }
        // After the reload, the page on screen is signalled again, as on a page change.
        onPageHidden();
    }

    public void applyTheme() {
        if (binding != null) {
            binding.getRoot().setBackgroundColor(ThemeManager.bgWhite);
        }
    }

    /**
     * The FgmFather hooks from here down have no work to do and are left empty.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void initListeners() {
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
}
