/*
 * Stand-in for Skeleton (com.ethanhua:skeleton; no Maven registry serves it). A small working
 * replacement: the target view is swapped for the skeleton layout until hide() (no shimmer).
 */
package com.ethanhua.skeleton;

/** A shown skeleton. */
public interface SkeletonScreen {
    void show();

    void hide();
}
