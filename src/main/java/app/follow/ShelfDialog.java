package app.follow;

import android.app.Activity;

import com.ixberel.ixberel.R;

import app.book.BookLoader;
import app.util.CommonUtils;

import dialog.ActionSheet;

import subscription.SelectionCallback;
import subscription.ShelfStatusListener;

import toast.ToastUtils;

/**
 * The sheet a followed author, series or subject opens from its menu button: the push (update
 * notice) switch of the object, offered while it is followed, and the follow or shelf action the
 * caller names. The switch is sent through BookLoader.push and the new state is told to the
 * ShelfStatusListener; the action is handed to the caller's SelectionCallback.
 */
public class ShelfDialog implements BookLoader.PushListener {

    public final Activity activity;
    public final ShelfStatusListener statusListener;
    public BookLoader pushLoader;
    /** Told of the answer to the push request sent by updatePush, when its caller gives one. */
    public BookLoader.PushListener resultListener;

    public ShelfDialog(Activity activity, ShelfStatusListener statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
    }

    /**
     * @param kind        the push request's type: 1 author, 2 series, 3 subject
     * @param objectId    id of the author, series or subject
     * @param isPush      current push state, 1 on
     * @param cancelable  whether a touch outside closes the sheet
     * @param followed    whether the object is followed (on the shelf); only then push is offered
     * @param actionText  label of the caller's action item
     * @param callback    gets the action item's position in the sheet (1 for the first item)
     */
    public void show(final int kind, final int objectId, final int isPush, boolean cancelable, boolean followed,
                     String actionText, final SelectionCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String pushText = isPush == 1 ? "关闭推送通知" : "开启推送通知";
        String[] items = followed ? new String[] {pushText, actionText} : new String[] {actionText};
        final int actionIndex = items.length;
        ActionSheet sheet = ActionSheet.show(activity, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int which) {
                if (which == actionIndex) {
                    if (callback != null) {
                        callback.onIndexSelected(which);
                    }
                } else if (which == 1) {
                    resultListener = null;
                    requestPush(kind, objectId, isPush == 1 ? 0 : 1);
                }
            }
        }, items);
        sheet.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Switches the push of an object without the sheet, from the current state isPush (1 on) to
     * the other one. from names the page asking (2 the user page's menu); it is not sent.
     */
    public void updatePush(int from, int kind, int objectId, int isPush, BookLoader.PushListener listener) {
        resultListener = listener;
        requestPush(kind, objectId, isPush == 1 ? 0 : 1);
    }

    /** Turns the push of an author on once the system notifications are allowed. */
    public void showPushSetting(int userId) {
        resultListener = null;
        requestPush(1, userId, 1);
    }

    public final void requestPush(int kind, int objectId, int value) {
        if (pushLoader == null) {
            pushLoader = new BookLoader();
        }
        ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        pushLoader.push(kind, objectId, value, this);
    }

    /** BookLoader.parsePushResult passes the new push value first. */
    @Override
    public void onPushSuccess(int value, int kind, int objectId) {
        if (ToastUtils.isLoading(activity)) {
            ToastUtils.dismissLoading(activity);
        }
        ToastUtils.showSuccess(activity, CommonUtils.getString(R.string.success));
        if (statusListener != null) {
            statusListener.onPushStatusChanged(value);
        }
        if (resultListener != null) {
            resultListener.onPushSuccess(value, kind, objectId);
        }
    }

    @Override
    public void onCancel(int direct) {
    }

    @Override
    public void onPushError(int code) {
        if (ToastUtils.isLoading(activity)) {
            ToastUtils.dismissLoading(activity);
        }
        ToastUtils.showError(activity, CommonUtils.getString(R.string.error));
        if (resultListener != null) {
            resultListener.onPushError(code);
        }
    }
}
