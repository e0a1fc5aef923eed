/*
 * Round image view that, once shown, paints a circle badge over its image through BadgeRenderer
 * with the stored config and text. The badge starts hidden, because visible defaults to false.
 */
package com.valdazo.tanke.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.badge.BadgeConfig;
import app.badge.BadgeRenderer;
import app.badge.BadgeView;

import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

/**
 * 支持添加badge的RoundImageView
 */
public class BadgeImageView extends RoundImageViewNoPadding implements BadgeView {
    public boolean visible;
    public BadgeConfig configOptions;
    public String contentText;

    public BadgeImageView(Context context) {
        super(context);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public void refresh() {
        // Delegates entirely to the superclass; the badge fields are left as they are.
        super.refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visible) {
            BadgeRenderer.drawCircleBadge(this, canvas, configOptions, contentText);
        }
    }

    @Override
    public void setConfigOptions(final BadgeConfig configOptions) {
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
