package callback;

/**
 * What the subject page's menu (dialog.ShareDialog) reports: the subject kept or let go, and its subscription's id.
 */
public interface MoneyDialogHelper {

    void onCollectChanged(int isCollected);

    void onTargetIdChanged(int targetId);
}
