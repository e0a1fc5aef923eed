/*
 * Shows a list of followed users, each row with an avatar, a nickname and an update dot, and
 * highlights one selected row. selectedPosition is the state shared by binding, clicks and
 * clearSelection, and -1 means no row is selected. A tap records the row, tells the
 * FollowClickListener, clears that user's update status and rebinds every row so that only the new
 * selection is highlighted. Until setItems is called the list counts as empty.
 */
package com.valdazo.tanke.ui.attention.mainAttention;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

import java.util.List;

import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

public class AttentionFollowAdapter extends RecyclerView.Adapter<AttentionFollowAdapter.AttentionFollowViewHolder> {

    /**
     * Stored as passed to setItems; null is allowed and getItemCount treats it as an empty list.
     */
    public List<UserInfoDataModel> items;
    public Context context;
    public FollowClickListener clickListener;
    public int selectedPosition = -1; // 当前选中项的位置

    public AttentionFollowAdapter(Context context, FollowClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public AttentionFollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_user, parent, false);
        return new AttentionFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionFollowViewHolder holder, int position) {
        UserInfoDataModel item = items.get(position);
        if (item != null) {
            holder.tvFollowAuthorNickname.setText(item.getNickname());

            // The same themed portrait shows while the head image loads and when it fails to load.
            int iconId = ThemeManager.imgPortrait136pxThirdId;
            Glide.with(context)
                    .load(item.getHead())
                    .placeholder(iconId)
                    .error(iconId)
                    .into(holder.ivFollowAvatar);
            // Turns off the avatar's own click handling so it doesn't take the tap meant for the
            // row.
            holder.ivFollowAvatar.setClickable(false);

            // 根据选中状态设置不同的背景和颜色
            if (selectedPosition == position) {
                // 选中状态: 使用背景图片和浅绿色
                holder.rlFollowRoot.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_guanzhu_beijing_night : R.drawable.img_guanzhu_beijing);
                holder.tvFollowAuthorNickname.setTextColor(Color.parseColor("#0EC2A7"));
            } else {
                // 未选中状态: 使用透明背景和次要文本颜色
                holder.rlFollowRoot.setBackgroundResource(0);
                holder.tvFollowAuthorNickname.setTextColor(ContentTextHelper.getSecondaryTextColor()); // 次要文本颜色
            }

            // 控制 updateStatus 小点的显示
            boolean showDot = item.getUpdateStatus() >= 1;
            // An updateStatus of 1 or more shows the dot, so 2 shows it while 0 or a negative
            // value hides it. The icon is set on every bind so it follows the current theme.
            holder.followDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
            holder.followDot.setImageResource(ThemeManager.isNightTheme ? R.drawable.img_gengxin_night : R.drawable.img_gengxin);
            // The listener is replaced on every bind and acts on the item and position captured at
            // that bind.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    selectedPosition = position; // 更新选中项
                    if (clickListener != null) {
                        clickListener.onFollowClick(position, item.getUserid());// 调用点击监听器
                    }

                    // Resetting the status before notifyDataSetChanged makes the rebind hide this
                    // row's dot. The full rebind is also what removes the highlight from the row
                    // selected before.
                    item.setUpdateStatus(0);
                    notifyDataSetChanged();// 刷新列表以更新背景颜色
                }
            });
        }
    }

    /**
     * 清除当前选中状态
     */
    public void clearSelection() {
        // Does nothing when no row is selected, which avoids a needless full rebind.
        if (selectedPosition >= 0) {
            selectedPosition = -1;
            notifyDataSetChanged(); // 刷新列表以重置所有项的背景颜色
        }
    }

    public void setItems(List<UserInfoDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the user id as the row's id. Like items.get, it expects items to be set and the
        // position to be in range.
        return items.get(position).getUserid();
    }

    // ViewHolder定义
    public static class AttentionFollowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_follow_root)
        RelativeLayout rlFollowRoot;


        @BindView(R.id.iv_follow_avatar)
        RoundImageViewNoPadding ivFollowAvatar;

        @BindView(R.id.tv_follow_author_nickname)
        TextView tvFollowAuthorNickname;

        // 更新状态指示点
        @BindView(R.id.follow_dot)
        ImageView followDot;

        public AttentionFollowViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the generated binding; the Unbinder it
            // returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件监听器接口
     */
    public interface FollowClickListener {
        void onFollowClick(int position, int userId);
    }
}
