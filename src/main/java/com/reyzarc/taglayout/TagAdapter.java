package com.reyzarc.taglayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tag views of a TagLayout, one per data item. notifyDataChanged makes them again
 * (after the data or the theme changed).
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagLayout tagLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    /** The view for one item; it is added to the parent by the layout. */
    public abstract View getView(TagLayout parent, T data, int position);

    void attach(TagLayout layout) {
        this.tagLayout = layout;
    }

    public void notifyDataChanged() {
        if (tagLayout != null) {
            tagLayout.reloadViews();
        }
    }
}
