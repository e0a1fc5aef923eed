/*
 * Extends ArrayAdapter over a list supplied by the caller, which serves as the visible rows, and
 * keeps its own copy of the starting conversations as the source for filtering. getView renders
 * each visible conversation into a two-line platform row. The filter rebuilds the visible list in
 * place from that copy.
 */
package com.valdazo.tanke.ui.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * Rows of the chat conversation list (MyConversationList): who the conversation is with (and its
 * unread count), its last message and when it came. The filter keeps the conversations whose id
 * contains the text typed.
 */
class ConversationAdapter extends ArrayAdapter<EMConversation> {

    /**
     * The same list object the caller passed and ArrayAdapter holds. publishResults clears and
     * refills it, so the caller's list changes too.
     */
    private final List<EMConversation> shown;
    /**
     * Snapshot taken in the constructor. Later changes to the caller's list are not copied here,
     * so filtering works from the conversations present at construction.
     */
    private final List<EMConversation> all = new ArrayList<>();
    private Filter filter;

    ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
        shown = objects;
        all.addAll(objects);
    }

    EMConversation getConversation(int position) {
        return position >= 0 && position < shown.size() ? shown.get(position) : null;
    }

    /** Redraws the rows (after messages came or were read). */
    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. Every text and colour is set below on each call, so nothing
        // carries over from an earlier conversation.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView title = row.findViewById(android.R.id.text1);
        TextView subtitle = row.findViewById(android.R.id.text2);
        EMConversation conversation = shown.get(position);
        int unread = conversation.getUnreadMsgCount();
        // With 3 unread messages in conversation "u1" the title reads "u1 (3)"; with none it is
        // the id alone.
        title.setText(unread > 0 ? conversation.conversationId() + " (" + unread + ")" : conversation.conversationId());
        EMMessage last = conversation.getLastMessage();
        // No last message gives an empty subtitle. Otherwise it shows the text, two spaces and the
        // minute-level time.
        subtitle.setText(last == null ? "" : last.getText() + "  " + TimeUtils.formatDateMinute(last.getMsgTime()));
        title.setTextColor(ThemeManager.textColorPrimary);
        subtitle.setTextColor(ThemeManager.subTextMediumGray);
        return row;
    }

    @Override
    public Filter getFilter() {
        // Built once and reused, so repeated filter calls share one Filter.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<EMConversation> found = new ArrayList<>();
                    // Null or empty text keeps every conversation. Otherwise the match is a
                    // case-sensitive substring of the id: "ab" matches "xaby" but not "XAB". Only
                    // the snapshot is read here, never shown.
                    String text = constraint == null ? "" : constraint.toString();
                    for (EMConversation c : all) {
                        if (text.isEmpty() || c.conversationId().contains(text)) {
                            found.add(c);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Clearing and refilling shown in place keeps ArrayAdapter and the caller
                    // pointing at the same list object.
                    shown.clear();
                    shown.addAll((List<EMConversation>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
