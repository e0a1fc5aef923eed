/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * The player behind ExoPlayer.Builder: it keeps state, position and duration without decoding.
 * prepare() goes BUFFERING then READY; while READY with play-when-ready the position follows the
 * clock; at the duration it goes ENDED. The duration is unknown (C.TIME_UNSET) unless set for
 * the media's URI with setMediaDuration (nothing is decoded to learn it).
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The stand-in player. */
public final class StandInExoPlayer implements ExoPlayer {
    private static final Map<String, Long> DURATIONS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long runningSince = -1;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private int wakeMode;
    private boolean released;

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            long duration = getDuration();
            if (isRunning() && duration != C.TIME_UNSET && getCurrentPosition() >= duration) {
                positionMs = duration;
                runningSince = -1;
                setState(STATE_ENDED);
            } else {
                scheduleEndCheck();
            }
        }
    };

    /** Sets the duration the stand-in reports for media at {@code uri}. */
    public static synchronized void setMediaDuration(String uri, long durationMs) {
        DURATIONS.put(uri, durationMs);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        runningSince = -1;
        setState(STATE_IDLE);
    }

    @Override
    public void prepare() {
        if (mediaSource == null || released) {
            return;
        }
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            }
        });
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        playWhenReady = play;
        updateClock();
        for (Listener l : listeners) {
            l.onPlayWhenReadyChanged(play, 1);
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long position) {
        long duration = getDuration();
        positionMs = Math.max(0, duration != C.TIME_UNSET ? Math.min(position, duration) : position);
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        }
        updateClock();
    }

    @Override
    public long getCurrentPosition() {
        if (isRunning()) {
            long elapsed = (long) ((SystemClock.uptimeMillis() - runningSince) * parameters.speed);
            long duration = getDuration();
            long pos = positionMs + elapsed;
            return duration != C.TIME_UNSET ? Math.min(pos, duration) : pos;
        }
        return positionMs;
    }

    @Override
    public synchronized long getDuration() {
        if (mediaSource == null || mediaSource.getMediaItem() == null
                || mediaSource.getMediaItem().localConfiguration == null) {
            return C.TIME_UNSET;
        }
        Long d = DURATIONS.get(mediaSource.getMediaItem().localConfiguration.uri.toString());
        return d == null ? C.TIME_UNSET : d;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        parameters = playbackParameters;
        updateClock();
        for (Listener l : listeners) {
            l.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public void stop() {
        positionMs = getCurrentPosition();
        runningSince = -1;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacks(endCheck);
        listeners.clear();
        released = true;
        runningSince = -1;
        state = STATE_IDLE;
    }

    @Override
    public void setWakeMode(int wakeMode) {
        this.wakeMode = wakeMode;
    }

    private boolean isRunning() {
        return runningSince >= 0;
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        positionMs = getCurrentPosition();
        state = newState;
        updateClock();
        for (Listener l : listeners) {
            l.onPlaybackStateChanged(newState);
            l.onPlayerStateChanged(playWhenReady, newState);
        }
    }

    private void updateClock() {
        boolean run = state == STATE_READY && playWhenReady;
        if (run) {
            runningSince = SystemClock.uptimeMillis();
            scheduleEndCheck();
        } else {
            runningSince = -1;
            handler.removeCallbacks(endCheck);
        }
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endCheck);
        if (isRunning()) {
            handler.postDelayed(endCheck, 200);
        }
    }
}
