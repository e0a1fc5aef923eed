/*
 * Forwards a click to onDebouncedClick only when at least MIN_CLICK_INTERVAL ms have passed since
 * the last accepted click.
 */
package media.picker;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener{
    public static final int MIN_CLICK_INTERVAL = 1000;
    /**
     * Static, so every instance shares it: a click accepted at 5000 ms blocks all listeners until
     * 6000 ms. Starting at 0 lets the first click through.
     */
    public static long lastClickTime;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }
}
