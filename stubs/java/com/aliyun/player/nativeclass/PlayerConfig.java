/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; no Maven registry
 * serves it).
 */
package com.aliyun.player.nativeclass;

/** Buffering and display settings. */
public class PlayerConfig {
    public boolean mClearFrameWhenStop;
    public int mMaxBufferDuration = 50000;
    public int mHighBufferDuration = 3000;
    public int mStartBufferDuration = 500;
}
