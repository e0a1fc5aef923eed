/*
 * Renders one run of text as a Drawable whose intrinsic size is the measured text width by the
 * font's ascent-to-descent height. Each setter changes the text or the shared TextPaint, then
 * calls invalidateSelf so the host redraws. Because draw measures again every time, it uses the
 * current text and paint.
 */
package drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;

/**
 * Draws a short text as a drawable, sized to the text; the text is placed in the bounds by its
 * gravity (horizontal part).
 */
public class IconTextDrawable extends Drawable {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private int gravity = Gravity.CENTER;

    public IconTextDrawable(Context context) {
        // Default size is 15sp; scaledDensity converts it to pixels and follows the user's font
        // scale, e.g. 15 × 2.0 = 30px.
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(CharSequence text) {
        // Null becomes the empty string, so measureText and drawText never get null; an empty text
        // has an intrinsic width of 0.
        this.text = text != null ? text : "";
        invalidateSelf();
    }

    /**
     * @param lines number of text lines (the text is drawn on one line)
     * @param gravity horizontal placement in the bounds
     */
    public void setTextGravity(int lines, int gravity) {
        this.gravity = gravity;
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up so a fractional width such as 41.2px still fits in 42px.
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float width = paint.measureText(text, 0, text.length());
        float x;
        // Only the horizontal bits of the gravity are read; anything other than left/start or
        // right/end, CENTER included, centres the text.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            x = b.left;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            x = b.right - width;
        } else {
            x = b.left + (b.width() - width) / 2f;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the font box vertically; ascent is negative, so subtracting it moves from the
        // box top down to the baseline, e.g. top 0, height 40, ascent -28, descent 8 gives
        // (40-36)/2 + 28 = 30.
        float y = b.top + (b.height() - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.drawText(text, 0, text.length(), x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
