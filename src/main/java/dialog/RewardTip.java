package dialog;

import android.app.Activity;

import app.util.CommonUtils;

/**
 * Says that a reward was given, with its tokens.
 */
public class RewardTip {

    public static void show(Activity activity, int type, int tokenCount, int from) {
        CommonUtils.showShortToast("打赏成功 " + tokenCount);
    }
}
