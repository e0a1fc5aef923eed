/*
 * Callbacks for an image load's start, bitmap success, failure with an error resource id, and
 * cancellation.
 */
package app.imageload;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onImageLoadSuccess(Bitmap resource);

    void onImageLoadStart();

    void onImageLoadFail(Exception e, int errorResId);

    void onImageLoadCancel();
}
