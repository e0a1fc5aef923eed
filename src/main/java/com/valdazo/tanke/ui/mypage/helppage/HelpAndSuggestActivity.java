/*
 * Shows a two-tab screen, with FAQ answers on the first tab and the user's own suggestions on the
 * second, and opens a separate screen for writing a new suggestion. onCreate reads the intent
 * extras, builds both fragments and their tab titles, wires a ViewPager to a tab strip through a
 * CommonNavigator and applies the current ThemeManager colours. The "isFromVip" extra picks the
 * VIP title strings and is passed on to both fragments and to the compose screen. When the compose
 * screen returns a result, the JSON it sends back becomes a FeedbackItem added to the suggestion
 * fragment.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.feedback.FeedbackItem;
import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HelpAndSuggestActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set from the intent in initView and read in onStart, which runs after onCreate, so the
     * suggestion tab can be chosen once the pager already has its adapter.
     */
    public boolean needFirstShowSuggest = false;

    public LinearLayout rootView;
    public LinearLayout titleBar;
    public ImageView backImage;
    public TextView titleText;
    public View topDividerLine;
    public TextView rightButton;

    /**
     * Created in initView, but HelpPagerAdapter.instantiateItem overwrites them with the instances
     * the pager actually attaches, so later calls such as refreshTheme and addItem reach the
     * fragments on screen.
     */
    public HelpListFgm helpFragment;
    public SuggestListFgm suggestFragment;

    public RelativeLayout centerView;
    public View indicatorCenterLine;

    public MagicIndicator indicator;
    public ViewPager viewPager;
    /**
     * Parallel lists: index 0 is the FAQ tab and index 1 is the suggestion tab. Both the pager
     * count and the tab strip count come from titles, so every title needs a matching fragment.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    public HelpPagerAdapter pagerAdapter;
    public Context context;

    public CommonNavigator navigator;
    /**
     * The navigator adapter overwrites these each time it builds a view, so they hold only the
     * title and indicator views it built last.
     */
    public ColorTransitionPagerTitleView titleView;
    public LinePagerIndicator indicatorView;

    public boolean isFromVip = false;

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, not only the first. The flag is cleared after its first use,
        // so the suggestion tab is selected only the first time the screen becomes visible.
        if (needFirstShowSuggest) {
            viewPager.setCurrentItem(1);
            needFirstShowSuggest = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initListener attaches click handlers to views found in initView, and refreshTheme
        // colours those views, so both must run after initView.
        initView();
        initListener();
        initData();
        initExtras();
        refreshTheme();
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);

        Intent intent = getIntent();

        needFirstShowSuggest = intent.getBooleanExtra("needFirstShowSuggest", false);
        // With "isFromVip" true, the screen resets the attention count, uses the VIP title and tab
        // strings, and passes the flag to both fragments and to the compose screen.
        isFromVip = intent.getBooleanExtra("isFromVip", false);
        if (isFromVip) {
            UserSession.getInstance().resetAttentionCount();
        }
        // The vote time is recorded each time this screen is created, whatever extras it was
        // opened with.
        UserSession.getInstance().recordVoteTime();

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        setContentView(R.layout.activity_help_suggest);
        // 全面屏设置全透明
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        context = this;


        rootView = findViewById(R.id.ll_help_suggest_rootView);
        titleBar = findViewById(R.id.ll_help_suggest_titleBar);
        CommonUtils.raiseElevation(titleBar);
        backImage = findViewById(R.id.iv_help_suggest_backImgView);
        titleText = findViewById(R.id.tv_help_suggest_title_text);
        rightButton = findViewById(R.id.tv_help_suggest_right_button);
        centerView = findViewById(R.id.rl_help_suggest_centerView);
        topDividerLine = findViewById(R.id.v_help_suggest_topBar_dividing_line);
        indicatorCenterLine = findViewById(R.id.v_help_suggest_indicatorl_center_line);

        indicator = findViewById(R.id.help_suggest_indicatorl);
        viewPager = findViewById(R.id.help_suggest_viewpager);

        titleText.setText(isFromVip ? R.string.mine_settings_help_and_suggest_vip : R.string.mine_settings_help_and_suggest);
        rightButton.setText(R.string.mine_suggest);

        helpFragment = new HelpListFgm();
        helpFragment.setFromVip(isFromVip);
        suggestFragment = new SuggestListFgm();
        suggestFragment.setFromVip(isFromVip);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        int problem = isFromVip ? R.string.mine_problem_vip : R.string.mine_problem;
        titles.add(CommonUtils.getString(problem));
        titles.add(CommonUtils.getString(R.string.mine_mysuggest));

        fragments.add(helpFragment);
        fragments.add(suggestFragment);

        // initPager reads titles and fragments, so it must run after both lists are filled.
        initPager();
    }

    private void initPager() {
        if (centerView != null) {
            centerView.setVisibility(View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
        // 设置View
        if (viewPager != null) {
            // The adapter is created only once, and the page-change listener is this activity,
            // whose callbacks are empty.
            if (pagerAdapter == null) {
                pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
            }
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        }
        // The navigator is built only once. Each tab is a ColorTransitionPagerTitleView, and a
        // LinePagerIndicator marks the selected tab.
        if (navigator == null) {
            navigator = new CommonNavigator(context);
            navigator.setAdjustMode(true);
            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(new BaseDataAdapter() {
                @Override
                public int getCount() {
                    // Returns 0 when titles is null, so the strip then shows no tabs.
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {
                    indicatorView = new LinePagerIndicator(context);
                    indicatorView.setLineHeight(CommonUtils.dpToPx(2));
                    // The indicator line is 2 dp high and drawn in the theme's green button
                    // colour.
                    indicatorView.setMode(1);
                    indicatorView.setColors(ThemeManager.greenBtnColor);
                    return indicatorView;
                }

                @Override
                public ScrollListener createItemView(Context context, final int position) {
                    titleView = new ColorTransitionPagerTitleView(context);
                    if (titles != null && titles.size() > position) {
                        titleView.setText(titles.get(position));
                    }
                    titleView.setNormalColor(ThemeManager.textColor70to66);
                    titleView.setSelectedColor(ThemeManager.darkGreen);
                    // The captured position makes a tap on a title select the matching page, for
                    // example tapping the second title calls setCurrentItem(1).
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
            indicator.setNavigator(navigator);
            // The delegate passes the ViewPager's scroll and selection events to the indicator, so
            // the strip follows swipes as well as taps.
            indicator.setDelegate(new ViewPagerDelegate(viewPager));
        }
    }

    private void initListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, SuggestActivity.class);
                    intent.putExtra("isFromVip", isFromVip);
                    // Request code 1 is the one onActivityResult checks. The VIP flag goes along
                    // so the compose screen matches this screen's mode.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void initData() {

    }

    private void initExtras() {

    }

    /**
     * Reapplies ThemeManager colours to every view and both fragments, skipping any view that is
     * still null. The titleView field reaches only the last tab built, so the navigator is then
     * refreshed from its adapter, which sets the current colours on each new title view it
     * creates.
     */
    private void refreshTheme() {

        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (titleBar != null) {
            titleBar.setBackgroundColor(ThemeManager.navBg);
        }

        if (topDividerLine != null) {
            topDividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (indicatorCenterLine != null) {
            indicatorCenterLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (backImage != null) {
            backImage.setImageResource(R.drawable.icon_nav_back);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }

        if (rightButton != null) {
            rightButton.setTextColor(ThemeManager.subTextDarkGray);
        }

        if (helpFragment != null) {
            helpFragment.refreshTheme();
        }

        if (suggestFragment != null) {
            suggestFragment.applyTheme();
        }

        if (titleView != null) {
            titleView.setNormalColor(ThemeManager.textColor70to66);
            titleView.setSelectedColor(ThemeManager.darkGreen);
        }

        if (indicatorView != null) {
            indicatorView.setColors(ThemeManager.greenBtnColor);
        }

        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }

        if (centerView != null) {
            centerView.setBackgroundColor(ThemeManager.bgWhite);
        }

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 for request 1 is handled. Any other result, or a missing
        // "newResultJson" extra, leaves the suggestion list as it is.
        if (resultCode == 1 && requestCode == 1) {
            if (data != null) {
                String newResponseData = data.getStringExtra("newResultJson");
                if (!CommonUtils.isEmpty(newResponseData)) {
                    // For example, {"item":{...}} adds one FeedbackItem built from the inner
                    // object, while JSON without an "item" key, or with a null value for it, adds
                    // nothing.
                    JSONObject jsonObject = JSON.parseObject(newResponseData);
                    if (jsonObject.containsKey("item")) {
                        JSONObject newItem = jsonObject.getJSONObject("item");
                        if (newItem != null) {
                            FeedbackItem feedbackItem = new FeedbackItem(newItem);
                            if (suggestFragment != null) {
                                suggestFragment.addItem(feedbackItem);
                            }
                        }
                    }
                }
            }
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
     * Serves the pages from the activity's titles and fragments lists. The page count comes from
     * titles, and the page objects come from fragments.
     */
    public class HelpPagerAdapter extends FragmentPagerAdapter {

        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // An index beyond the fragments list returns null instead of throwing.
            if (fragments != null && fragments.size() > position) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment that the FragmentManager already holds,
            // for example after the activity is recreated, instead of calling getItem. The
            // activity's fields are therefore updated to point at whichever instance is really
            // attached.
            Object item = super.instantiateItem(container, position);
            if (item instanceof HelpListFgm) {
                helpFragment = (HelpListFgm) item;
            } else if (item instanceof SuggestListFgm) {
                suggestFragment = (SuggestListFgm) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
