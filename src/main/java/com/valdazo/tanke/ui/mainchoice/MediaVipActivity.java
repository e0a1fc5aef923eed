/*
 * Hosts one of several list or ranking fragments in a swipe-back screen, chosen by the "fgmType"
 * intent extra, and keeps the status bar, background and navigation view in step with the app
 * theme. onCreate binds views first, then adds the fragment (which uses the bound finish and
 * naviView), paints the theme, then registers a local broadcast receiver that only marks the theme
 * as stale. The repaint itself happens in refreshTheme on the next onResume. For fgmType 2 a
 * shared floating media bar is shown on window attach and on every resume, and it is removed on
 * every pause.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.dialogs.AllDialogsFgm;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mainpage.FgmVipArticleList;
import com.valdazo.tanke.ui.rankspage.FgmRanks;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.mediabar.MediaFloatingBar;

import java.util.HashMap;

import app.util.ThemeManager;

import app.model2.EventTracker;

public class MediaVipActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Bound by initViews; null until onCreate has run it.
     */
    public RelativeLayout rootLayout;
    public UINavigationView naviView;
    public FrameLayout mediaList;
    public ImageView finish;

    /**
     * Set only by checkIsChoosePosition: the "chooseRankId" extra when present, otherwise 1.
     */
    public int rankId;
    /**
     * Zero until initFragments reads the extra; 1 to 6 pick a fragment, and any other value leaves
     * the container empty. onAttachedToWindow and onResume test it for 2.
     */
    public int fgmType;
    public boolean isFromVip;
    public String fromPage;
    /**
     * Starts true so the first refreshTheme call in onCreate paints the screen.
     */
    public boolean isNeedRefresh = true;

    /**
     * Touches no views, only flags a repaint, so a broadcast that arrives while this screen is in
     * the background is applied when onResume calls refreshTheme.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver == null || context == null) {
                return;
            }
            isNeedRefresh = true;
        }
    };

    /**
     * Does nothing unless a repaint is flagged. With the night theme the bars become #191919 with
     * light icons; otherwise they are #ffffff with dark font and icons at 0.2 alpha.
     */
    private void refreshTheme() {
        if (isNeedRefresh) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                    .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                    .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                    .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                    .init();

            // Cleared here so later onResume calls skip the repaint until the receiver flags it
            // again.
            isNeedRefresh = false;

            rootLayout.setBackgroundColor(ThemeManager.bgWhite);

            finish.setImageResource(R.drawable.icon_nav_back);

            naviView.refreshTheme();
        }
    }

    /**
     * The action string must match the one the theme broadcast is sent with; the receiver is
     * unregistered in onDestroy.
     */
    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    /**
     * Returns true and stores the extra when "chooseRankId" is present; otherwise sets rankId to 1
     * and returns false, so the caller passes no rank argument to the fragment in that case.
     */
    public boolean checkIsChoosePosition() {
        Intent intent = getIntent();

        if (intent != null && intent.hasExtra("chooseRankId")) {
            rankId = intent.getIntExtra("chooseRankId", 0);
            return true;
        }
        rankId = 1;

        return false;

    }

    /**
     * fgmType is already set here because onCreate runs first. On first start both this method and
     * onResume call show.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fgmType == 2) {
            MediaFloatingBar mediaFloatingBar = MediaFloatingBar.getInstance();
            if (mediaFloatingBar.isEnabled()) {
                mediaFloatingBar.show(this, getWindowManager());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_vipfinish) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initFragments();
        refreshTheme();
        registerThemeReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause whatever fgmType is, so the bar never stays over other screens.
        MediaFloatingBar.getInstance().removeBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTheme();
        // The page-view event is logged on each resume, only for type 2.
        if (fgmType == 2) {
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "有声信息流");
                }
            });
            MediaFloatingBar mediaFloatingBar = MediaFloatingBar.getInstance();
            if (mediaFloatingBar.isEnabled()) {
                mediaFloatingBar.show(this, getWindowManager());
            }
        }
    }

    /**
     * Called once from onCreate, after initViews, because it uses finish and naviView.
     */
    public final void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restoredFragment = fragmentManager.findFragmentById(R.id.media_vipcontain);
        // A fragment the FragmentManager restored into the container after recreation is removed,
        // so the new one added below does not stack on top of it.
        if (restoredFragment != null) {
            fragmentManager.beginTransaction().remove(restoredFragment).commitAllowingStateLoss();
        }
        // Reset so that a missing extra leaves no fragment and no floating bar.
        fgmType = 0;
        Intent intent = getIntent();
        isFromVip = intent.getBooleanExtra("isFromVip", false);
        fromPage = intent.getStringExtra("fromPage");
        if (intent.hasExtra("fgmType")) {
            fgmType = intent.getIntExtra("fgmType", 0);
            // Type 1 is the only case that shows the separate finish button, and it hides the
            // navigation view instead of setting a title.
            if (fgmType == 1) {
                finish.setVisibility(View.VISIBLE);
                FgmRanks ranks = new FgmRanks();
                if (checkIsChoosePosition()) {
                    Bundle arguments = new Bundle();
                    arguments.putInt("chooseRankId", rankId);
                    ranks.setArguments(arguments);
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.media_vipcontain, ranks);
                fragmentTransaction.commitAllowingStateLoss();
                naviView.setVisibility(View.GONE);
            } else if (fgmType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "23");
                bundle.putString("categoryName", "有声");
                FgmRecommendArticleList fgmList = new FgmRecommendArticleList();
                fgmList.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.media_vipcontain, fgmList);
                fragmentTransaction.commitAllowingStateLoss();
                naviView.setTitle(getString(R.string.mediachoice));
            } else if (fgmType == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "21");
                bundle.putString("categoryName", "魔剧");
                bundle.putInt("appSceneType", 242);
                AllDialogsFgm dialogsFgm = new AllDialogsFgm();
                dialogsFgm.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.media_vipcontain, dialogsFgm);
                fragmentTransaction.commitAllowingStateLoss();
                naviView.setTitle(getString(R.string.dialogs_text));
            } else if (fgmType == 4) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "24");
                bundle.putString("categoryName", "VIP");
                bundle.putBoolean("isVipFragm", false);
                FgmVipArticleList fgmVipArticleList = new FgmVipArticleList();
                fgmVipArticleList.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.media_vipcontain, fgmVipArticleList);
                fragmentTransaction.commitAllowingStateLoss();
                naviView.setTitle("最新推荐");
            } else if (fgmType == 5) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "24");
                bundle.putString("categoryName", "VIP");
                bundle.putBoolean("isVipFragm", true);
                FgmVipArticleList fgmVipArticleList = new FgmVipArticleList();
                fgmVipArticleList.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.media_vipcontain, fgmVipArticleList);
                fragmentTransaction.commitAllowingStateLoss();
                naviView.setTitle("VIP");
            } else if (fgmType == 6) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "24");
                bundle.putString("categoryName", "VIP");
                bundle.putBoolean("isVipFragm", true);
                bundle.putBoolean("isFromVip", true);
                // fromPage is null when the intent had no "fromPage" extra.
                bundle.putString("fromPage", fromPage);
                FgmVipArticleList fgmVipArticleList = new FgmVipArticleList();
                fgmVipArticleList.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.media_vipcontain, fgmVipArticleList);
                fragmentTransaction.commitAllowingStateLoss();
                naviView.setTitle("最新故事");
            }
        }
    }

    /**
     * The theme is applied before setContentView so the layout inflates with it. This must run
     * before initFragments and refreshTheme, which dereference the view fields.
     */
    public final void initViews() {

        ThemeManager.applyActivityTheme(this);

        setContentView(R.layout.media_viplay);
        rootLayout = (RelativeLayout) findViewById(R.id.media_viproot);
        naviView = (UINavigationView) findViewById(R.id.media_vip_naviview);
        mediaList = (FrameLayout) findViewById(R.id.media_vipcontain);
        finish = (ImageView) findViewById(R.id.media_vipfinish);

        // Both the navigation view's left button and the finish image close the activity; the
        // image goes through onClick.
        naviView.setLeftVisible(true);
        naviView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finish.setOnClickListener(this);
    }
}
