package com.valdazo.tanke.ui.discoverypage.hot.hotBooks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.bean.HotSeries;

import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * Horizontal gallery of series found by a search. A book is shown as a HotBookVerticalItem; an
 * entry of item type 2 is the "查看更多" tile at the end of the row. A tap on a book reports its
 * book id, a tap on the tile asks for more.
 */
public class HotSeriesGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item type of the "查看更多" tile.
     */
    public static final int TYPE_MORE = 2;

    public Context context;
    public List<HotSeries> series;
    /**
     * Where the gallery is shown; 1 is the search result page.
     */
    public int sourceType;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onMoreClick();

        void onSeriesClick(int seriesId);
    }

    public HotSeriesGalleryAdapter(Context context, List<HotSeries> series, int sourceType) {
        this.context = context;
        this.series = series;
        this.sourceType = sourceType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        HotSeries item = series.get(position);
        return item != null && item.getItemType() == TYPE_MORE ? TYPE_MORE : 1;
    }

    @Override
    public int getItemCount() {
        return series != null ? series.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_MORE) {
            TextView moreText = new TextView(context);
            moreText.setGravity(Gravity.CENTER);
            moreText.setTextSize(13);
            view = moreText;
        } else {
            view = new HotBookVerticalItem(context);
        }
        // A third of the screen width minus 64dp, as the other book rows use.
        int width = CommonUtils.dpToPx((CommonUtils.getScreenWidthDp(context) - 64) / 3.0F);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = CommonUtils.dpToPx(8.0F);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotSeries item = series.get(position);
        if (item == null) {
            return;
        }
        if (holder.itemView instanceof HotBookVerticalItem) {
            ((HotBookVerticalItem) holder.itemView).setData(item);
        } else if (holder.itemView instanceof TextView) {
            TextView moreText = (TextView) holder.itemView;
            moreText.setText(item.getBookName());
            moreText.setTextColor(ThemeManager.subTextLightGray);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (item.getItemType() == TYPE_MORE) {
                    listener.onMoreClick();
                } else {
                    listener.onSeriesClick(item.getBookId());
                }
            }
        });
    }
}
