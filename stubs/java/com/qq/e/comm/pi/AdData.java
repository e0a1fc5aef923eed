/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e.union:union; no Maven registry serves it).
 * The data behind a loaded ad (never made by the stand-in, which serves no ad).
 */
package com.qq.e.comm.pi;

/** The data of one ad. */
public interface AdData {
    /** The video player of a video ad, read through getProperty. */
    interface VideoPlayer {
        int getVideoState();
    }

    int getAdPatternType();

    <T> T getProperty(Class<T> type);
}
