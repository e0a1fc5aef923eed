package ui.richtext;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;

/**
 * A clickable run of text carrying a piece of data (the full text, a link, an id, an image
 * span ...). Drawn in its colour without underline; while pressed (see SpanLinkMovementMethod)
 * in the pressed colour on the pressed background. A text size in sp may be given.
 */
public class ClickSpan<T> extends ClickableSpan {

    /** Told of a click on the span. */
    public interface SpanClickListener<T> {
        void onSpanClick(View widget, ClickSpan<T> span);
    }

    private final int normalColor;
    private final int pressedColor;
    private final int pressedBgColor;
    private final int textSizeSp;
    private boolean pressed;
    private T data;
    private SpanClickListener<T> clickListener;

    public ClickSpan(int normalColor, int pressedColor, int pressedBgColor) {
        this(normalColor, pressedColor, pressedBgColor, 0);
    }

    public ClickSpan(int normalColor, int pressedColor, int pressedBgColor, int textSizeSp) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.pressedBgColor = pressedBgColor;
        this.textSizeSp = textSizeSp;
    }

    public void setClickListener(SpanClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onSpanClick(widget, this);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (normalColor != 0 || pressedColor != 0) {
            ds.setColor(pressed ? pressedColor : normalColor);
        }
        ds.bgColor = pressed ? pressedBgColor : 0;
        ds.setUnderlineText(false);
        if (textSizeSp > 0) {
            ds.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    Resources.getSystem().getDisplayMetrics()));
        }
    }
}
