/*
 * Hosts the author-area screen. It colors the status and navigation bars by the night-theme flag,
 * titles the navigation view with a back button that finishes the activity, and places one
 * FgmAuthorArea in the container. onCreate must set the layout and bind the views before initView
 * runs, because initView uses the bound nvVipArea.
 */
package com.valdazo.tanke.ui.AuthorArea;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;

/**
 * 作家专区 Activity
 */
public class CreationCenterActivity extends SwipeBackActivity {

    @BindView(R.id.nv_vip_area)
    UINavigationView nvVipArea;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    public FgmAuthorArea authorAreaFragment;

    private void initView() {
        // By day both bars are white with dark status text and dark nav icons; at night both are
        // #191919 with light ones.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvVipArea.setTitle(getString(R.string.author_center));
        nvVipArea.setLeftVisible(true);
        nvVipArea.setLeftClickListener(v -> onBackClick(v));

        // A new fragment is added unless one was restored with the activity, and the field keeps
        // a reference to it for callers.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof FgmAuthorArea) {
            // Reusing the restored fragment avoids stacking a second copy in fl_container after
            // recreation.
            authorAreaFragment = (FgmAuthorArea) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return;
        }
        authorAreaFragment = new FgmAuthorArea();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, authorAreaFragment);
        // commitAllowingStateLoss does not throw if the state is already saved, but the add can
        // then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.activity_vip_area);
        ButterKnife.bind(this);
        initView();
    }

    public final void onBackClick(View view) {
        finish();
    }
}
