/*
 * RelativeLayout carrying a circle badge. show and hide toggle the visible flag and redraw, and
 * onDraw hands the stored config and text to BadgeRenderer when visible.
 */
package com.valdazo.tanke.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.badge.BadgeConfig;
import app.badge.BadgeRenderer;
import app.badge.BadgeView;

/**
 * 支持添加badge的RelativeLayout
 */
public class BadgeRelativeLayout extends RelativeLayout implements BadgeView {
    public boolean visible;
    public BadgeConfig configOptions;
    public String contentText;



    public BadgeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onDraw runs before the children are dispatched, so the badge is painted beneath any
        // overlapping child.
        super.onDraw(canvas);
        if (visible) {
            BadgeRenderer.drawCircleBadge(this, canvas, configOptions, contentText);
        }
    }

    @Override
    public void setConfigOptions(BadgeConfig configOptions) {
        this.configOptions = configOptions;
    }

    @Override
    public void setContentText(String contentText) {
        this.contentText = contentText;
        invalidate();
    }

    @Override
    public void show() {
        visible = true;
        invalidate();
    }

}
