/*
 * Builds a big recommendation card for a series and rebinds it to the article at a list position.
 * It binds the same way as a plain big card, but setPosition also rebuilds a row of chapter tags
 * through bindSeriesChapters before recolouring. Each chapter tag opens that chapter's detail
 * page, and the "all" view opens the series page by bookId. hide attaches a click listener to the
 * whole card that opens the detail page of whichever article was bound last. All methods share the
 * public fields, and article holds the current item.
 */
package app.channel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.SeriesUpdateModel;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticlePictureItem;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.reyzarc.taglayout.TagLayout;

import java.util.List;

import app.config4.UserSession;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.callback.AdCallback;

public class SeriesRecommendHolder implements PopupController {

    public Context context;
    public RecommendArticle article;
    /**
     * Set by setPosition from UserSession for the current article; when true, applyThemeColors
     * uses the muted grey for title, brief and author.
     */
    public boolean liked;
    public ArticleReflashItem.OnRefreshListener listener;
    /**
     * Replaced on every setPosition; applyThemeColors calls notifyDataChanged on it only while the
     * tag layout is visible.
     */
    public com.reyzarc.taglayout.TagAdapter<TopicModel> topicHandle;
    /**
     * Read by index in setPosition; a null list means nothing is bound.
     */
    public List<RecommendArticle> articles;
    /**
     * Passed to the refresh item and the tag binding; 5 also enables the author line in bindTexts.
     */
    public int styleCode;
    public int styleType;

    public View itemView;
    public RelativeLayout rootLayout;
    public TextView titleView;
    public TextView briefView;
    public TextView authorView;

    public ArticleReflashItem reflashItem;
    public ArticlePictureItem pictureItem;
    public TextView vipView;

    public RcmdFooter footer;

    // 文章标签
    public TagLayout tagLayout;
    public RecommendListItemHeader header;

    /**
     * Inflates the series layout immediately, so every view field is set before setPosition.
     */
    public SeriesRecommendHolder(Context context, List<RecommendArticle> articles, int styleCode, ArticleReflashItem.OnRefreshListener listener) {
        this.context = context;
        this.articles = articles;
        this.styleCode = styleCode;
        this.listener = listener;
        initViews();
    }

    /**
     * bindSeriesChapters uses chapterContainer and chapterAllView without null checks, so the
     * series layout must contain both.
     */
    public void findViews(){

        rootLayout = itemView.findViewById(R.id.reommend_new_rootview);
        titleView = itemView.findViewById(R.id.recomedn_new_big_title);
        briefView = itemView.findViewById(R.id.recomedn_new_big_brife);
        authorView = itemView.findViewById(R.id.recommend_left_botom_tv);
        reflashItem = itemView.findViewById(R.id.article_new_reflash_item);
        pictureItem = itemView.findViewById(R.id.recomend_new_picture_item);
        vipView = itemView.findViewById(R.id.tv_recommend_item_vip);

        footer = (RcmdFooter) itemView.findViewById(R.id.layout_rcmd_big_pic_footer);
        tagLayout = (TagLayout) itemView.findViewById(R.id.taglayout_recommend_article);
        header = (RecommendListItemHeader) itemView.findViewById(R.id.recommend_header);
        chapterContainer = (LinearLayout) itemView.findViewById(R.id.ll_series_chapter_container);
        chapterAllView = (TextView) itemView.findViewById(R.id.tv_series_chapter_all);
    }

    public void initViews() {
        // A null parent means the root's layout_* attributes are not applied until the view is
        // attached to a parent.
        itemView = LayoutInflater.from(context).inflate(R.layout.article_recommend_new_big_series, null);
        findViews();
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    private void bindTexts() {
        // Clearing an empty title stops a reused card from showing the previous article's title.
        if (CommonUtils.isEmpty(article.getTitle())) {
            titleView.setText("");
        } else {
            if (article.styleType == 5) {
                // The VIP and audio flags are true only when the field equals 1.
                titleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, 18));
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, 18));
            }
        }
        briefView.setText(article.getBrief());

        // For styleCode 5, nickname "abc" and category "news" give "abc | news", and an empty
        // category gives "abc"; other style codes leave the author text untouched.
        if (styleCode == 5 && authorView != null) {
            if (CommonUtils.isEmpty(article.getCategoryName())) {
                authorView.setText(article.nickname);
            } else {
                authorView.setText(article.nickname + " | " + article.getCategoryName());
            }
        }

        // Set both ways so a reused card does not keep the last article's VIP label state.
        if (article.isShowVipText) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        onCategoryChanged(article.getCategoryName());
    }

    public void onCategoryChanged(String categoryName){

    }

    /**
     * Forwards position, listener and styleCode to the refresh item.
     */
    private void bindFooter(int position) {
        reflashItem.bindRefreshState(position, listener, styleCode);
    }

    private void bindPicture() {
        // Only a non-null first attachment with a non-empty url shows the picture; any later
        // attachment is ignored.
        if (article.attaches != null && article.attaches.size() > 0 && article.attaches.get(0) != null &&
                !TextUtils.isEmpty(article.attaches.get(0).url)) {
            pictureItem.setVisibility(View.VISIBLE);
            RecommendArticleAttach attach = article.attaches.get(0);
            if (attach != null) {
                // The onComplete callback hides the picture view again whenever loadPicture
                // invokes it.
                pictureItem.loadPicture(attach, new AdCallback() {
                    @Override
                    public void onComplete() {
                        pictureItem.setVisibility(View.GONE);
                    }
                });
                // Called after loadPicture returns, with the attachment that was loaded.
                onPictureAttached(attach);
            }
        } else {
            pictureItem.setVisibility(View.GONE);
        }
    }

    public void onPictureAttached(RecommendArticleAttach image){

    }

    @Override
    public void setPosition(int position) {
        // Only the upper bound is checked; a negative position is not guarded.
        if (articles != null && position < articles.size()) {
            article = articles.get(position);
            // A null article still replaces the article field, but no view is rebound, so the card
            // keeps the old content.
            if (article != null && footer != null) {
                styleType = article.styleType;
                // Read before applyThemeColors, which shows a liked article's title, brief and author in
                // subTextLightGray.
                liked = UserSession.getInstance().isLiked(article.articleId);

                // The footer gets the article first and then has its container hidden.
                footer.setData(article);
                footer.hideContainer();
                header.bindArticle(article);
                bindPicture();
                bindTexts();
                bindFooter(position);
                // Runs before applyThemeColors so the "all" view background is set after the chapters are
                // rebuilt.
                bindSeriesChapters();
                // Stores the adapter returned for this article's topics so applyThemeColors can
                // refresh it.
                topicHandle = ContentTextHelper.bindTopicTagLayout(context, article.getTopicList(), tagLayout, styleCode);
                applyThemeColors();
            }
        }
    }

    @Override
    public void applyThemeColors() {
        // Without a VIP view in the layout, the whole method does nothing.
        if (vipView != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
            titleView.setTextColor(liked ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
            briefView.setTextColor(liked ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            titleView.setClickable(false);
            briefView.setClickable(false);
            if (authorView != null) {
                authorView.setTextColor(liked ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            }

            reflashItem.applyTheme();
            vipView.setBackgroundColor(ThemeManager.underBgGray);
            vipView.setTextColor(ThemeManager.textBlack);
            if (footer != null) {
                footer.updateColors();
            }
            // Tags are refreshed only when visible and an adapter exists.
            if (tagLayout != null && tagLayout.getVisibility() == View.VISIBLE && topicHandle != null) {
                topicHandle.notifyDataChanged();
            }
            if (header != null) {
                header.refreshNicknameColor();
            }
            if (chapterAllView != null) {
                // The background drawable follows the night theme flag each time applyThemeColors runs.
                chapterAllView.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_vip_zhezhao_night : R.drawable.img_vip_zhezhao);
            }
        }
    }

    @Override
    public void hide() {
        // Each call replaces any earlier click listener on the card; the listener reads the
        // article field at click time, so it opens whichever article was bound last.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // article is null until a bind succeeds, or after setPosition met a null item;
                // then the click does nothing.
                if (article != null) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("articleId", article.articleId);
                    intent.putExtra("articleType", 2);
                    intent.putExtra("rcmdSource", article.getRcmdSource());
                    intent.putExtra("appSceneType", 100);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Emptied and refilled with chapter tags by bindSeriesChapters on each bind.
     */
    public LinearLayout chapterContainer;
    /**
     * Gets its click listener in bindSeriesChapters and its background in applyThemeColors.
     */
    public TextView chapterAllView;
    // Shows up to ten chapter tags of the series, each opening its chapter
    public final void bindSeriesChapters(){
        // Removing the old tags first stops a reused card from adding new tags after the previous
        // article's ones.
        chapterContainer.removeAllViews();
        List<SeriesUpdateModel> updateModelList = article.getChaptersInSeries();
        if (updateModelList==null || updateModelList.isEmpty()) {
            chapterContainer.setVisibility(View.GONE);
        } else {
            chapterContainer.setVisibility(View.VISIBLE);
            // At most ten tags: 14 chapters give 10 tags and 3 chapters give 3.
            int max = Math.min(10, updateModelList.size());
            for (int i = 0; i < max; i++){
                SeriesUpdateModel chapter = updateModelList.get(i);
                // A null entry is skipped but still uses its index, so a null at index 1 leaves
                // tags labelled 1 and 3; a null first or last entry also means no tag gets that
                // 16dp or 80dp margin.
                if(chapter==null){
                    continue;
                }
                TextView textView = new TextView(context);
                textView.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0, 0,
                        CommonUtils.dpToPx(2)));
                textView.setTextColor(ContentTextHelper.getQuaternaryColor());
                textView.setPadding(CommonUtils.dpToPx(8), CommonUtils.dpToPx(3),
                        CommonUtils.dpToPx(8), CommonUtils.dpToPx(3));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The chapter number comes from the loop index plus one, not from the chapter
                // data.
                textView.setText("第" + (i + 1) +"章");

                textView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The listener captures this loop's chapter and opens its article id.
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("articleId", chapter.getArticleId());
                        intent.putExtra("articleType", 2);
                        intent.putExtra("appSceneType", 100);
                        context.startActivity(intent);
                    }
                });
                // The tag is added before its params are read, because LinearLayout assigns
                // LayoutParams in addView and getLayoutParams returns null before that.
                chapterContainer.addView(textView);
                // The first tag gets a 16dp left margin.
                if (i == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.leftMargin = CommonUtils.dpToPx(16);
                    textView.setLayoutParams(params);
                }
                // The last index gets an 80dp right margin and every other tag the helper's right
                // margin; with a single chapter, max is 1, so one tag gets both 16dp left and 80dp
                // right.
                if (i == (max - 1)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.rightMargin = CommonUtils.dpToPx(80);
                    textView.setLayoutParams(params);
                } else {
                    ContentTextHelper.addTagRightMargin(textView);
                }
            }
        }
        // Set even when there are no chapters; article.bookId is read at click time, so the click
        // uses the article bound last.
        chapterAllView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(context, SeriesPageActivity.class);
                intent.putExtra("bookId", article.bookId);
                CommonUtils.startActivitySafely(intent);
            }
        });
    }
}
