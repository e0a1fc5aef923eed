/*
 * A ListView of chat SDK conversations shown through ConversationAdapter. setConversations keeps
 * the caller's list as sourceConversations and copies its elements into conversations, which backs
 * a new adapter. getConversation, filter and notifyDataChanged all go through that adapter, so
 * setConversations must be called first. loadConversations builds a list of the conversations that
 * have messages, ordered by ConversationComparator over last-message times, and scheduleRefresh
 * queues message 0 on ConversationRefreshHandler.
 */
package com.valdazo.tanke.ui.im;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyConversationList extends ListView {
    protected Context context;
    protected final int listType = 0; //immutable
    protected ConversationAdapter adapter;
    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    protected List<EMConversation> sourceConversations = null;

    public MyConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachContext(context, attrs);
    }

    public MyConversationList(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        attachContext(context, attrs);
    }

    private void attachContext(Context ctx, AttributeSet attrs) {
        context = ctx;
    }

    public void setConversations(List<EMConversation> list) {
        this.sourceConversations = list;
        conversations.addAll(list);
        adapter = new ConversationAdapter(context, 0, conversations);
        this.setAdapter(adapter);
    }


    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    Handler refreshHandler = new ConversationRefreshHandler(this);

    private List<EMConversation> loadConversations() {
        Map<String, EMConversation> list = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The SDK's conversation map is locked while it is walked; conversations with no messages
        // are left out because the sort key comes from getLastMessage.
        synchronized (list) {
            for (EMConversation conversation : list.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // If the comparator throws, the stack trace is printed and the pairs keep whatever
            // order the list then holds.
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> conversationList = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            conversationList.add(sortItem.second);
        }
        return conversationList;
    }

    /**
     * sort conversations paired with the time stamp of their last message
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationComparator(this));
    }

    public EMConversation getConversation(int position) {
        return adapter.getConversation(position);
    }


    public void scheduleRefresh() {
        // At most one message 0 waits in the queue, so calls made before it is handled collapse
        // into a single refresh.
        if (!refreshHandler.hasMessages(0)) {
            refreshHandler.sendEmptyMessage(0);
        }
    }

    public void filter(CharSequence str) {
        adapter.getFilter().filter(str);
    }
}
