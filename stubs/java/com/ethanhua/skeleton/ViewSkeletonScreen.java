/*
 * Stand-in for Skeleton (com.ethanhua:skeleton; no Maven registry serves it). A small working
 * replacement: the target view is swapped for the skeleton layout until hide() (no shimmer).
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Shows a skeleton layout in place of a view. */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final int layoutRes;
    private View skeleton;

    private ViewSkeletonScreen(Builder b) {
        target = b.target;
        layoutRes = b.layoutRes;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (skeleton != null || parent == null) {
            return;
        }
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, index, target.getLayoutParams());
        }
        skeleton = null;
    }

    /** Builds a ViewSkeletonScreen. */
    public static class Builder {
        private final View target;
        private int layoutRes;
        private int duration = 1000;
        private boolean shimmer = true;
        private int color;

        public Builder(View target) {
            this.target = target;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder color(int colorRes) {
            this.color = colorRes;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
