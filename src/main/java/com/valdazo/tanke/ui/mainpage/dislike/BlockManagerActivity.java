/*
 * Builds a two-tab screen where a ViewPager holds a blocked-content page and a blocked-user page,
 * and a tab strip above it stays in step with the pager. onCreate inflates the layout and binds
 * the view fields through ButterKnife, and only then calls initView, which uses those fields.
 * initView first themes the system bars from ThemeManager's night flag and fills titles. It then
 * attaches the pager adapter, builds a CommonNavigator whose tab views switch pages when tapped,
 * and finally links the MagicIndicator to the pager through ViewPagerDelegate. The titles list
 * supplies both the tab labels and the pager's page count.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import app.util.ContentTextHelper;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

public class BlockManagerActivity extends SwipeBackActivity {

    /**
     * Order must match the positions in BlockManagerPagerAdapter.getItem: index 0 is the content
     * page and index 1 the user page. The size of this list is the pager's page count.
     */
    public List<String>                       titles    = new ArrayList<>();
    /**
     * Reassigned for each tab that createItemView builds, so after setup it refers only to the
     * last tab created.
     */
    public ColorTransitionPagerTitleView      titleView;
    public LinePagerIndicator                 lineIndicator;
    public CommonNavigator                    commonNavigator;
    @BindView(R.id.ll_root)
    LinearLayout                              llRoot;
    @BindView(R.id.nv_block_manager)
    UINavigationView                          nvBlockManager;
    @BindView(R.id.rl_indicator)
    RelativeLayout                            rlIndicator;
    @BindView(R.id.magic_indicator)
    MagicIndicator                            magicIndicator;
    @BindView(R.id.indicator_divider)
    View                                      indicatorDivider;
    @BindView(R.id.view_pager)
    ViewPager                                 viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_manager);
        // Must come after setContentView so the ids can be found; every bound field read in
        // initView depends on this call.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvBlockManager.setTitle("屏蔽管理");
        nvBlockManager.setLeftVisible(true);
        nvBlockManager.setLeftClickListener(this::onBackClicked);

        // Filled before the adapter is set below, because the adapter's getCount reads
        // titles.size(); with an empty list the pager would show no pages.
        titles.add("内容");
        titles.add("用户");

        llRoot.setBackgroundColor(ContentTextHelper.getInputBgColor());
        indicatorDivider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new BlockManagerPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The navigator's getCount returns a fixed 2 rather than titles.size(), so adding a tab
        // means changing both counts and getItem.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new BaseDataAdapter() {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                lineIndicator = new LinePagerIndicator(context);
                // Sizes are given in dp and converted to pixels, giving a 20dp-wide, 2dp-high
                // underline.
                lineIndicator.setLineHeight(CommonUtils.dpToPx(2.0f));
                lineIndicator.setLineWidth(CommonUtils.dpToPx(20.0f));
                lineIndicator.setMode(2);
                lineIndicator.setColors(ThemeManager.greenBtnColor);
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, int index) {
                titleView = new ColorTransitionPagerTitleView(context);
                // An index beyond the titles list leaves the tab label empty instead of throwing.
                if (titles != null && titles.size() > index) {
                    titleView.setText(titles.get(index));
                }

                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setNormalColor(ContentTextHelper.getMinorTextColor());
                titleView.setSelectedColor(ThemeManager.darkGreen);

                // Tapping a tab switches the pager to that page
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab drives the pager, and the delegate set below moves the
                        // indicator back in step with the page.
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });

                return titleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Routes the pager's scroll and selection events to the indicator, so swiping pages also
        // moves the underline and title colors.
        magicIndicator.setDelegate(new ViewPagerDelegate(viewPager));
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Declared as an inner class so that getCount can read the activity's titles list.
     */
    public class BlockManagerPagerAdapter extends FragmentPagerAdapter {

        public BlockManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to the blocked-content fragment and position 1 to the blocked-user
            // fragment, matching the order of titles.
            switch (position) {
                case 0:
                    return FragmentBlockedContent.newInstance();
                case 1:
                    return FragmentBlockedUser.newInstance();
                default:
                    return null;
            }
        }
    }
}
