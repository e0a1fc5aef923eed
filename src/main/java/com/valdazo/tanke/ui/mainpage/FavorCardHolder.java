/*
 * Builds and drives a pop-up card that lists channels in a two-row, horizontally scrolling grid
 * and collects the ones the user picks. getConvertView inflates the card, caches its views and
 * applies theme colours. setPosition then attaches an adapter whose click callback keeps
 * selectedItems in step with each item's selection flag and relabels the action text. hide
 * installs the click handler on that same text, which hands the collected list to the callback as
 * a confirmation, or reports a cancel when nothing is picked.
 */
package com.valdazo.tanke.ui.mainpage;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.EventTracker;
import app.report.PopupController;
import app.util.DebouncedClickListener;

/**
 * Popup card for picking channels. getConvertView must run before setPosition and hide (which sets the listeners),
 * because both use the views it finds.
 */
public class FavorCardHolder implements PopupController {


    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView refreshView;
    private RecyclerView recyclerView;
    private ItemFavorCardAdapter adapter;

    /**
     * Shared with the adapter. The constructor casts the caller's list, so it must be an ArrayList
     * or construction fails with ClassCastException.
     */
    private ArrayList<ChannelItem> channelItems;
    /**
     * Picked items in click order. The same list object is handed to onConfirm and returned by
     * getSelectedItems.
     */
    private ArrayList<ChannelItem> selectedItems;

    private Context context;
    private FavorCardCallback callback;

    public FavorCardHolder(Context context, List<ChannelItem> channelItems, FavorCardCallback callback) {
        this.context = context;
        this.channelItems = (ArrayList) channelItems;
        this.selectedItems = new ArrayList<>();
        this.callback = callback;
    }

    @Override
    public void applyThemeColors() {
        // Called from getConvertView, and before that the view fields are null. The adapter exists
        // only after setPosition, hence the null check.
        rootLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        titleView.setTextColor(ContentTextHelper.getSecondaryTextColor());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void hide() {
        refreshView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no callback the click does nothing, not even logging. Otherwise a non-empty
                // selection logs the confirm event and passes the live list, while an empty one
                // logs the cancel event and calls onCancel.
                if (callback != null) {
                    if (selectedItems != null && !selectedItems.isEmpty()) {
                        EventTracker.logEventWithParams("feed_typecard_confirm", null);
                        callback.onConfirm(selectedItems);
                    } else {
                        EventTracker.logEventWithParams("feed_typecard_cancel", null);
                        callback.onCancel();
                    }
                }
            }
        });

    }

    @Override
    public void setPosition(int pos) {
        // Each call builds a fresh adapter and a fresh two-span horizontal layout manager. A null
        // channel list leaves the grid without an adapter.
        if (channelItems != null) {
            adapter = new ItemFavorCardAdapter(context, channelItems, new ItemFavorCardAdapter.OnChannelClickListener() {
                @Override
                public void onChannelClick(int position, ChannelItem item) {
                    // Reads the item's selection flag at click time: when it is set the item is
                    // appended, otherwise the first element equal to it is removed.
                    if (item != null) {
                        if (item.isSelected()) {
                            selectedItems.add(item);
                        } else {
                            selectedItems.remove(item);
                        }

                        // The label and colour mirror the confirm or cancel choice made in
                        // hide.
                        if (selectedItems != null && !selectedItems.isEmpty()) {
                            refreshView.setText("确认选择");
                            refreshView.setTextColor(Color.parseColor("#0EC2A7"));
                        } else {
                            refreshView.setText("暂不选择");
                            refreshView.setTextColor(ContentTextHelper.getPlaceholderColor());
                        }
                    }
                }
            });
            /* rv布局*/
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made by the caller also alter what hide's click handler
     * later sends.
     */
    public List<ChannelItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public View getConvertView() {
        // Inflated without a parent. applyThemeColors then applies theme colours to the new views.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_favor_card, null);
        rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_favor_root);
        titleView = (TextView) convertView.findViewById(R.id.tv_favor_title);
        refreshView = (TextView) convertView.findViewById(R.id.tv_favor_refresh);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.rv_favor);
        applyThemeColors();
        return convertView;
    }

    /**
     * onConfirm receives the holder's own selectedItems list. onCancel is called when the action
     * text is clicked with nothing picked.
     */
    public interface FavorCardCallback {
        void onConfirm(ArrayList<ChannelItem> selectedItems);

        void onCancel();
    }
}
