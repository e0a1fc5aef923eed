package com.valdazo.tanke.ui.paragraphBarrage;

import android.graphics.Typeface;
import android.text.TextUtils;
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

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;

import comment.MessageItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds MessageItem title rows. Types 3 and 4 change the layout; other types get their colours
 * reset and the inflated layout restored.
 */
public class CommentTitleItemViewBinder extends ItemViewBinder<MessageItem, CommentTitleItemViewBinder.ItemViewHolder> {

    public OnDescClickListener listener;

    public CommentTitleItemViewBinder(){}

    public CommentTitleItemViewBinder(OnDescClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull MessageItem item) {
        // Colours are set on every bind. In the default case, visibility, divider height and
        // typeface are restored to the values the holder had when it was inflated.
        holder.itemDivider.setBackgroundColor(ContentTextHelper.getImageBgColor());
        holder.tvTitle.setTextColor(ContentTextHelper.getMutedTextColor());
        holder.llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        holder.footerDivider.setBackgroundColor(ContentTextHelper.getImageBgColor());
        switch (item.getType()){
            // Type 3 hides both dividers and the description and uses a bold title. A non-empty
            // description below still shows tvDesc again.
            case 3:{
                holder.itemDivider.setVisibility(View.GONE);
                holder.footerDivider.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.GONE);
                holder.tvDesc.setTextColor(ContentTextHelper.getMinorTextColor());
                holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
                break;
            }
            // Type 4 shows the item divider in the input background colour at 14dp height and
            // hides the footer divider.
            case 4:{
                holder.footerDivider.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setTextColor(ContentTextHelper.getMinorTextColor());
                holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
                holder.itemDivider.setBackgroundColor(ContentTextHelper.getInputBgColor());
                holder.itemDivider.setVisibility(View.VISIBLE);
                // The height is written back through setLayoutParams so the new value takes
                // effect.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemDivider.getLayoutParams();
                layoutParams.height = CommonUtils.dpToPx(14.0F);
                holder.itemDivider.setLayoutParams(layoutParams);
                break;
            }
            default: {
                holder.itemDivider.setVisibility(holder.itemDividerVisibility);
                holder.footerDivider.setVisibility(holder.footerDividerVisibility);
                holder.tvTitle.setTypeface(holder.titleTypeface);
                LinearLayout.LayoutParams defaultParams = (LinearLayout.LayoutParams) holder.itemDivider.getLayoutParams();
                defaultParams.height = holder.itemDividerHeight;
                holder.itemDivider.setLayoutParams(defaultParams);
                break;
            }
        }

        // An empty name keeps whatever text the holder already shows.
        String title = item.getName();
        if (!TextUtils.isEmpty(title)) {
            holder.tvTitle.setText(title);
        }
        String desc = item.getDescription();
        // Description visibility here overrides the visibility set in the switch.
        if (!TextUtils.isEmpty(desc)) {
            holder.tvDesc.setText(desc);
            holder.tvDesc.setVisibility(View.VISIBLE);
            // Each bind replaces the click listener, capturing this item's desc. this.listener is
            // read at click time and may be null.
            holder.tvDesc.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (CommentTitleItemViewBinder.this.listener != null) {
                        CommentTitleItemViewBinder.this.listener.onDescClick(desc);
                    }
                }
            });
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.item_comment_title, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_divider)
        View itemDivider;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.divider_footer)
        View footerDivider;

        int itemDividerVisibility;
        int footerDividerVisibility;
        int itemDividerHeight;
        Typeface titleTypeface;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemDividerVisibility = itemDivider.getVisibility();
            footerDividerVisibility = footerDivider.getVisibility();
            itemDividerHeight = itemDivider.getLayoutParams().height;
            titleTypeface = tvTitle.getTypeface();
        }
    }

    public interface OnDescClickListener {
        void onDescClick(String desc);
    }
}
