/*
 * builds one feed row with a cover beside its text. The constructor derives cover and text-area
 * sizes from the screen width, registers the title, description and cover views with
 * RoundTextLayout, and reads the image-saving preference once. setPosition binds footer and header
 * and computes isRead, then bindArticle sizes the cover, gives the brief to RoundTextLayout, picks
 * title text and line limits by styleType, calls arrange and chooses the cover source. Topic tags
 * are bound and applyThemeColors runs last, so colours follow the new read state and tag binder.
 */
package app.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.MyTextView;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.reyzarc.taglayout.TagLayout;
import com.reyzarc.taglayout.TagAdapter;

import java.util.List;

import app.config4.UserSession;
import app.report.PopupController;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.RoundTextLayout;
import app.util.SpanUtils;
import app.util.ThemeManager;

/**
 * recommendation row with a cover beside text that RoundTextLayout arranges around it. Sizes are
 * fixed from the screen width once in the constructor. setPosition rebinds text, cover and tags,
 * then applyThemeColors applies theme colours
 */
public class RecommendSmallHolder implements PopupController {
    public Context context;
    public List<RecommendArticle> articles;
    public RecommendArticle currentArticle;
    public int listType;
    public int styleType;
    public ArticleReflashItem.OnRefreshListener itemListener;
    public View itemView;
    public RoundTextLayout textLayoutHelper;
    public ConstraintLayout rootLayout;
    public RoundFrameLayout coverContainer;
    public ImageView coverImage;
    public MyTextView titleTv;
    public MyTextView titleTopTv;
    public MyTextView aboveDescTv;
    public MyTextView belowDescTv;
    public ArticleReflashItem reflashItem;
    public RcmdFooter footer;
    private int footerPaddingTop;
    public boolean isRead;
    public RelativeLayout choiceLayout;
    public TextView choiceTv, tagTv;
    public boolean hasRecommendDesc = false;
    public int coverWidth = 0;
    public int coverHeight = 0;
    /**
     * overwritten in the constructor by AppPrefs.getWifiSaveState(); bindArticle shows the
     * placeholder drawable instead of loading a cover when it equals 1
     */
    public int displayMode = 3;
    public int paddingSmall = 30;
    /**
     * replaced in the constructor by 3dp in pixels and used as the corner radius of the
     * description tag background
     */
    public int cornerRadius = 9;
    public TagLayout tagLayout;
    public TagAdapter<TopicModel> topicTagBinder;
    public RecommendListItemHeader header;

    public RecommendSmallHolder(Context context, List<RecommendArticle> articles, int type, ArticleReflashItem.OnRefreshListener refreshListener) {
        this.context = context;
        this.articles = articles;
        this.listType = type;
        this.itemListener = refreshListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(R.layout.artilcle_recomend_new_samll, null);
        // cover width is 37% of the screen width, truncated; e.g. a 1080 px screen gives 399 px,
        // and the height below becomes 399 / 573 * 300 = 208.9, truncated to 208 px
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        // cover keeps a 573:300 aspect ratio
        coverHeight = (int) (coverWidth / 573f * 300);
        // text area is screen width minus cover width minus 42dp; e.g. at 3 px per dp on a 1080 px
        // screen, 1080 - 399 - 126 = 555 px
        int textAreaWidth = CommonUtils.getScreenWidth(context) - coverWidth - CommonUtils.dpToPx(42);
        // RoundTextLayout is built with the text width and the cover height it lays text out
        // against
        textLayoutHelper = new RoundTextLayout(textAreaWidth, coverHeight);
        paddingSmall = CommonUtils.dpToPx(10);
        cornerRadius = CommonUtils.dpToPx(3);
        bindViews();
        // read only once here, so a later change to the preference reaches this holder only when a
        // new one is created
        displayMode = AppPrefs.getWifiSaveState();
    }

    private void bindViews() {
        coverContainer = (RoundFrameLayout) itemView.findViewById(R.id.iv_recommend_small_cover_container);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_recommend_small_cover);
        titleTv = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_title);
        titleTopTv = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_title_top);
        aboveDescTv = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_above_desc);
        belowDescTv = (MyTextView) itemView.findViewById(R.id.tv_recommend_small_below_desc);
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_recommend_article_small_rootview);
        reflashItem = (ArticleReflashItem) itemView.findViewById(R.id.article_new_small_reflash_item);
        choiceLayout = (RelativeLayout) itemView.findViewById(R.id.recomsma_cholayic);
        choiceTv = (TextView) itemView.findViewById(R.id.recomsma_choitvre);
        tagTv = (TextView) itemView.findViewById(R.id.recomsma_chtagrb);

        footer = (RcmdFooter) itemView.findViewById(R.id.layout_rcmd_footer);
        // saved from the layout so each bind can restore it after a styleType 9 row set a 10dp top
        // padding
        footerPaddingTop = footer.getPaddingTop();
        choiceTv.setVisibility(View.VISIBLE);
        // registers the two title views, the two description views, the cover container and
        // R.id.sp_recommend_desc_top with RoundTextLayout; it runs after the findViewById calls
        // above so the inflated views are the ones passed
        textLayoutHelper.setViews(titleTv, titleTopTv, aboveDescTv, belowDescTv,coverContainer,R.id.sp_recommend_desc_top);
        tagLayout = (TagLayout) itemView.findViewById(R.id.taglayout_recommend_article);
        header = (RecommendListItemHeader) itemView.findViewById(R.id.recommend_header);
    }

    private void bindArticle() {
        // cover width and height are written into the container's params before the null check, so
        // the size is set even when there is no article
        ConstraintLayout.LayoutParams coverContainerParams = (ConstraintLayout.LayoutParams) coverContainer.getLayoutParams();
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) aboveDescTv.getLayoutParams();
        ConstraintLayout.LayoutParams footerParams = (ConstraintLayout.LayoutParams) footer.getLayoutParams();
        coverContainerParams.width = coverWidth;
        coverContainerParams.height = coverHeight;
        if (currentArticle == null) {
            return;
        }
        // the brief goes to RoundTextLayout before setParams and showCompact; arrange below runs
        // only after titles and line limits are set, so it works on the final text
        textLayoutHelper.setText(currentArticle.getBrief());
        textLayoutHelper.setParams(coverContainerParams, titleParams, footerParams);
        textLayoutHelper.showCompact();
        // line limits and footer padding are reset on every bind because the styleType 9 branch
        // changes them and the holder is reused
        belowDescTv.setMaxLines(10);
        aboveDescTv.setMaxLines(10);
        footer.setPadding(0, footerPaddingTop, 0, 0);
        // an empty title clears both title views so a reused row does not show the previous
        // article's title
        if (CommonUtils.isEmpty(currentArticle.getTitle())) {
            titleTv.setText("");
            titleTopTv.setText("");
        } else {
            // for styleType 9 both title views get "book name: title", the second flag is bookType
            // 1 or 4, the footer gets a 10dp top padding and the upper description is cut to 3
            // lines with end ellipsis
            if (currentArticle.styleType == 9) {
                footer.setPadding(0, CommonUtils.dpToPx(10),0,0);
                titleTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getBookName() + ": " + currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.bookType == 1 || currentArticle.bookType == 4, 18));
                titleTopTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getBookName() + ": " + currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.bookType == 1 || currentArticle.bookType == 4, 18));
                belowDescTv.setEllipsize(TextUtils.TruncateAt.END);
                belowDescTv.setMaxLines(0);
                aboveDescTv.setEllipsize(TextUtils.TruncateAt.END);
                aboveDescTv.setMaxLines(3);
            } else if (currentArticle.styleType == 5) {
                titleTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.audioStatus == 1, 18));
                titleTopTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.audioStatus == 1, 18));
            } else {
                titleTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.audioStatus == 1, 18));
                titleTopTv.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), currentArticle.isVip == 1, currentArticle.audioStatus == 1, 18));
            }
            // the brief is written into aboveDescTv only on the non-empty-title path
            aboveDescTv.setText(currentArticle.getBrief());
        }
        textLayoutHelper.arrange();
        // displayMode 1 always shows the cached placeholder and starts no image load
        if (displayMode == 1) {
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        } else {
            // only the first attachment is used as the cover; with none, Glide's request on the
            // view is cleared so a slower load from an earlier bind cannot land on this row, then
            // the placeholder is shown
            if (currentArticle.attaches != null && currentArticle.attaches.size() > 0) {
                loadCover(currentArticle.attaches.get(0));
            } else {
                Glide.with(context).clear(coverImage);
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
        }
        // only listType 0 touches the description block; the block is shown only when both prefix
        // and description are non-empty, and hasRecommendDesc then lets applyThemeColors style it
        if (listType == 0) {
            if (CommonUtils.isEmpty(currentArticle.recommendDescription) || CommonUtils.isEmpty(currentArticle.recommendDescriptionPrefix)) {
                choiceLayout.setVisibility(View.GONE);
            }else {
                choiceTv.setText(currentArticle.recommendDescriptionPrefix);
                tagTv.setText(currentArticle.recommendDescription);
                choiceLayout.setVisibility(View.VISIBLE);
                hasRecommendDesc = true;
            }
        }
    }

    private void bindReflashItem(int position) {
        reflashItem.bindRefreshState(position, itemListener, listType);
    }

    @Override
    public void applyThemeColors() {
        if (tagTv != null) {
            // both title views and both description views get the same read or unread colour pair,
            // so whichever one RoundTextLayout shows is coloured alike
            titleTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
            titleTopTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
            aboveDescTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            belowDescTv.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
            reflashItem.applyTheme();
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
            if (listType == 0 && hasRecommendDesc) {
                choiceTv.setTextColor(ThemeManager.subTextLightGray);
                tagTv.setTextColor(ThemeManager.textColor89to66);
                tagTv.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.underBgGray, ThemeManager.underBgGray, 0, cornerRadius));
            }
        }
        if (footer != null) {
            footer.updateColors();
        }
        // tag views are refreshed only when a binder exists and the tag layout is visible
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
        // binding also stops when tagTv is null, before footer, header or text are touched
        if (currentArticle == null || tagTv == null) {
            return;
        }
        // footer and header are bound before bindArticle; isRead is set before applyThemeColors reads it
        footer.setData(currentArticle);
        footer.hideContainer();
        header.bindArticle(currentArticle);
        styleType = currentArticle.styleType;
        isRead = UserSession.getInstance().isLiked(currentArticle.articleId);
        bindArticle();
        bindReflashItem(position);
        // the returned adapter is kept so applyThemeColors can refresh the tags on a later theme
        // change without rebinding
        topicTagBinder = ContentTextHelper.bindTopicTagLayout(context, currentArticle.getTopicList(), tagLayout, listType);
        applyThemeColors();
    }


    /**
     * crop attachments ask ImageUrls for a thumbnail cropped to x, y, w, h at coverWidth, others
     * for a plain thumbnail at coverWidth; a null attach or empty URL shows the placeholder,
     * otherwise Glide loads the URL into coverImage asynchronously
     */
    public final void loadCover(RecommendArticleAttach attach) {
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
    public View getConvertView() {
        return itemView;
    }
}
