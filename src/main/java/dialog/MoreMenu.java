package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import listener.MoneyDialogHelper;

/**
 * A followed author's more menu (AttentionPageAuthorFgm): the author's rewards, how many and how
 * much.
 */
public class MoreMenu {

    private final Activity activity;

    public MoreMenu(Activity activity, MoneyDialogHelper listener) {
        this.activity = activity;
    }

    public void show(int type, int objectId, int rewardCount, int rewardTotal, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage("打赏 " + rewardCount + " 次，共 " + rewardTotal)
                .setNegativeButton("取消", null)
                .setCancelable(cancelable)
                .show();
    }
}
