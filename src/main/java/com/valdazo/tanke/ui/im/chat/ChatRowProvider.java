package com.valdazo.tanke.ui.im.chat;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

/**
 * Builds the row of a message the chat list does not draw itself; null leaves the message to the
 * list's own row.
 */
public interface ChatRowProvider {
    View getCustomChatRow(EMMessage message, int position, ViewGroup parent);
}
