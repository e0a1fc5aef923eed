package app.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Movement method for text with clickable spans (keywords, protocol links): a tap on a span runs
 * the span's click; a tap elsewhere in the text goes to the text view's parent, so that a row
 * holding the text still answers its own click.
 */
public class ParentClickMovement extends LinkMovementMethod {

    private static ParentClickMovement instance;

    public static ParentClickMovement getInstance() {
        if (instance == null) {
            instance = new ParentClickMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (spans.length == 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        ViewParent parent = widget.getParent();
                        if (parent instanceof View) {
                            ((View) parent).performClick();
                        }
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
