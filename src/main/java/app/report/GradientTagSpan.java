/*
 * Draws a run of text as a rounded tag: a left-to-right gradient fill from startColor to endColor,
 * with the text drawn over it in textColor at its own textSize and padded on each side. getSize
 * reserves the same width that draw paints.
 */
package app.report;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CommonUtils;

public class GradientTagSpan extends ReplacementSpan {

    public int cornerRadius = CommonUtils.dpToPx(2.0F);
    public int startColor = 0;
    public int endColor = 0;
    public int textColor = 0xff000000;
    public int textSize = CommonUtils.spToPxApp(12.0F);
    public int horizontalPadding = CommonUtils.dpToPx(2.0F);
    public int verticalPadding = CommonUtils.dpToPx(1.0F);


    public GradientTagSpan(@ColorInt int startColor, @ColorInt int endColor, @ColorInt int textColor) {
        this.startColor = startColor;
        this.endColor = endColor;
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

    /**
     * Width is the text measured at this span's textSize, plus the horizontal padding on both
     * sides.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence targetText, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // Measures on a copy so the caller's paint keeps its text size for the surrounding text.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return Math.round(p.measureText(targetText, start, end) + 2 * horizontalPadding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence targetText, int start, int end, float startX, int top, int ystart, int bottom, @NonNull Paint paint) {
        // Ascent plus descent of the surrounding text, read before the size change so the tag can
        // be centred on that text's midline.
        float lastDescent = paint.descent() + paint.ascent();
        paint.setTextSize(textSize);
        // Moves the baseline so the tag's glyph midpoint matches the original one. For example,
        // ystart 100, old ascent+descent -21 and new -12 give (200 - 21 + 12) / 2 = 95 after
        // truncation.
        int offsetY = (int) ((ystart * 2 + lastDescent - (paint.descent() + paint.ascent())) / 2); // 居中点
        paint.setAntiAlias(true);
        // The gradient spans only the text width; with CLAMP, the right-hand padding is filled
        // with endColor.
        Shader shader = new LinearGradient(startX, 0, startX + measureTextWidth(paint, targetText, start, end), 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // The box runs from ascent to descent around the new baseline, grown by verticalPadding
        // above and below, and is as wide as getSize reports before rounding.
        RectF rect = new RectF(startX, paint.ascent() + offsetY - verticalPadding, startX + measureTextWidth(paint, targetText, start, end) + 2 * horizontalPadding, paint.descent() + offsetY + verticalPadding);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The shader is cleared so the text is drawn in flat textColor rather than the gradient.
        paint.setShader(null);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(targetText, start, end, startX + horizontalPadding, offsetY, paint);
    }

}
