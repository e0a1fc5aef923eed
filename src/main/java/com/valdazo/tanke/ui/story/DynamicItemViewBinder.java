/*
 * Each holder is a single ItemDynamicCard built in code and set up once with the page label and
 * the listener. Binding then hands the card the post and its current adapter position.
 */
package com.valdazo.tanke.ui.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.widget.ItemDynamicCard;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One post of the story circle (DynamicListActivity) as an ItemDynamicCard; the card's clicks go
 * to the listener with the post's position in the list.
 */
public class DynamicItemViewBinder extends ItemViewBinder<AttentionModel, DynamicItemViewBinder.ViewHolder> {

    /**
     * The card is both the item view and the only view bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDynamicCard card;

        ViewHolder(ItemDynamicCard card) {
            super(card);
            this.card = card;
        }
    }

    private final Context context;
    private final ItemDynamicCard.ItemDynamicCardListener listener;

    public DynamicItemViewBinder(Context context, ItemDynamicCard.ItemDynamicCardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Made with the binder's context, not the inflater's. It fills the width and wraps its
        // height.
        ItemDynamicCard card = new ItemDynamicCard(context);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.setSourcePage("动态列表");
        card.setListener(listener);
        return new ViewHolder(card);
    }

    @Override
    public long getItemId(@NonNull AttentionModel item) {
        // the list's adapter has stable ids: each post its own
        return item.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AttentionModel item) {
        // getPosition gives the holder's adapter position at bind time; the card passes it to the
        // listener with its clicks.
        holder.card.bind(item, getPosition(holder));
    }
}
