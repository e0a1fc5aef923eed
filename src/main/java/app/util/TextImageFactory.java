/*
 * Renders a string onto a rounded-rectangle bitmap one character at a time, placing each glyph at
 * the running sum of measured widths. createTextBitmap and createTextDrawable size the image to
 * the text plus padding, while createStrokedTextDrawable and createCenteredTextDrawable use a
 * fixed size and center the text. The drawable variants wrap the bitmap with bounds equal to its
 * size. createLineDrawable draws a round-capped horizontal bar, and createDefaultLineDrawable
 * feeds it fixed dp sizes. In every text method, alpha is the corner radius of the background, not
 * an opacity.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * 文字图片生成工厂
 */
public class TextImageFactory {

    public Bitmap createTextBitmap(String textString,
                                   int bgColor, int textColor,
                                   int textSize,
                                   int padding,
                                   int overrideWidth, int overrideHeight, int alpha) {
        // Text that CommonUtils.isEmpty reports as empty yields null rather than a bitmap.
        if (CommonUtils.isEmpty(textString))
            return null;

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);

        char[] textChar = textString.toCharArray();
        float allTextWidth = 0;
        for (int i = 0; i < textChar.length; ++i)
            allTextWidth += textPaint.measureText(textChar, i, 1);

        // The width is the summed per-character widths, truncated to int, plus padding on both
        // sides. For example, glyphs measuring 10.5, 12.0 and 9.5 px with padding 6 give (int)
        // 32.0 + 12 = 44. Bitmap.createBitmap throws if this width or overrideHeight is not
        // positive.
        int pictureWidth = (int) allTextWidth + padding * 2;

        Bitmap bitmap = Bitmap.createBitmap(pictureWidth, overrideHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        RectF rectDrawConver = new RectF(0, 0, pictureWidth, overrideHeight);
        canvas.drawRoundRect(rectDrawConver, alpha, alpha, bgPaint);

        // Centers the glyph box vertically and lifts it 2 px. The baseline passed to drawText is
        // textY + textSize; for example, height 40 and size 20 give textY 8 and baseline 28.
        int textY = (overrideHeight - textSize) / 2 - 2;

        float accumulatedWidth = 0.0f;

        for (int i = 0; i < textChar.length; i++) {
            float charV = textPaint.measureText(textChar, i, 1);
            // Each character starts where the previous one ended, so spacing matches the widths
            // summed above and the last glyph ends about padding px from the right edge.
            canvas.drawText(textChar, i, 1, padding + accumulatedWidth, textY + textSize, textPaint);
            accumulatedWidth += charV;
        }

        return bitmap;
    }

    /**
     * Draws the same bitmap as createTextBitmap and wraps it in a BitmapDrawable whose bounds are
     * set to the bitmap size, so callers need not size it themselves.
     */
    public BitmapDrawable createTextDrawable(String textString,
                                             int bgColor, int textColor,
                                             int textSize,
                                             int padding,
                                             int overrideWidth, int overrideHeight, int alpha) {
        if (CommonUtils.isEmpty(textString))
            return null;

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);

        char[] textChar = textString.toCharArray();
        float allTextWidth = 0;
        for (int i = 0; i < textChar.length; ++i)
            allTextWidth += textPaint.measureText(textChar, i, 1);

        int pictureWidth = (int) allTextWidth + padding * 2;

        Bitmap bitmap = Bitmap.createBitmap(pictureWidth, overrideHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        RectF rectDrawConver = new RectF(0, 0, pictureWidth, overrideHeight);
        canvas.drawRoundRect(rectDrawConver, alpha, alpha, bgPaint);

        int textY = (overrideHeight - textSize) / 2 - 2;

        float accumulatedWidth = 0.0f;

        for (int i = 0; i < textChar.length; i++) {
            float charV = textPaint.measureText(textChar, i, 1);
            canvas.drawText(textChar, i, 1, padding + accumulatedWidth, textY + textSize, textPaint);
            accumulatedWidth += charV;
        }

        BitmapDrawable drawable = new BitmapDrawable(CommonUtils.getResources(), bitmap);
        if (bitmap != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        return drawable;
    }

    public BitmapDrawable createStrokedTextDrawable(String textString,
                                                    int bgColor, int textColor,
                                                    int textSize,
                                                    int padding,
                                                    int overrideWidth, int overrideHeight, int alpha) {
        if (CommonUtils.isEmpty(textString))
            return null;

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        // STROKE style with a 1 px width makes drawRoundRect outline the bounds instead of filling
        // them. This is the only difference from createCenteredTextDrawable.
        bgPaint.setStrokeWidth(1.0f);
        bgPaint.setStyle(Paint.Style.STROKE);

        char[] textChar = textString.toCharArray();
        float allTextWidth = 0;
        for (int i = 0; i < textChar.length; ++i)
            allTextWidth += textPaint.measureText(textChar, i, 1);

        Bitmap bitmap = Bitmap.createBitmap(overrideWidth, overrideHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        RectF rectDrawConver = new RectF(0, 0, overrideWidth, overrideHeight);
        canvas.drawRoundRect(rectDrawConver, alpha, alpha, bgPaint);

        // Padding is subtracted here and added back when drawing, so the first glyph lands at
        // (overrideWidth - textWidth + padding) / 2. For example, width 100, text 40 and padding
        // 10 give textX 25 and a first glyph at 35. With height 40, size 20 and padding 10, textY
        // becomes (40 - 20 - 10) / 2 = 5, putting the baseline at 25.
        int textX = (int) (((float) overrideWidth - allTextWidth - padding) / 2.0f);
        int textY = (overrideHeight - textSize - padding) / 2;

        float accumulatedWidth = 0.0f;

        for (int i = 0; i < textChar.length; i++) {
            float charV = textPaint.measureText(textChar, i, 1);
            canvas.drawText(textChar, i, 1, textX + padding + accumulatedWidth, textY + textSize, textPaint);
            accumulatedWidth += charV;
        }

        BitmapDrawable drawable = new BitmapDrawable(CommonUtils.getResources(), bitmap);
        if (bitmap != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        return drawable;
    }

    /**
     * Uses the same fixed-size layout as createStrokedTextDrawable, but with a filled background.
     */
    public BitmapDrawable createCenteredTextDrawable(String textString,
                                                     int bgColor, int textColor,
                                                     int textSize,
                                                     int padding,
                                                     int overrideWidth, int overrideHeight, int alpha) {
        if (CommonUtils.isEmpty(textString))
            return null;

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);

        char[] textChar = textString.toCharArray();
        float allTextWidth = 0;
        for (int i = 0; i < textChar.length; ++i)
            allTextWidth += textPaint.measureText(textChar, i, 1);

        Bitmap bitmap = Bitmap.createBitmap(overrideWidth, overrideHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        RectF rectDrawConver = new RectF(0, 0, overrideWidth, overrideHeight);
        canvas.drawRoundRect(rectDrawConver, alpha, alpha, bgPaint);

        int textX = (int) (((float) overrideWidth - allTextWidth - padding) / 2.0f);
        int textY = (overrideHeight - textSize - padding) / 2;

        float accumulatedWidth = 0.0f;

        for (int i = 0; i < textChar.length; i++) {
            float charV = textPaint.measureText(textChar, i, 1);
            canvas.drawText(textChar, i, 1, textX + padding + accumulatedWidth, textY + textSize, textPaint);
            accumulatedWidth += charV;
        }

        BitmapDrawable drawable = new BitmapDrawable(CommonUtils.getResources(), bitmap);
        if (bitmap != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        return drawable;
    }

    public BitmapDrawable createLineDrawable(int textColor, int textSize, int width, int height) {
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        // textSize is both the stroke width and the bitmap height. height only widens the bitmap
        // to leave room for the round caps, which extend half the stroke past each end of the
        // line.
        Bitmap bitmap = Bitmap.createBitmap(width + height, textSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        float half = textSize / 2.0f;
        // The line runs from half to width + half along the middle row. With height equal to
        // textSize, the caps reach exactly 0 and width + textSize, the bitmap's full width.
        canvas.drawLine(half, half, width + half, half, textPaint);

        BitmapDrawable drawable = new BitmapDrawable(CommonUtils.getResources(), bitmap);
        // The bounds are width by textSize, narrower than the bitmap by height, so the drawable
        // scales the bitmap horizontally into those bounds when drawn.
        drawable.setBounds(0, 0, width, textSize);

        return drawable;
    }

    public BitmapDrawable createDefaultLineDrawable(Context context, int textColor) {
        // The default bar is 2 dp thick and 30 dp long, with 2 dp of extra bitmap width for the
        // caps, all converted to pixels by CommonUtils.dpToPx.
        return createLineDrawable(textColor,
                CommonUtils.dpToPx(2.0F),
                CommonUtils.dpToPx(30.0F),
                CommonUtils.dpToPx(2.0F));
    }
}
