/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A piece of media to play. */
public final class MediaItem {
    public final String mediaId;
    public final MediaMetadata mediaMetadata;
    /** Where to load it from; null when no URI was set. */
    public final LocalConfiguration localConfiguration;

    private MediaItem(Builder b) {
        mediaId = b.mediaId;
        mediaMetadata = b.mediaMetadata;
        localConfiguration = b.uri == null ? null
                : new LocalConfiguration(b.uri, b.mimeType, b.customCacheKey, b.streamKeys, b.drmConfiguration);
    }

    public Builder buildUpon() {
        Builder b = new Builder().setMediaId(mediaId).setMediaMetadata(mediaMetadata);
        if (localConfiguration != null) {
            b.setUri(localConfiguration.uri).setMimeType(localConfiguration.mimeType)
                    .setCustomCacheKey(localConfiguration.customCacheKey)
                    .setStreamKeys(localConfiguration.streamKeys)
                    .setDrmConfiguration(localConfiguration.drmConfiguration);
        }
        return b;
    }

    /** Where and how a media item is loaded. */
    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String customCacheKey;
        public final List<StreamKey> streamKeys;
        public final DrmConfiguration drmConfiguration;

        LocalConfiguration(Uri uri, String mimeType, String customCacheKey, List<StreamKey> streamKeys,
                DrmConfiguration drmConfiguration) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.customCacheKey = customCacheKey;
            this.streamKeys = streamKeys;
            this.drmConfiguration = drmConfiguration;
        }
    }

    /** DRM settings of a media item. */
    public static final class DrmConfiguration {
        private final byte[] keySetId;

        private DrmConfiguration(byte[] keySetId) {
            this.keySetId = keySetId;
        }

        public byte[] getKeySetId() {
            return keySetId;
        }

        public Builder buildUpon() {
            return new Builder().setKeySetId(keySetId);
        }

        /** Builds a DrmConfiguration. */
        public static final class Builder {
            private byte[] keySetId;

            public Builder setKeySetId(byte[] keySetId) {
                this.keySetId = keySetId;
                return this;
            }

            public DrmConfiguration build() {
                return new DrmConfiguration(keySetId);
            }
        }
    }

    /** Builds a MediaItem. */
    public static final class Builder {
        private String mediaId = "";
        private Uri uri;
        private String mimeType;
        private String customCacheKey;
        private List<StreamKey> streamKeys = Collections.emptyList();
        private DrmConfiguration drmConfiguration;
        private MediaMetadata mediaMetadata = new MediaMetadata.Builder().build();

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setUri(String uri) {
            return setUri(uri == null ? null : Uri.parse(uri));
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setCustomCacheKey(String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public Builder setStreamKeys(List<StreamKey> streamKeys) {
            this.streamKeys = streamKeys == null ? Collections.<StreamKey>emptyList() : new ArrayList<>(streamKeys);
            return this;
        }

        public Builder setDrmConfiguration(DrmConfiguration drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(this);
        }
    }
}
