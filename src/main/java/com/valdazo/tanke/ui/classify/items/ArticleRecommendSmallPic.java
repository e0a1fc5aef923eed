/*
 * Holds one RecyclerView row for a recommended article with a cover image next to its title and
 * brief. The cover size and the width of the text area are computed once from the screen width and
 * given to an ImageTextLayout. That helper arranges two title views and the text views above and
 * below the cover. bind sets the footer and the liked state, rebuilds the content and applies
 * theme colors. Style 9 changes the footer padding and the line limits. bindContent resets both at
 * its start so a reused holder does not keep them.
 */
package com.valdazo.tanke.ui.classify.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.RoundedCornerTransform;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageTextLayout;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.MyTextView;

import app.config4.UserSession;

import com.bumptech.glide.RequestBuilder;

public class ArticleRecommendSmallPic extends RecyclerView.ViewHolder {

    public ConstraintLayout rootLayout;
    public Context context;
    public MyTextView titleView, topTitleView, aboveDescView, belowDescView;
    public View hostView;
    public ImageView coverView;
    public View bottomLine;
    /**
     * These defaults are overwritten in the constructor, which converts descTopGap and descSpacing
     * from dp and derives the cover size from the screen.
     */
    public int extraPadding = 0, coverWidth = 0, coverHeight = 0, imageLoadMode = 3, descTopGap = 30, descSpacing = 9;
    public RcmdFooter footer;
    public ArticleReflashItem.OnRefreshListener callback;
    public RecommendArticle article;
    public int styleType;
    public ImageTextLayout layoutHelper;
    public int titleSize = 18, briefSize = 15;
    public boolean isCollected;
    /**
     * The footer's top padding from the layout, restored on each bind because style 9 replaces it.
     */
    private int footerTopPadding;

    public ArticleRecommendSmallPic(Context context, View hostView) {
        super(hostView);
        this.context = context;
        this.hostView = hostView;
        // The cover takes 37% of the screen width. For example, 1080 px gives 399.
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        // The height keeps a 573:300 ratio to the width. For example, 399 * 300 / 573 = 208.9,
        // which truncates to 208.
        coverHeight = (int) (300 * ((float) coverWidth / 573f));
        // The text area is the screen width minus the cover and 42 dp. At 3 px per dp, that is
        // 1080 - 399 - 126 = 555.
        int descAreaWidth = CommonUtils.getScreenWidth(context) - coverWidth - CommonUtils.dpToPx(42.0F);
        layoutHelper = new ImageTextLayout(descAreaWidth, coverHeight);
        descTopGap = CommonUtils.dpToPx(10.0F);
        descSpacing = CommonUtils.dpToPx(3.0F);
        // This runs after layoutHelper exists, because findViews passes the views to it.
        findViews();
        // Read once, so a preference change affects only holders created afterwards.
        imageLoadMode = AppPrefs.getWifiSaveState();
    }

    public static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_artilcle_recomend_small_pic, parent, false);
    }

    private void findViews() {
        coverView = hostView.findViewById(R.id.iv_recommend_small_cover);
        titleView = hostView.findViewById(R.id.tv_recommend_small_title);
        topTitleView = hostView.findViewById(R.id.tv_recommend_small_title_top);
        aboveDescView = hostView.findViewById(R.id.tv_recommend_small_above_desc);
        belowDescView = hostView.findViewById(R.id.tv_recommend_small_below_desc);
        rootLayout = hostView.findViewById(R.id.cl_recommend_article_small_rootview);
        footer = hostView.findViewById(R.id.layout_rcmd_footer);
        footer.hideContainer();
        // Captured after hideContainer, before any bind changes it.
        footerTopPadding = footer.getPaddingTop();
        bottomLine = hostView.findViewById(R.id.recomend_new_bottom_line_smallp);
        layoutHelper.setViews(titleView, topTitleView, aboveDescView, belowDescView, coverView, R.id.sp_recommend_desc_top);
    }

    /**
     * When isLastItem is true the divider is hidden. Start and end margins change only when at
     * least one value is nonzero.
     */
    public void setDividerMargins(boolean isLastItem, int leftMargin, int rightMargin) {
        bottomLine.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        if (!isLastItem && (leftMargin != 0 || rightMargin != 0)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bottomLine.getLayoutParams();
            lp.setMarginStart(leftMargin);
            lp.setMarginEnd(rightMargin);
        }
    }

    public void bind(RecommendArticle articled) {
        this.article = articled;
        if (article == null) return;
        footer.setData(article);
        styleType = article.styleType;
        isCollected = UserSession.getInstance().isLiked(article.articleId);
        bindContent();
        applyTheme();
    }

    private void bindContent() {

        ConstraintLayout.LayoutParams picLp = (ConstraintLayout.LayoutParams) coverView.getLayoutParams();
        ConstraintLayout.LayoutParams descLp = (ConstraintLayout.LayoutParams) aboveDescView.getLayoutParams();
        ConstraintLayout.LayoutParams footerLp = (ConstraintLayout.LayoutParams) footer.getLayoutParams();

        // The cover size is applied on every bind.
        picLp.width = coverWidth;
        picLp.height = coverHeight;

        if (article == null) return;

        // The helper gets the brief and the layout params and is reset to its compact form before
        // the texts are set. arrange runs only after both title views and the text above the cover
        // are filled.
        layoutHelper.setText(article.getBrief());
        layoutHelper.setParams(picLp, descLp, footerLp);
        layoutHelper.showCompact();

        // Line limits and footer padding return to their defaults here, undoing any style 9
        // changes from a previous article.
        belowDescView.setMaxLines(10);
        aboveDescView.setMaxLines(10);
        footer.setPadding(0, footerTopPadding, 0, 0);

        if (CommonUtils.isEmpty(article.getTitle())) {
            titleView.setText("");
            topTitleView.setText("");
        } else {
            // Style 9 prefixes the book name, for example "Atlas: Ch. 3", and takes its second
            // icon flag from bookType 1 or 4. It also caps the text above the cover at three
            // ellipsized lines and sets the lower view's limit to 0 lines.
            if (article.styleType == 9) {
                // A 10 dp top padding is added to the footer. Each bind restores the original first.
                footer.setPadding(0, CommonUtils.dpToPx(10.0F), 0, 0);
                titleView.setText(SpanUtils.appendVipIconsToText(this.article.getBookName() + ": " + article.getTitle(),
                        article.isVip == 1,
                        article.bookType == 1 || article.bookType == 4,
                        titleSize));
                topTitleView.setText(SpanUtils.appendVipIconsToText(this.article.getBookName() + ": " + article.getTitle(),
                        article.isVip == 1,
                        article.bookType == 1 || article.bookType == 4,
                        titleSize));
                belowDescView.setEllipsize(TextUtils.TruncateAt.END);
                belowDescView.setMaxLines(0);
                aboveDescView.setEllipsize(TextUtils.TruncateAt.END);
                aboveDescView.setMaxLines(3);
            } else if (article.styleType == 5) {
                titleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, titleSize));
                topTitleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, titleSize));
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, titleSize));
                topTitleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, titleSize));
            }
            aboveDescView.setText(article.getBrief());
        }
        layoutHelper.arrange();

        // In mode 1 the placeholder drawable is shown and no image is requested. Other modes load
        // the first attachment, or show the placeholder when there is none.
        if (imageLoadMode == 1) {
            coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        } else {
            if (article.attaches != null && article.attaches.size() > 0) {
                loadCover(article.attaches.get(0));
            } else {
                coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
        }
    }

    /**
     * The url is sized to coverWidth, and a crop url also carries the attachment's x, y, w and h.
     * A null attachment or an empty url shows the placeholder. Otherwise Glide loads the url with
     * 3 dp rounded corners.
     */
    private void loadCover(RecommendArticleAttach attach) {
        if (attach != null) {
            int imgW = coverWidth;
            String picUrl;
            if (attach.crop) {
                picUrl = ImageUrls.cropThumbnailWidthUrl(attach.url, attach.x, attach.y, attach.w, attach.h, imgW);
            } else {
                picUrl = ImageUrls.thumbnailWidthUrl(attach.url, imgW);
            }
            if (CommonUtils.isEmpty(picUrl)) {
                coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                ((RequestBuilder) Glide.with(context)
                        .load(picUrl)
                        .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(3.0F))))
                        .into(coverView);
            }
        } else {
            coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    /**
     * The cover also gets the theme's image filter. The divider is colored only while it is
     * visible.
     */
    public void applyTheme() {
        titleView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
        topTitleView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
        aboveDescView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        belowDescView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        rootLayout.setBackgroundDrawable(ThemeManager.createSelectorAlt());
        ThemeManager.applyImageFilter(coverView);
        if (bottomLine.getVisibility() == View.VISIBLE)
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        if (footer != null)
            footer.updateColors();
    }

    /**
     * Only titleSize is stored, for rebuilding the title spans. The briefSize parameter goes
     * straight to both description views and leaves the field unchanged.
     */
    public void setTextSizes(int titleSize, int briefSize) {
        this.titleSize = titleSize;
        if (titleView != null) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        if (topTitleView != null) topTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        if (belowDescView != null)
            belowDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, briefSize);
        if (aboveDescView != null)
            aboveDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, briefSize);
    }

    public void onRecycle() {
        footer.markAsRelated();
    }
}
