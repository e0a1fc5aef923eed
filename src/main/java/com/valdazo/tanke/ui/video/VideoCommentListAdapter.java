/*
 * RecyclerView adapter that holds a Context and reports zero items, so RecyclerView never asks it
 * to create or bind a holder.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VideoCommentListAdapter extends RecyclerView.Adapter {

    public Context context;

    public VideoCommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
