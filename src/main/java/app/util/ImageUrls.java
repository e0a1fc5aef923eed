/*
 * Builds image URLs that request processing through an imageMogr2 query, and holds one lazily
 * created Qiniu upload manager. Each URL method returns an empty string for an empty or literal
 * "null" source. Otherwise it appends in a fixed order: base and query, optional crop, optional
 * thumbnail, then output format. The append helpers share one StringBuilder and return it, so the
 * order of calls is the order of operations in the query.
 */
package app.util;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class ImageUrls {
    public static String imageMogrQuery = "?imageMogr2";
    public static String thumbnailPath = "/thumbnail/";
    public static String cropPath = "/crop/";
    public static String webpFormat = "/format/webp";
    public static String jpegFormat = "/format/jpeg";
    public static String pngFormat = "/format/png";

    /**
     * Created on the first call to getUploadManager and reused afterwards; the null check has no
     * locking around it.
     */
    public static UploadManager uploadManager = null;

    /**
     * Writes w and h before the offsets: x=10, y=20, w=100, h=50 gives "/crop/!100x50a10a20".
     */
    public static StringBuilder appendCrop(StringBuilder url, int x, int y, int w, int h) {
        url.append(cropPath);
        url.append("!");
        url.append(w);
        url.append("x");
        url.append(h);
        url.append("a");
        url.append(x);
        url.append("a");
        url.append(y);
        return url;
    }

    public static StringBuilder appendWebpFormat(StringBuilder url) {
        return appendFormat(url, false);
    }

    /**
     * Anything other than PNG falls back to WebP; no branch appends jpegFormat.
     */
    public static StringBuilder appendFormat(StringBuilder url, boolean isPng) {
        if (isPng) {
            url.append(pngFormat);
        } else {
            url.append(webpFormat);
        }
        return url;
    }

    /**
     * Fixes only the height and leaves the width open: height 200 gives "/thumbnail/x200".
     */
    public static StringBuilder appendThumbnailHeight(StringBuilder url, int height) {
        url.append(thumbnailPath);
        url.append("x");
        url.append(height);
        return url;
    }

    /**
     * Fixes only the width: width 200 gives "/thumbnail/200x".
     */
    public static StringBuilder appendThumbnailWidth(StringBuilder url, int width) {
        url.append(thumbnailPath);
        url.append(width);
        url.append("x");
        return url;
    }

    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            // Sizes are in bytes, so chunks are 512 KiB and the threshold is 1 MiB. The zone is
            // fixed rather than chosen per call.
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024) // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024) // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .useHttps(true) // 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(FixedZone.zone0) // 设置区域
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    public static StringBuilder appendBaseUrl(StringBuilder url, String frontUrl) {
        url.append(frontUrl);
        url.append(imageMogrQuery);
        return url;
    }

    /**
     * The crop comes before the format conversion: cropUrl("img", 10, 20, 100, 50) returns
     * "img?imageMogr2/crop/!100x50a10a20/format/webp".
     */
    public static String cropUrl(String frontUrl, int x, int y, int w, int h) {
        // A source that arrived as the text "null" counts as missing, so callers get an empty
        // string rather than a URL built on that word.
        if (TextUtils.isEmpty(frontUrl) || "null".equals(frontUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        appendBaseUrl(url, frontUrl);
        appendCrop(url, x, y, w, h);
        appendWebpFormat(url);
        return url.toString();
    }

    /**
     * The thumbnail step follows the crop in the query, giving for height 80
     * "img?imageMogr2/crop/!100x50a10a20/thumbnail/x80/format/webp".
     */
    public static String cropThumbnailHeightUrl(String frontUrl, int x, int y, int w, int h, int thumbnailHeight) {
        if (TextUtils.isEmpty(frontUrl) || "null".equals(frontUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        appendBaseUrl(url, frontUrl);
        appendCrop(url, x, y, w, h);
        appendThumbnailHeight(url, thumbnailHeight);
        appendWebpFormat(url);
        return url.toString();
    }

    public static String cropThumbnailWidthUrl(String frontUrl, int x, int y, int w, int h, int thumbnailWidth) {
        if (TextUtils.isEmpty(frontUrl) || "null".equals(frontUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        appendBaseUrl(url, frontUrl);
        appendCrop(url, x, y, w, h);
        appendThumbnailWidth(url, thumbnailWidth);
        appendWebpFormat(url);
        return url.toString();
    }

    public static String thumbnailHeightUrl(String frontUrl, int thumbnailHeight) {
        if (TextUtils.isEmpty(frontUrl) || "null".equals(frontUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        appendBaseUrl(url, frontUrl);
        appendThumbnailHeight(url, thumbnailHeight);
        appendWebpFormat(url);
        return url.toString();
    }

    public static String thumbnailWidthUrl(String frontUrl, int thumbnailWidth) {
        if (TextUtils.isEmpty(frontUrl) || "null".equals(frontUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        appendBaseUrl(url, frontUrl);
        appendThumbnailWidth(url, thumbnailWidth);
        appendWebpFormat(url);
        return url.toString();
    }

    /**
     * Same as thumbnailWidthUrl but ends in the PNG format: width 300 gives
     * "img?imageMogr2/thumbnail/300x/format/png".
     */
    public static String pngThumbnailWidthUrl(String frontUrl, int thumbnailWidth) {
        if (TextUtils.isEmpty(frontUrl) || "null".equals(frontUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        appendBaseUrl(url, frontUrl);
        appendThumbnailWidth(url, thumbnailWidth);
        appendFormat(url, true);
        return url.toString();
    }
}
