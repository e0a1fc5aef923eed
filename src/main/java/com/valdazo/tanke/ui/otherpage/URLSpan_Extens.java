package com.valdazo.tanke.ui.otherpage;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in rich text (comments, replies, article text): drawn in the link colour without
 * underline, in the pressed colour on the pressed background while held (ClickableLinkMovement
 * sets the pressed state), and on a click it tells its listener the value it carries (a user id,
 * a link ...) and its url.
 */
public class URLSpan_Extens<T> extends ClickableSpan {

    /** Told of a click on the link: the value the span carries and its url. */
    public interface LinkClickListener<T> {
        void onLinkClick(T value, String url);
    }

    private String url;
    private final String tag;
    private final int textColor;
    private final int pressedColor;
    private final int pressedBgColor;
    private boolean pressed;
    private T value;
    private LinkClickListener<T> linkClickListener;

    public URLSpan_Extens(String url, String tag, int textColor, int pressedColor, int pressedBgColor) {
        this.url = url;
        this.tag = tag;
        this.textColor = textColor;
        this.pressedColor = pressedColor;
        this.pressedBgColor = pressedBgColor;
    }

    public void setLinkClickListener(LinkClickListener<T> linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        if (linkClickListener != null) {
            linkClickListener.onLinkClick(value, url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedColor : textColor);
        ds.bgColor = pressed ? pressedBgColor : 0;
        ds.setUnderlineText(false);
    }
}
