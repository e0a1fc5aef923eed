/*
 * Hosts the home page: a top bar with logo and search view, a tab view that opens SearchActivity,
 * and a container that gets a single FgmRecomContain child shortly after the view is created. Most
 * outside calls, such as channel refresh, auto refresh, panel close, activity results and hide
 * events, are forwarded to that child. A local theme broadcast only sets needsRefresh and
 * needsThemeUpdate. The repainting happens later in applyTheme and refreshAfterThemeChange.
 * onPageSelected writes the chosen index to preferences and application-wide state and runs
 * first-show loads for some indices.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;
import com.valdazo.tanke.ui.mainpage.FgmVipArticleList;
import com.valdazo.tanke.ui.mainpage.SearchActivity;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MainfgmsContain extends FgmFather implements CategoryTabStrip.OnCategoryClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    List<FgmFather> fragments = new ArrayList<FgmFather>();
    private FrameLayout viewPagerContainer;
    private View tabView;
    private ConstraintLayout contentLayout;
    private RelativeLayout topBar;
    private ImageView logoView;
    private SearchView searchView;
    /**
     * True until page 1 is selected while recomFragment exists; then it is cleared so
     * refreshOnShow runs at most once.
     */
    private boolean recomLoadPending = true;
    private SeriesContainma seriesFragment;
    /**
     * Same one-shot pattern as recomLoadPending, for index 2 and seriesFragment.
     */
    private boolean seriesLoadPending = true;
    private boolean seriesReady = true;
    private FgmVipArticleList vipFragment;
    /**
     * Same one-shot pattern, for index 4 and vipFragment.
     */
    private boolean vipLoadPending = true;
    private boolean vipReady = true;
    /**
     * The "seriesForBook" preferences; editor is made from them and written in onPageSelected.
     */
    private SharedPreferences seriesPrefs;
    private SharedPreferences.Editor editor;
    private SharedPreferences appConfigPrefs;
    private boolean reflashIconPending = false;

    private Activity activity;
    private BroadcastReceiver broadcastReceiver2;


    @Override
    public void clearState() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container here; the caller attaches the returned view.
        View choiceFgmlay = inflater.inflate(R.layout.choice_contain_fgmlay, container, false);
        findView(choiceFgmlay);
        setTabClickListener();

        // Runs after a 16 ms delay, so the child fragment is added and the theme first applied
        // after createView has returned. Whichever of this or onResume calls applyTheme first does
        // the work, because of the needsThemeUpdate guard.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                addRecomFragment();
                applyTheme();

            }
        }, 16);
        // Registered for every created view; onDestroyView unregisters it.
        registerThemeReceiver();
        return choiceFgmlay;
    }

    private void findView(View mView) {

        topBar = (RelativeLayout)mView.findViewById(R.id.choice_contain_topbar);
        searchView = (SearchView)findView(mView, R.id.sv_main_search);
        logoView = (ImageView)findView(mView, R.id.main_page_icon);

        viewPagerContainer = (FrameLayout) mView.findViewById(R.id.choice_contain_viewpager);
        tabView = mView.findViewById(R.id.sv_choice_category_tab);

        // Besides finding views, this resets the one-shot flags, so a recreated view repeats its
        // first-show loads.
        seriesPrefs = AppPrefs.getNamedPrefs("seriesForBook");
        editor = seriesPrefs.edit();
        appConfigPrefs = AppPrefs.getNamedPrefs("appConfiger");
        recomLoadPending = true;
        seriesLoadPending = true;
        seriesReady = true;
        vipLoadPending = true;
        vipReady = true;
        resetPending = false;
        needsThemeUpdate = true;
        // Cached for later calls; this is null if the fragment is not attached.
        activity = getActivity();
    }

    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void setTabClickListener(){
        tabView.setOnClickListener(this);
    }

    /**
     * Set when index 1 is selected.
     */
    private boolean choiceSelected = false;
    private boolean pendingFlag = false;
    private boolean resetPending = false;
    /**
     * Set by the theme broadcast and cleared by refreshAfterThemeChange.
     */
    private boolean needsRefresh = false;

    @Override
    public void showEmpty() {
    }

    private void addRecomFragment() {
        try{
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // A new child is made on each call, and replace drops any child already in the
            // container.
            recomFragment = new FgmRecomContain();


            fragmentTransaction.replace(R.id.choice_contain_viewpager, recomFragment);
            // Allows the commit even after state is saved; any exception is printed and ignored.
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {
    }



    private FgmRecomContain recomFragment;

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showError(String msg) {
    }



    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only flags change here; the UI work waits for applyTheme and
            // refreshAfterThemeChange.
            if (broadcastReceiver != null && context!=null) {
                needsRefresh = true;
                needsThemeUpdate = true;

            }
        }
    };

    /**
     * 保存模式切换后刷新子fgm的文章列表
     */
    public void clearForSaveMode() {
        // The application-wide flag is cleared before refreshing, so the lists reload once per
        // mode switch.
        if (TankeApplication.toClearForSaveModel) {
            TankeApplication.toClearForSaveModel = false;
            if (recomFragment != null)
            recomFragment.refreshArticleLists();
        }
    }

    private boolean needsThemeUpdate = true;

    /**
     * 收到主题广播后刷新各子fgm的样式
     */
    public void refreshAfterThemeChange() {
        // Does nothing unless a broadcast has come in since the last call.
        if (needsRefresh) {
            needsRefresh = false;
            if (recomFragment != null) {
                recomFragment.applyTheme();
                recomFragment.notifyArticleListsVisible();
            }
            if (seriesFragment != null) {
                seriesFragment.applyThemeColors(true);
            }
            if (vipFragment != null) {
                vipFragment.applyThemeIfChanged();
            }
        }
    }

    public void applyTheme() {
        // Example: a broadcast sets the flag, the next onResume repaints and clears it, and later
        // resumes skip the work until another broadcast arrives.
        if (!needsThemeUpdate) {
            return;
        }
        needsThemeUpdate = false;
        if (topBar != null) {
            topBar.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff"));
        }
        if (logoView != null) {
            logoView.setImageResource(ThemeManager.isNightTheme ? R.drawable.img_shouye_logo_night : R.drawable.img_shouye_logo);
        }
        if (searchView != null) {
            searchView.applyTheme();
        }
        if (recomFragment != null) {
            recomFragment.applyTheme();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.info("tag9", " fgmconcho " + requestCode + " hh " + resultCode);
        // Only request 10008 with result 10009 is passed on to the child.
        if (resultCode == 10009 && requestCode == 10008) {
            if (recomFragment != null){
                recomFragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onCategoryClick(int position, boolean isSelected) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The child hears the change before this fragment's own handling.
        if (recomFragment != null) {
            recomFragment.onHiddenChanged(hidden);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        if (recomFragment!=null){
            recomFragment.onPageHidden();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared refresh timer is stopped while paused and started again in onResume.
        CommonUtils.cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.scheduleRefresh();
        applyTheme();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onDestroyView() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        }
        if (broadcastReceiver2 != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver2);
        }
        super.onDestroyView();
    }

    @Override
    public void onPageSelected(final int position) {
        // Index 1 stores 8 under "bottomSeriesIndex" and every other index stores 9; commit writes
        // to disk before returning.
        if(position == 1) {
            if(editor != null) {
                editor.putInt("bottomSeriesIndex", 8);
                editor.commit();
            }
        } else {
            if(editor != null) {
                editor.putInt("bottomSeriesIndex", 9);
                editor.commit();
            }
        }
        // Shared index read elsewhere through TankeApplication.
        TankeApplication.fgmContainIndex = position;
        if (TankeApplication.getInstance().isHomeChangeToReflashIcon) {
            reflashIconPending = true;
        }
        if (position == 0) {
            AppLog.info("tag66", " positio wei choice fgm2222222");
            if (activity!= null){
                EventTracker.logEvent(activity, "event_400");
            }
        } else if (position == 1) {
            choiceSelected = true;
            // While category 5 is current and liked data exists, the first list is refreshed on
            // every selection of index 1, not just the first.
            if (TankeApplication.currentRecomCatagoryId == 5) {
                if (TankeApplication.getInstance().getLikeDataFathers().size() > 0) {
                    if (recomFragment != null){
                        recomFragment.refreshFirstList();
                    }
                }
            }


            // If recomFragment is still null, the flag stays true and the load is tried again next
            // time.
            if (recomLoadPending) {
                if (recomFragment != null){
                    recomLoadPending = false;
                    // When bottomFgmIndex is 8 the refresh is skipped, yet the flag is already
                    // cleared, so it will not run on later selections.
                    if (TankeApplication.bottomFgmIndex!=8){
                        recomFragment.refreshOnShow();
                    }
                }
            }
            AppLog.info("tag66", " positio wei choice fgm333333   "+ TankeApplication.currentRecomCatagoryId);

        } else if (position == 2) {
            if (seriesLoadPending) {
                if (seriesFragment !=  null){
                    seriesLoadPending = false;
                    seriesFragment.onFilterDismissed();
                }
            }

            if (activity!= null){
                EventTracker.logEvent(activity, "event_948");
            }
        } else if (position == 3) {
            if (activity!= null){
                EventTracker.logEvent(activity, "event_402");
            }
        } else if (position == 4) {
            if (vipLoadPending) {
                if (vipFragment !=  null){
                    vipLoadPending = false;
                    vipFragment.loadCachedArticles();
                }
            }
        }

    }

    /**
     * The main page calls this when the home tab is shown again: the channel bar is read again,
     * since channels may have been changed on another page.
     */
    public void refreshChannels() {
        if (recomFragment != null) {
            recomFragment.initChannels();
        }
    }

    /**
     * Lets the shown channel's list refresh itself when it has gone stale.
     */
    public void checkAutoRefresh() {
        if (recomFragment != null) {
            recomFragment.checkAutoRefresh();
        }
    }

    /**
     * Back key while the channel panel is open: closes it the way its close button does.
     */
    public void closeChannelPanel() {
        if (recomFragment != null) {
            recomFragment.triggerTopClick();
        }
    }

    /**
     * Makes the same triggerTopClick call as closeChannelPanel.
     */
    public void restartRecomLoad(){
        if (recomFragment != null) {
            recomFragment.triggerTopClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tab view is handled; clicks on other views do nothing.
        switch (v.getId()) {
            case R.id.sv_choice_category_tab: // 分类
                if (activity != null) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    activity.startActivity(intent);
                    // Uses search_alpha_out as the entering animation and none for the exiting
                    // one.
                    activity.overridePendingTransition(R.anim.search_alpha_out, 0);
                }
                break;
        }
    }
}
