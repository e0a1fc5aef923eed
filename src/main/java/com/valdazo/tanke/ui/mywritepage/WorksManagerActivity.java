/*
 * Hosts four MyWorksDataFragment pages in a ViewPager: articles, subjects, series and dialogs. A
 * MagicIndicator tab strip labels each page with its count from a static WorksCount. The
 * base-class hooks share the work in order. initIntentData reads the counts and the starting tab,
 * initCurrentView binds the views, and initCurrentLocalData builds the titles, fragments and
 * adapter, then either fetches the counts or builds the tab strip directly. initCurrentLocalData
 * needs both earlier hooks to have run. A single create button opens a different creation screen
 * depending on currentTab. Local broadcasts either relabel the tabs from worksCount or, on logout,
 * drop the navigator so it is rebuilt. tabTitles and tabTitleViews are static and are shared
 * through the class.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mypage.wxservice.WXServiceActivity;
import com.valdazo.tanke.ui.mywritepage.series.CreateSeriesActivity;
import com.valdazo.tanke.ui.mywritepage.subject.SelectStoryToSubjectActivity;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.ThemeManager;

import item.position.BadgePagerTitleView;

import app.model2.EventTracker;

import ui.adapter.BaseDataAdapter;
import ui.adapter.PageChangeListener;
import ui.adapter.ScrollListener;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.api.WeChatApi;

import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import dialog.DialogUtil;
import com.valdazo.tanke.widget.magicindicator.ViewPagerDelegate;
import callback.TripleCallback;
import com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

public class WorksManagerActivity extends ActivityBase implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Intent extra key for a serialized WorksCount. When this extra is present, no network request
     * for counts is made.
     */
    public static final String INTENT_ARTICLE_COUNT = "INTENT_ARTICLE_COUNT";
    /**
     * Intent extra key for the tab index to open first. It defaults to 0.
     */
    public static final String INTENT_ENTER_INDEX_INT = "INTENT_ENTER_INDEX_INT";
    /**
     * This is static, but initIntentData overwrites it from each launching intent, so a value left
     * over from another instance is replaced, with null if the extra is absent.
     */
    public static WorksCount worksCount;
    public UINavigationView navigationView;
    public RelativeLayout indicatorLayout;
    public MagicIndicator indicator;
    public ImageView createArticleButton;
    public View indicatorDivider;
    public CatchViewPager viewPager;
    /**
     * Holds one fragment per tab. A fragment's list index is its tab position, and the adapter,
     * onPageSelected, onClick and onResume all rely on this.
     */
    public List<MyWorksDataFragment> fragments;

    /**
     * Must match the four entries in tabTitles and the four cases of the title switches.
     */
    public static final int tabCount = 4;
    public static List<String> tabTitles;
    /**
     * Filled in creation order by createItemView. refreshCount treats the list index as the tab
     * position.
     */
    public static List<TextView> tabTitleViews;
    public CommonNavigator commonNavigator;

    /**
     * The selected page. onClick uses it to choose which creation screen to open.
     */
    public int currentTab;

    /**
     * The value -1 means the activity has not been paused yet, so the first onResume refreshes
     * nothing.
     */
    public int pausedTab = -1;

    public int enterIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 绑定显示的XML文件
        setContentView(R.layout.activity_works_manager);
        useDefaultMasterPlate();

        final IntentFilter intf = new IntentFilter();
        intf.addAction("count_refresh");
        intf.addAction("com.ixberel.login");
        // The receiver registered here is unregistered in onDestroy. "count_refresh" relabels the
        // tabs, and the login action can reset the tab strip.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intf);
    }

    @Override
    public void initCurrentData() {
        super.initCurrentData();
    }

    @Override
    public void initCurrentListener() {
        super.initCurrentListener();
        // The back arrow closes the activity.
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is the button's listener, and onClick dispatches on currentTab.
        createArticleButton.setOnClickListener(this);
    }

    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        navigationView.getCenterText().setText(R.string.works_manage);
        // Recreated empty before the navigator creates its title views, so only views from this
        // activity are collected.
        tabTitleViews = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.article));
        tabTitles.add(getString(R.string.subjects));
        tabTitles.add(getString(R.string.series));
        tabTitles.add(getString(R.string.dialogs_text));
        fragments = new ArrayList<>();
        // Each fragment receives its own tab index and the tab the activity was opened on.
        for (int i = 0; i < tabCount; i++) {
            MyWorksDataFragment fragment = new MyWorksDataFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("INPUT_DRAFT_BUNDLE_DATA", i);
            bundle.putInt("defaultPage", enterIndex);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Page views more than two positions from the current page are released. For example,
        // while tab 0 is shown, tab 3's view can be destroyed.
        viewPager.setOffscreenPageLimit(2);
        WorksPagerAdapter adapter = new WorksPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Without counts from the intent, they are fetched asynchronously and the tab strip is
        // built in the callback. Otherwise it is built at once.
        if (worksCount == null) {
            loadWorksCount();
        } else {
            setupIndicator();
        }
    }

    @Override
    public void initCurrentView() {
        navigationView = (UINavigationView) findViewById(R.id.uv_works_manager_root);
        indicatorLayout = (RelativeLayout) findViewById(R.id.rl_indicator);
        indicator = (MagicIndicator) findViewById(R.id.message_indicator_works_manager);
        createArticleButton = (ImageView) findViewById(R.id.iv_create_new_article);
        indicatorDivider = findViewById(R.id.works_manager_indicator_divider);
        viewPager = (CatchViewPager) findViewById(R.id.vg_works_manager);
        // This is a static call, so the setting applies to the CatchViewPager class rather than to
        // this one pager.
        CatchViewPager.setStopScrollToChangeItem(true);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // A missing extra yields null, which later triggers loadWorksCount.
        worksCount = (WorksCount) getIntent().getSerializableExtra(INTENT_ARTICLE_COUNT);
        // currentTab and enterIndex start equal. Only currentTab changes as pages are selected.
        currentTab = enterIndex = getIntent().getIntExtra(INTENT_ENTER_INDEX_INT, 0);
    }

    public final void loadWorksCount() {
        // Both outcomes call setupIndicator, so the tab strip is still built when the request
        // fails, using a fresh WorksCount.
        DislikeDataCallback callback = new DislikeDataCallback() {

            @Override
            public void onDataSuccessGet(Map<Object, Object> dataMap) {
                worksCount = (WorksCount) dataMap.get("worksCount");
                setupIndicator();
            }

            @Override
            public void onFailed(int failedCode) {
                setupIndicator();
            }
        };
        BookApi.getWorksCount(callback);
    }

    /**
     * A space is appended to the title, and the text is passed to SpanUtils with the icon,
     * baseline alignment, a 13 dp size and a 1 dp value.
     */
    public final SpannableStringBuilder buildNewArticleTitle(String title) {
        return SpanUtils.createPrefixIconTextSized(title + " ", CommonUtils.getDrawable(R.drawable.icon_xinjianlianzai),
                ImageSpan.ALIGN_BASELINE,
                CommonUtils.dpToPx(13),
                CommonUtils.dpToPx(1));
    }

    /**
     * The navigator is built only while commonNavigator is null, so repeated calls do nothing
     * beyond ensuring worksCount exists. A logout broadcast clears commonNavigator so that the
     * next call rebuilds it.
     */
    public final void setupIndicator() {
        // createItemView reads counts from worksCount, so it must not be null here.
        if (worksCount == null) {
            worksCount = new WorksCount();
        }
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(false);

            commonNavigator.setAdapter(new BaseDataAdapter() {
                @Override
                public int getCount() {
                    // The tab count follows tabTitles, and an empty strip is produced if the
                    // titles were never set.
                    return tabTitles == null ? 0 : tabTitles.size();
                }

                @Override
                public PageChangeListener createIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setLineHeight(CommonUtils.dpToPx(2));
                    indicator.setLineWidth(CommonUtils.dpToPx(20));
                    indicator.setMode(2);
                    indicator.setColors(ThemeManager.darkGreen);
                    return indicator;
                }

                @Override
                public ScrollListener createItemView(Context context, final int position) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    // Badges are not cleared automatically when a tab is selected. The tab click
                    // listener clears them instead.
                    badgePagerTitleView.setAutoCancelBadge(false);

                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    // Each label is the title, a space and the count. For example, tab 0 with 12
                    // articles shows "<article title> 12".
                    if (tabTitles != null && tabTitles.size() > position) {
                        switch (position) {
                            case 0:
                                simplePagerTitleView.setText(tabTitles.get(position) + " " + worksCount.getArticleNum());
                                break;
                            case 1:
                                simplePagerTitleView.setText(tabTitles.get(position) + " " + worksCount.getSubjectNum());
                                break;
                            case 2:
                                simplePagerTitleView.setText(tabTitles.get(position) + " " + worksCount.getBookNum());
                                break;
                            case 3:
                                simplePagerTitleView.setText(tabTitles.get(position) + " " + worksCount.getDialogNum());
                                break;
                        }
                    }
                    simplePagerTitleView.setNormalColor(ThemeManager.getThemeColor("", ""));
                    simplePagerTitleView.setSelectedColor(ThemeManager.darkGreen);
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Each view is kept so refreshCount can rewrite its label later without
                    // rebuilding the navigator.
                    if (tabTitleViews != null) {
                        tabTitleViews.add(simplePagerTitleView);
                    }
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title switches the page and removes that tab's badge.
                            if (viewPager != null) {
                                viewPager.setCurrentItem(position);
                                badgePagerTitleView.setBadgeView(null);
                            }
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                }
            });

            // The delegate ties the indicator to the pager's scrolling. The jump to enterIndex
            // comes after it, so the indicator follows the initial page.
            indicator.setNavigator(commonNavigator);
            indicator.setDelegate(new ViewPagerDelegate(viewPager));
            viewPager.setCurrentItem(enterIndex);
        }
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                final String action = intent.getAction();
                switch (action) {
                    case "com.ixberel.login":
                        // Only a logout, marked by the isLoginOut extra, resets the navigator. A
                        // plain login broadcast is ignored.
                        if (intent.hasExtra("isLoginOut")) {
                            commonNavigator = null;
                            useDefaultMasterPlate();
                        }
                        break;
                    case "count_refresh":
                        refreshCount();
                }
            }
        }
    };

    /**
     * Labels are rewritten from the static worksCount fields, which this method does not reload,
     * so the sender of "count_refresh" must update worksCount first. The navigator is then told
     * its data changed.
     */
    public void refreshCount() {
        if (tabTitleViews == null) {
            return;
        }

        for (int i = 0; i < tabTitleViews.size(); i++) {
            TextView simplePagerTitleView = tabTitleViews.get(i);
            if (simplePagerTitleView != null) {
                switch (i) {
                    case 0:
                        simplePagerTitleView.setText(tabTitles.get(i) + " " + String.valueOf(worksCount.articleNum));
                        break;
                    case 1:
                        simplePagerTitleView.setText(tabTitles.get(i) + " " + String.valueOf(worksCount.subjectNum));
                        break;
                    case 2:
                        simplePagerTitleView.setText(tabTitles.get(i) + " " + String.valueOf(worksCount.bookNum));
                        break;
                    case 3:
                        simplePagerTitleView.setText(tabTitles.get(i) + " " + String.valueOf(worksCount.dialogNum));
                        break;
                }
            }
        }
        commonNavigator.notifyDataSetChanged();
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        // Re-applies the theme colours to the tab bar and its divider whenever the theme changes.
        indicatorLayout.setBackgroundColor(ThemeManager.backgroundColor);
        indicatorDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static list is cleared so it does not keep title views from this destroyed activity.
        tabTitleViews = null;
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * 此方法用于顶部tab被选中时进行的操作。
     *
     * @param position 选中的tab位置索引
     */
    @Override
    public void onPageSelected(int position) {
        // An index with no matching title is ignored, so currentTab only ever holds a valid tab.
        if (tabTitles == null || tabTitles.size() <= position) {
            return;
        }
        currentTab = position;
        // The newly selected fragment is told its own position.
        fragments.get(position).onTabSelected(position);

        // Tabs 0, 2 and 3 each log their own event. Tab 1 logs none.
        switch (position) {
            case 0:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2104");
                break;
            case 2:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2106");
                break;
            case 3:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2108");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onClick(View v) {
        // Tab 0 opens MyWriteActivity for result 10087, tab 1 the story selection for subjects,
        // tab 2 series creation, and tab 3 a new dialog article.
        switch (currentTab) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(this, MyWriteActivity.class);
                intent.putExtra("whereFrom", 2);
                startActivityForResult(intent, 10087);
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2105");
                EventTracker.logEventWithParams("ArticleManageClick", new HashMap<String, String>() {
                    {
                        put("ContributeType", "");
                    }
                });
                MyWorksDataFragment worksDataFragment = fragments.get(0);
                if (worksDataFragment != null) {
                    // Marks the article fragment as adding a new draft while the editor is open.
                    worksDataFragment.addingNewDraft = true;
                }
                break;
            case 1:
                startActivity(new Intent(this, SelectStoryToSubjectActivity.class));
                EventTracker.logEventWithParams("ArticleManageClick", new HashMap<String, String>() {
                    {
                        put("ContributeType", "");
                    }
                });
                break;
            case 2:
                Intent seriesIntent = new Intent(this, CreateSeriesActivity.class);
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2107");
                startActivity(seriesIntent);
                EventTracker.logEventWithParams("ArticleManageClick", new HashMap<String, String>() {
                    {
                        put("ContributeType", "");
                    }
                });
                break;
            case 3:
                // When handleAuthorApply returns true, the method returns without opening the
                // editor or logging events.
                if (Navigator.handleAuthorApply(this)) return;
                CommonUtils.openMojuArticle(this, -1, 0, null);
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2109");
                EventTracker.logEventWithParams("ArticleManageClick", new HashMap<String, String>() {
                    {
                        put("ContributeType", "");
                    }
                });
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records which tab was showing, so onResume knows which page to refresh.
        pausedTab = currentTab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On returning to the activity, the page that was showing is refreshed. Tab 0 is excluded,
        // and so is the first resume, when pausedTab is still -1.
        if (pausedTab != -1 && pausedTab != 0 && fragments.size() > pausedTab) {
            MyWorksDataFragment worksDataFragment = fragments.get(pausedTab);
            if (worksDataFragment != null) {
                // fragment重新显示到最前面时，刷新页面
                worksDataFragment.refresh();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the article editor's result. A successful publish starts a scan request,
        // and the dialog is shown when the first value it returns equals 1.
        if (requestCode == 10087 && data != null) {
            final boolean publishSuccess = data.getBooleanExtra("publishSuccess", false);
            if (publishSuccess) {
                WeChatApi.requestWechatScan(this, true, true, false, new TripleCallback() {
                    @Override
                    public <T> void onResult(T dataOne, T dataTwo, T dataThree) {
                        if ((Integer) dataOne == 1) {
                            showWxServiceDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * 微信通知 dialog
     */
    public final void showWxServiceDialog() {
        // On confirm, a click event is logged and WXServiceActivity is opened with forAuthor set
        // to true.
        DialogUtil.show(this, 0, R.string.wx_service_open_tip, R.string.to_open, new DialogUtil.DialogAction() {
            @Override
            public void onConfirm() {
                EventTracker.logEventWithParams("notificationclick", new HashMap<String, String>() {
                    {
                        put("source", "");
                    }
                });
                Intent intent = new Intent();
                intent.putExtra("forAuthor", true);
                intent.setClass(WorksManagerActivity.this, WXServiceActivity.class);
                WorksManagerActivity.this.startActivity(intent);
            }
        }, new int[]{}, null);
    }


    /**
     * Serves the prebuilt fragments by tab index. The page count comes from fragments and the
     * titles from tabTitles.
     */
    public class WorksPagerAdapter extends FragmentPagerAdapter {
        public WorksPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // An index outside the list returns null rather than throwing.
            if (fragments == null || fragments.size() <= index) {
                return null;
            }
            return fragments.get(index);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
