package com.valdazo.tanke.ui.mainpage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;

import java.util.List;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ContentTextHelper;

import com.bumptech.glide.RequestBuilder;

/**
 * A RecyclerView adapter that shows channel items as selectable cards. Binding fills in the name,
 * loads the image from bgUrl with Glide, styles the card and the selection mask, and applies the
 * item's current selection look. A tap flips isSelected on the ChannelItem itself, updates the
 * card and passes the item to the listener. Selection lives on the items rather than in the
 * adapter, so it survives rebinding and is visible to anyone holding the same list.
 */
public class FavorAdapter extends RecyclerView.Adapter<FavorAdapter.FavorItemViewHolder> {
    public Context context;
    /**
     * The list given to the constructor is stored as-is, and a null list counts as zero items.
     */
    public List<ChannelItem> items;
    public FavorSelectListener listener;

    public interface FavorSelectListener {
        void onItemSelected(ChannelItem channelItem);
    }

    public FavorAdapter(Context context, List<ChannelItem> items, FavorSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static class FavorItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sl_favor_root)
        ShadowLayout slFavorRoot;
        @BindView(R.id.ll_favor_card)
        LinearLayout llFavorCard;
        @BindView(R.id.iv_favor_icon)
        ImageView ivFavorIcon;
        @BindView(R.id.tv_favor_category)
        TextView tvFavorCategory;
        @BindView(R.id.iv_favor_status)
        ImageView ivFavorStatus;
        @BindView(R.id.favor_select_mask)
        View mask;
        public FavorItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public FavorItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favor_select, parent, false);
        return new FavorItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavorItemViewHolder holder, int position) {
        ChannelItem channelItem = items.get(position);
        // A null entry leaves the holder's views and click handler as they were.
        if(channelItem != null) {
            // getCategoryName chooses the traditional or base name according to the app-wide
            // language flag.
            holder.tvFavorCategory.setText(channelItem.getCategoryName());
            ((RequestBuilder) Glide.with(context).load(channelItem.getBgUrl()).error(R.drawable.img_hunyin)).into(holder.ivFavorIcon);
            // 卡片背景色、无描边、圆角
            holder.llFavorCard.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(8.0F)));
            // 遮罩填充色、描边色、描边宽度、圆角
            holder.mask.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#1F0EC2A7"), Color.parseColor("#02DFBD"), CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(8.0F)));

            // The look is always set from the model, so a recycled holder does not keep the
            // previous item's selection.
            applySelectedState(holder, channelItem.isSelected);

            // A new handler is made on each bind and captures this position's item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean currentSelected = channelItem.isSelected;
                    // The model is flipped before the view and the listener are updated, so the
                    // listener already sees the new isSelected value.
                    channelItem.setSelected(!currentSelected);
                    applySelectedState(holder, !currentSelected);
                    if (listener != null) {
                        listener.onItemSelected(channelItem);
                    }
                }
            });
        }
    }

    /**
     * The selected look shows the mask and the status icon with a fixed highlight text color. The
     * unselected look hides both with GONE and uses the theme's secondary text color.
     */
    public final void applySelectedState(FavorItemViewHolder holder, boolean isSelected) {
        int textColor;

        if (isSelected) {
            holder.mask.setVisibility(View.VISIBLE);
            textColor = Color.parseColor("#0EC2A7");
            holder.ivFavorStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mask.setVisibility(View.GONE);
            textColor = ContentTextHelper.getSecondaryTextColor();
            holder.ivFavorStatus.setVisibility(View.GONE);
        }
        holder.tvFavorCategory.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
