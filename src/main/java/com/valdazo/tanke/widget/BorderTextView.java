/*
 * TextView drawn with a rounded, bordered background shape, centered text, and set padding, font
 * color and size. The setters only store values and return this for chaining; applyStyle writes
 * them all to the view. So a chain has to end with applyStyle to take effect. The constructor
 * calls applyStyle once, with the field defaults.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtils;

public class BorderTextView extends AppCompatTextView {

    public GradientDrawable shape;

    public String content;

    /**
     * In dp, turned into pixels in applyStyle; for example 0.5dp gives whatever CommonUtils.dpToPx
     * returns for the screen density.
     */
    public float strokeWidth = 0.5f; // dp
    public int strokeColor = Color.parseColor("#a0a0a0");
    /**
     * Defaults to the stroke color, so the default tag is a solid grey block with no visible
     * border. Changing strokeColor later does not change this value.
     */
    public int fillColor = strokeColor;
    /**
     * In dp, like strokeWidth.
     */
    public float cornerRadius = 2;

    public int fontColor = Color.GRAY;
    /**
     * In sp, passed to setTextSize with COMPLEX_UNIT_SP.
     */
    public float fontSize = 10;

    /**
     * Already in pixels; setPaddingDp converts its dp arguments when it stores them.
     */
    public int paddingVertical = CommonUtils.dpToPx(1);
    public int paddingHorizontal = CommonUtils.dpToPx(3);

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fields are initialized before this body runs, so the first applyStyle sees the
        // defaults. Its setText(content) replaces any text from XML with the still-null content,
        // which TextView shows as empty.
        applyStyle();
    }

    public BorderTextView setFillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public BorderTextView setContent(String content) {
        this.content = content;
        return this;
    }

    public BorderTextView setFontColor(@ColorInt int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public BorderTextView setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public BorderTextView setPaddingDp(int horizontal, int vertical) {
        this.paddingHorizontal = CommonUtils.dpToPx(horizontal);
        this.paddingVertical = CommonUtils.dpToPx(vertical);
        return this;
    }

    public BorderTextView setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public BorderTextView setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public BorderTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public BorderTextView applyStyle() {
        // 间距
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // 圆角矩形
        if (shape == null) {
            // The shape is created once and then reused, so calling applyStyle again updates the
            // same drawable.
            shape = new GradientDrawable();
        }
        shape.setColor(fillColor); // 背景色
        shape.setStroke(CommonUtils.dpToPx(strokeWidth), strokeColor); // 边框
        shape.setCornerRadius(CommonUtils.dpToPx(cornerRadius)); // 圆角
        setText(content);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        setGravity(Gravity.CENTER);
        setTextColor(fontColor);
        // The shape is set as the background after it has been fully configured, so the view never
        // draws it half-styled.
        setBackground(shape);
        // Turning off the font padding keeps the text vertically tight inside the small 1dp by 3dp
        // default padding.
        setIncludeFontPadding(false);
        return this;
    }
}
