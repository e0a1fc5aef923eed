/*
 * Holds one RecyclerView row for a recommended article with a title and brief but no picture. bind
 * caches the article's liked state, sets the texts, applies theme colors, and then hands the
 * article to the footer. Style 8 articles cap the brief at three lines. The brief's layout
 * defaults are saved at construction and restored on every bind, so the cap does not carry over
 * when the holder is reused.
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
import com.valdazo.tanke.ui.mainpage.RcmdFooter;

import app.config4.UserSession;

public class ArticleRecommendNoPic extends RecyclerView.ViewHolder {

    public RelativeLayout rootLayout;
    public Context context;
    public TextView titleView, briefView;
    public RecommendArticle article;
    public View hostView;
    public int titleSize = 18;
    public View bottomLine;
    public RcmdFooter footer;
    public boolean isCollected;
    /**
     * Read from the layout before any bind changes them.
     */
    private int defaultBriefMaxLines;
    private TextUtils.TruncateAt defaultBriefEllipsize;

    public ArticleRecommendNoPic(Context context, View hostView) {
        super(hostView);
        this.context = context;
        this.hostView = hostView;
        findViews();
    }

    public static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_artilcle_recomend_no_pic, parent, false);
    }

    private void findViews() {
        rootLayout = hostView.findViewById(R.id.recom_new_nopic_rootview);
        titleView = hostView.findViewById(R.id.recom_new_nopic_title);
        briefView = hostView.findViewById(R.id.recom_new_nopic_brife);
        defaultBriefMaxLines = briefView.getMaxLines();
        defaultBriefEllipsize = briefView.getEllipsize();
        bottomLine = hostView.findViewById(R.id.renopic_new_bottom_line);
        footer = hostView.findViewById(R.id.layout_rcmd_no_pic_footer);
        footer.hideContainer();
    }

    /**
     * When fs is true the divider is hidden. Margins are rewritten only when at least one is
     * nonzero, so 0 and 0 keep the earlier ones.
     */
    public void setDividerMargins(boolean fs, int leftMargin, int rightMargin) {
        bottomLine.setVisibility(fs ? View.GONE : View.VISIBLE);
        if (!fs && (leftMargin != 0 || rightMargin != 0)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
        }
    }

    public void bind(RecommendArticle articled) {
        this.article = articled;
        // A null article leaves the views as they were last bound.
        if (article == null) return;
        isCollected = UserSession.getInstance().isLiked(article.articleId);
        bindTexts();
        applyTheme();
        // The footer gets its data after applyTheme has already updated its colors.
        if (footer != null) footer.setData(article);
    }

    private void bindTexts() {
        briefView.setMaxLines(defaultBriefMaxLines);
        briefView.setEllipsize(defaultBriefEllipsize);
        if (CommonUtils.isEmpty(this.article.getTitle())) {
            titleView.setText("");
        } else {
            if (this.article.styleType == 5) {
                // Style 5 adds the VIP and audio icons first, then wraps the result with
                // appendMojuIcon.
                titleView.setText(SpanUtils.appendMojuIcon(
                        SpanUtils.appendVipIconsToText(this.article.getTitle(),
                                article.isVip == 1,
                                article.audioStatus == 1,
                                titleSize)));
            } else if (this.article.styleType == 8) {
                // Style 8 puts the book name in front, for example "Atlas: Ch. 3". Its second icon
                // flag comes from bookType being 1 or 4 instead of audioStatus.
                titleView.setText(SpanUtils.appendVipIconsToText(
                        this.article.getBookName() + ": " + this.article.getTitle(),
                        article.isVip == 1,
                        article.bookType == 1 || article.bookType == 4,
                        titleSize));
                // Brief is capped at 3 lines with an end ellipsis. These settings are restored to
                // the layout defaults at the start of each bind.
                briefView.setMaxLines(3);
                briefView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(
                        this.article.getTitle(),
                        article.isVip == 1,
                        article.audioStatus == 1,
                        titleSize));
            }
        }
        briefView.setText(this.article.getBrief());
    }

    /**
     * Uses the liked state cached at bind, drawing title and brief in subTextLightGray when it is
     * set.
     */
    public void applyTheme() {
        briefView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        titleView.setTextColor(isCollected ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
        rootLayout.setBackgroundDrawable(ThemeManager.createSelectorAlt());
        if (footer != null) {
            footer.updateColors();
        }
        // The divider takes the theme color only while it is visible.
        if (bottomLine.getVisibility() == View.VISIBLE) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    public void onRecycle() {
        footer.markAsRelated();
    }

    /**
     * titleSize is kept for the next title span. textSize is applied to the brief only.
     */
    public void setTextSizes(int titleSize, int textSize) {
        this.titleSize = titleSize;
        if (titleView != null) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        if (briefView != null) briefView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

}
