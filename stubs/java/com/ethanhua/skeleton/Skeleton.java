/*
 * Stand-in for Skeleton (com.ethanhua:skeleton; no Maven registry serves it). A small working
 * replacement: the target view is swapped for the skeleton layout until hide() (no shimmer).
 */
package com.ethanhua.skeleton;

import android.view.View;

/** Entry point. */
public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
