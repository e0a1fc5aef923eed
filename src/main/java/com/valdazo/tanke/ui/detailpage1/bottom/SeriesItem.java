/*
 * Draws one related-series row as a vertical LinearLayout and opens the series page when tapped.
 * init inflates the row layout into this view, binds its child views, sizes covers to 37% of the
 * screen width and applies theme colors. Callers then chain setData, which only stores the article
 * and position, and bindData, which fills in the counts, description, explain badge, cover and
 * title from that article. After the next layout, bindData aligns the counts block according to
 * how far down the brief text reaches.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import app.imageload.RoundedCornerTransform;
import app.util.EventTracker;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ContentTextHelper;
import app.util.SpanUtils;

/**
 * 连载相关故事
 */
public class SeriesItem extends LinearLayout {
    /**
     * Stored by init and used for resources, string formatting, image loading and the click
     * intent.
     */
    public Context context;
    /**
     * Row index set by setData and sent with the click tracking event.
     */
    public int position;
    public RecommendArticle article;
    /**
     * Recorded by setExplainHidden, while bindData sets the badge visibility from the explain text
     * alone, so whichever of the two runs later decides.
     */
    public boolean explainHidden;
    /**
     * Pixel size passed to the thumbnail URL helpers in loadCover. init sets it to 37% of the
     * screen width, so 1080 px gives 399 px after the int cast.
     */
    public int coverHeight = 0;

    @BindView(R.id.rl_series_root)
    RelativeLayout rlSeriesRoot;
    @BindView(R.id.tv_series_title)
    TextView tvTitle;
    @BindView(R.id.tv_series_desc)
    TextView tvDesc;
    @BindView(R.id.tv_series_brief)
    TextView tvBrief;
    @BindView(R.id.tv_series_views_count)
    TextView tvViewsCount;
    @BindView(R.id.tv_series_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_series_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_series_explain)
    TextView tvExplain;
    @BindView(R.id.iv_series_cover)
    ImageView ivCover;
    @BindView(R.id.iv_series_views_count)
    ImageView ivViewsCount;
    @BindView(R.id.iv_series_comment_count)
    ImageView ivCommentCount;
    @BindView(R.id.iv_series_like_count)
    ImageView ivLikeCount;
    @BindView(R.id.rl_series_message)
    RelativeLayout rlMessage;

    public SeriesItem(Context context) {
        super(context);
        init(context);
    }

    public SeriesItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeriesItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SeriesItem bindData() {
        // With no article set, nothing is changed and the row is returned as it is.
        if (article != null) {
            tvCommentCount.setText(CommonUtils.formatCount(article.commentNum));
            tvLikeCount.setText(CommonUtils.formatLikeCount(article.likeCount));
            tvViewsCount.setText(CommonUtils.formatCount(article.clickNum));
            // The template is filled with the nickname and category. For a finished series (isEnd
            // "1"), the same template is filled again, with that text as the first argument and
            // the finished label as the second.
            String desc = String.format(context.getString(R.string.vip_area_content_desc), article.nickname, article.getCategoryName());
            if (TextUtils.equals(article.isEnd, "1")) {
                desc = String.format(context.getString(R.string.vip_area_content_desc), desc, "已完结");
            }
            tvDesc.setText(desc);
            tvBrief.setText(article.getBrief());
            String explain = article.getSeriesRcmdExplain();
            // An empty or null explain hides the badge. Otherwise the icon, text color and 10 dp
            // rounded background are set again, matching applyTheme, so the current day or night
            // theme shows.
            if (!TextUtils.isEmpty(explain)) {
                tvExplain.setVisibility(VISIBLE);
                tvExplain.setText(explain);
                Drawable drawable_explain = context.getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_tuijian_night : R.drawable.icon_tuijian);
                drawable_explain.setBounds(0, 0, CommonUtils.dpToPx(14), CommonUtils.dpToPx(14));
                tvExplain.setCompoundDrawables(drawable_explain, null, null, null);
                tvExplain.setCompoundDrawablePadding(CommonUtils.dpToPx(4));
                tvExplain.setTextColor(ContentTextHelper.getMinorTextColor());
                tvExplain.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0, CommonUtils.dpToPx(10)));
            } else {
                tvExplain.setVisibility(GONE);
            }
            RecommendArticleAttach recommendArticleAttach = null;
            // Only the first portrait cover is used. A null or empty list falls back to the cached
            // placeholder drawable.
            if (article.portraitCover != null && article.portraitCover.size() > 0) {
                recommendArticleAttach = article.portraitCover.get(0);
            }
            if (recommendArticleAttach != null) {
                loadCover(recommendArticleAttach);
            } else {
                ivCover.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
            String m = article.getBookName();
            // The first flag is true for freeType 3, and the second for bookType 1 or 4.
            SpannableStringBuilder stringBuilder = SpanUtils.appendVipIconsToText(m, article.getFreeType() == 3, article.bookType == 1 || article.bookType == 4, 18);
            tvTitle.setText(stringBuilder);

            // Posting defers registration until the current work on the UI thread ends. The
            // listener runs on the brief's next layout and removes itself, so each bindData call
            // adds exactly one.
            tvTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvBrief.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMessage.getLayoutParams();
                            // Compares the room left under a 115 dp line with 22 dp. At density 3
                            // these are 345 px and 66 px. A brief bottom at 200 px leaves 145 px,
                            // so the counts align to the bottom of series_finish_imageview. A
                            // bottom at 300 px leaves 45 px, so the rule is removed.
                            if (CommonUtils.dpToPx(115) - tvBrief.getBottom() > CommonUtils.dpToPx(22)) {
                                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.series_finish_imageview);
                            } else {
                                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                            }
                            // Setting the params again makes the changed rule apply on the next
                            // layout.
                            rlMessage.setLayoutParams(layoutParams);
                            tvBrief.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            });
        }


        return this;

    }

    /**
     * Cropped covers pass their crop box x, y, w and h along with coverHeight; others pass only
     * coverHeight. An empty URL from either helper shows the placeholder instead of starting a
     * load.
     */
    public void loadCover(RecommendArticleAttach coverInfo) {
        String url;
        int size = coverHeight;
        if (coverInfo.crop) {
            url = ImageUrls.cropThumbnailHeightUrl(coverInfo.url, coverInfo.x, coverInfo.y, coverInfo.w, coverInfo.h, size);
        } else {
            url = ImageUrls.thumbnailWidthUrl(coverInfo.url, size);
        }
        if (CommonUtils.isEmpty(url)) {
            ivCover.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        } else {
            // Glide loads the image asynchronously into the cover and rounds its corners by 6 dp.
            Glide.with(context)
                    .load(url)
                    .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6)))
                    .into(ivCover);
        }
    }

    /**
     * Returns this for chaining. Because bindData resets the visibility from the explain text,
     * call this after bindData to force a state.
     */
    public SeriesItem setExplainHidden(boolean isHidden) {
        this.explainHidden = isHidden;
        tvExplain.setVisibility(isHidden ? GONE : VISIBLE);
        return this;
    }

    /**
     * Shared by all three constructors. Binding has to happen before applyTheme and before any
     * bindData call, since both use the bound views.
     */
    public final void init(Context context) {
        this.context = context;
        // Inflating with this row as the parent attaches the layout's views under the row and
        // returns the row itself, so root is this.
        View root = LayoutInflater.from(context).inflate(R.layout.item_series, this);
        ButterKnife.bind(this, root);
        setOrientation(VERTICAL);
        coverHeight = (int) (CommonUtils.getScreenWidth(context) * 0.37);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until setData supplies an article. The tracked position is the one
                // given to setData.
                if (article != null) {
                    EventTracker.trackSimilarStoryClick(position, "连载相关故事");
                    Intent intent = new Intent(context, SeriesPageActivity.class);
                    intent.putExtra("bookId", article.bookId);
                    intent.putExtra("rcmdSource", article.getRcmdSource());
                    CommonUtils.startActivitySafely(intent);
                }
            }
        });
        applyTheme();
    }

    /**
     * Can be called again after a theme switch. It resets colors, icons and backgrounds but no
     * data, so the text and cover stay as they are.
     */
    public void applyTheme() {
        rlSeriesRoot.setBackground(ThemeManager.createSelector());
        tvTitle.setTextColor(ThemeManager.textBlack);
        tvDesc.setTextColor(ThemeManager.textColor89to66);
        tvBrief.setTextColor(ThemeManager.textColor89to66);
        tvViewsCount.setTextColor(ThemeManager.textColor89to66);
        tvLikeCount.setTextColor(ThemeManager.textColor89to66);
        tvCommentCount.setTextColor(ThemeManager.textColor89to66);
        Drawable drawable_explain = context.getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_tuijian_night : R.drawable.icon_tuijian);
        drawable_explain.setBounds(0, 0, CommonUtils.dpToPx(14), CommonUtils.dpToPx(14));
        tvExplain.setCompoundDrawables(drawable_explain, null, null, null);
        tvExplain.setCompoundDrawablePadding(CommonUtils.dpToPx(4));
        tvExplain.setTextColor(ContentTextHelper.getMinorTextColor());
        tvExplain.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0, CommonUtils.dpToPx(10)));

        if (ThemeManager.isNightTheme) {
            ivCover.setBackground(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            ivCover.setBackground(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }
        ivViewsCount.setImageResource(ThemeManager.iconEyeTId);
        ivCommentCount.setImageResource(ThemeManager.iconChatId);
        ivLikeCount.setImageResource(ThemeManager.otherIconThumbId);
    }

    /**
     * Only stores the values. The views change when bindData runs.
     */
    public SeriesItem setData(RecommendArticle recommendArticle, int position) {
        article = recommendArticle;
        this.position = position;
        return this;
    }


}
