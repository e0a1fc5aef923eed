/*
 * Stand-in for MobTech MobPush (not served): a notification message.
 */
package com.mob.pushsdk;

import java.util.HashMap;

/** A notification: title, content and extras. */
public class MobPushNotifyMessage {
    private final String title;
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String title, String content, HashMap<String, String> extrasMap) {
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap == null ? new HashMap<String, String>() : extrasMap;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{title='" + title + "', content='" + content + "', extrasMap=" + extrasMap + "}";
    }
}
