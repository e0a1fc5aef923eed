/*
 * Draws an inline comment-count badge in text: a themed nine-patch frame with the count inside it,
 * capped at "99+". getSize and draw both use measureBadgeWidth, so the width reserved in layout
 * matches the width painted. Both reserve and draw nothing when the count is zero or less, or when
 * hidden is set. The comment's status picks the text color and the frame resource, each in day and
 * night variants.
 */
package app.spans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ParagraphComment;

import java.io.IOException;
import java.io.InputStream;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class CommentCountSpan extends ReplacementSpan {

    /**
     * Source of the count and status, read on every measure and draw.
     */
    public ParagraphComment comment;
    /**
     * When true, the span takes no width and draws nothing, even with a positive count.
     */
    public boolean hidden = false;

    public CommentCountSpan(ParagraphComment aComment){
        super();
        this.comment = aComment;
    }

    public CommentCountSpan(ParagraphComment paragraphComment, boolean hidden) {
        this.comment = paragraphComment;
        this.hidden = hidden;
    }

    public ParagraphComment getComment() {
        return comment;
    }

    /**
     * Decodes a drawable resource through a raw stream and gives it the bounds passed in. The
     * resource must decode to a nine-patch, otherwise the cast throws ClassCastException.
     */
    public Drawable loadDrawable(@DrawableRes int resId, Rect rect){
        InputStream is = CommonUtils.getResources().openRawResource(resId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks the decoder for 16-bit RGB_565 pixels, which carry no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Drawable drawable = (NinePatchDrawable) Drawable.createFromResourceStream(
                CommonUtils.getResources(),
                null,
                is,
                null,
                options
        );
        drawable.setBounds(rect);
        // The stream is closed only after the drawable is built. A failure to close is only
        // logged, and the drawable is still returned.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Counts above 99 show as "99+", so 100 and 5000 both give three characters, while 99 shows as
     * "99".
     */
    public final String getCountText() {
        return comment.getCount() > 99? "99+" : String.valueOf(comment.getCount());
    }

    /**
     * Sets the badge font on the shared paint as a side effect, and draw relies on this when it
     * later draws the count with the same paint. The width is the text width plus 38dp, never
     * below 44dp, so a short count such as "7" gets the 44dp minimum.
     */
    public final int measureBadgeWidth(Paint paint) {
        paint.setTextSize(CommonUtils.spToPxApp(10.0F));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        int textWidth =(int)paint.measureText(getCountText());
        return Math.max(textWidth + CommonUtils.dpToPx(38.0F), CommonUtils.dpToPx(44.0F));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Matches getSize, which reserved zero width for these same cases.
        if (comment.getCount() <= 0 || hidden) {
            return;
        }

        // 绘制外框
        int rectWidth = measureBadgeWidth(paint);
        // The frame is 28dp tall, running from 21dp above the baseline y to 7dp below it.
        int rectHeight = CommonUtils.dpToPx(28.0F);
        int rectLeft = (int)x;
        int rectTop = y - rectHeight + CommonUtils.dpToPx(7.0F);
        // The frame is drawn 16dp narrower than the width getSize reserved, which leaves a gap
        // after the badge.
        int rectRight = rectLeft + rectWidth - CommonUtils.dpToPx(16.0F);
        int rectBottom = y + CommonUtils.dpToPx(7.0F);
        Rect rect = new Rect(rectLeft, rectTop, rectRight, rectBottom);

        Drawable drawable = null;

        // Statuses 1 and 3 share the red-tinted text color and 0 and 2 the theme text color, while
        // 2 and 3 use the author frame variants.
        if (comment.getStatus() == 0) {
            paint.setColor(ThemeManager.textColor_70_66);
            drawable = loadDrawable(
                    ThemeManager.pickByTheme(R.drawable.icon_danping_biankuang, R.drawable.icon_danping_biankuang_night),
                    rect
            );
        } else if (comment.getStatus() == 1) {
            paint.setColor(ThemeManager.getThemeColor("#CCFF5353", "#7FFF5353"));
            drawable = loadDrawable(
                    ThemeManager.pickByTheme(R.drawable.icon_danping_biankuang_re, R.drawable.icon_danping_biankuang_re_night),
                    rect
            );
        } else if (comment.getStatus() == 2) {
            paint.setColor(ThemeManager.textColor_70_66);
            drawable = loadDrawable(
                    ThemeManager.pickByTheme(R.drawable.icon_danping_biankuang_author, R.drawable.icon_danping_biankuang_author_night),
                    rect
            );
        }
        else if (comment.getStatus() == 3) {
            paint.setColor(ThemeManager.getThemeColor("#CCFF5353", "#7FFF5353"));
            drawable = loadDrawable(
                    ThemeManager.pickByTheme(R.drawable.icon_danping_biankuang_re_author, R.drawable.icon_danping_biankuang_re_author_night),
                    rect
            );
        }

        drawable.draw(canvas);

        // 绘制内部文字
        int textTopMargin = (int) ((y * 2) + (paint.descent() + paint.ascent())) / 2;
        paint.setAntiAlias(true);
        // The count starts 11dp inside the badge's left edge.
        canvas.drawText(getCountText(), 0, getCountText().length(), x + CommonUtils.dpToPx(11.0F), textTopMargin, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Returning the badge width makes the line reserve that space, and returning zero gives
        // the span no room at all.
        if (comment.getCount() > 0 && !hidden) {
            return measureBadgeWidth(paint);
        }
        return 0;
    }
}
