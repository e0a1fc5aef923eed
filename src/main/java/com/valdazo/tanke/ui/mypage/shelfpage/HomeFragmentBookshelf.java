/*
 * Shows the signed-in user's shelf of followed and subscribed items in a swipe list and lets the
 * user open or remove them. loadShelf fetches the shelf through ShelfApi and saves each item. It
 * falls back to the local ShelfDbHelper copy when offline, on a request error, or on a failed or
 * unreadable reply. Removal goes through FollowController: type 1 items are unfollowed and type 2
 * items are unsubscribed. Its callbacks then drop the item from the database and from shelfModels,
 * which the adapter, the click handlers and the callbacks all share. Login and theme broadcasts
 * and connectivity changes trigger a reload or a recolour, and the edit-mode flags decide whether
 * taps open, check or are ignored.
 */
package com.valdazo.tanke.ui.mypage.shelfpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.ResponseCallback;
import api.Result;

import app.config4.ActivityStack;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.follow.FollowController;
import app.model2.NotifyBean;
import app.model2.EventTracker;
import app.push2.PushActions;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.audio.LazyLoadFragment;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.view.EmptyStateView;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenu;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuCreator;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItem;

import shelf.ShelfAdapter;
import shelf.ShelfApi;

import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

/**
 * 书架页
 */
public class HomeFragmentBookshelf extends LazyLoadFragment implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, SubjectCallback, SubscriptionCallback {

    public RelativeLayout shelfRootView;
    public UINavigationView navigationView;
    public TextView editButton;
    public TextView selectButton;
    public SwipeMenuListView shelfListView;
    public LinearLayout emptyContainer;
    public LinearLayout emptyImageWrapper;
    public ImageView emptyLogo;
    public TextView emptyText;
    public Button emptyButton;
    public TextView deleteButton;
    public LinearLayout loadingLayout;

    /**
     * Header placed at the top of the empty-state container; it is built lazily in showEmptyView
     * with its bottom view hidden.
     */
    public ShelfHeader emptyHeader;
    /**
     * Header added to the list itself in initListView.
     */
    public ShelfHeader shelfHeader;

    public ShelfAdapter shelfAdapter;
    /**
     * Backs shelfAdapter and is ordered by last read time, newest first. Positions from the
     * adapter, the swipe menu and the removal chain all index into this list.
     */
    public List<ShelfModel> shelfModels;
    public Animation showAnimation;
    public Animation hideAnimation;

    public LinearLayout loginContainer;
    public EmptyStateView headerBanner;
    public BroadcastReceiver flashThemeReceiver;
    public BroadcastReceiver networkReceiver;
    public FollowController bookOperator;
    /**
     * The item whose open or removal is in progress. The removal callbacks act on this item, not
     * on an id passed back to them.
     */
    public ShelfModel selectedModel;

    /**
     * True between entering and leaving edit mode. While it is set, row taps toggle checks, swipe
     * removal is refused and refreshShelf skips reloading.
     */
    public boolean editMode = false;
    public boolean allSelected = false;
    /**
     * Set once a non-empty shelf has been shown. Until then, onClick ignores the edit, select and
     * delete buttons.
     */
    public boolean hasShelfData = false;
    /**
     * True while a network fetch is pending, so connectivity broadcasts don't start a second
     * fetch.
     */
    public boolean loadingNetwork = false;
    public boolean needThemeRefresh = true;

    public boolean fromNewUser = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    /**
     * Order matters here. Views are looked up first, then the list headers and theme are set up,
     * and the receivers are registered before the first loadShelf so a login or theme broadcast
     * during loading is not missed.
     */
    @Override
    public void initViews() {
        shelfRootView = (RelativeLayout) rootView.findViewById(R.id.rlShelfRootView);
        navigationView = (UINavigationView) rootView.findViewById(R.id.navShelf);
        editButton = (TextView) rootView.findViewById(R.id.tvShelfNavEdit);
        selectButton = (TextView) rootView.findViewById(R.id.tvShelfNavSelect);
        shelfListView = (SwipeMenuListView) rootView.findViewById(R.id.lvShelfList);
        emptyContainer = (LinearLayout) rootView.findViewById(R.id.llShelfEmptyContainer);
        emptyImageWrapper = (LinearLayout) rootView.findViewById(R.id.llShelfEmptyImgWrapper);
        emptyLogo = (ImageView) rootView.findViewById(R.id.ivShelfEmptyLogo);
        emptyText = (TextView) rootView.findViewById(R.id.tvShelfEmpty);
        emptyButton = (Button) rootView.findViewById(R.id.btnShelfEmpty);
        deleteButton = (TextView) rootView.findViewById(R.id.tvShelfDelete);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        loginContainer = (LinearLayout) rootView.findViewById(R.id.login_container);

        initNavigation();
        initListeners();
        initListView();
        applyTheme();
        registerReceivers();

        loadShelf();

        app.util.EventTracker.trackBookShelfClick(0);
    }

    public void stopLoad() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Nothing to prepare here: initViews loads the shelf, and the main page reloads it through
     * refreshShelf when the tab is shown again.
     */
    @Override
    public void initData() {
    }

    /**
     * Clears the shelf red-dot count held in UserSession and sends a local broadcast flagged
     * isClearShelfRedPoint. This lets other screens drop their badge each time this fragment's
     * activity is created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 消除书架红点
        NotifyBean messageNotifyBean = UserSession.getInstance().getMessageCount();
        if (messageNotifyBean != null) {
            messageNotifyBean.setBookshelfSub(0);
        }
        Intent messageIntent = new Intent(PushActions.imNewMessageAction);
        messageIntent.putExtra("isClearShelfRedPoint", true);
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).sendBroadcast(messageIntent);

        ThemeManager.applyActivityTheme(getActivity());
        ViewUtils.applyStatusBar(getActivity(), ThemeManager.statusBarColor, false, false);

        // This is a static switch, so it affects every SwipeMenuListView. Edit mode turns it off
        // and leaving edit mode turns it back on.
        SwipeMenuListView.setCanScrollHorizontal(true);

        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.readrecord_in);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.readrecord_out);
        Intent intent = getActivity().getIntent();
        // fromNewUser keeps its false default unless the host activity's intent carries the extra.
        if (intent != null && intent.hasExtra("fromNewUser")) {
            fromNewUser = getActivity().getIntent().getBooleanExtra("fromNewUser", false);
        }
    }

    private void initListeners() {
        editButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each receiver is unregistered from the same registrar that registered it: the theme/login
     * receiver from LocalBroadcastManager and the connectivity receiver from the application
     * context.
     */
    @Override
    public void onDestroy() {
        if (flashThemeReceiver != null) {
            LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(flashThemeReceiver);
        }
        if (networkReceiver != null) {
            TankeApplication.getInstance().unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The footer is a blank 44dp view in the list background colour, giving space below the last
     * row.
     */
    private void initListView() {
        // 加头部
        shelfHeader = new ShelfHeader(getActivity());
        shelfListView.addHeaderView(shelfHeader);
        // 加尾部
        View footer = new View(getActivity());
        footer.setBackgroundColor(ThemeManager.listBgColor);
        footer.setMinimumHeight(CommonUtils.dp2px(44));
        shelfListView.addFooterView(footer);
        // 禁用加载刷新
        shelfListView.setPullLoadEnable(false);
        shelfListView.setPullRefreshEnable(false);
        // 禁用垂直滑动
        SwipeMenuListView.setCanScrollVertical(false);
        shelfListView.setOnMenuItemClickListener(this);
        shelfListView.setOnItemClickListener(this);

        headerBanner = new EmptyStateView(getActivity());
        // Index 0 puts the banner above the existing children of the login prompt container.
        loginContainer.addView(headerBanner, 0);
    }

    /**
     * The edit and select buttons are given the navigation bar's 44dp height, with 16dp padding on
     * their outer side. The very high elevation lifts them over siblings in drawing order so they
     * stay tappable above the bar.
     */
    private void initNavigation() {
        navigationView.setLeftVisible(false);
        navigationView.setTitle(R.string.shelf);

        RelativeLayout.LayoutParams layoutParams;
        layoutParams = (RelativeLayout.LayoutParams) editButton.getLayoutParams();
        layoutParams.height = CommonUtils.dp2px(44);
        editButton.setPadding(0, 0, CommonUtils.dp2px(16), 0);
        editButton.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) selectButton.getLayoutParams();
        layoutParams.height = CommonUtils.dp2px(44);
        selectButton.setPadding(CommonUtils.dp2px(16), 0, 0, 0);
        selectButton.setLayoutParams(layoutParams);

        editButton.setElevation(999.0F);
        selectButton.setElevation(999.0F);
    }

    /**
     * Each row gets a single 84dp remove item, so onMenuItemClick can ignore the item index. This
     * is called after every adapter is set, in both load paths.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(ThemeManager.swipeMenuBgColor));
                deleteItem.setWidth(CommonUtils.dp2px(84));
                deleteItem.setTitle(CommonUtils.getString(R.string.remove_from_shelf));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(ThemeManager.swipeMenuTextColor);
                menu.addMenuItem(deleteItem);
            }
        };

        shelfListView.setMenuCreator(creator);
    }

    /**
     * Safe to call before any data has loaded: the headers, adapter and banner are only touched if
     * they already exist. notifyDataSetChanged makes visible rows redraw after a theme change.
     */
    public void applyTheme() {
        shelfRootView.setBackgroundColor(ThemeManager.pageBgColor);

        emptyButton.setTextColor(ThemeManager.buttonTextColor);

        editButton.setTextColor(ThemeManager.navTextColor);
        selectButton.setTextColor(ThemeManager.navTextColor);
        deleteButton.setBackgroundDrawable(ThemeManager.getDeleteButtonBg());

        shelfListView.setBackgroundColor(ThemeManager.listBgColor);
        shelfListView.setDivider(new ColorDrawable(ThemeManager.dividerColor));

        emptyContainer.setBackgroundColor(ThemeManager.listBgColor);
        loadingLayout.setBackgroundColor(ThemeManager.pageBgColor);

        loginContainer.setBackgroundColor(ThemeManager.pageBgColor);
        if (emptyHeader != null) {
            emptyHeader.applyTheme();
        }
        if (shelfHeader != null) {
            shelfHeader.applyTheme();
        }
        if (shelfAdapter != null) {
            shelfAdapter.notifyDataSetChanged();
        }

        navigationView.refreshTheme();
        if (headerBanner != null) {
            headerBanner.applyTheme();
        }
    }

    private void registerReceivers() {
        // Handles two local actions. A login broadcast with isLoginOut true only shows the login
        // prompt and hides edit. Any other login broadcast, with or without that extra, reloads
        // the shelf. A theme broadcast flags needThemeRefresh and recolours the views.
        flashThemeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (flashThemeReceiver == null || context == null || action == null || TextUtils.isEmpty(action)) {
                    return;
                }

                if (action.equals("com.ixberel.login")) {
                    if (intent.hasExtra("isLoginOut")) {
                        if (intent.getBooleanExtra("isLoginOut", false)) {
                            loginContainer.setVisibility(View.VISIBLE);
                            editButton.setVisibility(View.GONE);
                        } else {
                            loadShelf();
                        }
                    } else {
                        loadShelf();
                    }
                } else if (action.equals("com.ixberel.flashTheme.BORDCASTRESIVER")) {
                    needThemeRefresh = true;
                    applyTheme();
                }
            }
        };

        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads only when the host activity reports a network and no network load is
                // flagged. The system sends this action, so it is registered with the application,
                // not through LocalBroadcastManager.
                if (((ActivityBase) getActivity()).enabledNetwork() && !loadingNetwork) {
                    loadShelf();
                }
            }
        };

        final String THEME_REFRESH_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";
        IntentFilter filter = new IntentFilter();
        filter.addAction(THEME_REFRESH_ACTION);
        filter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).registerReceiver(flashThemeReceiver, filter);

        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        TankeApplication.getInstance().registerReceiver(networkReceiver, networkFilter);
    }

    /**
     * Offline and error fallback: reads the subscribed rows stored locally. If there are none it
     * shows the empty state instead of the list.
     */
    private void loadLocalShelf() {
        shelfModels = new ShelfDbHelper().getSubscribed();
        if (!shelfModels.isEmpty()) {
            // Sorts ascending by lastReadTime and then reverses, so the most recently read item
            // comes first. For example, times 5, 9, 7 sort to 5, 7, 9 and reverse to 9, 7, 5.
            // Because the sort is stable, items with equal times end up in reverse of their stored
            // order.
            Collections.sort(shelfModels, new Comparator<ShelfModel>() {
                @Override
                public int compare(ShelfModel lhs, ShelfModel rhs) {
                    if (lhs.getLastReadTime() > rhs.getLastReadTime()) {
                        return 1;
                    } else if (lhs.getLastReadTime() == rhs.getLastReadTime()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            Collections.reverse(shelfModels);

            shelfAdapter = new ShelfAdapter(getActivity(), R.id.lvShelfList, shelfModels);
            hasShelfData = true;

            loadingLayout.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);

            shelfListView.setVisibility(View.VISIBLE);
            shelfListView.setAdapter(shelfAdapter);

            initSwipeMenu();
        } else {
            showEmptyView();
        }
    }

    /**
     * Only clears the checks and stays in edit mode; the select button label is reset by the
     * caller.
     */
    private void cancelSelectAll() {
        shelfAdapter.deselectAll();
        editMode = true;
        allSelected = false;
    }

    /**
     * Starts removing the first checked item only and then stops. removeSelectedFromShelf calls
     * this again after each successful removal, so several checked items are removed one after
     * another through the callbacks, not all at once.
     */
    private void removeCheckedItem() {
        if (shelfModels == null) {
            return;
        }
        if (bookOperator == null) {
            bookOperator = new FollowController(getActivity(), "");
        }

        // size is read once before the loop. This holds because the list is not changed inside the
        // loop; items are removed later in the callback.
        for (int i = 0, size = shelfModels.size(); i < size; i++) {
            ShelfModel model = shelfModels.get(i);
            if (!model.isCheck()) {
                continue;
            }
            selectedModel = model;
            if (model.getType() == 1) {
                bookOperator.removeFollow(model.getId(), true, this);
            } else if (model.getType() == 2) {
                bookOperator.removeSubscription(model.getId(), true, this);
            }
            break;
        }
    }


    /**
     * 加载书架数据
     */
    private void loadShelf() {
        // Signed-out users see only the login prompt; nothing is fetched or read from the
        // database.
        if (UserInfo.getInstance().isLogin()) {
            loginContainer.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        } else {
            loginContainer.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            return;
        }

        if (ActivityStack.getCurrentActivity().enabledNetwork()) {
            // The flag is cleared in both onError and onResponse before any fallback runs.
            loadingNetwork = true;
            final ShelfApi api = new ShelfApi();
            api.fetchShelf(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                    loadingNetwork = false;
                    loadLocalShelf();
                    ToastUtils.dismissLoading(getActivity());
                }

                @Override
                public void onResponse(Result<String> result) {
                    loadingNetwork = false;
                    try {
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        // A reply that isn't marked successful, or whose JSON can't be parsed or
                        // mapped, falls back to the local copy. A successful reply with an empty
                        // or missing bookShelf array shows the empty state instead, without
                        // consulting the local copy.
                        if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                            JSONArray shelfArray = jsonObject.getJSONArray("bookShelf");
                            if (shelfArray != null && shelfArray.size() > 0) {
                                shelfModels = new ArrayList<>();
                                for (int i = 0; i < shelfArray.size(); i++) {
                                    ShelfModel model = JSON.parseObject(shelfArray.get(i).toString(), ShelfModel.class);
                                    // Each item fetched from the server is saved locally, so
                                    // loadLocalShelf can show the latest shelf later when the
                                    // network is unavailable.
                                    model.save();
                                    shelfModels.add(model);
                                }
                                Collections.sort(shelfModels, new Comparator<ShelfModel>() {
                                    @Override
                                    public int compare(ShelfModel lhs, ShelfModel rhs) {
                                        if (lhs.getLastReadTime() > rhs.getLastReadTime()) {
                                            return 1;
                                        } else if (lhs.getLastReadTime() == rhs.getLastReadTime()) {
                                            return 0;
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                                Collections.reverse(shelfModels);
                                shelfAdapter = new ShelfAdapter(getActivity(), R.id.lvShelfList, shelfModels);
                                hasShelfData = true;
                                loadingLayout.setVisibility(View.GONE);
                                emptyContainer.setVisibility(View.GONE);
                                shelfListView.setVisibility(View.VISIBLE);
                                shelfListView.setAdapter(shelfAdapter);

                                initSwipeMenu();
                            } else {
                                showEmptyView();
                            }
                        } else {
                            loadLocalShelf();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadLocalShelf();
                    }
                    // The loading indicator is dismissed on every response path, including the
                    // fallbacks.
                    ToastUtils.dismissLoading(getActivity());
                }
            });
        } else {
            loadLocalShelf();
        }
    }

    /**
     * Public entry for reloading from outside. A null editButton means initViews has not run yet.
     * Skipping during edit mode keeps the user's checks from being wiped by a new adapter.
     */
    public void refreshShelf() {
        if (editButton != null && !editMode) {
            loadShelf();
        }
    }

    /**
     * 书架空态
     */
    public void showEmptyView() {
        loadingLayout.setVisibility(View.GONE);
        shelfListView.setVisibility(View.GONE);

        if (emptyHeader == null) {
            emptyHeader = new ShelfHeader(getActivity());
            emptyHeader.hideBottomView();
        }
        emptyContainer.setVisibility(View.VISIBLE);
        // The container holds three children from the layout until the header is added. Adding it
        // at index 0 raises the count to four, so repeated calls insert the header only once.
        if (emptyContainer.getChildCount() == 3) {
            emptyContainer.addView(emptyHeader, 0);
        }

        // The image wrapper's top margin is 12% of the screen height. For example, a 2000px screen
        // gives 2000 / 100 * 12 = 240px.
        int margin = (int) ((CommonUtils.getScreenHeight(getActivity()) / 100.0f) * 12);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyImageWrapper.getLayoutParams();
        layoutParams.topMargin = margin;
        emptyImageWrapper.setLayoutParams(layoutParams);

        emptyText.setTextColor(ThemeManager.hintTextColor);
        emptyButton.setBackgroundDrawable(ThemeManager.getButtonBg());
    }


    @Override
    public void onClick(View view) {
        if (!hasShelfData) {
            return;
        }
        if (view == editButton) {
            // Entering edit mode shows Select all and the delete bar, turns off swipe menus and
            // clears any existing checks.
            if (!editMode) {
                EventTracker.logEvent(getActivity(), "event_969");
                editButton.setText(R.string.complete);

                selectButton.setVisibility(View.VISIBLE);
                selectButton.setText(R.string.select_all);

                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setAnimation(showAnimation);

                shelfAdapter.setSelectable(true);

                SwipeMenuListView.setCanScrollHorizontal(false);
                enterEditMode();
            } else {
                SwipeMenuListView.setCanScrollHorizontal(true);
                editButton.setText(R.string.navigation_edit);

                selectButton.setVisibility(View.GONE);

                deleteButton.setAnimation(hideAnimation);
                deleteButton.setVisibility(View.GONE);

                shelfAdapter.setSelectable(true);

                exitEditMode();
            }
        } else if (view == selectButton) {
            if (!allSelected) {
                selectButton.setText(R.string.cancel_select_all);
                selectAll();
            } else {
                selectButton.setText(R.string.select_all);
                cancelSelectAll();
            }

        } else if (view == deleteButton) {
            EventTracker.logEvent(getActivity(), "event_970");
            if (!ActivityStack.getCurrentActivity().enabledNetwork()) {
                ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.tip_network_not_connected));
                return;
            }
            removeCheckedItem();
            editButton.setText(R.string.navigation_edit);

            SwipeMenuListView.setCanScrollHorizontal(true);

            selectButton.setVisibility(View.GONE);

            deleteButton.setAnimation(hideAnimation);
            deleteButton.setVisibility(View.GONE);

            exitEditMode();
        }
    }

    private void exitEditMode() {
        shelfAdapter.exitEditMode();
        editMode = false;
        allSelected = false;
    }

    private void selectAll() {
        shelfAdapter.selectAll();
        editMode = true;
        allSelected = true;
    }

    private void enterEditMode() {
        shelfAdapter.enterEditMode();
        shelfAdapter.deselectAll();
        editMode = true;
        allSelected = false;
    }

    /**
     * Swipe removal is refused in edit mode and when offline. It returns true only when a follow
     * or subscription removal was actually started for a type 1 or type 2 item, and false for any
     * other type or an out-of-range position.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (editMode) {
            return false;
        }
        if (!ActivityStack.getCurrentActivity().enabledNetwork()) {
            ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.tip_network_not_connected));
            return false;
        }
        EventTracker.logEvent(getActivity(), "event_971");
        if (bookOperator == null) {
            bookOperator = new FollowController(getActivity(), "");
        }
        if (position >= 0 && shelfModels.size() > position) {
            ShelfModel model = shelfModels.get(position);
            selectedModel = model;
            if (model.getType() == 1) {
                bookOperator.removeFollow(model.getId(), true, this);
                return true;
            } else if (model.getType() == 2) {
                bookOperator.removeSubscription(model.getId(), true, this);
                return true;
            }
        }
        return false;
    }

    /**
     * 去详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The first two list positions are treated as header rows, so list index 2 maps to
        // shelfModels index 0. The same shifted position is used for markRead and toggleCheck.
        int position = index - 2;
        if (position < 0) {
            return;
        }
        if (!editMode) {
            EventTracker.logEvent(getActivity(), "event_967");
            if (shelfModels != null && !shelfModels.isEmpty() && position < shelfModels.size()) {
                selectedModel = shelfModels.get(position);
                // A lastReadId of -1 means nothing has been read yet, so the item's first article
                // is opened instead.
                if (selectedModel.getLastReadId() == -1) {
                    openDetail(selectedModel.getFirstArticleId(), selectedModel.getType());
                } else {
                    openDetail(selectedModel.getLastReadId(), selectedModel.getType());
                }
                // The row is marked read about one second after the detail screen is launched.
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shelfAdapter.markRead(position);
                    }
                }, 1000);
            }

        } else {
            shelfAdapter.toggleCheck(position);
        }
    }

    /**
     * 取消订阅回调
     */
    @Override
    public void onDelSubscriptionsSuccess(int articleId, int resId) {
        // Updates the locally stored series page for the removed item, if one exists. It clears
        // its subscribed flag and stores the resId argument as its subscriber count, then removes
        // the item from the shelf.
        SeriesPageModel seriesPageModel = AccountManager.getInstance().getSeriesPageModel(selectedModel.getId());
        if (seriesPageModel != null) {
            seriesPageModel.setIsSub(0);
            seriesPageModel.setSubNum(resId);
            AccountManager.getInstance().saveSeriesPage(seriesPageModel);
        }
        removeSelectedFromShelf();
    }

    @Override
    public void onDelSubscriptionsError(int resId, int type) {

    }

    @Override
    public void onSubscriptionsSuccess(int articleId, int resId) {

    }

    @Override
    public void onSubscriptionsError(int resId, int type) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * 取消关注回调
     */
    @Override
    public void onSubjectSuccess(boolean isAdd) {
        removeSelectedFromShelf();
    }

    /**
     * Deletes the item from local storage by its name and from shelfModels by identity. It then
     * starts removing the next checked item, if any, and shows the empty state once the list is
     * empty.
     */
    private void removeSelectedFromShelf() {
        if (selectedModel == null || shelfModels == null) {
            return;
        }
        ShelfDbHelper dbHelper = new ShelfDbHelper();
        dbHelper.unsubscribe(selectedModel.getName());
        shelfModels.remove(selectedModel);

        removeCheckedItem();

        shelfAdapter.notifyDataSetChanged();
        if (shelfModels.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onSubjectError(boolean isAdd, int resId, int type) {

    }

    /**
     * 跳到详情
     */
    private void openDetail(int lastId, int type) {
        // Ids of zero or below open nothing. app.util.EventTracker.channelId is still set even when the
        // opening guard below blocks the launch.
        if (lastId <= 0) {
            return;
        }
        app.util.EventTracker.channelId = -3;
        if (TankeApplication.getInstance().isDetailOpening) {
            return;
        }
        TankeApplication.getInstance().isDetailOpening = true;
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailActivity.class);
        // The sId extra is added for every type except 2. The result comes back under request code
        // 10060.
        if (type != 2) {
            intent.putExtra("sId", selectedModel.getId());
        }
        intent.putExtra("fromShelf", true);
        intent.putExtra("articleId", lastId);
        intent.putExtra("articleType", type);
        intent.putExtra("shelfItemName", selectedModel.getName());
        intent.putExtra("appSceneType", 208);
        intent.putExtra("rcmdSource", selectedModel.getRcmdSource());
        startActivityForResult(intent, 10060);
        // Items whose appScene is 234 also log a shelf_book_click event.
        if (selectedModel.getAppScene() == 234) {
            EventTracker.logEventWithParams("shelf_book_click", null);
        }
    }

}
