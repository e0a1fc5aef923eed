/*
 * Renders one TopicGroup row as a TagLayout of TextView chips, one per topic, and reports a chip
 * tap to the TopicRemoveListener given at construction. onCreateViewHolder inflates the row, and
 * the holder keeps its TagLayout. Each bind builds a fresh TagAdapter over the group's topic list.
 * Chip padding and height are converted from dp once in the constructor and shared by every chip.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;
import com.talbezo.tanke.bean.TopicDetailModel;

import java.util.List;

import app.model2.TopicGroup;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the row of topics the author has chosen (a TopicGroup that is not the recommend section)
 * as chips shown selected, each ending in "×"; a click on a chip takes the topic off.
 */
public class SelectedTopicItemViewBinder extends ItemViewBinder<TopicGroup, SelectedTopicItemViewBinder.ItemViewHolder> {

    /**
     * Receives the topic whose chip was tapped; this binder does not change the group itself.
     */
    public interface TopicRemoveListener {
        void onTopicRemove(TopicDetailModel topic);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TagLayout tagLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder; each bind only swaps the adapter on it.
            tagLayout = itemView.findViewById(R.id.tl_selected_topic);
        }
    }

    public Context context;
    public TopicRemoveListener listener;
    public int tagPaddingH;
    public int tagHeight;

    public SelectedTopicItemViewBinder(Context context, TopicRemoveListener listener) {
        this.context = context;
        this.listener = listener;
        // Both sizes are pixel values, 20 dp and 36 dp, fixed for the binder's lifetime.
        tagPaddingH = CommonUtils.dpToPx(20f);
        tagHeight = CommonUtils.dpToPx(36f);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull TopicGroup item) {
        List<TopicDetailModel> tagList = item.getTopics();
        // The adapter is built over the group's own list, so chips appear in that list's order.
        com.reyzarc.taglayout.TagAdapter<TopicDetailModel> adapter = new com.reyzarc.taglayout.TagAdapter<TopicDetailModel>(tagList) {
            @Override
            public View getView(TagLayout parent, final TopicDetailModel topic, int position) {
                // A new TextView is created for every chip on every bind.
                TextView tvReuse = new TextView(context);
                tvReuse.setPadding(tagPaddingH, 0, tagPaddingH, 0);
                tvReuse.setGravity(Gravity.CENTER);
                tvReuse.setSingleLine();
                // Long topic names stay on one line and end in an ellipsis, so the chip keeps its
                // fixed height.
                tvReuse.setEllipsize(TextUtils.TruncateAt.END);
                tvReuse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvReuse.setHeight(tagHeight);
                tvReuse.setText(topic.getTagName() + " ×");
                // Applies the shared follow-button look after text and size are set, with the flag
                // true for every chip here.
                ContentTextHelper.setFollowButtonStyle(tvReuse, true);
                // The topic is captured per chip, so the listener gets the exact model object from
                // the list.
                tvReuse.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // With a null listener the chip does nothing when tapped.
                        if (listener != null) listener.onTopicRemove(topic);
                    }
                });
                return tvReuse;
            }
        };
        // Setting a new adapter on every bind lets a recycled holder show the new group's topics.
        holder.tagLayout.setItemSpacing(12, 15).setAdapter(adapter);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only for its layout params.
        View view = inflater.inflate(R.layout.item_selected_topic, parent, false);
        return new ItemViewHolder(view);
    }
}
