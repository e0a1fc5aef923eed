/*
 * Handles the result of a series subscription started by FollowController.subscribeSeriesRequest.
 * It keeps the request's arguments so that the success path can report, broadcast, optionally
 * follow the author and open the shelf prompt. Only the add callbacks do anything; the delete
 * callbacks are empty.
 */
package app.follow;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;

import app.util.CommonUtils;

import attention.AttentionReporter;

import toast.ToastUtils;

public class SeriesSubscribeCallback implements subscription.SubscriptionCallback {

    public final subscription.SubscriptionCallback listener;
    public final int seriesId;
    public final int authorId;
    public final String objectName;
    public final String subtitle;
    /**
     * needShelf carries the request's showLoading flag, and autoFollow its needFollow flag.
     */
    public final boolean needShelf;
    public final boolean autoFollow;
    public final FollowController controller;

    public SeriesSubscribeCallback(FollowController controller,
                         boolean autoFollow,
                         subscription.SubscriptionCallback listener,
                         int seriesId,
                         int authorId,
                         String objectName,
                         String subtitle,
                         boolean needShelf) {
        this.controller = controller;
        this.autoFollow = autoFollow;
        this.listener = listener;
        this.seriesId = seriesId;
        this.authorId = authorId;
        this.objectName = objectName;
        this.subtitle = subtitle;
        this.needShelf = needShelf;
    }

    /**
     * With autoFollow, the author is also followed unless the logged-in user is that author; that
     * follow runs without its own loading, and RefreshCallback then opens the kind 4 prompt. When
     * the user is the author, the loading is dismissed here and the plain series prompt is shown.
     * Without autoFollow, the success toast only appears when needShelf is false, and needShelf
     * true shows the prompt instead.
     */
    @Override
    public void onSubscriptionsSuccess(int type, int tag) {
        if (autoFollow) {
            if (listener != null) {
                listener.onSubscriptionsSuccess(type, tag);
            }
            new AttentionReporter(controller.activity).reportAddSeries(seriesId);
            controller.sendAttentionBroadcast(FollowController.KIND_PUSH, seriesId, FollowController.STATE_ATTENTION, 1);
            UserInfo user = UserInfo.getInstance();
            if (user.isLogin() && user.userId == authorId) {
                if (ToastUtils.isLoading(controller.activity)) {
                    ToastUtils.dismissLoading(controller.activity);
                }
                controller.showAddShelfDialog(2, seriesId);
            } else {
                controller.followAuthor(authorId, false, new RefreshCallback(this));
            }
        } else {
            if (listener != null) {
                listener.onSubscriptionsSuccess(type, tag);
            }
            controller.showSuccessToast(!needShelf, CommonUtils.getString(R.string.add_to_shelf_success));
            if (needShelf) {
                controller.showAddShelfDialog(2, seriesId);
            }
            controller.sendAttentionBroadcast(FollowController.KIND_PUSH, seriesId, FollowController.STATE_ATTENTION, 1);
        }
    }

    @Override
    public void onSubscriptionsError(int errorCode, int appErrorCode) {
        if (listener != null) {
            listener.onSubscriptionsError(errorCode, appErrorCode);
        }
        // Errors are handled with seriesId, so codes 5150 and 5152 can record it; the loading is
        // then replaced by the failure toast.
        controller.handleErrorCode(seriesId, errorCode, appErrorCode);
        controller.showErrorToast(true, CommonUtils.getString(R.string.tip_addfollow_fail));
    }

    @Override
    public void onDelSubscriptionsSuccess(int type, int tag) {
    }

    @Override
    public void onDelSubscriptionsError(int type, int tag) {
    }
}
