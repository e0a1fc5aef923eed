/*
 * RecyclerView adapter that lists MediaFileInfo history entries followed by one footer row holding
 * a LoadMoreFooter. Entry rows are built as AudioListItemViewHolder, and the position after the
 * last entry maps to the footer type. Callers replace the list with setItems or grow it with
 * appendItems, and each change redraws the whole list with notifyDataSetChanged.
 */
package com.valdazo.tanke.ui.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import app.report.LoadMoreFooter;

import java.util.List;

public class AudioHistoryAdapter extends RecyclerView.Adapter {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FOOTER = 1;

    public Context context;
    public LayoutInflater inflater;

    public List<MediaFileInfo> items;
    public LoadMoreFooter loadingView;

    public AudioHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void appendItems(List<MediaFileInfo> dataList) {
        if (items == null) {
            // When no list is held yet, the given list object itself becomes the adapter's list.
            items = dataList;
            notifyDataSetChanged();
        }else {
            items.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<MediaFileInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setLoadingView(LoadMoreFooter loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public int getItemCount() {
        // The row count is the entries plus one footer, e.g. 10 entries give 11 rows; with no list
        // yet there are no rows, not even the footer.
        return items == null ? 0 : (items.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last entry is the footer.
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding here; only entry rows are filled from items.
        if (holder instanceof AudioListItemViewHolder) {
            ((AudioListItemViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.item_audio_listening_list_history_normal, parent, false);
                return new AudioListItemViewHolder(context, view);
            case TYPE_FOOTER:
                // If no footer was supplied through setLoadingView, a disabled, non-clickable one
                // is created and kept for later footer rows.
                if (loadingView == null) {
                    loadingView = new LoadMoreFooter(context);
                    loadingView.setEnabled(false);
                    loadingView.setClickable(false);
                }
                return new FooterViewHolder(loadingView);
        }
        return null;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
