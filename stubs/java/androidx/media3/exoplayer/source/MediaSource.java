/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

/** A source of media for the player. */
public interface MediaSource {
    /** Makes MediaSources. */
    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }

    MediaItem getMediaItem();
}
