package com.valdazo.tanke.widget.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ThemeManager;

/**
 * ImageView clipped to a circle (type 0) or to a rectangle with rounded corners (type 1 and the
 * other types the callers set), with the border radius in dp. The night theme's colour filter is
 * applied, and refresh() applies it again after a theme change.
 */
public class XRoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;

    private static final int DEFAULT_BORDER_RADIUS_DP = 4;

    private int type = TYPE_ROUND_RECT;
    private float borderRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public XRoundImageView(Context context) {
        this(context, null);
    }

    public XRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderRadius = dpToPx(DEFAULT_BORDER_RADIUS_DP);
        setColorFilter(ThemeManager.getColorFilter());
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    public int getType() {
        return type;
    }

    /** Corner radius in dp. */
    public void setBorderRadius(int dpRadius) {
        float px = dpToPx(dpRadius);
        if (borderRadius != px) {
            borderRadius = px;
            invalidate();
        }
    }

    /** Applies the current theme's colour filter again. */
    public void refresh() {
        setColorFilter(ThemeManager.getColorFilter());
        invalidate();
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
