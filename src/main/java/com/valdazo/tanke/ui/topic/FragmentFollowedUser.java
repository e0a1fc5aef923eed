/*
 * Hosts two followed-user views behind a two-tab switch: an AttentionUserInfoFragment on tab 0 and
 * a MyAttentionsFansFragment in attention mode on tab 1, both placed in fl_follow_user_container.
 * initViews reads the views from rootView, styles the tabs, wires the click handlers and shows tab
 * 0. Each child is created once and then hidden or shown, and each switch to a tab refreshes and
 * re-themes that child. Both children receive this fragment as their listener. Its
 * AccountActionCallback methods either hand a picked nickname back to the activity or open a user
 * page.
 */
package com.valdazo.tanke.ui.topic;

import app.util.ContentTextHelper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.audio.LazyLoadFragment;
import com.valdazo.tanke.ui.mypage.AttentionUserInfoFragment;
import com.valdazo.tanke.ui.mypage.MyAttentionsFansFragment;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;

import app.listitem.AccountActionCallback;

/**
 * 我关注的用户 (顶部切换 Tab)
 */
public class FragmentFollowedUser extends LazyLoadFragment implements AccountActionCallback {

    public static FragmentFollowedUser newInstance() {
        return new FragmentFollowedUser();
    }

    public FrameLayout userContainer;
    public MyAttentionsFansFragment fansFragment;
    public AttentionUserInfoFragment attentionInfoFragment;

    public LinearLayout tabContainer;
    public TextView tabAll;
    public TextView tabNewest;

    /**
     * showTabContent handles only 0 and 1; any other value hides both children without showing
     * one.
     */
    public int currentTab = 0; // 0: 全部, 1: 更新
    public LinearLayout rootLayout;

    @Override
    public void initViews() {
        rootLayout = rootView.findViewById(R.id.ll_root);
        tabContainer = rootView.findViewById(R.id.ll_tab_container);
        tabAll = rootView.findViewById(R.id.tv_tab_all);
        tabNewest = rootView.findViewById(R.id.tv_tab_newest);
        userContainer = rootView.findViewById(R.id.fl_follow_user_container);
        // The same pill as the topic tabs: input background fill, 1 dp divider stroke and 12 dp
        // corners, given first to the All tab.
        GradientDrawable tabSelectedDrawable = ThemeManager.createSolidStrokeDrawable(
                ContentTextHelper.getInputBgColor(),
                ContentTextHelper.getDarkDividerColor(),
                CommonUtils.dpToPx(1.0F),
                CommonUtils.dpToPx(12.0F)
        );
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
                // Restyling happens only on a change, but the content switch runs on every click,
                // so tapping the active tab refreshes its child again.
                if (currentTab != 0) {
                    currentTab = 0;
                    updateTabStyle();
                }
                showTabContent(currentTab);
            }
        });
        tabNewest.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTab != 1) {
                    currentTab = 1;
                    updateTabStyle();
                }
                showTabContent(currentTab);
            }
        });

        // Startup adds and refreshes the tab 0 child, then styles the tabs for currentTab.
        showTabContent(currentTab);
        updateTabStyle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_follow;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    //	切换 frag -- hide/show
    private void showTabContent(int tabIndex) {
        // Every call hides both children if they exist, then adds the chosen child on first use or
        // shows it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (attentionInfoFragment != null) {
            ft.hide(attentionInfoFragment);
        }
        if (fansFragment != null) {
            ft.hide(fansFragment);
        }
        switch (tabIndex) {
            case 1:
                if (fansFragment == null) {
                    fansFragment = new MyAttentionsFansFragment();
                    // Attention mode and the listener are set before the add, so the child has
                    // them before it is attached.
                    fansFragment.setAttentionMode(true);
                    fansFragment.setActionListener(this);
                    ft.add(R.id.fl_follow_user_container, fansFragment);
                } else {
                    ft.show(fansFragment);
                }
                // refresh and refreshTheme run on every switch to this tab, even right after the
                // add, before the transaction is committed.
                fansFragment.refresh();
                // Runs on every switch to this tab, including right after the add and before the
                // commit.
                fansFragment.refreshTheme();
                break;
            case 0:
                if (attentionInfoFragment == null) {
                    attentionInfoFragment = new AttentionUserInfoFragment();
                    // Pick mode is turned off for this child, and this fragment is set as its
                    // callback before it is added.
                    attentionInfoFragment.setPickMode(false);
                    attentionInfoFragment.setCallback(this);
                    ft.add(R.id.fl_follow_user_container, attentionInfoFragment);
                } else {
                    ft.show(attentionInfoFragment);
                }
                attentionInfoFragment.refresh();
                attentionInfoFragment.applyTheme();
                break;
        }
        // commitAllowingStateLoss lets the switch go through after the host's state has been
        // saved, at the risk of losing it on restore.
        ft.commitAllowingStateLoss();
    }


    /**
     * The selected tab gets a fresh pill and the secondary text colour; the other tab gets no
     * background and the minor text colour.
     */
    private void updateTabStyle() {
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
    public void sendNickName(String userName, int userId) {
        Intent intent = new Intent();
        AppLog.error("IMinfo", "nickName:" + userName);
        intent.putExtra("atailName", userName);
        // Sets RESULT_OK with the nickname under atailName on the host activity without finishing
        // it, so the result is delivered only when that activity later finishes.
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void startOtherAct(int userId, String nickName, int outSide) {
        // Ids of 0 or below are ignored; otherwise the user page opens with the id, the nickname,
        // and outSide passed as statusValue.
        if (userId > 0) {
            Intent intent = new Intent();
            intent.putExtra("otherUserId", userId);
            intent.putExtra("name", nickName);
            intent.putExtra("statusValue", outSide);
            intent.setClass(getContext(), OtherActivity2.class);
            startActivity(intent);
        }
    }

}
