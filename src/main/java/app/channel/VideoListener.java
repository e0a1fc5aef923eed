/*
 * Media listener attached to video ads loaded by RecommendAdHolder. Every callback is a no-op
 * apart from Kotlin null checks, so caching, playback, pausing, errors and full-screen changes are
 * accepted and ignored. RecommendAdHolder holds one instance in its videoListener field and shares
 * it across the ads it loads.
 */
package app.channel;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so one instance can serve many ad views.
 */
public final class VideoListener implements NativeExpressMediaListener {
    /**
     * 视频缓存成功回调
     */
    @Override
    public void onVideoCached(@Nullable NativeExpressADView view) {
    }

    /**
     * 视频播放完成回调
     *
     * @param nativeExpressADView 广告对象
     */
    @Override
    public void onVideoComplete(@NotNull NativeExpressADView nativeExpressADView) {
        // checkNotNullParameter throws if the SDK passes null here; otherwise the method does
        // nothing.
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频播放出错回调
     */
    @Override
    public void onVideoError(@NotNull NativeExpressADView nativeExpressADView, @NotNull AdError adError) {
        // Playback errors are ignored, and the ad view stays in its container.
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    /**
     * 视频初始化完成回调
     */
    @Override
    public void onVideoInit(@NotNull NativeExpressADView nativeExpressADView) {
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频加载中回调
     */
    @Override
    public void onVideoLoading(@NotNull NativeExpressADView nativeExpressADView) {
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频退出全屏播放回调
     */
    @Override
    public void onVideoPageClose(@NotNull NativeExpressADView nativeExpressADView) {
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频开始全屏播放回调
     */
    @Override
    public void onVideoPageOpen(@NotNull NativeExpressADView nativeExpressADView) {
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频暂停回调
     */
    @Override
    public void onVideoPause(@NotNull NativeExpressADView nativeExpressADView) {
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频准备完毕回调
     */
    @Override
    public void onVideoReady(@NotNull NativeExpressADView nativeExpressADView, long l) {
        // The long argument is not used.
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }

    /**
     * 视频开始播放回调
     */
    @Override
    public void onVideoStart(@NotNull NativeExpressADView nativeExpressADView) {
        Intrinsics.checkNotNullParameter(nativeExpressADView, "nativeExpressADView");
    }
}
