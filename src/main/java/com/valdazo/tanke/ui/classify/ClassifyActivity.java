/*
 * Shows a category screen: a navigation bar, a tab strip and a ViewPager with one page per
 * category fetched from ClassificationApi. onCreate builds the views, starts the fetch, registers
 * a local theme broadcast receiver and applies the current theme, in that order, so the views
 * exist before refreshTheme touches them. When categories arrive, bindCategoryPages turns them
 * into tab names, creates or updates the ClassifyAdapter, links the tab strip to the pager and
 * then polls until page 0 exists so it can be selected by hand. Theme broadcasts re-run
 * refreshTheme on the UI thread, and onDestroy unregisters the receiver and raises the flag that
 * stops the polling.
 */
package com.valdazo.tanke.ui.classify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.ClassificationApi;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class ClassifyActivity extends SwipeBackActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{

    public UINavigationView navigationView;
    public CategoryTabStrip categoryTabStrip;
    public View bottomLine;
    public ViewPager viewPager;
    public ConstraintLayout rootLayout;
    public ClassifyAdapter adapter;

    /**
     * Replaced wholesale by each successful fetch; it becomes null if the response carries null
     * data, which bindCategoryPages tolerates by building no tab names.
     */
    public List<ChannelItem> channelItems = new ArrayList<>();

    public boolean isNeedToRefreshTheme = true;//是否需要刷新主题

    /**
     * Checked at the start of every first-page poll, so delayed runs stop rescheduling and leave
     * the adapter alone once the activity is gone.
     */
    private boolean isActivityDestroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        registerThemeReceiver();
        refreshTheme();
    }

    @Override
    public void onDestroy() {
        isActivityDestroyed = true;
        // Pairs with registerThemeReceiver in onCreate; without it the local broadcast manager
        // would keep delivering theme changes to this destroyed activity's views.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    private void initData(){
        fetchChannelItems();
    }

    private void initView(){
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_classify);

        rootLayout = (ConstraintLayout) find(R.id.layout_activity_classify);
        navigationView = (UINavigationView) find(R.id.navigation_classify);
        categoryTabStrip = (CategoryTabStrip) find(R.id.cts_classify_category);
        bottomLine = find(R.id.v_category_bottomLine);
        viewPager = (ViewPager) find(R.id.vp_classify);

        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        navigationView.setTitle(R.string.classif_page_title);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Can run any number of times: it recolours the system bars and the views from ThemeManager's
     * current flags and colours. The night theme gives dark bars with light icons, and the day
     * theme gives white bars with dark icons.
     */
    private void refreshTheme(){
        // change status bar color
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        navigationView.refreshTheme();
        categoryTabStrip.setTheme(false);
        bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);

        // adapter stays null until the first category response, so the call from onCreate only
        // recolours the activity's own views.
        if (adapter != null) {
            adapter.refreshFragmentThemes();
        }
    }

    /**
     * Reacts to the action added in registerThemeReceiver. It waits 20 ms on a new thread and then
     * posts refreshTheme to the UI thread, so the refresh runs after onReceive has returned; if
     * the sleep throws, the exception is swallowed and that refresh is skipped.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver == null || context == null)
                return;
            isNeedToRefreshTheme = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(20);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTheme();
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    };

    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    /**
     * Asynchronous: the callback replaces channelItems and rebuilds the pages. A null result and
     * any HTTP error are ignored, leaving the previous pages in place, or none on first load.
     */
    public final void fetchChannelItems() {
        ClassificationApi.getCategories(new ResponseCallback<List<ChannelItem>>() {
            @Override
            public void onResponse(Result<List<ChannelItem>> result) {
                if (result != null) {
                    channelItems = result.data;
                    bindCategoryPages();
                }
            }

            @Override
            public void onError(HttpException error, String errMsg) {

            }
        });
    }

    /**
     * Tab names skip null channel items, so items [A, null, B] give names [A, B] while
     * channelItems keeps three entries. The first call creates the adapter and adds the page
     * listener once; later calls swap both lists into the same adapter and call
     * notifyDataSetChanged, letting its getItemPosition decide which pages are rebuilt.
     */
    public final void bindCategoryPages() {
        List<String> categories = new ArrayList<>();
        if (channelItems != null) {
            for (int i = 0; i < channelItems.size(); i++) {
                ChannelItem channelItem = channelItems.get(i);
                if (channelItem != null) {
                    categories.add(channelItem.getCategoryName());
                }
            }
        }
        categoryTabStrip.setOnClickListener(this);
        if (adapter == null) {
            adapter = new ClassifyAdapter(getSupportFragmentManager(), categories, channelItems);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
        } else {
            adapter.setChannelItems(channelItems);
            adapter.setCategoryNames(categories);
            adapter.notifyDataSetChanged();
        }
        // Linked only after the adapter is set on the pager, so the strip sees the current
        // adapter.
        categoryTabStrip.setViewPager(viewPager);
        preToFetchDataOnFirstPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards the position and offset so the tab strip follows the swipe.
        if (categoryTabStrip != null) {
            categoryTabStrip.onPageScrolled(position, positionOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selection is handed to the adapter, which logs the category and notifies that page's
        // live fragment.
        if (adapter != null) {
            adapter.onCategorySelected(position);
        }
    }

    /**
     * ViewPager does not report onPageSelected for its initial page, so page 0 is selected here by
     * hand. This polls every 100 ms until the adapter has instantiated page 0, and stops once the
     * activity is destroyed or the adapter has no pages.
     */
    public void preToFetchDataOnFirstPager() {
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityDestroyed || adapter == null || adapter.getCount() == 0) {
                    return;
                }
                if (adapter.isFirstPageLoaded()) {
                    adapter.onCategorySelected(0);
                } else {
                    preToFetchDataOnFirstPager();
                }
            }
        }, 100);
    }
}
