package listener;

/**
 * What the author page's more menu (dialog.MoreMenu) reports: a reward given, and the reward figures changed.
 */
public interface MoneyDialogHelper {

    void onRewardSuccess(int id, int tokenCount);

    void onTokenCountChanged(int tokenCount);

    void onRewardCountChanged(int rewardCount);

    void onRewardTotalChanged(int rewardTotal);
}
