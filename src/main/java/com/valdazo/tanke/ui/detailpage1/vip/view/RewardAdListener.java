/*
 * Receives AdLoader's reward-video events for one VipSeriesPreviewTipLayout. A successful load
 * does not show the ad at once: it first asks PurchaseApi to check the ad for the layout's
 * chapter, and AdRequestCallback shows it on approval. A failed load logs and toasts the error
 * code. When the video completes, the layout's preview listener is told, if one is set.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import app.ads.AdLoader;
import app.config4.ActivityStack;
import app.purchase.PurchaseApi;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.CommonUtils;

public class RewardAdListener implements AdLoader.RewardCallback {
    public final AdLoader adLoader;
    public final VipSeriesPreviewTipLayout layout;

    public RewardAdListener(VipSeriesPreviewTipLayout layout, AdLoader adLoader) {
        this.layout = layout;
        this.adLoader = adLoader;
    }

    @Override
    public void onLoaded(boolean loaded, int errorCode) {
        if (loaded) {
            // In this branch the loaded flag is always true; it is carried along only for the log
            // line in RewardAdShowTask.
            PurchaseApi.checkAdvertisement(layout.chapterInfo, new AdRequestCallback(this, loaded));
        } else {
            AppLog.errorWithCaller("onRewardVideoAdLoad fail:" + errorCode);
            ToastUtils.showToast(ActivityStack.getCurrentActivity(), "广告请求失败[" + errorCode + "]");
        }

    }

    @Override
    public void onVideoComplete() {
        if (VipSeriesPreviewTipLayout.getPreviewListener(layout) != null) {
            VipSeriesPreviewTipLayout.getPreviewListener(layout).onRewardVideoPlayComplete();
        }
    }

    @Override
    public void onClosed(boolean hasShowDownloadLeftView) {
        if (hasShowDownloadLeftView) {
            // The used-up toast appears only when dailyLimit (free ad unlocks left today) is 0, and requestRewardAd sets it to
            // -1 beforehand.
            if (layout.chapterInfo.dailyLimit == 0) {
                CommonUtils.showLongToast("今日免费次数已用完");
            }
        }
    }
}
