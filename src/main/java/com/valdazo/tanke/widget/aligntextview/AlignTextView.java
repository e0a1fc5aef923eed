/*
 * Lays out and draws justified text itself instead of relying on TextView's layout. On the first
 * layout and after each setText, onLayout splits the text at newlines and wraps each paragraph by
 * measured character width into lines. It records each paragraph's last line in justifiedLines and
 * grows the view's height by any extra lines. onDraw then draws every character separately,
 * spreading each line's leftover width evenly between characters, except on paragraph-last lines,
 * which are placed left, centre or right according to align.
 */
package com.valdazo.tanke.widget.aligntextview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends TextView {

    /**
     * Wrapped lines in display order, rebuilt by onLayout and read by onDraw; an empty paragraph
     * is stored as a single "\n".
     */
    private List<String> lines = new ArrayList<String>();

    // 每段最后一行的行号，这些行不做两端对齐
    private List<Integer> justifiedLines = new ArrayList<Integer>();

    /**
     * Holds the full measured width, padding included, while wrapping in onLayout; onDraw
     * overwrites it with the width minus left and right padding.
     */
    private int measuredWidth;

    /**
     * Baseline-to-baseline distance, recomputed in every onDraw from the font metrics and the
     * layout's line spacing.
     */
    private float lineHeight;

    private Alignment align = Alignment.ALIGN_LEFT;

    private boolean needsLayout = true;

    @TargetApi(11)
    public AlignTextView(Context context) {
        super(context);
        // setTextIsSelectable only exists from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTextIsSelectable(false);
        }
    }

    @TargetApi(11)
    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTextIsSelectable(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Wrapping runs on the first layout and again after each setText, which sets needsLayout.
        if (needsLayout) {
            measuredWidth = getMeasuredWidth();
            String text = getText().toString();
            TextPaint paint = getPaint();

            // The height set by an earlier wrap already holds its own lines.
            int shownLines = lines.isEmpty() ? getLineCount() : lines.size();
            lines.clear();
            justifiedLines.clear();

            // String.split drops trailing empty strings, so newlines at the end of the text add no
            // lines, while "\n\n" in the middle yields an empty paragraph.
            String[] paragraphs = text.split("\\n");
            for (String p : paragraphs) {
                wrapParagraph(paint, p);
            }

            // Height grows by one line per extra wrapped line. For example, 12 own lines against
            // 10 shown lines adds 2 * getLineHeight().
            setHeight(getHeight() + getLineHeight()
                    * (lines.size() - shownLines));
            needsLayout = false;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Setting needsLayout and requesting layout makes the next onLayout rewrap the new text.
        needsLayout = true;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fm = paint.getFontMetrics();

        Layout layout = getLayout();
        if (layout != null) {
            measuredWidth = getMeasuredWidth();

            // For example, ascent -30 and descent 8 give 38; with a spacing multiplier of 1.0 and
            // an add of 4, lineHeight is 42.
            lineHeight = fm.descent - fm.ascent;
            lineHeight = lineHeight * layout.getSpacingMultiplier()
                    + layout.getSpacingAdd();

            float textSize = getTextSize();
            float y;
            if ((getGravity() & 0x1000) != 0) {
                y = textSize;
            } else {
                // The first baseline is centred within the extra line space. With lineHeight 42
                // and textSize 36 it sits at 36 + 3 = 39.
                y = textSize + (lineHeight - textSize) / 2;
            }

            int leftPadding = getPaddingLeft();
            int rightPadding = getPaddingRight();
            measuredWidth = measuredWidth - leftPadding - rightPadding;

            for (int i = 0; i < lines.size(); i++) {
                float drawY = (y + i * lineHeight);
                float drawX = leftPadding;

                String line = lines.get(i);
                float blank = measuredWidth - paint.measureText(line);
                // The leftover width is shared over the gaps between characters. A 300 px content
                // width and an 11-character line measuring 290 px give 10 / 10 = 1 px added per
                // gap.
                float delta = blank / (line.length() - 1);

                // Paragraph-last lines are not stretched; only their start shifts, by the whole
                // blank for right alignment or by half of it for centre alignment.
                if (justifiedLines.contains(i)) {
                    delta = 0;
                    if (this.align == Alignment.ALIGN_CENTER) {
                        drawX = drawX + blank / 2;
                    } else if (this.align == Alignment.ALIGN_RIGHT) {
                        drawX = drawX + blank;
                    }
                }
                for (int j = 0; j < line.length(); j++) {
                    // Each character is drawn at the width of the text before it plus j gaps of
                    // delta, so justification spreads out single characters, not words.
                    float x = paint.measureText(line.substring(0, j));
                    canvas.drawText(line.substring(j, j + 1), drawX + x + j
                            * delta, drawY, paint);
                }
            }
        }
    }

    public void setAlign(Alignment align) {
        // Alignment only affects drawing, so invalidate is enough and no rewrap is needed.
        this.align = align;
        invalidate();
    }

    private void wrapParagraph(Paint paint, String p) {
        // Empty paragraphs are not added to justifiedLines, so onDraw treats their "\n" line as a
        // stretchable line.
        if (p.length() == 0) {
            lines.add("\n");
        } else {
            StringBuffer curLine = new StringBuffer("");
            int start = 0;

            for (int i = 0; i < p.length(); i++) {
                // Measures from the current line's start up to and including character i. With a
                // 100 px width and 30 px characters, the fourth character measures 120, so the
                // first three close a line and the new one starts at that character.
                float curWidth = paint.measureText(p.substring(start, i + 1));
                if (curWidth > measuredWidth) {
                    lines.add(curLine.toString());
                    curLine = new StringBuffer();
                    start = i;
                }
                curLine.append(p.charAt(i));
            }

            if (curLine.length() > 0) {
                lines.add(curLine.toString());
            }
            // Index of this paragraph's last line, which onDraw aligns instead of justifying.
            justifiedLines.add(lines.size() - 1);
        }
    }

    public enum Alignment {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT;
    }

}
