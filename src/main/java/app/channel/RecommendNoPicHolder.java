/*
 * builds one feed row from a shared article list. The constructor inflates the layout, caches its
 * views and the brief's layout line limit and ellipsize. setPosition then picks the article, reads
 * its read state, binds title and brief, the refresh strip, footer, header and topic tags, and
 * ends with applyThemeColors. applyThemeColors reads isRead and hasRecommendDesc as left by the
 * latest bind, so it must follow setPosition to show the current article's colours.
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
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.reyzarc.taglayout.TagLayout;
import com.reyzarc.taglayout.TagAdapter;

import java.util.List;

import app.config4.UserSession;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.SpanUtils;
import app.util.ThemeManager;

/**
 * one recommendation row without a cover image. The view is inflated once in the constructor and
 * rebound per position through setPosition. Theme colours live in applyThemeColors so they can be re-applied
 * without rebinding text
 */
public class RecommendNoPicHolder implements PopupController {
    public Context context;
    public List<RecommendArticle> articles;
    public RecommendArticle currentArticle;
    public int listType;
    public ArticleReflashItem.OnRefreshListener itemListener;
    public View itemView;
    public ArticleReflashItem reflashItem;
    public RelativeLayout rootLayout;
    public TextView titleTv;
    public TextView briefTv;
    public int styleType;
    public boolean isRead;
    public RelativeLayout choiceLayout;
    public TextView choiceTv, tagTv;
    public boolean hasRecommendDesc = false;
    /**
     * placeholder in raw pixels; the constructor replaces it with 3dp converted to pixels, used as
     * the corner radius of the description tag background
     */
    public int cornerRadius = 9;
    public RcmdFooter footer;
    public TagLayout tagLayout;
    public TagAdapter<TopicModel> topicTagBinder;
    public RecommendListItemHeader header;
    /**
     * captured once from the inflated layout so every bind can restore the brief after a styleType
     * 8 row switched it to 3 lines with end ellipsis; without the reset a reused holder keeps that
     * limit for other styles
     */
    private int defaultBriefMaxLines;
    private TextUtils.TruncateAt defaultBriefEllipsize;

    public RecommendNoPicHolder(Context context, List<RecommendArticle> articles, int type, ArticleReflashItem.OnRefreshListener refreshListener) {
        this.context = context;
        this.articles = articles;
        this.listType = type;
        this.itemListener = refreshListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        // inflated with a null root, so the XML root's layout attributes are not turned into
        // layout params here; callers get the view through getConvertView
        itemView = inflater.inflate(R.layout.artilcle_recomend_new_nopic, null);
        cornerRadius = CommonUtils.dpToPx(3);
        bindViews();
    }

    private void bindViews() {
        reflashItem = (ArticleReflashItem) itemView.findViewById(R.id.article_new_nopic_reflash_item);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.recom_new_nopic_rootview);
        titleTv = (TextView) itemView.findViewById(R.id.recom_new_nopic_title);
        briefTv = (TextView) itemView.findViewById(R.id.recom_new_nopic_brife);
        // read right after inflation, before any bind changes them, so these are the layout's own
        // values
        defaultBriefMaxLines = briefTv.getMaxLines();
        defaultBriefEllipsize = briefTv.getEllipsize();
        choiceLayout = (RelativeLayout) itemView.findViewById(R.id.recom_nopicchoice);
        choiceTv = (TextView) itemView.findViewById(R.id.remnopic_choictv);
        tagTv = (TextView) itemView.findViewById(R.id.recomnopic_tagtvri);
        footer = (RcmdFooter) itemView.findViewById(R.id.layout_rcmd_no_pic_footer);
        tagLayout = (TagLayout) itemView.findViewById(R.id.taglayout_recommend_article);
        header = (RecommendListItemHeader) itemView.findViewById(R.id.recommend_header);
    }

    private void bindReflashItem(int position) {
        // listType is what this row hands to the refresh strip as its third argument
        reflashItem.bindRefreshState(position, itemListener, listType);
    }

    @Override
    public void applyThemeColors() {
        if (tagTv != null) {
            briefTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            titleTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
            reflashItem.applyTheme();
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
            // the description colours only matter once that block was shown, which
            // bindTitleAndBrief does only for listType 0 with both texts present
            if (listType == 0 && hasRecommendDesc) {
                choiceTv.setTextColor(ThemeManager.subTextLightGray);
                tagTv.setTextColor(ThemeManager.textColor89to66);
                tagTv.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.underBgGray, ThemeManager.underBgGray, 0, cornerRadius));
            }
        }

        if (footer != null) {
            footer.updateColors();
        }

        // tag views are refreshed only when a binder exists and the tag layout is visible, so a
        // row whose tags are hidden does no work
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
        // a null list or a position at or past the end returns early, leaving the previous
        // article's content on screen
        if (articles == null || position >= articles.size()) {
            return;
        }
        currentArticle = articles.get(position);
        if (currentArticle == null) {
            return;
        }
        styleType = currentArticle.styleType;
        // read state comes from the session's isLiked check on the article id; true greys out
        // title and brief in applyThemeColors
        isRead = UserSession.getInstance().isLiked(currentArticle.articleId);
        bindTitleAndBrief();
        bindReflashItem(position);
        if (footer != null) {
            footer.setData(currentArticle);
            footer.hideContainer();
        }
        header.bindArticle(currentArticle);
        // stored before applyThemeColors so the tag re-theme there works on this article's topics
        topicTagBinder = ContentTextHelper.bindTopicTagLayout(context, currentArticle.getTopicList(), tagLayout, listType);
        applyThemeColors();
    }

    public final void bindTitleAndBrief() {
        // defaults are restored first because only the styleType 8 branch below overrides them
        briefTv.setMaxLines(defaultBriefMaxLines);
        briefTv.setEllipsize(defaultBriefEllipsize);
        // an empty title clears the text so a reused row does not keep the previous title
        if (CommonUtils.isEmpty(currentArticle.getTitle())) {
            titleTv.setText("");
        } else {
            // for styleType 5 the text from appendVipIconsToText is passed on to appendMojuIcon;
            // the two flags are isVip == 1 and audioStatus == 1
            if (currentArticle.styleType == 5) {
                titleTv.setText(SpanUtils.appendMojuIcon(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.audioStatus == 1, 18)));
            } else if (currentArticle.styleType == 8) {
                // book name and title are joined with ": ", e.g. book "A" and title "B" give "A:
                // B"; the second flag here is bookType 1 or 4 instead of audioStatus
                titleTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getBookName() + ": " + currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.bookType == 1 || currentArticle.bookType == 4, 18));
                briefTv.setMaxLines(3);
                briefTv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                titleTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.audioStatus == 1, 18));

            }
        }

        briefTv.setText(currentArticle.getBrief());
        // only listType 0 touches the description block; other list types leave choiceLayout as
        // the layout defines it
        if (listType == 0) {
            // prefix and description must both be non-empty; if either is missing the whole block
            // is hidden
            if (CommonUtils.isEmpty(currentArticle.recommendDescription) || CommonUtils.isEmpty(currentArticle.recommendDescriptionPrefix)) {
                choiceLayout.setVisibility(View.GONE);
            }else {
                choiceTv.setText(currentArticle.recommendDescriptionPrefix);
                tagTv.setText(currentArticle.recommendDescription);
                choiceLayout.setVisibility(View.VISIBLE);
                // read by applyThemeColors to decide whether choiceTv and tagTv get their colours
                // and background
                hasRecommendDesc = true;
            }

        }
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

}
