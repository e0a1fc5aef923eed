/*
 * Renders a group of recommended topics as one list row containing a wrapping tag layout. Each
 * bind builds a fresh tag adapter, which creates one TextView per topic and styles it through
 * ContentTextHelper according to the topic's selected flag. A debounced tap passes the topic to
 * the shared TopicClickListener with a fixed source label.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import app.util.ContentTextHelper;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.reyzarc.taglayout.TagLayout;

import me.drakeet.multitype.ItemViewBinder;
import app.model2.TopicGroup;
import topic.TopicClickListener;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;

import java.util.List;

public class RecommendTopicItemViewBinder extends ItemViewBinder<TopicGroup, RecommendTopicItemViewBinder.ItemViewHolder> {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tl_recommend_topic)
        TagLayout tagLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public Context context;
    public TopicClickListener listener;
    public int tagPaddingH;
    public int tagHeight;

    public RecommendTopicItemViewBinder(Context context, TopicClickListener listener) {
        this.context = context;
        this.listener = listener;

        // Padding and height are converted from dp once here and reused for every tag the adapter
        // creates.
        tagPaddingH = CommonUtils.dpToPx(20f);
        tagHeight = CommonUtils.dpToPx(36f);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull TopicGroup item) {
        List<TopicDetailModel> tagList = item.getTopics();

        // A new adapter is made on every bind, so a recycled row always shows the current group's
        // topics.
        com.reyzarc.taglayout.TagAdapter<TopicDetailModel> adapter = new com.reyzarc.taglayout.TagAdapter<TopicDetailModel>(tagList) {
            @Override
            public View getView(com.reyzarc.taglayout.TagLayout viewHolder, final TopicDetailModel topic, int position) {
                TextView tvReuse = new TextView(context);
                tvReuse.setPadding(tagPaddingH, 0, tagPaddingH, 0);
                tvReuse.setGravity(Gravity.CENTER);
                // A single line with an end ellipsis keeps long names inside the fixed tag height.
                tvReuse.setSingleLine();
                tvReuse.setEllipsize(TextUtils.TruncateAt.END);
                tvReuse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvReuse.setHeight(tagHeight);
                tvReuse.setText(topic.getTagName());

                ContentTextHelper.setFollowButtonStyle(tvReuse, topic.isSelected());

                tvReuse.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The listener is read at tap time; when it is null, taps do nothing.
                        if (listener != null) listener.onTopicClick(topic, "推荐话题");
                    }
                });

                return tvReuse;
            }
        };
        holder.tagLayout.setItemSpacing(12, 15).setAdapter(adapter);
        holder.tagLayout.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_recommend_topic, parent, false);
        return new ItemViewHolder(view);
    }

}
