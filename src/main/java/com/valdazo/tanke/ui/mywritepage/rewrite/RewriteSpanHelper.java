/*
 * Converts between spannable text carrying TagSpan markers and plain text that contains each
 * span's raw content, for a selected range given by a MenuItem's start and end. Most methods use
 * the same inclusive test: a span touches the range when its start or its end lies within [start,
 * end]. A span that begins before the range and ends after it fails that test. The methods share
 * no state, and each reads span positions from the builder it is given.
 */
package com.valdazo.tanke.ui.mywritepage.rewrite;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import html.TagSpan;

import app.util.AppLog;

import menu.MenuItem;

public class RewriteSpanHelper {
    /**
     * Returns menuItem.text with each TagSpan touching [start, end] replaced by its span.rawContent.
     * Offsets into sb are relative to menuItem.start. If any edit throws, the unmodified
     * menuItem.text is returned, because result is only reassigned after every edit succeeds.
     */
    public String replaceSpansInRange(SpannableStringBuilder originalSpannableString, MenuItem menuItem) {
        if (originalSpannableString == null || menuItem == null) return null;

        String result = menuItem.text;
        TagSpan[] originalSpans = originalSpannableString.getSpans(0, originalSpannableString.length(), TagSpan.class);
        int startIndex = menuItem.start, endIndex = menuItem.end;
        // A null menu text is returned as null, before any editing.
        if (result == null) return result;
        try {
            StringBuilder sb = new StringBuilder(result);

            if (originalSpans != null) {
                // Walk backwards so earlier offsets stay valid while editing
                for (int i = originalSpans.length - 1; i >= 0; i--) {
                    TagSpan span = originalSpans[i];
                    int spanStart = originalSpannableString.getSpanStart(span), spanEnd = originalSpannableString.getSpanEnd(span);

                    if ((spanStart >= startIndex && spanStart <= endIndex) || (spanEnd >= startIndex && spanEnd <= endIndex)) {
                        // A span that ends exactly where the selection begins contributes its raw
                        // content at the front.
                        if (spanEnd == startIndex) {
                            sb.insert(0, span.rawContent);
                        } else if (spanStart == endIndex) {
                            sb.insert(sb.length(), span.rawContent);
                        } else if (spanStart >= startIndex) {
                            sb.replace(spanStart - startIndex, spanEnd - spanStart + spanStart - startIndex, span.rawContent);
                        } else if (spanEnd <= endIndex) {
                            sb.replace(Math.max(spanStart - startIndex, 0), endIndex - startIndex - (endIndex - spanEnd), span.rawContent);
                        }
                    }
                }
            }
            result = sb.toString();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Works on a copy, so the caller's builder keeps its text and spans.
     */
    public SpannableStringBuilder encodeSpansAsTags(SpannableStringBuilder originalSpannableString) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalSpannableString);
        TagSpan[] originalSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), TagSpan.class);
        // Wrap each span in marker tags, closing tag first so the start offset is unaffected
        for (int i = originalSpans.length - 1; i >= 0; i--) {
            TagSpan span = originalSpans[i];
            int spanStart = spannableStringBuilder.getSpanStart(span), spanEnd = spannableStringBuilder.getSpanEnd(span);
            // The closing marker is inserted at the span end first, so the span start offset used
            // on the next line is not shifted.
            spannableStringBuilder.insert(spanEnd, "</" + "yHx6ruoiRgY5wSL3" + ">");
            // Places the raw content between one marker pair, then opens a second marker pair that
            // wraps the span's visible text.
            spannableStringBuilder.insert(spanStart, "<" + "Kzaq01ZP5wxezNq3" + ">" + span.rawContent + "</" + "Kzaq01ZP5wxezNq3" + ">" + "<" + "yHx6ruoiRgY5wSL3" + ">");
        }
        return spannableStringBuilder;
    }

    /**
     * Sums span.rawContent lengths only for spans that miss the menu range, using the same inclusive
     * overlap test. With a null menuItem, every span is counted.
     */
    public int countCharsOutsideRange(SpannableStringBuilder originalSpannableString, MenuItem menuItem) {
        int total = 0;
        // Needs a non-null builder; only the menu item may be null.
        TagSpan[] originalSpans = originalSpannableString.getSpans(0, originalSpannableString.length(), TagSpan.class);
        for (TagSpan span : originalSpans) {
            boolean needCount = true;
            if (menuItem != null) {
                int startIndex = menuItem.start, endIndex = menuItem.end;
                int spanStart = originalSpannableString.getSpanStart(span), spanEnd = originalSpannableString.getSpanEnd(span);
                if ((spanStart >= startIndex && spanStart <= endIndex) || (spanEnd >= startIndex && spanEnd <= endIndex)) {
                    needCount = false;
                }
            }
            // For example, with spans whose raw contents have 3 and 5 characters, where only the
            // first touches the range, the total is 5.
            if (needCount) total += span.rawContent.length();
        }
        return total;
    }

    /**
     * Widens the selected range to cover every span it touches or lies inside, removes those
     * spans, replaces the widened range with the word, and marks the new text with a span from the
     * factory. Needs a non-null menuItem and factory.
     */
    public void replaceRangeWithText(SpannableStringBuilder spannableSB, MenuItem menuItem, String replaceWord, SpanFactory factory) {
        if (spannableSB == null) return;
        TagSpan[] originalSpans = spannableSB.getSpans(0, spannableSB.length(), TagSpan.class);
        int startIndex = menuItem.start, endIndex = menuItem.end;
        // Each span is tested against the range as already widened by earlier spans, so the
        // processing order can change the final range.
        for (TagSpan span : originalSpans) {
            int spanStart = spannableSB.getSpanStart(span), spanEnd = spannableSB.getSpanEnd(span);
            AppLog.errorWithCaller(spanStart + "  " + spanEnd);
            // Grow the range to swallow any span it touches or lies inside
            if ((spanStart >= startIndex && spanStart <= endIndex) || (spanEnd >= startIndex && spanEnd <= endIndex)) {
                // With range 10..20 and a span at 8..14, the two characters at 8..10 are prepended
                // to the word and the range starts at 8.
                if (spanStart < startIndex) {
                    replaceWord = spannableSB.subSequence(spanStart, startIndex).toString() + replaceWord;
                    startIndex = spanStart;
                }
                if (spanEnd > endIndex) {
                    replaceWord = replaceWord + spannableSB.subSequence(endIndex, spanEnd).toString();
                    endIndex = spanEnd;
                }
                spannableSB.removeSpan(span);
            } else if (startIndex >= spanStart && endIndex <= spanEnd) {
                replaceWord = spannableSB.subSequence(spanStart, startIndex).toString() + replaceWord + spannableSB.subSequence(endIndex, spanEnd).toString();
                startIndex = spanStart;
                endIndex = spanEnd;
                spannableSB.removeSpan(span);
            }
        }

        spannableSB.replace(startIndex, endIndex, replaceWord);
        // The factory gets the widened range from before the replacement, while the new span
        // covers the inserted word. Inclusive-exclusive means text typed at the span's start joins
        // it, but text typed at its end does not.
        spannableSB.setSpan(factory.createSpan(startIndex, endIndex, replaceWord), startIndex, replaceWord.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public interface SpanFactory { TagSpan createSpan(int start, int end, String word); }
}
