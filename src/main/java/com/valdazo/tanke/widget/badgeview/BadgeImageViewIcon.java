/*
 * Image view that draws a text badge over its image when shown. It uses
 * BadgeRenderer.drawTextBadge with the stored config and text, and show, hide and setContentText
 * all redraw.
 */
package com.valdazo.tanke.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.badge.BadgeConfig;
import app.badge.BadgeRenderer;
import app.badge.BadgeView;

public class BadgeImageViewIcon extends AppCompatImageView implements BadgeView {

    public BadgeConfig configOptions;
    public String contentText;
    public boolean visible;

    public BadgeImageViewIcon(Context context) {
        // Clears the will-not-draw flag so the framework calls onDraw, where the badge is painted.
        super(context);
        setWillNotDraw(false);
    }

    public BadgeImageViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * 显示文字
     */
    public void showWithText(int diameter, String text) {
        visible = true;
        // Without a config the diameter is dropped, but the badge is still marked visible and
        // redrawn with the new text.
        if (configOptions != null) {
            configOptions.setDiameter(diameter);
        }
        contentText = text;
        invalidate();
    }
    @Override
    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Any exception from the image or badge drawing is printed and swallowed. A failing render
        // then leaves the frame partly drawn rather than propagating.
        try {
            super.onDraw(canvas);
            if (visible) {
                BadgeRenderer.drawTextBadge(this, canvas, configOptions, contentText);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
