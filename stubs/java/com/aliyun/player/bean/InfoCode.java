/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; no Maven registry
 * serves it).
 */
package com.aliyun.player.bean;

/** Kinds of player information. */
public enum InfoCode {
    CurrentPosition,
    BufferedPosition,
    AutoPlayStart,
    LoopingStart
}
