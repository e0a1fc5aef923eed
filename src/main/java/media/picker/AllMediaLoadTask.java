/*
 * Runnable that reads every matching image and then every video through two media queries, merges
 * both lists into album groups with MediaGrouper.groupMedia and hands the groups to the callback.
 * Both queries are built in the constructor from the given context, and run() does all reading and
 * grouping on whichever thread executes it, so the callback also fires on that thread.
 */
package media.picker;

import android.content.Context;

import com.mivenia.picker.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载本机图片和视频
 */
public class AllMediaLoadTask implements Runnable{
    public ImageQuery imageQuery;
    public VideoQuery videoQuery;
    public GroupCallback callback;
    public Context context;
    public AllMediaLoadTask(Context context, GroupCallback callback){
        this.context = context;
        this.callback = callback;
        imageQuery = new ImageQuery(context);
        videoQuery = new VideoQuery(context);
    }
    @Override
    public void run() {
        // Empty lists are the fallback when a query field has been set to null, so groupMedia
        // never receives null from here.
        ArrayList<MediaInfo> imgInfos = new ArrayList<MediaInfo>();
        ArrayList<MediaInfo> vidInfos = new ArrayList<MediaInfo>();

        if (imageQuery != null) {
            imgInfos = imageQuery.load();
        }

        if(videoQuery != null){
            vidInfos = videoQuery.load();
        }

        // With no callback the queries still run, but their result is dropped.
        if(callback != null){
            //转换对象
            List<MediaGroup> groups = MediaGrouper.groupMedia(context,imgInfos,vidInfos);
            callback.onGroupsLoaded(groups);
        }
    }

}
