/*
 * Scales each ViewPager page by its distance from the center: the centered page is shown at full
 * size, shrinking linearly to MIN_SCALE one page away and staying there beyond that.
 */
package com.valdazo.tanke.ui.vipArea;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.81727576f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        float scaleFactor = MIN_SCALE;
        if (position >= 1 || position <= -1) {
            // (-Infinity,-1]
            // [1,+Infinity)
            scaleFactor = MIN_SCALE;
        } else if (position < 0) {
            // (-1,0)
            scaleFactor = ((1 - MIN_SCALE) * (position + 1)) + MIN_SCALE;
        } else {
            // [0,1)
            scaleFactor = ((1 - MIN_SCALE) * (1 - position)) + MIN_SCALE;
        }

        // Example: at position 0.5 the factor is (1 - 0.8173) * 0.5 + 0.8173, about 0.909; at
        // position 0 it is 1.
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
