/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

/** The Media3 player. */
public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource, boolean resetPosition);

    /** C.WAKE_MODE_*: whether the device is kept awake while playing. */
    void setWakeMode(int wakeMode);

    /** Builds an ExoPlayer (a stand-in that keeps state, position and duration). */
    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new StandInExoPlayer();
        }
    }
}
