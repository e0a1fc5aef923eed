/*
 * LinearLayout carrying a circle badge. show and hide toggle the visible flag and invalidate, and
 * when visible, onDraw calls BadgeRenderer.drawCircleBadge with the stored config and text.
 */
package com.valdazo.tanke.widget.badgeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.badge.BadgeConfig;
import app.badge.BadgeRenderer;
import app.badge.BadgeView;

/**
 * 支持添加badge的LinearLayout
 */
public class BadgeLinearLayout extends LinearLayout implements BadgeView {
    public boolean visible;

    public BadgeConfig configOptions;

    public String contentText;



    public BadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeLinearLayout(Context context) {
        super(context);
    }

    /**
     * Tells lint this constructor needs API 11, the level that added the three-argument superclass
     * constructor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BadgeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onDraw runs before the children are dispatched, so the badge lies under any child that
        // overlaps it.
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
