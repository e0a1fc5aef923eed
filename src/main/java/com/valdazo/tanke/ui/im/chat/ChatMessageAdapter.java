/*
 * Wraps one chat SDK conversation, fetched in the constructor, and keeps a local copy of its
 * messages that only refresh and refreshList reload. Setters store display options and callbacks.
 * getView either returns a provider-built row or fills a platform two-line row, and wires taps on
 * the text and name to the item listener. Counts and positions all come from the local copy, so
 * the list stays empty until the first reload.
 */
package com.valdazo.tanke.ui.im.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * The messages of one conversation (MyImChatMessageList): each a row with the sender's name
 * (when showUserNick) and the text in its bubble, the user's own messages on the right. A row a
 * ChatRowProvider builds takes the place of the plain one.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private final EMConversation conversation;
    /**
     * Local copy of the conversation's messages. getCount, getItem and getView read only this
     * list, and it changes only in reload.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private boolean showAvatar;
    private boolean showUserNick;
    private Drawable sendBubbleDrawable;
    private Drawable receiveBubbleDrawable;
    private ChatRowProvider rowProvider;
    private MyImChatMessageList.MessageItemListener itemListener;

    public ChatMessageAdapter(Context context, String conversationId, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                EaseCommonUtils.getConversationType(chatType), true);
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setSendBubbleDrawable(Drawable drawable) {
        this.sendBubbleDrawable = drawable;
    }

    public void setReceiveBubbleDrawable(Drawable drawable) {
        this.receiveBubbleDrawable = drawable;
    }

    public void setCustomChatRowProvider(ChatRowProvider provider) {
        this.rowProvider = provider;
    }

    public void setItemClickListener(MyImChatMessageList.MessageItemListener listener) {
        this.itemListener = listener;
    }

    /** Reloads the messages and redraws, keeping the scroll place. */
    public void refresh() {
        reload();
        notifyDataSetChanged();
    }

    /** Reloads, marks them read and shows the newest. */
    public void refreshList() {
        reload();
        // Marking the messages read comes after the reload. The scroll target is the last index;
        // with no messages it is -1, which scrollToPosition ignores.
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
        scrollToPosition(messages.size() - 1);
    }

    public void scrollToPosition(int position) {
        if (listView != null && position >= 0) {
            listView.setSelection(position);
        }
    }

    public EMMessage getMessage(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    private void reload() {
        messages.clear();
        // Clear then addAll replaces the copy wholesale, so no stale messages remain from an
        // earlier load.
        messages.addAll(conversation.getAllMessages());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = messages.get(position);
        // When the provider returns null for a message, the plain row is used instead. A provider
        // row is returned as it is, without any of the listeners set below.
        if (rowProvider != null) {
            View custom = rowProvider.getCustomChatRow(message, position, parent);
            if (custom != null) {
                return custom;
            }
        }
        // The class object as tag marks rows this adapter inflated, so a provider's view passed
        // back as convertView is never reused for a plain row. The tag is set just below on every
        // plain row.
        View row = convertView != null && convertView.getTag() == ChatMessageAdapter.class ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        row.setTag(ChatMessageAdapter.class);
        TextView nick = row.findViewById(android.R.id.text1);
        TextView text = row.findViewById(android.R.id.text2);
        // A message counts as the user's own when its sender equals the SDK's current user. A null
        // sender counts as received.
        boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
        int gravity = mine ? Gravity.END : Gravity.START;
        nick.setGravity(gravity);
        text.setGravity(gravity);
        nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
        nick.setText(message.getFrom() + "  " + TimeUtils.formatDateMinute(message.getMsgTime()));
        nick.setTextColor(ThemeManager.subTextMediumGray);
        text.setText(message.getText());
        text.setTextColor(ThemeManager.textColorPrimary);
        Drawable bubble = mine ? sendBubbleDrawable : receiveBubbleDrawable;
        // A null bubble leaves whatever background a recycled row already had.
        if (bubble != null) {
            // A new drawable from the constant state gives each row its own instance, since one
            // Drawable object shared across views would share bounds and state.
            text.setBackground(bubble.getConstantState() != null ? bubble.getConstantState().newDrawable() : bubble);
        }
        if (row instanceof LinearLayout) {
            ((LinearLayout) row).setGravity(gravity);
        }
        // Each listener captures this row's message and reads itemListener at tap time, so a
        // listener set after binding still applies.
        text.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onMessageClick(message);
            }
        });
        text.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onMessageLongClick(message);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        nick.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onAvatarClick(message.getFrom());
            }
        });
        return row;
    }
}
