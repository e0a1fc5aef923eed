/*
 * Hosts one content fragment, chosen by the launching intent's fgmType extra, inside a swipe-back
 * screen: a ranking list, an audio category list or a VIP article list. onCreate inflates the
 * views, adds the fragment, applies the theme and registers a local broadcast receiver. The
 * receiver only raises needsThemeRefresh, and onResume reapplies the colours, so a theme change
 * broadcast while this screen is in the background takes effect when the user returns. The
 * receiver is unregistered in onDestroy.
 */
package com.valdazo.tanke.ui.mainchoice;

import app.util.ViewUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mainpage.FgmVipArticleList;
import com.valdazo.tanke.ui.rankspage.FgmRanks;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

public class MediaVipact extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Only local broadcasts with this action reach themeReceiver.
     */
    private static final String ACTION_THEME_CHANGED = "com.ixberel.flashTheme.BORDCASTRESIVER";
    /**
     * Filled by readRankArguments and passed to the ranking fragment.
     */
    private int chooseDay;
    private int chooseRankId;
    private ImageView finishButton;
    private FrameLayout fragmentContainer;
    /**
     * Starts true so the first applyTheme call in onCreate runs.
     */
    private boolean needsThemeRefresh = true;
    private UINavigationView naviView;
    private RelativeLayout rootLayout;
    private BroadcastReceiver themeReceiver;

    /**
     * The receiver is built here so it exists before onCreate registers it and until onDestroy
     * unregisters it.
     */
    public MediaVipact() {
        // Marks the theme for re-application on the next resume
        this.themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (MediaVipact.this.themeReceiver == null || context == null) {
                    return;
                }
                MediaVipact.this.needsThemeRefresh = true;
            }
        };
    }

    /**
     * Runs only when flagged, so the onResume that follows onCreate does no repeat work unless a
     * theme broadcast arrived in between.
     */
    private void applyTheme() {
        if (!this.needsThemeRefresh) {
            return;
        }
        this.needsThemeRefresh = false;
        ViewUtils.setStatusBarColor(this, ThemeManager.backgroundColor, false, false);
        this.rootLayout.setBackgroundColor(ThemeManager.backgroundColor);
        this.naviView.setTitleColor(ThemeManager.titleColor);
        this.naviView.setBackgroundColor(ThemeManager.backgroundColor);
        if (ThemeManager.isNightMode) {
            this.finishButton.setImageResource(R.drawable.icon_return_grey);
        } else {
            this.finishButton.setImageResource(R.drawable.icon_return);
        }
    }

    private void initViews() {
        ThemeManager.init(this);
        setContentView(R.layout.media_viplay);
        this.rootLayout = (RelativeLayout) findViewById(R.id.media_viproot);
        this.naviView = (UINavigationView) findViewById(R.id.media_vip_naviview);
        this.fragmentContainer = (FrameLayout) findViewById(R.id.media_vipcontain);
        this.finishButton = (ImageView) findViewById(R.id.media_vipfinish);
        // Both the navigation bar's left button and finishButton close the screen.
        this.naviView.setLeftVisible(true);
        this.naviView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaVipact.this.finish();
            }
        });
        this.finishButton.setOnClickListener(this);
    }

    /**
     * Adds the fragment for the intent's fgmType; with no such extra, or a type of 3 or anything
     * unlisted, the container stays empty.
     */
    private void loadFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent.hasExtra("fgmType")) {
            switch (intent.getIntExtra("fgmType", 0)) {
                case 1:
                    // Ranking mode shows the separate finish button because the navigation bar is
                    // hidden below.
                    this.finishButton.setVisibility(View.VISIBLE);
                    FgmRanks fgmRanks = new FgmRanks();
                    // Arguments are attached only when the intent carries a rank id; otherwise the
                    // fragment gets no arguments bundle.
                    if (readRankArguments()) {
                        Bundle ranksArguments = new Bundle();
                        ranksArguments.putInt("chooseRankId", this.chooseRankId);
                        ranksArguments.putInt("chooseDay", this.chooseDay);
                        fgmRanks.setArguments(ranksArguments);
                    }
                    FragmentTransaction ranksTransaction = fragmentManager.beginTransaction();
                    ranksTransaction.add(R.id.media_vipcontain, fgmRanks);
                    // Commits only into an empty container, so when the container already holds a
                    // fragment (for example one restored after recreation) no second one is added.
                    if (fragmentManager.findFragmentById(R.id.media_vipcontain) == null) {
                        ranksTransaction.commit();
                    }
                    this.naviView.setVisibility(View.GONE);
                    return;
                case 2:
                    // Audio mode passes a fixed category id and name and titles the bar with the
                    // same name.
                    Bundle audioArguments = new Bundle();
                    audioArguments.putString("categoryId", "23");
                    audioArguments.putString("categoryName", "有声");
                    FgmRecommendArticleList fgmRecommendArticleList = new FgmRecommendArticleList();
                    fgmRecommendArticleList.setArguments(audioArguments);
                    FragmentTransaction audioTransaction = fragmentManager.beginTransaction();
                    audioTransaction.add(R.id.media_vipcontain, fgmRecommendArticleList);
                    if (fragmentManager.findFragmentById(R.id.media_vipcontain) == null) {
                        audioTransaction.commit();
                    }
                    this.naviView.setTitle("有声");
                    return;
                case 3:
                default:
                    return;
                case 4:
                    // VIP mode passes a fixed category id, name and isVipFragm=false to the VIP
                    // list fragment.
                    Bundle vipArguments = new Bundle();
                    vipArguments.putString("categoryId", "24");
                    vipArguments.putString("categoryName", "VIP");
                    vipArguments.putBoolean("isVipFragm", false);
                    FgmVipArticleList fgmVipArticleList = new FgmVipArticleList();
                    fgmVipArticleList.setArguments(vipArguments);
                    FragmentTransaction vipTransaction = fragmentManager.beginTransaction();
                    vipTransaction.add(R.id.media_vipcontain, fgmVipArticleList);
                    if (fragmentManager.findFragmentById(R.id.media_vipcontain) == null) {
                        vipTransaction.commit();
                    }
                    this.naviView.setTitle("最新推荐");
                    return;
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through it in this app are
     * received.
     */
    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_THEME_CHANGED);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.themeReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views must exist before loadFragment touches finishButton and naviView and before
        // applyTheme colours them.
        initViews();
        loadFragment();
        applyTheme();
        registerThemeReceiver();
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate.
        if (this.themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.themeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.media_vipfinish:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }

    /**
     * Without a "chooseRankId" extra it sets the rank id to 1, leaves chooseDay unchanged (0 by
     * default) and returns false; with one it reads both ids, each defaulting to 0, and returns
     * true.
     */
    public boolean readRankArguments() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("chooseRankId")) {
            this.chooseRankId = 1;
            return false;
        }
        this.chooseRankId = intent.getIntExtra("chooseRankId", 0);
        this.chooseDay = intent.getIntExtra("chooseDay", 0);
        return true;
    }
}
