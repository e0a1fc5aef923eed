/*
 * Hosts a two-page list screen with a tab strip above a pager. initView reads the source page and
 * start index from the intent, builds the tab titles and gives the pager a fragment adapter. It
 * then builds a navigator whose tabs and line indicator come from an inline adapter, and links the
 * indicator to the pager. refreshTheme runs after that and recolors what initView created. Each
 * page fragment receives the same fromPage value in its arguments.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * classic should read activity
 */

public class ClassicMustReadActivity extends SwipeBackActivity {

    public List<String> titles = new ArrayList<>();

    public LinearLayout rootView;
    public MagicIndicator indicator;
    public CatchViewPager viewPager;
    public UINavigationView navView;
    public CommonNavigator navigator;
    public ColorTransitionPagerTitleView titleView;
    public LinePagerIndicator lineIndicator;
    public String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the theme is in place when the layout is inflated.
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_classic_must_read);
        initView();

        refreshTheme();
    }

    private void initView() {
        rootView = (LinearLayout) find(R.id.classic_must_read_root_view);
        indicator = (MagicIndicator) find(R.id.magic_indicator);
        viewPager = (CatchViewPager) find(R.id.vp_classic_must_read);
        navView = (UINavigationView) find(R.id.nv_classic_must_read);
        navView.setTitle("经典必看");
        navView.setLeftVisible(true);
        navView.setLeftClickListener(this::onLeftClick);
        // getItem copies this value into each page fragment's arguments; a missing extra gives
        // null.
        fromPage = getIntent().getStringExtra("fromPage");

        // The pager takes its page count from this list, while the tab adapter below returns a
        // fixed 2, so the two must change together.
        titles.add("系列文");
        titles.add("连载");
        // A limit of 2 keeps both pages alive once created, so switching tabs does not recreate a
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ClassicMustReadPagerAdapter(getSupportFragmentManager()));
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(CommonUtils.dpToPx(2.f));
                lineIndicator.setMode(1);
                lineIndicator.setColors(ThemeManager.greenBtnColor);
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, int index) {
                // The field is reassigned for each tab, so after both are built it holds the last
                // one; the bounds check leaves a tab blank if titles is shorter than the count.
                titleView = new ColorTransitionPagerTitleView(context);
                if (titles != null && titles.size() > index) {
                    titleView.setText(titles.get(index));
                }

                titleView.setNormalColor(ThemeManager.textColor70to66);
                titleView.setSelectedColor(ThemeManager.darkGreen);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            // index is the tab's position captured when it was created, so a tap
                            // moves the pager to that page.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        indicator.setDelegate(new ViewPagerDelegate(viewPager));
        // A missing index extra opens the first page; an extra of 1 opens the second.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
    }

    private void refreshTheme() {
        // The null checks cover views the navigator adapter may not have created yet.
        if (titleView != null) {
            titleView.setNormalColor(ThemeManager.textColor70to66);
            titleView.setSelectedColor(ThemeManager.darkGreen);

        }
        if (lineIndicator != null) {
            lineIndicator.setBackgroundColor(ThemeManager.zeroValue);
        }
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
        if (indicator != null) {
            indicator.setBackgroundColor(ThemeManager.navBg);
        }
        rootView.setBackgroundColor(ThemeManager.navBg);
    }


    private void onLeftClick(View view) {
        finish();
    }

    public class ClassicMustReadPagerAdapter extends FragmentPagerAdapter {

        public ClassicMustReadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This is 2 once initView has filled titles.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own Bundle holding fromPage; FragmentPagerAdapter calls getItem
            // only when it has no fragment for that position yet.
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("fromPage", fromPage);
                    Fragment fragment = new SubjectListFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                case 1:
                    Bundle seriesArgs = new Bundle();
                    seriesArgs.putString("fromPage", fromPage);
                    Fragment seriesFragment = new SeriesListFragment();
                    seriesFragment.setArguments(seriesArgs);
                    return seriesFragment;
            }

            return null;
        }
    }
}
