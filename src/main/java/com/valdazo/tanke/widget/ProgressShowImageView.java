/*
 * Draws a load indicator over the image until the load is marked finished. The indicator is a ring
 * with a percentage or a bottom bar, chosen by the type. ProgressShowAgent holds the loading state
 * and an optional fixed size that onMeasure uses once both sides are positive. setProgress clamps
 * the value, and at 1 it marks the load finished, which stops the indicator.
 * setLoadFinished(false) starts over from 0.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows the loading progress of its picture over the placeholder: a ring with the
 * percentage (circular type) or a bar at the bottom (linear type), until the load is finished.
 */
public class ProgressShowImageView extends AppCompatImageView {

    /** Receives a drawable made while a picture loads. */
    public interface ListPresenter {
        void onDrawableReady(Drawable drawable);
    }

    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_CIRCULAR = 1;

    /**
     * Loading state of the view: the size the picture will have and whether it has arrived.
     */
    public class ProgressShowAgent {
        private int viewHeight;
        private int viewWidth;
        private boolean loadFinished;

        /** Height first, then width; with fixed, the view takes that size. */
        public void setSize(int viewHeight, int viewWidth, boolean fixed) {
            this.viewHeight = viewHeight;
            this.viewWidth = viewWidth;
            if (fixed) {
                // The size is stored even when not fixed. onMeasure uses any positive pair, but
                // only a fixed size triggers a new layout at once.
                requestLayout();
            }
        }

        public void setLoadFinished(boolean loadFinished) {
            this.loadFinished = loadFinished;
            if (!loadFinished) {
                // Starting a new load resets progress, so the old percentage is not shown.
                progress = 0;
            }
            invalidate();
        }

        public boolean isLoadFinished() {
            return loadFinished;
        }
    }

    /**
     * One agent per view; getProgressShowAgent returns this same instance each time.
     */
    private final ProgressShowAgent agent = new ProgressShowAgent();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int progressType = TYPE_LINEAR;
    private boolean needDrawProgress = true;
    private float progress;

    public ProgressShowImageView(Context context) {
        this(context, null);
    }

    public ProgressShowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressShowAgent getProgressShowAgent() {
        return agent;
    }

    public void setProgressImageViewType(int type) {
        this.progressType = type;
        invalidate();
    }

    public void setNeedDrawProgress(boolean needDrawProgress) {
        this.needDrawProgress = needDrawProgress;
        invalidate();
    }

    /** Progress from 0 to 1. */
    public void setProgress(float progress) {
        // Clamped to 0..1, so 1.3 shows as 100% and -0.2 as 0%.
        this.progress = Math.max(0f, Math.min(1f, progress));
        // Reaching 1 marks the load finished, which stops the indicator from drawing.
        if (this.progress >= 1f) {
            agent.loadFinished = true;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A stored size wins over the parent's measure specs once both sides are positive.
        if (agent.viewWidth > 0 && agent.viewHeight > 0) {
            setMeasuredDimension(agent.viewWidth, agent.viewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image itself is always drawn; only the indicator is skipped.
        if (!needDrawProgress || agent.loadFinished) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int w = getWidth();
        int h = getHeight();
        if (progressType == TYPE_CIRCULAR) {
            float radius = 28 * density;
            arc.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.parseColor("#FFDDDDDD"));
            canvas.drawArc(arc, 0, 360, false, paint);
            paint.setColor(Color.parseColor("#FF0EC2A7"));
            // Starts at -90 degrees (the top) and sweeps clockwise; progress 0.25 gives a 90
            // degree arc and the text 25%.
            canvas.drawArc(arc, -90, 360 * progress, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FF999999"));
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // Subtracting half of descent plus ascent centres the text vertically on the ring's
            // middle.
            canvas.drawText((int) (progress * 100) + "%", w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FF0EC2A7"));
            // A 3dp bar along the bottom edge whose width is the progress share of the view's
            // width.
            canvas.drawRect(0, h - 3 * density, w * progress, h, paint);
        }
    }
}
