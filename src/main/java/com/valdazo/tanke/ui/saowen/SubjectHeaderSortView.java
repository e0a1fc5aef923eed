/*
 * Draws a two-option sort header, with left and right labels each underlined by a line. toggleSort
 * highlights one side: it makes that side's line visible and its text black, and grays the other
 * side. It then flips sortFlag, so after a toggle, false means the left side is shown as selected
 * and true means the right side. Until the first toggle, visibility and colors come from the
 * layout.
 */
package com.valdazo.tanke.ui.saowen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class SubjectHeaderSortView extends LinearLayout {

    public TextView leftText;
    public TextView rightText;
    public boolean sortFlag;
    public View leftLine;
    public View rightLine;

    public SubjectHeaderSortView(Context context) {
        super(context);
        initView(context);
    }

    public SubjectHeaderSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Shows the side opposite the current flag. Example: with sortFlag true, the left side is
     * highlighted and the flag becomes false.
     */
    public void toggleSort() {
        if (sortFlag) {
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
            leftText.setTextColor(ThemeManager.textBlack);
            rightText.setTextColor(ThemeManager.subTextDarkGray);
            sortFlag = false;
        } else {
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.VISIBLE);
            rightText.setTextColor(ThemeManager.textBlack);
            leftText.setTextColor(ThemeManager.subTextDarkGray);
            sortFlag = true;
        }
    }

    /**
     * Inflates the layout directly into this view, then looks up both labels and both lines. Both
     * lines get the same gradient background.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_subject_header_sort, this);

        leftText = (TextView) findViewById(R.id.iv_subject_sort_left);
        rightText = (TextView) findViewById(R.id.iv_subject_sort_right);
        leftLine = findViewById(R.id.v_subject_bottom_line1);
        rightLine = findViewById(R.id.v_subject_bottom_line2);

        leftLine.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(2f));
        rightLine.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(2f));
    }

    /**
     * The flag is set and then toggled, so the stored value ends up inverted. Example:
     * setSortFlag(true) highlights the left side and leaves sortFlag false.
     */
    public void setSortFlag(boolean sortFlag) {
        this.sortFlag = sortFlag;
        toggleSort();
    }
}
