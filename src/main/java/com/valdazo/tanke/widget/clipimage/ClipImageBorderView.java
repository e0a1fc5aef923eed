/*
 * Draws the crop frame over the picture as an outlined rectangle with a shaded mask on all four
 * sides of it. The frame's width is the view width minus twice the horizontal padding, and its
 * height is derived from ratio inside onDraw, so setHorizontalPadding and setRadio only take
 * effect at the next draw. ClipImageLayout sets both values here and on the zoom view together.
 */
package com.valdazo.tanke.widget.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 *
 * @Description: 绘制裁切框
 */

public class ClipImageBorderView extends View {

    /**
     * 水平方向与View的边距
     */
    public int horizontalPadding;
    /**
     * 垂直方向与View的边距
     */
    public int verticalPadding;
    /**
     * 绘制的矩形的宽度
     */
    public int clipWidth;

    /**
     * Frame height as a fraction of the view width when the padding is 0; 1 gives a square and 0.5
     * gives a frame half as tall as it is wide.
     */
    public float ratio = 1;

    /**
     * 边框的颜色，默认为白色
     */
    public int borderColor = Color.parseColor("#AAFFFFFF");
    /**
     * 边框的宽度 单位dp
     */
    public int borderWidth = 1;

    public Paint paint;


    public ClipImageBorderView(Context context)
    {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Converts the 1 dp default to pixels once; at a display density of 3 the stroke becomes 3
        // px.
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderWidth,
                getResources().getDisplayMetrics());

        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // clipWidth and verticalPadding are recomputed on every draw, so values written to these
        // public fields from outside are overwritten.
        super.onDraw(canvas);

        // 计算距离屏幕垂直边界 边距
        // 宽
        clipWidth = getWidth() - horizontalPadding * 2;

        // 高
        int clipHidth = (int) (getWidth() * (1 - ratio) / 2);
        // verticalPadding centres a square of side clipWidth, and clipHidth trims the same amount
        // from its top and bottom. With width 1080, height 1920, padding 0 and ratio 0.5:
        // clipWidth is 1080, clipHidth 270 and verticalPadding 420, so the frame spans 690 to
        // 1230, a height of 540.
        verticalPadding = (getHeight() - clipWidth) / 2;

        // 绘制裁切框四周的遮罩
        paint.setColor(Color.parseColor("#55000000"));
        // 设置Style为FILL，会导致绘制出来的空心矩形实心，这里大家要注意
        paint.setStyle(Paint.Style.FILL);
        // The side strips span the full height, while the top and bottom strips fill only the
        // space between them, so no area is shaded twice.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding + clipHidth, paint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding - clipHidth, getWidth() - horizontalPadding,
                getHeight(), paint);

        // 绘制ClipImageBorderView的边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // 设置Style为STROKE(空心)
        paint.setStyle(Paint.Style.STROKE);
        // 绘制一个空心的矩形
        canvas.drawRect(horizontalPadding, verticalPadding + clipHidth,
                getWidth() - horizontalPadding, getHeight() - verticalPadding - clipHidth, paint);

    }

    /**
     * 设置水平方向边距
     *
     * @param horizontalPadding
     */
    public void setHorizontalPadding(int horizontalPadding)
    {
        // There is no invalidate call here; the new padding shows at the next onDraw.
        this.horizontalPadding = horizontalPadding;
    }

    public void setRadio(float ratio)
    {
        this.ratio = ratio;
    }
}
