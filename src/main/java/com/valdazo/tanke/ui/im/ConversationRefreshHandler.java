package com.valdazo.tanke.ui.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs a scheduled redraw of the conversation rows on the main thread. */
class ConversationRefreshHandler extends Handler {

    private final MyConversationList list;

    ConversationRefreshHandler(MyConversationList list) {
        super(Looper.getMainLooper());
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        list.notifyDataChanged();
    }
}
