/*
 * Hosts the VIP area screen. It binds its views through ButterKnife, colours the system bars to
 * match the current theme, and places a single HomeFragmentVip in the container.
 */
package com.valdazo.tanke.ui.vipArea;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;

public class VipAreaActivity extends SwipeBackActivity {

    @BindView(R.id.nv_vip_area)
    UINavigationView nvVipArea;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    public HomeFragmentVip homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip_area);
        // Binding must follow setContentView, otherwise the annotated views cannot be found yet.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // At night both bars are dark with light icons. Otherwise they are white with dark icons,
        // chosen by ThemeManager.isNightTheme.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvVipArea.setTitle(getString(R.string.vip));
        nvVipArea.setLeftVisible(true);
        // The left navigation button simply finishes the activity.
        nvVipArea.setLeftClickListener(this::closePage);

        // After the activity is recreated, the fragment manager has already restored the fragment.
        // Reusing it avoids stacking a second copy in the container.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (existing instanceof HomeFragmentVip) {
            homeFragment = (HomeFragmentVip) existing;
            return;
        }
        homeFragment = new HomeFragmentVip();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_container, homeFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the add may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void closePage(View view) {
        finish();
    }
}
