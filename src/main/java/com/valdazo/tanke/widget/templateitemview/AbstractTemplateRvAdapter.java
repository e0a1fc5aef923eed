/*
 * Supplies a RecyclerView with rows in one of two modes: an adapter holding its own list reports
 * each TemplateItem's viewType, while a wrapping adapter lays out its header views, then every row
 * of the wrapped adapter, then its footer views. In the wrapping mode it sends view types, holder
 * creation and listener changes down to the wrapped adapter. Wrappers can nest, because the
 * wrapped adapter is of this same type. Header and footer rows get view types offset by their
 * index from two fixed bases, so onCreateViewHolder can map a type back to its view. A theme
 * refresh walks the same chain before redrawing.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import template.TemplateItem;

/**
 * Base of the template list adapters. An adapter either holds TemplateItem rows itself, or wraps
 * another template adapter and adds header rows before it or footer rows after it (plain views,
 * each shown in its own row).
 */
public abstract class AbstractTemplateRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A row was tapped; extra data may be null. */
    public interface OnItemClickListener {
        void onItemClick(int position, Map extraParam);
    }

    /** Called after a row is bound, to adjust its views. */
    public interface OnItemRefreshListener {
        void onItemRefreshAfterBind(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Header row i gets view type 100000 + i and footer row j gets 200000 + j. A wrapped view type
     * inside these ranges, with an offset below the header or footer count, would be taken for
     * that header or footer row.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    /**
     * In a wrapper this is the wrapped adapter's own list reference, so both adapters see the same
     * rows.
     */
    public List<TemplateItem> items;
    public Context context;
    public OnItemClickListener listener;
    private OnItemRefreshListener refreshListener;
    /**
     * Set only by the wrapping constructor; whether it is null decides which branch
     * getItemViewType takes.
     */
    private AbstractTemplateRvAdapter wrappedAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final List<View> contentViews = new ArrayList<>();

    public AbstractTemplateRvAdapter() {
    }

    public AbstractTemplateRvAdapter(List<TemplateItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public AbstractTemplateRvAdapter(List<TemplateItem> items, Context context, List<View> childViews) {
        this(items, context);
        if (childViews != null) {
            contentViews.addAll(childViews);
        }
    }

    /** An adapter showing itemSet, taking the listeners of the given adapter. */
    public AbstractTemplateRvAdapter(AbstractTemplateRvAdapter adapter, List<TemplateItem> itemSet, Context context) {
        // The listeners are copied once here, so later listener changes on either adapter do not
        // reach the other.
        this(itemSet, context);
        if (adapter != null) {
            this.listener = adapter.listener;
            this.refreshListener = adapter.refreshListener;
        }
    }

    /**
     * Wraps adapter; childViews become header rows (header true) or footer rows (header false).
     */
    public AbstractTemplateRvAdapter(Context context, List<View> childViews, AbstractTemplateRvAdapter adapter,
                                     boolean header) {
        this.context = context;
        this.wrappedAdapter = adapter;
        if (adapter != null) {
            // The wrapper shares the wrapped list, so its getItem indexes the wrapped rows
            // directly, with no shift for header rows.
            this.items = adapter.items;
            this.listener = adapter.listener;
            this.refreshListener = adapter.refreshListener;
        }
        // All childViews go into one list, so a wrapper made this way starts with either headers
        // or footers; the getters return the live lists, and callers can add to them.
        if (childViews != null) {
            (header ? headerViews : footerViews).addAll(childViews);
        }
    }

    public AbstractTemplateRvAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    public List<View> getContentViews() {
        return contentViews;
    }

    /**
     * Returns null rather than throwing when the list is null or the index lies outside 0..size-1.
     */
    public TemplateItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        // Repeats at each level of nested wrappers, so every adapter down the chain ends up with
        // the same listener.
        if (wrappedAdapter != null) {
            wrappedAdapter.setOnItemClickListener(listener);
        }
    }

    public void setOnItemRefreshListener(OnItemRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        if (wrappedAdapter != null) {
            wrappedAdapter.setOnItemRefreshListener(refreshListener);
        }
    }

    public OnItemRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /** Colours the rows made so far for the current theme. */
    public void applyThemeToHolders() {
        // In this class it only forwards down the chain, so an adapter without a wrapped one does
        // nothing here.
        if (wrappedAdapter != null) {
            wrappedAdapter.applyThemeToHolders();
        }
    }

    /** Applies the current theme to the rows and redraws the list. */
    public void refreshTheme() {
        // Colours the existing holders before asking for a full rebind of every row.
        applyThemeToHolders();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Holding its own rows: the item's viewType, or 0 when there is no item at that position.
        if (wrappedAdapter == null) {
            TemplateItem item = getItem(position);
            return item != null ? item.viewType : 0;
        }
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        // Example with 2 headers and 5 wrapped rows: position 1 gives 100001, position 4 gives
        // inner 2 and the wrapped type, and position 8 gives inner 6 and 200000 + 6 - 5 = 200001.
        int inner = position - headerViews.size();
        if (inner < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER_BASE + inner - wrappedAdapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = null;
        // Footer types are tested first because they also pass the header test's lower bound. The
        // size checks send any out-of-range type on to the wrapped adapter.
        if (viewType >= TYPE_FOOTER_BASE && viewType - TYPE_FOOTER_BASE < footerViews.size()) {
            rowView = footerViews.get(viewType - TYPE_FOOTER_BASE);
        } else if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
            rowView = headerViews.get(viewType - TYPE_HEADER_BASE);
        }
        if (rowView != null) {
            // Each header or footer is one view instance, and a view can have only one parent. So
            // if a holder is made again for the same type, the view is first taken out of its old
            // parent.
            if (rowView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rowView.getParent()).removeView(rowView);
            }
            // A view with no layout params gets full width and its own height.
            if (rowView.getLayoutParams() == null) {
                rowView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewRowHolder(rowView);
        }
        // Other types are created by the wrapped adapter, which may itself be a wrapper.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /** Holder of a header or footer row. */
    public static class ViewRowHolder extends RecyclerView.ViewHolder {
        public ViewRowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
