package screen;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.util.CommonUtils;
import keyboard.KeyboardWatcher;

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

    /**
     * One watcher per registered activity, on the layout of its window.
     */
    public final Map<Activity, KeyboardWatcher> watchers = new HashMap<>();

    /**
     * Tells the activity, which implements KeyboardListener, when the soft keyboard shows or
     * hides. Registering the same activity twice keeps one watcher.
     */
    public void registerKeyboardListener(Activity activity) {
        if (activity == null || watchers.containsKey(activity)) {
            return;
        }
        KeyboardWatcher watcher = new KeyboardWatcher(activity);
        watcher.addListener(activity);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        watchers.put(activity, watcher);
    }

    public void unregisterKeyboardListener(Activity activity) {
        KeyboardWatcher watcher = watchers.remove(activity);
        if (watcher == null) {
            return;
        }
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        watcher.release();
    }
}
