package com.valdazo.tanke.ui.im;

import com.hyphenate.EMConversationListener;

/** A conversation changed or was read: the list is refreshed. */
class ImConversationListener implements EMConversationListener {

    private final MyImList fragment;

    ImConversationListener(MyImList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCoversationUpdate() {
        fragment.scheduleRefresh();
    }

    @Override
    public void onConversationRead(String from, String to) {
        fragment.scheduleRefresh();
    }
}
