/*
 * Playback commands plus current position and duration queries for a media player.
 */
package app.download;

public interface PlaybackControl {
    // 播放器操作接口
    void play();

    void pause();

    void stop();

    int getCurrentPosition();

    int getDuration();
}
