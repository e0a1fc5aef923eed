/*
 * Renders the footer row of a multitype RecyclerView list in one of four states and relays retry
 * taps. onCreateViewHolder inflates the footer layout and attaches one retry click handler per
 * holder. onBindViewHolder reads the item's code to choose which of the loading, logo, retry and
 * load-more groups is visible, then bindColors applies the theme colors. A retry tap switches the
 * row to its loading group before calling OnRetryListener.onRetry, and the row stays that way
 * until it is bound again.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;

import app.util.ContentTextHelper;
import app.util.ThemeManager;

import comment.SelectableItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Bound to SelectableItem: its code selects the state, its label overrides the logo text, and its
 * selected flag hides the top divider in the logo state.
 */
public class ListFooterItemViewBinder extends ItemViewBinder<SelectableItem, ListFooterItemViewBinder.ItemViewHolder> {

    public Context context;
    /**
     * The click handlers read this field at click time instead of capturing it at creation, so
     * replacing it also affects existing holders; while it is null, retry taps do nothing.
     */
    public OnRetryListener listener;

    // Item id
    @Override
    public long getItemId(@NonNull SelectableItem item) {
        // Uses the item's hashCode widened to long, so items with equal hash codes share an id.
        return item.hashCode();
    }

    // Binds the footer state: 1 = logo, 2 = retry, 3 = load more, otherwise loading
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull SelectableItem item) {
        // Any code other than 1, 2 or 3, for example 0, falls through to the loading state.
        int code = item.getCode();

        switch (code) {
            case 1:
                // Every branch sets all four groups and the top line, because a recycled holder
                // would otherwise keep the previous row's visibility.
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.GONE);
                holder.llLogo.setVisibility(View.VISIBLE);
                holder.btnRetry.setVisibility(View.GONE);
                holder.footerTopLine.setVisibility(View.VISIBLE);

                // A non-empty label replaces the default logo string and hides both side lines; a
                // null or empty label shows the default text with both lines.
                String label = item.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    holder.logoText.setText(label);
                    holder.logoLeftLine.setVisibility(View.GONE);
                    holder.logoRightLine.setVisibility(View.GONE);
                } else {
                    holder.logoText.setText(R.string.logo_text);
                    holder.logoLeftLine.setVisibility(View.VISIBLE);
                    holder.logoRightLine.setVisibility(View.VISIBLE);
                }

                // This decides the top line's final visibility in the logo state: selected items
                // hide it, overriding the VISIBLE set above.
                if (item.isSelected()) {
                    holder.footerTopLine.setVisibility(View.GONE);
                } else {
                    holder.footerTopLine.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.GONE);
                holder.llLogo.setVisibility(View.GONE);
                holder.btnRetry.setVisibility(View.VISIBLE);
                holder.footerTopLine.setVisibility(View.GONE);
                break;
            case 3:
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.VISIBLE);
                holder.llLogo.setVisibility(View.GONE);
                holder.btnRetry.setVisibility(View.GONE);
                holder.footerTopLine.setVisibility(View.GONE);
                break;
            default:
                holder.llLoading.setVisibility(View.VISIBLE);
                holder.llLoadMore.setVisibility(View.GONE);
                holder.llLogo.setVisibility(View.GONE);
                holder.btnRetry.setVisibility(View.GONE);
                holder.footerTopLine.setVisibility(View.GONE);
                break;
        }

        // Runs after every bind so a recycled holder picks up the current theme colors.
        bindColors(holder);
    }

    // Creates the view holder
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_list_footer, parent, false);
        // The listener is attached once per holder here instead of on each bind, and it reads the
        // holder's views at click time.
        final ItemViewHolder holder = new ItemViewHolder(view);
        holder.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Switching to loading first hides the retry button, so it can't be tapped
                    // again while the retry runs; footerTopLine keeps its current visibility.
                    holder.llLoading.setVisibility(View.VISIBLE);
                    holder.llLoadMore.setVisibility(View.GONE);
                    holder.llLogo.setVisibility(View.GONE);
                    holder.btnRetry.setVisibility(View.GONE);
                    listener.onRetry();
                }
            }
        });
        return holder;
    }

    public ListFooterItemViewBinder(Context context, OnRetryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they are set from creation
     * until they are unbound.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_root_view)
        LinearLayout llFooterRootView;
        @BindView(R.id.footer_topLine)
        View footerTopLine;
        @BindView(R.id.footer_waitView)
        ProgressBar footerWaitView;
        @BindView(R.id.ll_loading)
        LinearLayout llLoading;
        @BindView(R.id.logo_text)
        TextView logoText;
        @BindView(R.id.ll_logo)
        LinearLayout llLogo;
        @BindView(R.id.btn_retry)
        HappyButton btnRetry;
        @BindView(R.id.ll_load_more)
        LinearLayout llLoadMore;
        @BindView(R.id.rl_footer)
        RelativeLayout rlFooter;
        @BindView(R.id.logo_leftLine)
        View logoLeftLine;
        @BindView(R.id.logo_rightLine)
        View logoRightLine;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These binder-level fields are separate from every holder's views; only
     * ListFooterItemViewBinder_ViewBinding fills them, and onViewClicked acts on them.
     */
    @BindView(R.id.footer_root_view)
    LinearLayout footerRootView;
    @BindView(R.id.footer_topLine)
    View footerTopLine;
    @BindView(R.id.footer_waitView)
    ProgressBar footerWaitView;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.logo_leftLine)
    View logoLeftLine;
    @BindView(R.id.logo_text)
    TextView logoText;
    @BindView(R.id.logo_rightLine)
    View logoRightLine;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.btn_retry)
    HappyButton btnRetry;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.ll_load_more)
    LinearLayout llLoadMore;
    @BindView(R.id.rl_footer)
    RelativeLayout rlFooter;

    public final void bindColors(ItemViewHolder holder) {
        // The colors are read from static helpers at call time, so a theme change appears on the
        // next bind.
        holder.llFooterRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        holder.logoText.setTextColor(ContentTextHelper.getMinorTextColor());
        holder.btnRetry.setTextColor(ContentTextHelper.getPlaceholderColor());
        holder.tvLoadMore.setTextColor(ContentTextHelper.getMinorTextColor());
        holder.footerTopLine.setBackgroundColor(ThemeManager.dividingLine);
    }

    /**
     * Runs the same sequence as the holder's retry handler, but on the binder-level views instead
     * of a particular holder.
     */
    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        if (listener != null) {
            llLoading.setVisibility(View.VISIBLE);
            llLoadMore.setVisibility(View.GONE);
            llLogo.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            listener.onRetry();
        }
    }

    /**
     * Invoked from a click handler on the UI thread, after the row has already switched to its
     * loading look.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
