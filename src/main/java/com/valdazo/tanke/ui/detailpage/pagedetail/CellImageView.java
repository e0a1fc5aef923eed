/*
 * Image view that paints a bar over its image, filled from the left in proportion to a read
 * progress kept between 0 and 1. Setting the progress clamps it and invalidates, so onDraw
 * repaints the bar in the current theme color.
 */
package com.valdazo.tanke.ui.detailpage.pagedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class CellImageView extends AppCompatImageView {
    private Bitmap iconBitmap;
    private float readProgress = 0.5f;
    private Paint paint;


    public CellImageView(Context context) {
        super(context);
        this.paint = new Paint();
    }

    public CellImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The icon is decoded only in this constructor, so views made with the one-argument
        // constructor keep it null and onDraw draws no bar.
        iconBitmap = BitmapFactory.decodeResource(CommonUtils.getResources(), R.drawable.icon_read_cell);
        this.paint = new Paint();
    }

    public void setReadProgress(float  readProgress) {
        this.readProgress = readProgress;

        // Out-of-range values are clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        if (readProgress > 1) {
            this.readProgress = 1;
        }

        if (this.readProgress < 0) this.readProgress = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (iconBitmap == null) {
            return;
        }
        int iconWidth = iconBitmap.getWidth();
        int iconHeight = iconBitmap.getHeight();
        paint.setColor(ThemeManager.textColor89to66);
        float originX = getWidth();
        float originY = getHeight();
        // The bar spans 5% to 95% of the height, and its right edge is 90% of the width times the
        // progress; width 200 at progress 0.5 gives left 10 and right 90.
        canvas.drawRect(0.05f * originX, 0.05f * originY, 0.9f * originX * readProgress, 0.95f * originY, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
