/*
 * Draws one line of text centred in the view, then draws it again in a second colour inside a clip
 * rectangle whose width follows a scroll progress. The scroll callbacks store the progress and the
 * side to clip from, then trigger a redraw. onMeasure refreshes the text bounds before sizing the
 * view to text plus padding, and onDraw positions the text from those bounds. The text and size
 * setters request layout because they change the bounds, while the colour setters only redraw.
 */
package app.elrolio.widget;

import ui.adapter.ScrollListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import uitools.UIUtil;

public class ClipTextView extends View implements ScrollListener {
    /**
     * Fraction of the width painted in clipColor. With a width of 200 and progress 0.25, 50 pixels
     * are covered.
     */
    public float progress;

    public String text;
    public Rect textBounds = new Rect();
    public Paint paint;
    public int textColor;
    public int clipColor;

    /**
     * True clips from the left edge and false from the right edge.
     */
    public boolean clipFromStart;

    public ClipTextView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Default text size is 16dp, with 8dp padding on the left and right and none on the top or
        // bottom.
        int defaultTextSize = UIUtil.dip2px(context, 16);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(defaultTextSize);

        int padding = UIUtil.dip2px(context, 8);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onItemSizeChanged(int parentWidth, int itemWidth) {

    }

    @Override
    public void onItemScrolled(int totalOffset, int limitOffset, float progress,
                               boolean toLeft) {
        // The progress is used as given and covers the width from the left when the scroll moves
        // left.
        clipFromStart = toLeft;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onItemSelected(int position, int totalOffset) {

    }

    @Override
    public void onItemDrawn(int totalOffset, int limitOffset, float progress,
                            boolean toRight) {
        clipFromStart = !toRight;
        // The progress is inverted and the side flipped, so progress 0.3 with toRight true covers
        // 0.7 of the width from the right.
        this.progress = 1 - progress;
        invalidate();
    }

    public final int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST caps the height at the spec size. Bounds of 40 with no vertical padding
                // and a limit of 30 give 30.
                int measureHeight =
                        textBounds.height() + getPaddingTop() + getPaddingBottom();
                height = Math.min(measureHeight, height);
                break;
            case MeasureSpec.UNSPECIFIED:
                // Sizes exactly to text height plus padding, then falls through to default's
                // break.
                height = textBounds.height() + getPaddingTop() + getPaddingBottom();
            default:
                break;
        }
        return height;
    }

    public final void updateTextBounds() {
        // Null text is measured as an empty string, so getTextBounds never receives null.
        int len = text == null ? 0 : text.length();
        paint.getTextBounds(text == null ? "" : text, 0, len, textBounds);
    }

    public int getClipColor() {
        return clipColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public final int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // Text width plus 16dp of horizontal padding, capped at the spec size.
                int measureWidth = textBounds.width() + getPaddingLeft() + getPaddingRight();
                width = Math.min(measureWidth, width);

                break;
            case MeasureSpec.UNSPECIFIED:
                width = textBounds.width() + getPaddingLeft() + getPaddingRight();
            default:
                break;
        }
        return width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no text set there is nothing to draw; drawText would throw on null.
        if (text == null) {
            return;
        }
        // Centres the text horizontally. The baseline derives from the view height and the bounds
        // height: a height of 100 and bounds of 30 give (100 + 30 - 6) / 2 = 62.
        int left = (getWidth() - textBounds.width()) / 2;
        int baseline = (getHeight() + textBounds.height() - 6) / 2;

        paint.setColor(textColor);
        canvas.drawText(text, left, baseline, paint);

        // save and restore confine the clip to the second pass, so later drawing on this canvas is
        // not clipped.
        canvas.save();
        if (clipFromStart) {
            // Width 200 and progress 0.25 clip from x 0 to 50.
            canvas.clipRect(0, 0, getWidth() * progress, getHeight());
        } else {
            // Width 200 and progress 0.25 clip from x 150 to 200.
            canvas.clipRect(getWidth() * (1 - progress), 0, getWidth(), getHeight());
        }

        paint.setColor(clipColor);
        canvas.drawText(text, left, baseline, paint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bounds must be updated first because both measure helpers read textBounds. onDraw
        // then reuses the bounds from this pass.
        updateTextBounds();

        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setClipColor(int textColor) {
        // Only the overlay colour changes and the size stays the same, so a redraw is enough.
        this.clipColor = textColor;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // The new text changes the bounds, so layout must run onMeasure again before the next
        // draw.
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        // Paint takes the size in pixels, and the bounds change, so the view is measured again.
        paint.setTextSize(textSize);
        requestLayout();
    }

}
