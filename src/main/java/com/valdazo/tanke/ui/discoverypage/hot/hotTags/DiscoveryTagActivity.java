/*
 * Hosts the discovery fragment from its layout in search mode, optionally prefilling the search
 * text from the "currentKeyword" extra. It reapplies the theme's status bar and background each
 * time it resumes.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotTags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.FgmDiscovery;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;
import app.util.ViewUtils;

public class DiscoveryTagActivity extends SwipeBackActivity {

    public FgmDiscovery fragment;
    public LinearLayout rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, so it comes ahead of
        // super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // initView must run first, because it assigns fragment, which initData reads.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
    }

    private void initData() {
        String keyword = getIntent().getStringExtra("currentKeyword");
        if(!TextUtils.isEmpty(keyword)&&fragment!=null) {
            fragment.setSearchText(keyword);
        }

    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        setContentView(R.layout.activity_discovery);

        rootView = (LinearLayout) find(R.id.ll_tagDiscovery_rootView);

        fragment = (FgmDiscovery) getSupportFragmentManager().findFragmentById(R.id.fgm_discovery);
        // fragment comes from the inflated layout, and search mode is entered before initData sets
        // any keyword.
        fragment.enterSearchMode();

    }

    private void refreshTheme() {
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        if(rootView!=null) {
            rootView.setBackgroundColor(ThemeManager.bgWhite);
        }
    }
}
