/*
 * Starts a share of the app link through the Umeng social SDK, using a ShareDialog to choose the
 * platform. showDialog builds the dialog once, hides its copy-link entry and reuses it. Its
 * listener calls shareTo and then dismisses. shareTo builds a UMWeb with the configured share URL,
 * a logo thumbnail, a title and a description. It then shows a wait toast, sets sharing and starts
 * a ShareAction for five platforms with a single UMShareListener. That listener, onShareFinished
 * and the fallback branch hide the toast and clear sharing. event_339 is logged only through
 * onShareFinished.
 */
package com.valdazo.tanke.ui.detailpage;

import android.app.Activity;

import com.ixberel.ixberel.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util.AppLog;
import app.util.CommonUtils;

import app.config4.AppConfig;

import app.model2.EventTracker;

import toast.ToastUtils;

public class ShareManager {

    public Activity activity;
    /**
     * Set in shareTo. It is cleared only where the toast is found showing and is then hidden, so
     * it stays true if the toast was already gone.
     */
    public boolean sharing = false;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Created on the first showDialog and reused on later calls.
     */
    public ShareDialog shareDialog;

    public void reset() {
    }

    /**
     * With a null activity nothing is shown. Later calls reshow the same dialog with its original
     * listener.
     */
    public void showDialog() {
        if (activity == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            // Pic and forward keep the dialog's default of hidden, so the strip shows weichat, qq
            // and weibo.
            shareDialog.setCopyLinkVisible(false);

            shareDialog.setShareListener(new ShareDialog.ShareListener() {
                @Override
                public void onShare(SHARE_MEDIA platform) {
                    // shareTo runs before dismiss, so the dialog's onStop and isShare come after
                    // the share has started.
                    shareTo(platform);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }

                @Override
                public void isShare(boolean b) {
                }
            });
            // Tapping outside dismisses without onShare. The dialog's onStop then calls isShare,
            // which does nothing here.
            shareDialog.setCanceledOnTouchOutside(true);
        }
        shareDialog.show();
    }

    /**
     * Built lazily by initListener and passed to every ShareAction that shareTo starts.
     */
    public UMShareListener shareListener;

    /**
     * Builds the listener only once; later calls do nothing.
     */
    public final void initListener() {
        if (shareListener == null) {
            shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    AppLog.info("shareL", "onResult arg0:" + platform);
                    // onShareFinished hides the toast when it is showing. The posted hide below
                    // therefore runs only if isShowing still reports true afterwards.
                    if (activity != null) {
                        onShareFinished(platform);
                        if (ToastUtils.isShowing(activity)) {
                            CommonUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.hide(activity);
                                    sharing = false;
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    AppLog.info("shareL", "onError arg0:" + platform + " arg1:" + t);
                    // onError and onCancel only hide the toast and clear sharing. They do not call
                    // onShareFinished, so no event_339 is logged.
                    if (activity != null && ToastUtils.isShowing(activity)) {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.hide(activity);
                                sharing = false;
                            }
                        });
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    AppLog.info("shareL", "onCancel arg0:" + platform);
                    if (activity != null && ToastUtils.isShowing(activity)) {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.hide(activity);
                                sharing = false;
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * A null activity returns before any toast is shown. Example: for QQ the toast appears,
     * sharing becomes true and the ShareAction starts. Then onShareFinished hides the toast and
     * logs event_339.
     */
    public final void shareTo(SHARE_MEDIA platform) {
        if (activity == null) {
            return;
        }
        // Read from AppConfig on each call, so a changed URL applies to the next share.
        String shareUrl = AppConfig.getInstance().getAppShareUrl();
        initListener();
        UMWeb content = new UMWeb(shareUrl);
        content.setThumb(new UMImage(activity, R.drawable.icon_share_logo));
        content.setDescription("看故事时 我很快乐");
        content.setTitle("完了！我又忍不住熬夜刷了这个app！");

        // Shown before the share call so a callback fired during share() can hide it. Only a
        // listener callback or onShareFinished hides it.
        ToastUtils.show(activity, CommonUtils.getResources()
                .getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);

        sharing = true;

        // Only SINA, QQ, WEIXIN, WEIXIN_CIRCLE and QZONE start a ShareAction. Any other value
        // hides the toast and clears sharing below.
        if (platform.name().equals(SHARE_MEDIA.SINA.name())) {

            new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
                    .withText("完了！我又忍不住熬夜刷了这个app！").withMedia(content).share();
        } else if (platform.name().equals(SHARE_MEDIA.QQ.name())) {
            new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
                    .withText("完了！我又忍不住熬夜刷了这个app！").withMedia(content).share();
            // Runs right after share() returns and hides the wait toast shown above. For QQ,
            // event_339 is logged here, and again if onResult later calls onShareFinished.
            onShareFinished(SHARE_MEDIA.QQ);

        } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
            new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
                    .withText("完了！我又忍不住熬夜刷了这个app！").withMedia(content).share();

        } else if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
                    .withText("完了！我又忍不住熬夜刷了这个app！").withMedia(content).share();

        } else if (platform.name().equals(SHARE_MEDIA.QZONE.name())) {

            new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
                    .withText("完了！我又忍不住熬夜刷了这个app！").withMedia(content).share();
        } else {
            // Example: TWITTER from the pic row shows the toast, then hides it here at once. No
            // ShareAction runs and no event is logged.
            ToastUtils.hide(activity);
            sharing = false;
        }
    }

    /**
     * The toast is hidden and sharing cleared only when the toast is showing. event_339 is logged
     * in every case, even when activity is null.
     */
    public final void onShareFinished(SHARE_MEDIA platform) {
        if (activity != null && ToastUtils.isShowing(activity)) {
            ToastUtils.hide(activity);
            sharing = false;
        }
        EventTracker.logEvent(activity, "event_339");
    }

}
