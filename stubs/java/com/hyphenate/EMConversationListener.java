/*
 * Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat; no Maven registry serves
 * it). A small working replacement that keeps conversations and messages in memory (no IM
 * server).
 */
package com.hyphenate;

/** Changes to the conversation list (the SDK's own spelling of onCoversationUpdate). */
public interface EMConversationListener {
    void onCoversationUpdate();

    void onConversationRead(String from, String to);
}
