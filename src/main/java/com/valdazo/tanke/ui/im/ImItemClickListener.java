/*
 * Looks up the tapped row's conversation by list position through the fragment's conversationList
 * and passes it on. Both fragment fields are read at tap time, so a click listener set later still
 * receives taps.
 */
package com.valdazo.tanke.ui.im;

import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMConversation;

/** A tap on a conversation row hands that conversation to the list's click listener. */
class ImItemClickListener implements AdapterView.OnItemClickListener {

    private final MyImList fragment;

    ImItemClickListener(MyImList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = fragment.conversationList.getConversation(position);
        if (conversation != null && fragment.conversationClickListener != null) {
            fragment.conversationClickListener.onConversationClick(conversation);
        }
    }
}
