/*
 * React Native module "RNBridgeADUtil" through which JS plays a reward video ad. adShow builds an
 * AdLoader for the current activity, initialises the ad SDK, and loads the default reward video.
 * On success it hides any toast and shows the video after a 500 delay; on failure it shows a toast
 * on the main thread. A completed video is reported to JS as the "AD_SHOW" event through
 * RNBridgeEventManager.
 */
package com.talbezo.tanke.react.bridge;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.talbezo.tanke.ActivityBase;

import app.ads.AdLoader;
import app.config4.ActivityStack;
import app.util.CommonUtils;

import toast.ToastUtils;

public class RNBridgeADUtil extends ReactContextBaseJavaModule {

    public RNBridgeADUtil(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeADUtil";
    }

    @ReactMethod
    public void adShow() {
        //添加直接取SDK广告进行播放
        final ActivityBase activity = ActivityStack.getCurrentActivity();

        final AdLoader adLoader = new AdLoader(activity);
        // The SDK callbacks are not assumed to run on the UI thread, so each toast is posted to
        // the main looper.
        adLoader.initAdSdk(true, true, (boolean flag) -> {
            if(!flag) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    ToastUtils.showError(activity, "广告请求失败[-1]");
                });
                return;
            }

            adLoader.loadDefaultRewardVideo("签到", new AdLoader.RewardCallback() {
                @Override
                public void onLoaded(boolean success, int errCode) {
                    if(success) {
                        // After the delay, any visible toast is removed before the video is shown.
                        CommonUtils.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.hide(activity);
                                adLoader.getRewardVideo().showRewardVideoAd(activity);
                            }
                        }, 500);
                        return;
                    }

                    new Handler(Looper.getMainLooper()).post(() -> {
                        showLoadError(errCode, activity);
                    });
                }

                void showLoadError(int errCode, ActivityBase activity) {
                    // 20001：当前没有可播放的广告
                    if(errCode == 20001) {
                        ToastUtils.showInfo(activity, "暂时没有可观看的广告哦，稍后再试一下吧~");
                        return;
                    }

                    // Any code other than 20001 is shown in brackets, for example "广告请求失败[3]".
                    ToastUtils.showError(activity, "广告请求失败["+errCode+"]");
                }

                @Override
                public void onVideoComplete() {
                    // Only a completed video notifies JS; closing the ad early sends nothing,
                    // because onClosed is empty.
                    RNBridgeEventManager.SendEventToRN(getReactApplicationContext(), "AD_SHOW");
                }

                @Override
                public void onClosed(boolean haveGiveReward) {

                }
            });

        });
    }

}
