/*
 * Stand-in for com.images.loader (an image-loader library of unknown origin, in no registry),
 * shaped after Universal-Image-Loader, which it follows.
 */
package com.images.loader.core;

import android.graphics.Bitmap;

/** Outcome of a load. */
public interface ImageLoadingListener {
    void onLoadingComplete(String imageUri, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, Exception cause);
}
