/*
 * Shows a user's medal page: a header with avatar, name, sex, author-type, badge and medal-count
 * views sits above a ViewPager of FgmMedals lists, and a MagicIndicator tab strip switches between
 * them. onCreate binds the views, sets up immersive window bars and reads the launching Intent's
 * extras. It then asks IntroductionApi for the user's profile. On success bindUserInfo fills the
 * header, and after the next layout the header's measured height is passed to
 * initFragmentsWithHeight; on failure a 300dp default height is used instead. Pages are created
 * only while the fragments list is empty, and the pager adapter and indicator are attached after
 * that. Scrolling in the visible list moves the header through onScroll, while a local theme
 * broadcast marks the theme dirty so refreshTheme repaints colours on the UI thread.
 */
package com.valdazo.tanke.ui.medal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;

import app.api.IntroductionApi;

import item.position.BadgeAnchor;
import item.position.BadgePagerTitleView;
import item.position.PositionedItem;
import uitools.UIUtil;

import com.alibaba.fastjson.JSONObject;

import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.DetilePictureActivity;
import com.valdazo.tanke.ui.otherpage.OtherPagerViewPager;
import com.valdazo.tanke.ui.otherpage.SampleListFragment;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.config4.UserSession;

import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.follow.ShelfDialog;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mediabar.MediaFloatingBar;

import org.apache.http.HttpException;

import app.page.PageState;

import app.article.view.ScrollListener;

import com.bumptech.glide.request.RequestListener;

import app.model2.EventTracker;
import app.model2.ReportItem;

import com.bumptech.glide.request.target.Target;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.AppLog;
import app.util.StringUtils;
import app.util.ThemeManager;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;

public class MedalActivity extends SwipeBackActivity implements ScrollListener, View.OnClickListener, ViewPager.OnPageChangeListener, OtherPagerViewPager.PagerScrollListener, SampleListFragment.HeaderListener {

    /**
     * Set in configureWindow. Used as the navigation bar's top margin and subtracted in onScroll
     * when computing how far the header may move up.
     */
    public int statusBarHeight;

    public PageState pageState;
    public UserInfoDataModel userInfo;
    public String headFullUrl, headThumbUrl;
    public Bitmap backgroundBitmap;
    public int screenWidth = 0;

    public ShelfDialog requestHolder;

    public ConstraintLayout navigationBar;
    public int pendingScroll;
    /**
     * Returned by getIsLanJie. onScroll sets it true while list row 0 or 1 is the first visible
     * row, and false otherwise.
     */
    public boolean lanJie = false;
    public List<ReportItem> medalItems;

    public FrameLayout headerContainer;
    /**
     * Added both to the header's top margin and to minHeaderOffset in onScroll. It starts at 0 and
     * is not changed in this class.
     */
    public int headerTopOffset = 0;
    /**
     * Copy of the header's height taken on each onScroll of the current page, returned through
     * getHeaderH.
     */
    public int headerHeight = 0;
    /**
     * The most negative top margin the header may take, computed in onScroll from the header, tab
     * bar and status bar heights.
     */
    public int minHeaderOffset;
    /**
     * Height of the header measured after the first layout that follows a successful profile load.
     * It becomes the top offset handed to each page.
     */
    public int headerMeasuredHeight = 0;
    public ImageView backgroundImage;

    public RoundImageView headView;
    public ImageView sexIcon;
    public ImageView authorTypeIcon;
    public ImageView badgeView;
    public ImageView officeIcon;
    public TextView nameView;
    public TextView medalCountView;
    public ImageView finishButton;
    public TextView titleView;
    public RelativeLayout headBgLayout;

    public OtherPagerViewPager viewPager;
    /**
     * Pages of the pager in tab order. The adapter's count reads this list, and its emptiness is
     * the check that stops initFragmentsWithHeight from being run twice.
     */
    public List<FgmFather> fragments;
    public FgmMedals medalsFragment;
    /**
     * Exists only when the page belongs to the logged-in user. It becomes the second page.
     */
    public FgmMedals shareMedalsFragment;
    public PagerAdapter pagerAdapter;
    // tab标题显示数据
    public List<String> tabTitles;

    /**
     * Taken from the "medalUserId" extra. It stays 0 when the extra is missing.
     */
    public int medalUserId = 0;
    public int ownerUserId;
    public Context appContext;
    /**
     * Index of the page shown right after the pages are created. It is not changed in this class,
     * so the first page is shown.
     */
    public int currentTabIndex = 0;
    public int tabCursor = 0;
    /**
     * Defaults to true but is recomputed in initData before any page is built.
     */
    public boolean isSelfPage = true;
    public String[] sharedUrls;
    public String fromPage;
    public long objectId;
    /**
     * Clamped header offset from the last onScroll. onPageScrolled adds it to the header height
     * and hands the sum to the neighbouring page.
     */
    public int scrollOffset = 0;
    /**
     * Gates headerClick. It becomes true once either the avatar or the background image finishes
     * loading.
     */
    public boolean headImageLoaded = false;
    /**
     * Starts true so the refreshTheme call from the first onResume paints the views once.
     */
    public boolean themeDirty = true;
    public int startTab = 1;
    public int currentScrollY = 0;
    public boolean pendingRefresh = false;
    /**
     * On a theme broadcast this marks the theme dirty, then posts refreshTheme to the UI thread
     * from a short-lived worker thread, because refreshTheme changes views.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver == null || context == null) return;
            themeDirty = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTheme();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    };

    /**
     * Overwritten by each createItemView call, so it holds the title view of the last tab that was
     * built.
     */
    public ColorTransitionPagerTitleView currentTitleView;
    public LinePagerIndicator colorIndicator;
    public View tabsBelowLine;
    public boolean showMediaFirst = false;
    public boolean showDialogFirst = false;
    public boolean showSubjectFirst = false;

    public CommonNavigator navigator;
    public MagicIndicator magicIndicator;
    public boolean autoScroll = true;

    /**
     * updateFinishIcon compares these two values and swaps the back icon only when they differ,
     * then records the new state in currentIconDark.
     */
    public boolean currentIconDark = false;
    public boolean targetIconDark = false;

    public int lastPageIndex = -1;
    public int lastScrollIndex = -1;
    public int lastTabPosition = -1;
    public int lastOffsetIndex = -1;
    public int lastHeaderIndex = -1;
    public int lastBadgeIndex = -1;
    public int lastSelectedIndex = -1;

    public String rcmdSource = "";
    /**
     * Set to 59dp and 60dp in configureWindow. onScroll uses them to limit how far the header can
     * move up.
     */
    public int toolbarHeight, tabBarHeight;
    public RelativeLayout rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run first, because configureWindow and initData both use views that
        // initView looks up. The receiver is registered last, once the views it repaints exist.
        super.onCreate(savedInstanceState);
        appContext = this;
        initView();
        configureWindow();
        initData();
        registerThemeReceiver();
    }

    /**
     * Reads the Intent extras, fills any preview values they carry, then starts the profile
     * request that leads to the pages being created.
     */
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (intent.hasExtra("medalUserId") && bundle != null) {
            // Passing the raw extra through String.valueOf lets it arrive either as a number or as
            // a string.
            medalUserId = StringUtils.parseInt(String.valueOf(bundle.get("medalUserId")));
        }

        int loginUserId = UserInfo.getInstance().userId;
        // A non-positive logged-in id never counts as the user's own page. For example, logged-in
        // id 42 with medalUserId 42 gives true, while ids 0 and 0 give false.
        isSelfPage = (loginUserId > 0 && loginUserId == medalUserId);

        if (intent.hasExtra("rcmdSource")) {
            rcmdSource = intent.getStringExtra("rcmdSource");
        }

        if (intent.hasExtra("name")) {
            nameView.setText(intent.getStringExtra("name"));
        }

        if (intent.hasExtra("needFirstShowMedia")) {
            showMediaFirst = intent.getBooleanExtra("needFirstShowMedia", false);
        }

        if (intent.hasExtra("needFirstShowDialog")) {
            showDialogFirst = intent.getBooleanExtra("needFirstShowDialog", false);
        }

        if (intent.hasExtra("needFirstShowSubject")) {
            showSubjectFirst = intent.getBooleanExtra("needFirstShowSubject", false);
        }

        if (intent.hasExtra("head") && !CommonUtils.isEmpty(intent.getStringExtra("head"))) {
            // Shows the caller's avatar URL right away as a preview. bindUserInfo later loads the
            // profile avatar into the same view.
            Glide.with(appContext).load(intent.getStringExtra("head")).into(headView);
        }

        if (intent.hasExtra("fromPage")) {
            fromPage = intent.getStringExtra("fromPage");
        }

        IntroductionApi.requestIntroductions(medalUserId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String message) {
                // Falls back to a 300dp header height. The empty-list check keeps this path from
                // adding pages when they were already created.
                final int defaultHeaderHeight = CommonUtils.dpToPx(300);
                if (getFragments(MedalActivity.this).isEmpty()) {

                    AppLog.error("medaldev", "onFailure defaultHeaderHeight = " + defaultHeaderHeight);

                    initFragmentsWithHeight(defaultHeaderHeight);
                }
            }

            @Override
            public void onResponse(Result<String> responseInfo) {
                // Missing data, a parse exception, "success" not being true, or a missing
                // "userInfo" object all lead to onError, so the pages are still built with the
                // default height.
                if (!CommonUtils.isEmpty(responseInfo.data)) {
                    try {
                        JSONObject jsonObj = JSON.parseObject(responseInfo.data);
                        if (jsonObj != null && Boolean.TRUE.equals(jsonObj.getBoolean("success"))
                                && jsonObj.getJSONObject("userInfo") != null) {
                            bindUserInfo(jsonObj);

                            // The header's height depends on the content just bound, so it is read
                            // after the next layout pass. The listener removes itself so it runs
                            // only once.
                            getHeaderContainer(MedalActivity.this).getViewTreeObserver().addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            getHeaderContainer(MedalActivity.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            setHeaderMeasuredHeight(MedalActivity.this, getHeaderContainer(MedalActivity.this).getMeasuredHeight());

                                            // Pages are created here only when the measured height
                                            // is positive and no pages exist yet.
                                            if (getHeaderMeasuredHeight(MedalActivity.this) > 0 && getFragments(MedalActivity.this).isEmpty()) {

                                                AppLog.error("medaldev", "initData headerHeight = " + getHeaderMeasuredHeight(MedalActivity.this));
                                                initFragmentsWithHeight(getHeaderMeasuredHeight(MedalActivity.this));
                                            }
                                        }
                                    }
                            );
                        } else {
                            onError(null, null);
                        }
                    } catch (Exception e) {
                        onError(null, e.getMessage());
                    }
                } else {
                    onError(null, null);
                }
            }
        });

    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_medal);

        // Pads the root view's bottom by the system bar inset, then returns the insets with the
        // system window part consumed so child views do not pad for it again.
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {

            @Override
            @NonNull
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, 0, 0, systemBars.bottom);
                return insets.consumeSystemWindowInsets();
            }
        });

        headerContainer = (FrameLayout) find(R.id.header2);
        backgroundImage = (ImageView) find(R.id.iv_medal_page_bg);
        magicIndicator = (MagicIndicator) find(R.id.medal_indicator);
        viewPager = (OtherPagerViewPager) find(R.id.pager);
        headView = (RoundImageView) find(R.id.riv_medal_head);
        sexIcon = (ImageView) find(R.id.iv_medal_page_sex);
        authorTypeIcon = (ImageView) find(R.id.iv_medal_page_authortype);
        badgeView = (ImageView) find(R.id.iv_medal_page_badge);
        officeIcon = (ImageView) find(R.id.iv_medal_icon_office);
        nameView = (TextView) find(R.id.tv_medal_pager_name);
        medalCountView = (TextView) find(R.id.tv_medal_count);
        navigationBar = (ConstraintLayout) find(R.id.medal_navigation_bar);
        finishButton = (ImageView) find(R.id.iv_medal_finish);
        titleView = (TextView) find(R.id.tv_medal_title);
        headBgLayout = (RelativeLayout) find(R.id.rl_medal_head_bg);
        tabsBelowLine = find(R.id.tabs_below_line);
        rootView = (RelativeLayout) find(R.id.medal_activity2_rootview);

        // The page owner's own view gets two tabs in this order, matching the two pages
        // initFragmentsWithHeight builds for that case.
        tabTitles = new ArrayList<>();
        tabTitles.add("\u6211\u7684"); // "我的"
        tabTitles.add("\u52cb\u7ae0\u5e7f\u573a"); // "勋章广场"

        fragments = new ArrayList<>();
    }

    /**
     * A dark target selects icon_return, and a light target selects icon_return_shadow.
     */
    private void updateFinishIcon() {
        if (currentIconDark != targetIconDark) {
            currentIconDark = targetIconDark;
            if (finishButton != null) {
                if (targetIconDark) {
                    finishButton.setImageResource(R.drawable.icon_return);
                } else {
                    finishButton.setImageResource(R.drawable.icon_return_shadow);
                }
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app process. The receiver is
     * unregistered in onDestroy.
     */
    private void registerThemeReceiver() {
        IntentFilter themeIntentFilter = new IntentFilter();
        themeIntentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, themeIntentFilter);
    }

    /**
     * Does its work once per dirty mark and clears the flag first, so repeated calls from onResume
     * cost nothing until the next theme broadcast.
     */
    private void refreshTheme() {
        if (!themeDirty) return;
        themeDirty = false;

        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (nameView != null) {
            nameView.setTextColor(ThemeManager.white);
        }

        if (headerContainer != null) {
            headerContainer.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (magicIndicator != null) {
            magicIndicator.setBackgroundDrawable(
                    ThemeManager.createCornerDrawable(
                            ThemeManager.tabBackgroundColor,
                            ThemeManager.indicatorColor,
                            0,
                            CommonUtils.dpToPx(12),
                            CommonUtils.dpToPx(12),
                            0,
                            0
                    )
            );
        }

        if (headBgLayout != null) {
            headBgLayout.setBackgroundDrawable(ThemeManager.getCachedAccentDrawable());
        }

        // Each FgmMedals page repaints its own background, since the pages are not views of this
        // activity.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                FgmFather fragment = fragments.get(i);
                if (fragment instanceof FgmMedals) {
                    FgmMedals medalsFragment = (FgmMedals) fragment;
                    medalsFragment.applyBackgroundColor();
                }
            }
        }

        if (finishButton != null) {
            finishButton.setImageResource(R.drawable.icon_return_shadow);
        }
    }

    /**
     * Builds the pages for the top offset given. The owner gets [medals of type 0, shared medals
     * of type 1], and any other user gets only [medals of type 2] for medalUserId. Both pages
     * report scrolling back to this activity.
     */
    public final void initFragmentsWithHeight(int topOffset) {
        int medalType = isSelfPage ? 0 : 2;

        medalsFragment = FgmMedals.newInstanceWithUser(medalType, topOffset, medalUserId);
        fragments.add(medalsFragment);

        if (isSelfPage) {
            shareMedalsFragment = FgmMedals.newInstance(1, topOffset);
            fragments.add(shareMedalsFragment);
            shareMedalsFragment.setScrollListener(this);
        }

        medalsFragment.setScrollListener(this);

        if (isSelfPage) {
            // Wearing a badge with a non-empty URL shows it as a 20dp-wide thumbnail next to the
            // name. Taking it off hides the badge view.
            medalsFragment.setBadgeWearListener(new FgmMedals.BadgeWearListener() {
                @Override
                public void onWear(boolean isWearing, String badgeImageUrl) {
                    if (isWearing && !CommonUtils.isEmpty(badgeImageUrl)) {
                        getBadgeView(MedalActivity.this).setVisibility(View.VISIBLE);
                        int badgeSize = CommonUtils.dpToPx(20);
                        String url = ImageUrls.thumbnailWidthUrl(badgeImageUrl, badgeSize);
                        Glide.with(MedalActivity.this).load(url).into(getBadgeView(MedalActivity.this));
                    } else {
                        getBadgeView(MedalActivity.this).setVisibility(View.GONE);
                    }
                }
            });
        }

        medalsFragment.setBadgeCountListener(new FgmMedals.BadgeCountListener() {
            @Override
            public void onBadgeCountChanged(int count, boolean badgeChanged) {
                if (getMedalCountView(MedalActivity.this) != null) {
                    String countText = "\u5171\u83b7\u5f97" + count + "\u679a\u52cb\u7ae0"; // "共获得" + count + "枚勋章"
                    getMedalCountView(MedalActivity.this).setText(countText);
                }
                // On the owner's page, a badge change while the first tab is showing jumps to the
                // second tab.
                if (isSelfPageOf(MedalActivity.this) && badgeChanged && getViewPager(MedalActivity.this) != null
                        && getViewPager(MedalActivity.this).getCurrentItem() == 0) {
                    getViewPager(MedalActivity.this).setCurrentItem(1);
                }
            }
        });

        // This must run after the fragments list is filled, because the adapter's count and
        // getItem both read that list.
        setupPagerAndIndicator();
        viewPager.setCurrentItem(currentTabIndex);

        // Posted so it runs after the pager has applied the current item. The size check keeps the
        // index inside the fragments list.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (getFragments(MedalActivity.this).size() > getCurrentTabIndex(MedalActivity.this)) {
                    FgmFather currentFragment = (FgmFather) getFragments(MedalActivity.this).get(getCurrentTabIndex(MedalActivity.this));
                    if (currentFragment != null) {
                        currentFragment.onPageHidden();
                    }
                }
            }
        });
    }

    private void setupPagerAndIndicator() {
        if (viewPager != null) {
            // The adapter is built only once. An offscreen limit of 2 keeps both pages alive, and
            // a left swipe at the pager edge calls scrollLeft, which finishes the activity.
            if (pagerAdapter == null) {
                pagerAdapter = new PagerAdapter(getSupportFragmentManager());
                pagerAdapter.setScrollListener(this);
                viewPager.setOffscreenPageLimit(2);
                viewPager.setScrollLeftListener(this);
            }

            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        }

        // The navigator is built only once. Adjust mode is off, so tabs keep their own widths, and
        // 0.35f sets where the selected tab settles during scrolling.
        if (navigator == null) {
            navigator = new CommonNavigator(this);
            navigator.setAdjustMode(false);
            navigator.setScrollPivotX(0.35f);
            navigator.setAdapter(new BaseDataAdapter() {
                @Override
                public int getCount() {
                    // Returns zero tabs when tabTitles is null, and also when bindUserInfo has
                    // cleared it for another user's page.
                    if (getTabTitles(MedalActivity.this) == null) return 0;
                    return getTabTitles(MedalActivity.this).size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {
                    colorIndicator = new LinePagerIndicator(context);
                    colorIndicator.setColors(ThemeManager.indicatorColor);
                    return null;
                }

                @Override
                public ui.adapter.ScrollListener createItemView(Context context, final int position) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    badgePagerTitleView.setAutoCancelBadge(false);
                    // Places the badge 6dp left of the title's horizontal centre and 2dp below its
                    // top edge.
                    badgePagerTitleView.setXBadgeRule(new PositionedItem(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setYBadgeRule(new PositionedItem(BadgeAnchor.TOP, UIUtil.dip2px(context, 2)));

                    currentTitleView = new ColorTransitionPagerTitleView(context);
                    if (getTabTitles(MedalActivity.this) != null && getTabTitles(MedalActivity.this).size() > position) {
                        currentTitleView.setText((CharSequence) getTabTitles(MedalActivity.this).get(position));
                    }

                    if (currentTitleView != null) {
                        // The normal and selected colours are the same, so the selected tab stands
                        // out only through enableBoldSelected.
                        currentTitleView.setNormalColor(ContentTextHelper.getSecondaryTextColor());
                        currentTitleView.setSelectedColor(ContentTextHelper.getSecondaryTextColor());
                        currentTitleView.enableBoldSelected();
                        currentTitleView.setPadding(CommonUtils.dpToPx(18), 0, CommonUtils.dpToPx(18), 0);

                        currentTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        // Tapping a tab switches the pager to that page and removes that tab's
                        // badge.
                        currentTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getViewPager(MedalActivity.this) != null) {
                                    getViewPager(MedalActivity.this).setCurrentItem(position);
                                    badgePagerTitleView.setBadgeView(null);
                                }
                            }
                        });
                    }

                    badgePagerTitleView.setInnerPagerTitleView(currentTitleView);

                    return badgePagerTitleView;

                }
            });

            magicIndicator.setNavigator(navigator);
            // Ties the indicator to the pager so that swipes and tab taps stay in step.
            magicIndicator.setDelegate(new ViewPagerDelegate(viewPager));
        }
    }

    /**
     * Reads the screen metrics, sets up full-screen bars through ImmersionBar, and wires the click
     * targets to onClick.
     */
    public final void configureWindow() {
        screenWidth = CommonUtils.getScreenWidth(this);
        statusBarHeight = CommonUtils.getStatusBarHeightOf(this);

        headView.setClickable(false);
        toolbarHeight = CommonUtils.dpToPx(59);
        tabBarHeight = CommonUtils.dpToPx(60);

        ImmersionBar.with(this)
                .navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(true)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        if (navigationBar != null) {
            RelativeLayout.LayoutParams navParams = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            // Because the window is full screen, the navigation bar is pushed down by the status
            // bar height so it does not sit under the status bar.
            navParams.setMargins(0, statusBarHeight, 0, 0);
            navigationBar.setLayoutParams(navParams);
        }

        if (titleView != null) {
            titleView.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff"));
        }

        finishButton.setOnClickListener(this);
        headView.setOnClickListener(this);
        authorTypeIcon.setOnClickListener(this);
    }

    /**
     * Expects json to hold a "userInfo" object, which initData checks before calling this method.
     */
    public final void bindUserInfo(final JSONObject json) {
        userInfo = new UserInfoDataModel(json.getJSONObject("userInfo"));
        ownerUserId = userInfo.userid;

        nameView.setText(userInfo.nickname);

        // Another user's page gets a 22dp indicator, a different title and no tab titles.
        if (!isSelfPage) {
            if (magicIndicator != null) {
                ConstraintLayout.LayoutParams indicatorParams = (ConstraintLayout.LayoutParams) magicIndicator.getLayoutParams();
                indicatorParams.height = CommonUtils.dpToPx(22);
                magicIndicator.setLayoutParams(indicatorParams);
            }

            if (titleView != null) {
                titleView.setText("TA\u7684\u52cb\u7ae0"); // "TA的勋章"
            }

            if (tabTitles != null) {
                tabTitles.clear();
            }
        }

        updateSexIcon();
        updateAuthorTypeIcon();
        updateBadge();
        updateOfficeIcon();

        headView.setUserIsVip(userInfo.vip == 1);
        headView.setIconType(1);

        // Shows a 68dp-wide avatar thumbnail and keeps a screen-width URL for the full-size
        // viewer. Returning false from the listener lets Glide still put the image into headView.
        if (!CommonUtils.isEmpty(userInfo.head)) {
            headThumbUrl = ImageUrls.thumbnailWidthUrl(userInfo.head, CommonUtils.dpToPx(68));
            Glide.with(appContext).load(headThumbUrl).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            setHeadImageLoaded(MedalActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(headView);

            headFullUrl = ImageUrls.thumbnailWidthUrl(userInfo.head, CommonUtils.getScreenWidth(this));
        } else {
            headView.showDefaultAvatar();
        }

        // Loads the background at screen width. A successful load also sets headImageLoaded, which
        // enables taps on the avatar.
        if (!CommonUtils.isEmpty(userInfo.bg)) {
            final String bgUrl = ImageUrls.thumbnailWidthUrl(userInfo.bg, CommonUtils.getScreenWidth(this));

            Glide.with(appContext).load(bgUrl).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            setHeadImageLoaded(MedalActivity.this, true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = Bitmap.createBitmap(getHeaderContainer(MedalActivity.this).getWidth(), CommonUtils.dpToPx(243), Bitmap.Config.RGB_565);
                                        Canvas canvas = new Canvas(bitmap);
                                        getBackgroundImage(MedalActivity.this).draw(canvas);
                                    } catch (Exception | OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(backgroundImage);
        }
    }

    /**
     * Type 0 hides the icon. Any other type sets the author icon and leaves its visibility as it
     * is.
     */
    public final void updateAuthorTypeIcon() {
        if (userInfo == null) return;

        if (userInfo.authorType == 0) {
            authorTypeIcon.setVisibility(View.GONE);
        } else {
            authorTypeIcon.setImageResource(R.drawable.icon_zuozhebiaoshi);
        }
    }

    public final void updateBadge() {
        if (userInfo == null) return;

        if (CommonUtils.isEmpty(userInfo.badgeUrl)) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            int sizePx = CommonUtils.dpToPx(21);
            String url = ImageUrls.thumbnailWidthUrl(userInfo.badgeUrl, sizePx);
            Glide.with(this).load(url).into(badgeView);
        }
    }

    /**
     * Decides by medalUserId as a string and only ever makes the icon visible.
     */
    public final void updateOfficeIcon() {
        String userIdStr = "" + medalUserId;
        if (UserSession.getInstance().isOfficialUser(userIdStr)) {
            officeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "0" shows the woman icon and "1" shows the man icon. An empty value or any other value hides
     * the view.
     */
    public final void updateSexIcon() {
        if (userInfo == null) return;

        if (CommonUtils.isEmpty(userInfo.sex)) {
            sexIcon.setVisibility(View.GONE);
        } else if ("0".equals(userInfo.sex)) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.drawable.icon_woman);
        } else if ("1".equals(userInfo.sex)) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.drawable.icon_man);
        } else {
            sexIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCurrentY() {
        return currentScrollY;
    }

    @Override
    public boolean getIsLanJie() {
        return lanJie;
    }

    /**
     * Estimates how far the list has scrolled in pixels. While row 0 is first, the result is minus
     * its top, so a top of -120 gives 120. Otherwise the second child is used: first position 3,
     * top 40, row height 200 and header height 500 give -40 + 600 + 500 = 1060.
     */
    public int getScrollY(AbsListView view) {
        int firstVisiblePosition = view.getFirstVisiblePosition();
        if (firstVisiblePosition == 0) {
            View firstChild = view.getChildAt(0);
            if (firstChild == null) {
                return 0;
            }
            return -firstChild.getTop();
        }
        View secondChild = view.getChildAt(1);
        if (secondChild == null) {
            return 0;
        }
        int position = view.getFirstVisiblePosition();
        int top = secondChild.getTop();
        // rows after the first one also include the header height
        int headerOffset = position >= 1 ? headerContainer.getHeight() : 0;
        return -top + position * secondChild.getHeight() + headerOffset;
    }

    @Override
    public void bgClick() {
    }

    /**
     * Every exit, including the finish button and a swipe, returns RESULT_OK with an empty Intent
     * to the caller.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Called by the pager when the user swipes left past its edge.
     */
    @Override
    public void scrollLeft() {
        finish();
    }

    @Override
    public void onRecyclerViewScroll(int dy) {

    }

    /**
     * Passes the avatar's screen position and size so DetilePictureActivity can open from where
     * the avatar is drawn. The URLs go in full-size then thumbnail order, and
     * overridePendingTransition(0, 0) turns off the window animation.
     */
    @Override
    public void headerClick() {
        if (!headImageLoaded) return;

        Intent intent = new Intent(this, DetilePictureActivity.class);
        Bundle bundle = new Bundle();

        String[] imageUrls = new String[]{headFullUrl, headThumbUrl};
        int[] location = new int[2];

        headView.getLocationOnScreen(location);
        bundle.putInt("locationX", location[0]);
        bundle.putInt("locationY", location[1]);
        bundle.putInt("width", headView.getWidth());
        bundle.putInt("height", headView.getHeight());
        bundle.putBoolean("isFromDetail", false);
        bundle.putStringArray("urls", imageUrls);

        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void adjustScroll(int top, int selectedIndex, float positionOffset, int height) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * While a drag is under way it picks the page coming into view. If currentIndex is below the
     * selected page, that page is the one on the left; otherwise it is the one on the right. For
     * example, with selected 0 and currentIndex 0 it targets page 1. That page gets the header
     * height plus scrollOffset so its list lines up with the header.
     */
    @Override
    @SuppressLint("NewApi")
    public void onPageScrolled(int currentIndex, float positionOffset, int positionOffsetPixels) {
        if (positionOffsetPixels > 0) {
            int selectedIndex = viewPager.getCurrentItem();
            Map<Integer, ScrollListener> listeners = pagerAdapter.getPageListeners();

            ScrollListener listener;
            if (currentIndex < selectedIndex) {
                listener = listeners.get(currentIndex);
            } else {
                listener = listeners.get(currentIndex + 1);
            }

            if (listener != null) {
                // Pages not yet built by getItem have no entry in the map and are skipped.
                listener.adjustScroll(headerContainer.getHeight() + scrollOffset, selectedIndex, 0, 0);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragments.get(position).onPageHidden();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing unless a theme broadcast arrived since the last repaint.
        refreshTheme();

        MediaFloatingBar mediaFloatingBar = MediaFloatingBar.getInstance();
        if (mediaFloatingBar != null) {
            mediaFloatingBar.removeBar();
        }

        EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
            {
                put("Location", "\u4f5c\u8005\u4e3b\u9875\u8bbf\u95ee\u6b21\u6570"); // "作者主页访问次数"
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches this activity after it is
        // torn down.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pageIndex) {
        if (viewPager.getCurrentItem() == pageIndex) {
            headerHeight = headerContainer.getHeight();
            if (firstVisibleItem == 0) {
                lanJie = true;
            } else {
                lanJie = firstVisibleItem == 1;
            }
            int scrollY = getScrollY(view);
            // Worked example in pixels: header 900, tab bar 180, status bar 72 gives
            // minHeaderOffset -648. With a 177px toolbar the floor is -471. So scrollY 300 sets a
            // top margin of -300, and scrollY 2000 sets -471.
            minHeaderOffset = -(headerContainer.getHeight() + headerTopOffset - tabBarHeight - statusBarHeight);
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
            int offset = -scrollY;
            // the header follows the list until only the toolbar part stays visible
            headerParams.topMargin = Math.max(offset, minHeaderOffset + toolbarHeight) + headerTopOffset;
            headerContainer.setLayoutParams(headerParams);
            scrollOffset = Math.max(offset, minHeaderOffset + toolbarHeight);
        }
    }

    @Override
    public int getHeaderH() {
        return headerHeight;
    }

    /**
     * A tap on the author-type icon is deliberately swallowed. A tap on the avatar opens the image
     * viewer once an image has loaded.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_medal_finish) {
            finish();
        } else if (id == R.id.iv_medal_page_authortype) {
            return;
        } else if (id == R.id.riv_medal_head) {
            headerClick();
        }
    }

    /**
     * Stores objectId. Nothing in this class reads it.
     */
    public void setObjcetId(long id) {
        objectId = id;
    }

    /**
     * These static accessors let the anonymous listeners and the inner adapter reach the
     * activity's fields and methods. Each setter returns the value it stored.
     */
    public static BroadcastReceiver getThemeReceiver(MedalActivity activity) {
        return activity.themeReceiver;
    }

    public static boolean setThemeDirty(MedalActivity activity, boolean value) {
        activity.themeDirty = value;
        return activity.themeDirty;
    }

    public static void applyTheme(MedalActivity activity) {
        activity.refreshTheme();
    }

    public static List getTabTitles(MedalActivity activity) {
        return activity.tabTitles;
    }

    public static ColorTransitionPagerTitleView getCurrentTitleView(MedalActivity activity) {
        return activity.currentTitleView;
    }

    public static ColorTransitionPagerTitleView setCurrentTitleView(MedalActivity activity, ColorTransitionPagerTitleView value) {
        activity.currentTitleView = value;
        return activity.currentTitleView;
    }

    public static LinePagerIndicator getColorIndicator(MedalActivity activity) {
        return activity.colorIndicator;
    }

    public static LinePagerIndicator setColorIndicator(MedalActivity activity, LinePagerIndicator value) {
        activity.colorIndicator = value;
        return activity.colorIndicator;
    }

    public static FrameLayout getHeaderContainer(MedalActivity activity) {
        return activity.headerContainer;
    }

    public static int getHeaderMeasuredHeight(MedalActivity activity) {
        return activity.headerMeasuredHeight;
    }

    public static int setHeaderMeasuredHeight(MedalActivity activity, int value) {
        activity.headerMeasuredHeight = value;
        return activity.headerMeasuredHeight;
    }

    /**
     * Overload that simply forwards to the instance method of the same name.
     */
    public static void initFragmentsWithHeight(MedalActivity activity, int value) {
        activity.initFragmentsWithHeight(value);
    }

    public static boolean setHeadImageLoaded(MedalActivity activity, boolean value) {
        activity.headImageLoaded = value;
        return activity.headImageLoaded;
    }

    public static ImageView getBackgroundImage(MedalActivity activity) {
        return activity.backgroundImage;
    }

    public static ImageView getBadgeView(MedalActivity activity) {
        return activity.badgeView;
    }

    public static TextView getMedalCountView(MedalActivity activity) {
        return activity.medalCountView;
    }

    public static boolean isSelfPageOf(MedalActivity activity) {
        return activity.isSelfPage;
    }

    public static OtherPagerViewPager getViewPager(MedalActivity activity) {
        return activity.viewPager;
    }

    public static List getFragments(MedalActivity activity) {
        return activity.fragments;
    }

    public static int getCurrentTabIndex(MedalActivity activity) {
        return activity.currentTabIndex;
    }

    public static void bindUserInfoFrom(MedalActivity activity, JSONObject value) {
        activity.bindUserInfo(value);
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment is not already in the
     * FragmentManager, so pageListeners fills in as each page is first built.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public Map<Integer, ScrollListener> pageListeners;
        public ScrollListener scrollListener;

        public PagerAdapter(FragmentManager manager) {
            super(manager);
            pageListeners = new HashMap<>();
        }

        public Map<Integer, ScrollListener> getPageListeners() {
            return pageListeners;
        }

        public void setScrollListener(ScrollListener listener) {
            scrollListener = listener;
        }

        @Override
        public int getCount() {
            // The page count follows the fragments list, which is empty until
            // initFragmentsWithHeight runs.
            return getFragments(MedalActivity.this).size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is an FgmMedals and also serves as a ScrollListener. It is recorded by
            // position so onPageScrolled can find a neighbour page.
            FgmMedals fragment = (FgmMedals) getFragments(MedalActivity.this).get(position);
            pageListeners.put(position, fragment);

            // Set by setupPagerAndIndicator to this activity, so it repeats the listener that
            // initFragmentsWithHeight already attached.
            if (scrollListener != null) {
                fragment.setScrollListener(scrollListener);
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabTitles at the same index as the fragments.
            return (CharSequence) getTabTitles(MedalActivity.this).get(position);
        }
    }
}
