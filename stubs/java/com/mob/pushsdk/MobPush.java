/*
 * Stand-in for MobTech MobPush (com.mob.sdk:MobPush; no Maven registry serves it). A small
 * working replacement: it keeps the receivers that the app registers and hands them the
 * messages given to deliverCustomMessage / deliverNotifyMessage (no push server is reached); a
 * notification opened by the user also starts the app's launch screen with the message's extras,
 * as the SDK does on a tap. The registration id is made once per process.
 */
package com.mob.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Push registration and receivers. */
public class MobPush {
    private static final List<MobPushReceiver> RECEIVERS = new ArrayList<>();
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");
    private static boolean stopped;

    /** Answers this device's registration id through the callback. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        if (callback != null) {
            callback.onCallback(REGISTRATION_ID);
        }
    }

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        RECEIVERS.remove(receiver);
    }

    /** Turns push back on after stopPush. */
    public static synchronized void restartPush() {
        stopped = false;
    }

    /** Turns push off: messages are no longer handed to the receivers. */
    public static synchronized void stopPush() {
        stopped = true;
    }

    public static synchronized boolean isPushStopped() {
        return stopped;
    }

    /** Hands a custom message to every registered receiver (unless push is stopped). */
    public static void deliverCustomMessage(Context context, MobPushCustomMessage message) {
        for (MobPushReceiver receiver : receivers()) {
            receiver.onCustomMessageReceive(context, message);
        }
    }

    /**
     * Hands a notification to every registered receiver (unless push is stopped): as arrived, or
     * as opened by the user when {@code opened} is true; an opened one then starts the app's
     * launch screen with the message's extras as string extras.
     */
    public static void deliverNotifyMessage(Context context, MobPushNotifyMessage message, boolean opened) {
        for (MobPushReceiver receiver : receivers()) {
            if (opened) {
                receiver.onNotifyMessageOpenedReceive(context, message);
            } else {
                receiver.onNotifyMessageReceive(context, message);
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (!opened || isPushStopped() || launch == null) {
            return;
        }
        for (Map.Entry<String, String> extra : message.getExtrasMap().entrySet()) {
            launch.putExtra(extra.getKey(), extra.getValue());
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    private static synchronized List<MobPushReceiver> receivers() {
        return stopped ? new ArrayList<MobPushReceiver>() : new ArrayList<>(RECEIVERS);
    }
}
