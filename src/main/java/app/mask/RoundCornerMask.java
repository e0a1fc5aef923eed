/*
 * Clips a view's drawing to a rounded rectangle using two saved canvas layers. drawMask opens a
 * layer, fills a white rounded rectangle in it, then opens a second layer whose paint composites
 * with SRC_IN, so content drawn afterwards is kept only inside the rounded shape. setSize must set
 * the bounds before drawing, and the caller must restore both layers after drawing content for the
 * result to reach the canvas.
 */
package app.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundCornerMask {
    public final RectF bounds = new RectF();
    public View view;
    public Context context;
    public float radius = 16f;

    public final Paint maskPaint = new Paint();
    public final Paint layerPaint = new Paint();

    public RoundCornerMask(View view, Context context) {
        this.view = view;
        this.context = context;
        initPaints();
    }

    public void drawMask(Canvas canvas) {
        // 离屏缓冲
        canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
        // 光栅化圆角矩形
        canvas.drawRoundRect(bounds, radius, radius, layerPaint);
        // 取矩形
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
    }

    public final void initPaints() {
        maskPaint.setAntiAlias(true);
        // 设置图像重叠时的处理方式
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        layerPaint.setAntiAlias(true);
        layerPaint.setColor(0xffffffff);
    }

    public void setSize(int w, int h) {
        bounds.set(0f, 0f, w, h);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        if (view != null) {
            view.invalidate();
        }
    }
}
