/*
 * Declares the contract an image-loading backend implements: caching bitmaps by key, trimming and
 * clearing memory and disk caches, pausing, resuming and cancelling requests, displaying into an
 * ImageView, and setup through initialize(Context).
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void putBitmap(String key, Bitmap bitmap);

    public abstract void trimMemory();

    public abstract void clearMemory();

    public abstract void clearDiskCache();

    public abstract void cancelAll();

    public abstract void display(Context context, ImageView imageView);

    public abstract void pauseRequests();

    public abstract void resumeRequests();

    public abstract Bitmap getCachedBitmap();

    public abstract void recycle();

    public abstract boolean isCached(String src);

    public abstract void initialize(Context context);
}
