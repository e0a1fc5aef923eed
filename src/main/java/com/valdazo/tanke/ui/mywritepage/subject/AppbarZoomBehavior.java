/*
 * Stretches the header image and its mask when the user drags an AppBarLayout down past its
 * resting height, and brings them back when the drag ends. Every callback depends on onLayoutChild
 * having run first, because it caches the views and the resting heights through bindViews. Touch
 * drags feed applyZoom, which adds up the pull in pullDistance. onStopNestedScroll then calls
 * restoreZoom, which either animates back frame by frame through applyZoomFrame or snaps back at
 * once when a fast fling has cleared animateOnRelease.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 顶部头图下拉放大
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    public ImageView headerImage;
    public LinearLayout headerLayout;
    public View headerMask;

    public static final float MAX_ZOOM_OFFSET = 500.0F;
    public int imageHeight;
    public int headerHeight;
    public float pullDistance;
    public float zoomScale;
    public ValueAnimator zoomAnimator;
    public boolean animateOnRelease;
    public int targetBottom;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Turning child clipping off lets the scaled image draw outside the bar's bounds.
     * headerHeight, read from the laid-out bar, is the resting bottom that all zoom maths returns
     * to. If no header image is found, imageHeight keeps its previous value.
     */
    public final void bindViews(AppBarLayout abl) {
        abl.setClipChildren(false);
        headerHeight = abl.getHeight();
        headerImage = abl.findViewById(R.id.iv_header);
        headerLayout = abl.findViewById(R.id.ll_header);
        headerMask = abl.findViewById(R.id.header_mask);
        if (headerImage != null) {
            imageHeight = headerImage.getHeight();
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout parent, final AppBarLayout child, final View directTargetChild,
                                       final View target, final int nestedScrollAxes, int type) {
        // Each new gesture re-enables the animated release, and only a fast fling later turns it
        // off again.
        animateOnRelease = true;
        //始终返回true,接收所有嵌套滑动
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // The base layout runs first so that the heights bindViews reads are final.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        bindViews(child);
        return handled;
    }

    @Override
    public boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                    final float velocityX, final float velocityY) {
        // An upward fling faster than 100 pixels per second makes restoreZoom snap back instead of
        // animating.
        if (velocityY > 100) {
            animateOnRelease = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                  final int dx, final int dy, final int[] consumed, int type) {
        if (headerImage != null && child.getBottom() >= headerHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            //向下拉伸 ,根据偏移设置拉伸比例 最大为2倍
            applyZoom(child, dy);
        } else if (headerImage != null && child.getBottom() > headerHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            //向上滑动 恢复
            consumed[1] = dy;
            // Consuming the whole dy keeps the list from scrolling while the stretched header
            // shrinks back. While the spring-back animator runs, the last branch swallows the
            // scroll entirely.
            applyZoom(child, dy);
        } else if (zoomAnimator == null || !zoomAnimator.isRunning()) {
            //滑动已正常的方式，放大过程中屏蔽滑动，等待回弹
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    /**
     * Example: with a pull of 100 px (dy = -100), pullDistance becomes 100 and zoomScale becomes 1
     * + 100/500 = 1.2. With imageHeight 600, targetBottom = headerHeight + 300 * 0.2 =
     * headerHeight + 60. The pull is capped at 500, so the scale never passes 2. The lower clamp
     * keeps the scale at 1 when upward scrolling drives pullDistance below zero.
     */
    public final void applyZoom(AppBarLayout child, int dy) {
        //改变比例
        pullDistance += -dy;
        pullDistance = Math.min(pullDistance, MAX_ZOOM_OFFSET);
        zoomScale = Math.max(1f, 1f + pullDistance / MAX_ZOOM_OFFSET);
        headerImage.setScaleX(zoomScale);
        headerImage.setScaleY(zoomScale);

        headerMask.setScaleX(zoomScale);
        headerMask.setScaleY(zoomScale);

        //设置child的高度
        targetBottom = headerHeight + (int) ((imageHeight / 2) * (zoomScale - 1));
        child.setBottom(targetBottom);
        // Shifting headerLayout down by the same extra keeps it pinned to the bar's bottom edge at
        // its original height.
        headerLayout.setTop(targetBottom - headerHeight);
        headerLayout.setBottom(targetBottom);
    }

    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                   int type) {
        //恢复原状
        restoreZoom(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    public final void restoreZoom(final AppBarLayout child) {
        // Reset is done only for a real pull. pullDistance is zeroed first so that the next drag
        // starts from no stretch.
        if (pullDistance > 0) {
            pullDistance = 0;
            if (animateOnRelease) {
                // The animation starts from the last applied scale and ends at 1 over 220 ms.
                zoomAnimator = ValueAnimator.ofFloat(zoomScale, 1).setDuration(220);
                zoomAnimator.addUpdateListener(animation -> applyZoomFrame(child, animation));
                zoomAnimator.start();
            } else {
                headerImage.setScaleX(1);
                headerImage.setScaleY(1);
                headerMask.setScaleX(1);
                headerMask.setScaleY(1);
                child.setBottom(headerHeight);
                headerLayout.setTop(0);
            }
        }
    }

    /**
     * Example: with targetBottom = headerHeight + 60, a fraction of 0.5 puts the bar's bottom at
     * headerHeight + 30 and headerLayout's top at 30. The local zoomScale shadows the field, so
     * the field keeps its last dragged value.
     */
    public final void applyZoomFrame(AppBarLayout child, ValueAnimator animation) {
        float zoomScale = (float) animation.getAnimatedValue();
        headerImage.setScaleX(zoomScale);
        headerImage.setScaleY(zoomScale);
        headerMask.setScaleX(zoomScale);
        headerMask.setScaleY(zoomScale);
        child.setBottom((int) (targetBottom - (targetBottom - headerHeight) * animation.getAnimatedFraction()));
        headerLayout.setTop((int) ((targetBottom - headerHeight) * (1 - animation.getAnimatedFraction())));
    }
}
