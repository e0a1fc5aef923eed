/*
 * Keeps one lazily created, process-wide map from string keys to LikeInfo, and offers a static
 * check of whether an image URL is already cached by the image loader.
 */
package app.util;

import app.config4.ActivityStack;
import app.reader.LikeInfo;

import java.util.HashMap;
import java.util.Map;

public class ImageSizeCache {

    public Map<String, LikeInfo> sizes;

    public static ImageSizeCache instance;

    public static boolean checkUrl(String url) {
        // Builds the request against the activity currently on ActivityStack.
        return new ImageRequest.Builder().from(ActivityStack.getCurrentActivity(), url).isResourceCached(url);
    }

    public static ImageSizeCache getInstance() {
        if (instance == null) {
            instance = new ImageSizeCache();
        }
        return instance;
    }

    public ImageSizeCache() {

    }

    public LikeInfo get(String key) {
        return sizes != null ? sizes.get(key) : null;
    }

    /**
     * Accepts only a non-empty key and a value whose type and likeId are both positive. The first
     * value stored for a key wins and later puts are ignored. The map is created on the first
     * accepted put, so get returns null before then.
     */
    public void put(String key, LikeInfo value) {
        if (!CommonUtils.isEmpty(key) && value != null && value.getType() > 0 &&
                value.getLikeId() > 0) {
            if (sizes == null) {
                sizes = new HashMap<>();
            }
            if (!sizes.containsKey(key)) {
                sizes.put(key, value);
            }
        }
    }
}
