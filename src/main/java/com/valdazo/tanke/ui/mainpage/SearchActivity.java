/*
 * Hosts the discovery fragment as a full-screen search page. onCreate sets the window's animation
 * and transparent background, inflates the layout, adds FgmDiscovery with search-page arguments
 * and the intent's onlySearchView flag, applies theme colours and registers a local theme
 * receiver. A theme broadcast only raises needRefresh, and the next onResume then recolours the
 * status bar and root and calls the fragment's onPageHidden. The fragment's cancel finishes the
 * activity with an exit animation, and results with code 20006 are passed on to the fragment.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.discoverypage.FgmDiscovery;

import app.util.ThemeManager;
import app.util.ViewUtils;

public class SearchActivity extends ActivityBase implements FgmDiscovery.CancelListener {

    private RelativeLayout containerView;
    private FgmDiscovery discoveryFragment;
    private RelativeLayout rootLayout;
    /**
     * Starts true so the first applyTheme call in onCreate always paints the theme. applyTheme
     * clears it, and only a theme broadcast sets it again.
     */
    private boolean needRefresh = true;
    private boolean onlySearchView;

    private BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only flags the change. The UI is updated by the next applyTheme call from onResume.
            if (themeReceiver == null || context == null) {
                return;
            }

            needRefresh = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getAttributes().windowAnimations = R.style.alphaInOutAnimation;   //设置窗口弹出动画
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_search_layout);

        // initView must run before applyTheme, which reads rootLayout. applyTheme(false) here
        // paints the theme without touching the fragment. The onResume that follows finds
        // needRefresh already cleared and does nothing until a broadcast arrives.
        initView();
        initData();
        applyTheme(false);
        registerThemeReceiver();
    }

    private void initView() {

        containerView = (RelativeLayout)find(R.id.discovery_view_container_main);
        rootLayout = (RelativeLayout)find(R.id.search_layoutRootView);
    }

    /**
     * Any exception is printed and can leave discoveryFragment null or not added. For this reason
     * applyTheme and onActivityResult check it for null.
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            onlySearchView = intent.getBooleanExtra("onlySearchView", false);

            discoveryFragment = new FgmDiscovery();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeedRefreshHotTa",false);
            bundle.putBoolean("onlySearchView",onlySearchView);
            bundle.putBoolean("isSearchPage", true); //是否打开的是搜索页
            discoveryFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.discovery_view_container_main,discoveryFragment);
            // commitAllowingStateLoss commits even if the activity state has already been saved.
            // The transaction runs later on the main thread.
            transaction.commitAllowingStateLoss();

            discoveryFragment.setCancelListener(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the closing transition uses no enter animation and the
        // given exit animation.
        overridePendingTransition(0, R.anim.search_alpha_in);
    }

    private void applyTheme(boolean needConfigFgmTheme) {
        if (needRefresh) {
            needRefresh = false;

            ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
            rootLayout.setBackgroundColor(ThemeManager.navBg);

            // onPageHidden is called only for a pending refresh reached from onResume, never from
            // the first call in onCreate.
            if (needConfigFgmTheme && discoveryFragment != null) {
                discoveryFragment.onPageHidden();
            }
        }
    }

    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only senders in this process that use LocalBroadcastManager with this action reach the
        // receiver, which is unregistered in onDestroy.
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent returns early, whatever the result code.
        if (data == null) {
            return;
        }
        if (resultCode == 20006) {
            if (discoveryFragment != null) {
                discoveryFragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    public void onDestroy() {
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }
}
