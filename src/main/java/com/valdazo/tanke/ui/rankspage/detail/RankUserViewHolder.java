/*
 * Renders one row of a user ranking list. The constructor inflates the row layout, looks up its
 * child views and installs a root click handler that reports the item's userId; this happens only
 * when a context is given. setPosition binds the item at an in-range index: name, compact count, a
 * description chosen by source, the rank badge or number, the divider (hidden on the last row) and
 * the avatar via Glide, and then calls bind() for theme colors. isMe comes from
 * UserSession.isLiked for the item's objectId and switches the text colors to light gray in
 * bind().
 */
package com.valdazo.tanke.ui.rankspage.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import app.config4.UserSession;

import rank.ItemView;
import rank.RankItem;

import com.bumptech.glide.RequestBuilder;

public class RankUserViewHolder implements ItemView {

    public Context context;
    public ArrayList<RankItem> items;
    public View itemView;
    /**
     * Last bound row, read by the click handler, bind() and loadAvatar.
     */
    public RankItem item;
    public RoundImageView headView;
    public TextView nameView;
    public TextView countView;
    public TextView descView;
    public RelativeLayout numberLayout;
    public TextView numberView;
    public View bottomLine;
    public RelativeLayout rootLayout;
    /**
     * Recomputed on each bindItem; when true, bind() dims the name, count and description.
     */
    public boolean isMe;
    public OnUserClickListener listener;

    public RankUserViewHolder(Context context, ArrayList<RankItem> items) {
        this.context = context;
        this.items = items;
        // initViews must run first because initClick attaches to the rootLayout that initViews
        // finds. In the other order rootLayout would still be null and no handler would be set.
        initViews();
        initClick();
    }

    @Override
    public void setPosition(int position) {
        // A position at or past the list size is ignored, and the row keeps its previous contents.
        if (items != null && items.size() > position) {
            bindItem(items.get(position), position);
        }
    }

    private void clearState() {

    }

    private void initClick() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing until both an item is bound and a listener is set; both are
                    // read at click time.
                    if (item != null && listener != null) {
                        listener.onUserClick(item.getUserId());
                    }
                }
            });
        }
    }

    /**
     * Replaces the list without rebinding; the next setPosition reads from it.
     */
    public void setItems(ArrayList<RankItem> items) {
        this.items = items;
    }

    private void initViews() {
        if (context != null) {
            // Inflated with a null root, so the row's root layout params come only from the list
            // that hosts it. With no context, every view field stays null and getConvertView
            // returns null.
            itemView = LayoutInflater.from(context).inflate(R.layout.ranks_user_item, null);
            rootLayout = itemView.findViewById(R.id.rl_ranks_user);
            headView = itemView.findViewById(R.id.riv_ranks_user_head);
            nameView = itemView.findViewById(R.id.tv_user_name);
            countView = itemView.findViewById(R.id.tv_user_count);
            descView = itemView.findViewById(R.id.tv_user_desc);
            numberLayout = itemView.findViewById(R.id.rl_number_shape);
            numberView = itemView.findViewById(R.id.tv_number);
            bottomLine = itemView.findViewById(R.id.v_article_bottomLine);

            // Applies theme colors before any item exists; isMe is false and the number color is
            // skipped because item is null.
            bind();
        }
    }

    private void bindItem(RankItem item, int position) {
        // A null item is ignored and the views keep whatever they showed before.
        if (item != null) {
            this.item = item;
            isMe = UserSession.getInstance().isLiked(this.item.getObjectId());
            if (nameView != null) {
                nameView.setText(this.item.getNickName());
            }
            String countToString = CommonUtils.formatCompactCount(this.item.getObjectCount()+"");
            if (countView != null) {
                countView.setText(countToString);
            }

            // Sources other than the three listed leave the description empty, so a reused row
            // drops its old text.
            String descText = "";
            if ("-2".equals(this.item.getSource())) {
                descText = CommonUtils.getString(R.string.ranks_user_desc_2_);
            } else if ("-3".equals(this.item.getSource())) {
                descText = CommonUtils.getString(R.string.ranks_user_desc_3_);
            } else if ("-4".equals(this.item.getSource())) {
                descText = CommonUtils.getString(R.string.ranks_user_desc_4_);
            }
            if (descView != null) {
                descView.setText(descText);
            }

            if (numberView != null) {
                int rank = item.getOrderId();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numberLayout.getLayoutParams();
                int h = CommonUtils.dpToPx(17.0F);
                // Ranks 1 to 3 use a badge as the layout background with empty text. Other ranks
                // show the number and clear the background; for example, rank 5 shows "5".
                if (rank == 1) {
                    numberView.setText("");
                    numberView.setTextColor(ThemeManager.textColorFFto2B);
                    numberLayout.setBackgroundResource(R.drawable.icon_one);
                } else if (rank == 2) {
                    numberView.setText("");
                    numberView.setTextColor(ThemeManager.textColorFFto2B);
                    numberLayout.setBackgroundResource(R.drawable.icon_two);
                } else if (rank == 3) {
                    numberView.setText("");
                    numberView.setTextColor(ThemeManager.textColorFFto2B);
                    numberLayout.setBackgroundResource(R.drawable.icon_three);
                } else {
                    numberView.setText(rank + "");
                    numberView.setTextColor(ThemeManager.textColor89to66);
                    numberLayout.setBackgroundDrawable(null);
                }


            }

            // Hides the divider only on the last row. For example, with 5 items, position 4 hides
            // it and positions 0 to 3 show it.
            if (items != null && items.size() - 1 == position) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            loadAvatar(this.item.getHead());

            bind();
        }
    }

    // 绑定颜色
    @Override
    public void bind() {
        if (nameView != null) {
            // Name, count and description each switch to subTextLightGray when isMe is set.
            nameView.setTextColor(isMe ? ThemeManager.subTextLightGray : ThemeManager.textBlack);
        }
        if (countView != null) {
            countView.setTextColor(isMe ? ThemeManager.subTextLightGray : ThemeManager.darkGreen);
        }
        if (descView != null) {
            descView.setTextColor(isMe ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }

        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (rootLayout != null) {
            // A new selector drawable is created on every bind.
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (numberView != null && item != null) {
            // Re-applies the same rank color rule as bindItem, so a theme-only bind keeps the
            // top-three coloring.
            if (item.getOrderId() >= 1 && item.getOrderId() <= 3) {
                numberView.setTextColor(ThemeManager.textColorFFto2B);
            } else {
                numberView.setTextColor(ThemeManager.textColor89to66);
            }
        }
    }

    @Override
    public void recycle() {

    }

    public void setListener(OnUserClickListener listener) {
        // A null listener is logged and ignored, so the previous listener stays in place.
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.info("RanksListener", "listener is null:" + listener + " this:" + this);
        }
    }

    public final void loadAvatar(String imgAvatarUrl) {
        if (headView != null) {
            // The VIP flag is set before the image request so the frame matches the new user.
            headView.setUserIsVip(item.isVip());
            if (!CommonUtils.isEmpty(imgAvatarUrl)) {
                // Requests a 48dp-wide thumbnail; the same portrait resource is used as both the
                // placeholder and the error image.
                String imgUrl = ImageUrls.thumbnailWidthUrl(imgAvatarUrl, CommonUtils.dpToPx(48.0F));
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imgUrl).placeholder(ThemeManager.imgPortrait136pxThirdId)).error(ThemeManager.imgPortrait136pxThirdId)).into(headView);
            } else {
                // An empty URL sets the default portrait directly, with no Glide request.
                headView.setImageResource(ThemeManager.imgPortrait136pxThirdId);
            }
        }
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    public interface OnUserClickListener {
        /**
         * Called with the bound item's userId.
         */
        void onUserClick(int userId);
    }
}
