/*
 * Lists a month's income records followed by one extra last row. That row is a load-more footer
 * while more records may come or none have arrived yet, and a fixed tip row once paging has ended.
 * IncomeDetailActivity adds records through appendItems and sets the footer status through
 * setStatus. The status and listener stored here are pushed into the LoadMoreFooter when it is
 * created and at each bind. Every holder created is kept, so applyTheme can recolor them all on a
 * theme change.
 */
package com.valdazo.tanke.ui.money;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util.ThemeManager;

public class IncomeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_TIP = 2;

    public Context context;
    public LayoutInflater inflater;
    public List<IncomeItemModel> items;
    /**
     * Every holder that onCreateViewHolder makes is added here for applyTheme to walk.
     */
    public List<RecyclerView.ViewHolder> holders;
    /**
     * Starts as Loading, so the footer shows loading before the first reply arrives.
     */
    public LoadMoreFooter.FooterStatus status = LoadMoreFooter.FooterStatus.Loading;
    public boolean hasMore;
    public LoadMoreFooter.LoadMoreListener listener;

    public IncomeDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        holders = new ArrayList<>();
    }

    /**
     * Adds a page, records whether another may follow and sets Wait so that scrolling can load
     * again. The full refresh also rebinds the footer or swaps it for the tip row.
     */
    public void appendItems(List<IncomeItemModel> list, boolean hasMore, LoadMoreFooter.LoadMoreListener listener) {
        this.items.addAll(list);
        this.hasMore = hasMore;
        this.status = LoadMoreFooter.FooterStatus.Wait;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public LoadMoreFooter.FooterStatus getStatus() {
        return status;
    }

    /**
     * The activity passes this count as the start of the next request.
     */
    public int getRecordCount() {
        return items.size();
    }

    //切换主题时调用
    public void applyTheme() {
        if (holders.size() > 0) {
            for (RecyclerView.ViewHolder holder : holders) {
                if (holder instanceof IncomeDetailItemViewHolder) {
                    ((IncomeDetailItemViewHolder) holder).applyTheme();
                } else if (holder instanceof LoadMoreViewHolder) {
                    ((LoadMoreViewHolder) holder).applyTheme();
                } else if (holder instanceof TipViewHolder) {
                    ((TipViewHolder) holder).applyTheme();
                }
            }
        }
    }

    /**
     * Does not notify the list; callers refresh it when the footer must show the new status at
     * once.
     */
    public void setStatus(LoadMoreFooter.FooterStatus status, LoadMoreFooter.LoadMoreListener listener) {
        this.status = status;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one more than the record count, for the footer or tip row; with no records the
        // single row is the loading footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 records and hasMore false, positions 0 to 2 are records and 3 is the
        // tip; with hasMore true, position 3 is the footer.
        if (position < items.size()) {
            return TYPE_ITEM;
        } else if (hasMore || items.size() == 0) {
            return TYPE_LOADING;
        } else {
            return TYPE_TIP;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            IncomeItemModel model = items.get(position);
            if (null != model) {
                if (holder instanceof IncomeDetailItemViewHolder) {
                    ((IncomeDetailItemViewHolder) holder).bind(model);
                }
            }
        } else if (hasMore || items.size() == 0) {
            if (holder instanceof LoadMoreViewHolder) {
                ((LoadMoreViewHolder) holder).bind(status, listener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_income_detail, parent, false);
            holder = new IncomeDetailItemViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            // The footer is built in code rather than inflated, and it starts with the current
            // status and listener and its top line hidden.
            LoadMoreFooter footer = new LoadMoreFooter(context);
            footer.setStatus(status);
            footer.setListener(listener);
            footer.setHideTopLine(true);
            holder = new LoadMoreViewHolder(footer);
        } else {
            View view = inflater.inflate(R.layout.item_income_detail_tip, parent, false);
            holder = new TipViewHolder(view);
        }
        holders.add(holder);
        return holder;
    }

    public class IncomeDetailItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;

        public IncomeDetailItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            amountView = itemView.findViewById(R.id.tv_amount);
            applyTheme();
        }

        public void applyTheme() {
            titleView.setTextColor(ThemeManager.textBlack);
            amountView.setTextColor(ThemeManager.textBlack);
        }

        /**
         * The title comes from the record's detail object name, and the amount is shown with a
         * currency sign through StringUtils.formatDecimal.
         */
        public void bind(IncomeItemModel model) {
            titleView.setText(model.detail.objectName);
            amountView.setText("￥" + StringUtils.formatDecimal(model.getAmount()));
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreFooter loadMoreView;

        public LoadMoreViewHolder(LoadMoreFooter itemView) {
            super(itemView);
            loadMoreView = itemView;
            applyTheme();
        }

        public void applyTheme() {
            loadMoreView.applyTheme();
        }

        public void bind(LoadMoreFooter.FooterStatus status, LoadMoreFooter.LoadMoreListener listener) {
            loadMoreView.setStatus(status);
            loadMoreView.setListener(listener);
        }
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {
        public TextView tipView;

        public TipViewHolder(View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tv_tip);
            applyTheme();
        }

        /**
         * Rebuilds the whole tip text on each theme change, so the gray part picks up the current
         * theme color.
         */
        public void applyTheme() {
            itemView.setBackgroundColor(ThemeManager.underBgGray);
            String tipStr = "* 以上为本月产生收益的长期会员内容包作品，未产生收益的作品不展示。";
            SpannableString spannableString = new SpannableString(tipStr);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F95F42"));
            ForegroundColorSpan grayForegroundColorSpan = new ForegroundColorSpan(ThemeManager.subTextMediumGray);
            // The first character gets the fixed color, and the rest, from index 1 to the end,
            // gets the theme's gray.
            spannableString.setSpan(redSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(grayForegroundColorSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(spannableString);
        }
    }
}
