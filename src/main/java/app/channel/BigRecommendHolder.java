/*
 * Builds one big-picture recommendation card and rebinds it to the article at a list position.
 * setPosition takes the article, reads its liked state, then fills the footer, header, picture,
 * texts, refresh item and topic tags. It calls applyThemeColors last, so colours match both the
 * theme and that liked state. The public fields are shared by all these methods, and article and
 * liked hold the last bound item. onCategoryChanged and onPictureAttached are empty hooks that the
 * binding steps call.
 */
package app.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticlePictureItem;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.reyzarc.taglayout.TagLayout;

import java.util.List;

import app.config4.UserSession;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.callback.AdCallback;

/**
 * getConvertView, setPosition, applyThemeColors and hide are the PopupController methods; the card
 * view comes from getConvertView, and hide does nothing here.
 */
public class BigRecommendHolder implements PopupController {

    public Context context;
    public RecommendArticle article;
    /**
     * Set by setPosition from UserSession for the current article id; false until the first
     * successful bind.
     */
    public boolean liked;
    public ArticleReflashItem.OnRefreshListener listener;
    /**
     * Replaced on every setPosition. applyThemeColors calls f() on it only while the tag layout is visible.
     */
    public com.reyzarc.taglayout.TagAdapter<TopicModel> topicHandle;
    /**
     * Read by index in setPosition; with a null list, setPosition binds nothing.
     */
    public List<RecommendArticle> articles;
    /**
     * Passed to the refresh item and the topic tag binding; the value 5 also makes bindTexts fill
     * the author line.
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
     * Inflates the layout at once, so itemView and its child views exist before the first
     * setPosition call.
     */
    public BigRecommendHolder(Context context, List<RecommendArticle> articles, int styleCode, ArticleReflashItem.OnRefreshListener listener) {
        this.context = context;
        this.articles = articles;
        this.styleCode = styleCode;
        this.listener = listener;
        initViews();
    }

    public void findViews(){

        // The layout must contain these views because most are used later without null checks.
        // Only authorView, footer, tagLayout and header are checked in applyThemeColors.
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
    }

    public void initViews() {
        // With a null parent, the root view's layout_* attributes have no parent to apply to until
        // the view is added to one.
        itemView = LayoutInflater.from(context).inflate(R.layout.article_recommend_new_big, null);
        findViews();
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    private void bindTexts() {
        // An empty title clears the text instead of skipping it, because the reused view would
        // otherwise keep the previous article's title.
        if (CommonUtils.isEmpty(article.getTitle())) {
            titleView.setText("");
        } else {
            if (article.styleType == 5) {
                // Each flag is true only for the value 1, so a 0 or any other value counts as
                // false.
                titleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, 18));
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, 18));
            }
        }
        briefView.setText(article.getBrief());

        // The author line is written only for styleCode 5 and otherwise keeps its old text;
        // nickname "abc" with category "news" gives "abc | news", and an empty category gives just
        // "abc".
        if (styleCode == 5 && authorView != null) {
            if (CommonUtils.isEmpty(article.getCategoryName())) {
                authorView.setText(article.nickname);
            } else {
                authorView.setText(article.nickname + " | " + article.getCategoryName());
            }
        }

        // Visibility is set both ways on every bind so a reused card does not keep the last
        // article's VIP label.
        if (article.isShowVipText) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        // Runs after every text view has been filled.
        onCategoryChanged(article.getCategoryName());
    }

    /**
     * Empty here; bindTexts passes it the category name, which may be empty.
     */
    public void onCategoryChanged(String categoryName){

    }

    /**
     * Hands the list position, refresh listener and styleCode to the refresh item.
     */
    public final void bindFooter(int position) {
        reflashItem.bindRefreshState(position, listener, styleCode);
    }

    private void bindPicture() {
        // Only the first attachment counts, and only if it is non-null with a non-empty url;
        // attaches of [null, x] hide the picture even though x exists.
        if (article.attaches != null && article.attaches.size() > 0 && article.attaches.get(0) != null &&
                !TextUtils.isEmpty(article.attaches.get(0).url)) {
            pictureItem.setVisibility(View.VISIBLE);
            RecommendArticleAttach attach = article.attaches.get(0);
            if (attach != null) {
                // Whenever loadPicture calls onComplete, the picture view is hidden again.
                pictureItem.loadPicture(attach, new AdCallback() {
                    @Override
                    public void onComplete() {
                        pictureItem.setVisibility(View.GONE);
                    }
                });
                // Called after loadPicture returns, with the same first attachment.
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
        // Only the upper bound is checked, so the caller must pass a non-negative position.
        if (articles != null && position < articles.size()) {
            article = articles.get(position);
            // The article field is replaced even when it is null; in that case, or with no footer,
            // nothing is bound and the views keep the previous card's content.
            if (article != null && footer != null) {
                styleType = article.styleType;
                // Read before applyThemeColors, which shows a liked article's title, brief and author in
                // subTextLightGray.
                liked = UserSession.getInstance().isLiked(article.articleId);

                // The footer receives the article first, and then its container is hidden.
                footer.setData(article);
                footer.hideContainer();
                header.bindArticle(article);
                bindPicture();
                bindTexts();
                bindFooter(position);
                topicHandle = ContentTextHelper.bindTopicTagLayout(context, article.getTopicList(), tagLayout, styleCode);
                // Runs after all binding, so the colours reflect the liked value just read.
                applyThemeColors();
            }
        }
    }

    @Override
    public void applyThemeColors() {
        // If the layout has no VIP view, no recolouring happens at all, including the footer, tags
        // and header.
        if (vipView != null) {
            // A new selector drawable is created on each call.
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
            // The tag adapter is only notified when tags are visible and an adapter was returned
            // by the last bind.
            if (tagLayout != null && tagLayout.getVisibility() == View.VISIBLE && topicHandle != null) {
                topicHandle.notifyDataChanged();
            }
            if (header != null) {
                header.refreshNicknameColor();
            }
        }
    }

    @Override
    public void hide() {

    }

}
