/*
 * An ImageView that, when its drawable is a BitmapDrawable, draws a copy of that bitmap with its
 * top-left and bottom-left corners rounded by 2 dp, stretched over the whole view. Any other
 * drawable is drawn by ImageView as usual. onDraw calls roundBitmap on every frame, and both use
 * the single paint field, so settings made in roundBitmap stay on it until onDraw resets it.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.util.CommonUtils;

public class XCRoundRectImageView extends ImageView {
    private Paint paint = new Paint();;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = this.getDrawable();

        if (drawable instanceof BitmapDrawable) {

            // Only BitmapDrawable content is rounded here; any other Drawable type is drawn by
            // ImageView.
            BitmapDrawable b = (BitmapDrawable) drawable;

            // A new rounded bitmap is allocated on every draw, with the 2 dp radius converted to
            // whole pixels.
            Bitmap bitmap = roundBitmap(b.getBitmap(), CommonUtils.dpToPx(2.0F));

            Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // The destination is the full view bounds, so the image matrix and scaleType that
            // super.onDraw would apply are not used here.
            Rect rectDest = new Rect(0, 0, this.getWidth(), this.getHeight());

            // The reset clears the SRC_IN xfermode that roundBitmap left on the shared paint;
            // without it the final draw onto the view canvas would also use SRC_IN.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);

            canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    // Rounds the top-left and bottom-left corners of the bitmap by the given radius
    private Bitmap roundBitmap(Bitmap sourceBitmap, int pixels) {

        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas resultCanvas = new Canvas(resultBitmap);

        final Rect rect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        resultCanvas.drawARGB(0, 0, 0, 0);

        paint.setColor(Color.BLACK);

        final int width = sourceBitmap.getWidth();

        float topLeftRadiusX = pixels;
        float topLeftRadiusY = pixels;
        float topRightRadiusX = 0;
        float topRightRadiusY = 0;
        float bottomLeftRadiusX = pixels;
        float bottomLeftRadiusY = pixels;
        float bottomRightRadiusX = 0;
        float bottomRightRadiusY = 0;

        // Path.addRoundRect reads x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is why bottom-right comes before bottom-left; with pixels = 6 the
        // array is {6,6,0,0,0,0,6,6}.
        float[] radius = new float[]{topLeftRadiusX, topLeftRadiusY, topRightRadiusX, topRightRadiusY, bottomRightRadiusX, bottomRightRadiusY, bottomLeftRadiusX, bottomLeftRadiusY};

        Path path = new Path();
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        // This opaque black shape is the mask; only its alpha matters for the next step.
        resultCanvas.drawPath(path, paint);

        // SRC_IN keeps source pixels only where the mask already has alpha, so the rounded corner
        // areas stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        resultCanvas.drawBitmap(sourceBitmap, rect, rect, paint);

        return resultBitmap;
    }
}
