/*
 * Shows two swipeable follow-list pages under a tab strip. onCreate inflates the layout, binds
 * views with ButterKnife and then runs initView. initView styles the system bars, fills titles,
 * attaches the pager adapter and links the tab strip to the ViewPager. The titles list is state
 * shared by both sides: the pager adapter counts pages from it and the tab strip reads its labels
 * from it. Results that come back to this activity are passed on to the topic-list fragments when
 * they report a follow change.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyFollowActivity extends SwipeBackActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.nv_my_follow)
    UINavigationView nvMyFollow;
    @BindView(R.id.rl_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_divider)
    View indicatorDivider;
    /**
     * Tab labels in page order. FollowPagerAdapter.getCount returns this list's size, so the list
     * must be filled before the adapter is set on the ViewPager.
     */
    public List<String> titles = new ArrayList<>();
    public CommonNavigator commonNavigator;
    /**
     * Each createItemView call overwrites this field, so it refers only to the most recently built
     * tab title.
     */
    public ColorTransitionPagerTitleView titleView;
    /**
     * Set in createIndicator to the line indicator built there.
     */
    public LinePagerIndicator indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // content view and initView uses them right away.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The night theme gives dark bars with light icons, and the other theme gives white bars
        // with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvMyFollow.setTitle("我的关注");
        nvMyFollow.setLeftVisible(true);
        nvMyFollow.setLeftClickListener(this::onBackClick);

        // Index 0 labels pager page 0 (FragmentFollowedUser) and index 1 labels page 1
        // (FragmentFollowedTopic), so the order has to match getItem.
        titles.add("用户");
        titles.add("话题");

        llRoot.setBackgroundColor(ContentTextHelper.getInputBgColor());

        // With only two pages, this keeps both fragments attached while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FollowPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The channel parameter depends only on whether the first page is selected:
                // position 0 sends the first label and any other position sends the second.
                EventTracker.logEventWithParams("TagsPageShow", new HashMap<String, String>() {{
                    put("ChannelName", position == 0 ? "热门" : "最新");
                }});
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.35f);
        // getCount here is fixed at 2 rather than read from titles, so adding a page means
        // changing this count as well as FollowPagerAdapter.
        commonNavigator.setAdapter(new BaseDataAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(CommonUtils.dpToPx(2.0f));
                indicator.setLineWidth(CommonUtils.dpToPx(20.0f));
                indicator.setMode(2);
                indicator.setColors(ThemeManager.greenBtnColor);

                return indicator;
            }

            @Override
            public ScrollListener createItemView(Context context, int position) {
                titleView = new ColorTransitionPagerTitleView(context);
                // If titles has fewer entries than the navigator asks for, the tab text is left
                // empty.
                if (titles != null && titles.size() > position) {
                    titleView.setText(titles.get(position));
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(ContentTextHelper.getMinorTextColor());
                titleView.setSelectedColor(ThemeManager.darkGreen);
                // Tapping a tab moves the ViewPager to the page with the same index.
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
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.setDelegate(new ViewPagerDelegate(viewPager));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent has no extras to check, so nothing is forwarded.
        if (data == null) return;

        // Only this result code carrying the followChangedTags extra is relayed. Every
        // FragmentFollowedTopic held by the support fragment manager, including the pager's own
        // page, gets the same requestCode, resultCode and data.
        if (resultCode == 20006 && data.hasExtra("followChangedTags")) {
            if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof FragmentFollowedTopic) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem once per position and then keeps that fragment in the
     * given fragment manager.
     */
    public class FollowPagerAdapter extends FragmentPagerAdapter {

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields the followed-user list and position 1 yields the followed-topic
            // list, matching the order of titles.
            switch (position) {
                case 0:
                    return FragmentFollowedUser.newInstance();
                case 1:
                    return FragmentFollowedTopic.newInstance();
                default:
                    return null;
            }
        }
    }
}
