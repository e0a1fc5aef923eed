/*
 * Hosts the audio section as three swipeable tabs and keeps its colors in step with the app theme.
 * initViews fills the title list, which both sizes the pager adapter and labels the tab strip,
 * then wires the pager to the strip and applies the theme. The inner adapter builds the page
 * fragments and keeps the follow and recommend pages in fields so applyTheme can pass theme
 * changes on to them. A local broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, re-runs applyTheme each time the theme action arrives, and the top-bar clicks either
 * close the activity or open the download screen.
 */
package com.valdazo.tanke.ui.audio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.mainAttention.MainAttention;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mypage.download.DownloadActivity;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the lazy-load base, but its own loadData is empty, so visibility events here only mark
 * it loaded and pass lazy loading on to the child pages.
 */
public class HomeFragmentAudio extends LazyLoadFragment {
    @BindView(R.id.audio_view_pager)
    CatchViewPager        audioViewPager;
    @BindView(R.id.audio_tab_indicator)
    CategoryTabStrip      audioTabIndicator;
    @BindView(R.id.cl_fragment_audio_root)
    ConstraintLayout      clFragmentAudioRoot;
    @BindView(R.id.iv_indicator_divider)
    ImageView             ivIndicatorDivider;
    @BindView(R.id.rl_top_bar)
    RelativeLayout        rlTopbar;
    @BindView(R.id.ll_top_bar_back)
    LinearLayout          llBack;
    @BindView(R.id.iv_top_bar_back)
    ImageView             ivBack;
    @BindView(R.id.tv_download)
    TextView              tvDownload;
    public Activity                activity;
    /**
     * Tab titles in page order; getCount and getPageTitle read this list, so its size is the page
     * count and its indexes must match the cases in getItem.
     */
    public List<String>            titles = new ArrayList<>();
    public BroadcastReceiver       themeReceiver;
    /**
     * These two fields are set only when the adapter creates the matching page and stay null until
     * then, so applyTheme checks them before forwarding.
     */
    public MainAttention           attentionFragment;
    public FgmRecommendArticleList recommendFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_audio;
    }

    @Override
    public void initViews() {
        activity = getActivity();
        // Clearing first stops a repeated initViews from growing the list to six titles, which
        // would make getCount report pages that getItem cannot build.
        titles.clear();
        titles.add("正在听");
        titles.add("关注");
        titles.add("推荐");
        // A limit of 3 is at least the page count, so all three pages stay attached while swiping.
        audioViewPager.setOffscreenPageLimit(3);
        audioViewPager.setAdapter(new AudioPagerAdapter(getChildFragmentManager()));
        audioTabIndicator.setViewPager(audioViewPager);
        audioTabIndicator.setTheme(false);

        audioViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (audioTabIndicator != null) {
                    // Forwards scroll progress to the strip; the null guard covers the field being
                    // cleared by unbind.
                    audioTabIndicator.onPageScrolled(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected tab index (0, 1 or 2) in a static tracker field.
                EventTracker.soundPageSource = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        applyTheme();

    }

    /**
     * Empty because this container has no data of its own; the lazy-load base still sets loaded
     * and cascades to child pages.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    /**
     * Recolors the top bar, tab strip, divider, root and download label from ThemeManager values
     * and asks both stored page fragments to do the same; each target is null-checked because it
     * may not exist yet or may already be unbound.
     */
    private void applyTheme() {

        if (rlTopbar != null) {
            rlTopbar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        }

        if (audioTabIndicator != null) {
            audioTabIndicator.setTheme(false);
            audioTabIndicator.setBackgroundColor(ThemeManager.navBg);
        }
        if (attentionFragment != null) {
            attentionFragment.applyTheme();
        }
        if (recommendFragment != null) {
            recommendFragment.applyTheme();
        }
        if (ivIndicatorDivider != null) {
            // The divider is hidden in the night theme and shown otherwise.
            ivIndicatorDivider.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
        }
        if (clFragmentAudioRoot != null) {
            clFragmentAudioRoot.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (tvDownload != null) {
            tvDownload.setTextColor(ThemeManager.subTextDarkGray);
        }
    }

    /**
     * 供外部刷新主题颜色
     */
    public void refreshTheme() {
        applyTheme();
    }

    private void registerThemeReceiver() {
        // The receiver is assigned before it is registered, so themeReceiver is non-null by the
        // time onDestroy checks it.
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (themeReceiver != null && context != null) {
                    applyTheme();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        // Registered through the application-wide LocalBroadcastManager, which holds the receiver,
        // so onDestroy must unregister it to stop it from outliving this fragment.
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).registerReceiver(
                themeReceiver, filter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy gives exactly one registration per
        // fragment instance.
        registerThemeReceiver();
    }

    @Override
    public void onDestroy() {
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so it can read titles and write the page fields of the enclosing
     * fragment.
     */
    public class AudioPagerAdapter extends FragmentPagerAdapter {

        public AudioPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the listening page, 1 a MainAttention and 2 a
            // FgmRecommendArticleList, each with fixed category arguments; any other position
            // returns null, and getCount keeps positions within the three titles.
            switch (position) {
                case 0:
                    return AudioListeningFragment.newInstance();
                case 1:
                    Bundle attentionArgs = new Bundle();
                    attentionArgs.putString("categoryId", "10");
                    attentionArgs.putString("categoryName", "关注");
                    attentionArgs.putInt("pageType", 1);
                    // Kept in a field so applyTheme can reach this page later.
                    attentionFragment = new MainAttention();
                    attentionFragment.setArguments(attentionArgs);
                    attentionFragment.loadData();
                    return attentionFragment;
                case 2:
                    Bundle recommendArgs = new Bundle();
                    recommendArgs.putString("categoryId", "23");
                    recommendArgs.putString("categoryName", "有声");
                    recommendFragment = new FgmRecommendArticleList();
                    recommendFragment.setArguments(recommendArgs);
                    return recommendFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    /**
     * Both top-bar views share this handler; the binding passes in the clicked view, and its id
     * picks the branch.
     */
    @OnClick({R.id.ll_top_bar_back, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top_bar_back:
                getActivity().finish();
                break;
            case R.id.tv_download:
                // Uses the activity stored in initViews as the Intent context and passes fixed
                // extras to the download screen.
                Intent intent = new Intent(activity, DownloadActivity.class);
                intent.putExtra("initPage", 2);
                intent.putExtra("appSceneType", 225);
                CommonUtils.startActivitySafely(intent);
                break;
        }
    }
}
