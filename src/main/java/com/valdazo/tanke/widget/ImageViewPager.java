/*
 * Adds a vertical drag-to-dismiss gesture on top of normal paging. onInterceptTouchEvent records
 * the touch-down point and claims the gesture once a move is clearly vertical. It sets
 * draggingVertically, which then steers onTouchEvent away from paging. While dragging, the pager
 * is translated with the finger and the listener gets the offset. On release it either asks the
 * listener to close or animates back to zero. When the handler reports the page wants the touches,
 * interception is skipped entirely.
 */
package com.valdazo.tanke.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of full-screen pictures that can be dragged up or down to close: while dragged the
 * PositionListener is told how far (0..1 of the height); let go past a fifth of the height it
 * is told to close, otherwise the pager slides back. Paging and dragging are left to the page
 * while the DisallowInterruptHandler says so (a zoomed picture).
 */
public class ImageViewPager extends ViewPager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final float CLOSE_PERCENT = 0.2f;

    public interface PositionListener {
        /** state: STATE_*, value: the drag in pixels, percent: the drag as part of the height. */
        void onScroll(int state, int value, float percent);

        void onClose();
    }

    public interface DisallowInterruptHandler {
        /** True while the current page takes all touches itself. */
        boolean disallowInterrupt();
    }

    private PositionListener positionListener;
    private DisallowInterruptHandler disallowInterruptHandler;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set only by interception and cleared on up or cancel; it decides whether onTouchEvent pages
     * or drags.
     */
    private boolean draggingVertically;

    public ImageViewPager(Context context) {
        this(context, null);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setDisallowInterruptHandler(DisallowInterruptHandler handler) {
        this.disallowInterruptHandler = handler;
    }

    private boolean blocked() {
        return disallowInterruptHandler != null && disallowInterruptHandler.disallowInterrupt();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blocked()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the pager itself moves under
                // setTranslationY, which would shift view-local positions during the drag.
                downX = ev.getRawX();
                downY = ev.getRawY();
                draggingVertically = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Needs both the touch slop and a mostly vertical angle. With slop 16, dx=10 and
                // dy=25 pass (25>16, 25>20); dx=15 and dy=25 do not.
                if (dy > touchSlop && dy > dx * 2) {
                    draggingVertically = true;
                    return true;
                }
                break;
            default:
                break;
        }
        // Paging is left to ViewPager. If it throws IllegalArgumentException, the event is
        // reported as not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Horizontal gestures get normal ViewPager handling, with the same fallback on
        // IllegalArgumentException.
        if (!draggingVertically) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        // At least 1, so the percentage never divides by zero before layout.
        int height = Math.max(1, getHeight());
        float dy = ev.getRawY() - downY;
        // Direction is dropped and the value capped at 1, so up and down drags count alike.
        float percent = Math.min(1f, Math.abs(dy) / height);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The whole pager follows the finger; dy keeps its sign, so it moves up or down.
                setTranslationY(dy);
                if (positionListener != null) {
                    positionListener.onScroll(STATE_DRAGGING, (int) dy, percent);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingVertically = false;
                // Past a fifth of the height: on a 2000px view, a 450px drag (0.225) closes.
                // Without a listener it slides back instead.
                if (percent > CLOSE_PERCENT && positionListener != null) {
                    positionListener.onClose();
                } else {
                    slideBack();
                }
                return true;
            default:
                return true;
        }
    }

    private void slideBack() {
        final int height = Math.max(1, getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(getTranslationY(), 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float y = (float) a.getAnimatedValue();
            setTranslationY(y);
            if (positionListener != null) {
                // Reports SETTLING on every frame until the value reaches exactly 0, which is
                // reported as IDLE.
                positionListener.onScroll(y == 0f ? STATE_IDLE : STATE_SETTLING, (int) y, Math.abs(y) / height);
            }
        });
        animator.start();
    }
}
