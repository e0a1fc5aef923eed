/*
 * Image span that starts with a bundled placeholder drawable. The first time its drawable is
 * requested, it asks Glide for the URL's bitmap. When the bitmap arrives, it is scaled to 80% of
 * the screen width and swapped into the span's private drawable fields by reflection. The
 * TextView's text is then reset so layout measures the new image. The loaded flag stops further
 * requests once the swap succeeds.
 */
package app.view2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;

import java.lang.reflect.Field;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;

// 先显示占位图，网络图片加载完成后替换为按屏幕宽度缩放的图片
public class GlideImageSpan extends ImageSpan {

    public TextView textView;
    public String url;
    /**
     * Set only after the reflective swap succeeds; until then, every getDrawable call starts
     * another Glide load.
     */
    public boolean loaded;

    public GlideImageSpan(Context c, String url, TextView textView) {
        // The placeholder resource gives the span a drawable and a size before the network image
        // exists.
        super(c, R.drawable.icon_aimu);
        this.url = url;
        this.textView = textView;
    }

    // 替换图片，去掉drawable native 持有的cache
    @Override
    public Drawable getDrawable() {

        if (!loaded) {
            Glide.with(textView.getContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> imageTransition) {

                            Resources res = textView.getContext().getResources();
                            // The target width is 80% of the display width: on a 1080-pixel-wide
                            // screen, the bitmap is scaled to 864 pixels wide, with its height in
                            // proportion.
                            Bitmap after = scaleBitmap(bitmap, (int) (res.getDisplayMetrics().widthPixels * 0.8));
                            BitmapDrawable drawable = new BitmapDrawable(res, after);

                            // Bounds equal the intrinsic size, which follows the resources'
                            // density, so the span measures the scaled bitmap.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                            try {
                                // ImageSpan keeps its drawable in a private field, so it is
                                // replaced by reflection. If the field name differs,
                                // NoSuchFieldException is caught and the placeholder stays.
                                Field f = ImageSpan.class.getDeclaredField("mDrawable");
                                f.setAccessible(true);
                                f.set(GlideImageSpan.this, drawable);

                                // Clearing the cached weak reference makes DynamicDrawableSpan
                                // fetch the drawable again instead of reusing the placeholder.
                                f = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                f.setAccessible(true);
                                f.set(GlideImageSpan.this, null);

                                loaded = true;
                                // Setting the same text again makes the TextView lay out and
                                // redraw, so the span is measured with its new bounds.
                                textView.setText(textView.getText());
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        // Returns whatever mDrawable holds now: the placeholder before the swap, the scaled bitmap
        // after it.
        return super.getDrawable();
    }

    /**
     * Scales uniformly by newWidth / width, with filtering on. A 400x300 bitmap scaled to 864
     * gives a factor of 2.16 and a result of about 864x648. The width must be nonzero.
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap origin, int newWidth) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = (float) newWidth / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }
}
