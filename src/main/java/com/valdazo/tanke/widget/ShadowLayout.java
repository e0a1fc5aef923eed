/*
 * Frame layout that pads its content by a six-dp shadow size on every side and, behind the
 * children, paints a white rounded rectangle over that padded area with a translucent dark shadow
 * layer, so the content looks lifted.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a soft shadow around its content: the content is inset by the shadow
 * size and a blurred rounded rectangle is painted behind it.
 */
public class ShadowLayout extends FrameLayout {

    private static final int SHADOW_DP = 6;
    private static final int CORNER_DP = 6;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowSize;
    private final float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowSize = dp(SHADOW_DP);
        cornerRadius = dp(CORNER_DP);
        // Layouts skip onDraw by default; without this the rectangle and its shadow would never be
        // painted.
        setWillNotDraw(false);
        // Software rendering makes sure the paint's shadow layer is drawn for the rounded
        // rectangle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
        // Blur radius is half the shadow size and the shadow falls a quarter of it downward: with
        // 6 dp that is a 3 dp blur and a 1.5 dp drop.
        shadowPaint.setShadowLayer(shadowSize / 2, 0, shadowSize / 4, 0x22000000);
        int pad = (int) shadowSize;
        setPadding(pad, pad, pad, pad);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowSize, shadowSize, getWidth() - shadowSize, getHeight() - shadowSize);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
