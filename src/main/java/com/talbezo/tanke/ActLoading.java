/*
 * Runs the launch screen. On first install it shows an agreement dialog and then syncs device,
 * config and channel data. On later launches it picks a splash ad and shows it before moving to
 * the main page or the favorites-selection page. Ads come from a server list that is fetched on
 * the first launch of each day and cached in AccountManager. Depending on the ad's type, an ad is
 * drawn as a Glide image or shown through one of two ad SDKs. Several timers race to end the
 * screen, and every path to MainPageActivity goes through jumpToMain, whose isFinished flag lets
 * only the first caller navigate.
 */
package com.talbezo.tanke;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import agreement.AgreementDialog;

import dialog.DialogUtil;

import app.api.LoginApi;
import app.api.MiscApi;

import app.callback.AdCallback;

import com.bumptech.glide.load.engine.GlideException;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.FavorSelectActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import app.database.migration.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.model2.AdInfo;
import app.model2.EventTracker;
import app.model2.UrlRoute;

import api.RequestService;
import api.ResponseCallback;
import api.Result;

import org.apache.http.HttpException;

import app.holder.AppPaths;

import pub.devrel.easypermissions.EasyPermissions;

import app.push2.PushActions;

import app.channel.CategoryApi;

import app.ads.AdLoader;

import app.config4.ActivityStack;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.util.AdManager;
import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.FileUtils;
import util.IntentHandler;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;

/**
 * Splash activity that also listens for its own view clicks and for the SplashAD SDK callbacks.
 * The fields below are read and written by those callbacks, the timers, the network responses and
 * the lifecycle methods alike.
 */
public class ActLoading
    extends ActivityBase
    implements View.OnClickListener, SplashADListener {
    /**
     * Seconds left before the tick timer stops waiting for an ad. onCountdownTick decrements it
     * once per second and jumps once it drops below zero, so starting at 5 the jump comes on the
     * sixth tick.
     */
    public int skipCountdown = 5;
    public Timer tickTimer;
    public CountDownTimer skipCountDownTimer;
    public SplashAD splashAd;
    /**
     * Set once an ad has started showing or the screen is leaving. While it is true, the tick
     * timer cancels itself instead of counting down, so a showing ad is not cut off by that
     * five-second wait.
     */
    public boolean adFinished = false;
    /**
     * Position in adList that loadAdListFromCache copies into currentAd. Nothing here changes it
     * from 0, so the first cached ad is taken before AdManager.selectAd may replace it.
     */
    public int adIndex = 0;
    public AdInfo currentAd = null;
    public List<AdInfo> adList = new ArrayList<>();
    /**
     * Fallback screen size used until initViews reads the real metrics. The width is also passed
     * to each AdInfo built from the ad JSON.
     */
    public float screenWidth = 1080.0F;
    public float screenHeight = 1920.0F;
    /**
     * True on the first launch of this app version, and it then makes startTickTimer do nothing
     * for the rest of the launch.
     */
    public boolean isFirstInstallSeries = false;
    /**
     * Cleared on the first launch of a version and whenever checkAdSchedule skips the ad step, so
     * an ad-root tap in those launches opens no target.
     */
    public boolean adReady = false;
    public LinearLayout adContainer;
    /**
     * Loader for the type-2 ad SDK. showAd creates it lazily, and onAgreementResult reuses it to
     * load the splash ad.
     */
    public AdLoader dialog;
    public boolean isLoaded;
    public SharedPreferences.Editor adPrefsEditor;
    /**
     * Preference key in the advertisements file that records how many ads the last server response
     * held. It is set to 0 whenever the response has no usable list.
     */
    public String arraySizeKey = "arraysize";
    public String timeModKey = "timeModLocal";
    /**
     * Counts finished startup tasks. The first-install path counts the device request, the config
     * request and the channel sync, and moves on when the count is exactly 3; waitForTasksThenJump
     * instead waits for 4. Because the tests use equality, a count that passes the threshold never
     * triggers again.
     */
    public int adRequestCount = 0;
    /**
     * Set when the channel sync succeeds. jumpWithDelay then opens favorites selection instead of
     * the main page, but only if that page was never shown and a category list is stored.
     */
    public boolean shouldSelectFavor;
    /**
     * True after the user taps the ad, whether through the image root or either SDK. While it is
     * set, dismiss callbacks skip their jump, onPause stops the timers, and onResume performs the
     * jump once the user comes back.
     */
    public boolean isAdClicked = false;
    /**
     * Set by openAdTarget before jumping, so jumpToMain leaves the application's
     * isNeedToStartActivty flag true and the main page can follow the saved ad route.
     */
    public boolean isOpeningAdDetail = false;
    public Timer loadTimeoutTimer;
    /**
     * Failed ad loads in this launch. onAdError tries another ad until this exceeds 3, so the
     * fourth failure ends the screen.
     */
    public int adLoadFailCount = 0;
    /**
     * Guard that lets jumpToMain navigate only once. Timers and callbacks that fire later see it
     * set and return.
     */
    public boolean isFinished = false;
    public RelativeLayout rootLayout;
    /**
     * Static copy of the first-install flag. Once true it stays true for the life of the process,
     * even after the agreement writes false to preferences, because isFirstInstall returns early
     * on it.
     */
    public static boolean mFirstInstallApk;
    public RelativeLayout skipButton;
    public RelativeLayout skipButtonBg;
    public TextView skipSecondText;
    public TextView skipText;
    public RelativeLayout adButton;
    public RelativeLayout adButtonBg;
    public TextView adTipsText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView adImageView;
    /**
     * Times the user declined the agreement dialog. The first refusal only shows a toast; the
     * second finishes the activity.
     */
    public int agreementRejectCount;
    /**
     * True when this screen was opened over an existing task, either by a launcher MAIN intent on
     * a non-root instance or by the isFromAdditionalAdPage extra. jumpToMain then returns to a
     * MainPageActivity already on the stack instead of starting a new one.
     */
    public boolean isFromAdditionalAd;
    public Timer fallbackTimer;
    public RelativeLayout adRootLayout;

    /**
     * Shows a type-3 ad through the SplashAD SDK inside adContainer, with this activity as its
     * listener. The outcome arrives through onADPresent, onNoAD, onADDismissed and the other
     * overrides below. Any exception while building or showing the ad ends the screen through
     * jumpToMain.
     */
    public final void showSplashAd() {
        adContainer.setVisibility(View.VISIBLE);
        try {
            splashAd = new SplashAD(this, "YOUR_GDT_SPLASH_POS_ID", this, 0);
            splashAd.fetchFullScreenAdOnly();// 该拉取模式只拉取全屏广告
            splashAd.showFullScreenAd(adContainer);// 展示广告
        } catch (Exception e) {
            e.printStackTrace();
            jumpToMain();
        }
    }

    /**
     * Handles a tap on the image ad. It returns at once when ActivityStack reports another
     * activity on top, so a late tap cannot navigate from behind another page. Otherwise it
     * reports the click, then either opens a route of type 99 in ActivityWebView and finishes, or
     * stores the route for the main page and jumps there. With no current ad it only jumps.
     */
    public final void openAdTarget() {
        if (ActivityStack.getCurrentActivity() != null) {
            Class<?> currentAdClass = ActivityStack.getCurrentActivity()
                .getClass();
            if (com.talbezo.tanke.ActLoading.class != currentAdClass) {
                return;
            }
        }
        adFinished = true;
        if (currentAd != null) {
            try {
                String value;
                // Here type-1 ads report only their id and other types add their URL.
                // startAdCountdown builds its show event the other way round, adding the URL for
                // type 1.
                if (currentAd.getType() == 1) {
                    value = "/advertisements," + currentAd.getAdId();
                } else {
                    value = "/advertisements," + currentAd.getAdId() + "," + currentAd.getUrl();
                }
                Analytics.reportEvent("1159", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Analytics.reportAdClick(0, currentAd.getAdId(), currentAd.getType());
        }
        if (currentAd != null) {
            UrlRoute urlRoute = new UrlRoute(currentAd.getUrl());
            urlRoute.setRcmdSource(currentAd.getRcmdSource());
            // Route type 99 is opened directly as a web page. Any other route is saved with
            // saveStartState and left to the main page, which is why isNeedToStartActivty is set
            // before the jump.
            if (urlRoute.getRouteType() == 99) {
                Intent i = new Intent();
                i.setClass(this, ActivityWebView.class);
                i.putExtra("url", currentAd.getUrl());
                startActivity(i);
                finish();
            } else {
                TankeApplication.instance().isNeedToStartActivty = true;
                urlRoute.saveStartState();
                isOpeningAdDetail = true;
                jumpToMain();
            }
        } else {
            jumpToMain();
        }
    }

    /**
     * Jumps to the main page after one second. It is used when the chosen image ad has no cover
     * URL.
     */
    public final void scheduleJumpToMain() {
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToMain();
            }
        }, 1000L);
    }

    /**
     * Picks the next page once startup work is done. It starts FavorSelectActivity and finishes at
     * once when the channel sync succeeded, the favorites page was never shown, and a category
     * list is stored. In every other case it calls jumpToMain after delayMs; the callers here pass
     * 16 ms.
     */
    public final void jumpWithDelay(int delayMs) {
        if (!shouldSelectFavor || AppPrefs.isFavorPageShown() || TextUtils.isEmpty(AppPrefs.getCategoryListJsonNew())) {
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, (long) delayMs);
            return;
        }
        Intent intent = new Intent(com.talbezo.tanke.ActLoading.this, FavorSelectActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Single way to the main page. adFinished is set before the isFinished check, so a pending
     * tick stops counting even after navigation already happened. The first call resets AdManager
     * and cancels the three java.util timers. It then either starts MainPageActivity with a slide
     * animation or, when opened over a task that still holds a MainPageActivity, only finishes
     * with a slide-out.
     */
    public final void jumpToMain() {
        adFinished = true;
        if (isFinished)
            return;
        AdManager.reset(com.talbezo.tanke.ActLoading.this);
        isFinished = true;
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (loadTimeoutTimer != null) {
            loadTimeoutTimer.cancel();
            loadTimeoutTimer = null;
        }
        if (fallbackTimer != null) {
            fallbackTimer.cancel();
            fallbackTimer = null;
        }
        // On a normal launch the isNeedToStartActivty flag is cleared, unless openAdTarget asked
        // the main page to follow an ad route.
        if (!isFromAdditionalAd) {
            if (isOpeningAdDetail)
                ;
            else
                TankeApplication.instance().isNeedToStartActivty = false;
            Intent i = new Intent();
            i.setClass(this, MainPageActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_in);
        }
        // MainPageActivity is looked up in ActivityStack. If it is gone, a new one is started just
        // as on a normal launch.
        if (isFromAdditionalAd) {
            MainPageActivity main = ActivityStack.getActivity(MainPageActivity.class);
            if (main != null) {
                overridePendingTransition(0, R.anim.slide_left_out_screen);
            } else {
                Intent i = new Intent();
                i.setClass(this, MainPageActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_in);
            }
        }
        finish();
    }

    /**
     * Starts the wait for an ad: a timer that first fires after 15 ms and then every second, each
     * time calling onCountdownTick. It does nothing on the first launch of a version. The field
     * holds only the latest Timer, so callers start it once per launch.
     */
    public final void startTickTimer() {
        if (isFirstInstallSeries) {
            return;
        }
        tickTimer = new Timer();
        TimerTask tickTask = new TimerTask() {
            public void run() {
                onCountdownTick();
            }
        };
        tickTimer.schedule(tickTask, 15L, 1000L);
    }

    /**
     * Safety net that forces jumpToMain after 10 seconds if nothing else has left the screen. Any
     * earlier fallback timer is cancelled first, so a second call restarts the full 10 seconds
     * instead of adding another deadline.
     */
    public final void startFallbackTimer() {
        if (fallbackTimer != null) {
            fallbackTimer.cancel();
            fallbackTimer = null;
        }
        fallbackTimer = new Timer();
        fallbackTimer.schedule(new TimerTask() {
            public void run() {
                if (!isFinished) {
                    jumpToMain();
                }
            }
        }, 10000L);
    }

    /**
     * Shows an alert through PageActions while the activity is alive. On completion it restarts
     * the fallback timer and bumps the shared counter, and the jump happens only if the count is
     * now exactly 4.
     */
    public final void waitForTasksThenJump() {
        PageActions.showAlertIfAlive(this, new AdCallback() {
            public void onComplete() {
                startFallbackTimer();
                adRequestCount++;
                if (adRequestCount == 4) {
                    jumpWithDelay(16);
                }
            }
        });
    }

    /**
     * Flushes the AdManager log before every finish, including those in jumpToMain, jumpWithDelay,
     * openAdTarget and the agreement refusal.
     */
    @Override
    public void finish() {
        AdManager.flushLog(com.talbezo.tanke.ActLoading.this);
        super.finish();
    }

    /**
     * Shows currentAd according to its type. Type 2 goes through AdLoader and onAgreementResult,
     * type 3 through showSplashAd, and any other type is drawn as a cover image with Glide after
     * delayMs. The timeModKey counter is reset first, and the skip button gets this activity as
     * its click listener in all three branches. With no current ad the screen simply jumps.
     */
    public final void showAd(int delayMs) {
        if (adPrefsEditor != null) {
            adPrefsEditor.putInt(timeModKey, 0);
            adPrefsEditor.commit();
        }
        if (currentAd == null) {
            jumpToMain();
            return;
        }
        if (2 == currentAd.getType()) {
            skipButton.setOnClickListener(this);
            if (dialog == null) {
                dialog = new AdLoader(this);
            }
            dialog.initAdSdk(false, false, loaded -> onAgreementResult(loaded));
        } else if (3 == currentAd.getType()) {
            skipButton.setOnClickListener(this);
            showSplashAd();
        } else {
            skipButton.setOnClickListener(this);
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // currentAd is read again when the delayed task runs, because onAdError may
                    // have replaced it in the meantime.
                    if (currentAd != null) {
                        if (CommonUtils.isEmpty(currentAd.getCover())) {
                            scheduleJumpToMain();
                        } else {
                            adImageView.setVisibility(View.VISIBLE);
                            Glide.with(com.talbezo.tanke.ActLoading.this)
                                .load(currentAd.getCover())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                        startAdCountdown();
                                        adRootLayout.setEnabled(true);
                                        adRootLayout.setClickable(true);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                        // A failed image counts as error 3 in onAdError, which
                                        // then picks another ad or gives up.
                                        onAdError(3);
                                        return false;
                                    }
                                }).into(adImageView);
                        }
                    }
                }
            }, delayMs);
        }
    }

    /**
     * Marks the user as new only when the device response has success true and no info value. Any
     * exception while parsing is printed and leaves the flag as it was.
     */
    public final void handleSuccessResponse(String responseBody) {
        try {
            JSONObject jsonObject = JSON.parseObject(responseBody);
            if (jsonObject != null &&
                jsonObject.containsKey("success") &&
                jsonObject.getBoolean("success") &&
                jsonObject.get("info") == null)
                AppPrefs.setNewUser(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each tick of tickTimer. While no ad has started, it decrements skipCountdown and,
     * once the value falls below zero, cancels the timer and jumps. Starting from 5 the values go
     * 4, 3, 2, 1, 0, -1, so the jump comes about 5 seconds and 15 ms after the start. Once
     * adFinished is set, the next tick only cancels and purges the timer.
     */
    public final void onCountdownTick() {
        AppLog.info("tag5", "time count fi  " + adFinished);
        if (!adFinished) {
            skipCountdown--;
            if (skipCountdown < 0) {
                try {
                    if (tickTimer != null) {
                        tickTimer.cancel();
                        tickTimer.purge();
                        tickTimer = null;
                    }
                    jumpToMain();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer.purge();
                    tickTimer = null;
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Gives a showing ad at most 5.5 seconds before forcing jumpToMain. startAdCountdown calls it
     * when an ad appears, and any earlier timeout is cancelled so only the latest deadline counts.
     */
    public final void scheduleLoadTimeout() {
        if (loadTimeoutTimer != null) {
            loadTimeoutTimer.cancel();
            loadTimeoutTimer = null;
        }
        loadTimeoutTimer = new Timer();
        loadTimeoutTimer.schedule(new TimerTask() {
            public void run() {
                if (!isFinished)
                    jumpToMain();
            }
        }, 5500L);
    }

    /**
     * Syncs channel settings through UserConfigSync and counts as one of the three first-install
     * tasks whether it succeeds or fails. Only success sets shouldSelectFavor; both branches apply
     * the same exact-3 test to the shared counter.
     */
    public final void loadChannelInfo() {
        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            public void onLoaded(ArrayList<ChannelItem> mainChannelList, ArrayList<ChannelItem> userChannels) {
                shouldSelectFavor = true;
                adRequestCount++;
                if (adRequestCount == 3) {
                    jumpWithDelay(16);
                }
            }

            public void onFailure() {
                adRequestCount++;
                if (adRequestCount == 3) {
                    jumpWithDelay(16);
                }
            }
        });
    }

    /**
     * Sets isFromAdditionalAd when the launching intent carries isFromAdditionalAdPage as true. It
     * never clears the flag, so the launcher check made in onCreate still holds.
     */
    public final void checkFromAdditionalPage() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("isFromAdditionalAdPage") &&
                intent.getBooleanExtra("isFromAdditionalAdPage", false))
                isFromAdditionalAd = true;
        }
    }

    /**
     * Returns the full display height from getRealMetrics, which counts the system bar areas too.
     * The ad image is therefore sized against the whole screen while the bars are hidden.
     */
    public final int getScreenHeightPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
            .getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Lets IntentHandler process the launch intent. Only when the handler reports the intent as
     * handled is the push step below posted to the main looper.
     */
    public final void handleIntent(Intent intent) {
        if (new IntentHandler().handle(intent)) {
            // A screen already showing takes the push from IntentHandler's broadcast; on a cold
            // start none listens yet, so after that broadcast this screen hands itself to
            // PushHandler, which keeps the page for the main page.
            new Handler(Looper.getMainLooper()).post(() -> TankeApplication.getInstance().pushManager.handlePush(this));
        }
    }

    /**
     * Rebuilds adList from the server response cached under key 1 in AccountManager, creating each
     * AdInfo with the screen width, then sets currentAd to the entry at adIndex. The list is
     * cleared only when the cached array has entries, so an empty or unsuccessful cache leaves the
     * current list untouched. Any exception is swallowed and keeps whatever was built so far.
     */
    public final void loadAdListFromCache() {
        try {
            int j = (int) screenWidth;
            String mainJson = AccountManager.getInstance().getValue("1");
            if (!CommonUtils.isEmpty(mainJson)) {
                JSONObject jsonObj = JSON.parseObject(mainJson);
                if (jsonObj != null &&
                    jsonObj.containsKey("success") &&
                    jsonObj.getBooleanValue("success") &&
                    jsonObj.containsKey("advertisements")) {
                    JSONArray array = jsonObj.getJSONArray("advertisements");
                    if (array != null && array.size() > 0) {
                        adList.clear();
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            if (item != null) {
                                AdInfo ad = new AdInfo(j, item);
                                adList.add(ad);
                            }
                        }
                        if (adList != null && adList.size() > 0 && adIndex < adList.size() && adIndex >= 0) {
                            AdInfo tmpAd = adList.get(adIndex);
                            if (tmpAd != null) {
                                currentAd = tmpAd;
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Decides whether this launch shows a splash ad and where the ad list comes from. It reads the
     * isAdverddgne flag, which defaults to true, and immediately writes false, so a later call
     * finds false unless something sets it back. When the flag is false or the preferences cannot
     * be read, it just moves on. Otherwise it fetches ads from the server on the first launch of a
     * day and picks from the cached list on later launches.
     */
    public final void checkAdSchedule() {
        AdManager.reset(this);
        AdManager.updateLaunchCount();
        SharedPreferences.Editor ddgEdt;
        boolean isAdverddgne;
        try {
            SharedPreferences dPrefsNOT = AppPrefs.getAppPrefs("ddgAdnextShow");
            ddgEdt = dPrefsNOT.edit();
            isAdverddgne = dPrefsNOT.getBoolean("isAdverddgne", true);
        } catch (Exception e) {
            adReady = false;
            jumpWithDelay(16);
            return;
        }
        try {
            ddgEdt.putBoolean("isAdverddgne", false);
            ddgEdt.commit();
        } catch (Exception exception) {
        }
        if (isAdverddgne) {
            adPrefsEditor = AppPrefs.getAppPrefs("advertisements").edit();
            if (adList == null)
                adList = new ArrayList<>();

            // The stored day-start time decides between server and cache. If yesterday's midnight
            // was stored, it differs from today's and this launch fetches. A second launch on the
            // same day finds equal values and uses the cache. The old value is read before today's
            // is written, so the comparison still sees it.
            long todayTimestamp = CommonUtils.getTodayStartMillis();
            long adverddgtime = 0L;

            if (prefs.contains("todayZeroTimeAdv"))
                adverddgtime = prefs.getLong("todayZeroTimeAdv", 0L);

            prefsEditor.putLong("todayZeroTimeAdv", todayTimestamp);
            prefsEditor.apply();

            if (adverddgtime != todayTimestamp) {
                // isRequadverDdg records whether this launch asked the server: true for a fetch,
                // false for a cache hit.
                prefsEditor.putBoolean("isRequadverDdg", true);
                prefsEditor.apply();
                startTickTimer();
                loadScreenAds();
            } else {
                prefsEditor.putBoolean("isRequadverDdg", false);
                prefsEditor.apply();
                loadAdListFromCache();
                startTickTimer();
                // AdManager.selectAd may swap the cached first entry for another one from adList.
                // A null result means no ad for this launch.
                currentAd = AdManager.selectAd(0, adList);
                if (currentAd != null) {
                    adReady = true;
                    // The cached path waits 600 ms before drawing an image ad, while the freshly
                    // fetched path in loadScreenAds waits 200 ms.
                    showAd(600);
                } else {
                    jumpWithDelay(16);
                }
            }
        } else {
            adReady = false;
            jumpWithDelay(16);
        }
    }

    /**
     * Runs only when the marker file exists in the log directory. It makes a new device id from a
     * random float times 10,000,000, saves it, hands it to RequestService and deletes the marker,
     * so each marker causes one reset. For example, a float of 0.5 gives the string 5000000.0.
     */
    public final void resetDeviceId() {
        if (FileUtils.fileExists(AppPaths.getLogDir(this) + "appMacawLogData")) {
            String newId = "" + (new Random().nextFloat()) * 10000000;
            AppPrefs.getAppPrefs("onlyDeviceId").edit().putString("deviceId", newId).commit();
            FileUtils.deleteFile(AppPaths.getLogDir(this) + "appMacawLogData");
            RequestService.getInstance().deviceId = newId;
            CommonUtils.showDebugToast("你的手机 已经成为新设备");
        }
    }

    /**
     * Launch setup shared by both onCreate paths. A preference key built from the app version
     * marks the first launch of each version. On that launch the ad is not ready, the hotfix
     * directory is deleted when storage permission is missing, and a logged-in user's login
     * history is uploaded. Application services start only when the server config was not
     * requested yet. Then either the first-install network path or the ad path runs.
     */
    public final void startAppSetup() {
        AppPrefs.recordAppOpen();
        String keyValue = "spchanleCattezzrr" + RequestService.getInstance().appVersion;
        if (CommonUtils.isEmpty(prefs.getString(keyValue, ""))) {
            isFirstInstallSeries = true;
            AppPaths.firstInstallFlag = true;
            prefsEditor.putString(keyValue, keyValue);
            prefsEditor.commit();
            adReady = false;
            if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                FileUtils.deleteRecursive(AppPaths.getHotfixDir(this), true);
            }
            if (UserInfo.getInstance().isLogin()) {
                LoginApi.uploadLoginHistory();
            }
        } else {
            isFirstInstallSeries = false;
        }
        prefsEditor.putBoolean("isFirstInstallSeires", isFirstInstallSeries);
        prefsEditor.commit();
        if (!TankeApplication.isRequestServerConfig) {
            TankeApplication.instance().initSpecialData();
            TankeApplication.instance().registerNetworkReceiver();
            TankeApplication.instance().registLoginReceiver();
            AccountManager.getInstance();
        }
        // On the very first install the screen skips the ad and waits for three tasks to finish:
        // the device request, the config request, and the channel sync started from the config
        // callback. Later launches restart the fallback timer and go to checkAdSchedule.
        if (mFirstInstallApk) {
            Map<String, String> map = new HashMap<>();
            map.put("FunctionName", "初次启动");
            map.put("systemVersion", Build.VERSION.SDK);
            EventTracker.logEventWithParams("AppError", map);
            if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                resetDeviceId();
            }
            // Counts toward the three first-install tasks whether it fails or succeeds. A
            // successful body is first checked for new-user status.
            MiscApi.instance.getDevices(new ResponseCallback<String>() {
                public void onError(HttpException e, String content) {
                    adRequestCount++;
                    if (adRequestCount == 3) {
                        jumpWithDelay(16);
                    }
                }

                public void onResponse(Result<String> result) {
                    if (result != null && !CommonUtils.isEmpty(result.data)) {
                        handleSuccessResponse(result.data);
                    }
                    adRequestCount++;
                    if (adRequestCount == 3) {
                        jumpWithDelay(16);
                    }
                }
            });
            // Both outcomes start loadChannelInfo before counting, so the third count comes from
            // whichever of the three tasks finishes last.
            CategoryApi.checkAppConfig(new ResponseCallback<String>() {
                public void onError(HttpException e, String content) {
                    loadChannelInfo();
                    adRequestCount++;
                    if (adRequestCount == 3) {
                        jumpWithDelay(16);
                    }
                }

                // On success, every config field present in the response is stored. The temp user
                // id also becomes the new-user id when none is set yet. The token is saved
                // whenever the JSON parses, even when success is false. An exception skips the
                // rest, but the channel sync and the count still run.
                public void onResponse(Result<String> result) {
                    try {
                        AppLog.info("tag5", "来自服务" + result.data);
                        JSONObject configObj = JSON.parseObject(result.data);
                        if (configObj != null) {
                            if (configObj.getBooleanValue("success")) {
                                if (configObj.containsKey("tempUserId")) {
                                    String tmpUserId = StringUtils.getStringOrEmpty(configObj, "tempUserId");
                                    if (AppPrefs.getNewUserId() == 0) {
                                        AppPrefs.setNewUserId(StringUtils.parseInt(tmpUserId));
                                    }
                                    prefsEditor.putString("tempUserId", tmpUserId);
                                    prefsEditor.apply();
                                }
                                if (configObj.containsKey("abDefaultAppPage")) {
                                    String pageVal = StringUtils.getStringOrEmpty(configObj, "abDefaultAppPage");
                                    AppPrefs.setAbDefaultAppPage(StringUtils.parseInt(pageVal));
                                }
                                if (configObj.containsKey("attendanceStatus")) {
                                    String attendVal = StringUtils.getStringOrEmpty(configObj, "attendanceStatus");
                                    AppPrefs.setAttendanceStatus(StringUtils.parseInt(attendVal));
                                    // The attendance change is sent as a local broadcast on the
                                    // new-message action with an attendance extra, so screens
                                    // already listening can refresh.
                                    Intent attendIntent = new Intent(PushActions.imNewMessageAction);
                                    attendIntent.putExtra("attendance", true);
                                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(attendIntent);
                                }
                                if (configObj.containsKey("advertisementInfos")) {
                                    String adInfo = StringUtils.getStringOrEmpty(configObj, "advertisementInfos");
                                    AppPrefs.setAdInfoJson(adInfo);
                                }
                                if (configObj.containsKey("userVipInfo")) {
                                    JSONObject vipObj = configObj.getJSONObject("userVipInfo");
                                    if (vipObj != null && vipObj.containsKey("nickName")) {
                                        String nickname = vipObj.getString("nickName");
                                        if (!TextUtils.isEmpty(nickname)) {
                                            UserInfo userInfo = UserInfo.getInstance();
                                            userInfo.setNickname(nickname);
                                            userInfo.saveToDB();
                                        }
                                    }
                                }
                                if (configObj.containsKey("userTrendSwitch")) {
                                    AppPrefs.setDynamicEntranceStatus(configObj.getIntValue("userTrendSwitch"));
                                }
                                if (configObj.containsKey("customTrendSwitch")) {
                                    AppPrefs.setPublishDynamicEntranceStatus(configObj.getIntValue("customTrendSwitch"));
                                }
                                if (configObj.containsKey("auditionTime")) {
                                    AppPrefs.setAuditionTime(configObj.getIntValue("auditionTime"));
                                }
                                if (configObj.containsKey("modifyArticleWordLimit")) {
                                    AppPrefs.setModifyArticleWordLimit(configObj.getIntValue("modifyArticleWordLimit"));
                                }
                            }
                            PageActions.saveNewToken(configObj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadChannelInfo();
                    adRequestCount++;
                    if (adRequestCount == 3) {
                        jumpWithDelay(16);
                    }
                }
            });
        } else {
            startFallbackTimer();
            checkAdSchedule();
        }
    }

    /**
     * Before super.onCreate, detects a relaunch over an existing task, then hides the system bars
     * and builds the views. On first install the agreement dialog decides what happens next.
     * Otherwise the launch event is logged, the intent handled, setup run and the 10-second
     * fallback started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A launcher MAIN intent reaching a non-root instance means the app's task already exists,
        // so the screen is treated as shown over it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action))
                    isFromAdditionalAd = true;
            }
        }
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init();
        initViews();
        if (isFirstInstall()) {
            AgreementDialog dialog = new AgreementDialog.Builder(this,
                new AgreementDialog.Callback() {
                    // startAppSetup runs while the static mFirstInstallApk is still true, which
                    // sends setup into the first-install network path. SDKs that need consent
                    // start only after the user agrees.
                    public void onAgree(AgreementDialog dialog) {
                        startAppSetup();
                        AppLog.error("devuser", "--隐私协议同意---");
                        prefsEditor.putBoolean("isFirstInstallApk", false);
                        prefsEditor.apply();
                        TankeApplication.getInstance().initSdkAfterUserAgreeProtocol();
                        dialog.dismiss();
                    }

                    // The first refusal only warns with a toast; a second one closes the screen.
                    public void onDisagree(AgreementDialog dialog) {
                        agreementRejectCount++;
                        if (agreementRejectCount > 1) {
                            finish();
                        } else {
                            Toast.makeText(com.talbezo.tanke.ActLoading.this, "你点击了暂不使用，再次点击退出应用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build();
            dialog.show();
        } else {
            AppLog.error("appInfo", "启动ActLoading：" + System.currentTimeMillis());
            EventTracker.logEvent(TankeApplication.instance(), "event_1086");
            handleIntent(getIntent());
            startAppSetup();
            startFallbackTimer();
        }
    }

    /**
     * Binds the views, stores the real screen size in the application, and sizes the ad image and
     * container to the screen height minus the slogan margin. The ad root stays disabled until an
     * image loads. It also opens the appConfiger preferences used elsewhere, so it must run before
     * isFirstInstall or startAppSetup.
     */
    public final void initViews() {
        setContentView(R.layout.act_loading);
        rootLayout = (RelativeLayout) find(R.id.act_loading_rootv);
        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        adImageView = (ImageView) findViewById(R.id.imageview_advertisement);
        adRootLayout = (RelativeLayout) findViewById(R.id.imageview_advertisement_layout_root);
        adRootLayout.setOnClickListener(this);
        adRootLayout.setEnabled(false);
        adRootLayout.setClickable(false);
        skipButton = (RelativeLayout) findViewById(R.id.rl_skip_button);
        skipButtonBg = (RelativeLayout) findViewById(R.id.rl_skip_button_bg);
        skipSecondText = (TextView) findViewById(R.id.tv_skip_second);
        skipText = (TextView) findViewById(R.id.tv_over_ad);
        adButton = (RelativeLayout) findViewById(R.id.rl_ad_button);
        adButtonBg = (RelativeLayout) findViewById(R.id.rl_ad_button_bg);
        adTipsText = (TextView) findViewById(R.id.tv_ad_tips);
        screenHeight = CommonUtils.getScreenHeight(this);
        screenWidth = CommonUtils.getScreenWidth(this);
        TankeApplication.instance().mScreenWidth = screenWidth;
        TankeApplication.instance().mScreenHeight = screenHeight;
        int bottom = getResources().getDimensionPixelSize(R.dimen.open_slogan_margin_bottom);
        // For example, a 2400 px display with a 300 px bottom margin gives a 2100 px image, and
        // the ad button then sits 66 dp above that bottom edge.
        int adImageHeight = getScreenHeightPixels() - bottom;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
        params.height = adImageHeight;
        adImageView.setLayoutParams(params);
        RelativeLayout.LayoutParams adContainerParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
        adContainerParams.height = adImageHeight;
        adContainer.setLayoutParams(adContainerParams);
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adButton.getLayoutParams();
        adParams.topMargin = adImageHeight - CommonUtils.dpToPx(66.0F);
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        AppLog.error("appInfo", "启动ActLoading2：" + System.currentTimeMillis());
        prefs = AppPrefs.getNamedPrefs("appConfiger");
        prefsEditor = prefs.edit();
        checkFromAdditionalPage();
    }

    /**
     * Returns true without reading preferences once the static flag is set. Otherwise it reads
     * isFirstInstallApk, which defaults to true until the agreement is accepted, and caches the
     * value in the static field.
     */
    public final boolean isFirstInstall() {
        if (mFirstInstallApk) {
            return true;
        }
        mFirstInstallApk = prefs.getBoolean("isFirstInstallApk", true);
        return mFirstInstallApk;
    }

    /**
     * Callback from AdLoader.initAdSdk for type-2 ads; false means the SDK could not start, and
     * the screen jumps. Otherwise it loads the splash ad, puts the ad's view into adContainer when
     * it loads, and attaches the show, close and click listeners once it renders. A load failure
     * jumps.
     */
    public final void onAgreementResult(boolean loaded) {
        if (!loaded) {
            jumpToMain();
            return;
        }
        dialog.loadSplashAd(this, new TTAdNative.CSJSplashAdListener() {
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                View adView = ad.getSplashView();
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

            public void onSplashLoadFail(CSJAdError error) {
                jumpToMain();
            }

            public void onSplashRenderSuccess(CSJSplashAd ad) {
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    // When the ad shows, show events are logged and the shared countdown starts,
                    // which also sets adFinished and arms the 5.5-second timeout.
                    public void onSplashAdShow(CSJSplashAd ad) {
                        EventTracker.logEvent(com.talbezo.tanke.ActLoading.this, "event_700");
                        EventTracker.logEventWithParams("lunch_ad_show", new HashMap<String, String>() {
                            {
                                put("平台", "穿山甲");
                            }
                        });
                        startAdCountdown();
                    }

                    // A close after a click is reported as a skip and does not jump, leaving the
                    // jump to onResume when the user returns. A close without a click reports a
                    // close and jumps.
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        if (!isAdClicked) {
                            if (currentAd != null) {
                                Analytics.reportAdClose(currentAd
                                    .getAdId(), currentAd
                                    .getType());
                            }
                            jumpToMain();
                        } else if (currentAd != null) {
                            Analytics.reportAdSkip(0, currentAd
                                .getAdId(), currentAd
                                .getType());
                        }
                        skipButton.setVisibility(View.INVISIBLE);
                        adButton.setVisibility(View.INVISIBLE);
                    }

                    public void onSplashAdClick(CSJSplashAd ad) {
                        EventTracker.logEvent(com.talbezo.tanke.ActLoading.this, "event_702");
                        if (currentAd != null) {
                            Analytics.reportAdClick(0, currentAd
                                .getAdId(), currentAd
                                .getType());
                            Analytics.reportEvent("1159", "/advertisements," + currentAd
                                .getAdId());
                        }
                        markAdClicked();
                    }
                });
            }

            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
            }
        });
    }

    /**
     * Logs the failure and reports it for the current ad; after the fourth failure it gives up.
     * Otherwise AdManager picks another ad from adList and it is shown without delay; when none is
     * left the screen jumps.
     */
    public final void onAdError(int errorCode) {
        AdManager.logLoadFailure(errorCode);
        adLoadFailCount++;
        if (currentAd != null) {
            Analytics.reportAdError(0, currentAd
                .getAdId(), currentAd
                .getType(), errorCode);
        }
        if (adLoadFailCount > 3) {
            jumpToMain();
            return;
        }
        currentAd = AdManager.selectAd(0, adList);
        if (currentAd != null) {
            showAd(0);
        } else {
            jumpToMain();
        }
    }

    /**
     * Runs when an ad is actually on screen. It arms the 5.5-second timeout, sets adFinished so
     * the tick wait stops, records the show, and shows the skip and ad buttons according to the
     * ad's settings.
     */
    public final void startAdCountdown() {
        scheduleLoadTimeout();
        adFinished = true;
        AdManager.recordAdShown(0, currentAd);
        try {
            if (currentAd != null) {
                String value;
                if (currentAd.getType() == 1) {
                    value = "/advertisements," + currentAd.getAdId() + "," + currentAd.getUrl();
                } else {
                    value = "/advertisements," + currentAd.getAdId();
                }
                Analytics.reportEvent("1158", value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        skipText.setText("跳过");
        skipButtonBg.setBackgroundResource(R.drawable.btn_skip_bg);
        adButtonBg.setBackgroundResource(R.drawable.btn_skip_bg);
        long adDuration = 3000L;
        if (currentAd != null) {
            if (1 == currentAd.getSkipType()) {
                skipButton.setVisibility(View.VISIBLE);
            } else {
                skipButton.setVisibility(View.INVISIBLE);
            }
            if (currentAd.getType() == 2 || currentAd.getType() == 3) {
                adButton.setVisibility(View.VISIBLE);
            } else {
                adButton.setVisibility(View.INVISIBLE);
            }
            // The countdown uses the ad's duration in seconds when it is positive and otherwise
            // keeps 3 seconds; a duration of 0 stays at 3000 ms.
            if (currentAd.getDuration() * 1000 > 0) {
                adDuration = currentAd.getDuration() * 1000;
            }
        }
        // The long is cast to int before dividing, so 3000 shows 3.
        skipSecondText.setText(String.valueOf((int) adDuration / 1000));
        // The extra 500 ms keeps the shown seconds from dropping early. For a 5-second ad the
        // timer runs 5500 ms, and ticks at 5500 down to 1500 ms show 5 to 1. onFinish then shows
        // 0, reports a close and jumps.
        skipCountDownTimer = new CountDownTimer(adDuration + 500L, 1000L) {
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) (millisUntilFinished / 1000L);
                String text = String.valueOf(secondsLeft);
                skipSecondText.setText(text);
            }

            public void onFinish() {
                String text = "0";
                skipSecondText.setText(text);
                if (currentAd != null) {
                    Analytics.reportAdClose(currentAd
                        .getAdId(), currentAd
                        .getType());
                }
                jumpToMain();
            }
        };
        skipCountDownTimer.start();
    }

    public final void markAdClicked() {
        isAdClicked = true;
    }

    /**
     * Fetches the ad configuration for the screen size. The raw response is cached under key 1
     * before parsing, so loadAdListFromCache and later launches read the same data. A failed
     * request, an empty body or any exception jumps at once.
     */
    public final void loadScreenAds() {
        int screenW = (int) screenWidth;
        int screenH = (int) screenHeight;
        CategoryApi.fetchAdvertisements(screenW, screenH, new ResponseCallback<String>() {
            public void onError(HttpException e, String content) {
                jumpToMain();
            }

            public void onResponse(Result<String> result) {
                try {
                    int j = (int) screenWidth;
                    if (!CommonUtils.isEmpty(result.data)) {
                        String jsonData = result.data;
                        AppLog.info("tag5", " ssad " + jsonData);
                        if (!CommonUtils.isEmpty(jsonData)) {
                            if (CommonUtils.isEmpty(AccountManager.getInstance().getValue("1"))) {
                                AccountManager.getInstance().insert(jsonData, "1");
                            } else {
                                AccountManager.getInstance().update(jsonData, "1");
                            }
                        }
                        JSONObject jsonObj = JSON.parseObject(result.data);
                        // An unsuccessful response wipes the advertisements preferences and
                        // records a size of 0 before jumping; the wipe is committed before the
                        // size is written.
                        if (jsonObj == null || !jsonObj.getBooleanValue("success")) {
                            adPrefsEditor.clear();
                            adPrefsEditor.commit();
                            adPrefsEditor.putInt(arraySizeKey, 0);
                            adPrefsEditor.commit();
                            jumpToMain();
                            return;
                        }
                        if (jsonObj.containsKey("advertisements")) {
                            JSONArray array = jsonObj.getJSONArray("advertisements");
                            if (array != null) {
                                adList.clear();
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    if (item != null) {
                                        AdInfo ad = new AdInfo(j, item);
                                        adList.add(ad);
                                        // The first parsed ad becomes the default currentAd;
                                        // AdManager.selectAd below may replace it.
                                        if (i == 0) {
                                            currentAd = ad;
                                        }
                                    }
                                }
                                if (array.size() == 0) {
                                    adPrefsEditor.clear();
                                    adPrefsEditor.commit();
                                }
                                adPrefsEditor.putInt(arraySizeKey, array.size());
                                adPrefsEditor.commit();
                                // loadAdListFromCache reparses the response cached above, so
                                // adList is rebuilt from the stored copy of the same data.
                                loadAdListFromCache();
                                currentAd = AdManager.selectAd(0, adList);
                                if (currentAd != null) {
                                    adReady = true;
                                    showAd(200);
                                } else {
                                    jumpToMain();
                                }
                            } else {
                                adPrefsEditor.clear();
                                adPrefsEditor.commit();
                                adPrefsEditor.putInt(arraySizeKey, 0);
                                adPrefsEditor.commit();
                                jumpToMain();
                            }
                        } else {
                            adPrefsEditor.clear();
                            adPrefsEditor.commit();
                            adPrefsEditor.putInt(arraySizeKey, 0);
                            adPrefsEditor.commit();
                            jumpToMain();
                        }
                        // The remaining settings are applied for any successful response, even
                        // after the list handling already jumped. Fill ratios, no-ad days and
                        // intervals go to AdManager, and non-empty recommended and screen ad
                        // arrays are cached under keys 2 and 3.
                        if (jsonObj.containsKey("advFillingRate")) {
                            String tag = "adver";
                            AppLog.info(tag, "advFillingRate");
                            float ratio = jsonObj.getFloat("advFillingRate");
                            AdManager.setTargetRatio(ratio);
                        }
                        if (jsonObj.containsKey("advewUserDay")) {
                            String tag = "adver";
                            AppLog.info(tag, "advewUserDay");
                            int days = jsonObj.getIntValue("advewUserDay");
                            AdManager.setNoAdTime(days);
                        }
                        if (jsonObj.containsKey("roundInterval")) {
                            long interval = jsonObj.getLong("roundInterval");
                            AdManager.setRoundInterval(interval);
                        }
                        if (jsonObj.containsKey("rcmdAdvertisements")) {
                            String tag = "adver";
                            AppLog.info(tag, "rcmdAdvertisements");
                            JSONArray rcmdArray = jsonObj.getJSONArray("rcmdAdvertisements");
                            if (rcmdArray != null && rcmdArray.size() > 0) {
                                // Whether to insert or update depends on whether key 2 already
                                // holds a value; keys 1 and 3 follow the same pattern.
                                String rcmdValue = AccountManager.getInstance().getValue("2");
                                if (CommonUtils.isEmpty(rcmdValue)) {
                                    String tag1 = "adver";
                                    AppLog.info(tag1, "insert rcmd info");
                                    AccountManager.getInstance().insert(rcmdArray.toJSONString(), "2");
                                } else {
                                    String tag1 = "adver";
                                    AppLog.info(tag1, "update rcmd info");
                                    AccountManager.getInstance().update(rcmdArray.toJSONString(), "2");
                                }
                            }
                        }
                        if (jsonObj.containsKey("rcmdAdvFillingRate")) {
                            String tag = "adver";
                            AppLog.info(tag, "rcmdAdvFillingRate");
                            float ratio = jsonObj.getFloat("rcmdAdvFillingRate");
                            AdManager.setRcmdAdTargetRatio(ratio);
                        }
                        if (jsonObj.containsKey("rcmdAdvewUserDay")) {
                            String tag = "adver";
                            AppLog.info(tag, "rcmdAdvewUserDay");
                            int days = jsonObj.getIntValue("rcmdAdvewUserDay");
                            AdManager.setRcmdNoAdTime(days);
                        }
                        if (jsonObj.containsKey("screenAdvertisements")) {
                            String tag = "adver";
                            AppLog.info(tag, "screenAdvertisements");
                            JSONArray rcmdArray = jsonObj.getJSONArray("screenAdvertisements");
                            if (rcmdArray != null && rcmdArray.size() > 0) {
                                String rcmdValue = AccountManager.getInstance().getValue("3");
                                if (CommonUtils.isEmpty(rcmdValue)) {
                                    String tag1 = "adver";
                                    AppLog.info(tag1, "insert rcmd info");
                                    AccountManager.getInstance().insert(rcmdArray.toJSONString(), "3");
                                } else {
                                    String tag1 = "adver";
                                    AppLog.info(tag1, "update rcmd info");
                                    AccountManager.getInstance().update(rcmdArray.toJSONString(), "3");
                                }
                            }
                        }
                        if (jsonObj.containsKey("screenRoundInterval")) {
                            String tag = "adver";
                            AppLog.info(tag, "screenRoundInterval");
                            int time = jsonObj.getIntValue("screenRoundInterval");
                            AdManager.setScreenAdInterval(time);
                        }
                    } else {
                        jumpToMain();
                    }
                } catch (Exception e) {
                    jumpToMain();
                }
            }
        });
    }

    /**
     * Reports a SplashAD click and marks it, so the coming dismiss does not jump and onResume
     * jumps after the user returns.
     */
    @Override
    public void onADClicked() {
        EventTracker.logEvent(this, "event_707");
        if (currentAd != null) {
            Analytics.reportAdClick(0, currentAd.getAdId(), currentAd.getType());
            Analytics.reportEvent("1159", "/advertisements," + currentAd
                .getAdId());
        }
        markAdClicked();
    }

    /**
     * Mirrors the close handler of the other SDK. A dismiss without a click reports a close and
     * jumps, while a dismiss after a click reports a skip and waits for onResume. Both hide the
     * skip and ad buttons.
     */
    @Override
    public void onADDismissed() {
        if (!isAdClicked) {
            if (currentAd != null) {
                Analytics.reportAdClose(currentAd.getAdId(), currentAd.getType());
            }
            jumpToMain();
        } else if (currentAd != null) {
            Analytics.reportAdSkip(0, currentAd.getAdId(), currentAd.getType());
        }
        skipButton.setVisibility(View.INVISIBLE);
        adButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADExposure() {
    }

    /**
     * Once the SplashAD ad has loaded, its download requests go through a confirm dialog. Cancel
     * calls the SDK's onCancel, and the single confirm button calls onConfirm.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        if (splashAd != null) {
            splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack confirmCallBack) {
                    String message = "是否确定下载？";
                    DialogUtil.showConfirm(activity, message, null, CommonUtils.getString(R.string.cancel), new DialogUtil.DialogAction() {
                        public void onClick() {
                            confirmCallBack.onCancel();
                        }
                    }, new String[]{
                        CommonUtils.getString(R.string.confirm)
                    }, new DialogUtil.DialogAction[]{
                        new DialogUtil.DialogAction() {
                            public void onClick() {
                                confirmCallBack.onConfirm();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs when the SplashAD ad appears. It records the show, reports the show event and sets
     * adFinished so the tick wait stops. It then shows the ad button and hides this screen's skip
     * button and image view. Unlike startAdCountdown it starts no countdown or timeout; the SDK's
     * onADTick drives the seconds.
     */
    @Override
    public void onADPresent() {
        EventTracker.logEvent(this, "event_708");
        AdManager.recordAdShown(0, currentAd);
        // The report is wrapped because currentAd may be null here.
        try {
            Analytics.reportEvent("1158", "/advertisements," + currentAd
                .getAdId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adFinished = true;
        skipText.setText("跳过");
        skipButtonBg.setBackgroundResource(R.drawable.btn_skip_bg);
        adButtonBg.setBackgroundResource(R.drawable.btn_skip_bg);
        adButton.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.INVISIBLE);
        EventTracker.logEvent(this, "event_705");
        EventTracker.logEventWithParams("lunch_ad_show", new HashMap<String, String>() {
            {
                put("平台", "广点通");
            }
        });
        adImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the SDK's remaining time rounded to whole seconds: 2600 ms shows 3 and 400 ms shows 0.
     * It jumps when no time is left.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        skipSecondText.setText("" + Math.round((float) millisUntilFinished / 1000.0F));
        if (millisUntilFinished <= 0L) {
            jumpToMain();
        }
    }

    /**
     * Handles the two views this activity listens to. A tap on the ad root marks the ad clicked
     * and disables the root, so a second tap cannot open the target twice. The skip button reports
     * a skip and jumps.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageview_advertisement_layout_root) {
            markAdClicked();
            adRootLayout.setClickable(false);
            // adReady is set once an ad of the server's list (fetched or cached) was chosen.
            if (adReady) {
                openAdTarget();
            }
        } else if (id == R.id.rl_skip_button) {
            EventTracker.logEventWithParams("skipclick", null);
            if (currentAd != null) {
                Analytics.reportAdSkip(0, currentAd.getAdId(), currentAd.getType());
            }
            jumpToMain();
        }
    }

    /**
     * Cancels all four timers so none of them fires jumpToMain after the activity is gone.
     * Exceptions are printed, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (tickTimer != null) {
                tickTimer.cancel();
                tickTimer.purge();
                tickTimer = null;
            }
            if (loadTimeoutTimer != null) {
                loadTimeoutTimer.cancel();
                loadTimeoutTimer.purge();
                loadTimeoutTimer = null;
            }
            if (fallbackTimer != null) {
                fallbackTimer.cancel();
                fallbackTimer.purge();
                fallbackTimer = null;
            }
            if (skipCountDownTimer != null) {
                skipCountDownTimer.cancel();
                skipCountDownTimer = null;
            }
            AppLog.debug("启动app", "des");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // Back and home are swallowed while the splash is showing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Maps the SDK's error codes to the error numbers passed to onAdError and passes other codes
     * through unchanged. It then jumps regardless of what onAdError chose.
     */
    @Override
    public void onNoAD(AdError error) {
        EventTracker.logEvent(this, "event_706");
        int code = error.getErrorCode();
        if (code == 5007) {
            onAdError(1);
        } else if (code == 5008) {
            onAdError(4);
        } else if (code == 5004 || code == 5009) {
            onAdError(2);
        } else {
            onAdError(code);
        }
        jumpToMain();
    }

    /**
     * When the pause follows an ad tap, all four timers are stopped so the splash cannot jump
     * while the ad page is in front; onResume then makes the jump. AdManager is reset on every
     * pause.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            if (isAdClicked) {
                if (skipCountDownTimer != null) {
                    skipCountDownTimer.cancel();
                }
                if (tickTimer != null) {
                    tickTimer.cancel();
                    tickTimer.purge();
                    tickTimer = null;
                }
                if (loadTimeoutTimer != null) {
                    loadTimeoutTimer.cancel();
                    loadTimeoutTimer.purge();
                    loadTimeoutTimer = null;
                }
                if (fallbackTimer != null) {
                    fallbackTimer.cancel();
                    fallbackTimer.purge();
                    fallbackTimer = null;
                }
            }
            AdManager.reset(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming back after an ad tap ends the splash. The flag is cleared afterwards, and the
     * isFinished guard in jumpToMain keeps a repeated resume from navigating twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdClicked) {
            jumpToMain();
            isAdClicked = false;
        }
    }
}
