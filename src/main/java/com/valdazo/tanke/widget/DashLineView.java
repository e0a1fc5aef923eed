/*
 * Draws a dashed line along the longer side of the view, with a stroke as thick as the shorter
 * side, through its middle. A square view gets a horizontal line. The colour can be changed with
 * setDashColor.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed divider line, horizontal or vertical (whichever side is longer), as thick as the
 * view.
 */
public class DashLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#DCDCDC"));
        // Dashes 4dp long with 3dp gaps, scaled by screen density.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setDashColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // A stroke as wide as the short side, centred on it, fills the short side exactly. For
        // example, 300x2 gives a 2px stroke along y=1.
        if (w >= h) {
            paint.setStrokeWidth(h);
            path.moveTo(0, h / 2f);
            path.lineTo(w, h / 2f);
        } else {
            paint.setStrokeWidth(w);
            path.moveTo(w / 2f, 0);
            path.lineTo(w / 2f, h);
        }
        canvas.drawPath(path, paint);
    }
}
