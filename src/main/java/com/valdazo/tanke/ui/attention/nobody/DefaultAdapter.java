/*
 * Base RecyclerView adapter over a list of items of type H, shown in holders of type T. Subclasses
 * create holders and fill them in bindItem. onBindViewHolder first attaches the optional item
 * click listener, then delegates to bindItem.
 */
package com.valdazo.tanke.ui.attention.nobody;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultAdapter<T extends DefaultHolder, H> extends RecyclerView.Adapter<T> {

    public List<H> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public Context context;

    public H getItem(int position) {
        return items.get(position);
    }

    /**
     * Every constructor path ends with items set to the given list; only this one also stores a
     * context.
     */
    public DefaultAdapter(Context context, List<H> items) {
        this(items);
        this.context = context;
        this.items = items;
    }

    public DefaultAdapter(List<H> items) {
        this();
        this.items = items;
    }

    public DefaultAdapter() {
    }

    @Override
    public void onBindViewHolder(final T holder, final int position) {
        // The listener is attached only at bind time, so set it before binding. Each click reports
        // the position captured when the holder was bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder, position);
                }
            });
        }
        bindItem(holder, position);
    }

    public abstract void bindItem(T holder, int position);

    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(DefaultHolder holder, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
