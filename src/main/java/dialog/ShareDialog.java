/*
 * Shows a message saying whether the subject is collected, with one cancel button that only closes
 * it. Whether the message can be dismissed otherwise follows the cancelable flag.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import callback.MoneyDialogHelper;

/**
 * A followed subject's more menu (AttentionPageSubjectFgm): whether the user keeps the subject.
 */
public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity, MoneyDialogHelper listener) {
        this.activity = activity;
    }

    public void show(int type, int objectId, int collected, int targetId, boolean cancelable) {
        // A collected value of exactly 1 gives the kept wording; any other value, such as 0 or 2,
        // gives the other.
        new AlertDialog.Builder(activity)
                .setMessage(collected == 1 ? "已收藏" : "未收藏")
                .setNegativeButton("取消", null)
                .setCancelable(cancelable)
                .show();
    }
}
