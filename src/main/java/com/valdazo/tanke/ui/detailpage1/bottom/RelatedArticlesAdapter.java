/*
 * Feeds a RecyclerView with related-article recommendations, ending in one footer row and possibly
 * including ad rows. getItemViewType maps each article's styleType to a view type, and both
 * onCreateViewHolder and onBindViewHolder use that mapping. Tapping an article row logs analytics
 * and opens DetailActivity for that article. Diary mode, turned on by setMoreListener, swaps the
 * load-more footer for a "more" button and changes the events logged, so it must be set before any
 * holder is created. Every holder created is kept so its theme can be reapplied later.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendBigPic;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendNoPic;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendSmallPic;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.report.LoadMoreFooter;
import app.callback.AdCallback;
import app.config4.ActivityStack;
import app.ads.AdLoader;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.EventTracker;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the recommendation list. Row count is the article count plus one trailing footer,
 * and each row's kind is derived from the article at that position.
 */
public class RelatedArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. getItemViewType returns a styleType that matches none of its branches
     * unchanged, so a styleType of 10 reaches the series row through viewTypeSeries.
     */
    public final int viewTypeFooter = 1;
    public final int viewTypeNoPic = 4;
    public final int viewTypeBigPic = 5;
    public final int viewTypeSmallPic = 6;
    public final int viewTypeReading = 7;
    public final int viewTypeDivider = 8;
    public final int viewTypeSeries = 10;
    public final int viewTypeAd = 11;
    /**
     * Set only by setMoreListener. It chooses the footer layout in onCreateViewHolder, skips
     * onRecycle and the footer status update when binding, and switches which events the open
     * methods log.
     */
    public boolean diaryMode;
    public RelatedArticleState dataSource;
    public Context context;
    public LoadMoreFooter.LoadMoreListener loadMoreListener;
    public MoreClickListener moreListener;
    public AdLoader adManager;
    /**
     * Every holder from onCreateViewHolder is added here so releaseHolders can reach it; nothing
     * in this class removes entries.
     */
    public List<RecyclerView.ViewHolder> holders = new ArrayList<>();
    public RelatedAdInfoModel adInfo;


    /**
     * A null context falls back to the application instance, so later inflation and startActivity
     * calls always have a context.
     */
    public RelatedArticlesAdapter(Context context, RelatedArticleState dataSource) {
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }
        this.dataSource = dataSource;
    }

    /**
     * Callback target of AdLoader.initAdSdk. When the SDK did not finish starting, the row is left
     * as it is and no ad is requested.
     */
    public final void renderAd(final AdItemViewHolder holder, final RecommendArticle data, final int position, boolean isFinished) {
        if (!isFinished) {
            return;
        }
        holder.loadAd(data, adManager, dataSource.adInfo.getAdvertId(), position);
    }

    /**
     * Compares only the shared load state; the position argument is not read.
     */
    public boolean isLoading(int position) {
        return dataSource.loadState == LoadMoreFooter.FooterStatus.Loading;
    }

    /**
     * True when the position names one of the adapter's rows.
     */
    public boolean isValidPosition(int position) {
        // With 3 articles getItemCount is 4, so positions 0 to 3 are valid and position 3 is the
        // footer.
        return position >= 0 && position < getItemCount();
    }

    /**
     * Opens the detail screen for a regular article row (articleType 1, source under
     * "rcmdSource"). pos is the holder's adapter position at click time, so the logged position
     * follows any shift in the list since binding.
     */
    public final void openArticle(RecommendArticle article, int pos) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", article.articleId);
        intent.putExtra("articleType", 1);
        intent.putExtra("rcmdSource", article.getRcmdSource());
        intent.putExtra("appSceneType", 214);
        // Diary mode logs a single event; otherwise three events are logged before the activity
        // starts.
        if (diaryMode) {
            app.model2.EventTracker.logAppEvent("dairyrecommendopen");
        } else {
            EventTracker.trackSimilarStoryClick(pos, "短篇相关故事");
            app.model2.EventTracker.logEventWithParams("storytype", new HashMap<String, String>() {
                {
                    put("Source", "短篇相关故事点击");
                }
            });
            app.model2.EventTracker.logEventWithParams("ArticleOpen", new HashMap<String, String>() {
                {
                    put("Source", "短篇相关推荐");
                }
            });

        }
        context.startActivity(intent);
    }


    /**
     * One extra row is always added for the footer, so a null article list still yields 1 row, the
     * footer alone.
     */
    @Override
    public int getItemCount() {
        return dataSource.getArticles() != null ? dataSource.getArticles().size() + 1 : 1;
    }

    /**
     * The id is the position itself, so ids move with rows when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; other items map their style type to a view type.
        if (position == getItemCount() - 1) {
            return viewTypeFooter;
        }

        // The default covers a missing or null article: type stays 5, matches none of the
        // styleType branches, and is returned as-is, which equals viewTypeBigPic.
        int type = viewTypeBigPic;
        if (dataSource.getArticles() != null && dataSource.getArticles().size() > position) {
            RecommendArticle data = dataSource.getArticles().get(position);
            if (data != null) {
                type = data.styleType;
            }
        }

        // styleType 0, 1 and 2 map to the picture layouts, 8 and 9 both map to the reading row,
        // and 7 maps to the ad row.
        if (type == 0) {
            return viewTypeNoPic;
        } else if (type == 1) {
            return viewTypeBigPic;
        } else if (type == 2) {
            return viewTypeSmallPic;
        } else if (type == 8 || type == 9) {
            return viewTypeReading;
        } else if (type == 7) {
            return viewTypeAd;
        }

        // Any other styleType is used directly as the view type, so it must equal one of the codes
        // that onCreateViewHolder handles.
        return type;
    }

    /**
     * Same flow as openArticle but for reading rows: articleType 2, the source under a different
     * extra key, and in normal mode only the ArticleOpen event with its own source label.
     */
    public final void openLinkedArticleItem(RecommendArticle article, int pos) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", article.articleId);
        intent.putExtra("articleType", 2);
        intent.putExtra("recommendSource", article.getRcmdSource());
        intent.putExtra("appSceneType", 214);
        if (diaryMode) {
            app.model2.EventTracker.logAppEvent("dairyrecommendopen");
        } else {
            EventTracker.trackSimilarStoryClick(pos, "短篇相关故事");
            app.model2.EventTracker.logEventWithParams("ArticleOpen", new HashMap<String, String>() {
                {
                    put("Source", "连载相关推荐");
                }
            });
        }
        context.startActivity(intent);
    }

    /**
     * Reapplies the current theme to every holder created so far, including ones not on screen.
     * Series rows use refresh, and any holder type not listed is skipped.
     */
    public void releaseHolders() {
        if (holders != null) {
            for (RecyclerView.ViewHolder holder : holders) {
                if (holder instanceof ArticleRecommendNoPic) {
                    ArticleRecommendNoPic item = (ArticleRecommendNoPic) holder;
                    item.applyTheme();
                } else if (holder instanceof ArticleRecommendBigPic) {
                    ArticleRecommendBigPic item = (ArticleRecommendBigPic) holder;
                    item.applyTheme();
                } else if (holder instanceof ArticleRecommendSmallPic) {
                    ArticleRecommendSmallPic item = (ArticleRecommendSmallPic) holder;
                    item.applyTheme();
                } else if (holder instanceof RelatedArticlesAdapter.FooterViewHolder) {
                    RelatedArticlesAdapter.FooterViewHolder footerHolder = (RelatedArticlesAdapter.FooterViewHolder) holder;
                    if (footerHolder.contentView instanceof LoadMoreFooter) {
                        ((LoadMoreFooter) footerHolder.contentView).applyTheme();
                    }
                } else if (holder instanceof RelatedArticlesAdapter.DivideViewHolder) {
                    ((RelatedArticlesAdapter.DivideViewHolder) holder).applyTheme();
                } else if (holder instanceof RelatedArticlesAdapter.SeriesItemViewHolder) {
                    ((RelatedArticlesAdapter.SeriesItemViewHolder) holder).refresh();
                } else if (holder instanceof RelatedArticlesAdapter.AdItemViewHolder) {
                    ((RelatedArticlesAdapter.AdItemViewHolder) holder).applyTheme();
                }
            }
        }
    }

    /**
     * Must be set before the footer holder is created, because onCreateViewHolder hands it to the
     * LoadMoreFooter only at creation.
     */
    public void setLoadMoreListener(LoadMoreFooter.LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setAdManager(AdLoader adManager) {
        this.adManager = adManager;
    }

    /**
     * Setting this listener also turns diary mode on for good. Holders created earlier keep the
     * footer kind they were built with.
     */
    public void setMoreListener(MoreClickListener listener) {
        this.moreListener = listener;
        this.diaryMode = true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int viewPosition) {
        // The view type is recomputed here, so it must match the one used when this holder was
        // created, or the casts below fail.
        final int type = getItemViewType(viewPosition);

        if (type == viewTypeNoPic) {
            ArticleRecommendNoPic item = (ArticleRecommendNoPic) holder;
            // The article is captured at bind time, but the click handler reads the position when
            // the tap happens.
            final RecommendArticle article = dataSource.getArticles().get(viewPosition);
            // In normal mode the item is reset through onRecycle before being bound to new data.
            if (!diaryMode) item.onRecycle();
            item.bind(article);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(article, holder.getAdapterPosition());
                }
            });
        } else if (type == viewTypeBigPic) {
            ArticleRecommendBigPic item = (ArticleRecommendBigPic) holder;
            final RecommendArticle article = dataSource.getArticles().get(viewPosition);
            if (!diaryMode) item.onRecycle();
            item.bind(article);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(article, holder.getAdapterPosition());
                }
            });
        } else if (type == viewTypeSmallPic) {
            ArticleRecommendSmallPic item = (ArticleRecommendSmallPic) holder;
            final RecommendArticle article = dataSource.getArticles().get(viewPosition);
            if (!diaryMode) item.onRecycle();
            item.bind(article);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(article, holder.getAdapterPosition());
                }
            });
        } else if (type == viewTypeReading) {
            DetailRelatedReadingItem item = (DetailRelatedReadingItem) holder;
            final RecommendArticle article = dataSource.getArticles().get(viewPosition);
            item.setArticle(article);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLinkedArticleItem(article, holder.getAdapterPosition());
                }
            });
        } else if (type == viewTypeFooter) {
            // In diary mode the footer holder is a MoreRecommendFooterViewHolder, so the cast and
            // status update are done only in normal mode.
            if (!diaryMode) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                if (footerHolder.contentView instanceof LoadMoreFooter) {
                    ((LoadMoreFooter) footerHolder.contentView).setStatus(dataSource.loadState);
                }
            }
        } else if (type == viewTypeSeries) {
            SeriesItemViewHolder seriesHolder = (SeriesItemViewHolder) holder;
            RecommendArticle article = dataSource.getArticles().get(viewPosition);
            // setData returns the item, so bindData runs on the same instance right after the
            // article and position are stored.
            seriesHolder.seriesItem.setData(article, viewPosition).bindData();
        } else if (type == viewTypeAd) {
            AdItemViewHolder item = (AdItemViewHolder) holder;
            RecommendArticle article = dataSource.getArticles().get(viewPosition);
            // The loader is created on first need so an ad row can bind even if setAdManager was
            // never called.
            if (adManager == null) {
                adManager = new AdLoader(context);
            }
            // The ad is rendered only once the SDK reports it has finished starting, and
            // viewPosition is passed along with the holder and article.
            adManager.initAdSdk(false, false, isFinished -> {
                renderAd(item, article, viewPosition, isFinished);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView;
        RecyclerView.ViewHolder holder = null;
        // The case labels compile because the view-type fields are final ints set from constants.
        switch (type) {
            case viewTypeFooter:
                // The footer kind is fixed when the holder is created. A normal-mode footer starts
                // with the current load state and the load-more listener already set.
                if (!diaryMode) {
                    LoadMoreFooter footer = new LoadMoreFooter(context);
                    footer.setStatus(dataSource.loadState);
                    footer.setHideTopLine(true);
                    footer.setListener(loadMoreListener);
                    holder = new FooterViewHolder(footer);
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.footer_more_recommend_layout, parent, false);
                    holder = new MoreRecommendFooterViewHolder(itemView);
                }
                break;
            case viewTypeNoPic:
                // The three picture layouts are set up the same way: their own inflated view plus
                // identical 16dp divider margins.
                itemView = ArticleRecommendNoPic.inflateView(context, parent);
                holder = new ArticleRecommendNoPic(context, itemView);
                ((ArticleRecommendNoPic) holder).setDividerMargins(false, CommonUtils.dpToPx(16.0F), CommonUtils.dpToPx(16.0F));
                break;
            case viewTypeBigPic:
                itemView = ArticleRecommendBigPic.inflateView(context, parent);
                holder = new ArticleRecommendBigPic(context, itemView);
                ((ArticleRecommendBigPic) holder).setDividerMargins(false, CommonUtils.dpToPx(16.0F), CommonUtils.dpToPx(16.0F));
                break;
            case viewTypeSmallPic:
                itemView = ArticleRecommendSmallPic.inflateView(context, parent);
                holder = new ArticleRecommendSmallPic(context, itemView);
                ((ArticleRecommendSmallPic) holder).setDividerMargins(false, CommonUtils.dpToPx(16.0F), CommonUtils.dpToPx(16.0F));
                break;
            case viewTypeReading:
                itemView = DetailRelatedReadingItem.inflateHeaderView(context, parent);
                holder = new DetailRelatedReadingItem(context, itemView);
                break;
            case viewTypeDivider:
                itemView = new View(context);
                holder = new DivideViewHolder(context, itemView);
                break;
            case viewTypeSeries:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_series_holder, parent, false);
                holder = new SeriesItemViewHolder(itemView);
                break;
            case viewTypeAd:
                itemView = LayoutInflater.from(context).inflate(R.layout.related_ad_view, parent, false);
                holder = new AdItemViewHolder(context, itemView);
                break;
        }
        // An unknown view type gets an empty placeholder row, so this method never returns null.
        if (holder == null) {
            holder = new FooterViewHolder(new View(context));
        }
        // Recorded for releaseHolders; the list grows with each new holder.
        holders.add(holder);
        return holder;
    }

    public interface MoreClickListener {
        void onMoreClick();
    }

    /**
     * Wraps either a LoadMoreFooter or a plain empty view. contentView is the same object as
     * itemView and is type-checked wherever it is used.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView;
        }
    }

    /**
     * A full-width row 8dp high whose color follows the night theme. It is colored when created
     * and again through releaseHolders.
     */
    public class DivideViewHolder extends RecyclerView.ViewHolder {
        public View dividerView;

        public DivideViewHolder(Context context, View itemView) {
            super(itemView);
            this.dividerView = itemView;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(8.0F));
            dividerView.setLayoutParams(lp);
            applyTheme();
        }

        public void applyTheme() {
            dividerView.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#f5f5f5"));
        }
    }

    /**
     * R.layout.item_series_holder must contain a SeriesItem with id item_series, or seriesItem is
     * null and binding fails.
     */
    public static class SeriesItemViewHolder extends RecyclerView.ViewHolder {
        public SeriesItem seriesItem;
        public SeriesItemViewHolder(View itemView) {
            super(itemView);
            seriesItem = itemView.findViewById(R.id.item_series);
        }
        public void refresh() {
            seriesItem.applyTheme();
        }
    }

    /**
     * Diary-mode footer. Taps are debounced and forwarded to moreListener, which is looked up at
     * click time, so it may be set after the holder exists.
     */
    public class MoreRecommendFooterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView moreButton;

        public MoreRecommendFooterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            moreButton = itemView.findViewById(R.id.tv_more_recommend);
            moreButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }
                }
            });
            moreButton.setBackground(ThemeManager.createGradientBgDrawable(22.0F));
        }
    }

    /**
     * Row that hosts an express ad. The ad view is placed in adContainer, and adMask is shown only
     * in night theme while an ad is visible.
     */
    public static class AdItemViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adRoot;
        public FrameLayout adContainer;
        public View adMask;
        public AdItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            adRoot = itemView.findViewById(R.id.fl_ad_root_related);
            adContainer = itemView.findViewById(R.id.ll_ad_container_related);
            adMask = itemView.findViewById(R.id.v_ad_mask_related);
            applyTheme();
        }
        private void onAdHidden() {
        }
        /**
         * Skipped when the layout has no adRoot. Otherwise the mask visibility follows the theme
         * even if no ad has rendered yet.
         */
        public void applyTheme() {
            if (adRoot != null) {
                adRoot.setBackground(ThemeManager.createRoundDrawable5());
                adMask.setVisibility(ThemeManager.isNightTheme ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Attaches the render and dislike handlers before render is called, so the render result
         * can show or hide this row.
         */
        public final void setupAd(TTNativeExpressAd expressAd) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A failed render hides both the container and the mask, so the row shows no
                    // ad content.
                    setAdShown(false);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The container is cleared before the view is added, so a rebound row holds
                    // only one ad view.
                    setAdShown(true);
                    adContainer.removeAllViews();
                    // A cached ad rendered again may still sit in another row's container.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    adContainer.addView(view);
                }
            });
            // Dislike handling is attached to the activity currently on top of the stack.
            setupDislike(expressAd, false);

            // Only download-type ads get a download listener
            if (expressAd.getInteractionType() != 4)
                return;

            expressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }

            });

        }

        /**
         * Selecting a dislike reason logs an ad-close event with that reason and then calls
         * onAdHidden. The hasStar argument is not read.
         */
        public final void setupDislike(TTNativeExpressAd expressAd, boolean hasStar) {
            expressAd.setDislikeCallback(ActivityStack.getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    app.model2.EventTracker.logEventWithParams("feed_ad_close", new HashMap<String, String>() {
                        {
                            put("platform", "穿山甲");
                            put("reason", value);
                        }
                    });
                    onAdHidden();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        /**
         * Does nothing unless the article is an ad entry (styleType 7) and a loader exists.
         * article.getPosition() is the index into the loader's express-ad cache, not the row
         * position.
         */
        public void loadAd(final RecommendArticle article, final AdLoader adLoader, final String adId, final int index) {
            if (adLoader == null || article == null || article.styleType != 7) {
                return;
            }
            // No new request is made while the loader already caches more ads than this item's
            // slot index; the cached ad is rendered instead. For example, slot 2 with 3 cached
            // ads renders here.
            boolean notEmpty = adLoader.getExpressAdCount() > article.getPosition();

            if (notEmpty) {
                TTNativeExpressAd cachedAd = adLoader.getCachedExpressAd(article.getPosition());
                if (cachedAd != null) {
                    setupAd(cachedAd);
                    cachedAd.render();
                } else {
                    setAdShown(false);
                }
                return;
            }

            // The request callback reads the cache at this article's index, so the row hides
            // itself if no ad landed at that index.
            adLoader.loadExpressAdWithCode(1, adId, 3000, new AdCallback() {

                @Override
                public void onComplete() {
                    TTNativeExpressAd ad = adLoader.getCachedExpressAd(article.getPosition());
                    if (ad != null) {
                        setupAd(ad);
                        ad.render();
                    } else {
                        setAdShown(false);
                    }
                }
            });
        }

        /**
         * Showing makes the container visible and the mask follow the night theme; hiding
         * collapses both with GONE, so the row takes no ad space.
         */
        public final void setAdShown(boolean show) {
            if (show) {
                adContainer.setVisibility(View.VISIBLE);
                adMask.setVisibility(ThemeManager.isNightTheme ? View.VISIBLE : View.GONE);
            } else {
                adContainer.setVisibility(View.GONE);
                adMask.setVisibility(View.GONE);
            }
        }
    }
}
