/*
 * Runnable that loads all videos through a VideoQuery, groups them with MediaGrouper.groupVideos
 * and passes the groups to the callback on the thread that runs it. The result holds an all-media
 * group and an all-videos group over the same videos, with no per-album groups.
 */
package media.picker;

import android.content.Context;

import com.mivenia.picker.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoLoadTask implements Runnable {

    public Context context;
    public VideoQuery videoQuery;
    public GroupCallback callback;

    public VideoLoadTask(Context context, GroupCallback callback) {

        this.context = context;
        this.callback = callback;
        videoQuery = new VideoQuery(context);
    }

    @Override
    public void run() {

        // Stays empty if videoQuery was set to null, and then no groups are produced.
        ArrayList<MediaInfo> vidInfos = new ArrayList<MediaInfo>();

        if (videoQuery != null) {
            vidInfos = videoQuery.load();
        }

        if (callback != null) {
            //转换对象
            List<MediaGroup> groups = MediaGrouper.groupVideos(context, vidInfos);
            callback.onGroupsLoaded(groups);
        }
    }
}
