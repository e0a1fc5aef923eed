/*
 * Draws the view's drawable clipped to a circle or a rounded rectangle by painting it through a
 * BitmapShader, scaled so the image covers the shape, with the theme's color filter on the same
 * Paint. For a circle, onMeasure squares the view and sets diameter and radius. For a rounded
 * rectangle, onSizeChanged and setType keep rect at the view's bounds. Each onDraw rebuilds the
 * shader through updateShader, which also reapplies the color filter if ThemeManager.themeMode has
 * changed, then fills the shape. The type and border radius survive instance-state saving, and
 * createMaskBitmap hands back an oval the size of the view.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixberel.ixberel.R;
import app.util.ThemeManager;

public class RoundImageView1 extends MaskedImage {

    private static final int DEFAULT_BORDER_RADIUS = 10;
    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState; the
     * superclass state is nested under KEY_STATE_INSTANCE.
     */
    private static final String KEY_STATE_INSTANCE = "state_instance";
    private static final String KEY_STATE_TYPE = "state_type";
    private static final String KEY_STATE_BORDER_RADIUS = "state_border_radius";

    /**
     * 圆形
     */
    public static final int TYPE_CIRCLE = 0;
    /**
     * 圆角
     */
    public static final int TYPE_ROUND_RECT = 1;

    /**
     * Starts at 0, which is TYPE_CIRCLE, so a new view is round until setType is called; setType
     * only ever stores TYPE_CIRCLE or TYPE_ROUND_RECT.
     */
    private int type;
    /**
     * Corner radius in pixels, converted from dp by setBorderRadius, and used for both the x and y
     * radius in drawRoundRect.
     */
    private int borderRadius;

    /**
     * Set only in onMeasure while the type is a circle; onDraw uses it as both the centre and the
     * radius.
     */
    private int radius;

    private int diameter;

    private BitmapShader shader;
    private Matrix shaderMatrix = new Matrix();
    private Paint paint = new Paint();

    private RectF rect;
    /**
     * Theme mode whose color filter is currently on paint; updateShader compares it with
     * ThemeManager.themeMode to decide whether to reset the filter.
     */
    private int colorMode;

    public RoundImageView1(Context context) {
        this(context, null);
    }

    public RoundImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        com.umeng.socialize.utils.f.a("RoundImageView", "new RoundImageView");
        colorMode = ThemeManager.themeMode;
        paint.setColorFilter(ThemeManager.getColorFilter());
        context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A circle forces a square view. For example, 200x120 measured becomes 120x120, so
        // diameter is 120 and radius is 60.
        if (type == TYPE_CIRCLE) {
            diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = diameter / 2;
            setMeasuredDimension(diameter, diameter);
        }
    }

    /**
     * 初始化BitmapShader
     */
    private void updateShader() {
        float scale = 1;
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        // The filter is reapplied lazily at draw time, so a theme switch shows on the next
        // invalidate, such as one from redraw().
        if (colorMode != ThemeManager.themeMode) {
            paint.setColorFilter(ThemeManager.getColorFilter());
            colorMode = ThemeManager.themeMode;
        }
        Bitmap bitmap = getBitmapFromDrawable(drawable);
        // CLAMP stretches the edge pixels past the bitmap, so any area the scaled bitmap does not
        // reach repeats its last row or column.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        if (type == TYPE_CIRCLE) {
            //拿到bitmap宽或高的小值
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The shorter bitmap side is scaled to the diameter. A 300x400 bitmap with diameter
            // 120 gives scale 0.4, which is 120x160, and the circle shows its top 120 rows because
            // the matrix has no translation.
            scale = diameter * 1.0f / bSize;

        } else if (type == TYPE_ROUND_RECT) {
            if (bitmap.getWidth() != getWidth()
                    || bitmap.getHeight() != getHeight()) {
                // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定>=view的宽高；
                float scaleW = getWidth() * 1.0f / bitmap.getWidth();
                float scaleH = getHeight() * 1.0f / bitmap.getHeight();
                // Taking the larger ratio makes the image cover the whole view. A 100x100 bitmap
                // in a 200x100 view gives scaleW 2 and scaleH 1, so scale is 2, and only the top
                // half of the resulting 200x200 image is inside rect.
                scale = Math.max(scaleW, scaleH);
            }
        }
        // setScale replaces the whole matrix, so scaling does not build up across repeated draws.
        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // super.onDraw is never called, so with no drawable this view paints nothing at all.
        if (null != drawable) {
            updateShader();
            if (type == TYPE_ROUND_RECT) {
                // rect is assigned in setType and in onSizeChanged while type is TYPE_ROUND_RECT.
                canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
            } else {
                // The centre is (radius, radius), which depends on onMeasure having made the view
                // square with that radius.
                canvas.drawCircle(radius, radius, radius, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND_RECT) {
            rect = new RectF(0, 0, w, h);
        }
    }

    /**
     * 将drawable转化成bitmap
     *
     * @param drawable 被转化的drawable资源
     * @return 转化后的bitmap
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap b;
        // A BitmapDrawable's bitmap is used at its own size. Any other drawable is rendered into a
        // new view-sized RGB_565 bitmap, which has no alpha. Bitmap.createBitmap throws if the
        // view's width or height is still 0.
        if (drawable instanceof BitmapDrawable) {
            b = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = getWidth();
            int h = getHeight();
            b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(b);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return b;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(KEY_STATE_TYPE, type);
        bundle.putInt(KEY_STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState is unpacked; any other state goes straight to
        // the superclass. The restored type is assigned directly, so the value check in setType
        // does not run.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(((Bundle) state)
                    .getParcelable(KEY_STATE_INSTANCE));
            type = bundle.getInt(KEY_STATE_TYPE);
            borderRadius = bundle.getInt(KEY_STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void setBorderRadius(int dpRadius) {
        // For example, 10 dp at density 2.0 gives 20 px. invalidate is only called when the pixel
        // value actually changes.
        int pxRadius = dpToPx(dpRadius);
        if (borderRadius != pxRadius) {
            borderRadius = pxRadius;
            invalidate();
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Any value other than the two constants falls back to a circle.
            if (this.type != TYPE_ROUND_RECT && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            // A view whose size stays the same gets no onSizeChanged, so rect starts at its bounds.
            rect = new RectF(0, 0, getWidth(), getHeight());
            // requestLayout reruns onMeasure so that switching to or from a circle adds or removes
            // the square sizing.
            requestLayout();
        }
    }

    /**
     * dp 2 px
     *
     * @param dp
     */
    public int dpToPx(int dp) {
        // applyDimension multiplies by the display density and the cast truncates, so 3 dp at
        // density 1.5 gives 4.5, which becomes 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public Bitmap createMaskBitmap() {
        // Fills a view-sized RGB_565 bitmap with an anti-aliased black oval inscribed in the
        // view's bounds; like getBitmapFromDrawable, it needs a non-zero size.
        final Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(mask);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        final float w = getWidth();
        final float h = getHeight();
        canvas.drawOval(new RectF(0f, 0f, w, h), paint);

        return mask;
    }

    /**
     * Only invalidates; the resulting onDraw runs updateShader, which picks up any theme or
     * drawable change.
     */
    public void redraw() {
        invalidate();
    }
}
