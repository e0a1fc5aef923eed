/*
 * Rounds any of a FrameLayout's four corners by cutting them out after the children draw.
 * dispatchDraw renders the children into an offscreen layer. Each corner method then fills the
 * area between the view's corner and a quarter-circle arc with a DST_OUT paint, erasing those
 * pixels, and restoring the layer composites the result. Radii come from XML or
 * setRadius/setRadii, and a radius of zero or less leaves that corner square.
 */
package com.valdazo.tanke.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixberel.ixberel.R;

public class RoundFrameLayout extends FrameLayout {
    public static final float DEFAULT_RADIUS = 15f;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public Paint clearPaint;  // 专用于清除的画笔
    public Paint layerPaint;  // 专用于saveLayer的画笔

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // Index 2 is the fallback for each corner read after it, so that one attribute rounds
            // all four; without attrs every radius stays 0.
            float defRadius = ta.getDimension(2, 0);
            topLeftRadius = ta.getDimension(3, defRadius);
            topRightRadius = ta.getDimension(4, defRadius);
            bottomLeftRadius = ta.getDimension(0, defRadius);
            bottomRightRadius = ta.getDimension(1, defRadius);

            ta.recycle();
        }
        initPaints();
    }

//----------------------------- Overridden View Methods ---------------------------------------

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 创建离屏缓冲，确保PorterDuff.Mode.DST_OUT能正确工作
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                layerPaint, Canvas.ALL_SAVE_FLAG);

        // Children must be drawn into the layer before the corners are erased, or DST_OUT would
        // have none of their pixels to remove.
        super.dispatchDraw(canvas);

        // 在离屏缓冲上绘制透明形状
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        // Pops the layer and blends it onto the view's canvas with layerPaint, so the erased
        // corners show whatever lies behind the view.
        canvas.restore();
    }

//---------------------------- Helper Methods ---------------------------------------

    public final void initPaints() {
        // 用于绘制透明形状的画笔
        clearPaint = new Paint();
        // Under DST_OUT only the paint's alpha matters: an opaque fill removes the destination
        // completely wherever the path covers it.
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 用于saveLayer的"正常"画笔
        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    public final void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path p = new Path();
            // Runs down the left edge to the corner and along the top to r, then arcs over the
            // oval (0,0,2r,2r) from its top point counterclockwise to its left point; e.g. r 15
            // encloses just the sliver between (0,0) and the circle centered at (15,15).
            p.moveTo(0, topLeftRadius);
            p.lineTo(0, 0);
            p.lineTo(topLeftRadius, 0);
            // 绘制圆角弧线
            p.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                    -90, -90);
            p.close();
            // 使用离屏缓冲直接绘制这个"透明路径"
            canvas.drawPath(p, clearPaint);
        }
    }

    public final void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();

            Path p = new Path();
            // Mirror of the top-left case: the oval is the 2r square in the top-right corner, with
            // the arc from its right point up to its top point.
            p.moveTo(width - topRightRadius, 0);
            p.lineTo(width, 0);
            p.lineTo(width, topRightRadius);
            // 绘制圆角弧线
            p.arcTo(new RectF(width - 2 * topRightRadius, 0, width, topRightRadius * 2),
                    0, -90);
            p.close();
            // 使用离屏缓冲直接绘制这个"透明路径"
            canvas.drawPath(p, clearPaint);
        }
    }

    public final void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();

            Path p = new Path();
            // The oval is the 2r square in the bottom-left corner, with the arc from its bottom
            // point round to its left point.
            p.moveTo(0, height - bottomLeftRadius);
            p.lineTo(0, height);
            p.lineTo(bottomLeftRadius, height);
            // 绘制圆角弧线
            p.arcTo(new RectF(0, height - 2* bottomLeftRadius, bottomLeftRadius * 2, height),
                    90, 90);
            p.close();
            // 使用离屏缓冲直接绘制这个"透明路径"
            canvas.drawPath(p, clearPaint);
        }
    }

    public final void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();

            Path p = new Path();
            // The arc from the oval's right point to its bottom point joins the two edges' ends,
            // enclosing the bottom-right sliver.
            p.moveTo(width - bottomRightRadius, height);
            p.lineTo(width, height);
            p.lineTo(width, height - bottomRightRadius);
            // 绘制圆角弧线
            p.arcTo(new RectF(width - 2 * bottomRightRadius, height - 2 * bottomRightRadius,
                    width, height), 0, 90);
            p.close();
            // 使用离屏缓冲直接绘制这个"透明路径"
            canvas.drawPath(p, clearPaint);
        }
    }

//----------------------------------- Public Methods ---------------------------------------


    public void setRadius(float radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setRadii(float topLeftRadius, float topRightRadius,
                         float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;

        // postInvalidate allows calls from any thread; the new radii apply on the next
        // dispatchDraw.
        postInvalidate();
    }
}
