/*
 * A ViewHolder that owns a nested grid whose adapter is created once in the constructor and reads
 * the shared entries list each time a cell is bound. bindData replaces the grid's layout manager
 * with one of the given span count, refills entries and notifies that adapter. nameOf and open
 * both dispatch on the entry's class, so only SubjectModel and HotSeries entries get a name and a
 * page; any other entry shows an empty label and ignores taps.
 */
package com.valdazo.tanke.ui.classify.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.databinding.ItemClassifyHotBooksBinding;
import com.talbezo.tanke.bean.HotSeries;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;

/**
 * The hot entries of a classify section in a grid of spanCount columns: subjects (SubjectModel)
 * or serial books (HotSeries), each opening its page when tapped.
 */
public class ClassifyHotBooksItem extends RecyclerView.ViewHolder {

    /** The content kinds ClassifyMoreActivity is opened with: 2 serial books, 3 subjects. */
    public static final int TYPE_SERIES = 2;
    public static final int TYPE_SUBJECT = 3;

    public Context context;
    public ItemClassifyHotBooksBinding binding;
    /**
     * Shared by this holder and its inner adapter; bindData clears and refills it, then notifies
     * the adapter so the grid matches.
     */
    public List<Object> entries = new ArrayList<>();

    public ClassifyHotBooksItem(Context context, View v) {
        super(v);
        this.context = context;
        binding = ItemClassifyHotBooksBinding.bind(v);
        binding.rvHotBooks.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is a bare TextView created in code, so no cell layout is inflated.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Object entry = entries.get(position);
                TextView name = (TextView) holder.itemView;
                name.setText(nameOf(entry));
                name.setTextColor(ThemeManager.textBlack);
                // The holder's context is used rather than the cell's, and entry is captured per
                // binding, so a tap opens exactly the entry drawn in that cell.
                name.setOnClickListener(view -> open(ClassifyHotBooksItem.this.context, entry));
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
    }

    public void bindData(int spanCount, List data) {
        // A new layout manager on each bind lets the column count change between sections; a span
        // count of 0 or below becomes 1, since GridLayoutManager rejects values under 1.
        binding.rvHotBooks.setLayoutManager(new GridLayoutManager(context, Math.max(1, spanCount)));
        entries.clear();
        // A null list leaves the grid empty instead of failing.
        if (data != null) {
            entries.addAll(data);
        }
        binding.rvHotBooks.getAdapter().notifyDataSetChanged();
    }

    /**
     * Rebinding every cell re-reads ThemeManager.textBlack in onBindViewHolder, which is how a
     * theme change reaches the names.
     */
    public void applyTheme() {
        RecyclerView.Adapter adapter = binding.rvHotBooks.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    static String nameOf(Object entry) {
        if (entry instanceof SubjectModel) {
            return ((SubjectModel) entry).getSubjectName();
        }
        // Any other class, and null, yields an empty name.
        return entry instanceof HotSeries ? ((HotSeries) entry).getBookName() : "";
    }

    /** Opens a subject's page or a serial book's page. */
    static void open(Context context, Object entry) {
        Intent intent;
        if (entry instanceof SubjectModel) {
            SubjectModel subject = (SubjectModel) entry;
            intent = new Intent(context, SubjectInfoPageActivity.class);
            // A subject page gets both its id and its name, while a serial book page gets only the
            // book id.
            intent.putExtra("subjectInfoPageObjectId", subject.getSubjectId());
            intent.putExtra("subjectInfoPageTitle", subject.getSubjectName());
        } else if (entry instanceof HotSeries) {
            intent = new Intent(context, SeriesPageActivity.class);
            intent.putExtra("bookId", ((HotSeries) entry).getBookId());
        } else {
            // An entry of any other class opens nothing.
            return;
        }
        context.startActivity(intent);
    }
}
