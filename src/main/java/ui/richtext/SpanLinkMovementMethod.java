/*
 * Turns touches on a text view into presses and clicks of the ClickSpan under the finger. A down
 * on a span stores it in pressedSpan, marks it pressed and selects its text. Later events of that
 * gesture are handled only while a span is stored, and release clears the span's pressed state,
 * the field and the selection. A click fires only when the finger lifts over the same span it went
 * down on.
 */
package ui.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for texts with ClickSpans: the span under the finger is drawn pressed and
 * clicked when the finger lifts on it; a touch elsewhere is left to the text view (and so to
 * the view's own click handling).
 */
public class SpanLinkMovementMethod<T> extends LinkMovementMethod {

    /**
     * The span pressed in the current gesture, or null; it links the events between a down and the
     * release.
     */
    private ClickSpan<?> pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                // Selecting the span's range and invalidating makes the text redraw, so
                // updateDrawState picks up the pressed colours.
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                widget.invalidate();
                return true;
            }
            return false;
        }
        // A gesture whose down missed every span stays with the text view: every later event of it
        // returns false.
        if (pressedSpan == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Sliding off the span drops the press for the rest of the gesture, so lifting back on
            // it later does not click.
            if (findSpan(widget, buffer, event) != pressedSpan) {
                release(widget, buffer);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            // The span is held locally because release clears the field; release comes first so
            // the span is drawn unpressed before its listener runs.
            ClickSpan<?> span = pressedSpan;
            boolean onSpan = findSpan(widget, buffer, event) == span;
            release(widget, buffer);
            if (onSpan) {
                span.onClick(widget);
            }
            return true;
        }
        // Any other action, such as a cancel, ends the press without a click.
        release(widget, buffer);
        return true;
    }

    private void release(TextView widget, Spannable buffer) {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
            pressedSpan = null;
        }
        Selection.removeSelection(buffer);
        widget.invalidate();
    }

    private ClickSpan<?> findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing padding and adding the scroll
        // offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Without this check a touch past a line's end would snap to its last character and hit a
        // span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickSpan<?>[] spans = buffer.getSpans(offset, offset, ClickSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
