/*
 * Stand-in for FloatingView (com.ufreedom.uikit:FloatingViewLib; no Maven registry serves it). A small
 * working replacement written from the app's calls: builds a FloatingElement.
 */
package com.ufreedom.floatingview;

import android.view.View;

import motion.AnimationStep;

public class FloatingBuilder {

    private View anchorView;
    private View targetView;
    private int offsetX;
    private int offsetY;
    private AnimationStep transition;

    public FloatingBuilder anchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public FloatingBuilder targetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public FloatingBuilder offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public FloatingBuilder offsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public FloatingBuilder floatingTransition(AnimationStep transition) {
        this.transition = transition;
        return this;
    }

    public FloatingElement build() {
        if (anchorView == null || targetView == null) {
            throw new IllegalArgumentException("anchorView and targetView are required");
        }
        return new FloatingElement(anchorView, targetView, offsetX, offsetY, transition);
    }
}
