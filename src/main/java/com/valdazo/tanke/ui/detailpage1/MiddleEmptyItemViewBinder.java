/*
 * Renders a row whose look does not depend on its MessageItem: a themed text bubble beside the
 * avatar and VIP flag held by the UserInfo singleton. Colors and the bubble shape come from the
 * theme helpers, and the image is loaded with Glide into the round avatar. A tap reports index 0
 * through the footer binder's click interface, so one listener can serve both row types.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import comment.MessageItem;

import me.drakeet.multitype.ItemViewBinder;

public class MiddleEmptyItemViewBinder extends ItemViewBinder<MessageItem, MiddleEmptyItemViewBinder.ItemViewHolder> {

    public Context context;

    /**
     * Typed with the footer binder's interface so that a single listener can be shared with it. It
     * may be null, and then taps do nothing.
     */
    public MiddleFooterItemViewBinder.ItemClickListener clickListener;

    public MiddleEmptyItemViewBinder(Context context, MiddleFooterItemViewBinder.ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull MessageItem item) {
        // Colors are read from ContentTextHelper on every bind, so each rebind uses whatever
        // values the helper returns at that moment.
        holder.llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        holder.tvDesc.setTextColor(ContentTextHelper.getMinorTextColor());
        // The bubble background uses the card color, then two zero arguments, then 18, 18, 18 and
        // 2 dp values, each converted to pixels by dpToPx before being passed.
        holder.tvDesc.setBackground(
                ThemeManager.createCornerRadiiDrawable(
                        ContentTextHelper.getCardBgColor(),
                        0,
                        0,
                        CommonUtils.dpToPx(18f),
                        CommonUtils.dpToPx(18f),
                        CommonUtils.dpToPx(18f),
                        CommonUtils.dpToPx(2f)));

        holder.ivAvatar.setIconType(3);
        holder.ivAvatar.setUserIsVip(UserInfo.getInstance().checkIsVip());
        // The same portrait resource id is passed to both placeholder and error.
        Glide.with(context)
                .load(UserInfo.getInstance().getHead())
                .placeholder(ThemeManager.imgPortrait136pxId)
                .error(ThemeManager.imgPortrait136pxId)
                .into(holder.ivAvatar);


        // A new listener replaces the previous one on each bind. The value sent is always 0,
        // whatever the row's position or item.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(0);
                }
            }
        });

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_empty_middle_comment, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_empty_middle_root_view)
        LinearLayout llRootView;

        @BindView(R.id.tv_empty_middle_desc)
        TextView tvDesc;

        @BindView(R.id.iv_empty_middle_avatar)
        RoundImageView ivAvatar;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
