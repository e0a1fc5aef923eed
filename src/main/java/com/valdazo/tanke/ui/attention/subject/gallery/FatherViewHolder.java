/*
 * Wraps a RecyclerView row whose view may be a ListItemView and passes binding and recycling on to
 * it; galleryView stays null for any other view.
 */
package com.valdazo.tanke.ui.attention.subject.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galleryview.ListItemView;

public class FatherViewHolder<T> extends RecyclerView.ViewHolder {

    public ListItemView galleryView;

    public FatherViewHolder(View view) {
        super(view);

        if (view instanceof ListItemView) {
            this.galleryView = (ListItemView) view;
        }
    }

    public void reset() {
        if (galleryView != null) {
            galleryView.recycle();
        }
    }

    /**
     * Precondition: the row view was a ListItemView, because galleryView is used here without a
     * null check.
     */
    public void bindData(List<T> list, int position) {
        this.galleryView.bindItem(list, position);
    }

}
