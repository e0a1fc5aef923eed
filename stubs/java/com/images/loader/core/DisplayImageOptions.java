/*
 * Stand-in for com.images.loader (an image-loader library of unknown origin, in no registry),
 * shaped after Universal-Image-Loader, which it follows.
 */
package com.images.loader.core;

/** How an image is loaded and cached. */
public final class DisplayImageOptions {
    public final boolean cacheInMemory;
    public final int targetWidth;
    public final int targetHeight;

    public DisplayImageOptions(boolean cacheInMemory, int targetWidth, int targetHeight) {
        this.cacheInMemory = cacheInMemory;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
