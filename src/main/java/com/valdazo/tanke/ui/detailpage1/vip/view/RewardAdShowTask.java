/*
 * Runs after the delay set by AdRequestCallback. It hides the loading indicator that
 * requestRewardAd showed, logs, then shows the loaded reward video over the current activity
 * through the listener's ad loader.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import app.config4.ActivityStack;
import toast.ToastUtils;
import app.util.AppLog;

public class RewardAdShowTask implements Runnable {
    public final AdRequestCallback adRequest;

    public RewardAdShowTask(AdRequestCallback adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        ToastUtils.hideLoading(adRequest.listener.layout.getContext());
        AppLog.errorWithCaller("onRewardVideoAdLoad:" + adRequest.loaded);
        adRequest.listener.adLoader.getRewardVideo().showRewardVideoAd(ActivityStack.getCurrentActivity());
    }
}
