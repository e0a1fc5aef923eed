/*
 * Shows the user's follow lists, with intent extras choosing one of three layouts. With "isFromAt"
 * set, a single user-picking fragment fills the container, and a picked user ends the activity
 * with a result. With "isFromMyPageAttention" set, a ViewPager with two tabs (recent and all
 * follows) is built under a MagicIndicator tab strip. Otherwise a single fans fragment is shown.
 * The fragments report back through AccountActionCallback, either to return a pick or to open
 * another user's page. onCreate must run initView before refreshTheme, because the theme pass
 * colours the views and fragments that initView assigns.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

import app.listitem.AccountActionCallback;
import app.config4.UserSession;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;

/**
 * Serves as the callback target for both hosted fragments and as a page-change listener on the
 * pager; its own page callbacks have empty bodies.
 */
public class MyAttentionActivity extends SwipeBackActivity implements AccountActionCallback, ViewPager.OnPageChangeListener {
    public RelativeLayout centerView;
    public LinearLayout titleBar;
    public LinearLayout rootView;
    public LinearLayout fragmentContainer;
    public ImageView backImage;
    public TextView titleText;

    public View topDividingLine;
    public View centerLine;
    public MagicIndicator indicator;
    public CommonNavigator navigator;
    /**
     * Holds the most recently created tab title, because each createItemView call overwrites it.
     */
    public ColorTransitionPagerTitleView titleView;
    /**
     * Set by the navigator adapter's createIndicator, so it stays null until the tab strip builds
     * its indicator.
     */
    public LinePagerIndicator lineIndicator;
    public ViewPager viewPager;
    public MyAttentionsFansFragment fansFragment;//我的关注
    public AttentionUserInfoFragment userInfoFragment;//用户详情（可@）

    /**
     * Filled only in the two-tab mode; its order must match fragments, since position i pairs
     * titles.get(i) with fragments.get(i).
     */
    public List<String> titles;
    public List<Fragment> fragments;
    public Context context;
    public FragmentsPagerAdapter pagerAdapter;//viewpager适配器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: listeners, data and theming all use the view fields
        // assigned in initView.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initAdditional();

        refreshTheme();
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_attention);
        context = this;
        titleBar = (LinearLayout) findViewById(R.id.ll_attention_titleBar);
        CommonUtils.raiseElevation(titleBar);
        backImage = (ImageView) findViewById(R.id.iv_attention_backImgView);
        titleText = (TextView) findViewById(R.id.tv_attention_title_text);

        rootView = (LinearLayout) findViewById(R.id.ll_attention_rootView);
        centerView = (RelativeLayout) findViewById(R.id.rl_attention_centerView);

        fragmentContainer = (LinearLayout) findViewById(R.id.ll_attention_fragment);

        topDividingLine = findViewById(R.id.v_topBar_dividing_line);
        centerLine = findViewById(R.id.v_indicatorl_center_line);
        indicator = (MagicIndicator) findViewById(R.id.attention_indicatorl);
        viewPager = (ViewPager) findViewById(R.id.attention_viewpager);

        Intent intent = getIntent();
        // Missing extras default to false and 0, so an intent with none of them falls through to
        // the fans-only layout.
        boolean isFromMyPageAttention = intent.getBooleanExtra("isFromMyPageAttention", false);
        boolean isFromMyPageFans = intent.getBooleanExtra("isFromMyPageFrans", false);
        boolean isFromAt = intent.getBooleanExtra("isFromAt", false);
        int unReadFansCount = intent.getIntExtra("unReadFansCount", 0);
        boolean isAttentionMode = false;
        boolean isPickMode = false;

        // Value 2 selects the two-tab pager built by setupIndicator.
        int fragmentsType = 0; // 0 -- 只有我的粉丝，1 -- 只有选择关注

        // isFromAt is checked first, so it wins when several flags are set. If no flag is set, the
        // title keeps the layout's text and the fans layout is used.
        if (isFromAt) {
            isPickMode = true;
            fragmentsType = 1;
            if (titleText != null) {
                titleText.setText(R.string.navigation_atial);
            }
        } else if (isFromMyPageAttention) {
            // isAttentionMode becomes true only on this path; the other paths pass false to the
            // fans fragment.
            fragmentsType = 2;
            isAttentionMode = true;
            if (titleText != null) {
                titleText.setText(R.string.mine_attention);
            }
        } else if (isFromMyPageFans) {
            if (titleText != null) {
                titleText.setText(R.string.mine_fans);
            }
        }

        if (fragmentsType == 0) {
            // 我的粉丝入口，fragment只有一个
            UserSession.getInstance().recordVoteTime();
            UserSession.getInstance().resetLikeCount();


            // After a recreation the FragmentManager has already re-added the old fragment to the
            // container; reusing it avoids stacking a second copy on top.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.ll_attention_fragment);
            fansFragment = restored instanceof MyAttentionsFansFragment
                    ? (MyAttentionsFansFragment) restored : new MyAttentionsFansFragment();
            // Setters run on both a restored and a fresh instance, so either one gets the current
            // intent values and this activity as listener.
            fansFragment.setUnreadCount(unReadFansCount);
            fansFragment.setAttentionMode(isAttentionMode);
            fansFragment.setActionListener(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    // A restored fragment is already in the container, so it is added only when
                    // newly created; the commit still runs with an empty transaction.
                    if (fansFragment != restored) {
                        transaction.add(R.id.ll_attention_fragment, fansFragment);
                    }
                    // commitAllowingStateLoss does not throw if state was already saved, but the
                    // add is then lost on restore. The commit is scheduled, so the fragment may
                    // not be attached yet when onPageHidden runs.
                    transaction.commitAllowingStateLoss();
                    fansFragment.onPageHidden();
                }
            }
        } else if (fragmentsType == 1) {
            // 选择关注入口，fragment只有一个
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.ll_attention_fragment);
            userInfoFragment = restored instanceof AttentionUserInfoFragment
                    ? (AttentionUserInfoFragment) restored : new AttentionUserInfoFragment();
            // The restored-or-new choice mirrors the fans branch above.
            userInfoFragment.setPickMode(isPickMode);
            if (userInfoFragment != null) {
                userInfoFragment.setCallback(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (transaction != null) {
                        if (userInfoFragment != restored) {
                            transaction.add(R.id.ll_attention_fragment, userInfoFragment);
                        }
                        transaction.commitAllowingStateLoss();
                        userInfoFragment.onPageHidden();
                    }
                }
            }
        } else if (fragmentsType == 2) {
            // After a recreation the pager's fragments come back under the pager adapter's tags;
            // they are set up here, before they make their views, instead of new ones.
            Fragment restoredFans = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.attention_viewpager + ":0");
            fansFragment = restoredFans instanceof MyAttentionsFansFragment
                    ? (MyAttentionsFansFragment) restoredFans : new MyAttentionsFansFragment();
            fansFragment.setAttentionMode(isAttentionMode);
            fansFragment.setActionListener(this);

            Fragment restoredAll = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.attention_viewpager + ":1");
            userInfoFragment = restoredAll instanceof AttentionUserInfoFragment
                    ? (AttentionUserInfoFragment) restoredAll : new AttentionUserInfoFragment();
            userInfoFragment.setPickMode(isPickMode);
            userInfoFragment.setCallback(this);

            titles = new ArrayList<String>();
            fragments = new ArrayList<>();
            // Index 0 "recent" pairs with fansFragment and index 1 "all" with userInfoFragment,
            // matching the restore tags above.
            titles.add("最近关注");
            titles.add("全部关注");

            fragments.add(fansFragment);
            fragments.add(userInfoFragment);
            // Must follow filling titles and fragments, because both adapters read their counts
            // from these lists.
            setupIndicator();
        }
    }

    private void initListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set here, so a caller waiting for a pick receives RESULT_CANCELED.
                finish();
            }
        });
    }

    private void initData() {

    }

    private void initAdditional() {
    }

    /**
     * Every view is null-checked before colouring, and only the fragments created for the current
     * mode are non-null. Calling this again after a theme switch recolours whatever exists.
     */
    private void refreshTheme() {
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (centerView != null) {
            centerView.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (fragmentContainer != null) {
            fragmentContainer.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (titleBar != null) {
            titleBar.setBackgroundColor(ThemeManager.navBg);
        }
        if (topDividingLine != null) {
            topDividingLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (centerLine != null) {
            centerLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (backImage != null) {
            backImage.setImageResource(R.drawable.icon_nav_back);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }
        if (fansFragment != null) {
            fansFragment.refreshTheme();
        }
        if (userInfoFragment != null) {
            userInfoFragment.applyTheme();
        }
        if (titleView != null) {
            titleView.setNormalColor(ThemeManager.textColor70to66);
            titleView.setSelectedColor(ThemeManager.darkGreen);
        }
        if (lineIndicator != null) {
            lineIndicator.setColors(ThemeManager.greenBtnColor);
        }
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
        // centerView was coloured above as well; this later call wins, so its final background is
        // detailBgColor.
        if (centerView != null) {
            centerView.setBackgroundColor(ThemeManager.detailBgColor);
        }
        // Night theme gets dark system bars with light icons; day theme gets white bars with dark
        // font and icons.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(ThemeManager.isNightTheme ? false : true, 0.2f)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(ThemeManager.isNightTheme ? false : true, 0.2f)
                .init();
    }

    @Override
    public void sendNickName(String nicknames, int id) {
        // Called by the picking fragment. RESULT_OK carries the nickname under "atailName" and the
        // id under "atUserId" to the caller, and then the activity closes.
        Intent intent = new Intent();
        AppLog.error("IMinfo", "nickName:" + nicknames);
        intent.putExtra("atailName", nicknames);
        intent.putExtra("atUserId", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void startOtherAct(int userId, String userName, int status) {
        // Ids of zero or below are ignored; for example, a call with 0 opens nothing.
        if (userId > 0) {
            Intent intent = new Intent();
            intent.putExtra("otherUserId", userId);
            intent.putExtra("name", userName);
            intent.putExtra("statusValue", status);
            intent.setClass(this, OtherActivity2.class);
            startActivity(intent);
        }
    }

    private void setupIndicator() {
        // Swaps the single-fragment container for the pager, so only one of them is visible in tab
        // mode.
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
        if (viewPager != null) {
            // Reuses an existing adapter rather than creating a new one on a repeat call.
            if (pagerAdapter == null) {
                pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
            }
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        }

        // The navigator is built and bound to the indicator only once; later theme changes go
        // through refreshTheme.
        if (navigator == null) {
            navigator = new CommonNavigator(context);
            navigator.setAdjustMode(true);

            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(new BaseDataAdapter() {
                @Override
                public int getCount() {
                    // Returns 0 when titles was never filled, so the strip shows no tabs outside
                    // tab mode.
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {
                    // Each call replaces lineIndicator, so refreshTheme recolours only the latest
                    // one.
                    lineIndicator = new LinePagerIndicator(context);
                    lineIndicator.setLineHeight(CommonUtils.dpToPx(2.0f));
                    lineIndicator.setMode(1);
                    lineIndicator.setColors(ThemeManager.greenBtnColor);

                    return lineIndicator;
                }

                @Override
                public ScrollListener createItemView(Context context, final int index) {
                    titleView = new ColorTransitionPagerTitleView(context);
                    // The bounds check leaves a title without text instead of throwing if the
                    // index passes the list size.
                    if (titles != null && titles.size() > index) {
                        titleView.setText(titles.get(index));
                    }
                    titleView.setNormalColor(ThemeManager.textColor70to66);
                    titleView.setSelectedColor(ThemeManager.darkGreen);
                    // The listener captures index, so tapping tab 1 sets the pager to item 1.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewPager != null) {
                                viewPager.setCurrentItem(index);
                            }
                        }
                    });
                    return titleView;
                }

            });
            indicator.setNavigator(navigator);
            // Ties the indicator to viewPager so the strip follows page scrolling.
            indicator.setDelegate(new ViewPagerDelegate(viewPager));
        }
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
     * Hands out the fragments prebuilt in initView instead of creating them. FragmentPagerAdapter
     * calls getItem only when no fragment with the page's tag exists yet.
     */
    public class FragmentsPagerAdapter extends FragmentPagerAdapter {

        public FragmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Dereferences titles without a check; this holds because the adapter is only created
            // in tab mode, after titles is filled.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions beyond the list size return null.
            if (fragments != null && fragments.size() > position) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
