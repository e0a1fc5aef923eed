/*
 * Holds three name slots for a section row and fills them from an entry list. For each entry it
 * takes the text from ClassifyHotBooksItem.nameOf and the tap action from
 * ClassifyHotBooksItem.open. The constructor binds the layout, collects the three slots in order
 * and applies the theme colours once.
 */
package com.valdazo.tanke.ui.classify.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.databinding.ItemClassifyNewBooksBinding;

import java.util.List;

import app.util.ThemeManager;

/**
 * The newest entries of a classify section: up to three names under the "newest" mark, each
 * opening its subject or serial book page.
 */
public class ClassifyNewBooksItem extends RecyclerView.ViewHolder {

    public Context context;
    public ItemClassifyNewBooksBinding binding;
    public TextView[] nameViews;

    public ClassifyNewBooksItem(Context context, View v) {
        super(v);
        this.context = context;
        binding = ItemClassifyNewBooksBinding.bind(v);
        nameViews = new TextView[] {binding.tvClassifyNewestBook1, binding.tvClassifyNewestBook2, binding.tvClassifyNewestBook3};
        applyTheme();
    }

    /**
     * Slot i shows entry i, so with two entries the third slot is set GONE, and a null or empty
     * list hides all three. Every filled slot is set VISIBLE again, because a recycled holder may
     * have hidden it before. Each listener captures its own entry.
     */
    public void bindData(int spanCount, List data) {
        for (int i = 0; i < nameViews.length; i++) {
            TextView view = nameViews[i];
            if (data != null && i < data.size()) {
                Object entry = data.get(i);
                view.setVisibility(View.VISIBLE);
                view.setText(ClassifyHotBooksItem.nameOf(entry));
                view.setOnClickListener(v -> ClassifyHotBooksItem.open(context, entry));
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void applyTheme() {
        for (TextView view : nameViews) {
            view.setTextColor(ThemeManager.textBlack);
        }
    }
}
