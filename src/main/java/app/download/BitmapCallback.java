/*
 * Callback through which a loader hands back a loaded Bitmap.
 */
package app.download;

import android.graphics.Bitmap;

// 图片回调接口
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
