/*
 * Stand-in for MobTech MobPush (not served): the receiver that the app registers.
 */
package com.mob.pushsdk;

import android.content.Context;

/** Receives push messages and the answers of tag/alias calls. */
public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
