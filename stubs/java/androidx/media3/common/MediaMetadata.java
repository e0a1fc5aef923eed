/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common;

/** Metadata of a media item. */
public final class MediaMetadata {
    public final CharSequence title;

    private MediaMetadata(CharSequence title) {
        this.title = title;
    }

    /** Builds MediaMetadata. */
    public static final class Builder {
        private CharSequence title;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(title);
        }
    }
}
