/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer.offline;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.Collections;
import java.util.List;

/** What to download. */
public final class DownloadRequest {
    public final String id;
    public final Uri uri;
    public final String mimeType;
    public final List<StreamKey> streamKeys;
    public final byte[] keySetId;
    public final String customCacheKey;
    public final byte[] data;

    private DownloadRequest(Builder b) {
        id = b.id;
        uri = b.uri;
        mimeType = b.mimeType;
        streamKeys = b.streamKeys;
        keySetId = b.keySetId;
        customCacheKey = b.customCacheKey;
        data = b.data;
    }

    /** Builds a DownloadRequest. */
    public static final class Builder {
        private final String id;
        private final Uri uri;
        private String mimeType;
        private List<StreamKey> streamKeys = Collections.emptyList();
        private byte[] keySetId;
        private String customCacheKey;
        private byte[] data;

        public Builder(String id, Uri uri) {
            this.id = id;
            this.uri = uri;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setCustomCacheKey(String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
