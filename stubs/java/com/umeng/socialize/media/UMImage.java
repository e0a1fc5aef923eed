/*
 * Stand-in for Umeng share's image content (com.umeng.umsdk:share-core; not served). Holds the
 * image source (URL, resource id, bitmap, file or bytes) and its thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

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

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, byte[] data) {
        this.source = data;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    /** The URL, resource id, bitmap, file or bytes the image was made from. */
    public Object getSource() {
        return source;
    }
}
