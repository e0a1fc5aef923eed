/*
 * Runnable that loads images through an ImageQuery, groups them by album with
 * MediaGrouper.groupImages and passes the groups to the callback, all on the thread that runs it.
 * The two-argument constructor leaves jpegPngOnly false, so GIFs are included, while the
 * three-argument one can limit the query to JPEG and PNG.
 */
package media.picker;

import android.content.Context;

import com.mivenia.picker.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadTask implements Runnable {
    public ImageQuery imageQuery;
    public GroupCallback callback;
    public Context context;

    public ImageLoadTask(Context context, GroupCallback callback) {
        this.context = context;
        this.callback = callback;
        imageQuery = new ImageQuery(context);
    }

    public ImageLoadTask(Context context, boolean jpegPngOnly, GroupCallback callback) {
        this.context = context;
        this.callback = callback;
        imageQuery = new ImageQuery(context, jpegPngOnly);
    }

    @Override
    public void run() {
        // Stays empty if imageQuery was set to null, which gives groupImages an empty list.
        ArrayList<MediaInfo> imgInfos = new ArrayList<MediaInfo>();
        if (imageQuery != null) {
            imgInfos = imageQuery.load();
        }

        if (callback != null) {
            List<MediaGroup> groups = MediaGrouper.groupImages(context, imgInfos);
            callback.onGroupsLoaded(groups);
        }
    }
}
