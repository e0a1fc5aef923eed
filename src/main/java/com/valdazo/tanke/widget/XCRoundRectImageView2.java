/*
 * A View that draws a bitmap given to setImageBitmap inside an oval that fills the view.
 * setImageBitmap stores the bitmap and switches the view to a software layer. onDraw builds a
 * white oval mask the size of the view and reuses it until the size changes. It draws the mask,
 * then draws the image scaled over it with MULTIPLY, so only the part inside the oval shows.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class XCRoundRectImageView2 extends View {
    private Rect clipRect = new Rect();
    private Bitmap image;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint paint = new Paint();
    /**
     * Cached mask; null until the first draw that has an image.
     */
    private Bitmap maskBitmap;
    private PorterDuffXfermode xfermode;

    public XCRoundRectImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;
        // The three constructors do not chain, so each repeats the same paint and xfermode setup.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    }

    public XCRoundRectImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    }

    public XCRoundRectImageView2(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap = null;
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // A software layer renders the view into its own bitmap, so MULTIPLY combines the
                // image with the mask drawn into that layer; the call exists only from API 11.
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap createOvalMask(int width, int height) {
        // A width or height of zero makes Bitmap.createBitmap throw, so this must only run once
        // the view has a size.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The oval is opaque white so that multiplying by it leaves image colours unchanged;
        // outside it the alpha product is zero.
        paint.setColor(Color.parseColor("#ffffffff"));
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            // The mask is built from the view size and rebuilt when the view is
            // resized.
            if (maskBitmap == null || maskBitmap.getWidth() != getWidth()
                    || maskBitmap.getHeight() != getHeight()) {
                maskBitmap = createOvalMask(getWidth(), getHeight());
            }

            clipRect.set(0, 0, getWidth(), getHeight());
            canvas.save();
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            paint.setXfermode(xfermode);
            // A null source rect takes the whole image and scales it into the view bounds.
            canvas.drawBitmap(image, null, clipRect, paint);
            // Cleared so the mask is drawn with normal compositing on the next frame.
            paint.setXfermode(null);
            canvas.restore();
        }
    }

}
