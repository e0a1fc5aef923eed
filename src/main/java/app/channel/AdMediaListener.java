/*
 * Receives the video playback events of a native express ad view and ignores all of them, because
 * every callback here has an empty body.
 */
package app.channel;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * RecommendAdItem attaches an instance only to ads whose bound data reports pattern type 2, so
 * only those ad views ever deliver events here.
 */
public final class AdMediaListener implements NativeExpressMediaListener {
    @Override
    public void onVideoCached(@Nullable NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoComplete(@NotNull NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoError(@NotNull NativeExpressADView nativeExpressADView, @NotNull AdError adError) {
    }
    
    @Override
    public void onVideoInit(@NotNull NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoLoading(@NotNull NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoPageClose(@NotNull NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoPageOpen(@NotNull NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoPause(@NotNull NativeExpressADView nativeExpressADView) {
    }
    
    @Override
    public void onVideoReady(@NotNull NativeExpressADView nativeExpressADView, long l) {
    }
    
    @Override
    public void onVideoStart(@NotNull NativeExpressADView nativeExpressADView) {
    }
}
