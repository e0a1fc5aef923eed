/*
 * Handles the result of a subject follow started by FollowController.followSubjectRequest, keeping
 * the request's arguments so that success can report, toast, broadcast and then either prompt or
 * follow the author.
 */
package app.follow;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;

import app.util.CommonUtils;

import attention.AttentionReporter;

import toast.ToastUtils;

public class SubjectFollowCallback implements subscription.SubjectCallback {

    public final subscription.SubjectCallback listener;
    public final FollowController controller;
    public final int subjectId;
    /**
     * needShelf carries the request's needFollow flag; it hides the success toast and allows the
     * prompt.
     */
    public final boolean needShelf;
    public final int authorId;
    public final String objectName;
    public final String subtitle;

    public SubjectFollowCallback(FollowController controller,
                    subscription.SubjectCallback listener,
                    int subjectId,
                    boolean needShelf,
                    int authorId,
                    String objectName,
                    String subtitle) {
        this.controller = controller;
        this.listener = listener;
        this.subjectId = subjectId;
        this.needShelf = needShelf;
        this.authorId = authorId;
        this.objectName = objectName;
        this.subtitle = subtitle;
    }

    /**
     * The broadcast marks the subject with 1 only when finished is true. When the logged-in user
     * is the author, the loading is dismissed here and the prompt only appears with needShelf.
     * Otherwise ReloadCallback decides after the author follow, and its onItemUpdate prompts
     * regardless of needShelf.
     */
    @Override
    public void onSubjectSuccess(final boolean finished) {
        if (listener != null) {
            listener.onSubjectSuccess(finished);
        }
        new AttentionReporter(controller.activity).reportAddSubject(subjectId);
        controller.showSuccessToast(!needShelf, CommonUtils.getString(R.string.add_to_shelf_success));
        controller.sendAttentionBroadcast(FollowController.KIND_ATTENTION, subjectId, FollowController.STATE_ATTENTION, finished ? 1 : 0);
        UserInfo user = UserInfo.getInstance();
        if (user.isLogin() && user.userId == authorId) {
            if (ToastUtils.isLoading(controller.activity)) {
                ToastUtils.dismissLoading(controller.activity);
            }
            if (needShelf) {
                controller.showAddShelfDialog(3, subjectId);
            }
        } else {
            // 不是作者本人时，同时关注作者
            controller.followAuthor(authorId, false, new ReloadCallback(this));
        }
    }

    @Override
    public void onSubjectError(boolean bl, int errorCode, int appErrorCode) {
        // objectId 0 is passed, so codes 5150 and 5152 record nothing for subjects.
        controller.showErrorToast(true, CommonUtils.getString(R.string.tip_addfollow_fail));
        controller.handleErrorCode(0, errorCode, appErrorCode);
    }

    @Override
    public void onCancel() {
    }
}
