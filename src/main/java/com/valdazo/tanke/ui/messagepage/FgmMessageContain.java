package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.databinding.FragMessageContainBinding;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.messagepage.announcements.AnnouncementsPageFgm;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.article.view.ScrollListener;
import app.util.CommonUtils;
import app.util.ThemeManager;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;

/**
 * The message page (frag_message_contain): three tabs in a ViewPager under a MagicIndicator -
 * 0 comments and likes (FgmCommentAndLike), 1 notices (FgmMyMessage), 2 official announcements
 * (AnnouncementsPageFgm). setInitialPage picks the tab shown first (a push opens 1 or 2).
 */
public class FgmMessageContain extends FgmFather {

    public static final String[] TAB_TITLES = {"互动", "通知", "公告"};

    public FragMessageContainBinding binding;
    public FgmCommentAndLike commentAndLikeFgm;
    public FgmMyMessage myMessageFgm;
    public AnnouncementsPageFgm<Object> announcementsFgm;
    public final List<FgmFather> pages = new ArrayList<>();
    public CommonNavigator navigator;
    public List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();
    public LinePagerIndicator lineIndicator;
    public int initialPage = 0;
    public int currentPage = 0;

    public FgmMessageContain() {
        commentAndLikeFgm = new FgmCommentAndLike();
        myMessageFgm = new FgmMyMessage();
        announcementsFgm = new AnnouncementsPageFgm<>();
        pages.add(commentAndLikeFgm);
        pages.add(myMessageFgm);
        pages.add(announcementsFgm);
    }

    /** The tab shown first; out-of-range values show the first tab. */
    public void setInitialPage(int page) {
        initialPage = page >= 0 && page < pages.size() ? page : 0;
        currentPage = initialPage;
        if (binding != null) {
            binding.viewPager.setCurrentItem(initialPage);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragMessageContainBinding.inflate(inflater, container, false);
        binding.backImage.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page left behind is told, so it can mark its messages read.
                if (currentPage != position && currentPage < pages.size()) {
                    pages.get(currentPage).onIndexChanged(position);
                }
                currentPage = position;
            }
        });
        initIndicator(inflater.getContext());
        binding.viewPager.setCurrentItem(initialPage);
        return binding.getRoot();
    }

    private void initIndicator(Context context) {
        navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(CommonUtils.dpToPx(3.0F));
                lineIndicator.setRoundRadius(CommonUtils.dpToPx(1.5f));
                lineIndicator.setMode(2);
                lineIndicator.setLineWidth(CommonUtils.dpToPx(14.0F));
                lineIndicator.setColors(ThemeManager.darkGreen);
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TAB_TITLES[position]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(ThemeManager.subTextMediumGray);
                titleView.setSelectedColor(ThemeManager.darkGreen);
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(position));
                titleViews.add(titleView);
                return titleView;
            }
        });
        binding.indicator.setNavigator(navigator);
        binding.indicator.setDelegate(new ViewPagerDelegate(binding.viewPager));
    }

    /** Reloads every tab, e.g. after the login changed. */
    public void refreshMyMessage() {
        if (commentAndLikeFgm != null && commentAndLikeFgm.isAdded()) {
            commentAndLikeFgm.refresh();
        }
        if (myMessageFgm != null && myMessageFgm.isAdded()) {
            myMessageFgm.reloadAll();
        }
        if (announcementsFgm != null && announcementsFgm.isAdded()) {
            announcementsFgm.refreshLoginState();
        }
    }

    public void applyTheme() {
        if (binding == null) {
            return;
        }
        binding.root.setBackgroundColor(ThemeManager.bgWhite);
        for (ColorTransitionPagerTitleView titleView : titleViews) {
            titleView.setNormalColor(ThemeManager.subTextMediumGray);
            titleView.setSelectedColor(ThemeManager.darkGreen);
        }
        if (lineIndicator != null) {
            lineIndicator.setColors(ThemeManager.darkGreen);
        }
        if (commentAndLikeFgm != null) {
            commentAndLikeFgm.applyTheme();
        }
        if (myMessageFgm != null && myMessageFgm.isAdded()) {
            myMessageFgm.applyTheme();
        }
        if (announcementsFgm != null && announcementsFgm.isAdded()) {
            announcementsFgm.applyTheme();
        }
    }

    /** Passed on to every tab. */
    @Override
    public void onPageHidden() {
        for (FgmFather page : pages) {
            page.onPageHidden();
        }
    }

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

    private final class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
