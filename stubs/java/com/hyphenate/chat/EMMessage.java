/*
 * Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat; no Maven registry serves
 * it). A small working replacement that keeps conversations and messages in memory (no IM
 * server).
 */
package com.hyphenate.chat;

import java.util.UUID;

/** One text message. */
public class EMMessage {
    private final String msgId = UUID.randomUUID().toString();
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;
    private boolean unread = true;

    public EMMessage(String from, String to, String text, long msgTime) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    /** A text message from the current user to {@code to}. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = new EMMessage(EMClient.getInstance().getCurrentUser(), to, content, System.currentTimeMillis());
        m.unread = false;
        return m;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }
}
