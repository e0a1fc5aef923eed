package com.valdazo.tanke.ui.classify.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.databinding.ItemClassifyHeaderBinding;
import com.valdazo.tanke.ui.classify.more.ClassifyMoreActivity;

import app.util.ThemeManager;

/**
 * The header of a section of the classify page. spanCount names the section (3 subjects, 2
 * serial books, 1 articles); "more" shows when the section holds more than it lists, and opens the
 * section's full list in ClassifyMoreActivity.
 */
public class ClassifyHeaderItem extends RecyclerView.ViewHolder {

    public Context context;
    public ItemClassifyHeaderBinding binding;

    public ClassifyHeaderItem(Context context, View v) {
        super(v);
        this.context = context;
        binding = ItemClassifyHeaderBinding.bind(v);
        applyTheme();
    }

    public void bindData(int spanCount, String pageKey, String pageTag, boolean hasMore) {
        binding.tvItemClassifyTitle.setText(spanCount == 3 ? "专题" : spanCount == 2 ? "连载" : "文章");
        setMoreVisible(hasMore);
        binding.rlMore.setOnClickListener(v -> {
            Intent intent = new Intent(context, ClassifyMoreActivity.class);
            intent.putExtra("categoryId", pageKey);
            intent.putExtra("categoryName", pageTag);
            intent.putExtra("articleType", spanCount == 3 ? ClassifyHotBooksItem.TYPE_SUBJECT : ClassifyHotBooksItem.TYPE_SERIES);
            context.startActivity(intent);
        });
    }

    public void setMoreVisible(boolean visible) {
        binding.rlMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void applyTheme() {
        binding.tvItemClassifyTitle.setTextColor(ThemeManager.textBlack);
        binding.tvMore.setTextColor(ThemeManager.textColorA0to66);
    }
}
