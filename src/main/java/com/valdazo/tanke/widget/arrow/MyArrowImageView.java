/*
 * Draws a two-segment chevron whose middle vertex moves up and down. A self-reposting Runnable
 * invalidates the view while running is true. Each onDraw calls getNextPos, which rebuilds the
 * three points from offsetY and then steps offsetY by speed. When offsetY passes either bound,
 * speed flips and the ticker stops, so each start plays one sweep. Geometry is scaled from the
 * measured width in initSizes, which acts only while needsInit is set; forward records which bound
 * was hit last and drives the two resume methods.
 */
package com.valdazo.tanke.widget.arrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import geometry.FloatPoint;

public class MyArrowImageView extends View {
    public Paint paint;
    /**
     * Each run reposts itself after frameInterval ms and invalidates. Once stopTicker clears
     * running, the next pending run returns without reposting, which ends the loop.
     */
    public class RedrawTask implements Runnable {
        @Override
        public void run() {
            if (!isRunning(MyArrowImageView.this)) return;
            postDelayed(this, getFrameInterval(MyArrowImageView.this));
            invalidate();
        }
    }

    public float offsetY;
    public float unitSize = 20;
    public float startX = 0;
    public float baseY = 100;
    public float span = 200;
    public float speed = -unitSize / 5;
    public FloatPoint startPoint = new FloatPoint(0, baseY);
    public FloatPoint midPoint = new FloatPoint(startX + span, baseY - unitSize * 2 + offsetY);
    public FloatPoint endPoint = new FloatPoint(startX + span * 2, baseY);
    public boolean running = true;
    public int viewWidth;
    public int viewHeight;
    public int duration = 250;
    public int frameInterval = 25;

    public boolean forward = true;
    public RedrawTask ticker;

    public int randomSeed = new Random().nextInt(1000);

    public Canvas canvas;

    public void drawArrow(Canvas canvas) {
        if (canvas != null) {
            canvas.drawLine(startPoint.x, startPoint.y, midPoint.x, midPoint.y, paint);
            canvas.drawLine(midPoint.x, midPoint.y, endPoint.x, endPoint.y, paint);
        }
    }

    public MyArrowImageView(Context context){
        super(context);
        initPaint();
    }

    public MyArrowImageView(Context context, AttributeSet attr){
        super(context, attr);
        initPaint();
    }

    public MyArrowImageView(Context context, int duration) {
        super(context);
        this.duration = duration;
        initPaint();
    }

    public static boolean isRunning(MyArrowImageView view) {
        return view.running;
    }

    public static int getFrameInterval(MyArrowImageView view) {
        return view.frameInterval;
    }

    public final void initPaint() {
        paint = new Paint();
    }

    public boolean needsInit = true;

    /**
     * Forces initSizes to rescale from the last measured size, which also puts offsetY back at its
     * start bound and forward back to true.
     */
    public void reset() {
        needsInit = true;
        initSizes(viewWidth, viewHeight);
        invalidate();
    }

    public void start() {
        startTicker();
    }

    /**
     * Restarts only after a sweep ended at the upper bound (forward false); resumeIfForward covers
     * the other bound.
     */
    public void resumeIfReversed() {
        if (!forward) {
            startTicker();
        }
    }

    // Moves the middle point by one step and reverses direction at either bound
    public void getNextPos() {
        // Points are built from offsetY before it is stepped, so each frame shows the position
        // reached on the previous call.
        startPoint.set(startX, baseY);
        midPoint.set(startX + span, baseY - unitSize * 2 + offsetY);
        endPoint.set(startX + span * 2, baseY);

        // With width 400 (unitSize 20, speed -16, offsetY 120), offsetY falls 120, 104, ..., -40,
        // -56. At -56 it is below -40, so speed becomes +16, forward false and the loop stops.
        if (offsetY < -unitSize * 2) {
            speed = -speed;
            forward = false;
            stopTicker();
        } else if (offsetY > unitSize * 6) {
            speed = -speed;
            forward = true;
            stopTicker();
        }
        offsetY += speed;
    }

    public void resumeIfForward() {
        if (forward) {
            startTicker();
        }
    }

    /**
     * Scales from the width only. For mWidth 400: unitSize 20, startX 50, baseY 200, span 150, so
     * the chevron spans x 50 to 350.
     */
    public void initSizes(float mWidth, float mHeight) {
        if (needsInit) {
            needsInit = false;
            unitSize = mWidth / 20;
            startX = mWidth / 8;
            baseY = mWidth / 2;
            span = mWidth * 3 / 8;

            // One 8-unit sweep takes about duration ms: 250/25 gives 10 frames, and -160/10 gives
            // -16 per frame. duration/frameInterval is integer division, so duration must be at
            // least frameInterval or it throws ArithmeticException.
            speed = -unitSize * 8 / (duration / frameInterval);
            // Starts with the vertex below the end points (baseY + 4 units) and moves it upward
            // first, since speed is negative.
            offsetY = unitSize * 6;
            paint.setStrokeWidth(unitSize);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);

            forward = true;
        }
    }

    /**
     * Calls run directly, so the first invalidate happens at once; the Runnable is created on
     * first use and then reused.
     */
    public void startTicker() {
        running = true;
        if (ticker == null) {
            ticker = new RedrawTask();
            ticker.run();
        } else {
            ticker.run();
        }
    }

    public void stopTicker() {
        running = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // Any invalidate, not just the ticker's, advances the animation one step.
        getNextPos();
        drawArrow(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Zero sizes from an unmeasured pass are skipped, so scaling waits for a real measurement.
        if (viewWidth > 0 && viewHeight > 0) {
            initSizes(viewWidth, viewHeight);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
        needsInit = true;
        initSizes(viewWidth, viewHeight);
    }

    public void setPaintColor(int color){
        if (paint != null){
            paint.setColor(color);
        }
    }

    public void setTagInfo(String tagInfo){
        this.tagInfo = tagInfo;
    }

    public String tagInfo = "";
}
