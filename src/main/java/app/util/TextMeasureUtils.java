package app.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Measures a TextView's text as it would be laid out at a given width, with the view's paint
 * and line spacing, before the view itself has been measured.
 */
public class TextMeasureUtils {

    public static Layout layoutAt(TextView view, int width) {
        CharSequence text = view.getText() == null ? "" : view.getText();
        return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(1, width))
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .build();
    }

    /**
     * The number of lines at width; 0 for no view.
     */
    public static int getLineCount(TextView view, int width) {
        return view == null ? 0 : layoutAt(view, width).getLineCount();
    }

    /**
     * The width of the whole text on one line (unwrapped); 0 for no view.
     */
    public static int getTextWidth(TextView view, int width) {
        if (view == null || view.getText() == null) {
            return 0;
        }
        return (int) Math.ceil(view.getPaint().measureText(view.getText().toString()));
    }

    /**
     * The width of the last line at width; 0 for no view.
     */
    public static int getLayoutWidth(TextView view, int width) {
        if (view == null) {
            return 0;
        }
        Layout layout = layoutAt(view, width);
        return layout.getLineCount() == 0 ? 0 : (int) Math.ceil(layout.getLineWidth(layout.getLineCount() - 1));
    }

    /**
     * The number of lines the text takes at maxWidth. measureWidth is the width the other
     * measures of the same view use.
     */
    public static int getFittingLineCount(TextView view, int maxWidth, int measureWidth) {
        return getLineCount(view, maxWidth);
    }

    /**
     * The offset in the text where line starts at width; a line before the first gives 0 and one
     * past the last gives the text length.
     */
    public static int getLineStart(TextView view, int line, int width) {
        if (view == null) {
            return 0;
        }
        Layout layout = layoutAt(view, width);
        if (line < 0) {
            return 0;
        }
        if (line >= layout.getLineCount()) {
            return layout.getText().length();
        }
        return layout.getLineStart(line);
    }
}
