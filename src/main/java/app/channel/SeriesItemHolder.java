/*
 * builds a series row: a label, the book name with icons and an optional discount, an update line
 * whose prefix and title are highlighted, a sub-name as brief, and a portrait cover. The
 * constructor sizes the cover and the left view to the same height and makes the holder the click
 * listener of the update line. setPosition sets isRead, binds footer and header, then
 * bindSeriesInfo, the refresh strip and topic tags, and ends with applyThemeColors. A tap on the
 * update line logs an event and opens DetailActivity for currentArticle, so it relies on an
 * earlier setPosition.
 */
package app.channel;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.valdazo.tanke.widget.roundview.XRoundImageView;
import com.reyzarc.taglayout.TagLayout;
import com.reyzarc.taglayout.TagAdapter;

import java.util.List;

import app.config4.UserSession;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

/**
 * acts as its own click listener, registered in bindViews on updateInfoTv only
 */
public class SeriesItemHolder implements PopupController, View.OnClickListener {
    public Context context;
    public TextView labelTv;
    public TextView titleTv;
    public TextView briefTv;
    public TextView updateInfoTv;
    public XRoundImageView coverImage;
    public List<RecommendArticle> articles;
    public RecommendArticle currentArticle;
    public ArticleReflashItem.OnRefreshListener itemListener;
    public View itemView;
    public ArticleReflashItem reflashItem;
    public RelativeLayout rootLayout;
    public RelativeLayout upLayout;
    public View leftView;
    /**
     * passed where the other row holders pass a list type: to the refresh strip, to the tag binder
     * and, as a string, to the detail screen
     */
    public int categoryId;
    public int coverWidth = 0;
    public int coverHeight = 0;
    public boolean isRead;
    public RcmdFooter footer;

    public LayoutBoundsCallback callback;

    public TagLayout tagLayout;
    public TagAdapter<TopicModel> topicTagBinder;

    public RecommendListItemHeader header;

    public SeriesItemHolder(Context context, List<RecommendArticle> articles, int categoryId, ArticleReflashItem.OnRefreshListener refreshListener, LayoutBoundsCallback callback) {
        this.context = context;
        this.categoryId = categoryId;
        this.itemListener = refreshListener;
        this.articles = articles;
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(R.layout.article_series_item, null);
        // cover width is 37% of the screen width, truncated; e.g. a 1080 px screen gives 399 px,
        // and the height below becomes 399 / 157 * 215 = 546.4, truncated to 546 px
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        // portrait cover keeps a 157:215 aspect ratio
        coverHeight = (int) (coverWidth / 157f * 215);
        bindViews(itemView);
    }

    private void bindViews(View view) {
        labelTv = (TextView) view.findViewById(R.id.series_lable);
        titleTv = (TextView) view.findViewById(R.id.series_title);
        briefTv = (TextView) view.findViewById(R.id.series_brief);
        updateInfoTv = (TextView) view.findViewById(R.id.series_update_info);
        coverImage = (XRoundImageView) view.findViewById(R.id.series_imageview);
        upLayout = (RelativeLayout) view.findViewById(R.id.series_up_layout);
        rootLayout = (RelativeLayout) view.findViewById(R.id.series_recomend_rootview);
        reflashItem = (ArticleReflashItem) view.findViewById(R.id.article_reflash_item_series);
        leftView = view.findViewById(R.id.recomend_left_iv_view);
        footer = (RcmdFooter) view.findViewById(R.id.layout_rcmd_series_footer);
        tagLayout = (TagLayout) view.findViewById(R.id.taglayout_recommend_article);
        header = (RecommendListItemHeader) itemView.findViewById(R.id.recommend_header);
        // the computed cover size is applied in code, so it replaces the size given in the layout
        RelativeLayout.LayoutParams coverImageParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        coverImageParams.width = coverWidth;
        coverImageParams.height = coverHeight;
        coverImage.setLayoutParams(coverImageParams);
        coverImage.setType(5);
        coverImage.setBorderRadius(6);
        coverImage.setBackgroundColor(ThemeManager.bgWhite);
        // the left view gets the cover's height so both line up
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
        leftParams.height = coverHeight;
        leftView.setLayoutParams(leftParams);
        updateInfoTv.setOnClickListener(this);
    }

    private void bindReflashItem(int position) {
        // categoryId is what this row hands to the refresh strip as its third argument
        reflashItem.bindRefreshState(position, itemListener, categoryId);
    }

    private void loadCover(RecommendArticleAttach attach) {
        if (attach != null) {
            String url;
            if (attach.crop) {
                url = ImageUrls.cropThumbnailWidthUrl(attach.url, attach.x, attach.y, attach.w, attach.h, coverWidth);
            } else {
                url = ImageUrls.thumbnailWidthUrl(attach.url, coverWidth);
            }
            if (CommonUtils.isEmpty(url)) {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                Glide.with(context).load(url).into(coverImage);
            }
        } else {
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    @Override
    public void applyThemeColors() {
        updateInfoTv.setBackgroundDrawable(ThemeManager.createSelector());
        upLayout.setBackgroundDrawable(ThemeManager.createSelectorStateDrawable());
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        labelTv.setTextColor(ThemeManager.textColorFFto2B);
        leftView.setBackgroundColor(ThemeManager.dividingLine);
        // update line, brief and title share one colour pair: light grey when read, medium grey
        // otherwise
        updateInfoTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.subTextMediumGray);
        briefTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.subTextMediumGray);
        titleTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.subTextMediumGray);
        reflashItem.applyTheme();
        if (footer != null) {
            footer.updateColors();
        }
        if (tagLayout != null && tagLayout.getVisibility() == View.VISIBLE && topicTagBinder != null) {
            topicTagBinder.notifyDataChanged();
        }
        if (header != null) {
            header.refreshNicknameColor();
        }
    }


    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // a null list or a position at or past the end returns early and keeps the previous
        // binding
        if (articles == null || position >= articles.size()) {
            return;
        }
        currentArticle = articles.get(position);
        if (currentArticle == null) {
            return;
        }
        // read state comes from the session's isLiked check and drives the greyed colours in applyThemeColors
        isRead = UserSession.getInstance().isLiked(currentArticle.articleId);
        footer.setData(currentArticle);
        footer.hideContainer();
        header.bindArticle(currentArticle);
        bindSeriesInfo();
        bindReflashItem(position);
        topicTagBinder = ContentTextHelper.bindTopicTagLayout(context, currentArticle.getTopicList(), tagLayout, categoryId);
        applyThemeColors();
    }

    public final void bindSeriesInfo() {
        // e.g. prefix "Ch 3" and title "End" give colorText "Ch 3 End" of length 8; with the
        // 3-character fixed leading text, startIndex is 3 and endIndex 11, the end of totalText
        String totalText = "更新至" + currentArticle.prefix + " " + currentArticle.getTitle();
        // indexOf returns the first match, so the range starts at the prefix as long as that text
        // does not also occur in the fixed leading text
        int startIndex = totalText.indexOf(currentArticle.prefix);
        String colorText = currentArticle.prefix + " " + currentArticle.getTitle();
        // colorText is the tail of totalText, so endIndex equals totalText's length whenever
        // startIndex is found at the prefix's real position
        int endIndex = colorText.length() + startIndex;

        updateInfoTv.setText(StringUtils.highlightRange(totalText, ThemeManager.darkGreen, startIndex, endIndex));
        briefTv.setText(currentArticle.getSubName());

        labelTv.setText(CommonUtils.getString(R.string.series));
        // the book name with icons becomes the title; its second flag is bookType 1 or 4
        SpannableStringBuilder sb = SpanUtils.appendVipIconsToText(currentArticle.getBookName(), currentArticle.isVip == 1, currentArticle.bookType == 1 || currentArticle.bookType == 4, 18);
        if (currentArticle.discountInfo != null) {
            // the discount is appended only while the current time lies in the window: start
            // inclusive, end exclusive, both compared as doubles
            double curr = System.currentTimeMillis();
            if (curr >= currentArticle.discountInfo.getStartTime() && curr < currentArticle.discountInfo.getEndTime()) {
                sb = SpanUtils.appendDiscount(sb, currentArticle.discountInfo.getDiscount());
            }
        }
        titleTv.setText(sb);
        // brief gets fewer lines when the title wraps
        titleTv.post(new Runnable() {
            @Override
            public void run() {
                int lines = titleTv.getLineCount();
                briefTv.setMaxLines(lines > 1 ? 2 : 3);
            }
        });
        // only the first portrait cover is used; with none, Glide's request on the view is cleared
        // before the placeholder is shown so a slower earlier load cannot replace it
        if (currentArticle.portraitCover != null && currentArticle.portraitCover.size() > 0) {
            loadCover(currentArticle.portraitCover.get(0));
        } else {
            Glide.with(context).clear(coverImage);
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // only the update line is handled; any other id falls through without action
        switch (v.getId()) {
            case R.id.series_update_info:
                EventTracker.logEvent(context, "event_1046");
                toDetail();
                break;
            default:
                break;
        }
    }


    /**
     * opens the detail screen for the article from the last setPosition, with articleType 2,
     * appSceneType 100 and categoryId sent as a string built by concatenation
     */
    private void toDetail() {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleId", currentArticle.articleId);
        intent.putExtra("articleType", 2);
        intent.putExtra("recommendSource", currentArticle.recommendSource);
        intent.putExtra("categoryId", "" + categoryId);
        intent.putExtra("appSceneType", 100);
        context.startActivity(intent);
    }

}
