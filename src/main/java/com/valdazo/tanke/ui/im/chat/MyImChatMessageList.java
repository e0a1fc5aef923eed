/*
 * Wraps a pull-to-refresh ListView of chat messages for one conversation. The view inflates its
 * layout on construction, but the list stays empty until setConversation opens the conversation
 * through the Hyphenate chat manager. setConversation also builds a ChatMessageAdapter from the
 * styled options read from XML. Later calls such as refresh, refreshList, scrollToPosition and the
 * listener setters are forwarded to that adapter and do nothing while it is absent.
 * MessageItemListener defines the click, long-click and bubble-touch callbacks the adapter can
 * deliver.
 */
package com.valdazo.tanke.ui.im.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class MyImChatMessageList extends RelativeLayout {

    protected static final String TAG = "MyImChatMessageList";

    protected Context context;

    /**
     * Id for chat user
     */
    protected String conversationId;

    protected boolean showAvatar;

    protected Drawable sendBubbleDrawable;

    protected Drawable receiveBubbleDrawable;

    protected EMConversation conversation;

    protected int chatType;

    protected boolean showUserNick;

    protected ListView listView;

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected ChatMessageAdapter adapter;

    public MyImChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public MyImChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);

    }

    /**
     * This constructor reads no XML attributes, so the avatar and nick flags stay false and both
     * bubble drawables stay null.
     */
    public MyImChatMessageList(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.im_chat_message_list, this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        listView = (ListView) findViewById(R.id.list);
    }

    /**
     * init widget
     *
     * @param conversationId conversation id
     * @param chatType       chat type
     * @param provider       custom chat row provider
     */
    public void setConversation(String conversationId, int chatType, ChatRowProvider provider) {
        this.chatType = chatType;
        this.conversationId = conversationId;
        // The final true asks the chat manager to create the conversation when none exists for
        // this id.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        adapter = new ChatMessageAdapter(context, conversationId, chatType, listView);
        // Display options are copied into the adapter only here, so calling setShowUserNick after
        // this method does not change what the adapter shows.
        adapter.setShowAvatar(showAvatar);
        adapter.setShowUserNick(showUserNick);
        adapter.setSendBubbleDrawable(sendBubbleDrawable);
        adapter.setReceiveBubbleDrawable(receiveBubbleDrawable);
        adapter.setCustomChatRowProvider(provider);
        listView.setAdapter(adapter);
        // Loads the conversation's messages into the newly attached adapter.
        refreshList();
    }

    /**
     * read styles of EaseChatMessageList
     *
     * @param context
     * @param attrs
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseChatMessageList);
        // Attributes are read by index: 0 and 1 are the send and receive bubble drawables, 2 is
        // the avatar flag with a default of true, and 3 is the nick flag with a default of false.
        // recycle then releases the TypedArray for reuse.
        showAvatar = ta.getBoolean(2, true);
        sendBubbleDrawable = ta.getDrawable(0);
        receiveBubbleDrawable = ta.getDrawable(1);
        showUserNick = ta.getBoolean(3, false);
        ta.recycle();
    }

    public void refresh() {
        if (adapter != null)
            adapter.refresh();
    }

    public void refreshList() {
        if (adapter != null)
            adapter.refreshList();
    }

    public void scrollToPosition(int position) {
        if (adapter != null)
            adapter.scrollToPosition(position);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * @param position
     * @return message
     */
    public EMMessage getMessage(int position) {
        // Unlike the other forwarding methods, this one does not check the adapter, so
        // setConversation must have run first.
        return adapter.getMessage(position);
    }

    /**
     * if message list view need show the bubble of user's nick
     *
     * @param showUserNick
     */
    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    /**
     * get if the message list shows bubble of user's nick or not
     */
    public boolean isShowUserNick() {
        return showUserNick;
    }

    /**
     * set click listener
     *
     * @param listener
     */
    public void setItemClickListener(MessageItemListener listener) {
        // Before setConversation the adapter is null, so the listener is dropped here rather than
        // kept for later.
        if (adapter != null)
            adapter.setItemClickListener(listener);
    }

    public void setCustomChatRowProvider(ChatRowProvider rowProvider) {
        // Like the listener setter, this does nothing before setConversation; the provider passed
        // to setConversation is the one applied at creation.
        if (adapter != null)
            adapter.setCustomChatRowProvider(rowProvider);
    }

    public interface MessageItemListener {

        void onMessageClick(EMMessage message);

        void onAvatarClick(String username);

        void onMessageLongClick(EMMessage message);

        boolean onMessageBubbleTouch(EMMessage message);
    }
}
