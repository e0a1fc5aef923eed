/*
 * Feeds a RecyclerView laid out by a StaggeredGridLayoutManager. Position 0 holds a header row and
 * position 1 a list row, and each article from position 2 on gets a flow cell. Article indexes are
 * therefore the adapter position minus 2. The adapter keeps the header holder it creates, so the
 * host can pause or resume its banner and new header text can be bound to it.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaClassicArticleModel;

import java.util.List;

public class VipAreaAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;

    /**
     * These values only need to be distinct. getItemViewType picks them by position, not by
     * article content.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FLOW = 2;
    public static final int VIEW_TYPE_LIST = 7;

    public List<VipAreaClassicArticleModel> items;
    public VipAreaHeaderViewHolder headerHolder;

    public String headerText;


    public VipAreaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void appendItems(List<VipAreaClassicArticleModel> newItems) {
        // Inserted rows start after the two fixed rows. For example, with 10 articles the new ones
        // appear at positions 12 onward. setItems must have been given a modifiable list first.
        int start = items.size() + 2;
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }


    /**
     * Keeps the caller's list itself, so later appendItems calls add into that same list.
     */
    public void setItems(List<VipAreaClassicArticleModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        // Only the header at position 0 is rebound to show the new text.
        notifyItemChanged(0);
    }

    /**
     * Does nothing until the header row has been created.
     */
    public void pauseHeaderBanner() {
        if (headerHolder != null) {
            headerHolder.pauseAutoScroll();
        }
    }

    public void resumeHeaderBanner() {
        if (headerHolder != null) {
            headerHolder.resumeAutoScroll();
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == 1) {
            return VIEW_TYPE_LIST;
        } else {
            return VIEW_TYPE_FLOW;
        }
    }

    @Override
    public int getItemCount() {
        // the header row and the list row come before the articles
        return (items == null ? 0 : items.size()) + 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // The header is bound through the stored holder, which is the most recently
                // created header holder.
                if (headerHolder != null) {
                    headerHolder.bindData(headerText);
                }
                break;
            // VIEW_TYPE_LIST has no case here, so the list row receives no data from this method.
            case VIEW_TYPE_FLOW:
                VipAreaFlowContentViewHolder flowHolder = (VipAreaFlowContentViewHolder) holder;
                VipAreaClassicArticleModel article = items.get(position - 2);
                flowHolder.bindArticle(article);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View view = inflater.inflate(R.layout.item_vip_area_header, parent, false);
                // The cast holds only under a StaggeredGridLayoutManager. setFullSpan stretches
                // the header across all columns.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                headerHolder = new VipAreaHeaderViewHolder(context, view);
                return headerHolder;
            }
            case VIEW_TYPE_FLOW: {
                View view = inflater.inflate(R.layout.item_vip_area_flow_content, parent, false);
                // Flow cells keep the default span, so each article takes one column.
                return new VipAreaFlowContentViewHolder(context, view);
            }
            case VIEW_TYPE_LIST: {
                View view = inflater.inflate(R.layout.item_vip_area_list, parent, false);
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // The list row also spans every column, like the header.
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                VipAreaListViewHolder listViewHolder = new VipAreaListViewHolder(context, view);
                listViewHolder.setViewType(VIEW_TYPE_LIST);
                return listViewHolder;
            }
        }
        // Any view type other than the three above yields null.
        return null;
    }
}
