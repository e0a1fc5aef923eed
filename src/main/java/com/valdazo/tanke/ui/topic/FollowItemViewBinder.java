/*
 * Supplies the MultiType row binding for TopicDetailModel entries. onCreateViewHolder inflates
 * item_follow_root into an ItemViewHolder, whose card ButterKnife binds. onBindViewHolder then
 * pushes the model, the row position and the shared listener into that card. The context, listener
 * and compactMode flag are fixed by the constructors and reused for every row.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;

import me.drakeet.multitype.ItemViewBinder;

public class FollowItemViewBinder extends ItemViewBinder<TopicDetailModel, FollowItemViewBinder.ItemViewHolder> {

    /**
     * Stays false with the two-argument constructor; every row receives it as the card's last-item
     * flag.
     */
    public boolean compactMode;
    public ItemFollowCard.FollowListener itemListener;
    public Context context;

    public FollowItemViewBinder(Context context, ItemFollowCard.FollowListener listener) {
        this.itemListener = listener;
        this.context = context;
    }

    public FollowItemViewBinder(Context context, boolean compactMode, ItemFollowCard.FollowListener listener) {
        this.itemListener = listener;
        this.context = context;
        this.compactMode = compactMode;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull TopicDetailModel item) {
        // The setters are chained and bind() runs last, so it sees the topic, flag, position and
        // listener already set; the position is read with getAdapterPosition at bind time.
        holder.followCard.setTopic(item)
                .setLastItem(compactMode)
                .setPosition(holder.getAdapterPosition())
                .setListener(itemListener)
                .bind();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_follow_root, parent, false);
        return new ItemViewHolder(root);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.follow_card)
        ItemFollowCard followCard;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
