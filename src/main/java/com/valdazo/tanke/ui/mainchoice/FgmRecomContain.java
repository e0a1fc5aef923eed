/*
 * Home-page container fragment that keeps the user's channels (myChannels, shown in the draggable
 * upper grid and as ViewPager pages under a tab strip) and the remaining channels (otherChannels,
 * in the lower grid). initChannels fills both lists from the ChannelManager store or from
 * UserConfigSync. arrangeDefaultChannels and updateVipChannel then insert fixed channels, save
 * them and upload them when the user is logged in, and refreshPagerAdapter rebuilds the pages.
 * Tapping a channel flies a bitmap copy to the other grid through animateChannelMove,
 * ChannelMoveAnimationListener and MoveEndRunnable. The animating flag blocks further taps until
 * that flight ends, and local broadcasts drive theme, red-dot, favourite and guide updates.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.binioter.guideview.GuideBuilder;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.DragGrid;
import com.valdazo.tanke.ui.mainpage.FgmBaseArticleList;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mainpage.OtherGridView;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

import api.RequestService;
import api.Result;
import api.ResponseCallback;

import app.channel.CategoryApi;
import app.channel.ChannelAddAdapter;
import app.channel.ChannelDragAdapter;
import app.channel.ChannelManager;
import app.config4.ActivityStack;
import app.config4.UserSession;
import com.alibaba.fastjson.JSON;
import app.model2.EventTracker;
import app.push2.PushActions;
import app.report.RecommendTipsProvider;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ChineseUtils;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

public class FgmRecomContain extends FgmFather
        implements View.OnClickListener, DragGrid.LongDragListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener {
    /**
     * Local broadcast action; favorReceiver shows the favourite tips and adds the ChannelItem list
     * carried in its "selected_favor" extra.
     */
    public static final String FAVOR_ADD_ACTION = "com.ixberel.favorAdd.BROADCASTRECEIVER";
    // 收藏引导提示广播
    public static final String FAVOR_TIPS_ACTION = "com.ixberel.favorTips.BROADCASTRECEIVER";

    /**
     * Category ids compared against ChannelItem.getCategoryId(); arrangeDefaultChannels,
     * updateVipChannel and refreshPagerAdapter use them to keep the fixed channels in myChannels.
     */
    public static final String SERIES_CHANNEL_ID = "17";
    public static final String SERIALIZED_CHANNEL_ID = "20";
    public static final String RECOMMEND_CHANNEL_ID = "5";
    public static final String VIP_CHANNEL_ID = "24";

    public static final String FOLLOW_CHANNEL_ID = "10";
    public static final String CHANNEL_ID_21 = "21";
    public static final String DISCOVER_CHANNEL_ID = "22";

    public Context context;

    public ConstraintLayout guideLayout;

    public RelativeLayout rootLayout;// 根布局

    public ScrollView tagScroll;// 包含tag的容器

    public ImageView topView;
    // 展示栏目布局
    public RelativeLayout channelLayout;
    /**
     * aboveGrid shows myChannels through aboveAdapter and belowGrid shows otherChannels through
     * belowAdapter; reloadChannelAdapters replaces both adapters whenever it reloads the lists.
     */
    public DragGrid aboveGrid;
    public OtherGridView belowGrid;
    public ChannelDragAdapter aboveAdapter;
    public ChannelAddAdapter belowAdapter;
    /**
     * Both lists are reassigned, not just mutated, by reloadChannelAdapters (fresh lists from the
     * store) and reloadChannelsFromAdapter (the upper adapter's list), so references to them
     * should not be kept across those calls.
     */
    public ArrayList<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
    public ArrayList<ChannelItem> myChannels = new ArrayList<ChannelItem>();
    /**
     * Set by arrangeDefaultChannels when myChannels already holds id 17 or 20, which stops it
     * inserting them again; it is cleared on that method's early return.
     */
    public boolean hasSeriesChannel;

    /**
     * Iterated by notifyArticleListsVisible, refreshArticleLists and hideArticleFragments;
     * checkAutoRefresh indexes it by pager position, and onActivityResult forwards to its first
     * entry.
     */
    public List<FgmRecommendArticleList> articleFragments = new ArrayList<FgmRecommendArticleList>();
    public List<String> tabNames = new ArrayList<String>();
    /**
     * Recoloured by applyTheme and emptied by reloadChannelsFromAdapter.
     */
    public List<RcmTitlelay> titleLays = new ArrayList<RcmTitlelay>();
    public List<FgmFather> pageFragments = new ArrayList<FgmFather>();
    /**
     * Page titles, rebuilt by refreshPagerAdapter from myChannels in the same order, so a title's
     * index matches its channel's index.
     */
    public List<String> myCategories = new ArrayList<String>();

    public boolean isItemViewMove = false;
    public View upLine; // 标签上面的first line

    /**
     * Set when a tap moves a channel between grids; when it is true, or the drag grid reports a
     * drag move, closing the panel saves, reloads and uploads the channel list, then resets it.
     */
    public boolean isChanged = false; // ：channel栏目是否改变

    public CategoryTabStrip tabStrip;// 上面的分类快
    public TextView editText;// 这上边的编辑按钮
    public View topLine;// 编辑按钮头上的line

    public RelativeLayout bgLayout;

    public ImageView addIcon; // 遮罩层上边的加号

    public CatchViewPager viewPager; // viewpager
    public MainfgmAdapter pagerAdapter;

    public TextView myCatText;// 我的分类
    public TextView recCatText;// 推荐分类

    public Animation channelInAnim;// 遮罩出来的动画
    public Animation channelOutAnim;// 遮罩隐藏的动画

    public ImageView shadowImage;

    public TextView aboveTips;
    public TextView belowTips;

    public LinearLayout favorTipsLayout;

    /**
     * Assigned in initChannels; every read and write in this class uses the "channel" section of
     * the store.
     */
    public ChannelManager channelDao;

    /**
     * True only while initChannels waits on the remote sync; showDiscoverGuide does nothing once
     * it is false.
     */
    public boolean firstLoadUnFinshed;
    public boolean message_redpoint_flag;

    /**
     * User id captured in createView; onHiddenChanged reloads the grids from the store when the
     * current user id differs.
     */
    public long lastUserId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.recomfgm_containlay, container, false);

        context = getActivity();
        // onMainTab is true only when the bottom tab index is 8; refreshOnShow skips its work in
        // that case.
        onMainTab = TankeApplication.bottomFgmIndex == 8;

        AppLog.info("tag15", "recomcontaininit");
        // findViews must run first, because bindListeners, initChannels (adapter binding) and
        // applyTheme all dereference the views it assigns.
        findViews(view);
        bindListeners();

        loadAnimations();

        initChannels();

        // Forces the single pass of applyTheme below; applyTheme clears the flag itself.
        theme_flag = true;
        // 更新样式
        applyTheme();
        // 注册闪是换肤的广播
        registerFlashReceiver();
        // 注册“收藏”Add Tips广播
        registerFavorReceiver();

        // Builds the pager from whatever lists are loaded now, which matters on the remote-sync
        // path where initChannels does not build it until the callback arrives.
        refreshPagerAdapter();

        lastUserId = UserInfo.getInstance().userId;

        // 设置消息红点
        if (!message_redpoint_flag) {
            updateRedDots();

            message_redpoint_flag = true;
        }

        // Runs after the pager exists so that setCurrentItem has pages to select.
        selectDefaultCategory();
        // 新用户提示收藏 favorAdd
        SharedPreferences appSp = AppPrefs.getNamedPrefs("appConfiger");
        // The favourite tips are shown once, to new users whose showCategory preference is 0; the
        // shown flag is set straight after so they never repeat.
        if (!AppPrefs.isFavorEditTipsShown() && appSp.getInt("isNewUser", 0) > 0
                && appSp.getInt("showCategory", 0) == 0) {
            showFavorTips(false);
            AppPrefs.setFavorEditTipsShown(true);
        }
        // A pending channel selection stored as JSON is parsed with fastjson, applied through
        // addChannelItems, then overwritten with an empty string so it is applied only once.
        String categoryListJson = AppPrefs.getSelectCategoryListJson();
        if (!TextUtils.isEmpty(categoryListJson)) {
            ArrayList<ChannelItem> addList = (ArrayList<ChannelItem>) JSON.parseArray(categoryListJson, ChannelItem.class);
            addChannelItems(addList);
            AppPrefs.setSelectCategoryListJson("");
        }
        return view;
    }

    /**
     * Puts the dot drawable on every tab whose channel id is the follow id 10, but only when the
     * message count reports a subscription (getIsHaveSub() == 1).
     */
    public final void updateRedDots() {
        if (tabStrip != null && UserSession.getInstance().getMessageCount().getIsHaveSub() == 1 && myChannels != null) {
            for (int i = 0; i < myChannels.size(); i++) {
                ChannelItem categoryInfo = myChannels.get(i);
                if (categoryInfo != null) {
                    if (FOLLOW_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        tabStrip.setSelection(i, R.drawable.img_dian);
                    }
                }
            }
        }
    }

    /**
     * 获取并应用保存的频道配置
     */
    public final void initChannels() {
        // Loads both lists from the store and binds the grids first, so something is shown before
        // any remote result.
        SharedPreferences prefs = AppPrefs.getNamedPrefs("appConfiger");
        channelDao = ChannelManager.getInstance(TankeApplication.instance().getSQLHelper());
        reloadChannelAdapters();

        // When the version-specific key is present, the stored lists are used as they are: the
        // default channels are arranged and the pager rebuilt, with no remote fetch.
        if (prefs.contains("spchanleCattezzrr" + RequestService.getInstance().appVersion)) {
            loading = false;
            firstLoadUnFinshed = false;
            arrangeDefaultChannels();
            refreshPagerAdapter();
            return;
        }
        // loading stays true during the sync, which stops onResume and onHiddenChanged from
        // rearranging channels while the lists are being replaced.
        loading = true;
        firstLoadUnFinshed = true;
        // Rebinds the grids over the current lists so they are populated while the fetch runs.
        if (myChannels != null && otherChannels != null) {
            aboveAdapter = new ChannelDragAdapter(getActivity(), myChannels);
            aboveGrid.setAdapter(aboveAdapter);
            belowAdapter = new ChannelAddAdapter(getActivity(), otherChannels);
            belowGrid.setAdapter(belowAdapter);
        }

        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(ArrayList<ChannelItem> myCategory, ArrayList<ChannelItem> recomCategory) {
                // The result is ignored unless both fetched lists and both fields are non-null.
                if (myChannels != null && otherChannels != null && myCategory != null && recomCategory != null) {
                    // Resetting the add-category flag to 0 lets arrangeDefaultChannels run again,
                    // and checkVipCate true makes updateVipChannel run again, on the fresh lists.
                    AppPrefs.setHasAlreadyAddCategory(0);
                    // 表示将再次检测vip栏目
                    AppPrefs.getAppPrefs("thisUserHasAddVipCate").edit().putBoolean("checkVipCate", true).commit();
                    myChannels.clear();
                    otherChannels.clear();
                    // Strips from the fetched recommended list every id the user already has, so
                    // no channel appears in both grids.
                    removeDuplicateChannels(recomCategory, myCategory);
                    myChannels.addAll(myCategory);
                    otherChannels.addAll(recomCategory);

                    // arrangeDefaultChannels may save the lists and reload them from the store;
                    // the updateVipChannel call that follows also reloads from the store before
                    // placing the VIP channel.
                    arrangeDefaultChannels();
                    updateVipChannel();

                    if (aboveAdapter != null) {
                        aboveAdapter.notifyDataSetChanged();
                    }

                    if (belowAdapter != null) {
                        belowAdapter.notifyDataSetChanged();
                    }

                    refreshPagerAdapter();

                    // Returns to the last channel the user viewed, or to the recommend channel (id
                    // 5) when none is stored.
                    String lastHomeChannelId = AppPrefs.getLastHomeChannelId();
                    if (!TextUtils.isEmpty(lastHomeChannelId)) {
                        selectChannelByIdInPager(lastHomeChannelId);
                    } else {
                        selectChannelByIdInPager(RECOMMEND_CHANNEL_ID);
                    }

                    // loading stays true for one more second after the lists are applied.
                    CommonUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                        }
                    }, 1000L);
                }
            }

            @Override
            public void onFailure() {
                // On failure the stored lists are used instead, mapped as in reloadChannelAdapters
                // (the store's recommended rows become myChannels); nothing changes if either
                // stored list is null or empty.
                ArrayList<ChannelItem> recomCategory = channelDao.getRecommendedChannels("channel");
                ArrayList<ChannelItem> myCategory = channelDao.getCustomChannels("channel");
                if (myChannels == null || otherChannels == null || recomCategory == null || recomCategory.size() <= 0 || myCategory == null || myCategory.size() <= 0) {
                    return;
                }
                AppPrefs.setHasAlreadyAddCategory(0);
                AppPrefs.getAppPrefs("thisUserHasAddVipCate").edit().putBoolean("checkVipCate", true).commit();
                myChannels.clear();
                otherChannels.clear();
                myChannels.addAll(recomCategory);
                otherChannels.addAll(myCategory);

                arrangeDefaultChannels();

                // 再次检测vip栏目
                updateVipChannel();

                if (aboveAdapter != null) {
                    aboveAdapter.notifyDataSetChanged();
                }

                if (belowAdapter != null) {
                    belowAdapter.notifyDataSetChanged();
                }

                refreshPagerAdapter();
            }
        });
    }

    /**
     * 从第一个列表中删除第二个列表中已有的同ID栏目
     */
    public static void removeDuplicateChannels(List<ChannelItem> channels, List<ChannelItem> existChannels) {
        // Does nothing when either list is null or empty. Matches are collected first and removed
        // afterwards so the inner loop's indexes do not shift. Example: channels [5, 10, 17] and
        // existChannels [10] collect the item with id 10, leaving [5, 17].
        if (existChannels != null && channels != null && existChannels.size() != 0 && channels.size() != 0) {
            List<ChannelItem> duplicates = new ArrayList<ChannelItem>();
            for (int i = 0; i < existChannels.size(); i++) {
                ChannelItem existItem = existChannels.get(i);
                if (existItem != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        ChannelItem item = channels.get(j);
                        if (item != null && existItem.getCategoryId().equals(item.getCategoryId())) {
                            duplicates.add(item);
                        }
                    }
                }
            }
            for (ChannelItem item : duplicates) {
                // List.remove(Object) removes the first element equal to the collected item.
                channels.remove(item);
            }
        }
    }

    public final void updateChannelsDisplay(int position, boolean b) {
    }

    public final void selectDefaultCategory() {
        String categoryId = AppPrefs.getLastHomeChannelId();
        // Logs "discover_show" when the saved channel is the discover channel, id 22.
        if (TextUtils.equals(DISCOVER_CHANNEL_ID, categoryId)) {
            EventTracker.logAppEvent("discover_show");
        }
        if (!TextUtils.isEmpty(categoryId)) {
            // Falls back to the recommend channel (id 5) when the saved id is not in myChannels or
            // no id is saved.
            if (selectChannelByIdInPager(categoryId)) {
                return;
            }

            selectChannelByIdInPager(RECOMMEND_CHANNEL_ID);
            return;
        } else {
            selectChannelByIdInPager(RECOMMEND_CHANNEL_ID);
        }
    }

    /**
     * 将选中的频道加入我的频道并保存
     */
    public final void addChannelItems(ArrayList<ChannelItem> addList) {
        // A null or empty list changes nothing. Each item is appended to myChannels unless the
        // list already contains an equal item, and it is removed from otherChannels in either
        // case.
        if (addList != null && !addList.isEmpty()) {
            for (int i = 0; i < addList.size(); i++) {
                ChannelItem channelItem = addList.get(i);
                if (myChannels != null && !myChannels.contains(channelItem)) {
                    myChannels.add(channelItem);
                }
                if (otherChannels != null) {
                    otherChannels.remove(channelItem);
                }
            }
            aboveAdapter.notifyDataSetChanged();
            belowAdapter.notifyDataSetChanged();
            // saveChannels and uploadChannels read the lists through the adapters' getChannelList,
            // and reloadChannelsFromAdapter then points myChannels at the upper adapter's list and
            // rebuilds the pager.
            saveChannels("channel");
            reloadChannelsFromAdapter();
            uploadChannels(aboveAdapter.getChannelList());
        }
    }

    /**
     * Only adds hide operations to the transaction; the caller must commit it.
     */
    public final void hideArticleFragments(FragmentTransaction transaction) {
        if (articleFragments != null && articleFragments.size() > 0) {
            int cSize = articleFragments.size();
            for (int articleIndex = 0; articleIndex < cSize; articleIndex++) {
                FgmRecommendArticleList article = articleFragments.get(articleIndex);
                if (article != null) {
                    transaction.hide(article);
                }
            }
        }
    }

    public final void loadAnimations() {
        channelInAnim = AnimationUtils.loadAnimation(context, R.anim.channel_in);
        channelOutAnim = AnimationUtils.loadAnimation(context, R.anim.channel_out);
    }

    public final void bindListeners() {
        // This fragment handles the long-drag callback (onDragStart), item taps on both grids and
        // taps on the panel, top-view and edit views.
        aboveGrid.setOnLongDragGridListener(this);

        belowGrid.setOnItemClickListener(this);
        aboveGrid.setOnItemClickListener(this);
        bgLayout.setOnClickListener(this);
        topView.setOnClickListener(this);
        editText.setOnClickListener(this);
    }

    private void findViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.recom_containroot);
        tabStrip = (CategoryTabStrip) view.findViewById(R.id.recom_horiview);

        bgLayout = (RelativeLayout) view.findViewById(R.id.fgmrec_bgrelayoutr);
        upLine = view.findViewById(R.id.fgmrec_upline);

        viewPager = (CatchViewPager) view.findViewById(R.id.fgmrcm_containfram);
        channelLayout = (RelativeLayout) view.findViewById(R.id.channel_layout_choic);
        addIcon = (ImageView) view.findViewById(R.id.fgmrec_iconadd);
        aboveGrid = (DragGrid) view.findViewById(R.id.above_dragview);
        belowGrid = (OtherGridView) view.findViewById(R.id.below_dragview);

        myCatText = (TextView) view.findViewById(R.id.recom_mycatatv);

        topView = (ImageView) view.findViewById(R.id.reciv_topview);
        editText = (TextView) view.findViewById(R.id.recom_edittv_fgm);
        recCatText = (TextView) view.findViewById(R.id.recom_catarectv);
        topLine = view.findViewById(R.id.chanle_topline);

        shadowImage = (ImageView) view.findViewById(R.id.iv_main_page_nav_shadow);

        aboveTips = (TextView) view.findViewById(R.id.tv_above_tips);
        belowTips = (TextView) view.findViewById(R.id.tv_below_tips);

        tagScroll = (ScrollView) view.findViewById(R.id.sv_tags_root);

        favorTipsLayout = (LinearLayout) view.findViewById(R.id.ll_favor_tips);

        // Resets the item-move flag each time the views are looked up again.
        isItemViewMove = false;
    }

    /**
     * 在“发现”栏目上显示一次引导提示
     */
    public final void showDiscoverGuide(View view) {
        // Works only during the first remote load and only when the view and tab strip exist.
        if (firstLoadUnFinshed && view != null && tabStrip != null) {
            guideLayout = (ConstraintLayout) ((ViewStub) view.findViewById(R.id.guide_qiandao)).inflate();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
            // getWidth() is still 0 before layout, so this first margin is provisional; the layout
            // listener below recentres the guide once it is measured.
            layoutParams.leftMargin = -guideLayout.getWidth() / 2;
            guideLayout.setLayoutParams(layoutParams);
            TextView guideTip = (TextView) guideLayout.findViewById(R.id.guide_tip);
            guideTip.setText("发现到这里了！");
            tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 箭头对准推荐栏目
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
                    // Centres the guide on the arrow x position that the tab strip reports, then
                    // removes the listener so the adjustment runs on one layout pass only.
                    params.leftMargin = tabStrip.getGuideArrowPosX() - guideLayout.getWidth() / 2;
                    guideLayout.setLayoutParams(params);
                    tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            guideTip.setOnClickListener(v -> hideGuide(v));
            // Hides the guide after 3 seconds even if it was not tapped.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    guideLayout.setVisibility(View.GONE);
                }
            }, 3000L);
        }
    }

    public final void hideGuide(View view) {
        guideLayout.setVisibility(View.GONE);
    }

    /**
     * Does work only when theme_flag is set (by createView and by themeReceiver); clearing it
     * first makes later onResume calls cheap.
     */
    public void applyTheme() {
        int arrowRes;
        int imgRes;
        if (theme_flag) {
            theme_flag = false;

            // The topLine check gates styling of the whole panel, whose views findViews assigns
            // together.
            if (topLine != null) {
                editText.setBackgroundDrawable(ThemeManager
                        .createSolidStrokeDrawable(ThemeManager.underBgGray, ThemeManager.lightGreen,
                                CommonUtils.dpToPx(1.0f), CommonUtils.dpToPx(11.0f)));
                editText.setTextColor(ThemeManager.darkGreen);

                channelLayout.setBackgroundColor(ThemeManager.underBgGray);
                tagScroll.setBackgroundColor(ThemeManager.underBgGray);
                rootLayout.setBackgroundColor(ThemeManager.navBg);
                upLine.setBackgroundColor(ThemeManager.underBgGray);
                topLine.setBackgroundColor(ThemeManager.dividingLine);

                recCatText.setTextColor(ThemeManager.textBlack);
                myCatText.setTextColor(ThemeManager.textBlack);

                if (titleLays.size() > 0) {
                    for (int i = 0, len = titleLays.size(); i < len; i++) {
                        RcmTitlelay rcmTitlelay = titleLays.get(i);
                        if (rcmTitlelay != null) {
                            rcmTitlelay.updateColors();
                        }
                    }
                }

                // The night theme picks the night variants of the panel background and the add
                // icon.
                if (ThemeManager.isNightTheme) {
                    arrowRes = R.drawable.img_shouye_zhezhao_nightx;
                    imgRes = R.drawable.icon_shouye_tianjia_night;
                } else {
                    arrowRes = R.drawable.img_shouye_zhezhaox;
                    imgRes = R.drawable.icon_shouye_tianjia;
                }

                bgLayout.setBackgroundDrawable(CommonUtils.getDrawable(arrowRes));
                addIcon.setImageResource(imgRes);
                // The grids are rebound for the new colours only while the channel panel is open.
                if (tagScroll.getVisibility() == View.VISIBLE && channelLayout.getVisibility() == View.VISIBLE) {
                    if (belowAdapter != null) {
                        belowAdapter.notifyDataSetChanged();
                    }

                    if (aboveAdapter != null) {
                        aboveAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (tabStrip != null) {
                tabStrip.setTheme(false);
            }

            if (aboveTips != null) {
                aboveTips.setTextColor(ThemeManager.textColorA0to66);
            }

            if (belowTips != null) {
                belowTips.setTextColor(ThemeManager.textColorA0to66);
            }

            if (pagerAdapter != null) {
                pagerAdapter.refreshFragments();
            }

            if (shadowImage != null) {
                // The nav shadow image is hidden in the night theme and shown otherwise.
                shadowImage.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * 确保VIP栏目位于推荐等栏目之后，并保存
     */
    public final void updateVipChannel() {
        // Skips unless checkVipCate is true (true when unset) or a VIP payment has just succeeded;
        // the flag is cleared at the end, so the check normally runs once per reset.
        SharedPreferences thisUserUpdatedCate = AppPrefs
                .getAppPrefs("thisUserHasAddVipCate");
        if (!thisUserUpdatedCate.getBoolean("checkVipCate", true)
                && !TankeApplication.isPayVipSuccess) {
            return;
        }
        // Works on the stored lists, not on unsaved in-memory edits, because reloadChannelAdapters
        // re-reads them from the store.
        reloadChannelAdapters();
        boolean containVipChannel = false;
        ChannelItem vipChannel = null;
        int followChannelIndex = -1;

        // Scanning from the end and keeping the first hit makes followChannelIndex the last
        // position of any of ids 5, 20, 17 or 22. Example: [10, 22, 5, 17, 20, 8] stops at index 4
        // (id 20), so VIP is placed at index 5, before 8.
        for (int i = myChannels.size() - 1; i >= 0; i--) {
            ChannelItem categoryInfo = myChannels.get(i);
            if (categoryInfo != null) {
                if (VIP_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                    containVipChannel = true;
                    vipChannel = categoryInfo;
                }
                if ((RECOMMEND_CHANNEL_ID.equals(categoryInfo.getCategoryId()) || SERIALIZED_CHANNEL_ID
                        .equals(categoryInfo.getCategoryId()) || SERIES_CHANNEL_ID.equals(categoryInfo.getCategoryId())
                        || DISCOVER_CHANNEL_ID.equals(categoryInfo.getCategoryId())) && followChannelIndex == -1) {
                    followChannelIndex = i;
                }
            }
        }

        if (!containVipChannel) {
            // With no anchor (-1), VIP goes to index 0 of a non-empty list, or is appended to an
            // empty one.
            insertVipChannelAt(followChannelIndex);
        } else {
            // An existing VIP entry is removed and a new VIP item is inserted after the anchor;
            // removing an entry that sat before the anchor shifts the anchor left. Example: [24,
            // 5, 17, 8] has anchor 2; after the removal it is 1, giving [5, 17, 24, 8].
            int vipIndex = myChannels.indexOf(vipChannel);
            myChannels.remove(vipChannel);
            if (vipIndex >= 0 && vipIndex < followChannelIndex) {
                followChannelIndex--;
            }
            if (followChannelIndex + 1 < myChannels.size()) {
                myChannels.add(followChannelIndex + 1,
                        new ChannelItem(VIP_CHANNEL_ID, "VIP", "1", "1", "1", "1", "1", "0", 1));
            } else {
                myChannels.add(new ChannelItem(VIP_CHANNEL_ID, "VIP", "1", "1", "1", "1", "1", "0", 1));
            }
        }
        // The new order is saved, then the adapters and pager are rebuilt from the store, and
        // apply() writes the cleared flag asynchronously.
        saveChannelsToDb();
        reloadChannelAdapters();
        refreshPagerAdapter();
        thisUserUpdatedCate.edit().putBoolean("checkVipCate", false).apply();

        if (UserInfo.getInstance().isLogin()) {
            uploadChannels(myChannels);
        }
    }

    /**
     * 在指定位置插入vip栏目
     */
    public final void insertVipChannelAt(int followChannelIndex) {
        // Inserts right after the anchor index, or appends when that position is past the end; the
        // first VIP entry in otherChannels is then removed so it is not in both grids.
        if (followChannelIndex + 1 < myChannels.size()) {
            myChannels.add(followChannelIndex + 1,
                    new ChannelItem(VIP_CHANNEL_ID, "VIP", "1", "1", "1", "1", "1", "0", 1));
        } else {
            myChannels.add(new ChannelItem(VIP_CHANNEL_ID, "VIP", "1", "1", "1", "1", "1", "0", 1));
        }
        for (int i = 0; i < otherChannels.size(); i++) {
            ChannelItem categoryInfo = otherChannels.get(i);
            if (categoryInfo != null) {
                if (VIP_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                    otherChannels.remove(i);
                    // Stops after the first removal, because continuing would skip the element
                    // that shifts into index i.
                    break;
                }
            }
        }
    }

    /**
     * 补齐关注、发现、推荐、系列、连载等默认栏目，并保存
     */
    public final void arrangeDefaultChannels() {
        // Runs only while the add-category flag is 0; the flag is set to 1 at the end, and as soon
        // as a series channel is seen.
        if (AppPrefs.getHasAlreadyAddCategory() == 0) {
            if (myChannels == null) {
                return;
            }

            boolean addFollowTab = true;
            boolean addSwitchCate = true;
            boolean addDiscoverTab = true;

            int recomIndex = -1;
            ChannelItem serialChannel = null;
            ChannelItem seriesChannel = null;
            ChannelItem vipChannel = null;
            ChannelItem FollowChannel = null;
            ChannelItem recommendChannel = null;
            ChannelItem discoverChannel = null;

            // An empty list needs every default channel: follow, discover, recommend, series and
            // serialized.
            if (myChannels.size() == 0) {
                addFollowTab = true;
                addDiscoverTab = true;
                addSwitchCate = true;
                recomIndex = -1;
                hasSeriesChannel = false;
            } else {
                for (int i = 0; i < myChannels.size(); i++) {
                    ChannelItem categoryInfo = myChannels.get(i);
                    if (categoryInfo != null) {
                        // 已收藏栏目列表中是否包含关注
                        if (RECOMMEND_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                            recomIndex = i;
                        }
                        if (FOLLOW_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                            addFollowTab = false;
                        }
                        if (CHANNEL_ID_21.equals(categoryInfo.getCategoryId())) {
                            addSwitchCate = false;
                        }
                        if (DISCOVER_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                            addDiscoverTab = false;
                        }
                        if (SERIALIZED_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                            serialChannel = categoryInfo;
                        }
                        // Finding id 20 or 17 marks the series channels as present and sets the
                        // flag at once, so the early return below leaves it at 1.
                        if (SERIALIZED_CHANNEL_ID.equals(categoryInfo.getCategoryId())
                                || SERIES_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                            hasSeriesChannel = true;
                            AppPrefs.setHasAlreadyAddCategory(1);
                        }

                    }
                }
            }

            // Nothing needs adding when the series channels, follow and discover are all present.
            if (hasSeriesChannel && !addFollowTab && !addDiscoverTab) {
                hasSeriesChannel = false;
                return;
            }
            if (otherChannels == null) {
                return;
            }
            // Existing items in otherChannels are preferred over new ones, so they are moved
            // rather than duplicated.
            for (int i = 0; i < otherChannels.size(); i++) {
                ChannelItem categoryInfo = otherChannels.get(i);
                if (categoryInfo != null) {
                    if (SERIALIZED_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        serialChannel = categoryInfo;
                    }
                    if (SERIES_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        seriesChannel = categoryInfo;
                    }
                    if (VIP_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        vipChannel = categoryInfo;
                    }
                    if (FOLLOW_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        FollowChannel = categoryInfo;
                    }
                    if (RECOMMEND_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        recommendChannel = categoryInfo;
                    }
                    if (DISCOVER_CHANNEL_ID.equals(categoryInfo.getCategoryId())) {
                        discoverChannel = categoryInfo;
                    }
                }
            }

            // 添加缺失的关注
            if (addFollowTab) {
                if (FollowChannel != null) {
                    myChannels.add(0, FollowChannel);
                    otherChannels.remove(FollowChannel);
                } else {
                    ChannelItem bean = new ChannelItem(FOLLOW_CHANNEL_ID, "关注", "2", "1", "0", "1", "1", "0", 1);
                    myChannels.add(0, bean);
                }
                if (recomIndex != -1) {
                    recomIndex = recomIndex + 1;
                }
            }

            // 添加缺失的发现
            if (addDiscoverTab) {
                ChannelItem followChannelItem = discoverChannel;
                if (followChannelItem != null) {
                    myChannels.add(1, followChannelItem);
                    otherChannels.remove(followChannelItem);
                } else {
                    ChannelItem bean = new ChannelItem(DISCOVER_CHANNEL_ID, "发现", "2", "1", "0", "1", "1", "0", 1);
                    myChannels.add(1, bean);
                }
                if (recomIndex != -1) {
                    recomIndex = recomIndex + 1;
                }
            }

            // 添加缺失的推荐
            if (recomIndex == -1) {
                ChannelItem followChannelItem = recommendChannel;
                if (followChannelItem != null) {
                    myChannels.add(2, followChannelItem);
                    otherChannels.remove(followChannelItem);
                } else {
                    ChannelItem bean = new ChannelItem(RECOMMEND_CHANNEL_ID, "推荐", "1", "1", "0", "1", "1", "0", 1);
                    myChannels.add(2, bean);
                }
                recomIndex = 2;
            }

            // 并操作 确保在推荐的下边插入两个栏目
            if (recomIndex >= 0 && !hasSeriesChannel) {
                seriesChannel =
                        seriesChannel == null ? new ChannelItem(SERIES_CHANNEL_ID, "系列", "1", "1", "1", "1", "1", "0", 1)
                                : seriesChannel;
                if (recomIndex + 1 < myChannels.size()) {
                    myChannels.add(recomIndex + 1, seriesChannel);
                } else {
                    myChannels.add(seriesChannel);
                }
                // Removal from otherChannels keeps each channel in one grid only; it changes
                // nothing for a newly created item with no match there.
                otherChannels.remove(seriesChannel);

                serialChannel =
                        serialChannel == null ? new ChannelItem(SERIALIZED_CHANNEL_ID, "连载", "1", "1", "1", "1", "1", "0", 1)
                                : serialChannel;
                if (recomIndex + 2 < myChannels.size()) {
                    myChannels.add(recomIndex + 2, serialChannel);
                } else {
                    myChannels.add(serialChannel);
                }
                otherChannels.remove(serialChannel);

                AppPrefs.getHasAlreadyAddCategory();
            }
            // Saves first because updateVipChannel reloads the lists from the store.
            saveChannelsToDb();
            updateVipChannel();

            if (UserInfo.getInstance().isLogin()) {
                uploadChannels(myChannels);
            }
            AppPrefs.setHasAlreadyAddCategory(1);
        }
    }

    /**
     * 向服务器上传分类
     */
    public final void uploadChannels(List<ChannelItem> cats) {
        // Fire-and-forget: the shown code ignores both the response and the error.
        CategoryApi.uploadUserCategories(cats, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
            }

            @Override
            public void onError(HttpException e, String s) {
            }
        });
    }

    /**
     * 设置本地更新到自定分类
     */
    public final void saveChannels(String myCates) {
        // 自定义频道
        List<ChannelItem> myCatetories = aboveAdapter.getChannelList();
        // 推荐频道
        List<ChannelItem> recomCategories = belowAdapter.getChannelList();

        // Clears the section named by myCates, then writes the upper grid's list as recommended
        // rows and the lower grid's list as non-recommended rows; nothing is written if either
        // list is null.
        if (myCatetories != null && recomCategories != null) {
            channelDao.clearChannels(myCates);
            channelDao.saveRecommended(myCatetories, myCates);
            channelDao.saveNonRecommended(recomCategories, myCates);
        }
    }

    /**
     * Same layout as saveChannels, but reads the fields instead of the adapters and always uses
     * the "channel" section.
     */
    public final void saveChannelsToDb() {
        channelDao.clearChannels("channel");
        channelDao.saveNonRecommended(otherChannels, "channel");
        channelDao.saveRecommended(myChannels, "channel");
    }

    /**
     * Points myChannels at the upper adapter's list so the pages follow the dragged order;
     * titleLays is cleared because the titles are rebuilt.
     */
    public final void reloadChannelsFromAdapter() {
        titleLays.clear();
        myChannels = (ArrayList<ChannelItem>) aboveAdapter.getChannelList();
        refreshPagerAdapter();
    }

    // 重新加载两个适配器数据源
    public final void reloadChannelAdapters() {
        // Needs the store and both grids. If either stored list is null it returns after the
        // fields have already been reassigned, leaving the old adapters in place.
        if (channelDao != null && aboveGrid != null && belowGrid != null) {
            myChannels = channelDao.getRecommendedChannels("channel");
            otherChannels = channelDao.getCustomChannels("channel");
            if (myChannels == null || otherChannels == null) {
                return;
            }

            if (getActivity() != null) {
                aboveAdapter = new ChannelDragAdapter(getActivity(), myChannels);
                aboveGrid.setAdapter(aboveAdapter);

                belowAdapter = new ChannelAddAdapter(getActivity(), otherChannels);
                belowGrid.setAdapter(belowAdapter);
            } else {
                // When detached from an activity, the adapters are built with the current activity
                // from ActivityStack.
                aboveAdapter = new ChannelDragAdapter(ActivityStack.getCurrentActivity(), myChannels);
                aboveGrid.setAdapter(aboveAdapter);

                belowAdapter = new ChannelAddAdapter(ActivityStack.getCurrentActivity(), otherChannels);
                belowGrid.setAdapter(belowAdapter);
            }
        }
    }

    /**
     * Returns true on the first match even when viewPager is null; page index equals myChannels
     * index because the pager adapter is built from myChannels.
     */
    public final boolean selectChannelByIdInPager(String categoryId) {
        if (myChannels != null && !TextUtils.isEmpty(categoryId)) {
            for (int i = 0; i < myChannels.size(); i++) {
                ChannelItem categoryInfo = myChannels.get(i);
                if (categoryInfo != null) {
                    if (categoryId.equals(categoryInfo.getCategoryId())) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(i);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void refreshPagerAdapter() {
        // Skips while the fragment is not added, since getChildFragmentManager needs the fragment
        // attached.
        if (!isAdded()) {
            return;
        }
        myCategories.clear();
        boolean addDiscover = true;
        if (myChannels != null) {
            for (int i = 0; i < myChannels.size(); i++) {
                ChannelItem categoryInfo = myChannels.get(i);
                if (categoryInfo != null) {
                    if (TextUtils.equals(categoryInfo.getCategoryId(), DISCOVER_CHANNEL_ID)) {
                        addDiscover = false;
                    }
                    myCategories.add(categoryInfo.getCategoryName());

                }
            }
        }
        // Discover is forced in at index 1 of both myChannels and the titles, keeping them
        // aligned; the title is converted to traditional Chinese when that language is active, and
        // this insertion is not saved here.
        if (addDiscover) {
            ChannelItem discover =
                    new ChannelItem(DISCOVER_CHANNEL_ID, "发现", "2", "1", "0", "1", "1", "0", 1);
            myChannels.add(1, discover);
            String categoryName = "发现";
            if (TankeApplication.isTraditionalLanguage) {
                categoryName = ChineseUtils.toTraditional("发现");
            }
            myCategories.add(1, categoryName);
        }

        // The first call creates the adapter and registers this fragment as page listener once;
        // later calls only swap the data and notify.
        if (pagerAdapter == null) {
            pagerAdapter = new MainfgmAdapter(getChildFragmentManager(), myCategories, myChannels);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        } else {
            pagerAdapter.setChannels(myChannels);
            pagerAdapter.setTitles(myCategories);
            pagerAdapter.notifyDataSetChanged();
        }
        if (tabStrip != null) {
            tabStrip.setOnClickListener(this);
            tabStrip.setViewPager(viewPager);
        }
    }

    @Override
    public void initListeners() {

    }

    public void notifyArticleListsVisible() {
        if (articleFragments != null && articleFragments.size() > 0) {
            int n = articleFragments.size();
            for (int i = 0; i < n; i++) {
                FgmRecommendArticleList f = articleFragments.get(i);
                if (f != null) {
                    f.applyTheme();
                }
            }
        }
    }

    /**
     * Asks the list of the channel on screen to refresh if its last refresh is too old
     * (FgmBaseArticleList.checkAutoRefresh).
     */
    public void checkAutoRefresh() {
        if (viewPager == null || articleFragments == null) {
            return;
        }
        int index = viewPager.getCurrentItem();
        // The pager position is used directly as an index into articleFragments, so the bounds
        // check covers lists of different lengths.
        if (index >= 0 && index < articleFragments.size() && articleFragments.get(index) != null) {
            articleFragments.get(index).checkAutoRefresh();
        }
    }

    public void refreshArticleLists() {
        if (articleFragments != null && articleFragments.size() > 0) {
            int n = articleFragments.size();
            for (int i = 0; i < n; i++) {
                FgmRecommendArticleList f = articleFragments.get(i);
                if (f != null) {
                    f.resetAdapter();
                }
            }
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void showEmpty() {
    }

    public void triggerTopClick() {
        if (topView != null) {
            onClick(topView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Taps are ignored from a channel's tap until its flight between grids ends. animating is
        // reset in MoveEndRunnable.
        if (animating) {
            return;
        }

        switch (parent.getId()) {
            case R.id.above_dragview:
                // In edit mode only items whose editable flag is "1" can leave the upper grid;
                // outside edit mode a tap opens that channel's page.
                if (editingChannels) {
                    if ("1".equals(myChannels.get(position).getEditable())) {
                        isChanged = true;
                        final ImageView moveImageView = createDragBitmapView(view);
                        if (null == moveImageView) {
                            return;
                        }
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        ChannelItem channel = ((ChannelDragAdapter) parent.getAdapter()).getItem(position);
                        // The channel is added to the lower grid with its newly added item hidden,
                        // and MoveEndRunnable shows it again after the flight.
                        belowAdapter.setShowAddItem(false);
                        belowAdapter.addItem(channel);
                        animating = true;
                        // The 50 ms delay lets the lower grid lay out the new child, whose window
                        // position, taken from the last visible child, becomes the flight target.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    View targetView = belowGrid.getChildAt(belowGrid.getLastVisiblePosition());
                                    int[] endLocation = new int[2];
                                    targetView.getLocationInWindow(endLocation);
                                    // Marks the upper item that AboveRefreshRunnable deletes 180
                                    // ms into the flight.
                                    aboveAdapter.setDeletePosition(position);
                                    animateChannelMove(moveImageView, startLocation, endLocation, aboveGrid);
                                } catch (Exception e) {
                                    // Any failure, such as no child being laid out yet, clears
                                    // animating so later taps are not blocked for good.
                                    animating = false;
                                }
                            }
                        }, 50L);
                    }
                } else {
                    TankeApplication.instance().setChannelOpen(false);
                    // Closing through a page tap saves, reloads and uploads the order only when a
                    // drag or a tap move changed it, then hides the panel and shows the tapped
                    // page.
                    if (aboveGrid.getIsDragmove() || isChanged) {
                        isChanged = false;
                        aboveGrid.setIsDragmove(false);
                        saveChannels("channel");
                        reloadChannelsFromAdapter();
                        uploadChannels(aboveAdapter.getChannelList());
                    }
                    channelLayout.setVisibility(View.GONE);
                    tagScroll.setVisibility(View.GONE);
                    viewPager.setCurrentItem(position);
                }
                break;
            // Lower-grid taps move the channel up whether or not edit mode is on.
            case R.id.below_dragview:
                isChanged = true;
                final ImageView moveImageView = createDragBitmapView(view);
                if (null == moveImageView) {
                    return;
                }
                TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);
                final ChannelItem channel = ((ChannelAddAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
                aboveAdapter.setShowAddItem(false);
                aboveAdapter.addItem(channel);
                animating = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View targetView = aboveGrid.getChildAt(aboveGrid.getLastVisiblePosition());
                            int[] endLocation = new int[2];
                            targetView.getLocationInWindow(endLocation);
                            // Records the tapped position on the lower adapter before
                            // BelowRefreshRunnable calls its deleteItem.
                            belowAdapter.setSelectedPosition(position);

                            animateChannelMove(moveImageView, startLocation, endLocation, belowGrid);
                        } catch (Exception e) {
                            animating = false;
                        }
                    }
                }, 50L);
                break;
            default:
                break;
        }
    }

    /**
     * The snapshot is placed on a full-screen overlay and translated for 300 ms from the tapped
     * item's text position to the last visible child of the other grid, both in window
     * coordinates.
     */
    private void animateChannelMove(View moveView, int[] startLocation, int[] endLocation, final GridView clickGridView) {
        final int[] moveLocation = new int[2];
        moveView.getLocationInWindow(moveLocation);
        // 创造移动View
        final ViewGroup moveViewGroup = createOverlayLayout();
        final View mMoveView = addViewAtPosition(moveViewGroup, moveView, moveLocation);
        // 计算位移
        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation[0], endLocation[0],
                startLocation[1], endLocation[1]);

        translateAnimation.setDuration(300L);
        AnimationSet animationSet = new AnimationSet(true);
        // With fillAfter false the view does not stay at the end point; MoveEndRunnable removes it
        // from the overlay anyway.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);
        mMoveView.startAnimation(animationSet);

        // Attaching the listener after startAnimation still works because the animation only
        // begins on the next draw pass.
        animationSet.setAnimationListener(
                new ChannelMoveAnimationListener(this, clickGridView, moveViewGroup, mMoveView));
    }

    private ImageView createDragBitmapView(View view) {
        // Destroying and then re-enabling the drawing cache rebuilds it, so the snapshot reflects
        // the item's current appearance.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageBitmap(bitmap);

        return imageView;
    }

    //创建移动的ITEM对应的ViewGroup容器
    private ViewGroup createOverlayLayout() {
        // Full-screen (MATCH_PARENT) layer on the decor view. MoveEndRunnable removes the
        // moving view from it.
        Activity hostActivity = getActivity();
        ViewGroup decorView = (ViewGroup) hostActivity.getWindow().getDecorView();
        LinearLayout overlayLayout = new LinearLayout(hostActivity);
        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        decorView.addView(overlayLayout);
        return overlayLayout;
    }

    /**
     * The view is WRAP_CONTENT. The margins place the view at its window position inside the full-screen
     * layer.
     */
    private View addViewAtPosition(ViewGroup parent, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        parent.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Set by the edit button and onDragStart and cleared when editing ends; it decides whether an
     * upper-grid tap moves the channel or opens its page.
     */
    public boolean editingChannels = false;
    /**
     * Set by onItemClick and by ChannelMoveAnimationListener, and cleared by MoveEndRunnable or by
     * a failed flight setup.
     */
    public boolean animating = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fgmrec_bgrelayoutr:
                EventTracker.logEvent(activity, "event_1024");
                TankeApplication.instance().setChannelOpen(true);
                // Opening the panel refreshes both grids before it is shown with the in-animation;
                // open favourite tips are hidden.
                if (channelLayout.getVisibility() != View.VISIBLE) {
                    aboveAdapter.notifyDataSetChanged();
                    belowAdapter.notifyDataSetChanged();
                    channelLayout.setVisibility(View.VISIBLE);
                    tagScroll.setVisibility(View.VISIBLE);
                    channelLayout.startAnimation(channelInAnim);
                    topLine.setVisibility(View.VISIBLE);
                }

                if (favorTipsLayout != null && favorTipsLayout.getVisibility() == View.VISIBLE) {
                    favorTipsLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.reciv_topview:
                EventTracker.logEvent(activity, "event_1044");
                TankeApplication.instance().setChannelOpen(false);
                int isHasChannVisible = channelLayout.getVisibility();
                aboveTips.setText(R.string.category_choose_tips);
                if (isHasChannVisible == View.VISIBLE) {
                    // Closing the panel persists, reloads and uploads the order only when a drag
                    // or a tap move changed it.
                    if ((aboveGrid.getIsDragmove()) || (isChanged)) {
                        aboveGrid.setIsDragmove(false);
                        isChanged = false;
                        saveChannels("channel");
                        reloadChannelsFromAdapter();
                        updateChannelsDisplay(0, false);
                        uploadChannels(aboveAdapter.getChannelList());
                    }
                    channelLayout.setVisibility(View.GONE);
                    tagScroll.setVisibility(View.GONE);
                    topLine.setVisibility(View.GONE);

                    // The out-animation is attached after the panel is already GONE, and its
                    // listener does nothing.
                    channelLayout.setAnimation(channelOutAnim);
                    channelOutAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }
                    });
                }
                // The edit button's text is the edit-mode state: "完成" means editing, so closing
                // the panel also leaves edit mode.
                if ("完成".equals(editText.getText())) {
                    aboveAdapter.setShowNewIcon(false);
                    editText.setText("编辑");
                    editingChannels = false; // 编辑状态标记
                }
                break;
            case R.id.recom_edittv_fgm: // 编辑按钮
                // Toggles edit mode on the button text: "完成" switches back to "编辑" and hides the
                // new icons, otherwise it enters edit mode with the drag hint.
                if ("完成".equals(editText.getText())) {
                    EventTracker.logEvent(activity, "event_1043");
                    aboveAdapter.setShowNewIcon(false);
                    editText.setText("编辑");
                    aboveTips.setText(R.string.category_choose_tips);
                    editingChannels = false; // 编辑状态标记
                } else { // " 编辑按钮"
                    EventTracker.logEvent(activity, "event_1042");

                    aboveAdapter.setShowNewIcon(true);
                    editText.setText("完成");
                    aboveTips.setText(R.string.pull_to_change_position);
                    editingChannels = true; // 编辑状态标记
                }
                break;
        }
    }

    public boolean theme_flag = true;// 样式 是否包含
    /**
     * True while initChannels waits for the remote lists and for one second after they are
     * applied.
     */
    public boolean loading;
    public boolean onMainTab = false; // 判断是否再MainActivity

    @Override
    public void onResume() {
        super.onResume();
        // applyTheme does nothing unless a theme broadcast or createView set theme_flag.
        applyTheme();
        if (!loading) {
            updateVipChannel();
        }
        // The inherited visible flag is consumed on one resume; on other resumes the current page
        // is reselected through the adapter.
        if (visible) {
            visible = false;
        } else {
            if (pagerAdapter != null && viewPager != null) {
                pagerAdapter.selectFragment(viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Registers redPointReceiver for the new-message action; it is called from onCreate, so it is
     * in place before createView runs.
     */
    public final void registerThemeReceiver() {
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(redPointReceiver,
                    new IntentFilter(PushActions.imNewMessageAction));
        }
    }

    public final void registerFavorReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(FAVOR_ADD_ACTION);
        filter.addAction(FAVOR_TIPS_ACTION);
        filter.addAction("show_recommend_position_guide");
        filter.addAction("goto_recommend_tab");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favorReceiver, filter);
    }

    private void registerFlashReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10009 for request 10008 is forwarded, and only to the first article
        // fragment.
        if (resultCode == 10009) {
            if (requestCode == 10008
                    && articleFragments != null
                    && articleFragments.size() > 0) {
                FgmBaseArticleList firstFgm = articleFragments.get(0);
                if (firstFgm != null) {
                    firstFgm.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        registerThemeReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregisters all three receivers while the activity is still reachable, before the
        // superclass teardown.
        if (themeReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        }
        if (redPointReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(redPointReceiver);
        }

        if (favorReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favorReceiver);
        }
        super.onDestroy();
    }

    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((themeReceiver == null) || (context == null)) {
                return;
            }
            // Only marks the theme as stale; the new colours are applied on the next applyTheme
            // call, normally from onResume.
            theme_flag = true;
        }
    };

    public BroadcastReceiver redPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A clear request or dirty tabs pass -1 to setSelection and reset tabsDirty; otherwise
            // the follow-tab dot is recomputed.
            if (intent.getBooleanExtra("isClearRedPoint", false) || CategoryTabStrip.tabsDirty) {
                if (tabStrip != null) {
                    tabStrip.setSelection(-1, R.drawable.img_dian);
                    CategoryTabStrip.tabsDirty = false;
                }
            } else {
                message_redpoint_flag = true;
                updateRedDots();
            }
        }
    };

    public BroadcastReceiver favorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((favorReceiver == null) || (context == null) || intent == null) {
                return;
            }
            String action = intent.getAction();
            // A favourite-add broadcast shows the tips 2 seconds later and adds the serialized
            // channels through addChannelItems.
            if (TextUtils.equals(FAVOR_ADD_ACTION, action)) {
                if (intent.hasExtra("selected_favor")) {
                    AppLog.error("devtag", "频道选择广播接受。。。。");
                    if (favorTipsLayout != null) {
                        showFavorTips(true);
                    }

                    ArrayList<ChannelItem> iDMap =
                            (ArrayList<ChannelItem>) intent.getSerializableExtra("selected_favor");
                    addChannelItems(iDMap);
                }
            } else {
                if (TextUtils.equals(FAVOR_TIPS_ACTION, action)) {
                    if (!AppPrefs.isFavorEditTipsShown()) {
                        showFavorTips(false);
                        AppPrefs.setFavorEditTipsShown(true);
                    }
                } else if (TextUtils.equals("show_recommend_position_guide", action)) {
                    // The recommend-position guide is shown only until it has been dismissed once.
                    if (!AppPrefs.isRecommendPositionTipsShown()) {
                        showPositionGuide();
                    }
                } else if (TextUtils.equals("goto_recommend_tab", action)) {
                    // 跳转到推荐tab栏目
                    for (int i = 0; i < myChannels.size(); i++) {
                        ChannelItem item = myChannels.get(i);
                        if (item != null && RECOMMEND_CHANNEL_ID.equals(item.getCategoryId()) && viewPager != null) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Shows the tips after 2000 ms when anotherTips is true and immediately otherwise, then hides
     * them 4000 ms after they appear.
     */
    public final void showFavorTips(boolean anotherTips) {
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                favorTipsLayout.setVisibility(View.VISIBLE);
                favorTipsLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        favorTipsLayout.setVisibility(View.GONE);
                    }
                }, 4000L);
            }
        }, anotherTips ? 2000L : 0L);
    }

    public final void showPositionGuide() {
        // Posted to the tab strip so the recommend tab view exists and is laid out before the
        // guide targets it.
        tabStrip.post(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(
                        tabStrip.getRecommendTabView())
                        .setAlpha(150)
                        .setHighTargetGraphStyle(1)
                        .setHighTargetPadding(0);
                builder.setOnVisibilityChangedListener(
                        new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissal records the guide as shown, so the broadcast handler
                                // will not show it again.
                                AppPrefs.setRecommendPositionTipsShown(true);
                            }

                            @Override
                            public void onShown() {

                            }
                        });
                builder.addComponent(
                        new RecommendTipsProvider());
                builder.createGuide().show((Activity) context);
            }
        });
    }

    /**
     * A long drag on the upper grid enters edit mode exactly as the edit button does.
     */
    @Override
    public void onDragStart() {
        EventTracker.logEvent(activity, "event_1042");
        if (aboveAdapter != null) {
            aboveAdapter.setShowNewIcon(true);
        }
        if (editText != null) {
            editText.setText("完成");
        }
        aboveTips.setText(R.string.pull_to_change_position);
        editingChannels = true;
    }

    @Override
    public void onPageSelected(int position) {
        CommonUtils.resetPositions();
        // The page index is used as a myChannels index, since the pager adapter is built from
        // myChannels; the id is parsed to an int for the application-wide current category.
        TankeApplication.lastYouMengRecomCatagoryId = TankeApplication.currentRecomCatagoryId =
                StringUtils.parseInt(myChannels.get(position).categoryId);
        EventTracker.logEvent(activity, "event_ChannelShow_" + TankeApplication.currentRecomCatagoryId);
        FgmFather articleList = pagerAdapter.getFragments().get(position);
        if (articleList != null) {
            articleList.onPageHidden();
        }

        String channelName = myChannels.get(position).getCategoryName();
        if (!TextUtils.isEmpty(channelName)) {
            EventTracker.logEventWithParams("ChannelShow", new HashMap<String, String>() {{
                put("ChannelName", channelName);
            }});
        }

        if (aboveAdapter != null) {
            aboveAdapter.setSelectedPosition(position);
        }
        String categoryId = myChannels.get(position).getCategoryId();
        // Saving the id lets selectDefaultCategory and initChannels reopen this channel later.
        AppPrefs.setLastHomeChannelId(categoryId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tabStrip != null) {
            tabStrip.onPageScrolled(position, positionOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown and not loading, defaults are rearranged (a no-op once the flag is 1), the
        // grids are reloaded if the user changed, and the pager and VIP placement are refreshed.
        if (!hidden && !loading) {
            arrangeDefaultChannels();
            if (lastUserId != UserInfo.getInstance().userId) {
                reloadChannelAdapters();
            }
            refreshPagerAdapter();
            updateVipChannel();
        }
        super.onHiddenChanged(hidden);
    }

    public void refreshOnShow() {
        if (!onMainTab) {
            updateChannelsDisplay(0, false);
        }
    }

    public void refreshFirstList() {
        if (articleFragments != null && articleFragments.size() > 0) {
            FgmRecommendArticleList firstFgm = articleFragments.get(0);
            if (firstFgm != null) {
                firstFgm.insertLikeDataFathers();
            }
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();

        // Reselects the current page through the adapter.
        if (pagerAdapter != null && viewPager != null) {
            pagerAdapter.selectFragment(viewPager.getCurrentItem());
        }
    }
}
