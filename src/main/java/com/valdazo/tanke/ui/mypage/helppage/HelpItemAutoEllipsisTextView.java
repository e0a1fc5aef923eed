/*
 * A TextView that turns HTML into text with clickable links and can shorten that text to a line
 * limit with a trailing "...". setSpecialText converts the HTML and shows it, and setOldText
 * stores the source that refreshEllipsis re-parses whenever it cuts or restores the text.
 * setMaxLines records the limit and re-runs refreshEllipsis. After each draw, a listener is told
 * whether the last source held a "<p>" tag. Taps on links come back to onLinkClick, which opens
 * the delete-account screen for one fixed URL and routes every other URL through UrlRoute.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valdazo.tanke.ui.mypage.deleteaccount.DeleteAccountActivity;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;

import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.model2.UrlRoute;
import app.util.CommonUtils;

public class HelpItemAutoEllipsisTextView extends TextView implements URLSpan_Extens.LinkClickListener<String> {

    /**
     * The line limit last passed to setMaxLines. refreshEllipsis compares it with the current line
     * count, and reset sets it back to 0.
     */
    public int targetLines;

    /**
     * Set to true when the source passed to setSpecialText contains "<p>", and reported to the
     * listener after each draw.
     */
    public boolean hasParagraph;

    /**
     * The full HTML source that refreshEllipsis re-parses. It must be set through setOldText
     * before the text is cut, because getText() may already be shortened.
     */
    public CharSequence oldText;

    public HelpItemAutoEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setSpecialText(String s) {
        // An empty or null source leaves hasParagraph at its previous value.
        if (!TextUtils.isEmpty(s)) {
            hasParagraph = s.contains("<p>");
        }
        setText(buildLinkText(s));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void reset() {
        targetLines = 0;
        oldText = "";
    }

    public void setOldText(CharSequence oldText) {
        this.oldText = oldText;
    }

    /**
     * 设置当达到特定行数时显示省略号，
     *
     * @param maxLines
     */
    @Override
    public void setMaxLines(int maxLines) {
        // refreshEllipsis runs before super.setMaxLines, so it measures the line count of the
        // layout that is already on screen.
        this.targetLines = maxLines;
        refreshEllipsis();
        super.setMaxLines(maxLines);
    }

    /**
     * Three cases. If the text runs to more lines than the limit, it is cut inside the last
     * allowed line. If it runs to fewer, the full text is restored when the stored source is
     * longer than 10 characters. If the two are equal, nothing changes.
     */
    public void refreshEllipsis() {
        if (getTextSize() == 0) {
            return;
        }

        if (targetLines < getLineCounts()) {
            // Finds the character offset in the last allowed line, 40 dp short of the right edge,
            // which leaves room for "...". For example, with targetLines 3 and 5 laid-out lines,
            // the offset is taken on line index 2.
            int offset = getLayout().getOffsetForHorizontal(targetLines - 1, getWidth() - CommonUtils.dpToPx(40));
            if (getText().length() > offset) {
                // The shortened text is rebuilt from the stored source, so its links stay
                // clickable. The offset is capped at the rebuilt length before the cut.
                SpannableStringBuilder charSequence = buildLinkText(oldText.toString());

                charSequence.delete(Math.min(offset, charSequence.length()), charSequence.length());
                charSequence.append("...");
                setText(charSequence);
            }
        } else if (targetLines > getLineCounts()) {
            if (oldText != null && oldText.length() > 10) {
                CharSequence charSequence = buildLinkText(oldText.toString());
                setText(charSequence);
            }
        }
    }


    public int getLineCounts() {
        return getLineCount();

    }

    public CharSequence getOldText() {
        return oldText;
    }

    /**
     * Average line height with 2 dp added to the view height. For example, a 118 px view with 3
     * lines at density 1 gives (118 + 2) / 3 = 40.
     */
    public float getLineHeights() {
        float textViewHeight = getHeight() + CommonUtils.dpToPx(2);

        return textViewHeight / getLineCount();
    }

    public OnEllipsisListener ellipsisListener;

    /**
     * The listener is told after every draw, not only when the ellipsis state changes.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ellipsisListener != null) {
            ellipsisListener.onEllipsisStateChanged(hasParagraph);
        }
    }

    /**
     * 每次绘制后回调，参数表示文本是否包含段落
     */
    public interface OnEllipsisListener {
        void onEllipsisStateChanged(boolean hasParagraph);
    }


    public void setMyTextViewListener(OnEllipsisListener listener) {
        this.ellipsisListener = listener;
    }


    @Override
    public void onLinkClick(String url, String className) {
        // Only the className argument is compared with the fixed logout string. Every other link
        // is routed by its URL against the activity currently on top.
        if (className.equals("exampleapp0000000000://logout")) {
            EventTracker.logEventWithParams("logoffclick", null);
            CommonUtils.startActivityOf(DeleteAccountActivity.class);
        } else {
            new UrlRoute(url).navigate(ActivityStack.getCurrentActivity(), 234);
        }
    }

    /**
     * 将 HTML 文本中的链接替换为可点击的 URLSpan_Extens
     */
    private SpannableStringBuilder buildLinkText(String source){
        // Html.fromHtml turns each anchor into a URLSpan, and the loop below replaces each one
        // with a URLSpan_Extens that covers the same characters.
        String html = String.format("<span>%s</span>", source);
        SpannableString spanStr = new SpannableString(Html.fromHtml(html));
        URLSpan[] urls = spanStr.getSpans(0, spanStr.length(), URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(spanStr);
        for(URLSpan url : urls){
            style.removeSpan(url);
            // The range is read from spanStr because the span has just been removed from style,
            // which is a copy of it.
            int start = spanStr.getSpanStart(url);
            int end = spanStr.getSpanEnd(url);
            String className = url.getURL();
            // Each link gets three fixed colours and reports taps to this view. Its URL is also
            // stored through setUrl.
            URLSpan_Extens<String> span = new URLSpan_Extens<>(url.getURL(), "",  Color.parseColor("#0367B2"),
                    Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
            span.setLinkClickListener(this);
            span.setUrl(className);
            style.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return style;
    }
}
