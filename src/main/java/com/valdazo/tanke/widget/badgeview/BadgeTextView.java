/*
 * TextView that paints a circle badge after its own text when shown. It uses BadgeRenderer with
 * the stored config and text, and the badge starts hidden.
 */
package com.valdazo.tanke.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.badge.BadgeConfig;
import app.badge.BadgeRenderer;
import app.badge.BadgeView;

/**
 * 支持添加badge的TextView
 */
public class BadgeTextView extends AppCompatTextView implements BadgeView {

    public boolean visible;
    public BadgeConfig configOptions;
    public String contentText;



    public BadgeTextView(Context context) {
        super(context);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The badge is drawn after the text, so it sits on top wherever they overlap.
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
