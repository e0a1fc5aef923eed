/*
 * Single-digit view drawn by hand: onDraw prints the current digit centred or, while a roll runs,
 * the current and target digits shifted by a fraction of the view height and clipped to the view.
 * A value animator drives that fraction from 0 to 1 over 300 ms and then makes the target the
 * current digit.
 */
package com.valdazo.tanke.widget.graphical;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One digit of a counter that rolls from the digit shown to a new one: setNumber shows a digit
 * at once, setTargetNumber rolls to it. The mode says which way the digits roll: always up,
 * always down, or up for a larger digit and down for a smaller one.
 */
public class AutoScrollTextView extends View {

    public enum ScrollMode {
        UP, DOWN, DOWN_AND_UP
    }

    private static final long DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollMode mode = ScrollMode.UP;
    private int number;
    private int targetNumber;
    /**
     * Roll progress from 0 to 1; 0 means only the current digit is drawn.
     */
    private float offset;
    private ValueAnimator animator;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF999999);
    }

    public void setMode(ScrollMode mode) {
        this.mode = mode;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    /** Shows the digit at once. */
    public void setNumber(int number) {
        if (animator != null) {
            animator.cancel();
        }
        // Only the last digit is kept: 27 shows 7.
        this.number = number % 10;
        this.targetNumber = this.number;
        offset = 0;
        invalidate();
    }

    /** Rolls from the digit shown to this one. */
    public void setTargetNumber(int target) {
        target = target % 10;
        // Rolling to the digit already shown is turned into an immediate set.
        if (target == number) {
            setNumber(target);
            return;
        }
        targetNumber = target;
        // A roll still running is dropped without reaching its target, so the new roll starts from
        // the current digit.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            // At the end the target becomes the current digit and the offset returns to 0, so
            // onDraw draws a single digit.
            if (offset >= 1f) {
                number = targetNumber;
                offset = 0;
            }
            invalidate();
        });
        animator.start();
    }

    private boolean rollsUp() {
        if (mode == ScrollMode.UP) {
            return true;
        }
        if (mode == ScrollMode.DOWN) {
            return false;
        }
        // DOWN_AND_UP rolls up toward a larger digit and down toward a smaller one.
        return targetNumber > number;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of a 0 plus padding, and height from the font's ascent to descent plus padding.
        int w = (int) Math.ceil(paint.measureText("0")) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = fm.descent - fm.ascent + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (h - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), h);
        if (offset == 0f) {
            canvas.drawText(String.valueOf(number), x, baseline, paint);
        } else {
            // Worked case with height 40, rolling up at offset 0.5: shift is -20, so the old digit
            // moves 20 up and the new one sits 20 below the baseline, coming in from underneath.
            float shift = offset * h * (rollsUp() ? -1 : 1);
            canvas.drawText(String.valueOf(number), x, baseline + shift, paint);
            canvas.drawText(String.valueOf(targetNumber), x, baseline + shift + (rollsUp() ? h : -h), paint);
        }
        canvas.restore();
    }
}
