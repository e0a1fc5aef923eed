/*
 * Fragment that shows the chat conversation list in a MyConversationList. initView finds the list
 * and the error views. setUpView then loads the conversations that have messages, sorted by
 * ImConversationComparator over last-message times, and hands them to the list. It also installs
 * click and touch listeners and registers connectionListener with EMClient, which onDestroy
 * removes. Refreshes go through scheduleRefresh, which queues at most one MSG_REFRESH on
 * ImRefreshHandler: onResume asks for one while the fragment is not hidden, and onHiddenChanged
 * asks when the fragment is shown again without a conflict.
 */
package com.valdazo.tanke.ui.im;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.ixberel.ixberel.R;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyImList extends EaseBaseFragment {
    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    protected MyConversationList conversationList;
    protected FrameLayout errorLayout;
    protected boolean isConflict;
    /**
     * Mirrors the last onHiddenChanged value so that onResume does not refresh a hidden fragment.
     */
    protected boolean isHidden;
    /**
     * Set by pauseRefresh and cleared by resumeRefresh.
     */
    public boolean isPaused = false;
    /**
     * Becomes true once initView has found the views.
     */
    public boolean isViewReady = false;

    /**
     * setUpView checks this once, so it must be set before setUpView runs for item clicks to be
     * wired.
     */
    com.valdazo.tanke.ui.im.MyImList.OnConversationClickListener conversationClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.im_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The super call, which Fragment requires, runs the base setup (initView, setUpView)
        // once. A saved "isConflict" flag, written in onSaveInstanceState, returns here.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    @Override
    protected void initView() {
        // Fills the inherited inputMethodManager field, which hideSoftKeyboard uses later.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView is available here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        conversationList = (MyConversationList) getView().findViewById(R.id.im_list);
        errorLayout = (FrameLayout) getView().findViewById(R.id.fl_error_item);
        isViewReady = true;
    }

    public void refreshConversations() {
        if (conversationList != null) {
            conversationList.notifyDataChanged();
        }
    }


    @Override
    protected void setUpView() {
        // The loaded list fills this fragment's own conversations, and setConversations then
        // copies those elements again into the view's list.
        conversations.addAll(loadConversations());
        conversationList.setConversations(conversations);
        if (conversationClickListener != null) {
            conversationList.setOnItemClickListener(new ImItemClickListener(this));
        }

        // Paired with the removal in onDestroy; the listener object already exists because field
        // initializers run when the fragment is constructed.
        EMClient.getInstance().addConnectionListener(connectionListener);

        conversationList.setOnTouchListener(new ImListTouchListener(this));
    }

    protected EMConversationListener conversationListener = new ImConversationListener(this);

    protected EMConnectionListener connectionListener = new ImConnectionListener(this);

    protected Handler refreshHandler = new ImRefreshHandler(this);

    protected void pauseRefresh() {
        isPaused = true;
    }

    protected void resumeRefresh() {
        isPaused = false;
    }

    public void scheduleRefresh() {
        // Calls that arrive while a MSG_REFRESH is still queued add nothing, so a burst of
        // requests collapses into one refresh.
        if (!refreshHandler.hasMessages(MSG_REFRESH)) {
            refreshHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    private static final int MSG_REFRESH = 2;

    protected List<EMConversation> loadConversations() {
        EMClient emClient = EMClient.getInstance();
        // A missing client or chat manager, or an exception while getting it, yields an empty list
        // instead of an error.
        if (emClient == null) return new ArrayList<>();
        try {
            if (emClient.chatManager() == null) return new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
        Map<String, EMConversation> list = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The map is locked while it is walked; only conversations with at least one message are
        // kept, since the sort key is their last message's time.
        synchronized (list) {
            for (EMConversation conversation : list.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // A throwing comparator only prints its stack trace; the pairs keep whatever order
            // they then have.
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
        Collections.sort(conversationList, new ImConversationComparator(this));
    }


    @Override
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not STATE_HIDDEN and some
        // view has focus, because that view's window token is needed for the call.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Showing the fragment again refreshes the list unless a conflict was flagged.
        if (!hidden && !isConflict) {
            scheduleRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isHidden) {
            scheduleRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销连接监听
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by a recreated fragment in onActivityCreated.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }


    public void setOnConversationClickListener(com.valdazo.tanke.ui.im.MyImList.OnConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public interface OnConversationClickListener {
        void onConversationClick(EMConversation conversation);
    }
}
