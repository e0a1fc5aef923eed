/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; no Maven registry
 * serves it).
 * The stand-in player behind AliPlayerFactory: it keeps state, position and duration without
 * decoding. prepare() answers onPrepared (and starts when auto-play is on); while playing, the
 * position follows the clock and is reported as InfoCode.CurrentPosition every 500 ms; at the
 * duration (when one is known, see setStandInDuration) it completes or loops.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import java.util.LinkedHashMap;
import java.util.Map;

class StandInPlayer implements AliPlayer, AliListPlayer {
    static final int IDLE = 0, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5, COMPLETED = 6, RELEASED = 7;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> vids = new LinkedHashMap<>();
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private Object source;
    private int state = IDLE;
    private boolean loop, mute, autoPlay, hardwareDecoder;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private Surface surface;
    private long positionMs;
    private long startedAt;
    private long durationMs;
    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            long pos = getCurrentPosition();
            if (durationMs > 0 && pos >= durationMs) {
                if (loop) {
                    positionMs = 0;
                    startedAt = SystemClock.uptimeMillis();
                } else {
                    positionMs = durationMs;
                    state = COMPLETED;
                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                    return;
                }
            }
            if (infoListener != null) {
                infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, getCurrentPosition()));
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** Sets the duration the stand-in reports (no media is decoded, so it is otherwise 0). */
    public void setStandInDuration(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getCurrentPosition() {
        return state == STARTED ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    public int getStandInState() {
        return state;
    }

    @Override
    public void setDataSource(UrlSource source) {
        this.source = source;
        state = IDLE;
    }

    @Override
    public void setDataSource(VidSts source) {
        this.source = source;
        state = IDLE;
    }

    @Override
    public void addVid(String vid, String uid) {
        vids.put(uid, vid);
    }

    @Override
    public void clear() {
        vids.clear();
    }

    @Override
    public boolean moveTo(String uid, StsInfo stsInfo) {
        if (!vids.containsKey(uid)) {
            return false;
        }
        source = vids.get(uid);
        positionMs = 0;
        state = IDLE;
        prepare();
        return true;
    }

    /**
     * This body is empty, so the count is ignored and nothing is preloaded, unlike the real list
     * player.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void prepare() {
        if (source == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(new ErrorInfo(-1, "no data source"));
                    }
                }
            });
            return;
        }
        positionMs = 0;
        state = PREPARED;
        post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (autoPlay && state == PREPARED) {
                    start();
                }
            }
        });
    }

    @Override
    public void start() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            boolean first = state == PREPARED;
            if (state == COMPLETED) {
                positionMs = 0;
            }
            state = STARTED;
            startedAt = SystemClock.uptimeMillis();
            // Rendering start is reported at once inside the first start(), with or without a
            // surface. The real player reports it only after a first frame is drawn.
            if (first && renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            positionMs = getCurrentPosition();
            state = PAUSED;
        }
    }

    @Override
    public void stop() {
        if (state != RELEASED) {
            positionMs = getCurrentPosition();
            state = STOPPED;
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(tick);
        state = RELEASED;
    }

    @Override
    public void seekTo(long position) {
        boolean playing = state == STARTED;
        positionMs = Math.max(0, durationMs > 0 ? Math.min(position, durationMs) : position);
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Mute is only stored, since there is no audio to silence.
     */
    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
        this.hardwareDecoder = enable;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
        this.cacheConfig = config;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
