/*
 * Stand-in for com.animation.view.ViewAlphaUtil (an unnamed helper library not in any registry):
 * sets a view's alpha.
 */
package com.animation.view;

import android.view.View;

/** Alpha helper. */
public class ViewAlphaUtil {
    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}
