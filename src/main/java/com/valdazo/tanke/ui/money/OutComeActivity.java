/*
 * Shows consumption records as five swipeable tabs, each an IncommoneyFgm told its record type
 * through the "fgmmoneyType" argument, with a tab strip above the pager. initView builds the
 * fragments and titles in matching order. MoneyPagerAdapter serves the fragments by index, and the
 * navigator's adapter builds one clickable title for each entry in titles. A local theme broadcast
 * only marks a refresh as pending; onResume then applies the colors and asks each fragment to
 * restyle.
 */
package com.valdazo.tanke.ui.money;

import item.position.BadgeAnchor;
import item.position.BadgePagerTitleView;
import item.position.PositionedItem;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import uitools.UIUtil;
import app.util.CommonUtils;
import app.util.ThemeManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class OutComeActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pager pages. Index i pairs with titles.get(i) in both the pager and the tab strip.
     */
    public List<FgmFather> fragments;
    public List<String> titles;
    public IncommoneyFgm rechargeFgm;
    public IncommoneyFgm textBuyFgm;
    public IncommoneyFgm audioBuyFgm;
    public IncommoneyFgm shortBuyFgm;
    public IncommoneyFgm giftFgm;
    public InviteHistoryFgm inviteFgm;
    public boolean ready = true;
    public boolean active = true;
    public MagicIndicator indicator;
    public UINavigationView navigationView;
    public LinePagerIndicator lineIndicator;
    /**
     * Holds only the most recently created title view, because createItemView overwrites it for
     * each tab.
     */
    public ColorTransitionPagerTitleView titleView;
    public CommonNavigator navigator;
    public MoneyPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public RelativeLayout contentLayout;
    public RelativeLayout pagerContainer;
    /**
     * Starts true so the first applyTheme call applies colors. The broadcast sets it again, and
     * the next applyTheme clears it.
     */
    public boolean themeRefreshPending = true;

    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only raises the flag, so restyling waits for the next onResume.
            if (themeReceiver != null && context != null) {
                themeRefreshPending = true;
            }
        }
    };

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.moneycontalay);
        contentLayout = (RelativeLayout) find(R.id.fgmcontain_rootview);
        pagerContainer = (RelativeLayout) find(R.id.giftcontain_act);
        navigationView = (UINavigationView) find(R.id.moneycontainnavi);
        indicator = (MagicIndicator) find(R.id.giftup_titlecontain);
        viewPager = (ViewPager) find(R.id.giftcontainvp);
        navigationView.setLeftVisible(true);
        navigationView.setTitle("消费记录");
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Tab titles in page order. The fragments below are added in the same order, so types 1,
        // 2, 5, 4 and 3 line up with these five titles.
        titles.add("充值记录");
        titles.add("文字购买");
        titles.add("短篇购买");
        titles.add("有声购买");
        titles.add("送礼物");

        rechargeFgm = new IncommoneyFgm();
        Bundle rechargeArgs = new Bundle();
        // The five fragments differ only by this fgmmoneyType value, and the values are not in tab
        // order.
        rechargeArgs.putInt("fgmmoneyType", 1);
        rechargeFgm.setArguments(rechargeArgs);

        textBuyFgm = new IncommoneyFgm();
        Bundle textBuyArgs = new Bundle();
        textBuyArgs.putInt("fgmmoneyType", 2);
        textBuyFgm.setArguments(textBuyArgs);

        shortBuyFgm = new IncommoneyFgm();
        Bundle shortBuyArgs = new Bundle();
        shortBuyArgs.putInt("fgmmoneyType", 5);
        shortBuyFgm.setArguments(shortBuyArgs);

        audioBuyFgm = new IncommoneyFgm();
        Bundle audioBuyArgs = new Bundle();
        audioBuyArgs.putInt("fgmmoneyType", 4);
        audioBuyFgm.setArguments(audioBuyArgs);

        giftFgm = new IncommoneyFgm();
        Bundle giftArgs = new Bundle();
        giftArgs.putInt("fgmmoneyType", 3);
        giftFgm.setArguments(giftArgs);

        inviteFgm = new InviteHistoryFgm();
        fragments.add(rechargeFgm);
        fragments.add(textBuyFgm);
        fragments.add(shortBuyFgm);
        fragments.add(audioBuyFgm);
        fragments.add(giftFgm);
        pagerAdapter = new MoneyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // With five pages, a limit of 4 keeps every page alive from any position, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);

        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new BaseDataAdapter() {

            @Override
            public int getCount() {
                // The tab count follows titles, so tabs and pager pages match only while titles
                // and fragments are the same size.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PageChangeListener createIndicator(Context context) {
                lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(CommonUtils.dpToPx(2.0F));
                lineIndicator.setMode(1);
                lineIndicator.setColors(ThemeManager.greenBtnColor);
                return lineIndicator;
            }

            @Override
            public ScrollListener createItemView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setAutoCancelBadge(false);
                // The badge is placed 6dp left of the title's horizontal center and 2dp down from
                // its top.
                badgePagerTitleView.setXBadgeRule(new PositionedItem(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 6.0)));
                badgePagerTitleView.setYBadgeRule(new PositionedItem(BadgeAnchor.TOP, UIUtil.dip2px(context, 2.0)));
                titleView = new ColorTransitionPagerTitleView(context);
                // An index beyond titles leaves the title text empty.
                if (titles != null && titles.size() > index) {
                    titleView.setText(titles.get(index));
                }
                if (titleView != null) {
                    titleView.setNormalColor(ThemeManager.textColor70to66);
                    titleView.setSelectedColor(ThemeManager.darkGreen);
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Tapping a title moves the pager to that page and clears that tab's
                            // badge.
                            viewPager.setCurrentItem(index);
                            badgePagerTitleView.setBadgeView(null);
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }
        });
        indicator.setNavigator(navigator);
        indicator.setDelegate(new ViewPagerDelegate(viewPager));
    }

    private void initData() {

    }

    private void bindBackButton() {
        navigationView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because it creates the views that bindBackButton and applyTheme
        // use.
        initView();
        bindBackButton();
        initData();
        // Registered here and unregistered in onDestroy.
        registerThemeReceiver();
        // false styles the views without calling the fragments' refreshTheme.
        applyTheme(false);
    }

    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    private void applyTheme(boolean force) {
        // The first onResume after onCreate finds the flag already cleared and does nothing. After
        // a theme broadcast, the next onResume restyles the views and all five fragments.
        if (themeRefreshPending) {
            themeRefreshPending = false;
            if (titleView != null) {
                titleView.setNormalColor(ThemeManager.textColor70to66);
                titleView.setSelectedColor(ThemeManager.darkGreen);
            }
            if (lineIndicator != null) {
                lineIndicator.setBackgroundColor(ThemeManager.zeroValue);
            }
            if (navigator != null) {
                navigator.refreshViews();
            }
            contentLayout.setBackgroundColor(ThemeManager.bgWhite);
            pagerContainer.setBackgroundColor(ThemeManager.underBgGray);
            indicator.setBackgroundColor(ThemeManager.bgWhite);
            // force is true only from onResume, so only a restyle triggered there reaches the
            // fragments.
            if (force) {
                rechargeFgm.refreshTheme();
                textBuyFgm.refreshTheme();
                shortBuyFgm.refreshTheme();
                audioBuyFgm.refreshTheme();
                giftFgm.refreshTheme();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (themeReceiver != null) {
            // Unregistered before super.onDestroy, matching the registration in onCreate.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fragments list by position. FragmentPagerAdapter keeps each created fragment in
     * the FragmentManager instead of rebuilding it.
     */
    public class MoneyPagerAdapter extends FragmentPagerAdapter {

        public MoneyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same index as the fragments, so both lists must stay the same
            // length.
            return titles.get(position);
        }
    }
}
