/*
 * Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat; no Maven registry serves
 * it). A small working replacement that keeps conversations and messages in memory (no IM
 * server).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversations and messages. */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** The conversation with {@code id}; made when missing and {@code createIfNotExists}. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation c = conversations.get(id);
        if (c == null && createIfNotExists) {
            c = new EMConversation(id, type);
            conversations.put(id, c);
        }
        return c;
    }

    /** Sends (here: stores) a message in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        notifyUpdate();
    }

    /** Hands a received message to its conversation (with the sender), as the server would. */
    public void deliverMessage(EMMessage message) {
        getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        notifyUpdate();
    }

    public void addConversationListener(EMConversationListener listener) {
        conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    private void notifyUpdate() {
        for (EMConversationListener l : conversationListeners) {
            l.onCoversationUpdate();
        }
    }

    /** Copies the file at {@code remoteUrl} (http, https or file) to {@code localPath} on a background thread. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
            final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection conn = new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            conn.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    File out = new File(localPath);
                    if (out.getParentFile() != null) {
                        out.getParentFile().mkdirs();
                    }
                    long total = conn.getContentLengthLong();
                    long done = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            os.write(buf, 0, n);
                            done += n;
                            if (callback != null && total > 0) {
                                callback.onProgress((int) (done * 100 / total), "");
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(1, String.valueOf(e));
                    }
                }
            }
        }).start();
    }
}
