package com.valdazo.tanke.ui.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs a scheduled refresh of the conversation list on the main thread. */
class ImRefreshHandler extends Handler {

    private final MyImList fragment;

    ImRefreshHandler(MyImList fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isViewReady) {
            fragment.refreshConversations();
        }
    }
}
