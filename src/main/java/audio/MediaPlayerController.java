/*
 * Contract for a player controller that loads an audio item, then drives playback, seeking and
 * speed, and exposes its backing service.
 */
package audio;

import com.valdazo.tanke.ui.mediaplayer.service.MyMediaService;

public interface MediaPlayerController {

    void load(String audioId, int position, long rate, boolean canMediaPlay);

    MyMediaService getService();
    void play();
    void pause();
    void stop();
    void previous();
    void next();
    void seekTo(long timeMs);

    void setPlaybackSpeed(float rate);

}
