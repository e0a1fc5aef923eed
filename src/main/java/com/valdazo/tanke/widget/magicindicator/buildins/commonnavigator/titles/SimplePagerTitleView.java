/*
 * Centred one-line title that switches its text colour between selectedColor and normalColor as
 * the navigator selects or deselects it, and ignores scroll progress. Its content bounds describe
 * the box of the drawn text, which the line indicator uses in wrap-content mode.
 */
package com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import ui.adapter.ContentBounds;
import uitools.UIUtil;

/**
 * 带文本的title：选中时用选中颜色，未选中时用普通颜色
 */
public class SimplePagerTitleView extends TextView implements ContentBounds {
    public int selectedColor;
    public int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        // One line, cut with an ellipsis at the end when it is too long.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void onSelected(int index, int totalCount) {
        // Within this class the colour changes only here and in onDeselected; entering and leaving
        // keep it as it is.
        setTextColor(selectedColor);
    }

    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * The navigator's callbacks (ScrollListener names) map onto the title's own hooks.
     */
    @Override
    public void onItemSelected(int index, int totalCount) {
        onSelected(index, totalCount);
    }

    @Override
    public void onItemSizeChanged(int index, int totalCount) {
        onDeselected(index, totalCount);
    }

    @Override
    public void onItemScrolled(int index, int totalCount, float enterPercent, boolean leftToRight) {
        onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onItemDrawn(int index, int totalCount, float leavePercent, boolean leftToRight) {
        onLeave(index, totalCount, leavePercent, leftToRight);
    }

    /**
     * Left edge of the drawn text, in the parent's coordinates (the text is centred).
     */
    @Override
    public int getContentLeft() {
        // Uses integer halves: left 100, width 120 and text 60 give 100 + 60 - 30 = 130, and the
        // right edge is 190.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        // Vertical bounds are measured from this view's own top, with no getTop added, unlike the
        // horizontal ones. The font height is bottom minus top of the font metrics: a height of 48
        // with a font height of 20 gives 14 to 34.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    private int textWidth() {
        Rect bound = new Rect();
        // Uses the ink bounds of the text, which can be narrower than its advance width.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        return bound.width();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
