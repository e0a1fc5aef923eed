/*
 * Runs the article home page's channel panel. The panel has a draggable grid of the user's
 * channels and a grid of the other channels, and both are loaded from ChannelStore under the key
 * "channel". onCreateView finds the views, sets the listeners, builds one list fragment per user
 * channel, loads the animations, registers two local broadcast receivers and then paints the
 * theme. Tapping an item in one grid appends it to the other grid's adapter; 50 ms later it is
 * removed from the source adapter and a pending change is flagged. Closing the panel saves the
 * flagged lists to ChannelStore and uploads them, but only for a logged-in user.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;

import api.ResponseCallback;
import api.Result;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class FgmArticleHome extends FgmFather implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragGrid.LongDragListener {
    /**
     * Type codes compared with ChannelItem.getType() in initChannelsAndAdapters. Only the VIP code
     * selects FgmVipArticleList; "1" and every other type, "4" included, get a
     * FgmRecommendArticleList.
     */
    private static final String CATEGORY_TYPE_RECOMMEND = "1";
    private static final String CATEGORY_TYPE_DEFAULT = "4";
    private static final String CATEGORY_TYPE_VIP = "5";
    /**
     * Heard only through LocalBroadcastManager, so only broadcasts sent in-process through that
     * manager reach themeReceiver.
     */
    private static final String THEME_BROADCAST_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";

    private DragGrid userChannelGrid;
    private OtherGridView otherChannelGrid;
    private OtherChannelAdapter otherChannelAdapter;
    private UserChannelAdapter userChannelAdapter;
    private RelativeLayout selectChannelLayout;
    private TextView completeButton;
    private Animation channelInAnim;
    private Animation channelOutAnim;
    private RotateAnimation rotateAnim;
    private ImageView redPoint;
    private TextView myChannelTab;
    private TextView moreChannelTab;
    private ImageView addLogo2;
    private RelativeLayout searchLogoLayout;
    private ImageView searchLogo;
    private ImageView addLogo;
    private View addLogo3;
    private RelativeLayout outRelativeLayout;
    private View addLogoBgColorView;
    private RelativeLayout greenShapeBgLayout;
    private TextView channelGovernText;

    /**
     * Filled together in initChannelsAndAdapters with one entry per user channel, in userChannels
     * order, so index i in each list belongs to userChannels.get(i).
     */
    private List<FgmFather> fragmentList = new ArrayList<FgmFather>();
    private List<String> titleList = new ArrayList<String>();

    /**
     * Backing lists for the two adapters. loadChannels replaces these references with freshly
     * loaded lists and hands the new lists to the adapters.
     */
    private ArrayList<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
    private ArrayList<ChannelItem> userChannels = new ArrayList<ChannelItem>();
    /**
     * True between a tap that moves a channel and the end of its 50 ms delayed runnable;
     * onItemClick ignores every tap while it is set.
     */
    private boolean isItemClickDisabled = false;
    /**
     * Mirrors the complete button's label. While it is true, tapping a removable user channel
     * moves that channel to the other grid instead of closing the panel.
     */
    private boolean isEditMode = false;

    /**
     * Starts true so the first applyTheme call paints. applyTheme clears it, so later calls do
     * nothing until the theme receiver sets it again.
     */
    private boolean needsThemeRefresh = true;
    private BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                needsThemeRefresh = true;
            }
        }

    };

    /**
     * Set whenever an item moves between grids. On close, this flag or
     * userChannelGrid.getBoolean() decides whether the lists are saved and uploaded, and both are
     * reset at that point.
     */
    private boolean pendingChannelChange = false;

    /**
     * The order matters. Views must be found before listeners and adapters use them, and
     * applyTheme must run after initChannelsAndAdapters because it calls notifyDataSetChanged on
     * both adapters.
     */
    @Override
    public View onCreateView(LayoutInflater immer, ViewGroup group) {
        View root = immer.inflate(R.layout.fragment_article_home, group, false);
        initViews(root);
        setListeners();
        initChannelsAndAdapters();
        initAnimations();
        registerThemeReceiver();
        registerLoginReceiver();
        applyTheme();
        return root;
    }

    /**
     * Reloads both grids from ChannelStore only when the intent carries isLoginOut set to false.
     * An intent without that extra, or with it set to true, is ignored.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("isLoginOut") && !intent.getBooleanExtra("isLoginOut", false)) {
                loadChannels("channel");
            }
        }
    };


    /**
     * Registers loginReceiver locally for the login action. It is unregistered in M() together
     * with themeReceiver.
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, intentFilter);
    }


    /**
     * 注册主题刷新广播
     */
    private void registerThemeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(THEME_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, intentFilter);
    }

    /**
     * Copies colours and icons from ThemeManager's static fields onto the bar, tabs, button and
     * page. It then notifies both adapters so their grid cells are rebound with the new colours.
     */
    private void applyTheme() {
        if (!needsThemeRefresh) {
            return;
        }
        needsThemeRefresh = false;

        outRelativeLayout.setBackgroundColor(ThemeManager.barBackgroundColor);
        addLogoBgColorView.setBackgroundColor(ThemeManager.barBackgroundColor);
        addLogo.setImageResource(ThemeManager.addLogoRes);
        addLogo2.setImageResource(ThemeManager.addLogoRes);
        searchLogo.setImageResource(ThemeManager.searchLogoRes);
        myChannelTab.setTextColor(ThemeManager.labelTextColor);
        moreChannelTab.setTextColor(ThemeManager.labelTextColor);
        channelGovernText.setTextColor(ThemeManager.governTextColor);
        channelGovernText.setBackgroundColor(ThemeManager.barBackgroundColor);
        completeButton.setBackgroundDrawable(ThemeManager.completeButtonBackground());
        completeButton.setTextColor(ThemeManager.highlightTextColor);
        userChannelAdapter.notifyDataSetChanged();
        otherChannelAdapter.notifyDataSetChanged();

        selectChannelLayout.setBackgroundColor(ThemeManager.pageBackgroundColor);
    }

    private void initViews(View viewRoot) {
        addLogo = (ImageView) viewRoot.findViewById(R.id.add_logo);
        searchLogo = (ImageView) viewRoot.findViewById(R.id.search_logo);
        searchLogoLayout = (RelativeLayout) viewRoot.findViewById(R.id.search_logo_layout);
        addLogo2 = (ImageView) viewRoot.findViewById(R.id.add_logo2);
        selectChannelLayout = (RelativeLayout) viewRoot.findViewById(R.id.select_channel_layout);
        userChannelGrid = (DragGrid) viewRoot.findViewById(R.id.userGridView);
        otherChannelGrid = (OtherGridView) viewRoot.findViewById(R.id.otherGridView);
        completeButton = (TextView) viewRoot.findViewById(R.id.complete);
        outRelativeLayout = (RelativeLayout) viewRoot.findViewById(R.id.out_reletivelayout);
        addLogoBgColorView = viewRoot.findViewById(R.id.add_logo_bg_color);
        greenShapeBgLayout = (RelativeLayout) viewRoot.findViewById(R.id.rl_green_hs_shape_bg);
        channelGovernText = (TextView) viewRoot.findViewById(R.id.channel_gover);
        myChannelTab = (TextView) viewRoot.findViewById(R.id.mychannel);
        moreChannelTab = (TextView) viewRoot.findViewById(R.id.morechannel);
        redPoint = (ImageView) viewRoot.findViewById(R.id.red_point);
        addLogo3 = viewRoot.findViewById(R.id.add_logo3);
    }

    private void setListeners() {
        greenShapeBgLayout.setOnClickListener(this);
        userChannelGrid.setOnLongDragGridListener(this);
        addLogo3.setOnClickListener(this);
        searchLogoLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        otherChannelGrid.setOnItemClickListener(this);
        userChannelGrid.setOnItemClickListener(this);
    }

    private void initAnimations() {
        channelInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_in);
        channelOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.channel_out);
        // Turns addLogo2 by -45 degrees about its own centre. A duration of 0 with fillAfter makes
        // this an instant turn that stays until clearAnimation runs in the close paths.
        rotateAnim = new RotateAnimation(0.0f, -45.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(0);
        rotateAnim.setFillAfter(true);
    }

    private void initChannelsAndAdapters() {
        // These casts throw ClassCastException if ChannelStore returns any List that is not an
        // ArrayList.
        userChannels = (ArrayList<ChannelItem>) ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).getUserChannels("channel");
        otherChannels = (ArrayList<ChannelItem>) ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).getOtherChannels("channel");

        // Every branch passes categoryId and categoryName as arguments and also sets channelId
        // directly. For example, types ["1","5","4"] produce Recommend, Vip and Recommend
        // fragments, with titles in the same order.
        for (int i = 0; i < userChannels.size(); i++) {
            titleList.add(userChannels.get(i).getName());
            if (CATEGORY_TYPE_RECOMMEND.equals(userChannels.get(i).getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", userChannels.get(i).getId());
                bundle.putString("categoryName", userChannels.get(i).getName());
                FgmRecommendArticleList fragment = new FgmRecommendArticleList();
                fragment.channelId = userChannels.get(i).getId();
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            } else if (CATEGORY_TYPE_VIP.equals(userChannels.get(i).getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", userChannels.get(i).getId());
                bundle.putString("categoryName", userChannels.get(i).getName());
                FgmVipArticleList fragment = new FgmVipArticleList();
                fragment.channelId = userChannels.get(i).getId();
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", userChannels.get(i).getId());
                bundle.putString("categoryName", userChannels.get(i).getName());
                FgmRecommendArticleList fragment = new FgmRecommendArticleList();
                fragment.channelId = userChannels.get(i).getId();
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }

        // The adapters receive the same list objects held in userChannels and otherChannels.
        userChannelAdapter = new UserChannelAdapter(getActivity(), userChannels);
        userChannelGrid.setAdapter(userChannelAdapter);

        otherChannelAdapter = new OtherChannelAdapter(getActivity(), otherChannels);

        otherChannelGrid.setAdapter(otherChannelAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onFragmentShown() {

    }

    @Override
    public void onFragmentPaused() {

    }

    @Override
    public void onChannelChanged(String strChannelId) {

    }

    @Override
    public void onChannelFailed(String strChannelId) {

    }

    @Override
    public void onFragmentResumed() {

    }

    @Override
    public void onFragmentVisible() {
        AppLog.d("tag5", "  fgm home  onFragmentVisible ");
        TankeApplication.getApp().homeHidden = false;

    }

    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the panel. It marks the panel open on the application and hides the entry
            // button and red point. It slides the panel in only if it is not already visible, then
            // shows the turned logo, the close control and the govern text.
            case R.id.rl_green_hs_shape_bg:
                TankeApplication.getInstance().setChannelPanelOpen(true);
                greenShapeBgLayout.setVisibility(View.GONE);

                redPoint.setVisibility(View.GONE);

                if (selectChannelLayout.getVisibility() != View.VISIBLE) {
                    selectChannelLayout.setVisibility(View.VISIBLE);
                    selectChannelLayout.startAnimation(channelInAnim);
                }
                addLogo2.setVisibility(View.VISIBLE);

                addLogo2.startAnimation(rotateAnim);
                addLogo3.setVisibility(View.VISIBLE);

                channelGovernText.setVisibility(View.VISIBLE);
                break;
            case R.id.search_logo_layout:
                CommonUtils.startActivity(SearchActivity.class);
                getActivity().overridePendingTransition(R.anim.search_alpha_out, 0);
                break;
            // The button's text is the mode flag. If it reads navigation_right (not editing), a
            // tap turns edit mode on and relabels the button "complete"; any other text turns edit
            // mode off and restores navigation_right.
            case R.id.complete:
                if (completeButton.getText().equals(CommonUtils.getString(R.string.navigation_right))) {
                    if (userChannelAdapter != null) {
                        userChannelAdapter.setEditMode(true);
                        completeButton.setText(CommonUtils.getString(R.string.complete));
                        isEditMode = true;
                    }
                } else {
                    if (userChannelAdapter != null) {
                        userChannelAdapter.setEditMode(false);
                        completeButton.setText(CommonUtils.getString(R.string.navigation_right));
                        isEditMode = false;
                    }
                }
                break;

            // Closes the panel. Clears the logo's turn and hides it, then, if the panel is open,
            // saves and uploads any flagged change before sliding the panel out.
            case R.id.add_logo3:
                TankeApplication.getInstance().setChannelPanelOpen(false);
                addLogo2.clearAnimation();
                addLogo2.setVisibility(View.GONE);

                if (selectChannelLayout.getVisibility() == View.VISIBLE) {
                    // Both flags are cleared before saving, so closing again without a new change
                    // does not save or upload a second time.
                    if (pendingChannelChange || userChannelGrid.getBoolean()) {
                        pendingChannelChange = false;
                        userChannelGrid.setBoolean(false);
                        if (UserInfo.getInstance().isLogin()) {
                            saveChannels("channel");
                        }
                        uploadChannels(userChannelAdapter.getChannels());
                    }
                    // The panel is set to GONE first and then animated out. The entry button and
                    // close control are restored only in onAnimationEnd.
                    selectChannelLayout.setVisibility(View.GONE);
                    selectChannelLayout.startAnimation(channelOutAnim);
                    // Sets the listener on the shared channelOutAnim instance, replacing the one
                    // set on an earlier close.
                    channelOutAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            channelGovernText.setVisibility(View.GONE);
                            addLogo3.setVisibility(View.GONE);
                            greenShapeBgLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Closing also leaves edit mode, so the panel reopens in the non-editing state
                // with the navigation_right label.
                if (completeButton.getText().equals(CommonUtils.getString(R.string.complete)) && userChannelAdapter != null) {
                    userChannelAdapter.setEditMode(false);
                    completeButton.setText(CommonUtils.getString(R.string.navigation_right));
                    isEditMode = false;
                }
                break;

            default:
                break;

        }
    }

    /**
     * Lets outside code close the panel by acting as if add_logo3 was tapped. The null check skips
     * this before onCreateView has found the views.
     */
    public void closeChannelPanel() {
        if (selectChannelLayout != null) {
            onClick(addLogo3);
        }
    }

    /**
     * 上传频道
     */
    private void uploadChannels(List<ChannelItem> channelList) {
        // Guests never upload. Both callbacks only log, so a failed upload is not retried here.
        if (UserInfo.getInstance().isLogin()) {
            ChannelUploader.upload(channelList, new ResponseCallback<String>() {

                @Override
                public void onResponse(Result<String> response) {
                    AppLog.d("tag2", "上传频道  onSuccess:" + (String) response.data);
                }

                @Override
                public void onError(HttpException error, String msg) {
                    AppLog.d("tag2", "上传频道  onFailure:" + msg);

                }
            });
        }
    }

    @Override
    public void onLongDrag() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Drops taps while an earlier move's delayed runnable is still pending.
        if (isItemClickDisabled) {
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                // In edit mode, only channels whose getRemovable() is "1" can move out; a tap on
                // any other user channel does nothing.
                if (isEditMode) {
                    if ("1".equals(userChannels.get(position).getRemovable())) {
                        pendingChannelChange = true;
                        final ImageView moveImageView = captureViewBitmap(view);
                        if (moveImageView != null) {
                            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            newTextView.getLocationInWindow(startLocation);
                            // The channel is appended to the other adapter right away. The end
                            // location is read 50 ms later from the last visible child of that
                            // grid, so the grid can lay out the new cell first.
                            final ChannelItem channel = ((UserChannelAdapter) parent.getAdapter()).getChannel(position);
                            otherChannelAdapter.setNewItemVisible(false);
                            otherChannelAdapter.addChannel(channel);
                            isItemClickDisabled = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int[] endLocation = new int[2];
                                        otherChannelGrid.getChildAt(otherChannelGrid.getLastVisiblePosition())
                                                .getLocationInWindow(endLocation);
                                        animateItemToGrid(moveImageView, startLocation, endLocation, channel, userChannelGrid);
                                        // Uses the position captured at tap time and removes only
                                        // after the end location is read. If that step throws,
                                        // nothing is removed, but clicks are still turned back on.
                                        userChannelAdapter.removeChannel(position);
                                    } catch (Exception localException) {
                                    }
                                    isItemClickDisabled = false;
                                }
                            }, 50L);
                        }
                    }
                } else {
                    // A tap outside edit mode closes the panel immediately, with no out animation.
                    // It first runs the same save and upload step as add_logo3.
                    TankeApplication.getInstance().setChannelPanelOpen(false);
                    if (pendingChannelChange || userChannelGrid.getBoolean()) {
                        pendingChannelChange = false;
                        userChannelGrid.setBoolean(false);
                        if (UserInfo.getInstance().isLogin()) {
                            saveChannels("channel");
                        }
                        uploadChannels(userChannelAdapter.getChannels());
                    }
                    greenShapeBgLayout.setVisibility(View.VISIBLE);
                    channelGovernText.setVisibility(View.GONE);
                    addLogo2.clearAnimation();
                    addLogo2.setVisibility(View.GONE);
                    addLogo3.setVisibility(View.GONE);
                    selectChannelLayout.setVisibility(View.GONE);

                }
                break;
            // Tapping another channel always flags a change and moves it into the user grid,
            // whether or not edit mode is on.
            case R.id.otherGridView:
                pendingChannelChange = true;
                final ImageView moveImageView = captureViewBitmap(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final ChannelItem channel = ((OtherChannelAdapter) parent.getAdapter()).getChannel(position);
                    userChannelAdapter.setNewItemVisible(false);
                    userChannelAdapter.addChannel(channel);
                    isItemClickDisabled = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                userChannelGrid.getChildAt(userChannelGrid.getLastVisiblePosition())
                                        .getLocationInWindow(endLocation);
                                animateItemToGrid(moveImageView, startLocation, endLocation, channel, otherChannelGrid);
                                otherChannelAdapter.removeChannel(position);
                            } catch (Exception localException) {
                            }
                            isItemClickDisabled = false;
                        }
                    }, 50L);
                }
                break;
        }
    }

    /**
     * 频道移动动画，当前为空实现
     */
    private void animateItemToGrid(View targetView, int[] startLocation, int[] endLocation,
                                   ChannelItem channel, GridView gridView) {
    }

    /**
     * 用视图截图生成ImageView
     */
    private ImageView captureViewBitmap(View view) {
        // Drops any old cache so the snapshot shows the view as it is now. The cached bitmap is
        // copied before the cache is turned off, so the ImageView keeps its own bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView mImageView = new ImageView(getActivity());
        mImageView.setImageBitmap(bitmap);
        return mImageView;
    }

    /**
     * Clears the stored lists under this name before writing both, so the store ends up holding
     * just the two adapters' current contents.
     */
    private void saveChannels(String name) {
        List<ChannelItem> userChannelList = userChannelAdapter.getChannels();
        List<ChannelItem> otherChannelList = otherChannelAdapter.getChannels();
        ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).clearChannels(name);
        ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).saveUserChannels(userChannelList, name);
        ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).saveOtherChannels(otherChannelList, name);

    }

    /**
     * Clearing empties the lists the adapters held until now. The adapters are then given the
     * newly loaded lists and redrawn.
     */
    private void loadChannels(String name) {
        userChannels.clear();
        otherChannels.clear();
        userChannels = (ArrayList<ChannelItem>) ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).getUserChannels(name);
        otherChannels = (ArrayList<ChannelItem>) ChannelStore.getInstance(TankeApplication.getInstance().getAppContext()).getOtherChannels(name);
        userChannelAdapter.setChannels(userChannels);
        userChannelAdapter.notifyDataSetChanged();
        otherChannelAdapter.setChannels(otherChannels);
        otherChannelAdapter.notifyDataSetChanged();

    }

    /**
     * Both receivers are unregistered before the superclass call. This step is skipped entirely
     * when getActivity() returns null.
     */
    @Override
    public void M() {
        if (getActivity() != null) {
            if (loginReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
            }

            if (themeReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
            }
        }
        super.M();
    }
}
