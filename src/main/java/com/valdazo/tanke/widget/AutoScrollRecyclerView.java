/*
 * RecyclerView that scrolls itself by 2px on each axis every 8ms. It does this with a runnable
 * that posts itself again for as long as autoScrolling and resumeAfterTouch are both true. A
 * touch-down pauses the scrolling, and lifting or cancelling the touch restarts it. stopAutoScroll
 * removes the pending runnable, which ends the loop.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * At 8ms per step and 2px per step, the list moves about 250px per second on each axis.
     */
    public static final long SCROLL_DELAY_MS = 8L;
    public boolean resumeAfterTouch;
    public boolean autoScrolling;
    public AutoScrollRunnable scrollRunnable = new AutoScrollRunnable(this);

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removes any step already posted, so repeated starts keep a single loop and the speed
        // does not multiply.
        if (autoScrolling) {
            stopAutoScroll();
        }
        // stopAutoScroll does not clear this flag, so after a manual stop, the next finger lift on
        // the list starts scrolling again.
        resumeAfterTouch = true;
        autoScrolling = true;
        postDelayed(scrollRunnable, SCROLL_DELAY_MS);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(scrollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // Pausing on touch-down lets the user drag the list without the timer moving it at the
            // same time.
            case MotionEvent.ACTION_DOWN:
                if (autoScrolling) {
                    stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (resumeAfterTouch) {
                    startAutoScroll();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public static class AutoScrollRunnable implements Runnable {

        /**
         * Held weakly, so a step still queued does not keep the view alive after it is gone.
         */
        public final WeakReference<AutoScrollRecyclerView> viewRef;

        public AutoScrollRunnable(AutoScrollRecyclerView scrollView) {
            viewRef = new WeakReference<>(scrollView);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView scrollView = viewRef.get();
            // Checking the flags before each step is what ends the loop: once a stop clears
            // autoScrolling, no further step is posted.
            if (scrollView != null && scrollView.autoScrolling && scrollView.resumeAfterTouch) {
                scrollView.scrollBy(2, 2);
                scrollView.postDelayed(scrollView.scrollRunnable, SCROLL_DELAY_MS);
            }
        }
    }

}
