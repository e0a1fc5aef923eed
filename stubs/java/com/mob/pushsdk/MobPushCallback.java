/*
 * Stand-in for MobTech MobPush (com.mob.sdk:MobPush; no Maven registry serves it): the
 * asynchronous answer of a MobPush call.
 */
package com.mob.pushsdk;

/** Receives the answer of a MobPush call. */
public interface MobPushCallback<T> {
    void onCallback(T data);
}
