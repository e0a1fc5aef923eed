/*
 * Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat; no Maven registry serves
 * it). A small working replacement that keeps conversations and messages in memory (no IM
 * server).
 */
package com.hyphenate;

/** Connection to the IM server. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
