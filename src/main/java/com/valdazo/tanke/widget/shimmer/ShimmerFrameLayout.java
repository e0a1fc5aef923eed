/*
 * Draws the children first, then a white gradient band a third of the view wide over them. An
 * infinite animator moves the band from just off the left edge to just off the right edge every
 * cycle. A negative progress means no shimmer. The gradient is built lazily on draw and dropped on
 * resize.
 */
package com.valdazo.tanke.widget.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout over whose content a band of light sweeps from left to right, again and again,
 * while it is attached (startShimmer / stopShimmer to control it).
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final long DURATION = 1500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private float progress = -1f;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // SRC_ATOP needs an offscreen layer so the band blends only with the pixels this view's
        // children drew, not with whatever lies beneath the view.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void startShimmer() {
        // Cancels any running animator first, so repeated calls never leave two animators driving
        // progress.
        stopShimmer();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A negative progress makes dispatchDraw skip the band, and the invalidate clears a band
        // that is already drawn.
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startShimmer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band width depends on the view width, so the old gradient is dropped here and
        // rebuilt on the next draw.
        paint.setShader(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0 || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        if (paint.getShader() == null) {
            paint.setShader(new LinearGradient(0, 0, band, 0,
                    new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        }
        // For a width of 300 the band is 100 wide: progress 0 places it at -100, fully left of the
        // view, and progress 1 places it at 300, fully right. The transparent ends with CLAMP
        // leave the rest of the view untouched.
        matrix.setTranslate(-band + (getWidth() + band) * progress, 0);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
