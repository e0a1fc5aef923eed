/*
 * Backs a RecyclerView of SelectListItem rows with an optional extra view on each side.
 * getItemViewType maps positions to those slots, and onCreateViewHolder wraps the supplied views
 * or inflates standard_selected_item. onBindViewHolder turns a position into an item index and
 * fills in texts, the selection mark and click handlers. Clicks go to the StandardItemListener or
 * BlockListener when set. Without an item listener, a row click either opens DetailActivity or
 * records the selection and finishes the hosting MessageSelectActivity.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import app.util.ContentTextHelper;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.dislike.FragmentBlockedContent;

import java.util.ArrayList;
import java.util.List;

import app.model.SelectListItem;
import app.util.ThemeManager;

public class StandardListAdapter extends RecyclerView.Adapter<StandardListAdapter.StandardItem> {
    public SeriesArticleModel seriesArticleModel;
    public Context context;
    public List<SelectListItem> items;
    /**
     * Index into items of the row marked selected; -1 means none. selectedItem is the holder
     * showing the selected icon, so a click can reset that icon without rebinding.
     */
    public int selectedPosition = -1;
    public StandardItem selectedItem;
    public StandardItemListener itemListener;
    public FragmentBlockedContent.BlockListener blockListener;

    public View headerView;
    public View footerView;

    /**
     * Mode 1 shows each item's own background drawable in the selection slot. Any other value
     * shows the selected or unselected icons.
     */
    public int mode;

    public StandardListAdapter(List<SelectListItem> items, Context context) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();

        this.context = context;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setItemListener(StandardItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setBlockListener(FragmentBlockedContent.BlockListener blockListener) {
        this.blockListener = blockListener;
    }

    @Override
    public void onBindViewHolder(@NonNull StandardItem holder, int position) {
        try {
            // Position 0 holds the footer view when one is set, and it has nothing to bind.
            if (footerView != null && position == 0 && holder != null)
                return;

            // Skips the footer slot: with a footer, position 3 binds items[2]. The header slot
            // yields index == items.size() and fails the size check below, so it is not bound
            // either.
            int index = position - (footerView != null ? 1 : 0);
            if (items.size() > index) {
                SelectListItem item = items.get(index);
                if (item != null) {
                    holder.applyTheme();

                    // With a footer every row shows its divider; without one, only the item at
                    // index 0 hides it.
                    if (footerView != null)
                        holder.getDividerLine().setVisibility(View.VISIBLE);
                    else
                        holder.getDividerLine().setVisibility(index == 0 ? View.GONE : View.VISIBLE);

                    if (mode == 1) {
                        holder.getSelectedSignView().setBackground(item.getBackground());
                    } else {
                        // Binding the selected index also stores its holder in selectedItem, so a
                        // later click can reset that holder's icon.
                        if (selectedPosition >= 0 && index == selectedPosition) {
                            selectedItem = holder;
                            holder.getSelectedSignView().setImageResource(R.drawable.icon_selected2);
                        } else
                            holder.getSelectedSignView().setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_xuanzezhangjie_night : R.drawable.icon_xuanzezhangjie);
                    }

                    // Only a null badge text or note hides its view; an empty string still shows
                    // it.
                    if (item.getBadgeText() == null)
                        holder.getBottomTipsView().setVisibility(View.GONE);
                    else {
                        holder.getBottomTipsView().setVisibility(View.VISIBLE);
                        holder.getBottomTipsView().setText(item.getBadgeText());
                    }

                    holder.getRightTipsView().setText(item.getTitle());
                    holder.getTitleView().setText(item.getSubtitle());

                    if (item.getNote() == null)
                        holder.getRightBottomTipsView().setVisibility(View.GONE);
                    else {
                        holder.getRightBottomTipsView().setVisibility(View.VISIBLE);
                        holder.getRightBottomTipsView().setText(item.getNote());
                    }

                    // Handlers capture index rather than position, so callbacks receive the item
                    // index with the footer slot already subtracted.
                    holder.getRightTipsView().setOnClickListener(v -> {
                        if (blockListener != null)
                            blockListener.onBlockItemClick(index);
                    });

                    holder.getRootLayout().setOnClickListener(v -> {
                        try {
                            if (itemListener != null)
                                itemListener.onItemClick(index);
                            else if (item.getTitle() != null && "已发布".equals(item.getTitle().toString())) {
                                Intent intent = new Intent(context, DetailActivity.class);
                                intent.putExtra("articleId", item.articleId);
                                intent.putExtra("articleType", 2);
                                intent.putExtra("appSceneType", 236);
                                context.startActivity(intent);
                                MessageSelectActivity.needReloadAllData = false;
                            } else {
                                // The host must be a MessageSelectActivity, or the cast throws and
                                // the catch below swallows it. After finishing the host, the
                                // selected icon moves from the old holder to this one.
                                selectedPosition = index;
                                ((MessageSelectActivity) context).finish();
                                if (selectedPosition >= 0) {
                                    if (selectedItem != null)
                                        selectedItem.getSelectedSignView().setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_xuanzezhangjie_night : R.drawable.icon_xuanzezhangjie);
                                    holder.getSelectedSignView().setImageResource(R.drawable.icon_selected2);
                                }
                                selectedItem = holder;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    // The long click is consumed only when an item listener handles it.
                    holder.getRootLayout().setOnLongClickListener(v -> {
                        if (itemListener != null) {
                            itemListener.onItemLongClick(index);
                            return true;
                        }
                        return false;
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public StandardItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 wraps headerView, 2 wraps footerView, and 1 inflates a standard row using
        // parent's layout params without adding it to parent.
        switch (viewType) {
            case 0:
                return new StandardItem(headerView);
            case 1:
                return new StandardItem(LayoutInflater.from(context).inflate(R.layout.standard_selected_item, parent, false));
            case 2:
                return new StandardItem(footerView);
            default:
                return new StandardItem(parent);
        }
    }

    @Override
    public int getItemCount() {
        // Each optional view adds one slot: 3 items with both views give 5 positions.
        return items.size() + (headerView != null ? 1 : 0) + (footerView != null ? 1 : 0);
    }

    // The view set by setHeaderView is placed after the items, the one set by setFooterView before them.
    @Override
    public int getItemViewType(int position) {
        // With 3 items and a footer, position 0 returns 2, positions 1 to 3 return 1 and position
        // 4 returns 0. Without a header, position 4 lies beyond getItemCount, so 0 is never
        // requested.
        if (position == items.size() + (footerView != null ? 1 : 0))
            return 0;
        else if (position == 0 && footerView != null)
            return 2;

        return 1;
    }

    /**
     * Child views are looked up once per holder. In header and footer holders they may be null,
     * but those slots are never bound.
     */
    public class StandardItem extends RecyclerView.ViewHolder {
        public ImageView selectedSignView;
        public TextView titleView;
        public TextView bottomTipsView;
        public TextView rightTipsView;
        public TextView rightBottomTipsView;
        public ConstraintLayout rootLayout;
        public View dividerLine;

        public StandardItem(View itemView) {
            super(itemView);
            selectedSignView = (ImageView) itemView.findViewById(R.id.iv_item_already_selected_sign);
            titleView = (TextView) itemView.findViewById(R.id.tv_list_standard_item_title);
            bottomTipsView = (TextView) itemView.findViewById(R.id.tv_list_standard_item_bottom_tips);
            rightTipsView = (TextView) itemView.findViewById(R.id.tv_list_standard_item_right_tips);
            rightBottomTipsView = (TextView) itemView.findViewById(R.id.tv_list_standard_item_right_bottom_tips);
            rootLayout = itemView.findViewById(R.id.cl_standard_root);
            dividerLine = itemView.findViewById(R.id.v_divide_line);
        }

        public ImageView getSelectedSignView() {
            return selectedSignView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getBottomTipsView() {
            return bottomTipsView;
        }

        public TextView getRightTipsView() {
            return rightTipsView;
        }

        public TextView getRightBottomTipsView() {
            return rightBottomTipsView;
        }

        public ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        public View getDividerLine() {
            return dividerLine;
        }

        public void applyTheme() {
            titleView.setTextColor(ThemeManager.textBlack);
            bottomTipsView.setTextColor(ThemeManager.textColor89to66);
            rightBottomTipsView.setTextColor(ThemeManager.textColorA0to66);
            // Unlike SeriesArticleAdapter, the divider colour comes from
            // ContentTextHelper.getDarkDividerColor rather than ThemeManager.
            dividerLine.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        }
    }

    /**
     * Once set, it replaces the built-in row click: no detail screen opens and no selection is
     * made.
     */
    public interface StandardItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
