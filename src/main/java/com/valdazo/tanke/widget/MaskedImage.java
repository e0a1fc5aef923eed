/*
 * Draws the image drawable into an offscreen layer and then draws a mask bitmap over it with
 * DST_IN, so drawable pixels stay only where the mask has alpha. Subclasses supply the mask
 * through createMaskBitmap. The mask is built on first draw and built again if it has been
 * recycled. Drawables set on the view are wrapped in DrawableWrapper before they reach the
 * superclass.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.report.DrawableWrapper;

/**
 * 用遮罩位图(DST_IN)裁剪绘制的图片
 */
public abstract class MaskedImage extends AppCompatImageView {
	public Bitmap maskBitmap;
	public Paint maskPaint;

	/**
	 * DST_IN keeps the destination (the drawable) and scales its alpha by the source (the mask)
	 * alpha.
	 */
	public static final Xfermode MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public abstract Bitmap createMaskBitmap();

	@Override
	public void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		// Stays -1 until saveLayer succeeds, which tells the catch block whether a layer must be
		// restored.
		int i = -1;
		try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(MASK_XFERMODE);
            }
            // The offscreen layer confines DST_IN to the drawable's pixels, so content already
            // under the view is not masked away.
            i = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, 31);
            // The drawable is stretched to the full view size, and super.onDraw is never called.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            // The mask is drawn at 0,0 unscaled, so its size decides how much of the view it
            // covers.
            if ((maskBitmap == null) || (maskBitmap.isRecycled())) {
                maskBitmap = createMaskBitmap();
            }
            canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, maskPaint);
            canvas.restoreToCount(i);
        }catch (Exception e){
            if (i != -1) {
                // Discard the partly drawn layer so no unmasked pixels reach the view.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.restoreToCount(i);
            }
            // The exception is swallowed and only logged to stdout, so a failed frame just leaves
            // the view blank.
            StringBuilder builder = new StringBuilder();
            System.out.println("localStringBuilder=="+builder.append("Attempting to draw with recycled bitmap. View ID = "));
        }

	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		// A null background is ignored, so the previous background stays in place.
		if (drawable != null) {
			super.setBackgroundDrawable(new DrawableWrapper(drawable));
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A null image clears the drawable, and onDraw then returns at once, drawing nothing.
		if (drawable != null) {
			super.setImageDrawable(new DrawableWrapper(drawable));
		} else {
			super.setImageDrawable(null);
		}
	}
}
