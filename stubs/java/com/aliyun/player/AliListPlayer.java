/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; no Maven registry
 * serves it).
 */
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

/** A player over a list of sources, one played at a time. */
public interface AliListPlayer extends IPlayer {
    void addVid(String vid, String uid);

    void clear();

    boolean moveTo(String uid, StsInfo stsInfo);

    void setPreloadCount(int count);
}
