/*
 * Draws a ring-and-wedge progress indicator on top of an image view. setProgress clamps, marks
 * started and schedules a redraw; onDraw paints the outline and a clockwise wedge from the top,
 * and pauseProgress adds a paused fill with a centered pause icon. showStartedIcon and showIcon
 * set loading, which makes both ring colors transparent and suppresses the paused overlay;
 * resumeProgress clears loading and paused and sets resumed. Only the paused colors follow the
 * night theme.
 */
package com.valdazo.tanke.widget.roundprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class RoundProgressBar extends AppCompatImageView {
    public static final int STATE_ONE = 1;
    public boolean loading = false;//加载中的图标的状态
    public int circleColor = 0x00aa90;
    public int progressColor = 0x00aa90;
    public int pausedColor = 0xf9f9f9;
    public int nightPausedColor = 0xff6d6d6d;
    public int pausedProgressColor = 0xe2e2e2;
    public int nightPausedProgressColor = 0xff484848;
    public float strokeWidth;
    public Paint paint;
    public Context context;

    public int max = 100;
    public int progress;
    public boolean paused = false;
    /**
     * pauseProgress and resumeProgress set paused and resumed as opposites; onDraw needs paused
     * true and resumed false to draw the overlay.
     */
    public boolean resumed = false;
    public boolean started = false;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(0, 0x00aa90);
        progressColor = typedArray.getColor(1, 0x00aa90);
        strokeWidth = typedArray.getDimension(2, 3);
        pausedColor = typedArray.getColor(3, 0xf9f9f9);
        pausedProgressColor = typedArray.getColor(4, 0xe2e2e2);
        typedArray.recycle();
    }

    private int getProgressColor() {
        // Loading returns 0, a fully transparent color, so the wedge disappears behind the icon
        // image.
        if (loading)
            return 0;
        if (paused) {
            return ThemeManager.isNightTheme ? nightPausedColor : pausedColor;
        }
        return progressColor;
    }

    private int getcircleColor() {
        if (loading)
            return 0;
        if (paused)
            return 0;
        return circleColor;
    }

    public void showStartedIcon() {
        loading = true;
        postInvalidate();
        setImageResource(R.drawable.icon_play_small);
    }

    public void showIcon(int resouce) {
        // Same effect as showStartedIcon, with a resource chosen by the caller.
        loading = true;
        postInvalidate();
        setImageResource(resouce);
    }

    public void pauseProgress() {
        if (started) {
            resumed = false;
            paused = true;
            postInvalidate();
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    public void showPauseIcon() {
        // Unlike showIcon, this and showPlayIcon only swap the image and leave loading untouched,
        // so the ring keeps drawing.
        setImageResource(R.drawable.icon_suspend_little);
    }

    public void showPlayIcon() {
        setImageResource(R.drawable.icon_play_small);
    }

    public void resumeProgress() {
        if (started) {
            // Ends the icon state set by showStartedIcon or showIcon, so the ring shows again.
            loading = false;
            paused = false;
            resumed = true;
            postInvalidate();
        }
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            return;
        }
        // With max 100, a call with 150 stores 100; negatives are ignored and leave started false
        // if no valid value has arrived yet.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            started = true;
            this.progress = progress;
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width serves as center for both axes, so a view 80 wide with strokeWidth 4 gets
        // center 40 and radius 38; the ring fits a square view.
        int center = getWidth() / 2;
        int radius = (int) (center - strokeWidth / 2); // 圆环的半径
        paint.setColor(getcircleColor()); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(center, center, radius, paint); // 画出圆环

        paint.setStrokeWidth(0);

        // Bounding square of the ring's centerline, rebuilt on every draw.
        RectF oval = new RectF(center - radius, center - radius,
                center + radius, center + radius);  // 以圆心为中心、半径为radius的矩形

        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setColor(getProgressColor()); // 设置进度的颜色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 画出进度
        if (progress != 0) {
            // Integer sweep: progress 1 of max 3 gives 1*360/3 = 120 degrees clockwise from the
            // top (-90).
            canvas.drawArc(oval, -90, progress * 360 / max, true, paint);
        }

        if (paused && !resumed && !loading && started) {
            paint.setColor(ThemeManager.isNightTheme ? nightPausedProgressColor : pausedProgressColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Fills from the wedge's end round to the top again, e.g. progress 50 of 100 starts at
            // 90 and sweeps 180.
            canvas.drawArc(oval, progress * 360 / max - 90, 360 - progress * 360 / max, true, paint);

            // Decoded from resources on each paused draw and placed in the middle half of the
            // view, e.g. width 80 gives bounds 20 to 60.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_suspend_little);
            Drawable drawable = new BitmapDrawable(CommonUtils.getResources(), icon);

            drawable.setBounds(getWidth() / 4, getWidth() / 4, (getWidth() / 4) * 3, (getWidth() / 4) * 3);
            drawable.draw(canvas);
        }
    }

    public synchronized void setMax(int max) {
        // Rejecting zero and negatives keeps the divisions by max in onDraw defined.
        if (max <= 0) {
            return;
        }
        this.max = max;
    }
}
