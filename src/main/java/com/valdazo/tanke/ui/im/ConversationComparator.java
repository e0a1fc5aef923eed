/*
 * Orders (time, conversation) pairs by their Long key, larger first: keys 5 and 9 sort as 9 then
 * 5. A null key fails when unboxed.
 */
package com.valdazo.tanke.ui.im;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

/** Newest last message first. */
class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {

    ConversationComparator(MyConversationList list) {
    }

    @Override
    public int compare(Pair<Long, EMConversation> a, Pair<Long, EMConversation> b) {
        return Long.compare(b.first, a.first);
    }
}
