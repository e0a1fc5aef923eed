package advert;

import android.text.Spanned;

/**
 * Span lookups of the editor's html conversion.
 */
public class SpanUtils {

    /**
     * The first span of type in start..end (in text order), or null when there is none.
     */
    public static <T> T getFirstSpanInRange(Spanned text, int start, int end, Class<T> type) {
        if (text == null) {
            return null;
        }
        T[] spans = text.getSpans(start, end, type);
        T first = null;
        int firstStart = Integer.MAX_VALUE;
        for (T span : spans) {
            int spanStart = text.getSpanStart(span);
            if (spanStart < firstStart) {
                firstStart = spanStart;
                first = span;
            }
        }
        return first;
    }
}
