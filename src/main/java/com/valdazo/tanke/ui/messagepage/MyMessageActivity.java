/*
 * Hosts the message page fragment, FgmMessageContain, inside ll_myMessage_layout and keeps its
 * colours in step with the app theme. onCreate runs initView, initListener, initData and then
 * refreshTheme. initData attaches or reuses the fragment and registers two local-broadcast
 * receivers, which onDestroy unregisters. The theme receiver sets isShowTheme and reapplies
 * colours on the UI thread after a short delay. The login receiver asks the fragment to reload its
 * messages when a logout broadcast arrives.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.config4.UserSession;
import app.util.ThemeManager;

public class MyMessageActivity extends SwipeBackActivity {
    public LinearLayout ll_myMessge_rootView;
    public LinearLayout ll_myMessage_layout;

    /**
     * 消息页面的fragment管理类
     **/
    public FragmentManager fragmentManager;
    /**
     * 消息页面的fragment事务
     **/
    public FragmentTransaction fragmentTransaction;
    /**
     * 消息页面
     **/
    public FgmMessageContain fgm_message;

    public boolean isForground = false;
    /**
     * A one-shot gate for refreshTheme. It starts true so the call at the end of onCreate applies
     * colours; refreshTheme clears it, and the theme receiver sets it again before each delayed
     * refresh.
     */
    public boolean isShowTheme = true;

    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver != null && context != null) {
                isShowTheme = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 310 ms off the UI thread, then posts refreshTheme to the UI
                            // thread, where views must be touched. If the sleep is interrupted,
                            // the catch swallows it and no refresh runs.
                            Thread.sleep(310);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshTheme();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        }
    };

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose isLoginOut extra is true reloads the fragment. One without
            // the extra, or with false, is ignored.
            if (loginReceiver != null && intent.hasExtra("isLoginOut") && intent.getBooleanExtra("isLoginOut", false)) {
                if (fgm_message != null) {
                    fgm_message.refreshMyMessage();
                }
            }
        }
    };

    private void initView() {
        // Runs before setContentView, so whatever it sets is in place when the layout inflates.
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_my_message);
        ll_myMessge_rootView = (LinearLayout) findViewById(R.id.ll_myMessge_rootView);
        ll_myMessage_layout = (LinearLayout) findViewById(R.id.ll_myMessage_layout);
    }

    private void refreshTheme() {
        if (isShowTheme) {
            isShowTheme = false;
            if (ll_myMessge_rootView != null) {
                ll_myMessge_rootView.setBackgroundColor(ThemeManager.bgWhite);
            }
            if (ll_myMessage_layout != null) {
                ll_myMessage_layout.setBackgroundColor(0xff000000);
            }
            // Gives dark status bar and navigation icons in the day theme and light ones at night.
            // The navigation bar colour follows the same flag.
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(!ThemeManager.isNightTheme, 0.20f).navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
            if (fgm_message != null) {
                fgm_message.applyTheme();
            }
        }
    }

    public boolean isForground() {
        return isForground;
    }

    private void initListener() {

    }

    public int fisrtShowTip = 0;

    private void initData() {
        Intent intent = getIntent();
        // Passed to a newly created fragment's setInitialPage. It is 0 when the starting intent
        // has no such extra.
        fisrtShowTip = intent.getIntExtra("fisrtShowTip", 0);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        if (fragmentTransaction != null) {
            // After the activity is recreated, the fragment manager restores the fragment in this
            // container, so it is reused rather than a second one being added on top.
            if (fragmentManager.findFragmentById(R.id.ll_myMessage_layout) instanceof FgmMessageContain) {
                fgm_message = (FgmMessageContain) fragmentManager.findFragmentById(R.id.ll_myMessage_layout);
            } else {
                fgm_message = new FgmMessageContain();
                fgm_message.setInitialPage(fisrtShowTip);
                fragmentTransaction.add(R.id.ll_myMessage_layout, fgm_message);
                fragmentTransaction.commitAllowingStateLoss();
                fgm_message.onPageHidden();
            }
        }
        // Registered here in both branches and unregistered in onDestroy.
        registerThemeReceiver();
        registerLoginReceiver();

        UserSession.getInstance().recordVoteTime();
        UserSession.getInstance().resetFavoriteCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        // Runs last so that fgm_message is already set and receives applyTheme along with the
        // activity's own views.
        refreshTheme();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both receivers were registered in initData. Unregistering them here stops broadcasts
        // from reaching a destroyed activity.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setForground(boolean isForGround) {
        this.isForground = isForGround;
    }

    private void registerThemeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, filter);
    }

    public final void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
    }

}
