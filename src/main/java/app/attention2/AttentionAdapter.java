/*
 * List adapter for the attention feed that turns each AttentionModel into a row, with the holder
 * class chosen by the model's type string. getItemViewType and getView follow the same type
 * mapping, so a recycled row reaches getView with a holder of the matching kind stored in its tag.
 * Every holder created is also kept in a per-kind list, which pauseVideoCards and recycleAllCards
 * walk to update the rows together. The owner sets the page source, compact mode, size listener
 * and current tab index, and the adapter hands them to holders as they are created or rebound.
 */
package app.attention2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.valdazo.tanke.ui.attention.mainAttention.item.ItemAttentionSeries;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.otherpage.ItemForwardArticle;
import com.valdazo.tanke.ui.video.ItemAttentionVideo;
import com.valdazo.tanke.ui.video.ItemAttentionVideoPreview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.attention.article.AttentionArticleHolder;
import app.attention.article.AttentionBaseDialog;
import app.attention.article.AttentionDialog;
import app.attention.article.AttentionMediaItem;
import app.attention.article.AttentionSeriesHolder;
import app.config4.ActivityStack;
import wb.TripleStringListener;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.CommonUtils;

/**
 * 关注列表的适配器
 */
public class AttentionAdapter extends BaseAdapter {
    /**
     * Read in getView only when a forward-article holder is created.
     */
    public boolean compact;
    public Context context;
    public List<AttentionModel> models;
    public TripleStringListener controller;
    /**
     * Holds only holders that extend AttentionBaseDialog; forward-article, series and video items
     * are not added here.
     */
    public List<AttentionBaseDialog> holders;
    /**
     * Handed only to forward-article holders.
     */
    public ItemSizeListener listener;
    public String pageSource;
    public List<AttentionArticleHolder> textCards = new ArrayList<>();
    public List<ItemForwardArticle> forwardArticles = new ArrayList<>();
    public List<AttentionDialog> imageCards = new ArrayList<>();
    public List<AttentionSeriesHolder> albumCards = new ArrayList<>();
    public List<AttentionMediaItem> richCards = new ArrayList<>();
    public List<ItemAttentionVideo> videoItems = new ArrayList<>();//竖版横版item
    public List<ItemAttentionVideoPreview> videoPreviewItems = new ArrayList<>();//视频预览图  item
    public List<ItemAttentionSeries> seriesItems = new ArrayList<>();//专辑item
    //当前显示的index

    public int currentIndex = -1;

    public AttentionAdapter(Context context, TripleStringListener controller) {
        this.context = context;
        this.controller = controller;
        this.holders = new ArrayList();
    }

    /**
     * Chooses view type 4 or 5 for a video model by scaling its first cover to screen width. A
     * missing model or an empty cover list gives 4.
     */
    public final int getVideoLayoutType(VideoListItemModel videoListItemModel) {
        if (videoListItemModel == null || videoListItemModel.getCover() == null || videoListItemModel.getCover().isEmpty()) {
            return 4;
        }

        int height = videoListItemModel.getCover().get(0).getH();
        int width = videoListItemModel.getCover().get(0).getW();
        // The integer product becomes a float before the division, so the fraction is kept. For a
        // 1080 px screen and a 1000x1500 cover this gives 1620, above the 1296 limit, so the
        // method returns 5. A width of 0 with a positive height yields Infinity, which the int
        // cast turns into Integer.MAX_VALUE, so the result is also 5.
        int coverHeight = (int) (CommonUtils.getScreenWidth(context) * height * 1.0f / width);

        int maxCoverHeight = (int) (CommonUtils.getScreenWidth(context) * 1.2f);
        if (coverHeight > maxCoverHeight) {
            return 5;   //视频高度超过屏宽的1.2倍时采用预览图模式
        }

        TextView titleView = new TextView(context);
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(videoListItemModel.getTitle());
        // measure(0, 0) passes unspecified specs, so each text is measured at its natural size
        // with no width limit.
        titleView.measure(0, 0);
        int titleHeight = titleView.getMeasuredHeight();

        TextView briefView = new TextView(context);
        briefView.setMaxLines(2);
        briefView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        briefView.setText(videoListItemModel.getBrief());
        briefView.measure(0, 0);
        int briefHeight = briefView.getMeasuredHeight();

        int paddingHeight = CommonUtils.dpToPx(58);

        int titleMargin = CommonUtils.dpToPx(6);

        // Half the scaled cover height is the budget that the title, brief, padding and margin
        // must fit inside.
        int videoHeight = coverHeight / 2;

        int minSpace = CommonUtils.dpToPx(10);

        // Example: a 1920x1080 cover on a 1080 px screen scales to 607, so videoHeight is 303.
        // Type 5 is chosen only if 303, minus both text heights and 64 dp of padding and margin,
        // still leaves more than 10 dp.
        if (videoHeight - titleHeight - titleMargin - briefHeight - paddingHeight > minSpace) {
            return 5;
        }

        return 4;
    }

    /***
     * 暂停全部的item视频
     */
    public void pauseVideoCards() {
        // Only the rich media cards are visited, and syncPlayIcon is the one call made on each.
        if (richCards != null && richCards.size() > 0) {
            for (int i = 0; i < richCards.size(); i++) {
                AttentionMediaItem mediaItem = richCards.get(i);
                if (mediaItem != null) {
                    mediaItem.syncPlayIcon();
                }
            }
        }
    }

    /**
     * 状态重置
     */
    public void recycleAllCards() {
        // Walks all eight holder caches and calls applyThemeColors on every non-null entry, so
        // each holder that getView has created gets refreshed.
        if (textCards != null && textCards.size() > 0) {
            for (AttentionArticleHolder holder : textCards) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }

        if (imageCards != null && imageCards.size() > 0) {
            for (AttentionDialog holder : imageCards) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }

        if (albumCards != null && albumCards.size() > 0) {
            for (AttentionSeriesHolder holder : albumCards) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (richCards != null && richCards.size() > 0) {
            for (AttentionMediaItem holder : richCards) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }

        if (forwardArticles != null && !forwardArticles.isEmpty()) {
            for (ItemForwardArticle item : forwardArticles) {
                if (item != null) {
                    item.applyThemeColors();
                }
            }
        }

        if (videoItems != null && !videoItems.isEmpty()) {
            for (ItemAttentionVideo item : videoItems) {
                if (item != null) {
                    item.applyThemeColors();
                }
            }
        }

        if (videoPreviewItems != null && !videoPreviewItems.isEmpty()) {
            for (ItemAttentionVideoPreview item : videoPreviewItems) {
                if (item != null) {
                    item.applyThemeColors();
                }
            }
        }

        if (seriesItems != null && !seriesItems.isEmpty()) {
            for (ItemAttentionSeries item : seriesItems) {
                if (item != null) {
                    item.applyThemeColors();
                }
            }
        }
    }

    /**
     * Lets a row report its height for a position; the adapter only forwards it to forward-article
     * holders.
     */
    public interface ItemSizeListener {
        void onSizeChanged(int position, int height);
    }


    //设置当前状态
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Must be set before the list queries the adapter, because getCount and getItem read models
     * without a null check.
     */
    public void setModels(List<AttentionModel> models) {
        this.models = models;
    }

    public void setListener(ItemSizeListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return this.models.size();
    }

    public Object getItem(int position) {
        return this.models.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Maps type strings to view types: 2 or 5 to 0, 3 to 1, 4 to 2, 6 or 7 to 6, 10 or 11 to 4 or
     * 5, 12 to 7. Anything else, a null model or an out-of-range position gives 3. This must stay
     * in step with the holder classes getView creates, or a recycled view would carry a holder of
     * the wrong kind.
     */
    public int getItemViewType(int position) {
        if (models != null && position < models.size()) {
            AttentionModel model = models.get(position);
            if (model == null) {
                return 3;
            }
            if (!"2".equals(model.getType()) && !"5".equals(model.getType())) {
                if ("3".equals(model.getType())) {
                    return 1;
                } else if ("4".equals(model.getType())) {
                    return 2;
                } else if (!"10".equals(model.getType()) && !"11".equals(model.getType())) {
                    if (!"6".equals(model.getType()) && !"7".equals(model.getType())) {
                        return "12".equals(model.getType()) ? 7 : 3;
                    } else {
                        return 6;
                    }
                } else {
                    // Only the first video decides the layout.
                    return getVideoLayoutType(model.getVideos().get(0));//获取竖版横版item type
                }
            } else {
                return 0;
            }
        } else {
            return 3;
        }
    }

    /**
     * Creates a holder only when there is no recycled view or the view has no tag; otherwise it
     * reuses the tagged holder. Either way the holder then gets the row position, and the tab
     * index when it is an AttentionBaseDialog. Any exception is reported and replaced by an empty
     * View.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Logged on every bind, including recycled rows.
            EventTracker.logEvent(context, "event_1073");
            PopupController holder = null;
            if (convertView == null || convertView.getTag() == null) {
                if (models != null && position < models.size()) {
                    AttentionModel model = models.get(position);
                    if (model != null) {
                        if (!"2".equals(model.getType()) && !"5".equals(model.getType())) {
                            if ("4".equals(model.getType())) {
                                holder = new AttentionMediaItem(context, models, controller);
                                ((AttentionMediaItem) holder).setSourceTag(pageSource);
                                holders.add((AttentionBaseDialog) holder);
                                convertView = holder.getConvertView();
                                convertView.setTag(holder);
                                // New holders start hidden, before the setPosition call below.
                                holder.hide();
                                richCards.add((AttentionMediaItem) holder);//缓存item
                            } else if ("3".equals(model.getType())) {
                                holder = new AttentionDialog(context, models, controller);
                                ((AttentionDialog) holder).setSource(pageSource);
                                holders.add((AttentionBaseDialog) holder);
                                convertView = holder.getConvertView();
                                convertView.setTag(holder);
                                holder.hide();
                                imageCards.add((AttentionDialog) holder);
                            } else if ("6".equals(model.getType()) || "7".equals(model.getType())) {
                                // Only this kind receives compact and the size listener, and it is
                                // not added to holders.
                                holder = new ItemForwardArticle(context, models, compact, listener);
                                ((ItemForwardArticle) holder).setTagContent(pageSource);
                                convertView = holder.getConvertView();
                                convertView.setTag(holder);
                                holder.hide();

                                forwardArticles.add((ItemForwardArticle) holder);

                            } else if (!"10".equals(model.getType()) && !"11".equals(model.getType())) {
                                if ("12".equals(model.getType())) {
                                    holder = new ItemAttentionSeries(context, models, controller);
                                    convertView = holder.getConvertView();
                                    convertView.setTag(holder);
                                    holder.hide();
                                    seriesItems.add((ItemAttentionSeries) holder);
                                } else {
                                    holder = new AttentionArticleHolder(context, models, controller);
                                    ((AttentionArticleHolder) holder).setFromPage(pageSource);
                                    holders.add((AttentionBaseDialog) holder);
                                    convertView = holder.getConvertView();
                                    convertView.setTag(holder);
                                    holder.hide();
                                    textCards.add((AttentionArticleHolder) holder);
                                }
                            } else {
                                // getVideoLayoutType returns only 4 or 5, so one of the two
                                // branches below always creates a holder.
                                VideoListItemModel videoListItemModel = models.get(position).getVideos().get(0);
                                if (getVideoLayoutType(videoListItemModel) == 4) {
                                    holder = new ItemAttentionVideo(context, models, controller);
                                    convertView = holder.getConvertView();
                                    convertView.setTag(holder);
                                    holder.hide();
                                    videoItems.add((ItemAttentionVideo) holder);
                                } else if (getVideoLayoutType(videoListItemModel) == 5) {
                                    holder = new ItemAttentionVideoPreview(context, models, controller);
                                    convertView = holder.getConvertView();
                                    convertView.setTag(holder);
                                    holder.hide();
                                    videoPreviewItems.add((ItemAttentionVideoPreview) holder);
                                }
                            }
                        } else {
                            // Types 2 and 5 share this holder, matching view type 0.
                            holder = new AttentionSeriesHolder(context, models, controller);
                            ((AttentionSeriesHolder) holder).setFromPage(pageSource);
                            holders.add((AttentionBaseDialog) holder);
                            convertView = holder.getConvertView();
                            convertView.setTag(holder);
                            holder.hide();
                            albumCards.add((AttentionSeriesHolder) holder);
                        }
                    }
                }
            } else {
                holder = (PopupController) convertView.getTag();
            }
            // holder stays null when the position had no model; convertView is then returned
            // without binding.
            if (holder != null) {
                if (holder instanceof AttentionBaseDialog) {
                    ((AttentionBaseDialog) holder).setTabIndex(currentIndex);
                }
                // The rebinding step for both new and recycled holders, since each holder was
                // built with the shared models list.
                holder.setPosition(position);
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The event id is built from the exception text, the current activity class (or null)
            // and this adapter's class.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
        }
        // Reached only after a caught exception; the blank View spares the list a null return.
        return new View(TankeApplication.getInstance());
    }

    /**
     * Eight types, 0 through 7, cover every value getItemViewType returns.
     */
    public int getViewTypeCount() {
        return 8;
    }

    /**
     * Affects forward-article rows created afterwards only; existing holders keep the value they
     * were built with.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
