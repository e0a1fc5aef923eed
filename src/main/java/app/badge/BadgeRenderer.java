/*
 * Draws badges directly onto a view's canvas from a BadgeConfig: either a filled circle with text,
 * or a rounded pill sized to its text or to an ellipsis image. Both draw methods first resolve the
 * config's dimensions. They then compute a top-left corner from the position code and the view
 * size, draw the background unless its color is 0, and draw the content on top. dpToPx is also the
 * converter the config uses for its offsets and text size.
 */
package app.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.ixberel.ixberel.R;

import app.util.AppLog;
import app.util.CommonUtils;

public class BadgeRenderer {

    /**
     * Scales by display density and truncates to int, e.g. 10 dp at density 2.0 gives 20 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void drawCircleBadge(View view, Canvas canvas, BadgeConfig options, String text) {
        // convert dp to px


        options.resolveDimensions(view.getContext());

        float x, y;

        // x,y is the top-left of a diameter-sized square; right and bottom corners subtract offset
        // and diameter from the view size, e.g. width 100, offsetX 4, diameter 20 gives x = 76.
        switch (options.getPosition()) {
            case BadgeConfig.POSITION_TOP_LEFT:
                x = options.getOffsetX();
                y = options.getOffsetY();
                break;
            case BadgeConfig.POSITION_TOP_RIGHT:
                x = view.getWidth() - options.getOffsetX() - options.getDiameter();
                y = options.getOffsetY();
                break;
            case BadgeConfig.POSITION_BOTTOM_LEFT:
                x = options.getOffsetX();
                y = view.getHeight() - options.getOffsetY() - options.getDiameter();
                break;
            case BadgeConfig.POSITION_BOTTOM_RIGHT:
                x = view.getWidth() - options.getOffsetX() - options.getDiameter();
                y = view.getHeight() - options.getOffsetY() - options.getDiameter();
                break;
            default:
                // top right
                x = view.getWidth() - options.getOffsetX() - options.getDiameter();
                y = options.getOffsetY();
        }

        Paint paint = new Paint();
        if(options.getBackgroundColor()!=0){
            paint.setColor(options.getBackgroundColor());
            paint.setAntiAlias(true);
            // The center is the middle of that square; getDiameter() / 2 is integer division, so
            // an odd diameter loses half a pixel.
            canvas.drawCircle(x + options.getDiameter() / 2, y + options.getDiameter() / 2, options.getDiameter() / 2, paint);
        }

        if (text != null && text.length() > 0) {
            paint.setTextSize(options.getTextSizePx());
            paint.setColor(options.getTextColor());

            // The text is inset by half the gap between diameter and text size, and its baseline
            // sits one text size below that inset; e.g. diameter 40 and text 20 px give an inset
            // of 10 and a baseline at y + 30. The text's measured width is not used in this
            // placement.
            float textDist = (options.getDiameter() - options.getTextSizePx()) / 2.0f;
            AppLog.debug("test", "textDist="+textDist+",x="+x+",y="+y);
            canvas.drawText(text, x + textDist, y + textDist + options.getTextSizePx(), paint);
        }

    }

    public static void drawTextBadge(View view, Canvas canvas, BadgeConfig options, String text) {
        options.resolveDimensions(view.getContext());

        // A badge diameter at or below 10 dp is drawn as a plain dot with no text.
        if (options.getDiameter() <= CommonUtils.dpToPx(10.0F)) {
            text = "";
        }
        // The three-dot string is drawn as the ellipsis bitmap instead of as glyphs, with a fixed
        // width.
        boolean isELlipsis = "···".equals(text);

        float x, y;
        switch (options.getPosition()) {
            case BadgeConfig.POSITION_TOP_LEFT:
                x = options.getOffsetX();
                y = options.getOffsetY();
                break;
            case BadgeConfig.POSITION_TOP_RIGHT:
                // Top right starts at the view's horizontal middle plus offsetX rather than at the
                // right edge; badges of 8 dp or less shift a further 10 dp right.
                x = view.getWidth() * 0.5f + options.getOffsetX();
                y = options.getOffsetY();
                if (options.getDiameter() <= CommonUtils.dpToPx(8.0F)) {
                    x += CommonUtils.dpToPx(10.0F);
                }
                break;
            case BadgeConfig.POSITION_BOTTOM_LEFT:
                x = options.getOffsetX();
                y = view.getHeight() - options.getOffsetY() - options.getDiameter();
                break;
            case BadgeConfig.POSITION_BOTTOM_RIGHT:
                x = view.getWidth() - options.getOffsetX() - options.getDiameter();
                y = view.getHeight() - options.getOffsetY() - options.getDiameter();
                break;
            default:
                // top right
                x = view.getWidth() * 0.5f + options.getOffsetX();
                y = options.getOffsetY();
                if (options.getDiameter() <= CommonUtils.dpToPx(8.0F)) {
                    x += CommonUtils.dpToPx(10.0F);
                }
        }


        int textColor = options.getTextColor();
        // The text size here comes from textSizeDp through spToPxApp, not from textSizePx.
        int textSize = CommonUtils.spToPxApp(options.getTextSizeDp());

        // draw text
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        float textLength = 0;
        char[] blockArray = null;
        if (text != null && text.length() > 0) {
            blockArray = text.toCharArray();
            // The total width is the sum of each character measured on its own, which matches the
            // per-character drawing below.
            for (int i = 0; i < blockArray.length; i++) {
                textLength += textPaint.measureText(blockArray, i, 1);
            }
        }
        int padding = options.getPadding();
        int paddings = 2 * padding;
        // Width is the text width plus padding on both sides, raised to at least the height so
        // short text gives a circle; e.g. text 12 px, padding 4 and height 20 give 20 rather than
        // 20 computed as 12 + 8.
        int width = (int) textLength + paddings;

        int height = options.getDiameter();

        if (width < height) {
            width = height;
        }

        if (isELlipsis) {
            // Ellipsis badges ignore the text width and use 18 dp plus both paddings.
            width = CommonUtils.dpToPx(18.0F) + paddings;
        }


        // draw Background
        int radius = height / 2;
        Paint paint = new Paint();
        if(options.getBackgroundColor()!=0){
            paint.setColor(options.getBackgroundColor());
            paint.setAntiAlias(true);

            RectF rectF = new RectF(x, y, x + width, y + height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }


        // This is half of the extra width left when the minimum width or ellipsis width won; the
        // draw call adds padding back, so the text ends up centered.
        int textX = (int) (x + (width - textLength - paddings) / 2);
        // Integer arithmetic, e.g. height 20, textSize 12, padding 4 gives (20 - 12 - 4) / 2 + 1 =
        // 3, and the baseline is drawn at y + 3 + 12.
        int textY = (int) (y + ((height - textSize - padding) / 2) + 1);

        // draw text horizontal
        if (isELlipsis) {
            // The bitmap is decoded at 18 × 5 dp on every draw; if decoding returns null, no
            // content is drawn.
            Bitmap bitmap = CommonUtils.decodeScaledBitmap(CommonUtils.getResources(), R.drawable.icon_ellipsis, CommonUtils.dpToPx(18.0F), CommonUtils.dpToPx(5.0F));
            if (bitmap != null) {
                float textDist = x + (width - bitmap.getWidth()) / 2;
                canvas.drawBitmap(bitmap, textDist, y + (height - bitmap.getHeight()) / 2, textPaint);
            }
        } else if (blockArray != null) {
            float textDist = 0;
            // Characters are drawn one at a time, each advancing by its own measured width,
            // matching how textLength was summed.
            for (int i = 0; i < blockArray.length; i++) {
                float charWidth = textPaint.measureText(blockArray, i, 1);
                canvas.drawText(blockArray, i, 1, padding + textX + textDist, textY + textSize, textPaint);
                textDist += charWidth;
            }
        }
    }
}
