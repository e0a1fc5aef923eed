/*
 * A feed card for one series. It shows the series name with badges, and a discount tag while a
 * discount window is open, plus its brief, a footer row, a cover thumbnail and up to three recent
 * chapter rows. setArticle stores the article and redraws at once through bindData, which hands
 * off to loadCover and loadChapterUpdates. Both of these rebuild their part from scratch, so a
 * reused card keeps no leftovers. Tapping the header opens the series page when bookId is
 * positive, and tapping a chapter row opens that chapter's detail page.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.SeriesUpdateModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.List;

public class ItemSeriesCard extends FrameLayout {

    public RecommendArticle article;
    public Context context;

    @BindView(R.id.ll_series_root)
    LinearLayout llSeriesRoot;
    @BindView(R.id.tv_series_title)
    TextView tvSeriesTitle;
    @BindView(R.id.tv_series_brief)
    TextView tvSeriesBrief;
    @BindView(R.id.iv_series_cover)
    ImageView ivSeriesCover;
    @BindView(R.id.icf_series_footer)
    ItemCardFooter seriesFooter;
    @BindView(R.id.ll_series_update)
    LinearLayout llSeriesUpdate;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.ll_series_header)
    LinearLayout llSeriesHeader;

    public ItemSeriesCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemSeriesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSeriesCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItemSeriesCard setArticle(RecommendArticle article) {
        this.article = article;
        bindData();
        return this;
    }

    /**
     * Called from every constructor. Binding must come before applyTheme and the listener, which
     * use the bound fields. The header click reads article at tap time, so it expects setArticle
     * to have run.
     */
    public final void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.item_series_card, this);
        ButterKnife.bind(this, this);
        applyTheme();
        llSeriesHeader.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int bookId = article.bookId;
                if (bookId > 0) {
                    Intent intent = new Intent(ActivityStack.getCurrentActivity(), SeriesPageActivity.class);
                    intent.putExtra("bookId", bookId);
                    CommonUtils.startActivitySafely(intent);
                }
            }
        });
    }

    public final void applyTheme() {
        llSeriesRoot.setBackgroundColor(ThemeManager.bgWhite);

        tvSeriesTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvSeriesBrief.setTextColor(ContentTextHelper.getPlaceholderColor());
        llSeriesHeader.setBackground(ThemeManager.createCornerRadiiDrawable(
                ContentTextHelper.getSheetBgColor(),
                ContentTextHelper.getDarkDividerColor(),
                1, CommonUtils.dpToPx(6), CommonUtils.dpToPx(6),
                0, 0
        ));
        rlSeries.setBackground(ThemeManager.createSolidStrokeDrawable(
                ContentTextHelper.getInputBgColor(),
                ContentTextHelper.getDarkDividerColor(),
                1, CommonUtils.dpToPx(6)
        ));
    }

    /**
     * Returns with the views untouched when article is null, so the card keeps its previous
     * content.
     */
    public final void bindData() {
        if (article == null) {
            return;
        }
        // 系列名
        String bookName = article.getBookName();
        // The two flags come from freeType equal to 3 and bookType equal to 1 or 4; which icons
        // they add is up to SpanUtils.
        SpannableStringBuilder footTitle = SpanUtils.appendVipIconsToText(
                bookName,
                article.getFreeType() == 3,
                article.bookType == 1 || article.bookType == 4,
                18);
        // 优惠标签
        if (article.discountInfo != null) {
            // The window includes its start and excludes its end: at exactly endTime, no discount
            // tag is appended.
            double currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis >= article.discountInfo.getStartTime() && currentTimeMillis < article.discountInfo.getEndTime()) {
                footTitle = SpanUtils.appendDiscount(footTitle, article.discountInfo.getDiscount());
            }
        }
        tvSeriesTitle.setText(footTitle);
        // 简介
        tvSeriesBrief.setText(article.getSubName());
        // foot
        seriesFooter
                .setTitle(article.nickname)
                .setSubtitle(article.getCategoryName())
                .setExplains(article.rcmdExplainsListNew)
                .setNum(CommonUtils.formatCompactCount(article.reactionNum))
                .render();
        // 封面
        loadCover();
        // 章节更新
        loadChapterUpdates();
    }

    /**
     * Clearing first keeps rows from a previous article off a reused card, even when the new list
     * is null or empty.
     */
    public final void loadChapterUpdates() {
        // 清除旧视图
        llSeriesUpdate.removeAllViews();
        List<SeriesUpdateModel> chaptersInTopic = article.getChaptersInTopic();
        if (chaptersInTopic == null || chaptersInTopic.isEmpty()) {
            return;
        }
        // Only the first three entries are used. Null entries are skipped but still take a slot,
        // so [null, a, b, c] shows only a and b. The highlight goes to index chapterSize - 1, so
        // if that entry is null, no row is highlighted.
        int chapterSize = Math.min(3, chaptersInTopic.size());
        for (int i = 0; i < chapterSize; i++) {
            SeriesUpdateModel chapter = chaptersInTopic.get(i);
            if (chapter == null) {
                continue;
            }
            ItemCardFooter updateChapter = new ItemCardFooter(context);
            updateChapter
                    .setTitle(String.format(context.getString(R.string.series_update_title),
                            chapter.getPrefix(), chapter.getTitle()))
                    .setTextColorAndSize(i == chapterSize - 1 ? Color.parseColor("#0EC2A7") : ContentTextHelper.getLightTextColor(), 15)
                    .setNum(TimeUtils.relativeTimeAgo(chapter.getEffectTime()))
                    .setHideIcon(true)
                    .setListener(new ItemCardFooter.ItemCardFooterListener() {
                        @Override
                        public void onFooterClick() {
                            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
                            // Activity. The chapter captured in each loop pass gives each row its
                            // own articleId.
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("articleId", chapter.getArticleId());
                            intent.putExtra("articleType", 2);
                            intent.putExtra("recommendSource", article.recommendSource);
                            intent.putExtra("categoryId", String.valueOf(article.categoryId));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    })
                    .render();
            // Bottom padding spaces the stacked rows, since each one is added straight into the
            // linear layout.
            updateChapter.setPadding(0, 0, 0, CommonUtils.dpToPx(16));
            llSeriesUpdate.addView(updateChapter);
        }
    }

    /**
     * Clearing any pending Glide load first stops an earlier article's image from landing in this
     * reused view. A null or empty cover list, a null first entry or an empty URL all show the
     * cached placeholder instead. Only the first cover is used, requested 45 dp wide and cropped
     * to its x, y, w, h box when crop is set.
     */
    public final void loadCover() {
        Glide.with(context).clear(ivSeriesCover);
        if (article.portraitCover == null || article.portraitCover.size() <= 0) {
            ivSeriesCover.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            return;
        }
        RecommendArticleAttach recommendAttach = article.portraitCover.get(0);
        if (recommendAttach == null) {
            ivSeriesCover.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            return;
        }
        int width = CommonUtils.dpToPx(45);
        String coverUrl;
        if (recommendAttach.crop) {
            coverUrl = ImageUrls.cropThumbnailWidthUrl(recommendAttach.url, recommendAttach.x, recommendAttach.y,
                    recommendAttach.w, recommendAttach.h, width);
        } else {
            coverUrl = ImageUrls.thumbnailWidthUrl(recommendAttach.url, width);
        }
        if (CommonUtils.isEmpty(coverUrl)) {
            ivSeriesCover.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            return;
        }
        Glide.with(context)
                .load(coverUrl)
                .into(ivSeriesCover);
    }
}
