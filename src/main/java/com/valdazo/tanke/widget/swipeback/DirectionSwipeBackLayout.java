/*
 * Touches first pass through onInterceptTouchEvent, which records the down point and asks
 * shouldStartDrag on each move whether this is a swipe-back. Once it says yes, the rest of the
 * gesture reaches onTouchEvent: moveTo translates the layout and reports progress, and release on
 * lift chooses between sliding out and sliding back. All positions are raw screen coordinates,
 * because the layout's own translation would shift local ones. While the slide runs, animating
 * makes both handlers swallow every touch.
 */
package com.valdazo.tanke.widget.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container of a panel or page that is closed by dragging it away: to the right, or down. The
 * direction is taken from the drag itself. A drag is left to the children while the view under
 * the finger can still scroll that way, and the listener may veto it when it starts. Past a
 * third of the way (or on a fling) the layout slides out and the listener's onAnimationEnd
 * closes the page; otherwise it slides back. Without a listener nothing moves.
 */
public class DirectionSwipeBackLayout extends FrameLayout {

    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * Compared in release with the translation divided by the width or height.
     */
    private static final float CLOSE_FRACTION = 0.3f;
    private static final long ANIM_DURATION = 200L;

    /**
     * Told of a swipe-back: its start (return true to keep the layout in place), its progress
     * (0..1) and the end of the closing slide.
     */
    public interface SwipeBackListener {
        boolean onSwipeStart(int direction, float xOffset, float yOffset);

        void onSwipeProgress(float progress);

        void onAnimationEnd();
    }

    private SwipeBackListener swipeBackListener;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int direction;
    private boolean dragging;
    private boolean animating;

    public DirectionSwipeBackLayout(Context context) {
        this(context, null);
    }

    public DirectionSwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionSwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A fling closes the page on its own only at four times the system's minimum fling
        // velocity.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (animating) {
            // Taking every touch while the slide runs keeps children from reacting to it.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start of a new gesture: the state of the last one is cleared and the velocity
                // tracker restarted.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                direction = 0;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!dragging) {
                    dragging = shouldStartDrag(ev);
                }
                // Returning true steals the gesture from the children, which get a cancel; the
                // rest of the gesture then arrives in onTouchEvent.
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocity();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animating) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                trackVelocity(event, true);
                // Reached when no child took the down; claiming it keeps the moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                if (!dragging) {
                    dragging = shouldStartDrag(event);
                }
                if (dragging) {
                    moveTo(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last point is added before release, so the velocity includes the lift.
                trackVelocity(event, false);
                if (dragging) {
                    release();
                }
                dragging = false;
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        if (swipeBackListener == null) {
            // nobody would close the page at the end of the slide
            return false;
        }
        float dx = ev.getRawX() - downX;
        float dy = ev.getRawY() - downY;
        int found;
        // A direction is chosen only when the drag passes the touch slop and is more than twice as
        // long as on the other axis. With a slop of 16, dx 30 and dy 10 give right. dx 30 and dy
        // 20 give neither, and the check runs again on the next move. Left and up drags never
        // start one.
        if (dx > touchSlop && dx > Math.abs(dy) * 2) {
            found = DIRECTION_RIGHT;
        } else if (dy > touchSlop && dy > Math.abs(dx) * 2) {
            found = DIRECTION_DOWN;
        } else {
            return false;
        }
        // Tested at the down point, so a list or pager under the finger that can still scroll back
        // keeps the gesture.
        if (childCanScroll(this, found, (int) downX, (int) downY)) {
            return false;
        }
        // When the listener vetoes, nothing starts, and the listener is asked again on later
        // moves.
        if (swipeBackListener != null && swipeBackListener.onSwipeStart(found, dx, dy)) {
            return false;
        }
        direction = found;
        // The down point moves here so the translation starts at zero instead of jumping by the
        // slop.
        downX = ev.getRawX();
        downY = ev.getRawY();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Stops ancestors from intercepting the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * Whether a view under the raw point (x, y) can still scroll back against the drag (left for
     * a right drag, up for a down drag).
     */
    private boolean childCanScroll(View view, int dir, int x, int y) {
        // The root itself is skipped; only views inside it count.
        if (view != this) {
            boolean canScroll = dir == DIRECTION_RIGHT
                    ? view.canScrollHorizontally(-1) : view.canScrollVertically(-1);
            if (canScroll) {
                return true;
            }
        }
        // When SwipeBackLayout.isHorizontalScroll() returns true, any visible descendant under the
        // point blocks a right drag.
        if (dir == DIRECTION_RIGHT && view != this && SwipeBackLayout.isHorizontalScroll()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect rect = new Rect();
            int[] location = new int[2];
            // Children are walked last to first, topmost first. Only visible children whose
            // on-screen bounds contain the point are searched, recursively.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                child.getLocationOnScreen(location);
                rect.set(location[0], location[1], location[0] + child.getWidth(), location[1] + child.getHeight());
                if (rect.contains(x, y) && childCanScroll(child, dir, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveTo(MotionEvent event) {
        float progress;
        if (direction == DIRECTION_RIGHT) {
            // The offset is clamped at zero, so moving back past the start leaves the layout in
            // place instead of pushing it the other way. Width 1080 and offset 540 report progress
            // 0.5, capped at 1.
            float offset = Math.max(0, event.getRawX() - downX);
            setTranslationX(offset);
            progress = getWidth() > 0 ? offset / getWidth() : 0;
        } else {
            float offset = Math.max(0, event.getRawY() - downY);
            setTranslationY(offset);
            progress = getHeight() > 0 ? offset / getHeight() : 0;
        }
        if (swipeBackListener != null) {
            swipeBackListener.onSwipeProgress(Math.min(1f, progress));
        }
    }

    private void release() {
        float velocity = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, compared with minFlingVelocity. Only the drag
            // axis counts, and a backward (negative) velocity never closes.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = direction == DIRECTION_RIGHT
                    ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
        }
        final boolean horizontal = direction == DIRECTION_RIGHT;
        float current = horizontal ? getTranslationX() : getTranslationY();
        final float size = horizontal ? getWidth() : getHeight();
        // Width 1000 and translation 350 give 0.35, past the fraction, so it closes. At 250 with a
        // slow lift it slides back to 0.
        final boolean close = velocity > minFlingVelocity || (size > 0 && current / size > CLOSE_FRACTION);
        ValueAnimator animator = ValueAnimator.ofFloat(current, close ? size : 0);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (horizontal) {
                setTranslationX(value);
            } else {
                setTranslationY(value);
            }
            // Progress keeps flowing during the slide, reaching 1 when closing and 0 when
            // returning.
            if (swipeBackListener != null && size > 0) {
                swipeBackListener.onSwipeProgress(value / size);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a closing slide calls the listener's onAnimationEnd, and the layout stays
                // translated off screen.
                animating = false;
                if (close && swipeBackListener != null) {
                    swipeBackListener.onAnimationEnd();
                }
            }
        });
        // Set just before start so touches during the slide are swallowed.
        animating = true;
        animator.start();
    }

    private void trackVelocity(MotionEvent event, boolean restart) {
        if (velocityTracker == null || restart) {
            recycleVelocity();
            velocityTracker = VelocityTracker.obtain();
        }
        // The tracker gets a copy whose location is set to raw coordinates, and the copy is
        // recycled once added.
        MotionEvent raw = MotionEvent.obtain(event);
        raw.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(raw);
        raw.recycle();
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            // The tracker is returned to the pool on up or cancel and before each restart.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
