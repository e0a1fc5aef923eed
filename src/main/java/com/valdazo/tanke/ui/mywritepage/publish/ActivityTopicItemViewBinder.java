/*
 * Binds topic entries to list rows for a multi-type RecyclerView adapter. onCreateViewHolder
 * inflates the row, and the holder's constructor fills its view fields through ButterKnife.
 * onBindViewHolder then writes the item's name, brief and formatted end time and installs click
 * handlers. A tap on the name goes to the supplied listener. A tap on the description or the
 * deadline row opens the item's url through UrlRoute with the stored context.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;

import topic.TopicClickListener;

import app.model2.UrlRoute;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;
import app.util.TimeUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 征文话题列表项 ViewBinder。
 * 渲染话题名称、描述、征文截止时间。
 */
public class ActivityTopicItemViewBinder extends ItemViewBinder<TopicDetailModel, ActivityTopicItemViewBinder.ItemViewHolder> {

    public Context context;
    public TopicClickListener listener;

    public ActivityTopicItemViewBinder(Context context, TopicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_activity_topic, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull final TopicDetailModel item) {
        // 话题名称 pill
        int pillBg = ContentTextHelper.getImageBgColor();
        // A new solid drawable is built on every bind with an 18dp radius converted to pixels, so
        // a recycled row picks up the colour returned at bind time.
        Drawable pillDrawable = ThemeManager.createSolidStrokeDrawable(
                pillBg, 0, 0, CommonUtils.dpToPx(18.0F));
        holder.tvTopicName.setBackground(pillDrawable);
        holder.tvTopicName.setText(item.getTagName());
        
        // 设置选中状态
        holder.tvTopicName.setSelected(item.isSelected());
        
        // 按选中状态设置样式
        boolean isSelected = item.isSelected();
        ContentTextHelper.setFollowButtonStyle(holder.tvTopicName, isSelected);

        // 征文截止时间
        holder.tvTopicDeadline.setText(String.format(
                CommonUtils.getString(R.string.topic_deadline),
                TimeUtils.formatElapsed(item.getWaEndTime())));

        // 描述
        holder.tvTopicDesc.setText(item.getBrief());

        // 颜色跟随主题
        holder.tvTopicDesc.setTextColor(ContentTextHelper.getMinorTextColor());
        holder.tvTopicDeadline.setTextColor(ContentTextHelper.getMinorTextColor());

        // 点击话题名称 → 回调 listener
        holder.tvTopicName.setOnClickListener(new DebouncedClickListener() {
            // All three click listeners are replaced on every bind because holders are recycled.
            // Each new listener captures the item now shown, so a reused row never reports the
            // item it showed before.
            @Override
            public void onDebouncedClick(View v) {
                // listener may be null when the binder was built without one, and the tap is then
                // ignored.
                if (listener != null) {
                    listener.onTopicClick(item, "征文话题");
                }
            }
        });

        // 点击征文截止时间 → 打开话题链接
        holder.llTopicDeadline.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openTopicUrl(item);
            }
        });

        // 点击话题描述 → 打开话题链接
        holder.tvTopicDesc.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openTopicUrl(item);
            }
        });
    }

    /**
     * Builds a route from the item's url on each call and navigates with the binder's context. The
     * deadline row and the description share this path.
     */
    public final void openTopicUrl(TopicDetailModel item) {
        UrlRoute route = new UrlRoute(item.getUrl());
        route.navigate(context, 0);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_name)
        TextView tvTopicName;
        @BindView(R.id.tv_topic_desc)
        TextView tvTopicDesc;
        @BindView(R.id.tv_topic_deadline)
        TextView tvTopicDeadline;
        @BindView(R.id.ll_topic_deadline)
        LinearLayout llTopicDeadline;

        public ItemViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so the four fields are set before any
            // onBindViewHolder call reads them.
            ButterKnife.bind(this, view);
        }
    }
}
