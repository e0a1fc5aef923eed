/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; no Maven registry
 * serves it).
 * Makes stand-in players that keep state, position and duration without decoding.
 */
package com.aliyun.player;

import android.content.Context;

/** Makes players. */
public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new StandInPlayer();
    }
}
