package photo;

import android.content.Context;

/**
 * Screen facts the photo grid sizes its cells by.
 */
public class ImageLoaderProvider {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
