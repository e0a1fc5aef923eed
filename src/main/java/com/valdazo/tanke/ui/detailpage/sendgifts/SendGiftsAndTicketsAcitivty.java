/*
 * Shows a swipe-back activity whose ViewPager holds a gift page, a ticket page or both, with a tab
 * strip above it. onCreate runs its steps in a fixed order. First it finds the views, then it
 * reads the two permission flags from the intent and builds the titles. Next it builds the
 * fragments in the same gift-then-ticket order, so tab index and page index match. Last it binds
 * the tabs to the pager and restores the starting page. A static horizontal-scroll flag on
 * SwipeBackLayout is set on create and start and cleared on stop. A dim cover appears after a
 * delay, and tapping it closes the activity.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

import app.util.CommonUtils;
import app.util.ThemeManager;
import item.position.BadgePagerTitleView;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import java.util.ArrayList;
import java.util.List;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

/**
 * 送礼物和投票页面Activity
 */
public class SendGiftsAndTicketsAcitivty extends SwipeBackActivity {

    public RelativeLayout rootLayout;

    public View divider;

    public View backCover;
    /**
     * Both flags stay false unless the intent carries them as true. Together they decide which
     * tabs and which fragments exist.
     */
    public boolean canSendGift;
    public boolean canSendTicket;
    public MagicIndicator indicator;
    public ColorTransitionPagerTitleView currentTitleView;
    public CommonNavigator commonNavigator;
    public LinePagerIndicator lineIndicator;
    /**
     * Holds one entry per enabled page, in the same order as fragments. The tab count and the
     * pager's page titles both come from this list.
     */
    public List<String> titles;

    public DetailSendGiftFragment giftFragment;
    public SendTicketFragment ticketFragment;

    /**
     * initPager fills this list, and the adapter reads it directly for its count and its items.
     */
    public List<FgmFather> fragments;
    public SendGiftsFragmentAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * initData stores this, and restoreViewPagerPosition reads it afterwards.
     */
    public Intent intent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail_send_gift);
        // initView must run first because initPager and initIndicator use viewPager and indicator.
        // initData must come before initPager because the flags decide which pages exist.
        initView();
        initData();
        initPager();
        initIndicator();
        restoreViewPagerPosition();
        SwipeBackLayout.setIsHorizontalScroll(true);
    }

    private void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        intent = getIntent();
        // Example: with only canSendTicket true, titles becomes [vote] and fragments becomes
        // [ticket], so position 0 is the ticket page.
        if (intent.hasExtra("canSendGift")) {
            canSendGift = intent.getBooleanExtra("canSendGift", false);
        }
        if (intent.hasExtra("canSendTicket")) {
            canSendTicket = intent.getBooleanExtra("canSendTicket", false);
        }
        if (canSendGift) {
            titles.add(getString(R.string.send_the_gift));
        }
        if (canSendTicket) {
            titles.add(getString(R.string.vote_ticket));
        }
    }

    private void initView() {
        // The navigation bar colour follows the night theme. Its icons are drawn dark only in the
        // day theme.
        ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        rootLayout = (RelativeLayout) find(R.id.rl_send_gift_root);
        indicator = (MagicIndicator) find(R.id.activity_send_gift_indicatorl);
        viewPager = (ViewPager) find(R.id.activity_send_gift_viewpager);
        divider = find(R.id.v_send_gift_divide);
        backCover = find(R.id.v_back_cover_black);
        // The cover stays hidden until 300 ms after the views are set up. Tapping it ends the
        // activity through the overridden finish().
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                backCover.setVisibility(View.VISIBLE);
            }
        }, 300L);

        backCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (rootLayout != null) {
            if (ThemeManager.isNightTheme) {
                rootLayout.setBackgroundResource(R.drawable.shape_send_gifts_back_night);

            } else {
                rootLayout.setBackgroundResource(R.drawable.shape_send_gifts_back);
            }
        }

        divider.setBackgroundColor(ThemeManager.dividingLine);
    }


    public final void initIndicator() {
        // The null guard means a second call keeps the existing navigator instead of building
        // another.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.35f);
            commonNavigator.setAdapter(new BaseDataAdapter() {


                @Override
                public int getCount() {
                    // The number of tabs comes from titles, which has the same length as
                    // fragments.
                    return titles.size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {

                    // Each call replaces the stored lineIndicator, so the field refers to the most
                    // recently created one.
                    lineIndicator = new LinePagerIndicator(context);
                    lineIndicator.setLineHeight(CommonUtils.dpToPx(3.0f));
                    lineIndicator.setLineWidth(CommonUtils.dpToPx(14.0f));
                    lineIndicator.setRoundRadius(CommonUtils.dpToPx(1.5f));
                    lineIndicator.setMode(2);
                    lineIndicator.setColors(ThemeManager.darkGreen);
                    return lineIndicator;
                }

                @Override
                public ScrollListener createItemView(Context context, final int position) {
                    // Each tab is a colour-changing title wrapped in a badge view. The
                    // currentTitleView field ends up pointing at the last tab built.
                    final BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                    currentTitleView = new ColorTransitionPagerTitleView(context);
                    currentTitleView.setText(titles.get(position));
                    if (currentTitleView != null) {
                        currentTitleView.setNormalColor(ThemeManager.textColor70to66);
                        currentTitleView.setSelectedColor(ThemeManager.darkGreen);
                    }
                    currentTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    currentTitleView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Tapping a tab jumps to its page and clears that tab's badge. If
                            // viewPager is null, the tap does nothing.
                            if (viewPager != null) {
                                viewPager.setCurrentItem(position);
                                badgeView.setBadgeView(null);
                            }

                        }
                    });

                    badgeView.setInnerPagerTitleView(currentTitleView);
                    return badgeView;
                }


            });

            indicator.setNavigator(commonNavigator);
            // The delegate links the indicator to the pager's scroll and selection, so both stay
            // in step.
            indicator.setDelegate(new ViewPagerDelegate(viewPager));
        }
    }


    public final void initPager() {
        if (canSendGift) {
            giftFragment = new DetailSendGiftFragment();
            // The page arguments come from the "sendGiftData" bundle extra. If that extra is
            // absent, the fragment gets null arguments.
            giftFragment.setArguments(getIntent().getBundleExtra("sendGiftData"));
            fragments.add(giftFragment);
        }
        if (canSendTicket) {
            ticketFragment = new SendTicketFragment();
            ticketFragment.setArguments(getIntent().getBundleExtra("sendTicketData"));
            fragments.add(ticketFragment);
        }
        // The adapter is created only after fragments is filled, because it reads its count from
        // that list.
        pagerAdapter = new SendGiftsFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void finish() {
        // The cover is hidden before the activity closes. The exit animation slides the page down
        // with no enter animation.
        backCover.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(0, R.anim.translate_down);
    }

    public final void restoreViewPagerPosition() {
        // This is an index into the built pages. For example, 1 with both pages enabled opens the
        // ticket tab.
        if (intent != null && intent.hasExtra("viewPagerPosition")) {
            viewPager.setCurrentItem(intent.getIntExtra("viewPagerPosition", 0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity closes itself when the screen started with request code 10075 returns
        // result 10076.
        if (requestCode == 10075 && resultCode == 10076) {
            this.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set again here because onStop clears it when the activity leaves the
        // foreground.
        SwipeBackLayout.setIsHorizontalScroll(true);
    }

    @Override
    public void onStop() {
        // Turns off the static horizontal-scroll flag that onCreate and onStart set.
        super.onStop();
        SwipeBackLayout.setIsHorizontalScroll(false);
    }

    /**
     * As a non-static inner class, this adapter reads the activity's fragments and titles lists
     * directly.
     */
    public class SendGiftsFragmentAdapter extends FragmentPagerAdapter {
        public SendGiftsFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            // An out-of-range position returns null instead of a fragment.
            if (fragments != null && fragments.size() > position) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position returns an empty title.
            if (titles.size() > position) {
                return titles.get(position);
            }
            return "";
        }

    }
}
