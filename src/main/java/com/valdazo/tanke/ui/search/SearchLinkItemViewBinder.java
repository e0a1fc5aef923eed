package com.valdazo.tanke.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchLinkModel;

import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One result of the link search (SearchLinkActivity and its read / liked tabs): the title, and
 * below it the kind of content and its author. A tap hands the row to the listener.
 */
public class SearchLinkItemViewBinder extends ItemViewBinder<SearchLinkModel, SearchLinkItemViewBinder.ItemViewHolder> {

    public interface OnSearchLinkClickListener {
        void onItemClick(int position, SearchLinkModel item);
    }

    public Context context;
    public OnSearchLinkClickListener listener;

    public SearchLinkItemViewBinder(Context context, OnSearchLinkClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The kind of content a link type names (6 article, 5 serial, 4 subject, 3 and 7 author). */
    public static String typeName(int type) {
        switch (type) {
            case 6:
                return "短篇";
            case 5:
                return "连载";
            case 4:
                return "专题";
            case 3:
            case 7:
                return "作者";
            default:
                return "内容";
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_search_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, @NonNull final SearchLinkModel item) {
        // the found words come marked (<hl>), as the other search rows read them
        holder.tvTitle.setText(app.util.CommonUtils.toHtmlSpannable(item.getTitle(), "hl", app.util.ThemeManager.darkGreen));
        holder.tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        String author = item.getAuthorName();
        holder.tvType.setText(typeName(item.getType()) + (author != null && !author.isEmpty() ? " · " + author : ""));
        holder.tvType.setTextColor(ContentTextHelper.getMinorTextColor());
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvTitle;
        public final TextView tvType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.tv_type);
        }
    }
}
