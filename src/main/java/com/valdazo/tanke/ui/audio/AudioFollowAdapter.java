/*
 * Supplies RecyclerView rows whose count follows a list of strings. Each new holder inflates
 * item_audio_follow_list. ContentViewHolder binds the ten views of that row through ButterKnife as
 * it is built.
 */
package com.valdazo.tanke.ui.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

public class AudioFollowAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    public List<String> items;

    public AudioFollowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.item_audio_follow_list, parent, false);
        ContentViewHolder holder = new ContentViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing rather than failing.
        return items == null ? 0 : items.size();
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_follow_icon)
        RoundImageView ivFollowIcon;
        @BindView(R.id.tv_follow_nickname)
        TextView tvFollowNickname;
        @BindView(R.id.tv_follow_date)
        TextView tvFollowDate;
        @BindView(R.id.iv_follow_operate)
        ImageView ivFollowOperate;
        @BindView(R.id.tv_follow_title)
        TextView tvFollowTitle;
        @BindView(R.id.tv_follow_desc)
        TextView tvFollowDesc;
        @BindView(R.id.iv_follow_cover)
        ImageView ivFollowCover;
        @BindView(R.id.tv_follow_tag)
        TextView tvFollowTag;
        @BindView(R.id.tv_follow_watcher)
        TextView tvFollowWatcher;
        @BindView(R.id.tv_follow_time)
        TextView tvFollowTime;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binds the fields below from itemView. Every id must be present in the row layout, or
            // the bind throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
