/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * A loaded feed ad (never made by the stand-in, which serves no ad).
 */
package com.bytedance.sdk.openadsdk;

/** A feed ad, possibly with video. */
public interface TTFeedAd extends TTNativeAd {
    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    void setVideoAdListener(VideoAdListener listener);

    double getVideoDuration();
}
