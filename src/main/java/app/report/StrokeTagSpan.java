/*
 * Draws a run of text as an outlined tag: the text in textColor at its own textSize, then a
 * rounded rectangle stroke in strokeColor around it, padded on each side. getSize and draw both
 * use the text width plus two horizontal paddings.
 */
package app.report;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CommonUtils;

public class StrokeTagSpan extends ReplacementSpan {

    public int cornerRadius = CommonUtils.dpToPx(2.0F);
    public int strokeWidth = 0;
    public int fillColor = 0;
    public int strokeColor = 0;
    public int textColor = 0xff000000;
    public int textSize = CommonUtils.spToPxApp(12.0F);
    public int horizontalPadding = CommonUtils.dpToPx(2.0F);
    public int verticalPadding = CommonUtils.dpToPx(1.0F);


    public StrokeTagSpan(@ColorInt int fillColor, @ColorInt int strokeColor, int strokeWidth, @ColorInt int textColor) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
    }

    public final float measureTextWidth(Paint p, CharSequence targetText, int start, int end) {
        return p.measureText(targetText, start, end);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setVerticalPaddingFromDraw(int paddingY) {
        verticalPadding = paddingY;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence targetText, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // Saves and restores the text size so measuring leaves the caller's paint as it was.
        float oldTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        float width = paint.measureText(targetText, start, end);
        paint.setTextSize(oldTextSize);
        return Math.round(width + 2 * horizontalPadding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence targetText, int start, int end, float startX, int top, int ystart, int bottom, @NonNull Paint paint) {
        // Captured before the size change so the new baseline can be centred on the surrounding
        // text.
        float lastDescent = paint.descent() + paint.ascent();
        paint.setTextSize(textSize);
        // Same centring as the gradient tag: new baseline = ystart + (old ascent+descent - new
        // ascent+descent) / 2, truncated toward zero.
        int offsetY = (int) ((ystart * 2 + lastDescent - (paint.descent() + paint.ascent())) / 2); // 居中点
        paint.setAntiAlias(true);
        // The shader is reset in case the paint carries one, so the text is a flat colour.
        paint.setShader(null);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT);
        // draw text
        canvas.drawText(targetText, start, end, startX + horizontalPadding, offsetY, paint);
        // The text is drawn first; the outline follows, using the same paint switched to stroke
        // style.
        paint.setColor(strokeColor);
        // A width of 0 gives a hairline stroke, since Paint treats zero as hairline.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The box spans the text width plus both paddings, and from ascent to descent around the
        // baseline, grown by verticalPadding.
        RectF rectF = new RectF(startX, paint.ascent() + offsetY - verticalPadding, startX + measureTextWidth(paint, targetText, start, end) + 2 * horizontalPadding, paint.descent() + offsetY + verticalPadding);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

}
