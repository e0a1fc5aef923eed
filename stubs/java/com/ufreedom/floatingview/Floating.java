/*
 * Stand-in for FloatingView (com.ufreedom.uikit:FloatingViewLib; no Maven registry serves it). A small
 * working replacement written from the app's calls: lays the element's target view over the
 * activity, at its anchor view's place, and plays the element's transition on it (the transition
 * takes the view away again when it ends).
 */
package com.ufreedom.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import motion.AnimatedView;

public class Floating {

    private final Activity activity;
    private FrameLayout layer;

    public Floating(Activity activity) {
        this.activity = activity;
    }

    public void startFloating(FloatingElement element) {
        if (layer == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            layer = new FrameLayout(activity);
            decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int[] anchor = new int[2];
        element.anchorView.getLocationInWindow(anchor);
        int[] origin = new int[2];
        layer.getLocationInWindow(origin);
        View target = element.targetView;
        ViewGroup.LayoutParams given = target.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchor[0] - origin[0] + element.offsetX;
        params.topMargin = anchor[1] - origin[1] + element.offsetY;
        layer.addView(target, params);
        if (element.transition != null) {
            element.transition.play(new AnimatedView(target));
        }
    }
}
