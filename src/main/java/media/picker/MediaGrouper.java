/*
 * Builds an album list from image and video lists. groupMedia first adds a combined group of all
 * items sorted newest first, then an all-videos group, then one group per image bucket, and
 * returns them in that insertion order because it uses a LinkedHashMap. groupImages and
 * groupVideos call it with the other list as null. Videos get no per-bucket groups of their own.
 */
package media.picker;

import android.content.Context;

import com.mivenia.picker.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaGrouper {

    /**
     * Map keys and bucketIds for the two combined groups; image albums use their bucket ids as
     * keys in the same map.
     */
    public static final int GROUP_ALL_VIDEOS = -2;
    public static final int GROUP_ALL_MEDIA = -1;

    /**
     * 对图片按专辑进行分组
     *
     * @param imgInfos 媒体资源列表
     */
    public static List<MediaGroup> groupImages(Context ctx, ArrayList<MediaInfo> imgInfos) {
        return groupMedia(ctx, imgInfos, null);
    }

    /**
     * 对图片和视频按专辑进行分组
     *
     * @param imgInfos 图片资源列表
     * @param vids     视频资源列表
     */
    public static List<MediaGroup> groupMedia(Context ctx, ArrayList<MediaInfo> imgInfos, ArrayList<MediaInfo> vids) {
        // Insertion order decides the returned order: all media, then all videos, then image
        // albums in the order their first image appears.
        Map<Integer, MediaGroup> groups = new LinkedHashMap<Integer, MediaGroup>();

        //最顶部 “图片和视频”专辑
        ArrayList<MediaInfo> allInfos = new ArrayList<>();
        if (imgInfos != null) {
            allInfos.addAll(imgInfos);
        }

        if (vids != null) {
            allInfos.addAll(vids);
        }

        //按照拍摄时间倒序
        Collections.sort(allInfos, (first, second) -> {
                return compareByDateTaken(first, second);
        });

        // When both lists are null or empty, no combined group is made and the result can be an
        // empty list.
        if (!allInfos.isEmpty()) {
            // The newest item after sorting becomes the cover, and the sorted list itself becomes
            // this group's items.
            MediaGroup allgroup = new MediaGroup(GROUP_ALL_MEDIA, "图片和视频", allInfos.get(0).getPath(), allInfos);
            groups.put(GROUP_ALL_MEDIA, allgroup);
        }

        //所有视频专辑
        if (vids != null && !vids.isEmpty()) {
            // The video list is used as given, so its cover is its first element in query order,
            // not in the order of the sort above.
            MediaGroup allVidGroup = new MediaGroup(GROUP_ALL_VIDEOS, "所有视频", vids.get(0).getPath(), vids);
            groups.put(GROUP_ALL_VIDEOS, allVidGroup);
        }

        //按专辑对图片分组
        if (imgInfos != null && !imgInfos.isEmpty()) {
            int n = imgInfos.size();
            for (int i = 0; i < n; i++) {
                MediaInfo info = imgInfos.get(i);
                // getMediaType holds the bucket id that ImageQuery.readItem set.
                int bucketId = info.getMediaType();
                MediaGroup group = groups.get(bucketId);
                if (group == null) {
                    // A new album takes its name from thumbPath, the bucket display name, and its
                    // cover from the first image met in that bucket; that image is the newest when
                    // imgInfos is still in the query's date-desc order.
                    group = new MediaGroup(bucketId, info.getThumbPath(), info.getPath(), new ArrayList<MediaInfo>());
                }

                //添加每个媒体信息对象
                ArrayList<MediaInfo> items = group.getItems();
                items.add(info);
                group.setItems(items);
                // Putting an existing key again does not move it in a LinkedHashMap, so the albums
                // stay in order of first appearance.
                groups.put(bucketId, group);
            }
        }

        //转换成List
        List<MediaGroup> group_list = new ArrayList<MediaGroup>();
        Set<Integer> keySet = groups.keySet();
        for (int k : keySet) {
            MediaGroup group = groups.get(k);
            group_list.add(group);
        }

        return group_list;
    }

    /**
     * 按照拍摄时间降序
     */
    public static int compareByDateTaken(MediaInfo l, MediaInfo r) {
        //按照拍摄时间降序
        if (l.getDateModified() > r.getDateModified()) {
            // The larger value comes first: 300 against 100 gives -1, so 300 sorts ahead.
            return -1;
        } else if (l.getDateModified() < r.getDateModified()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 对视频按专辑进行分组
     *
     * @param vids 视频资源列表
     */
    public static List<MediaGroup> groupVideos(Context ctx, ArrayList<MediaInfo> vids) {
        return groupMedia(ctx, null, vids);
    }

}
