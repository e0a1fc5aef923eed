/*
 * Draws a spinner of twelve round-capped strokes radiating from the view's centre, each a step
 * brighter than the one before, so shifting the brightness makes the ring appear to turn. Colour,
 * stroke length and width are read from XML attributes into one Paint at construction, and
 * onMeasure fixes the centre that onDraw uses. startLoading runs a ValueAnimator that writes its
 * value into frame through setFrame and redraws on each tick; clearAnimation stops it.
 */
package com.handmark.pulltorefresh.library.internal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixberel.ixberel.R;

/**
 * 菊花加载view
 */
public class ChrysanthemumLoadingView extends View {

    public Paint paint;

    public ValueAnimator animator;

    public final int defaultPathColor = 0xff999999;

    public final int defaultSegmentWidth = 10;

    public final int defaultSegmentLength = 20;

    public int viewWidth; // view宽度

    public int viewHeight; // view高度

    public int centerX; // view中心横坐标

    public int centerY; // view中心纵坐标

    public int segmentWidth = defaultSegmentWidth; // 分割线宽度

    public int pathColor = defaultPathColor; // 分割线颜色

    public int segmentLength = defaultSegmentLength; // 分割线长度

    /**
     * Current step, 1 to 12 while animating; it shifts which stroke is brightest in onDraw.
     */
    public int frame = 1;

    public static int setFrame(ChrysanthemumLoadingView v, int value) {
        v.frame = value;
        return value;
    }

    public ChrysanthemumLoadingView(Context context) {
        this(context, null);
    }

    public ChrysanthemumLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML are visited by the index loop, so unset ones keep
        // the field defaults, which are raw pixels, not dp.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChrysanthemumLoadingView);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ChrysanthemumLoadingView_pathColor) {
                pathColor = a.getColor(attr, defaultPathColor);
            } else if (attr == R.styleable.ChrysanthemumLoadingView_segmentLength) {
                segmentLength = a.getDimensionPixelSize(attr, defaultSegmentLength);
            } else if (attr == R.styleable.ChrysanthemumLoadingView_segmentWidth) {
                segmentWidth = a.getDimensionPixelSize(attr, defaultSegmentWidth);
            }
        }
        a.recycle();

        // 初始化画笔
        paint = new Paint();
        // The paint is configured once from the fields just read; changing pathColor or
        // segmentWidth later does not reach it.
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(pathColor);
        paint.setStrokeWidth(segmentWidth);
    }

    public void startLoading() {
        clearAnimation();
        // Counts down from 12 to 1 in one second; 20 repeats give 21 cycles, about 21 seconds,
        // after which frame stays at 1.
        animator = ValueAnimator.ofInt(12, 1);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(20);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ChrysanthemumLoadingView.setFrame(ChrysanthemumLoadingView.this, (Integer) valueAnimator.getAnimatedValue());
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void clearAnimation() {
        if (animator != null) {
            // Listeners are removed before end(), because end() jumps to the final value and would
            // otherwise deliver one more update and redraw.
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 12; i++) {
            //根据帧数计算每条线的透明度
            paint.setAlpha(255 * ((frame + i + 1) % 12) / 12);
            canvas.drawLine(centerX, centerY - segmentLength, centerX, centerY - segmentLength * 2, paint);
            // Twelve turns of 30 degrees make 360, so the canvas ends back at its starting angle.
            canvas.rotate(30, centerX, centerY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }
}
