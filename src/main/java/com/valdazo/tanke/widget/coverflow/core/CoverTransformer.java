/*
 * Adjusts each ViewPager page for a cover-flow look from its offset to the centre, where 0 is
 * centred and -1 or 1 is one full page away. transformPage clamps that offset, then applies up to
 * three independent effects: Y-axis rotation, uniform scaling and horizontal shift. Each effect is
 * skipped when its factor is zero, and the page then keeps whatever value it already had for that
 * property.
 */
package com.valdazo.tanke.widget.coverflow.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppLog;

import widgetutil.MathUtils;

public class CoverTransformer implements ViewPager.PageTransformer {

    public static final String TAG = "CoverTransformer";

    public static final float MIN_POSITION = 0.0f;
    public static final float MAX_POSITION = 1.0f;

    public float scaleFactor;
    public static final float MIN_SCALE = 0.0f;
    public float translationX;
    public static final float MAX_TRANSLATION_BOOST = 50;
    public float translationBoostFactor;
    public float rotationFactor;
    public float scrollOffset = 0;

    public CoverTransformer(float scaleFactor, float translationX, float translationBoostFactor, float rotationFactor) {
        this.scaleFactor = scaleFactor;
        this.translationX = translationX;
        this.translationBoostFactor = translationBoostFactor;
        this.rotationFactor = rotationFactor;
    }

    // position < 0 -1 left     ; position> 0 1 right
    @Override
    public void transformPage(View page, float position) {
        AppLog.info(TAG, "position:" + position);
        // [-1,1]
        position = position < -1 ? -1 : position;
        position = position > 1 ? 1 : position;
        if (rotationFactor != 0) {
            float rotationY = rotationFactor * position;
            float absRotationY = Math.abs(rotationY);
            float unsignedRotationY = Math.min(rotationFactor, absRotationY);
            // Left pages turn positive and right pages negative; e.g. factor 30 and position -0.5
            // give rotationY -15, magnitude 15, applied as +15.
            float signedRotationY = position < 0 ? unsignedRotationY : -unsignedRotationY;
            page.setRotationY(signedRotationY);
        }
        if (scaleFactor != 0) {
            // Scale shrinks linearly with distance and is clamped to 0..1: factor 0.3 gives 0.85
            // at position 0.5 and 0.7 at position 1.
            float scaleX = 1 - Math.abs(position) * scaleFactor;
            float realScale = MathUtils.clamp(scaleX, MIN_SCALE, MAX_POSITION);
            AppLog.info(TAG, "realScale = " + realScale);
            page.setScaleX(realScale);
            page.setScaleY(realScale);
        }
        if (translationX != 0) {
            // The local shadows the field; with translationX 100, boost factor 40 and position
            // 0.5, the base shift 50 plus a boost of 20 (capped at 50) gives 70, or -70 at
            // position -0.5.
            float translationX = this.translationX * position;
            if (translationBoostFactor != 0) {
                float boost = Math.abs(translationBoostFactor * position);
                float finalBoost = MathUtils.clamp(boost, MIN_POSITION, MAX_TRANSLATION_BOOST);
                float finalBoostSigned = position > 0 ? finalBoost : -finalBoost;
                translationX = translationX + finalBoostSigned;
            }
            AppLog.info(TAG, "TranslationX = " + translationX);
            page.setTranslationX(translationX);
        }
    }
}
