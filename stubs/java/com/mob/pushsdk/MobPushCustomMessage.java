/*
 * Stand-in for MobTech MobPush (not served): a pass-through (custom) message.
 */
package com.mob.pushsdk;

import java.util.HashMap;

/** A custom message: content and extras, shown by the app itself. */
public class MobPushCustomMessage {
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushCustomMessage(String content, HashMap<String, String> extrasMap) {
        this.content = content;
        this.extrasMap = extrasMap == null ? new HashMap<String, String>() : extrasMap;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content='" + content + "', extrasMap=" + extrasMap + "}";
    }
}
