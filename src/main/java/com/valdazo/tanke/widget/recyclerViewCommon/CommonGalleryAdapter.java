/*
 * Supplies a RecyclerView with FatherViewHolder rows built from a list of GalleryItem models.
 * Subclasses build each row's view in createItemView, the adapter wraps that view in a holder and
 * records it, and binding hands the whole list plus the position to that holder. Every holder it
 * creates stays in the holders list so recycleHolders can reset them all together.
 */
package com.valdazo.tanke.widget.recyclerViewCommon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdazo.tanke.ui.attention.subject.gallery.FatherViewHolder;

import java.util.ArrayList;
import java.util.List;

import galleryview.GalleryItem;

public abstract class CommonGalleryAdapter<T extends GalleryItem> extends RecyclerView.Adapter<FatherViewHolder> {
    public final int itemType = 0;
    public Context context;
    public List<T> items;
    public List<FatherViewHolder> holders;

    public CommonGalleryAdapter(Context mContext, List<T> mModelData) {
        context = mContext;
        items = mModelData;
    }

    public abstract View createItemView(ViewGroup parent, int viewType);

    public void addViewHolder(FatherViewHolder holder) {
        if (holders == null) holders = new ArrayList<>();
        holders.add(holder);
    }

    @Override
    public void onBindViewHolder(FatherViewHolder holder, int position) {
        if (holder != null) holder.bindData(items, position);
    }

    @Override
    public FatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created holder is recorded here, so recycleHolders reaches every holder this
        // adapter has made.
        FatherViewHolder viewHolder = new FatherViewHolder<>(createItemView(parent, viewType));
        addViewHolder(viewHolder);
        return viewHolder;
    }

    public void recycleHolders() {
        if (holders != null) {
            for (FatherViewHolder holder : holders) holder.reset();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows take their view type from the item itself; a null entry falls back to itemType,
        // which is 0.
        T item = items.get(position);
        if (item != null) return item.getItemType();
        return itemType;
    }
}
