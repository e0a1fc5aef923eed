package screen;

import android.content.Context;

import app.util.CommonUtils;

/**
 * Screen sizes for the keyboard watcher.
 */
public class ScreenUtils {
    public static ScreenUtils instance;

    public static synchronized ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    public int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }

    public int getStatusBarHeight(Context context) {
        return CommonUtils.getStatusBarHeightOf(context);
    }
}
