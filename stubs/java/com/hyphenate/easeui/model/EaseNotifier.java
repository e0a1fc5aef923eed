/*
 * Stand-in for EaseUI (the Easemob IM UI kit, com.hyphenate.easeui; no Maven registry serves it).
 * Counts new-message notices; nothing is shown here.
 */
package com.hyphenate.easeui.model;

/** New-message notifier. */
public class EaseNotifier {
    private int notifyCount;

    /** Notes a new message. */
    public void onNewMsg() {
        notifyCount++;
    }

    /** Clears the count (when the user opens the chat). */
    public void reset() {
        notifyCount = 0;
    }

    public int getNotifyCount() {
        return notifyCount;
    }
}
