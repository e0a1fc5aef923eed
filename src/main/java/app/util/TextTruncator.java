package app.util;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Cuts styled text to a number of lines, as laid out in a given TextView, and ends it with a
 * "more" tip.
 */
public class TextTruncator {

    /** The tip that replaces the cut-off tail. */
    public static final String MORE_TIP = "...全文";

    /**
     * Returns text unchanged when it fits in maxLines. Otherwise the text is cut at the end of the
     * last allowed line, with room left there for the tip, and the tip is appended in tipColor.
     * The view's own width is used once it has been laid out; before that the screen width less
     * 74dp (the comment row's side space) stands in for it.
     */
    public static SpannableStringBuilder truncateWithMore(SpannableStringBuilder text, TextView view, int maxLines, int tipColor) {
        if (text == null || view == null || maxLines <= 0) {
            return text;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (width <= 0) {
            width = CommonUtils.getScreenWidth(view.getContext()) - CommonUtils.dpToPx(74.0f);
        }
        Layout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(1, width))
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .build();
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int cut = layout.getLineEnd(maxLines - 1) - MORE_TIP.length();
        int lineStart = layout.getLineStart(maxLines - 1);
        if (cut < lineStart) {
            cut = lineStart;
        }
        SpannableStringBuilder result = new SpannableStringBuilder(text, 0, cut);
        int tipStart = result.length();
        result.append(MORE_TIP);
        result.setSpan(new ForegroundColorSpan(tipColor), tipStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
