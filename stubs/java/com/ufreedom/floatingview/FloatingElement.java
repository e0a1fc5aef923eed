/*
 * Stand-in for FloatingView (com.ufreedom.uikit:FloatingViewLib; no Maven registry serves it). A small
 * working replacement written from the app's calls: what floats (target view), from where (anchor view,
 * offsets) and how (the transition the app passes, a motion.AnimationStep).
 */
package com.ufreedom.floatingview;

import android.view.View;

import motion.AnimationStep;

public class FloatingElement {

    final View anchorView;
    final View targetView;
    final int offsetX;
    final int offsetY;
    final AnimationStep transition;

    FloatingElement(View anchorView, View targetView, int offsetX, int offsetY, AnimationStep transition) {
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.transition = transition;
    }
}
