/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; no Maven registry
 * serves it).
 */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;

/** A player. */
public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    long getDuration();

    void setSurface(Surface surface);

    void redraw();

    void setLoop(boolean loop);

    void setMute(boolean mute);

    void setAutoPlay(boolean autoPlay);

    void setScaleMode(ScaleMode mode);

    void enableHardwareDecoder(boolean enable);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig config);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnCompletionListener(OnCompletionListener l);
}
