/*
 * A Glide bitmap transformation that redraws the source bitmap at its own size onto an ARGB_8888
 * bitmap, shaped with rounded corners by a paint filled from a shader. It rounds either with one
 * uniform radius or with a CornerRadii set, and when corners is non-null the single radius is
 * ignored. The output keeps the source size whatever outWidth and outHeight ask for.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {
    public float radius = 0;
    public CornerRadii corners;


    public RoundedCornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public RoundedCornerTransform(Context context, CornerRadii radins) {
        this.corners = radins;
    }

    public RoundedCornerTransform(Context context) {
        this.radius = 0;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return applyRoundedCorners(pool, bitmap);
    }


    public final Bitmap applyRoundedCorners(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null || pool == null) {
            return null;
        }
        // The pool is tried first so Glide can reuse memory; the null check falls back to a fresh
        // allocation of the same size.
        Bitmap output = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // The shader is anchored at 0,0 with CLAMP tiling, so every shape drawn with this paint
        // shows the source pixels at the same place, and the later rectangles refill exact corner
        // areas.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        if (corners != null) {
            // Round every corner with the largest radius, then square off the corners whose radius is zero
            canvas.drawRoundRect(rectF, corners.getMaxRadius(), corners.getMaxRadius(), paint);
            // A corner stays square only when its radius is exactly 0, and all nonzero corners use
            // maxRadius; for example 4, 8, 0, 0 gives two top corners of 8 and two square bottom
            // corners.
            if (corners.getTopLeft() == 0) {
                canvas.drawRect(0, 0, corners.getMaxRadius(), corners.getMaxRadius(), paint);
            }
            if (corners.getTopRight() == 0) {
                canvas.drawRect(rectF.right - corners.getMaxRadius(), 0, rectF.right, corners.getMaxRadius(), paint);
            }
            if (corners.getBottomRight() == 0) {
                canvas.drawRect(0, rectF.bottom - corners.getMaxRadius(), corners.getMaxRadius(), rectF.bottom, paint);
            }
            if (corners.getBottomLeft() == 0) {
                canvas.drawRect(rectF.right - corners.getMaxRadius(), rectF.bottom - corners.getMaxRadius(), rectF.right, rectF.bottom, paint);
            }
        } else if (radius != 0) {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }


        return output;
    }

}
