/*
 * Hosts one HomeFragmentAudio in a full-size container, with the navigation view hidden. onCreate
 * sets the layout and binds views before initView, which styles the system bars for day or night.
 * initView reuses a fragment already in the container and adds a new one only when none is there.
 */
package com.valdazo.tanke.ui.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;

public class AudioActivity extends SwipeBackActivity {

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.nv_vip_area)
    UINavigationView nvVipArea;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    public HomeFragmentAudio fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_area);
        // Binding must come before initView, which reads nvVipArea.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // handle immersion bar
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919"
                        : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919"
                        : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvVipArea.setVisibility(View.GONE);

        // add the audio fragment
        FragmentManager fm = getSupportFragmentManager();
        // After a restore, the fragment manager has already put a HomeFragmentAudio back, and
        // adding another would stack two in the container.
        if (fm.findFragmentById(R.id.fl_container) instanceof HomeFragmentAudio) {
            fragment = (HomeFragmentAudio) fm.findFragmentById(R.id.fl_container);
            return;
        }
        fragment = new HomeFragmentAudio();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        // commitAllowingStateLoss does not throw if the state was already saved, but the add may
        // then not survive a restore.
        transaction.commitAllowingStateLoss();
    }

}
