/*
 * Image view that drives its picture through one matrix. On the first layout after the image,
 * padding or ratio changes, the matrix is reset to the smallest scale at which the picture covers
 * the crop frame, centred on it. Drags, pinches and double taps then change the matrix, each zoom
 * clamped between that scale and four times it, and every step followed by a shift that keeps the
 * frame covered.
 */
package com.valdazo.tanke.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture under the crop frame of ClipImageLayout: it can be moved and pinched (or double
 * tapped) larger, but always covers the frame; clip() returns the part inside the frame. The
 * frame is the one ClipImageBorderView draws for the same horizontal padding and ratio.
 */
public class ClipZoomImageView extends AppCompatImageView {

    /**
     * Upper bound of the zoom, as a multiple of the covering scale.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int horizontalPadding;
    private float ratio = 1f;
    private float minScale = 1f;
    /**
     * False until the matrix has been fitted to the current picture and frame; each setter clears
     * it so the next layout fits again.
     */
    private boolean initialized;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type makes the view draw with the matrix handed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances point from the new finger position back to the old one, hence
                // the negation.
                matrix.postTranslate(-dx, -dy);
                fitToFrame();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: with a covering scale of 0.5, a scale of 0.7 zooms to 1.0
                // and a scale of 1.5 goes back to 0.5.
                float target = currentScale() < minScale * 2 ? minScale * 2 : minScale;
                scaleBy(target / currentScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        initialized = false;
        requestLayout();
    }

    /** Height of the frame as a part of its width. */
    public void setRadio(float ratio) {
        this.ratio = ratio;
        initialized = false;
        requestLayout();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initialized = false;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initialized = false;
        requestLayout();
    }

    /** The crop frame in view coordinates, as ClipImageBorderView draws it. */
    private RectF frame() {
        int w = getWidth();
        int h = getHeight();
        int clipWidth = w - horizontalPadding * 2;
        // Trace with width 1080, height 1920, padding 40 and ratio 0.5: clip width 1000, vertical
        // padding 460, inset 270, so the frame runs from 730 to 1190.
        int clipHidth = (int) (w * (1 - ratio) / 2);
        int verticalPadding = (h - clipWidth) / 2;
        return new RectF(horizontalPadding, verticalPadding + clipHidth,
                w - horizontalPadding, h - verticalPadding - clipHidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Also waits for a size and an intrinsic size, since drawables without one report a
        // non-positive width.
        if (initialized || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF f = frame();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame: a 1000 by 460 frame and a 2000 by 500
        // picture give max(0.5, 0.92) = 0.92.
        minScale = Math.max(f.width() / dw, f.height() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(f.centerX() - dw * minScale / 2, f.centerY() - dh * minScale / 2);
        setImageMatrix(matrix);
        initialized = true;
    }

    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float px, float py) {
        float scale = currentScale();
        // Target scale is held between the covering scale and four times it, so pinching further
        // at either bound does nothing.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, px, py);
        fitToFrame();
    }

    /** Moves the picture back so that it covers the frame. */
    private void fitToFrame() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        RectF f = frame();
        float dx = 0;
        float dy = 0;
        // Only an edge that has moved inside the frame is pulled back to the frame edge, so the
        // picture covers the frame again.
        if (rect.left > f.left) {
            dx = f.left - rect.left;
        } else if (rect.right < f.right) {
            dx = f.right - rect.right;
        }
        if (rect.top > f.top) {
            dy = f.top - rect.top;
        } else if (rect.bottom < f.bottom) {
            dy = f.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector sees every event; drags and double taps are only read when no pinch
        // is in progress, so a pinch does not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** The part of the picture inside the frame, at screen size. */
    public Bitmap clip() {
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        RectF f = frame();
        // Width and height are at least 1 because createBitmap throws on zero sizes.
        Bitmap cropped = Bitmap.createBitmap(whole, (int) f.left, (int) f.top,
                Math.max(1, (int) f.width()), Math.max(1, (int) f.height()));
        // createBitmap can hand back the source itself when the crop is the whole bitmap; that one
        // must not be recycled.
        if (cropped != whole) {
            whole.recycle();
        }
        return cropped;
    }
}
