package com.valdazo.tanke.ui.im;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.util.ThemeManager;

/**
 * Puts chat text on a view (the chat title bar): the text as it is, with the part given as
 * highlight (when not null and found in it) in the theme's highlight colour.
 */
public class ChatCustomHelper {

    private final Context context;

    public ChatCustomHelper(Context context) {
        this.context = context;
    }

    public void bindText(String text, String highlight, TextView view) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setText("");
            return;
        }
        int start = TextUtils.isEmpty(highlight) ? -1 : text.indexOf(highlight);
        if (start < 0) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ThemeManager.highlightTextColor), start,
                start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }
}
