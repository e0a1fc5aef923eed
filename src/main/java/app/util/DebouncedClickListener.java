/*
 * Drops clicks that arrive within CLICK_INTERVAL_MS of the last handled one. onClick otherwise
 * forwards to onDebouncedClick and records that time, so the first click always passes.
 */
package app.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int CLICK_INTERVAL_MS = 1000;
    public long lastClickTime = 0;

    public DebouncedClickListener() {

    }


    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > CLICK_INTERVAL_MS) {
            onDebouncedClick(v);
            lastClickTime = now;
        }
    }


    public abstract void onDebouncedClick(View v);

}
