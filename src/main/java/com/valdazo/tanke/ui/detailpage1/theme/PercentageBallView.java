/*
 * Draws a circle filled from the bottom up to a fraction, as the segment cut off by a horizontal
 * chord, with optional centred text. setProgress stores the fraction and label and invalidates.
 * onSizeChanged records the size that onDraw uses to work out the chord's angle and the arc's
 * start and sweep. onMeasure forces a square by using the smaller measured side for both, so the
 * oval drawn is a circle. Paints are built once in init, so the fill colour follows the
 * night-theme flag as it stood when the view was created.
 */
package com.valdazo.tanke.ui.detailpage1.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.ThemeManager;

@TargetApi(11)
public class PercentageBallView extends View {
    public Context ctx;
    public Paint arcPaint;
    public Paint textPaint;
    /**
     * Text is drawn only when this is true and the view has a non-zero size; nothing in this class
     * sets it.
     */
    public boolean showText = false;
    /**
     * Fraction of the circle filled from the bottom, set through setProgress.
     */
    public float percent = 0.0f;
    public String text = "";
    /**
     * Size from the last onSizeChanged; both stay 0 until the first layout, and onDraw reads these
     * rather than getWidth and getHeight.
     */
    public int viewWidth;
    public int viewHeight;

    public PercentageBallView(Context context) {
        super(context);
        this.ctx = context;
        init(context);
    }

    public PercentageBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        init(context);
    }

    public PercentageBallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        init(context);
    }

    /**
     * arcPaint keeps Paint's default FILL style, which makes drawArc with useCenter false fill the
     * region between the arc and its chord. Its colour is chosen only here, so a later theme
     * switch does not recolour an existing view.
     */
    public final void init(Context context) {
        this.textPaint = new Paint();
        this.textPaint.setColor(-16777216);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(24.0f);
        this.arcPaint = new Paint();
        this.arcPaint.setStrokeWidth(1.0f);
        if (ThemeManager.isNightTheme) {
            this.arcPaint.setColor(Color.parseColor("#40525252"));
        } else {
            this.arcPaint.setColor(Color.parseColor("#40000000"));
        }
    }

    /**
     * Returns the size for one axis: the offered size under EXACTLY, otherwise padding plus that
     * axis's suggested minimum. In AT_MOST mode, whose constant equals Integer.MIN_VALUE, height
     * is capped at the offered size while width takes the larger of the two.
     */
    public final int measureDimension(int measureSpec, boolean isWidth) {
        int padding;
        int finalValue;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (isWidth) {
            padding = getPaddingLeft() + getPaddingRight();
        } else {
            padding = getPaddingTop() + getPaddingBottom();
        }
        switch (mode) {
            case MeasureSpec.EXACTLY:
                finalValue = size;
                break;
            default:
                finalValue = padding + (isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight());
                if (mode == Integer.MIN_VALUE) {
                    if (!isWidth) {
                        finalValue = Math.min(finalValue, size);
                        break;
                    } else {
                        finalValue = Math.max(finalValue, size);
                        break;
                    }
                }
                break;
        }
        return finalValue;
    }

    /**
     * The next onDraw recomputes the chord and arc from the new fraction.
     */
    public void setProgress(float percent, String text) {
        this.percent = percent;
        this.text = text;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied again each time the view is attached.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        getHeight();
        setBackgroundColor(0);
        // angle in degrees where the fill level meets the circle
        float angle = (float) ((180.0d * Math.asin(Math.abs(((this.viewWidth / 2) * this.percent) - ((float) (this.viewWidth / 4))) / ((float) (this.viewWidth / 4)))) / 3.141592653589793d);
        float startAngle = angle;
        float sweepAngle;
        // With viewWidth 200 the divisor is 50. For percent 0.3, |30-50|/50 = 0.4 and angle = 23.58,
        // so the arc starts at 23.58 and sweeps 132.84; the chord sits 0.4 radius below centre and
        // the bottom 30% is filled. For percent 0.8, angle = 36.87, the start is 323.13 and the sweep
        // 253.74, filling 80%. percent must stay within 0..1 and viewWidth must be at least 4, or
        // asin yields NaN.
        if (((double) this.percent) > 0.5d) {
            startAngle = 360.0f - angle;
            sweepAngle = 2.0f * angle;
            sweepAngle = 180.0f + sweepAngle;
        } else {
            sweepAngle = 180.0f - (2.0f * angle);
        }
        // The label is centred horizontally by subtracting half its measured width, and its
        // baseline sits at half the height.
        float measureText = this.textPaint.measureText(this.text);
        if (this.showText && this.viewWidth != 0 && this.viewHeight != 0) {
            canvas.save();
            canvas.drawArc(new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight), startAngle, sweepAngle, false, this.arcPaint);
            canvas.drawText(this.text, (((float) ((this.viewWidth * 4) / 8)) - (measureText / 2.0f)) + 0.0f, (float) ((this.viewHeight * 4) / 8), this.textPaint);
            canvas.restore();
        } else {
            // Without text only the filled segment is drawn, in the same full-size rectangle.
            canvas.drawArc(new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight), startAngle, sweepAngle, false, this.arcPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides are measured and the smaller is used for both; an exact offer of 300 by 200
        // gives a 200 by 200 view.
        int finalWidth = measureDimension(widthMeasureSpec, true);
        int finalHeight = measureDimension(heightMeasureSpec, false);
        if (finalWidth < finalHeight) {
            setMeasuredDimension(finalWidth, finalWidth);
        } else {
            setMeasuredDimension(finalHeight, finalHeight);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recorded for onDraw, which uses these to size the circle and place the chord.
        this.viewWidth = w;
        this.viewHeight = h;
    }
}
