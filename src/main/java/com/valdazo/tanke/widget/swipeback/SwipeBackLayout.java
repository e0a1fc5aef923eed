package com.valdazo.tanke.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Layout put around an activity's content by SwipeBackActivity: a drag to the right from the
 * left part of the screen moves the content aside and, past a third of the width, finishes the
 * activity. The static flags are set by views of the current screen that scroll sideways
 * themselves (lists, pagers, the reader's pages), so one drag is not taken twice.
 */
public class SwipeBackLayout extends FrameLayout {

    /** A child is scrolling horizontally: no swipe-back while set. */
    private static boolean isHorizontalScroll = false;
    /** The reader shows its first page (or the page is no reader): a right drag may close. */
    private static boolean isFirstPage = true;
    /** The reader's navigation bars are shown: a right drag closes whatever the page. */
    private static boolean isPageNavShow = false;
    /** Draw a shadow at the left edge of the moving content. */
    private static boolean isNeedToDrawShadow = true;

    private static final float CLOSE_FRACTION = 0.3f;
    private static final int SHADOW_WIDTH_DP = 12;

    private final ViewDragHelper dragHelper;
    private final GradientDrawable shadow;
    private Activity activity;
    private View contentView;
    private boolean swipeBackEnable = true;
    private int contentLeft;
    private float edgeRange;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0x33000000, 0x00000000});
        edgeRange = getResources().getDisplayMetrics().widthPixels / 3f;
    }

    public static void setIsHorizontalScroll(boolean horizontalScroll) {
        isHorizontalScroll = horizontalScroll;
    }

    public static void setIsFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public static void setIsPageNavShow(boolean pageNavShow) {
        isPageNavShow = pageNavShow;
    }

    public static void setIsNeedToDrawShadow(boolean needToDrawShadow) {
        isNeedToDrawShadow = needToDrawShadow;
    }

    /** Whether a child has said it scrolls horizontally. */
    static boolean isHorizontalScroll() {
        return isHorizontalScroll;
    }

    /** Forgets a child's horizontal scroll, e.g. when a screen comes back. */
    public static void resetSwipeState() {
        isHorizontalScroll = false;
    }

    /** Puts every flag back to its start value (a reader screen leaving). */
    public static void reset() {
        isHorizontalScroll = false;
        isFirstPage = true;
        isPageNavShow = false;
        isNeedToDrawShadow = true;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    /**
     * Moves the decor view's content into this layout and this layout into the decor view.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = decorChild;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean canSwipe() {
        return swipeBackEnable && contentView != null && !isHorizontalScroll
                && (isFirstPage || isPageNavShow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > edgeRange) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() > edgeRange) {
            dragHelper.cancel();
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (isNeedToDrawShadow && child == contentView && contentLeft > 0) {
            int width = (int) (SHADOW_WIDTH_DP * getResources().getDisplayMetrics().density);
            shadow.setBounds(child.getLeft() - width, child.getTop(), child.getLeft(), child.getBottom());
            shadow.draw(canvas);
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && canSwipe();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, child.getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
            if (left >= changedView.getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            boolean close = xvel > 0 && contentLeft > width * 0.1f || contentLeft > width * CLOSE_FRACTION;
            dragHelper.settleCapturedViewAt(close ? width : 0, 0);
            invalidate();
        }
    }
}
