/*
 * Feeds a list view of chapter rows and a recommendation row. When displayType is 1 or more, there
 * is one chapter row per model. Otherwise the compact layout shows at most three chapter rows
 * followed by a single recommendation row. getView asks getItemViewType which kind of row a
 * position needs. It reuses a recycled view only when its tag is of that kind, then binds the
 * model with the current reading mode and highlight. Every row ever created is kept in seriesItems
 * or recommendItems, so applyReadingMode and recycleItems can later update all of them, not just
 * the visible ones.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import photo.BaseListAdapter;
import app.config4.ActivityStack;
import app.util.ThemeManager;

public class SeriesPageAdapter extends BaseListAdapter<SeriesPageItemModel> {
    public Context context;
    /**
     * Grows by one entry each time getView creates a chapter row, and entries are never removed
     * here.
     */
    public List<SeriesPageItem> seriesItems;
    public List<SeriesPageRecommendItem> recommendItems = new ArrayList<>();
    /**
     * Stays null until setModels is called; getCount and getItemViewType treat null as an empty
     * list.
     */
    public List<SeriesPageItemModel> models = null;
    public SeriesPageRecommendItem.RecommendActionCallback recommendClickListener;
    public SeriesPageActivity.OnTicketClickListener sendTicketClickListener;
    public List<VipAreaBookInfoModel> vipBooks;
    /**
     * 阅读模式
     */
    public int readingMode = 0;

    /**
     * 高亮文章ID
     */
    public int highlightArticleId = -1;

    /**
     * A value of 1 or more lists every model; the default of 0 selects the compact
     * three-plus-recommendation layout.
     */
    public int displayType;

    public SeriesPageItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(SeriesPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setVipBooks(List<VipAreaBookInfoModel> bookInfoModels) {
        this.vipBooks = bookInfoModels;
    }

    public SeriesPageItemClickListener itemClickListener;


    public SeriesPageAdapter(Context context) {
        super(context, null);
        this.context = context;
        seriesItems = new ArrayList<>();
        highlightArticleId = -1;

    }



    @Override
    public int getCount() {
        int count = 0;
        if (displayType >= 1) {
            count = models != null ? models.size() : 0;
        } else {
            // Compact count is up to three chapter rows plus one recommendation row. For example,
            // 5 models give min(5,3)+1 = 4 rows, 2 models give 3 rows, and a null list gives 1 row
            // (the recommendation alone).
            count = models != null ? Math.min(models.size(), 3) + 1 : 1;
        }
        return count;
    }

    @Override
    public SeriesPageItemModel getItem(int i) {
        // Rows read models directly by position in getView, so getItem and getItemId are never
        // used to find a row's data here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 chapter, 1 recommendation), so the
        // list only hands back recycled views of the matching kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (displayType >= 1) {
            type = 0;
        } else {
            // With 5 models in compact mode, positions 0–2 get type 0 and position 3 gets type 1.
            // With an empty or null list, position 0 is the recommendation row.
            if (models != null && !models.isEmpty() && position < Math.min(models.size(), 3)) {
                type = 0;
            } else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            switch (type) {
                case 0: {
                    SeriesPageItem item;
                    // The tag check stops a recycled recommendation row from being cast to a
                    // chapter row. A view whose tag is of the other kind is replaced with a new
                    // one.
                    if (convertView == null || !(convertView.getTag() instanceof SeriesPageItem)) {
                        item = new SeriesPageItem(context);
                        // Every created row is kept, so applyReadingMode and recycleItems can
                        // reach rows that are currently scrolled off or recycled.
                        seriesItems.add(item);
                        // The row stores itself as its tag, which is what the reuse branch reads
                        // back on the next getView for this view.
                        item.setTag(item);
                        convertView = item;
                    } else {
                        item = (SeriesPageItem) convertView.getTag();
                    }

                    if (item != null) {
                        item.setDisplayType(displayType);
                        item.setIndex(position);
                        item.bind(models.get(position), readingMode);
                    }

                    // Only the row whose article id equals highlightArticleId gets the title
                    // color; the default of -1 turns highlighting off, because article ids are
                    // compared only when the id is 0 or more.
                    if (models != null && highlightArticleId >= 0) {
                        SeriesPageItemModel itemModel = models.get(position);
                        if (itemModel != null && itemModel.getArticleId() == highlightArticleId) {
                            highlightTitle(item);
                        }
                    }

                    item.setOnSendTicketClickListener(sendTicketClickListener);

                    // A fresh listener is set on each bind, so it captures this position. It also
                    // checks that the position is still inside models when clicked, in case the
                    // list shrank meanwhile.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getItemClickListener() != null && models != null && position < models.size()) {
                                getItemClickListener().onItemClick(models.get(position));
                            }
                        }
                    });
                    break;
                }
                case 1: {
                    SeriesPageRecommendItem item;
                    if (convertView == null || !(convertView.getTag() instanceof SeriesPageRecommendItem)) {
                        item = new SeriesPageRecommendItem(context);
                        item.setTag(item);
                        recommendItems.add(item);
                        convertView = item;
                    } else {
                        item = (SeriesPageRecommendItem) convertView.getTag();
                    }

                    if (item != null) {
                        boolean more = false;
                        if (models != null) {
                            // The "more" link shows only when the compact layout hides chapters.
                            // For example, 4 models show 3 rows and set more to true, while 3
                            // models leave it false.
                            if (models.size() > 3) {
                                more = true;
                            }
                        }
                        item.setBooks(vipBooks)
                                .setMoreVisible(more)
                                .setListener(recommendClickListener)
                                .render();
                    }
                    break;
                }
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
        }
        return new View(TankeApplication.getInstance());
    }

    /**
     * The mode is stored for future binds and also pushed to every row created so far, including
     * rows that are off screen or waiting to be recycled.
     */
    public void applyReadingMode(int mode) {
        readingMode = mode;
        if (seriesItems != null && seriesItems.size() > 0) {
            for (SeriesPageItem item : seriesItems) {
                if (item != null) {
                    item.updateDownloadStatus(readingMode);
                }
            }
        }
    }

    public final void refreshHeader() {
    }

    /**
     * Reapplies the theme to every chapter and recommendation row created so far, in creation
     * order.
     */
    public void recycleItems() {
        if (seriesItems != null && seriesItems.size() > 0) {
            for (SeriesPageItem item : seriesItems) {
                if (item != null) {
                    item.refreshTheme();
                }
            }
        }

        if (recommendItems != null && !recommendItems.isEmpty()) {
            for (SeriesPageRecommendItem item : recommendItems) {
                if (item != null) {
                    item.applyTheme();
                }
            }
        }
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setReadingMode(int readingMode) {
        this.readingMode = readingMode;
    }

    public void setHighlightArticleId(int articleId) {
        this.highlightArticleId = articleId;
    }

    /**
     * The field keeps the very list object passed in, so getCount and getView see later changes to
     * that list. The base adapter is handed the same list through update.
     */
    public void setModels(List<SeriesPageItemModel> models) {
        this.models = models;
        super.update(models);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void highlightTitle(SeriesPageItem item) {
        // Sets the title text color to ThemeManager.darkGreen.
        item.getTv_title().setTextColor(ThemeManager.darkGreen);
    }

    public void setRecommendClickListener(SeriesPageRecommendItem.RecommendActionCallback callback) {
        this.recommendClickListener = callback;
    }

    public void setSendTicketClickListener(SeriesPageActivity.OnTicketClickListener listener) {
        this.sendTicketClickListener = listener;
    }

    public interface SeriesPageItemClickListener {
        void onItemClick(SeriesPageItemModel model);
    }
}
