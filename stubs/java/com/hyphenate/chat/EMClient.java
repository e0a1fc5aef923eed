/*
 * Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat; no Maven registry serves
 * it). A small working replacement that keeps conversations and messages in memory (no IM
 * server).
 */
package com.hyphenate.chat;

import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** IM entry point. */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUser = "";

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Signs in locally as {@code username} (no IM server) and tells the connection listeners. */
    public void login(String username) {
        currentUser = username;
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
