package app.loader;

import android.content.Context;

/**
 * Loads one image as its options describe. GlideImageLoader is the app's engine; ImageRequest and
 * ImageLoaderProvider hand their options to it.
 */
public interface Engine<T> {

    void load(Context context, T options);
}
