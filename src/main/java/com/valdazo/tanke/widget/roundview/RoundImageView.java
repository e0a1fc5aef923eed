/*
 * Shows its drawable clipped to a circle (shapeMode 0) or rounded rectangle (other values), with
 * an outline and an optional VIP badge. onDraw turns the drawable into a bitmap and masks it in an
 * offscreen layer with SRC_IN. It then strokes the border and draws the badge last, so the badge
 * sits on top. viewWidth and viewHeight, set in onSizeChanged, size the layer and circle. The
 * setters only store values; refresh requests a redraw.
 */
package com.valdazo.tanke.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class RoundImageView extends AppCompatImageView {

    public int borderColor = 0; // 描边的颜色
    public int borderWidth; // 描边的宽度
    public boolean userIsVip = false; // 用户是否为vip
    public int iconType = 0; // vip 下图标样式
    public int borderPadding = CommonUtils.dpToPx(1); //边框内边距

    public Paint fillPaint;
    public int viewWidth;
    public int viewHeight;

    public int maxSize;
    public int placeholderColor;
    public int cornerRadius;
    public int shapeMode;//支持圆形（0）和圆角矩形（1）
    public int defaultColor;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults come first so any attribute missing from XML keeps them; attributes are read by
        // index from the RoundImageView styleable.
        maxSize = 64;
        placeholderColor = getResources().getColor(R.color.ml_gray);
        cornerRadius = 16;
        shapeMode = 0;
        borderWidth = CommonUtils.dpToPx(1);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            placeholderColor = a.getColor(3, placeholderColor);
            maxSize = a.getInteger(2, maxSize);
            cornerRadius = a.getDimensionPixelSize(4, cornerRadius);
            shapeMode = a.getInteger(5, shapeMode);
            borderWidth = a.getDimensionPixelOffset(1, borderWidth);
            borderColor = a.getColor(0, borderColor);
            a.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(placeholderColor);
        fillPaint.setAlpha(0);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        defaultColor = ThemeManager.themeNumber;

        this.setClickable(true);
        this.setDrawingCacheEnabled(true);
        this.setWillNotDraw(false);
    }

    public int getmBorderColor() {
        return borderColor;
    }

    public void setmBorderColor(int mBorderColor) {
        this.borderColor = mBorderColor;
    }

    public int getmBorderWidth() {
        return borderWidth;
    }

    public void setmBorderWidth(int mBorderWidth) {
        this.borderWidth = mBorderWidth;
    }

    public void setUserIsVip(boolean userIsVip) {
        this.userIsVip = userIsVip;
    }

    public void setIconType(int type) {
        iconType = type;
    }

    public final void drawBackground(Canvas canvas) {
        if (shapeMode == 0) {
            canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, viewWidth / 2.0f, fillPaint);
        } else if (shapeMode == 1) {
            RectF rect = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        }
    }

    public final void drawBorder(Canvas canvas) {
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A border color of 0 means the theme's dividing-line color, read on every draw so theme
        // changes apply.
        borderPaint.setColor(borderColor == 0 ? ThemeManager.dividingLineColor : borderColor); // 描边的颜色根据主题变化
        borderPaint.setAntiAlias(true);

        if (shapeMode == 0) {
            // Shares its radius with the image mask, e.g. width 100 with a 3 px borderPadding
            // gives radius 47, so the stroke is centered on the mask edge.
            canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, (viewWidth - borderPadding * 2) / 2.0f, borderPaint);
        } else {
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    public final void drawIconBadge(Canvas canvas) {
        if (userIsVip) {
            Paint pDrawable = new Paint();
            // Badge by iconType: 1 and 2 use other session bitmaps, 3 and 4 decode the same
            // drawable at two sizes, and any other value keeps this first session icon.
            Bitmap bitmap = UserSession.getInstance().getVipIconA();
            if (iconType == 1) {
                bitmap = UserSession.getInstance().getVipIconB();
            } else if (iconType == 2) {
                bitmap = UserSession.getInstance().getVipBackground();
            } else if (iconType == 3){
                bitmap = CommonUtils.decodeScaledBitmap(TankeApplication.getInstance().getResources(),R.drawable.icon_user_vip_a,CommonUtils.dpToPx(16), CommonUtils.dpToPx(12));
            } else if (iconType == 4) {
                bitmap = CommonUtils.decodeScaledBitmap(TankeApplication.getInstance().getResources(),R.drawable.icon_user_vip_a,CommonUtils.dpToPx(10), CommonUtils.dpToPx(6));
            }

            if (bitmap != null) {
                // 绘制到图像右下角
                int vipWidth = bitmap.getWidth();
                int vipHeight = bitmap.getHeight();
                float dstLeft;
                int dstTop;
                // Types 2 and 4 sit flush in the bottom-right corner, e.g. a 30 by 20 badge in a
                // 100 by 100 view lands at (70, 80); the others sit 1 dp lower, and the min keeps
                // their left no further right than flush.
                if (iconType == 2 || iconType == 4) {
                    dstLeft = getWidth() - vipWidth;
                    dstTop = getHeight() - vipHeight;
                } else {
                    dstLeft = Math.min(getWidth() - vipWidth, getWidth() - vipWidth + CommonUtils.dpToPx(2));
                    dstTop = getHeight() - vipHeight + CommonUtils.dpToPx(1);
                }

                canvas.drawBitmap(bitmap, dstLeft, dstTop, pDrawable);
            }
        }
    }

    public final void drawImageWithMask(Canvas canvas, Bitmap image) {
        Paint pImage = new Paint();

        pImage.setColorFilter(ThemeManager.createNightColorFilter());
        pImage.setColor(Color.WHITE);
        pImage.setAntiAlias(true);
        PorterDuffXfermode xMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // The mask and bitmap are composed in a layer of their own, so SRC_IN sees only the mask
        // shape and not what is already on the canvas.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        if (shapeMode == 0) {
            canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, (viewWidth - borderPadding * 2) / 2.0f, pImage);
        } else {
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, pImage);
        }

        // Set only after the shape is drawn: the shape is the destination, and SRC_IN keeps bitmap
        // pixels only where it is opaque.
        pImage.setXfermode(xMode);

        // Stretches the image to the view minus borderPadding per side, ignoring aspect ratio,
        // e.g. a 200 by 100 image in a 100 by 100 view with 3 px padding gets sx 0.47 and sy 0.94.
        float sx = (getWidth() - borderPadding * 2) / (float) image.getWidth();
        float sy = (getHeight() - borderPadding * 2) / (float) image.getHeight();

        Matrix m = new Matrix();
        m.postScale(sx, sy);
        Bitmap bitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        canvas.drawBitmap(bitmap, borderPadding, borderPadding, pImage);

        canvas.restore();
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
        // ARGB bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, so the bitmap falls back to 1 by 1.
        if (width < 1 || height < 1) {
            height = 1;
            width = 1;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public void refresh() {
        invalidate();
    }

    public void showDefaultAvatar() {
        this.setImageResource(R.drawable.img_me_photo);
    }

    @Override
    public void onDraw(Canvas canvas) {

        Drawable drawable = this.getDrawable();
        // Without a drawable and a non-zero size nothing is drawn, not even the border;
        // super.onDraw is not called, so this drawing replaces the normal image drawing.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // 绘制头像
        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap != null) {
            drawImageWithMask(canvas, bitmap);
        }

        drawBorder(canvas);

        drawIconBadge(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Used for the mask layer and circle radius; both stay 0 until the first layout.
        viewWidth = w;
        viewHeight = h;
    }
}
