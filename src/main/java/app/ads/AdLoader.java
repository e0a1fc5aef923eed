/*
 * Wraps the ad SDK for one Context. initAdSdk starts the SDK and creates the shared adNative that
 * every loader uses, so loads work only after its success callback. The express and feed loaders
 * store their results in fields and signal the caller through AdCallback.onComplete; the express
 * loaders can also start a Handler timer that ends the wait early. Reward videos are kept in
 * rewardVideoAd and report load, skip, close and completion through RewardCallback. A one-time
 * permission dialog, gated by a preference flag, runs during initialization, and destroyAds
 * releases express ads and cancels any pending timer.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talbezo.tanke.ActLoading;
import com.talbezo.tanke.bean.UserInfo;
import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.AdCallback;
import listener.MineSwitchListener;
import app.holder.AppPaths;
import app.model2.AdInfo;
import app.model2.EventTracker;
import toast.ToastUtils;
import app.util.AdManager;
import app.util.AdSdkHelper;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 第三方 SDK 广告加载管理类
 * 负责封装和管理所有第三方广告平台（当前主要是穿山甲）的广告加载、配置、生命周期管理
 */
public class AdLoader {
    // region 字段区域
    public Context context;
    /**
     * Null until initAdSdk's success callback creates it; every load method dereferences it, so a
     * load called earlier throws.
     */
    public TTAdNative adNative;
    /**
     * Holds the single feed ad from the latest loadFeedAd; reset to null at the start of each call
     * and on error.
     */
    public TTFeedAd feedAd;
    /**
     * Replaced by each successful loadExpressAd and set to null when that method starts, so it
     * only ever holds the latest batch.
     */
    public List<TTNativeExpressAd> expressAds;
    /**
     * Unlike expressAds, this list grows across loadExpressAdWithCode calls; getExpressAdCount and
     * getCachedExpressAd read from it.
     */
    public List<TTNativeExpressAd> expressAdCache=new ArrayList<>();
    /**
     * Timeout timer shared by both express loaders, and a new call overwrites it. It also acts as
     * a flag: the timer nulls it when it fires, and result handlers only complete while it is
     * non-null or the timeout is zero.
     */
    public Handler handler;
    /**
     * Set when the SDK delivers a loaded reward ad and not cleared on error, so it can still hold
     * an earlier ad.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Set by the reward ad's download listener on the first active progress report, and cleared
     * when the download goes idle.
     */
    public boolean permissionRequested = false;

    // endregion

    // region 回调接口
    public interface RewardCallback {
        /**
         * Comes from the ad's video-complete event and is reported separately from closing.
         */
        void onVideoComplete();
        /**
         * Called with true and reason 0 once the video is cached, or with false and the SDK error
         * code on failure.
         */
        void onLoaded(boolean success, int reason);
        /**
         * Called with true on a normal close and false when the user skips; a skip suppresses the
         * close report that follows.
         */
        void onClosed(boolean complete);
    }
    // endregion

    // region 构造方法
    public AdLoader(Context context) {
        this.context = context;
    }
    // endregion

    // region 公开方法 - 广告加载
    /**
     * 加载信息流广告
     */

    public void loadExpressAdWithCode(int numAds,String positionCode, int timeoutMs,AdCallback callback) {


        // A zero or negative timeout starts no timer. With a positive one, the timer calls
        // onComplete after timeoutMs and nulls handler, so a late SDK result skips its own
        // onComplete and the caller is completed once.
        if (timeoutMs>0){
            handler = new Handler();
            handler.postDelayed(() -> {
                if (callback != null) {
                    callback.onComplete();
                    handler=null;
                }
            }, timeoutMs);
        }


        float screenWidthDp = CommonUtils.getScreenWidthDp(context);
        // Leaves a 32dp margin, e.g. a 392dp-wide screen gives a 360dp ad width.
        float expressWidth = screenWidthDp - 32;

        // A zero or negative numAds falls back to 3, and larger requests are capped at 3, e.g. 5
        // gives 3 while 2 stays 2.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionCode)
                .setExpressViewAcceptedSize(expressWidth, 0)  // 高度0表示自适应
                .setSupportDeepLink(true)
                .setAdCount(Math.min(numAds > 0 ? numAds : 3, 3))  // 限制最多3条
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                EventTracker.logEventWithParams("detail_ad_failed", new HashMap<String, String>() {{
                    put("platform", "穿山甲");
                    put("reason", message);
                }});

                // Completes only when no timer was used or it has not fired yet; the timer is
                // cancelled first so it cannot call onComplete a second time.
                if (callback!=null&&(timeoutMs==0||handler!=null)){
                    if (handler!=null){
                        handler.removeCallbacksAndMessages(null);
                    }
                    callback.onComplete();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list calls nothing, so the caller waits until the timer fires,
                // or forever when timeoutMs is zero.
                if (ads != null && !ads.isEmpty()) {
                    if (expressAdCache==null){
                        expressAdCache = new ArrayList<>();
                    }
                    // Appended rather than replaced, so earlier batches remain reachable by index.
                    expressAdCache.addAll(ads);
                    if (callback!=null&&(timeoutMs==0||handler!=null)){
                        if (handler!=null){
                            handler.removeCallbacksAndMessages(null);
                        }
                        callback.onComplete();
                    }

                }
            }
        });
    }





    /**
     * 加载信息流广告
     */
    public void loadExpressAd(int numAds,int loadingTimeout,AdCallback callback) {
        // Cleared first so getExpressAdAt returns null during loading and after a failure.
        this.expressAds = null;
        if (loadingTimeout>0){
            handler = new Handler();
            handler.postDelayed(() -> {
                if (callback != null) {
                    callback.onComplete();
                    handler=null;
                }
            }, loadingTimeout);
        }


        float screenWidthDp = CommonUtils.getScreenWidthDp(context);
        float expressWidth = screenWidthDp - 32;

        // The height follows a 1.32 aspect ratio, e.g. 360dp wide gives 360/1.32 = 272.7,
        // truncated to 272. Here numAds has no default, so 0 requests min(0, 3) = 0 ads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppPrefs.getDetailCsjAdId())
                .setExpressViewAcceptedSize(expressWidth, (int) (expressWidth / 1.32f))
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .setAdCount(Math.min(numAds, 3))  // 限制最多3条
                .build();


        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                expressAds=null;
                EventTracker.logEventWithParams("detail_ad_failed", new HashMap<String, String>() {{
                    put("platform", "穿山甲");
                    put("reason", message);
                }});
                if (callback!=null&&(loadingTimeout==0||handler!=null)){
                    if (handler!=null){
                        handler.removeCallbacksAndMessages(null);
                    }
                    callback.onComplete();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // As in loadExpressAdWithCode, an empty result triggers no onComplete, and only
                // the timer ends the wait.
                if (ads != null && !ads.isEmpty()) {
                    expressAds = ads;
                    if (callback!=null&&(loadingTimeout==0||handler!=null)){
                        if (handler!=null){
                            handler.removeCallbacksAndMessages(null);
                        }
                        callback.onComplete();
                    }
                }
            }
        });
    }



    /**
     * 加载信息流广告
     */
    public void loadFeedAd(AdInfo adInfo, AdCallback callback) {
        feedAd = null;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppPaths.adPosIdFeed)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();

        // No timer here: onComplete fires on every outcome, error and empty list included, so
        // callers check getFeedAd to see whether an ad arrived.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                feedAd = null;
                // A failure is reported to AdManager through updateFillRatio, while a success goes
                // through recordAdShown; both pass 1.
                AdManager.updateFillRatio(1);
                EventTracker.logEventWithParams("feed_ad_failed", new HashMap<String, String>() {{
                    put("platform", "穿山甲");
                    put("reason", message);
                }});
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list leaves feedAd null and still calls callback.onComplete.
                if (ads != null && !ads.isEmpty()) {
                    AdManager.recordAdShown(1, adInfo);
                    feedAd = ads.get(0);
                    if (callback != null) {
                        callback.onComplete();
                    }
                } else if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    // endregion

    // region 公开方法 - 广告加载
    /**
     * 加载激励视频广告
     */
    public void loadRewardVideo(final String codeId, final String source, final RewardCallback callback) {
        // Uses the string form of the current user's id, and only when that string is empty falls
        // back to the temporary id from AppPrefs.
        String userId = "" + UserInfo.getInstance().userId;
        if (TextUtils.isEmpty(userId)) {
            userId = AppPrefs.getTempUserId();
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setUserID(userId)
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();

        // onError reports failure and the no-argument cached callback reports success.
        // onRewardVideoAdLoad stores the ad and attaches its listeners, while the cached overload
        // that takes an ad does nothing.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.errorWithCaller("onError: " + code + ", " + message);
                if (callback != null) {
                    callback.onLoaded(false, code);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
                AppLog.errorWithCaller("onRewardVideoCached");
                if (callback != null) {
                    callback.onLoaded(true, 0);
                }
            }



            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AppLog.errorWithCaller("onRewardVideoAdLoad");
                // Kept on the outer instance so getRewardVideo can hand the ad to the caller for
                // showing.
                AdLoader.this.rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Lives in a listener created for each loaded ad, so every ad starts out not
                    // skipped.
                    private boolean skipped;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Logs the click tagged with the caller-supplied source.
                        EventTracker.logEventWithParams("Video_ad_click", new HashMap<String, String>() {{
                            put("来源", source);
                        }});
                    }

                    // Closing reports true unless a skip has already reported false.
                    // Completion itself is signalled separately through onVideoComplete.
                    @Override
                    public void onAdClose() {
                        if (callback!=null&&!skipped){
                            callback.onClosed(true);
                        }
                    }

                    @Override
                    public void onVideoComplete()  {
                        EventTracker.logEventWithParams("video_ad_open", new HashMap<String, String>() {{
                            put("来源", source);
                        }});
                        if (callback!=null){
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                    }
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg)  {
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Set before reporting so that the close event after a skip does not also
                        // report a close.
                        skipped = true;
                        if (callback!=null){
                            callback.onClosed(false);
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo)  {
                    }
                });

                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // An idle download clears the flag, so the next active report sets it
                        // again.
                        permissionRequested = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        AppLog.errorWithCaller("onDownloadActive==totalBytes=" + totalBytes +
                                ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!permissionRequested) {
                            permissionRequested = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        AppLog.errorWithCaller("onDownloadPaused===totalBytes=" + totalBytes +
                                ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        AppLog.errorWithCaller("onDownloadFailed==totalBytes=" + totalBytes +
                                ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        AppLog.errorWithCaller("onDownloadFinished==totalBytes=" + totalBytes +
                                ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        AppLog.errorWithCaller("onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }

    /**
     * 加载默认激励视频广告
     */
    public void loadDefaultRewardVideo(final String source, final RewardCallback callback) {
        loadRewardVideo(AppPaths.adPosIdReward, source, callback);
    }

    /**
     * The express size is the full screen width in dp by four fifths of the screen height. The
     * image size uses pixels, e.g. a 1080x2400 px screen gives 1080x1920. The third argument is
     * the load timeout in milliseconds, and the result goes to the supplied listener.
     */
    public void loadSplashAd(Activity activity, TTAdNative.CSJSplashAdListener callback){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        float expressWidth = CommonUtils.getScreenWidthDp(activity);
        int imgW=CommonUtils.getScreenWidth(activity);
        int imgH=CommonUtils.getScreenHeight(activity);
        float expressHeight =  CommonUtils.pxToDp(activity,imgH)*4/5f;

        AdSlot splashSlot = new AdSlot.Builder()
                .setCodeId(AppPaths.adPosIdSplash)
                .setExpressViewAcceptedSize(expressWidth,expressHeight)
                .setImageAcceptedSize(imgW, (int) (imgH*4/5f))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        adNative.loadSplashAd(splashSlot,callback,3000);

    }



    // endregion

    // region 公开方法 - 资源管理
    /**
     * 销毁所有广告
     */
    public void destroyAds() {
        // Both expressAds and expressAdCache are destroyed. The lists are not cleared, so the
        // getters can still return the destroyed ads.
        if (expressAds != null && expressAds.size() > 0) {
            for (TTNativeExpressAd ad : expressAds) {
                ad.destroy();
            }
        }
        if (expressAdCache != null && expressAdCache.size() > 0) {
            for (TTNativeExpressAd ad : expressAdCache) {
                ad.destroy();
            }
        }
        // Cancelling the pending timer keeps a late onComplete from firing after the ads are
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // endregion

    // region 私有方法 - 权限管理
    /**
     * 检查广告权限
     */
    public final boolean checkAdPermission(Context context, boolean isShowToast, MineSwitchListener callback) {
        // The flag is written before the dialog appears, so the dialog is offered at most once
        // while these preferences persist, even if it is never answered.
        SharedPreferences spf = AppPrefs.getNamedPrefs("appConfiger");
        boolean requestAdPermissionDone = spf.getBoolean("isAdRequestPermissionDone", false);
        if (!requestAdPermissionDone) {
            SharedPreferences.Editor editor = spf.edit();
            editor.putBoolean("isAdRequestPermissionDone", true);
            editor.apply();
            // The dialog is posted to the main looper so it is built on the UI thread whatever
            // thread calls this method, such as the SDK success callback.
            new Handler(Looper.getMainLooper()).post(() -> {
                showPermissionDialog(isShowToast, context, callback);
            });
        }
        // True means a dialog was scheduled and its buttons will notify the listener. False means
        // nothing was shown, so the caller must report by itself, as initAdSdk does.
        return !requestAdPermissionDone;
    }

    /**
     * 显示权限请求对话框
     *
     */

    private void showPermissionDialog(boolean isShowToast, Context context, MineSwitchListener callback) {
        // Removes the loading indicator that initAdSdk may have shown, so it does not sit over the
        // dialog.
        if (isShowToast) {
            ToastUtils.dismissLoading(context);
        }
        new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog).setTitle("权限申请")
                .setMessage("为了更好的提高您的广告体验及账号安全，请允许我们访问以下权限：获取手机信息、读写手机存储、获取位置信息。")
                .setPositiveButton("同意", (dialog, which) -> {
                    // The agree path asks the SDK for permissions and reports true to the listener.
                    requestPermissionFromDialog(context, dialog, which);
                    if (callback!=null){
                        callback.onResult(true);
                    }
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    // The deny button also reports to the listener, always with true.
                    onPermissionDialogClick(isShowToast, callback, dialog, which);
                }).show();
    }

    /**
     * Dismisses the dialog, then asks the SDK manager to request any permissions it still needs,
     * using the given context.
     */
    private static void requestPermissionFromDialog(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        AdSdkHelper.getAdManager().requestPermissionIfNecessary(context);
    }

    private void onPermissionDialogClick(boolean isShowToast, MineSwitchListener callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isShowToast) {
            // Brings back the loading indicator removed before the dialog, using the field context
            // rather than a parameter.
            ToastUtils.showLoading(context, "请求中");
        }
        if (callback!=null){
            callback.onResult(true);
        }
    }





    // endregion

    // region 私有方法 - 工具方法
    /**
     * 获取广告类型名称
     */
    public final String getAdTypeName(int type) {
        // Turns a reward ad type into a readable label; any value other than 0, 1 or 2 gets the
        // unknown label, still carrying the number.
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
    // endregion

    // region Getter/Setter 区域
    public TTNativeExpressAd getExpressAdAt(int index) {
        // Returns null when the list is null or the index is at or past its end.
        if (expressAds != null && expressAds.size() > index) {
            return expressAds.get(index);
        }
        return null;
    }
    public TTNativeExpressAd getCachedExpressAd(int index) {
        if (expressAdCache != null && expressAdCache.size() > index) {
            return expressAdCache.get(index);
        }
        return null;
    }



    public TTFeedAd getFeedAd() {
        return feedAd;
    }

    public int getExpressAdCount() {
        // Counts the growing cache filled by loadExpressAdWithCode, not the expressAds batch.
        return expressAdCache == null || expressAdCache.isEmpty() ? 0 : expressAdCache.size();
    }


    public TTRewardVideoAd getRewardVideo() {
        return rewardVideoAd;
    }

    // endregion






    public void initAdSdk(boolean needRequestPermission, boolean isShowToast, MineSwitchListener listener) {
        // Posted to the main looper so the indicator is created on the UI thread.
        if (isShowToast) {
            new Handler(Looper.getMainLooper()).post(this::showRequestingToast);
        }
        AdSdkHelper.start(context, new TTAdSdk.Callback() {
            @Override
            public void success() {
                TTAdManager adManager = AdSdkHelper.getAdManager();
                // Creates the adNative that every loader depends on; the theme status comes from
                // ThemeManager.
                adNative = adManager.createAdNative(context);
                adManager.setThemeStatus(ThemeManager.themeNumber);
                // The permission step runs only when this is not a first install and the caller
                // asked for it; otherwise the listener gets true at once.
                if (!ActLoading.mFirstInstallApk && needRequestPermission) {
                    // When checkAdPermission schedules the dialog, its buttons report instead, so
                    // the listener hears once either way.
                    if (!checkAdPermission(context, isShowToast, listener)){
                        if (listener!=null){
                            listener.onResult(true);                    }
                    }
                } else {
                    if (listener!=null){
                        listener.onResult(true);                    }
                }
            }


            @Override
            public void fail(int code, String msg) {
                // A failed SDK start reports false and leaves adNative null, so later loads cannot
                // run.
                if (listener!=null){
                    listener.onResult(false);                }
            }
        });
    }

    private void showRequestingToast() {
        ToastUtils.showLoading(context, "请求中");
    }
}
