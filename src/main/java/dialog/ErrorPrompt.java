package dialog;

import android.app.Activity;

import app.util.CommonUtils;

/**
 * Says that a page could not be loaded, with the server's code.
 */
public class ErrorPrompt {

    public static void show(Activity activity, int type, int status, int from) {
        CommonUtils.showShortToast("加载失败 " + status);
    }
}
