/*
 * Renders one row of a MultiType list of blocked users. onCreateViewHolder inflates
 * item_blocked_user, and the holder binds its five views. onBindViewHolder fills in the nickname,
 * avatar and divider, then wires three click targets to a BlockedUserActionListener. The block
 * button reports the row position together with the user id, while taps on the avatar or the
 * nickname report only the user id. Theme colors are read at bind time, so rows bound after a
 * theme change use the new colors.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import app.util.ContentTextHelper;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.BlockUserInfoModel;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

import me.drakeet.multitype.ItemViewBinder;

public class BlockedUserItemViewBinder extends ItemViewBinder<BlockUserInfoModel, BlockedUserItemViewBinder.ItemViewHolder> {

    public Context context;
    /**
     * May be null; every click handler checks it first, so a null listener makes taps do nothing.
     */
    public BlockedUserActionListener listener;

    public BlockedUserItemViewBinder(Context context, BlockedUserActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Callbacks for a row: onBlockClicked gets the adapter position and the user id, onUserClicked
     * gets only the user id.
     */
    public interface BlockedUserActionListener {

        void onBlockClicked(int position, int userId);

        void onUserClicked(int userId);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedUserItemViewBinder.ItemViewHolder holder, @NonNull BlockUserInfoModel item) {

        // Read once and captured by the block-button handler below; for example, the third row
        // reports position 2 when its button is tapped.
        int position = holder.getAdapterPosition();

        holder.tvNickname.setText(item.getUserName());
        holder.tvNickname.setTextColor(ContentTextHelper.getSecondaryTextColor());

        // The first row has no divider above it
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.divider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());

        // Loads the user's head image into the avatar. The theme's photo resource shows while
        // loading and also when the load fails.
        Glide.with(context)
                .load(item.getHead())
                .placeholder(ThemeManager.imgMePhotoId)
                .error(ThemeManager.imgMePhotoId)
                .into(holder.ivAvatar);

        // Listeners are replaced on every bind, so a recycled holder reports the item it currently
        // shows.
        holder.tvBlock.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onBlockClicked(position, item.getUserId());
                }
            }
        });

        holder.ivAvatar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onUserClicked(item.getUserId());
                }
            }
        });

        holder.tvNickname.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onUserClicked(item.getUserId());
                }
            }
        });
    }

    @NonNull
    @Override
    public BlockedUserItemViewBinder.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.item_blocked_user, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_block_root)
        RelativeLayout             rlRoot;
        @BindView(R.id.iv_user_avatar)
        RoundImageViewNoPadding    ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView                   tvNickname;
        @BindView(R.id.tv_block)
        TextView                   tvBlock;
        @BindView(R.id.divider_block)
        View                       divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds the five annotated fields to views inside this row.
            ButterKnife.bind(this, itemView);
        }


    }
}
