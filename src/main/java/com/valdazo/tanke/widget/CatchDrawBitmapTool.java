/*
 * Draws a progress indicator, either a bar filling from the bottom or a ring with a percentage
 * label, onto the Canvas last passed to drawProgress, then hands a BitmapDrawable of cacheBitmap
 * to the listener. setSize must run first: it scales the view size by AppPaths.scale and creates
 * cacheBitmap, and drawProgress returns early while that bitmap is null or recycled. setProgress
 * redraws on the stored canvas, so nothing appears until drawProgress has been given a non-null
 * canvas. When progress passes 0.95 the canvas is cleared, finished is set and the bitmap is
 * recycled, after which drawing stops.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.talbezo.tanke.app.TankeApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.holder.AppPaths;
import app.util.AppLog;
import app.util.CommonUtils;

public class CatchDrawBitmapTool {

    /**
     * 圆形进度条
     */
    public static final int TYPE_CIRCULAR = 1;

    /**
     * 线性进度条
     */
    public static final int TYPE_LINEAR = 0;

    /**
     * 进度条类型
     */
    public int progressType = TYPE_LINEAR;

    /**
     * Used as a fraction: times 360 for the ring's sweep, times 100 for the label, times
     * viewHeight for the bar.
     */
    public float progress;

    /**
     * Created by setSize, or at 100x100 by getBitmap if still null; it is what the listener's
     * drawable wraps.
     */
    public Bitmap cacheBitmap;

    /**
     * Kept so that setProgress can redraw without being handed a canvas.
     */
    public Canvas canvas;

    public Paint arcPaint = new Paint();

    public RectF arcBounds;

    public Rect textBounds;

    public Paint textPaint;

    public int textBaseline;

    public int viewWidth;

    public int viewHeight;

    /**
     * Built once and then reused, so it keeps wrapping the first cacheBitmap even if that bitmap
     * is later replaced.
     */
    public Drawable bitmapDrawable;

    public ProgressShowImageView.ListPresenter listener;

    public static int sCachedValue = 0;

    public float debugValue = 0;

    /**
     * Once true, drawProgress neither draws nor notifies; set by markFinished, complete, or
     * progress above 0.95.
     */
    public boolean finished;

    public float screenWidth;

    @IntDef(value = {TYPE_CIRCULAR, TYPE_LINEAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface progressImageViewType {

    }

    /**
     * Paints and arc bounds are created here because every draw path dereferences textPaint and
     * arcBounds.
     */
    public CatchDrawBitmapTool(Context context) {
        super();
        initPaints();
        initArcBounds();

        screenWidth = CommonUtils.getScreenWidth(TankeApplication.getInstance());
    }

    public CatchDrawBitmapTool(Context context, @Nullable AttributeSet attrs) {
        super();
        initPaints();
        initArcBounds();

        screenWidth = CommonUtils.getScreenWidth(TankeApplication.getInstance());
    }


    public final void recycleBitmap() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
        }
    }

    public void markFinished() {
        finished = true;
    }

    public void drawProgress(Canvas canvas) {
        try {
            this.canvas = canvas;

            // After finishing, or while no canvas has been supplied, the call does nothing.
            if (canvas != null && !finished) {
                if (cacheBitmap == null || cacheBitmap.isRecycled()) {
                    return;
                }
                updateTextBounds();
                // A type other than the two constants draws nothing, but the listener is still
                // notified.
                switch (progressType) {
                    case TYPE_LINEAR:
                        drawLinearProgress(canvas);
                        break;
                    case TYPE_CIRCULAR:
                        drawCircularProgress(canvas);
                        break;
                }

                // Checked again because drawing past 0.95 recycles the bitmap, and in that case
                // the listener is not called.
                if (listener != null && cacheBitmap != null && !cacheBitmap.isRecycled()) {
                    if (bitmapDrawable == null) {
                        bitmapDrawable = new BitmapDrawable(CommonUtils.getResources(), cacheBitmap);
                    }
                    // Width is screen width minus 32dp, and height keeps the view's aspect ratio;
                    // for example, 1080px wide with 32dp = 96px gives 984, and a 400x300 view
                    // gives 984*300/400 = 738.
                    bitmapDrawable.setBounds(0, 0, (int) screenWidth - CommonUtils.dpToPx(32), (int) ((screenWidth - CommonUtils.dpToPx(32)) * viewHeight / viewWidth));
                    listener.onDrawableReady(bitmapDrawable);
                }

            }
        } catch (Exception e) {
            // Any drawing failure is printed and swallowed, so callers never see it.
            e.printStackTrace();
        }

    }

    public void drawCircularProgress(Canvas canvas) {
        drawBackgroundCircle(canvas);

        arcPaint.setColor(Color.parseColor("#bbbbbb"));

        // Android angles run clockwise from three o'clock, so 270 starts at the top; progress 0.25
        // sweeps 90 degrees to the right-hand side.
        canvas.drawArc(arcBounds, 270, 360 * progress, false, arcPaint);

        AppLog.debug("dfsswwssss", debugValue + "／／／" + 360 * progress);

        // The label below is still drawn after the clear and recycle.
        if (progress > 0.95) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            finished = true;

            recycleBitmap();
        }

        textPaint.setColor(Color.parseColor("#a0a0a0"));
        canvas.drawText("" + CommonUtils.formatNoDecimal(progress * 100) + "%", textBounds.centerX(), textBaseline, textPaint);
    }

    public void drawLinearProgress(Canvas canvas) {
        // Despite its name, this is the bar's height; with viewHeight 300 and progress 0.4 it is
        // 120, so the bar spans y 180 to 300.
        float width = (float) ((double) progress * viewHeight);
        arcPaint.setColor(Color.parseColor("#acacac"));

        // The full dark fill erases the previous frame's bar before the new one is drawn.
        canvas.drawColor(Color.parseColor("#303030"));
        canvas.drawRect(0, viewHeight - width, viewWidth, viewHeight, arcPaint);

        if (progress > 0.95) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            finished = true;

            recycleBitmap();
        }
        // textPaint keeps whichever colour was set last, so after a circular draw the label here
        // is #a0a0a0.
        canvas.drawText("" + CommonUtils.formatNoDecimal(progress * 100) + "%", textBounds.centerX(), textBaseline, textPaint);
    }

    public Bitmap getBitmap() {
        if (cacheBitmap == null) {
            // Fallback size when setSize has not yet created the bitmap.
            cacheBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
        }
        return cacheBitmap;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public final void initArcBounds() {
        arcBounds = new RectF();
    }

    public void updateTextBounds() {
        textBounds = new Rect(0, 0, viewWidth, viewHeight);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // top is negative and bottom positive, so this centres the glyphs; with centerY 150, top
        // -50 and bottom 12 the result is 150 + 25 - 6 = 169.
        textBaseline = (int) (textBounds.centerY() - top / 2 - bottom / 2);
    }

    public final void initPaints() {

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#eeeeee"));
        textPaint.setTextSize(48 / AppPaths.scale);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        textBounds = new Rect();
    }

    public void complete() {
        progress = 1;
        finished = true;
    }

    /**
     * arcPaint is shared, so the stroke style set here also applies to later linear bar draws.
     */
    public final void drawBackgroundCircle(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        canvas.drawColor(Color.parseColor("#eeeeee"));

        arcPaint.setColor(Color.parseColor("#dddddd"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(CommonUtils.dpToPx(2.0F) / AppPaths.scale);
        arcPaint.setAntiAlias(true);

        // These four lines give a square of side 57dp (scaled) centred in the view, with each edge
        // truncated to a whole pixel.
        arcBounds.left = (int) (viewWidth / 2.0F - CommonUtils.dpToPx(57 / AppPaths.scale) / 2.0F);
        arcBounds.top = (int) (viewHeight / 2.0F - CommonUtils.dpToPx(57 / AppPaths.scale) / 2.0F);
        arcBounds.bottom = (int) (viewHeight / 2.0F + CommonUtils.dpToPx(57 / AppPaths.scale) / 2.0F);
        arcBounds.right = (int) (viewWidth / 2.0F + CommonUtils.dpToPx(57 / AppPaths.scale) / 2.0F);

        canvas.drawArc(arcBounds, 0, 360, false, arcPaint);
    }

    public void setProgressListener(ProgressShowImageView.ListPresenter listener) {
        this.listener = listener;
    }

    /**
     * Height comes before width here, and the bitmap is only created on the first call; later
     * calls change the sizes but not the bitmap.
     */
    public void setSize(int viewHeight, int viewWidth) {
        this.viewHeight = (int) (viewHeight / AppPaths.scale);

        this.viewWidth = (int) (viewWidth / AppPaths.scale);

        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.RGB_565);
        }

    }

    public void setProgressType(@progressImageViewType int progressType) {
        this.progressType = progressType;
    }


    public void setProgress(float progress) {

        this.progress = progress;
        drawProgress(canvas);
    }
}
