/*
 * Shows a themed title bar with a back button above a container that holds the activity list
 * fragment. onCreate builds the views, wires the back button to finish the activity, places the
 * list fragment in the container and finally applies the theme colours.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class SmallActivityListPageActivity extends SwipeBackActivity {
    public Context context;

    public LinearLayout rootView, titleBar;

    public ImageView backImageView;

    public TextView titleText;

    public RelativeLayout contentView;

    public FgmMySmallActivityList listFragment;

    public boolean fragmentAdded = false;

    private void initView() {
        // The theme is applied before setContentView. The status bar colour comes from the same
        // ThemeManager values that refreshTheme uses.
        ThemeManager.applyTheme(this);
        ViewUtils.setStatusBarColor(this, ThemeManager.titleBarColor, false, false);

        setContentView(R.layout.activity_hotactivity_list);

        context = this;
        rootView = (LinearLayout) find(R.id.ll_hotactivity_list_rootView);
        titleBar = (LinearLayout) find(R.id.ll_hotactivity_list_titleBar);
        backImageView = (ImageView) find(R.id.iv_hotactivity_list_backImgView);
        titleText = (TextView) find(R.id.tv_hotactivity_list_title_text);
        contentView = (RelativeLayout) find(R.id.rl_hotactivity_list_contentView);

        CommonUtils.fitStatusBar(titleBar);

        titleText.setText(R.string.activity);
    }

    private void initListener() {
        if (backImageView != null)
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    private void initData() {
        // Runs at most once per instance. After recreation the fragment manager restores the
        // fragment into the container, so the existing one is reused and no second copy is added
        // on top.
        if (fragmentAdded || listFragment != null) return;

        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.rl_hotactivity_list_contentView);
        if (restored instanceof FgmMySmallActivityList) {
            listFragment = (FgmMySmallActivityList) restored;
            fragmentAdded = true;
            return;
        }

        listFragment = new FgmMySmallActivityList();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentTransaction == null) {
            return;
        }
        mFragmentTransaction.add(R.id.rl_hotactivity_list_contentView, listFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // transaction is then lost if the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();

        fragmentAdded = true;
    }

    private void initPlaceholder() {
    }

    /**
     * Runs last in onCreate so the ThemeManager colours replace those set by the layout.
     */
    private void refreshTheme() {
        if (titleBar != null)
            titleBar.setBackgroundColor(ThemeManager.titleBarColor);
        if (rootView != null)
            rootView.setBackgroundColor(ThemeManager.backgroundColor);
        if (titleText != null)
            titleText.setTextColor(ThemeManager.titleTextColor);
        if (backImageView != null)
            backImageView.setImageResource(ThemeManager.backIcon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run first, because initListener and refreshTheme use the views it finds
        // and initData needs the container from the layout.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initPlaceholder();
        refreshTheme();
    }

}
