/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common;

/** A media player. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player events; every method has an empty default. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        /** @deprecated as in Media3: use onPlaybackStateChanged and onPlayWhenReadyChanged. */
        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    long getCurrentPosition();

    /** The duration in ms, or C.TIME_UNSET while unknown. */
    long getDuration();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void stop();

    void release();
}
