package imagelistener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Called when an image has been loaded: its address, the view it was loaded for, and the bitmap.
 */
public interface ImageLoadListener {

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
