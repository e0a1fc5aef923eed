/*
 * Hosts two followed-topic lists behind a two-tab switch, each a FragmentFollowedTopicContent
 * child placed in fl_follow_user_container on first use. createView inflates the layout, and
 * initViews finds the tab views, styles them and attaches the click handlers. Each click updates
 * currentTab, restyles the tabs through refreshTabStyle and swaps children through showTab.
 * Children are kept after creation and are only hidden or shown, so each list keeps its loaded
 * rows across switches. Activity results that reach this fragment are forwarded to whichever
 * children exist.
 */
package com.valdazo.tanke.ui.topic;

import app.util.ContentTextHelper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;

import app.util.DebouncedClickListener;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 我关注的话题 (顶部切换 Tab)
 */
public class FragmentFollowedTopic extends FgmFather {

    public LinearLayout rootLayout;

    public static FragmentFollowedTopic newInstance() {
        return new FragmentFollowedTopic();
    }

    public FrameLayout userContainer;
    public FragmentFollowedTopicContent allTopicsFragment;
    public FragmentFollowedTopicContent newestTopicsFragment;

    public LinearLayout tabContainer;
    public TextView tabAll;
    public TextView tabNewest;

    /**
     * Shared by both click handlers and refreshTabStyle; showTab handles only 0 and 1, and any
     * other value hides both children without showing one.
     */
    public int currentTab = 0; // 0: 全部, 1: 更新


    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.ll_root);
        tabContainer = view.findViewById(R.id.ll_tab_container);
        tabAll = view.findViewById(R.id.tv_tab_all);
        tabNewest = view.findViewById(R.id.tv_tab_newest);
        userContainer = view.findViewById(R.id.fl_follow_user_container);

        tabNewest.setText("更新");
        // Selected-tab pill: input background fill, 1 dp divider-coloured stroke and 12 dp
        // corners. It is given to the All tab as the starting state.
        GradientDrawable tabSelectedDrawable = ThemeManager.createSolidStrokeDrawable(
                ContentTextHelper.getInputBgColor(),
                ContentTextHelper.getDarkDividerColor(),
                CommonUtils.dpToPx(1.0F),
                CommonUtils.dpToPx(12.0F)
        );
        // The track behind the tabs uses the overlay colour, a zero-width transparent stroke and
        // the same 12 dp radius as the pill.
        tabContainer.setBackground(ThemeManager.createSolidStrokeDrawable(
                ContentTextHelper.getOverlayColor(),
                Color.TRANSPARENT,
                0,
                CommonUtils.dpToPx(12.0F)
        ));
        tabAll.setBackground(tabSelectedDrawable);
        tabNewest.setBackgroundColor(Color.TRANSPARENT);

        tabAll.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Restyling happens only on a real change, but showTab runs on every click, so
                // tapping the active tab still commits a transaction that shows the same child
                // again.
                if (currentTab != 0) {
                    currentTab = 0;
                    refreshTabStyle();
                }
                showTab(currentTab);
            }
        });
        tabNewest.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTab != 1) {
                    currentTab = 1;
                    refreshTabStyle();
                }
                showTab(currentTab);
            }
        });

        // Startup creates and adds the All child, then applies the styles for currentTab,
        // overriding the backgrounds set above.
        showTab(currentTab);
        refreshTabStyle();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Every call first hides every child that exists, then adds the requested child on first use,
     * created with the tab index as its pageType, or shows the existing one. Example: the first
     * click on tab 1, with tab 0 already created, hides the All child and adds a new child with
     * pageType 1; later clicks only toggle hide and show.
     */
    public final void showTab(int tabIndex) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (allTopicsFragment != null) {
            transaction.hide(allTopicsFragment);
        }
        if (newestTopicsFragment != null) {
            transaction.hide(newestTopicsFragment);
        }
        switch (tabIndex) {
            case 1:
                if (newestTopicsFragment == null) {
                    newestTopicsFragment = FragmentFollowedTopicContent.newInstance(1);
                    transaction.add(R.id.fl_follow_user_container, newestTopicsFragment);
                } else {
                    transaction.show(newestTopicsFragment);
                }
                break;
            case 0:
                if (allTopicsFragment == null) {
                    allTopicsFragment = FragmentFollowedTopicContent.newInstance(0);
                    transaction.add(R.id.fl_follow_user_container, allTopicsFragment);
                } else {
                    transaction.show(allTopicsFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved; a change made then can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_my_follow, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void refresh() {
    }

    /**
     * Both branches build a fresh pill with the same parameters as initViews. The selected tab
     * gets the pill and the secondary text colour; the other tab gets no background and the minor
     * text colour.
     */
    public final void refreshTabStyle() {
        if (currentTab == 1) {
            GradientDrawable drawable = ThemeManager.createSolidStrokeDrawable(
                    ContentTextHelper.getInputBgColor(),
                    ContentTextHelper.getDarkDividerColor(),
                    CommonUtils.dpToPx(1.0F),
                    CommonUtils.dpToPx(12.0F)
            );
            tabNewest.setBackground(drawable);
            tabAll.setBackground(null);
            tabAll.setTextColor(ContentTextHelper.getMinorTextColor());
            tabNewest.setTextColor(ContentTextHelper.getSecondaryTextColor());
        } else {
            GradientDrawable drawable = ThemeManager.createSolidStrokeDrawable(
                    ContentTextHelper.getInputBgColor(),
                    ContentTextHelper.getDarkDividerColor(),
                    CommonUtils.dpToPx(1.0F),
                    CommonUtils.dpToPx(12.0F)
            );
            tabAll.setBackground(drawable);
            tabNewest.setBackground(null);
            tabAll.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tabNewest.setTextColor(ContentTextHelper.getMinorTextColor());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both children, hidden or not, so either list can update rows after a topic
        // page returns.
        if (allTopicsFragment != null) {
            allTopicsFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (newestTopicsFragment != null) {
            newestTopicsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
