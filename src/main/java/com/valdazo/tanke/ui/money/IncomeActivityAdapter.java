/*
 * Lays out a RecyclerView list of income records as rows: header views first, then records with
 * month section views mixed in, then footer views, plus one empty-view row when there are no
 * records. Section views sit in a map keyed by their row index counted after the headers, and
 * countSectionsBefore turns an adapter position into a record index. getItemViewType also saves
 * the header index and section position, which onCreateViewHolder reads to pick the ready-made
 * view to wrap. A counter hands out footer views in order. Tapping a record row opens a screen
 * chosen from the record bound to it.
 */
package com.valdazo.tanke.ui.money;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wallet.IncomeViewHolder;

public class IncomeActivityAdapter extends RecyclerView.Adapter<IncomeActivityAdapter.IncomeItemViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and the holder constructor
     * switch on the same values.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_SECTION = 3;
    public static final int TYPE_EMPTY = 4;
    public Context context;
    public List<IncomeItemModel> items;

    //增加header，footer，以及年月分组的三段式布局处理
    public List<View> headerViews;
    public List<View> footerViews;
    /**
     * Receives the section view of each section holder that onCreateViewHolder creates, in
     * creation order.
     */
    public List<View> stickyViews;
    /**
     * Keys are row indexes counted after the headers, not record indexes; getItemCount adds one
     * row per entry.
     */
    public HashMap<Integer, View> sectionViews;

    /**
     * 无数据时显示的视图
     */
    public View emptyView;

    /**
     * footerIndex counts footer holders created so far and picks the next footer view; headerIndex
     * and sectionPosition hold the last positions getItemViewType returned those types for.
     */
    public int footerIndex;
    public int headerIndex;
    public int sectionPosition;
    /**
     * Adapter position of the latest section row bound, read through getLastBoundPosition.
     */
    public int lastBoundPosition;

    public IncomeActivityAdapter(Context context, List<IncomeItemModel> items) {
        this.context = context;
        this.items = items;
        this.headerViews = new ArrayList<>();
        this.footerViews = new ArrayList<>();
        this.sectionViews = new HashMap<>();
        this.stickyViews = new ArrayList<>();
    }

    /**
     * Counts section keys strictly below the given row index. Example: sections at 0 and 4, one
     * header, adapter position 6: row index 5 has 2 sections before it, so the record index is 6 -
     * 1 - 2 = 3.
     */
    public final int countSectionsBefore(int position) {
        int count = 0;
        for (Integer pos : getSectionViews().keySet()) {
            if (position > pos) {
                count++;
            }
        }
        return count;
    }

    public int getLastBoundPosition() {
        return lastBoundPosition;
    }

    /**
     * These getters return a new empty collection when the field is null, so adding to what they
     * return then changes nothing in the adapter.
     */
    public List<View> getFooterViews() {
        return footerViews == null ? new ArrayList<>() : footerViews;
    }

    public List<View> getStickyViews() {
        return stickyViews == null ? new ArrayList<>() : stickyViews;
    }

    public Map<Integer, View> getSectionViews() {
        return sectionViews == null ? new HashMap<>() : sectionViews;
    }

    public List<View> getHeaderViews() {
        return headerViews == null ? new ArrayList<>() : headerViews;
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeItemViewHolder holder, int position) {
        // Any exception while binding is printed, and the row keeps whatever it showed before.
        try {
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case TYPE_ITEM:
                    // A holder marked not recyclable is kept out of RecyclerView's recycled pool,
                    // so its view is not handed to another position.
                    holder.setIsRecyclable(false);
                    int sectionCountBeforePosition = countSectionsBefore(position - headerViews.size());
                    // Removes the header rows and the section rows above this position to get the
                    // index into items. A negative or out-of-range index skips the bind.
                    int pos = position - headerViews.size() - sectionCountBeforePosition;
                    if (pos < 0) {
                        return;
                    }
                    // Only record holders have a binder. The record is stored on the holder so
                    // that its click listener acts on the record bound last.
                    if (holder.binder != null) {
                        if (pos < items.size()) {
                            IncomeItemModel item = items.get(pos);
                            if (null != item) {
                                holder.item = item;
                                holder.binder.bindModel(item);
                            }
                        }
                    }
                    break;
                case TYPE_HEADER:
                    //header已经创建好了，无Binder，no need to bind
                    holder.setIsRecyclable(false);
                    break;
                case TYPE_FOOTER:
                    //footer已经创建好了，无Binder，no need to bind
                    break;
                case TYPE_SECTION:
                    holder.setIsRecyclable(false);
                    // The text comes from the section view stored under this position less the
                    // header count and goes into the holder's own sticky view.
                    lastBoundPosition = position;
                    ((IncomePageGroupHeader) holder.stickyView).bindHeader((IncomePageGroupHeader) (sectionViews.get(position - headerViews.size())));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 records, 2 sections and 1 footer give 10 rows; with no records and
        // an empty view set, the count is headers plus sections plus footers plus one.
        return items.size() + headerViews.size() + footerViews.size() + sectionViews.size()
                + (items.size() == 0 && emptyView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list and an empty view set, the position right after the headers reports
        // TYPE_EMPTY. onCreateViewHolder handles that type in its own branch.
        if (items.size() == 0 && emptyView != null && position == headerViews.size()) {
            return TYPE_EMPTY;
        }
        // The checks run in order: headers, then section keys, then records up to the end of
        // records and sections, and anything after that is a footer. Example: 1 header, 3 records,
        // section key 0: position 0 is a header, 1 a section, 2 to 4 records, 5 a footer.
        if (position < headerViews.size()) {
            // Saved so that onCreateViewHolder, when it is called for this type, can take the
            // matching header view.
            headerIndex = position;
            return TYPE_HEADER;
        } else if (sectionViews.containsKey(position - headerViews.size())) {
            sectionPosition = position;
            return TYPE_SECTION;
        } else if (position < items.size() + sectionViews.size() + headerViews.size()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @NonNull
    @Override
    public IncomeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            IncomeItemViewHolder holder;
            switch (viewType) {
                case TYPE_ITEM:
                    // Record rows get a freshly inflated layout; header, footer, section and empty
                    // rows wrap views supplied from outside.
                    holder = new IncomeItemViewHolder(LayoutInflater.from(context).inflate(R.layout.income_adapter_layout, null), context, viewType);

                    break;
                case TYPE_HEADER:
                    // Each new header holder takes the header view at the position last passed to
                    // getItemViewType.
                    holder = new IncomeItemViewHolder(headerViews.get(headerIndex), context, viewType);
                    break;
                case TYPE_FOOTER:
                    // Each footer holder takes the next footer view and advances the counter;
                    // resetIndexes sets it back to zero.
                    holder = new IncomeItemViewHolder(footerViews.get(footerIndex++), context, viewType);
                    break;
                case TYPE_SECTION:
                    //get the last sectionPosition viewTag
                    stickyViews.add(sectionViews.get(sectionPosition - headerViews.size()));
                    holder = new IncomeItemViewHolder(sectionViews.get(sectionPosition - headerViews.size()), context, viewType);
                    break;
                case TYPE_EMPTY:
                    holder = new IncomeItemViewHolder(emptyView, context, viewType);
                    break;
                default:
                    holder = new IncomeItemViewHolder(LayoutInflater.from(context).inflate(R.layout.income_adapter_layout, null), context, viewType);
                    break;
            }
            return holder;
        } catch (Exception e) {
            // On any failure a plain record holder is returned, so RecyclerView still receives a
            // holder.
            e.printStackTrace();
            IncomeItemViewHolder holder;
            holder = new IncomeItemViewHolder(LayoutInflater.from(context).inflate(R.layout.income_adapter_layout, null), context, viewType);
            return holder;
        }
    }

    //复位头尾及分组索引
    public void resetIndexes() {
        // Call this before rebuilding the rows. Otherwise the footer counter runs past the end of
        // its list.
        footerIndex = 0;
        headerIndex = 0;
        sectionPosition = 0;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Wraps one row. Only record rows get a binder and a click listener, and only section rows set
     * stickyView.
     */
    public class IncomeItemViewHolder extends RecyclerView.ViewHolder {
        public IncomeViewHolder binder;
        public View stickyView;
        public IncomeItemModel item;
        public View rootView;

        public IncomeItemViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            switch (viewType) {
                case TYPE_ITEM:
                    binder = new IncomeViewHolder(context, itemView);
                    rootView = itemView.findViewById(R.id.moneyincomroot);
                    //跳转到详情
                    if (null != rootView) {
                        // The listener reads item at tap time, so it acts on the record bound
                        // last; before any bind item is null and the tap does nothing.
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != item) {
                                    // wpId 12 opens the income detail screen with that record's
                                    // month and amount, wpId 13 opens nothing, and every other
                                    // record goes to a series page or an article page.
                                    if (item.getWpId() == 12) {
                                        Intent intent = new Intent(context, IncomeDetailActivity.class);
                                        intent.putExtra("month", item.getMonth());
                                        intent.putExtra("amount", item.getAmount());
                                        context.startActivity(intent);
                                    } else if (item.getWpId() != 13) {
                                        // Object type 3 with a name containing the given text
                                        // opens the series page, with the object id passed as
                                        // bookId.
                                        if (item.getDetail().getObjectType() == 3 && item.getName().contains("月票")) {
                                            //月票
                                            Intent intent = new Intent(context, SeriesPageActivity.class);
                                            intent.putExtra("bookId", (int) item.getDetail().getObjectId());
                                            context.startActivity(intent);
                                        } else {
                                            int articleId = (int) item.getDetail().getObjectId();
                                            int articleType = item.getDetail().getObjectType();
                                            // The article page opens only when both the id and the
                                            // type are positive; otherwise the tap does nothing.
                                            if (articleId > 0 && articleType > 0) {
                                                Intent intent = new Intent(context, DetailActivity.class);
                                                intent.putExtra("articleId", articleId);
                                                intent.putExtra("articleType", articleType);
                                                intent.putExtra("appSceneType", 238);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;
                case TYPE_HEADER:
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_SECTION:
                    stickyView = itemView;
                    break;
                default:
                    break;
            }
        }

    }
}
