/*
 * TextView that, once its laid-out text runs past ten lines, replaces it with a cut copy of the
 * separately stored oldText followed by a colored expand hint. Folding runs after every draw. It
 * needs setOldText to have been called with the full text, because the cut is taken from oldText
 * and not from the displayed text.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 文本折叠
 */

public class FolderTextView extends AppCompatTextView {
    public final String TAG = "FolderTextView";
    public static final int MAX_LINES = 10;  //tv展示的最大行
    public int foldState = 0;
    public SpannableStringBuilder oldText;
    public SpannableStringBuilder foldedText;

    public CharSequence getOldText() {
        return oldText;
    }

    public FolderTextView(Context context) {
        this(context, null);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOldText(SpannableStringBuilder s) {
        oldText = s;
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 省略号后面添加 查看更多 字样
     */
    public final void appendExpandHint() {

        CharSequence text = getText();
        if (getLineCount() > MAX_LINES) {

            // Character offset on the tenth line (index MAX_LINES - 1) at the view width minus 88
            // dp, which leaves room on that line for the hint.
            int end = getLayout().getOffsetForHorizontal(MAX_LINES - 1, getWidth() - CommonUtils.dpToPx(88));


            if (oldText != null && oldText.length() > end && text != null && text.length() > end) {
                // Keeps oldText up to three characters before that offset; for example, end 200
                // keeps characters 0 to 196, and the hint is then appended.
                foldedText = new SpannableStringBuilder(oldText, 0, end - 3);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeManager.subTextDarkGray);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("... 查看更多");
                // The span starts at index 3, so the three dots keep the normal text color and
                // only the space and the words after them turn gray.
                spannableStringBuilder.setSpan(colorSpan, 3, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                foldedText.append(spannableStringBuilder);
                AppLog.info(TAG, "checkMaxLine ");
                setText(foldedText);

            }

        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        appendExpandHint();

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


}
