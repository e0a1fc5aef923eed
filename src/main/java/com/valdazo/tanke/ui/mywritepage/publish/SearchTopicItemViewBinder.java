/*
 * Renders one topic search suggestion per row. The name is highlighted against the keyword held in
 * SelectTopicActivity.mKeyword, a second line shows the formatted view and story counts, and a
 * trailing icon appears when getInActivity() is above 0. Taps are debounced and passed to the
 * TopicClickListener with a fixed source label.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import app.util.ContentTextHelper;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;

import me.drakeet.multitype.ItemViewBinder;
import topic.TopicClickListener;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class SearchTopicItemViewBinder extends ItemViewBinder<TopicDetailModel, SearchTopicItemViewBinder.ItemViewHolder> {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topic_name)
        TextView tvTopicName;

        @BindView(R.id.tv_topic_count)
        TextView tvTopicDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public TopicClickListener listener;

    public SearchTopicItemViewBinder(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(@NonNull TopicDetailModel item) {
        return item.getTagId();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull TopicDetailModel topic) {

        // The background is rebuilt on every bind from the current tag colour, with an 18dp corner
        // radius and no stroke.
        holder.tvTopicName.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getTagBgColor(), 0, 0, CommonUtils.dpToPx(18f)));
        holder.tvTopicName.setTextColor(ContentTextHelper.getSecondaryTextColor());
        // The static keyword is read at bind time, so a row keeps its old highlight until it is
        // bound again.
        holder.tvTopicName.setText(ContentTextHelper.highlightKeyword(topic.getTagName(), SelectTopicActivity.mKeyword));

        // topic_count is filled with the view count and then the story count, each passed through
        // CommonUtils.formatCount.
        holder.tvTopicDesc.setText(String.format(CommonUtils.getString(R.string.topic_count), CommonUtils.formatCount(topic.getViewsCount()), CommonUtils.formatCount(topic.getStoryCount())));
        holder.tvTopicDesc.setTextColor(ContentTextHelper.getMinorTextColor());
        if (topic.getInActivity() > 0) {
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_huati_jinxingzhong);
            // The drawable needs explicit 14dp bounds because setCompoundDrawables does not size
            // it.
            drawable.setBounds(0, 0, CommonUtils.dpToPx(14f), CommonUtils.dpToPx(14f));
            holder.tvTopicName.setCompoundDrawablePadding(CommonUtils.dpToPx(5f));
            holder.tvTopicName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Cleared explicitly because a recycled holder may still carry the icon from a
            // previous topic.
            holder.tvTopicName.setCompoundDrawables(null, null, null, null);
        }

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only adapter position 0 gets a 5dp top gap; every other position resets to 0 because
        // holders move between positions.
        if (holder.getAdapterPosition() == 0) {
            layoutParams.topMargin = CommonUtils.dpToPx(5f);
        } else {
            layoutParams.topMargin = CommonUtils.dpToPx(0f);
        }

        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The listener is read at tap time; when it is null, taps do nothing.
                if (listener != null) listener.onTopicClick(topic, "联想话题");
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_topic, parent, false);
        return new ItemViewHolder(view);
    }

}
