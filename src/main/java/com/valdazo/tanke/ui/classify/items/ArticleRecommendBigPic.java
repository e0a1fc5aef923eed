/*
 * Holds one RecyclerView row for a recommended article with a large picture. On construction it
 * looks up its child views once and hides the footer container. bind stores the article, reads its
 * liked state from UserSession, and fills the footer, picture and texts before applying theme
 * colors. A liked article is drawn in subTextLightGray. onAttachBound and bindCategory are empty
 * hooks that run during bind for subclasses to fill in.
 */
package com.valdazo.tanke.ui.classify.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticlePictureItem;

import app.config4.UserSession;

import app.callback.AdCallback;

public class ArticleRecommendBigPic extends RecyclerView.ViewHolder {
    public RelativeLayout rootLayout;
    public Context context;
    public View hostView;
    /**
     * The size passed when the title with its VIP icons is built. setTextSizes changes it, and the
     * next bind uses the new value.
     */
    public int titleSize = 18;
    public TextView titleView, briefView, nicknameView;
    public View bottomLine;
    public ArticlePictureItem pictureItem;
    public RecommendArticle article;
    public RcmdFooter footer;
    /**
     * The nickname line is written only while this equals 5.
     */
    public int layoutMode = 5;
    public TextView vipTextView;
    /**
     * Cached at bind. applyTheme reads this copy, so a later like shows only after the row is
     * bound again.
     */
    public boolean isCollected;
    public int styleType;


    public ArticleRecommendBigPic(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.hostView = itemView;
        findViews();
    }

    public static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_article_recommend_big_pic, parent, false);
    }

    public void findViews() {
        rootLayout = hostView.findViewById(R.id.reommend_new_rootview);
        titleView = hostView.findViewById(R.id.recomedn_new_big_title);
        briefView = hostView.findViewById(R.id.recomedn_new_big_brife);
        nicknameView = hostView.findViewById(R.id.recommend_left_botom_tv);
        pictureItem = hostView.findViewById(R.id.recomend_new_picture_item);
        vipTextView = hostView.findViewById(R.id.tv_recommend_item_vip);
        footer = hostView.findViewById(R.id.layout_rcmd_big_pic_footer);
        footer.hideContainer();
        bottomLine = hostView.findViewById(R.id.recbig_new_bottom_line);
    }

    /**
     * When fs is true the divider is hidden and the margins are left alone. Margins change only if
     * at least one of them is nonzero, so passing 0 and 0 keeps whatever margins were set before.
     */
    public void setDividerMargins(boolean fs, int leftMargin, int rightMargin) {
        bottomLine.setVisibility(fs ? View.GONE : View.VISIBLE);
        if (!fs && (leftMargin != 0 || rightMargin != 0)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
        }
    }

    public void bind(RecommendArticle article) {
        this.article = article;
        // With a null article the field is cleared, but the views keep the content of the previous
        // binding.
        if (article == null || footer == null) return;
        this.styleType = article.styleType;
        isCollected = UserSession.getInstance().isLiked(article.articleId);
        footer.setData(article);
        bindAttach();
        bindTexts();
        applyTheme();
    }

    private void bindAttach() {
        // The picture is shown only when the first attachment exists and has a non-empty url.
        // Otherwise it is hidden.
        if (article.attaches != null && article.attaches.size() > 0 && article.attaches.get(0) != null && !TextUtils.isEmpty(article.attaches.get(0).url)) {
            pictureItem.setVisibility(View.VISIBLE);
            RecommendArticleAttach attach = article.attaches.get(0);
            if (attach == null) return;
            // When loadPicture reports onComplete through the callback, the picture view is set to
            // GONE.
            pictureItem.loadPicture(attach, new AdCallback() {
                @Override
                public void onComplete() {
                    pictureItem.setVisibility(View.GONE);
                }
            });
            // The hook runs right after the load is requested, not when it finishes.
            onAttachBound(attach);
        } else {
            pictureItem.setVisibility(View.GONE);
        }
    }

    public void onAttachBound(RecommendArticleAttach attach) {
    }

    private void bindTexts() {
        if (CommonUtils.isEmpty(this.article.getTitle())) {
            titleView.setText("");
        } else {
            if (article.styleType == 5) {
                titleView.setText(SpanUtils.appendVipIconsToText(this.article.getTitle(), this.article.isVip == 1, this.article.audioStatus == 1, titleSize));
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(this.article.getTitle(), this.article.isVip == 1, this.article.audioStatus == 1, titleSize));
            }
        }
        briefView.setText(this.article.getBrief());
        // With a category, the line reads "nickname | category", for example "nick | Sports".
        // Without one it shows the nickname alone.
        if (this.layoutMode == 5) {
            if (nicknameView != null) {
                if (!CommonUtils.isEmpty(this.article.getCategoryName())) {
                    nicknameView.setText(this.article.nickname + " | " + this.article.getCategoryName());
                } else {
                    nicknameView.setText(article.nickname);
                }
            }
        }
        // The VIP label's visibility follows isShowVipText on every bind, so a reused row never
        // keeps the previous state.
        if (this.article.isShowVipText) {
            vipTextView.setVisibility(View.VISIBLE);
        } else {
            vipTextView.setVisibility(View.GONE);
        }
        bindCategory(article.getCategoryName());
    }

    public void bindCategory(String categoryName) {
    }

    public void onRecycle() {
        footer.markAsRelated();
    }

    public void applyTheme() {
        // If the VIP label was not found, nothing here is themed at all.
        if (vipTextView == null) return;
        rootLayout.setBackgroundDrawable(ThemeManager.createSelectorAlt());
        titleView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
        briefView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        titleView.setClickable(false);
        briefView.setClickable(false);
        if (nicknameView != null) {
            nicknameView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        pictureItem.setShapeColor();
        vipTextView.setBackgroundColor(ThemeManager.underBgGray);
        vipTextView.setTextColor(ThemeManager.textBlack);
        if (footer != null) {
            footer.updateColors();
        }
        // The divider is colored only while it is visible, so setDividerMargins has to run before
        // bind for the color to be applied.
        if (bottomLine.getVisibility() == View.VISIBLE) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    /**
     * Only the title size is stored, for rebuilding the title spans. subSize goes straight to the
     * brief view.
     */
    public void setTextSizes(int titleSize, int subSize) {
        this.titleSize = titleSize;
        if (titleView != null) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        if (briefView != null) briefView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subSize);
    }
}
