/*
 * Builds the chat screen in code: a message list filling the space above a row with the input and
 * the send button. In onViewCreated it reads the peer id and chat type from the arguments, binds
 * the list to that conversation and registers a conversation listener with the chat manager.
 * Sending a text goes to toUserId and redraws the list, and SDK conversation events redraw it too,
 * always on the UI thread. The listener added in onViewCreated is removed in onDestroyView, so
 * each view lifetime holds one registration.
 */
package com.valdazo.tanke.ui.im.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * The private chat with one user (ImChatActivity; arguments "userId" and "chatType"): the
 * messages (MyImChatMessageList) and a line to write and send a text. While the input has the
 * focus the host is told the panel is up, so it can stop swipe-back.
 */
public class MyChatFragment extends Fragment {

    /** Told when the input panel comes up (true) or goes (false). */
    public interface ChatFragmentListener {
        void onChatPanelToggled(boolean collapsed);
    }

    public MyImChatMessageList messageList;
    public EditText inputView;
    public Button sendButton;
    public String toUserId;
    /**
     * Stays 1 when the arguments lack "chatType"; in this class it is only passed to
     * messageList.setConversation.
     */
    public int chatType = 1;
    private ChatFragmentListener listener;

    /**
     * Both events, an update or a read, redraw the whole list, and refreshOnUi moves that work to
     * the UI thread, the only thread allowed to touch the list's views.
     */
    private final EMConversationListener conversationListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            refreshOnUi();
        }

        @Override
        public void onConversationRead(String from, String to) {
            refreshOnUi();
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted, and focus changes are then not
        // reported to anyone.
        if (context instanceof ChatFragmentListener) {
            listener = (ChatFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeManager.backgroundColor);

        messageList = new MyImChatMessageList(context);
        // Height 0 with weight 1 lets the list take all the height that the input row leaves over.
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(context);
        inputView.setHint("说点什么...");
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments toUserId stays null and chatType keeps its default of 1.
        Bundle args = getArguments();
        if (args != null) {
            toUserId = args.getString("userId");
            chatType = args.getInt("chatType", 1);
        }
        // The list is bound to the conversation before the conversation listener is registered
        // below, so a refresh from a callback finds it set.
        messageList.setConversation(toUserId, chatType, null);
        sendButton.setOnClickListener(v -> sendText());
        // The host gets hasFocus as it is: true when the input gains focus, false when it loses
        // it.
        inputView.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) {
                listener.onChatPanelToggled(hasFocus);
            }
        });
        // Paired with the removal in onDestroyView; a recreated view registers the same listener
        // object again.
        EMClient.getInstance().chatManager().addConversationListener(conversationListener);
    }

    /** Sends what the input holds; an empty input sends nothing. */
    public void sendText() {
        // The text is trimmed first, so input made only of spaces or line breaks counts as empty
        // and only shows the toast.
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            CommonUtils.showShortToast("不能发送空消息");
            return;
        }
        // After sending, the input is cleared and the list redrawn at once, without waiting for a
        // conversation callback.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toUserId));
        inputView.setText("");
        messageList.refreshList();
    }

    private void refreshOnUi() {
        // getActivity() is null once the fragment is detached, and a late callback then does
        // nothing; messageList is checked again inside because the runnable runs later.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (messageList != null) {
                    messageList.refreshList();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view goes away, so no callback can reach a list that
        // no longer exists.
        EMClient.getInstance().chatManager().removeConversationListener(conversationListener);
        super.onDestroyView();
    }
}
