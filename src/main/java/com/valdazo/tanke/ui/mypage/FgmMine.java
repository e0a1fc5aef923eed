/*
 * Drives the "mine" tab: it builds a themed list screen whose rows come from FgmMineAdapter, and
 * keeps that list current through three local broadcast receivers (theme and notification dialog,
 * login state, new push messages) that refresh registers and onDestroy removes. createView must
 * run before refresh, because refresh hands the adapter to the RecyclerView and applyTheme touches
 * the views that initViews looks up. Theme state flows through needsRefresh and hasBackgroundImage
 * into applyTheme. pendingPushRequest links the notification dialog to the later onActivityResult,
 * which may then ask the server for the coin reward.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.ui.mypage.mine.FgmMineAdapter;
import com.valdazo.tanke.ui.test.TestActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.customdialog.SystemNotificationDialog;

import app.config4.UserSession;

import api.ResponseCallback;
import api.Result;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import listener.MineSwitchListener;

import app.model2.EventTracker;
import app.model2.NotifyBean;

import app.api.SubscriptionApi3;

import org.apache.http.HttpException;

import app.push2.PushActions;

import toast.ToastUtils;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.StatsReporter;
import app.util.ThemeManager;

public class FgmMine extends FgmFather {
    /**
     * Set as soon as the day/night switch in the list fires; applyTheme then passes it to the
     * adapter and fades the background instead of setting a flat color.
     */
    public boolean hasBackgroundImage = false;
    /**
     * Gate for applyTheme: true makes the next call redraw the theme, and applyTheme clears it, so
     * repeated calls do nothing until the theme broadcast sets it again.
     */
    public boolean needsRefresh = true;
    /**
     * Set by requestUnreadCheck and consumed once by onPageHidden, which then may open the help
     * page.
     */
    public boolean needsUnreadCheck = false;

    public UINavigationView navigationView;
    public RecyclerView recyclerView;
    public FgmMineAdapter adapter;
    public ImageView navShadowView;

    /**
     * Holds the choice made in the notification dialog until request 30000 returns to
     * onActivityResult; true there means the reward request is sent instead of the plain success
     * toast.
     */
    public boolean pendingPushRequest = false;

    @Override
    public void clearState() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onPageHidden() {
        AppLog.info("MainPage", "我的页面onFragmentVisible");
        if (adapter != null){
            adapter.refreshUserInfo();
            adapter.refreshMessageBadges();
        }
        if (needsUnreadCheck) {
            needsUnreadCheck = false;
            checkUnreadMessages();
        }
    }

    @Override
    public void refresh() {
        adapter = new FgmMineAdapter(getContext(), switchListener);
        recyclerView.setAdapter(adapter);
        registerReceivers();
        applyTheme();
    }

    /**
     * Redraws the message badges of the list; the main page calls it each time this tab opens.
     */
    public void refreshMessageRedPoint() {
        if (adapter != null) {
            adapter.refreshMessageBadges();
        }
    }

    /**
     * Only marks the check as pending; it runs the next time onPageHidden is called.
     */
    public void requestUnreadCheck() {
        needsUnreadCheck = true;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), ThemeManager.getThemeResource());
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.fragment_mine, container, false);
        initViews(view);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        return view;
    }

    private void initViews(View view) {
        navigationView = (UINavigationView) view.findViewById(R.id.mine_navigation);
        recyclerView = view.findViewById(R.id.myRecyclerView);
        navShadowView = (ImageView) findView(view, R.id.iv_home_mine_nav_shadow);

        navigationView.setTitle(R.string.navigation_mine);
        CommonUtils.resetElevation(navigationView);
        // The gear action added to the navigation bar opens MySettingsActivity through
        // openSettings.
        UINavigationView.IconItem actionIcon = new UINavigationView.IconItem(ContextCompat.getDrawable(getContext(), R.drawable.icon_shezhi)) {
            @Override
            public void onItemClick(View view) {
                openSettings();
            }
        };
        navigationView.addAction(actionIcon);

        // the test entry is only shown on test servers
        if ("P05".equals(CommonUtils.getServerName()) || "测试服".equals(CommonUtils.getServerName())) {
            navigationView.setLeftVisible(true);
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TestActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            navigationView.setLeftVisible(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The inherited visible flag suppresses exactly one resume: it is cleared and this pass
        // skips the toast and the badge refresh.
        if (visible) {
            visible = false;
            return;
        }

        if (getActivity() != null && ToastUtils.shouldShow(getActivity())) {
            ToastUtils.show(getActivity());
        }
        if (adapter != null) adapter.refreshMessageBadges();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30000 is handled; the notification setting is read from the system
        // again because the user may have changed it while away, and nothing happens if
        // notifications are still off.
        if (requestCode == 30000) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(TankeApplication.getInstance());
            boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
            if (isEnabled) {
                // When the dialog had been agreed to, the reward request takes over the success
                // toast and tracking; otherwise success is reported here directly.
                if (pendingPushRequest) {
                    pendingPushRequest = false;
                    requestPushEnable();
                } else {
                    EventTracker.logEventWithParams("push_open", null);
                    CommonUtils.showShortToast("通知打开成功");
                    EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {{
                        put("Source", "消息页返回");
                    }});
                }
            }
        }
    }

    /**
     * Opens the help and suggestion page only when the session's message counts report feedback
     * above zero; with no counts loaded it does nothing.
     */
    public final void checkUnreadMessages() {
        NotifyBean messageCount = UserSession.getInstance().getMessageCount();
        if (messageCount == null) return;
        if (messageCount.getIsHaveFeedBack() > 0) {
            openHelpAndSuggest();
        }
    }

    /**
     * Called by the adapter's day/night switch; night maps to themeNumber 1 and day to 0, and the
     * theme is only changed when the current number is the opposite one, so repeating the same
     * choice makes no call.
     */
    public MineSwitchListener switchListener = new MineSwitchListener() {
        @Override
        public void onResult(boolean isNight) {
            hasBackgroundImage = true;
            if (isNight) {
                if (ThemeManager.themeNumber == 0) {
                    ThemeManager.setThemeAndBroadcast(getActivity(), 1);
                }
            } else {
                if (ThemeManager.themeNumber == 1) {
                    ThemeManager.setThemeAndBroadcast(getActivity(), 0);
                }
            }
        }
    };

    /**
     * Runs only while needsRefresh is true and clears it first. Example: refresh calls it with the
     * initial true and redraws; a second refresh skips it until the theme broadcast sets the flag
     * again. The shadow under the navigation bar is hidden on the night theme.
     */
    private void applyTheme() {
        if (!needsRefresh) {
            return;
        }
        needsRefresh = false;
        navigationView.refreshTheme();
        navShadowView.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
        adapter.setNightMode(hasBackgroundImage);
        if (hasBackgroundImage) {
            ColorTransitions.fadeBackground(recyclerView, ThemeManager.iconLoginAttentionId, ThemeManager.bgWhite);
        } else {
            recyclerView.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (navShadowView == null) return;
        navShadowView.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            if (themeReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
            }

            if (loginReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
            }
            if (pushReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
            }
        }
        super.onDestroy();
    }

    /**
     * Reads whether feedback replies are unread, resets that count to 0 in the shared session
     * object, and passes the old state as needFirstShowSuggest. Example: a count of 2 sends true
     * and leaves 0 behind, so a second call sends false.
     */
    public final void openHelpAndSuggest() {
        NotifyBean messageCount = UserSession.getInstance().getMessageCount();
        boolean helpSuggestUnread = false;
        if (messageCount != null) {
            if (messageCount.getIsHaveFeedBack() > 0) {
                helpSuggestUnread = true;
            }
            messageCount.setIsHaveFeedBack(0);
        }

        Intent intent = new Intent(getActivity(), HelpAndSuggestActivity.class);
        intent.putExtra("needFirstShowSuggest", helpSuggestUnread);
        startActivity(intent);
    }

    public final void openSettings() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MySettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Any new-message broadcast only redraws the badges; the intent content is not read.
     */
    public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                adapter.refreshMessageBadges();
            }
        }
    };

    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts with no action, so the switch below never sees null.
            if (themeReceiver == null || context == null || intent == null || TextUtils.isEmpty(intent.getAction()))
                return;
            String action = intent.getAction();
            switch (action) {
                // Theme change: forces applyTheme past its needsRefresh gate.
                case "com.ixberel.flashTheme.BORDCASTRESIVER":
                    needsRefresh = true;
                    applyTheme();
                    break;
                // Shows the notification prompt with the reward amount stored in AppPrefs; the
                // user's choice is stored in pendingPushRequest before
                // StatsReporter.openNotificationSettings is called and the dialog closes.
                case "show_system_notification_dialog":
                    new SystemNotificationDialog.Builder(getContext(), new SystemNotificationDialog.ChoiceListener() {
                        @Override
                        public void onChoice(SystemNotificationDialog dialog, boolean isAgreed) {
                            pendingPushRequest = isAgreed;
                            StatsReporter.openNotificationSettings();
                            dialog.dismiss();
                        }
                    })
                            .setSource("消息页返回")
                            .setCoinCount(AppPrefs.getNoticeOpenDonation())
                            .build()
                            .show();
                    break;
            }
        }
    };

    /**
     * Asks the server for the notification reward. Only a response whose JSON body has success set
     * to true shows the toast with the amount; it then zeroes the stored amount, so later dialogs
     * show 0, and logs the same two events as the direct path in onActivityResult.
     */
    private void requestPushEnable() {
        pendingPushRequest = false;
        SubscriptionApi3.donateCoins(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                if (null == result || null == result.data)
                    return;
                JSONObject object = JSON.parseObject(result.data);
                if (!object.containsKey("success") || !object.getBoolean("success"))
                    return;
                CommonUtils.showShortToast("通知打开成功～\n读点币+" + AppPrefs.getNoticeOpenDonation());
                AppPrefs.setNoticeOpenDonation(0);
                EventTracker.logEventWithParams("push_open", null);
                EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {{
                    put("Source", "消息页返回");
                }});
            }

            @Override
            public void onError(HttpException error, String msg) {
            }
        });
    }

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginReceiver == null) return;
            // Only broadcasts carrying isLoginOut are handled, and the UI work is posted to the
            // main thread. On logout the list scrolls back to the top and badges are redrawn; user
            // info is redrawn in both cases.
            if (intent.hasExtra("isLoginOut")) {
                final boolean isLoginOut = intent.getBooleanExtra("isLoginOut", false);
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoginOut) {
                            recyclerView.scrollToPosition(0);

                            if (adapter != null) adapter.refreshMessageBadges();
                        }
                        if (adapter != null) adapter.refreshUserInfo();
                    }
                });
            }
        }
    };

    public BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) adapter.refreshUserInfo();

            // unregisters itself after the first broadcast
            if (dataReceiver != null) {
                // Unregistering needs an attached activity; while detached, the receiver stays
                // registered.
                if (getActivity() != null) {
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataReceiver);
                }
            }
        }
    };

    /**
     * Registers themeReceiver for the theme and notification-dialog actions, loginReceiver for the
     * login action and pushReceiver for new push messages; it needs an attached activity, and
     * onDestroy undoes all three.
     */
    public final void registerReceivers() {
        IntentFilter themeFilter = new IntentFilter();
        themeFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        themeFilter.addAction("show_system_notification_dialog");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, themeFilter);
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, loginFilter);
        IntentFilter pushFilter = new IntentFilter(PushActions.imNewMessageAction);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver, pushFilter);
    }
}
