/*
 * Shows a serial-articles page with two tabs, update and finish. Each tab is a child fragment
 * created on first use and placed in one shared container. onCreateView reads the category from
 * the arguments, builds the views and paints the theme. hasBeenVisible and shouldLoadOnVisible tie
 * onCreateView to onFragmentVisible, so whichever of the two runs second shows the update tab.
 * currentTab picks the tab colours and decides whether a tab switch shows a child fragment or
 * refreshes it.
 */
package com.valdazo.tanke.ui.mainpage;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.AppLog;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.recomendseries.RecFinishFgm;
import com.valdazo.tanke.ui.mainpage.recomendseries.RecUpdataFgm;

public class FgmFollowArticleList extends FgmBaseArticleList implements View.OnClickListener {
    private TextView updateTab;
    private TextView finishTab;
    private LinearLayout aboveTabLayout;
    private FrameLayout seriesContainer;
    private View middleLine;
    private View aboveLine;
    private RelativeLayout rootView;

    private RecUpdataFgm updateFragment;
    private RecFinishFgm finishFragment;

    /**
     * 0 means the update tab is active and 1 means the finish tab is active.
     */
    private int currentTab = 0;
    private boolean hasBeenVisible = false;

    /**
     * Cleared by whichever of onCreateView or onFragmentVisible shows the update tab first, so
     * that first showing happens only once per view creation.
     */
    private boolean shouldLoadOnVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        View rootView = inflater.inflate(R.layout.frg_series_updata, group, false);
        AppLog.d("tag89", "关注连载   initView");
        needThemeRefresh = true;
        currentTab = 0;

        // Used when the arguments lack a category. A categoryId string that Integer.valueOf cannot
        // parse is caught and leaves 20 in place.
        categoryId = 20;
        categoryName = "连载";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("categoryId")) {
            try {
                categoryId = Integer.valueOf(bundle.getString("categoryId"));
                AppLog.d("tag15", "categoryId  " + categoryId);

            } catch (Exception e) {
            }
        }
        if (bundle != null && bundle.containsKey("categoryName")) {
            categoryName = bundle.getString("categoryName", "");
            AppLog.d("tag15", "cata  " + categoryName);
        }
        initViews(rootView);
        setClickListeners();
        applyTheme();
        resetData();
        shouldLoadOnVisible = true;

        // If onFragmentVisible already ran and set hasBeenVisible, this call shows the update tab
        // and blocks a second load on visible. Otherwise it sets the flag, and the next
        // onFragmentVisible shows the tab.
        if (hasBeenVisible) {
            hasBeenVisible = false;
            shouldLoadOnVisible = false;
            showUpdateFragment();
        } else {
            hasBeenVisible = true;
        }

        return rootView;
    }

    private void initViews(View rootView) {
        updateTab = (TextView) findView(rootView, R.id.series_text_updata);
        finishTab = (TextView) findView(rootView, R.id.series_text_finish);
        seriesContainer = (FrameLayout) findView(rootView, R.id.main_series_contain);
        aboveTabLayout = (LinearLayout) findView(rootView, R.id.series_above_tab);
        middleLine = findView(rootView, R.id.series_middle_line);
        aboveLine = findView(rootView, R.id.series_above_line);
        this.rootView = (RelativeLayout) findView(rootView, R.id.rec_series_updata_rootview);

        updateTab.setTextColor(ThemeManager.highlightTextColor);
        finishTab.setTextColor(ThemeManager.normalTextColor);
    }

    private void setClickListeners() {
        updateTab.setOnClickListener(this);
        finishTab.setOnClickListener(this);
    }

    /**
     * Guarded by needThemeRefresh, which onCreateView sets true so the first call paints. Text
     * colours follow currentTab, and each child fragment that already exists is asked to refresh
     * its own theme.
     */
    private void applyTheme() {
        if (!needThemeRefresh) {
            return;
        }
        needThemeRefresh = false;
        aboveTabLayout.setBackgroundColor(ThemeManager.tabBackgroundColor);
        middleLine.setBackgroundColor(ThemeManager.lineColor);
        aboveLine.setBackgroundColor(ThemeManager.lineColor);
        rootView.setBackgroundColor(ThemeManager.pageBackgroundColor);
        finishTab.setBackgroundColor(ThemeManager.tabBackgroundColor);
        updateTab.setBackgroundColor(ThemeManager.tabBackgroundColor);

        if (currentTab == 0) {
            finishTab.setTextColor(ThemeManager.normalTextColor);
            updateTab.setTextColor(ThemeManager.highlightTextColor);
        } else {
            finishTab.setTextColor(ThemeManager.highlightTextColor);
            updateTab.setTextColor(ThemeManager.normalTextColor);
        }

        if (finishFragment != null) {
            finishFragment.refreshTheme();
        }
        if (updateFragment != null) {
            updateFragment.refreshTheme();
        }
    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onFragmentVisible() {
        AppLog.d("tag77", "关注连载   onFragmentVisible" + categoryId);
        // Makes this page's category the app-wide current category each time the page becomes
        // visible.
        TankeApplication.currentCategoryId = categoryId;
        if (hasBeenVisible) {
            hasBeenVisible = false;
            if (shouldLoadOnVisible) {
                shouldLoadOnVisible = false;
                showUpdateFragment();
            }
        } else {
            hasBeenVisible = true;
        }
        // A null rootView means the views are not built yet. The global clear-cache flag is reset
        // when it is consumed, so a later page does not see it, and each existing child resets its
        // data.
        if (rootView != null) {
            if (TankeApplication.needClearCache) {
                TankeApplication.needClearCache = false;
                AppLog.d("tag89", "关注连载   onFragmentVisible  清除缓存");
                if (updateFragment != null) {
                    updateFragment.resetData();
                }
                if (finishFragment != null) {
                    finishFragment.resetData();
                }
            }
            applyTheme();
        }
    }


    @Override
    public void onFragmentPaused() {

    }

    @Override
    public void onFragmentResumed() {

    }

    @Override
    public void onFragmentStopped() {

    }

    @Override
    public void onFragmentDetached() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.series_text_updata:
                updateTab.setTextColor(ThemeManager.highlightTextColor);
                finishTab.setTextColor(ThemeManager.normalTextColor);

                // The tab is shown before currentTab is set, so showUpdateFragment still sees the
                // tab that was active before the tap.
                showUpdateFragment();
                currentTab = 0;
                break;
            case R.id.series_text_finish:
                finishTab.setTextColor(ThemeManager.highlightTextColor);
                updateTab.setTextColor(ThemeManager.normalTextColor);

                showFinishFragment();
                currentTab = 1;
                break;
            default:
                break;
        }
    }

    /**
     * On the first call this adds the child fragment. After that, coming from the finish tab
     * (currentTab 1) only shows it, while tapping the already active update tab (currentTab 0)
     * also calls refresh().
     */
    private void showUpdateFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (updateFragment == null) {
            updateFragment = new RecUpdataFgm();
            transaction.add(R.id.main_series_contain, updateFragment);
        } else {
            if (currentTab == 1) {
                currentTab = 0;
            } else {
                updateFragment.refresh();
            }
            transaction.show(updateFragment);
        }

        transaction.commit();
    }

    /**
     * Mirrors showUpdateFragment. It is added on first use, only shown when coming from the update
     * tab, and refreshed when its own tab is tapped again.
     */
    private void showFinishFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (finishFragment == null) {
            finishFragment = new RecFinishFgm();
            transaction.add(R.id.main_series_contain, finishFragment);
        } else {
            if (currentTab == 0) {
                currentTab = 1;
            } else {
                finishFragment.refresh();
            }
            transaction.show(finishFragment);
        }
        transaction.commit();
    }

    /**
     * Hides every child that exists before one is added or shown, so only one is visible in the
     * shared container.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (updateFragment != null) {
            transaction.hide(updateFragment);
        }
        if (finishFragment != null) {
            transaction.hide(finishFragment);
        }
    }

    @Override
    public void onLayoutChanged(int i, int j, int k, int l, int i1, int j1) {

    }

    @Override
    public void M() {
        super.M();
    }
}
