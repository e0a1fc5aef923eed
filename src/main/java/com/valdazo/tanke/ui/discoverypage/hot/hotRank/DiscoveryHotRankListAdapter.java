/*
 * Adapter for the ranking grid, turning each BookItem into a book cell or a subject cell depending
 * on articleType. Cells are bound through DataCallback. Each bind passes a map holding the item
 * under discoveryRankModel together with showType, then calls onComplete. Every created holder is
 * recorded so refreshHolders can rerun onComplete for a theme change. Taps report the adapter's
 * article type together with the item's book id and recommendation source.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotRank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import app.model.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.book2.BookItem;

public class DiscoveryHotRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public List<BookItem> items; // 数据集
    public Context context;
    public int articleType = 2; // 2表示连载，3表示专题
    public int showType = 0; // 0对应月票榜，1对应tv_hot_rank_bannian
    public List<RecyclerView.ViewHolder> holders;

    public DiscoveryHotRankListAdapter(Context context, List<BookItem> items, int articleType, int showType) {
        // A null list is replaced with an empty one, so getItemCount returns 0.
        if (items == null) items = new ArrayList<>();
        this.items = items;
        this.articleType = articleType;
        this.showType = showType;
        this.holders = new ArrayList<>();
        // Without a context the application instance is used, and it is what inflates the cell
        // layouts.
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }

    }

    /**
     * Every recorded holder must implement DataCallback, which holds for the two cell types this
     * adapter creates.
     */
    public void refreshHolders() {
        if (holders != null) {
            for (RecyclerView.ViewHolder holder : holders) {
                if (holder != null) {
                    ((DataCallback) holder).onComplete();
                }
            }
        }
    }

    public ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 0表示连载，1表示专题
        if (articleType == 2) {
            // The view type depends only on articleType, so all positions share one type. Type 2
            // maps to 0, a book cell, and any other value maps to 1, a subject cell.
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items != null) {
            if (position < items.size() && holder != null) {
                BookItem item = items.get(position);
                if (item != null) {
                    getItemViewType(position);
                    DataCallback dataCallback = ((DataCallback) holder);
                    HashMap map = new HashMap();
                    map.put("discoveryRankModel", item);
                    map.put("showType", showType);
                    // setData runs before onComplete, so the theme is applied to the freshly bound
                    // content.
                    dataCallback.setData(map);
                    dataCallback.onComplete();

                    // The tap reports the adapter-wide articleType, so the host's type check
                    // decides which page opens.
                    if (itemClickListener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onItemClick(articleType, item.getBookId(), item.getRcmdSource());
                            }
                        });
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates item_hot_rank_book into a HotRankBookItem, and type 1 inflates
        // item_hot_rank_subject into a HotRankSubjectItem.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_hot_rank_book, parent, false);
            holder = new HotRankBookItem(context, view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_hot_rank_subject, parent, false);
            holder = new HotRankSubjectItem(context, view);
        }
        // Holders are never removed from this list, so refreshHolders reaches every cell built by
        // this adapter.
        holders.add(holder);
        return holder;
    }

    public interface ItemClickListener {
        void onItemClick(int articleType, int id, String rcmdSource);
    }

}
