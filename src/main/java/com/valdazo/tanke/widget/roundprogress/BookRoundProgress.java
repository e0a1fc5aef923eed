/*
 * Draws a circular progress ring over an image. setProgress clamps the value, marks the view
 * started and schedules a redraw, and onDraw paints an outline circle plus a filled wedge sweeping
 * clockwise from the top. pauseProgress switches onDraw to a paused look that fills the rest of
 * the circle and draws the pause icon. The show*Icon methods set busy, which makes both ring
 * colors transparent so only the image resource shows, until resumeProgress clears busy and the
 * image.
 */
package com.valdazo.tanke.widget.roundprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class BookRoundProgress extends AppCompatImageView {
    public static final int STATE_ONE = 1;
    // 画圆所在的矩形区域
    public RectF progressRect;
    public boolean busy = false;//等待中的状态
    public int circleColor = 0xa0a0a0;
    public int progressColor = 0xa0a0a0;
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
    public boolean showIcon = true;
    public boolean started = false;
    public Bitmap icon;
    public Drawable iconDrawable;

    public BookRoundProgress(Context context) {
        this(context, null);
    }

    public BookRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookRoundProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressRect =  new RectF();
        this.context = context;
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // Colors and stroke width are read by index from the RoundProgressBar styleable;
        // strokeWidth falls back to 3 px.
        circleColor = typedArray.getColor(0, 0x00aa90);
        progressColor = typedArray.getColor(1, 0x00aa90);
        strokeWidth = typedArray.getDimension(2, 3);
        pausedColor = typedArray.getColor(3, 0xf9f9f9);
        pausedProgressColor = typedArray.getColor(4, 0xe2e2e2);
        typedArray.recycle();

        // Decoded once here and reused by every paused draw in onDraw.
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_suspend_little);
        iconDrawable = new BitmapDrawable(CommonUtils.getResources(), icon);
    }

    private int getCircleColor() {
        // A color of 0 is fully transparent, so while busy or paused the outline circle is not
        // visible.
        if (busy)
            return 0;
        if (paused)
            return 0;
        return ThemeManager.isNightTheme ? Color.parseColor("#555555") : circleColor;
    }

    private int getProgressColor() {
        if (busy)
            return 0;
        if (paused) {
            return ThemeManager.isNightTheme ? nightPausedColor : pausedColor;
        }
        return ThemeManager.isNightTheme ? Color.parseColor("#555555") : progressColor;
    }

    public void showLoadingIcon() {
        showResourceIcon(ThemeManager.loadingIconRes);
    }

    public void showPlayIcon() {
        showResourceIcon(ThemeManager.playIconRes);
    }

    public void showDoneIcon() {
        showResourceIcon(ThemeManager.doneIconRes);
    }

    public synchronized int getProgress() {
        return progress;
    }

    public void showResourceIcon(int resouce) {
        // Setting busy hides the ring and wedge and also blocks the paused overlay in onDraw,
        // leaving only this image resource.
        busy = true;
        postInvalidate();
        setImageResource(resouce);
    }

    public void pauseProgress() {
        // Only a view that has received a valid setProgress value can pause; clearing showIcon is
        // what lets onDraw draw the paused overlay.
        if (started) {
            showIcon = false;
            paused = true;
            postInvalidate();
        }
    }

    public void resumeProgress() {
        // Clears busy and removes the image so onDraw uses the ring colors again, and restores
        // showIcon so the paused overlay is no longer drawn.
        if (started) {
            busy = false;
            setImageResource(0);
            paused = false;
            showIcon = true;
        }
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            return;
        }
        // Values above max are clamped rather than rejected, e.g. with max 100 a call with 150
        // stores 100 and draws a full circle; negatives are ignored and leave started unchanged.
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

        // Center comes from width minus right padding and is used for both x and y, e.g. width
        // 100, right padding 10 and strokeWidth 4 give center 45 and radius 43.
        int center = (getWidth() - getPaddingRight()) / 2;
        int radius = (int) (center - strokeWidth / 2); // 圆环的半径
        paint.setColor(getCircleColor()); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(center, center, radius, paint); // 画出圆环

        paint.setStrokeWidth(0);

        progressRect.left = center - radius;
        progressRect.top = center - radius;  // 以圆心为中心、半径为radius的矩形
        progressRect.right = center + radius;
        progressRect.bottom = center + radius;

        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setColor(getProgressColor()); // 设置进度的颜色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 画出进度
        if (progress != 0) {
            // The sweep is integer math in degrees: progress 25 of max 100 gives 25*360/100 = 90,
            // a quarter wedge from -90 (the top) going clockwise.
            canvas.drawArc(progressRect, -90, progress * 360 / max, true, paint);
        }

        if (paused && !showIcon && !busy && started) {
            paint.setColor(ThemeManager.isNightTheme ? nightPausedProgressColor : pausedProgressColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The paused fill starts where the progress wedge ends and covers the rest, e.g.
            // progress 25 of 100 starts at 0 degrees and sweeps 270.
            canvas.drawArc(progressRect, progress * 360 / max - 90, 360 - progress * 360 / max, true, paint);

            // 绘制暂停图标
            iconDrawable.setBounds(getWidth() / 4, getWidth() / 4, (getWidth() / 4) * 3, (getWidth() / 4) * 3);
            // The icon fills the middle half of the view, using width for both axes, e.g. width
            // 100 gives bounds 25 to 75.
            iconDrawable.draw(canvas);
        }
    }

    public synchronized void setMax(int max) {
        // Non-positive values are ignored, keeping max above zero so the divisions by max in
        // onDraw stay defined.
        if (max <= 0) {
            return;
        }
        this.max = max;
    }
}
