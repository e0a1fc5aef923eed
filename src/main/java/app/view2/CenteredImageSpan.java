/*
 * Image span that draws its drawable vertically centered in the line box instead of on the
 * baseline, and reports line metrics sized around the drawable's height.
 */
package app.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @Description 垂直居中显示的图片 Span
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = bottom - top;
        // Offsets from the line top by half the spare height. For a line from top 10 to bottom 70
        // and a 40-pixel-tall drawable, this gives 10 + (60 - 40) / 2 = 20. Bounds.bottom is used
        // as the height, so the bounds must start at 0.
        transY = top + (transY - b.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable b = getDrawable();
        Rect rect = b.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Splits the drawable height around a quarter of the font height. With drawable 40 and
            // font 32, ascent becomes -28 and descent 12, so the line reserves 40 pixels whose
            // center sits 8 above the baseline.
            int centerY = fontHeight / 4;
            int top = drHeight / 2 - centerY;
            int bottom = drHeight / 2 + centerY;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The width comes from bounds.right, so the drawable's bounds must be set before the span
        // is measured.
        return rect.right;
    }
}
