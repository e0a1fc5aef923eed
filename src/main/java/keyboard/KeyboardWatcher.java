/*
 * Detects the soft keyboard by comparing the window's visible frame with the screen height on each
 * global layout pass, and forwards changes to the registered KeyboardListeners. A three-valued
 * state field makes listeners hear one first report and after that only transitions between shown
 * and hidden. release drops the activity and the listener list. After that, layout callbacks and
 * notifications return without doing anything.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import screen.ScreenUtils;

/**
 * 键盘状态的监听
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int STATE_UNKNOWN = -1;
    public final int STATE_SHOWN = 1;
    public final int STATE_HIDDEN = 2;
    /**
     * Starting unknown makes the first layout pass always report, as either shown or hidden.
     */
    public int state = STATE_UNKNOWN;
    public Activity activity;
    public List<KeyboardListener> listeners;


    public KeyboardWatcher(Activity activity) {
        this.activity = activity;
        listeners = new ArrayList<>();
    }

    /**
     * Any object is accepted, but ones that are not KeyboardListener are ignored, as is everything
     * after release. The same listener added twice is notified twice.
     */
    public void addListener(Object listener) {
        if (listeners != null && listener instanceof KeyboardListener) {
            listeners.add((KeyboardListener) listener);
        }
    }

    public final void notifyKeyboardHidden() {
        if (listeners == null) {
            return;
        }
        for (KeyboardListener listener : listeners) {
            listener.onKeyBoardHidden();
        }
    }

    public final void notifyKeyboardShown(int height) {
        if (listeners == null) {
            return;
        }
        for (KeyboardListener listener : listeners) {
            listener.onKeyBoardShow(height);
        }
    }

    public boolean isListenersEmpty() {
        return listeners == null || listeners.isEmpty();
    }

    /**
     * 释放资源
     */
    public void release() {
        state = STATE_UNKNOWN;
        activity = null;
        listeners.clear();
        // With the list gone, add, remove and notify return early, and isListenersEmpty reports
        // true.
        listeners = null;
    }

    public void removeListener(Object listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        // Activity is null only after release, so layout passes after that are ignored.
        if (activity == null) {
            return;
        }
        Rect r = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        //视图可视区域的大小
        int visibleHeight = r.height();
        int decorHeight = ScreenUtils.getInstance().getScreenHeight(activity);
        int statusBarHeight = ScreenUtils.getInstance().getStatusBarHeight(activity);
        // thresh is the screen height below the status bar. Whatever part of it the visible frame
        // does not cover is treated as keyboard height.
        int thresh = decorHeight - statusBarHeight;

        // Example: a screen of 2400 with a status bar of 100 and a visible height of 1300 gives
        // 1000, which is at least 2400 / 3 = 800, so the keyboard counts as shown. A visible
        // height of 1700 gives 600, which counts as hidden.
        int keyboardHeight = thresh - visibleHeight;
        //判断canShow的标准是键盘高度 >= 屏幕高度/3
        boolean canShow = keyboardHeight >= (decorHeight / 3);

        // Listeners are notified only on the first pass or a change of state. Repeated layouts
        // with the keyboard up do not notify again, and height changes while it stays shown are
        // not reported.
        if (state == STATE_UNKNOWN || (canShow && state == STATE_HIDDEN) || (!canShow && state == STATE_SHOWN)) {
            if (canShow) {
                state = STATE_SHOWN;
                notifyKeyboardShown(keyboardHeight);
            } else {
                state = STATE_HIDDEN;
                notifyKeyboardHidden();
            }
        }

    }
}
