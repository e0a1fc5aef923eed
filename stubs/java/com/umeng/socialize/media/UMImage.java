/*
 * Stand-in for Umeng share's image content (com.umeng.umsdk:share-core; not served). Holds the
 * image source (URL, resource id or bitmap) and its thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share. */
public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    /** The URL, resource id or bitmap the image was made from. */
    public Object getSource() {
        return source;
    }
}
