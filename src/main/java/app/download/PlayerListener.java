/*
 * Listener for buffering percent, playback progress, state changes with the prior state, and media
 * info.
 */
package app.download;

import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

public interface PlayerListener {
    void onBufferingUpdate(int percent);

    void onPlayerPercentChange(long current, long duration);

    void onPlayerStatusChange(int state, int oldState);

    void onMediaInfoChange(MediaFileInfo info);
}
