/*
 * A card view that shows one RecommendArticle: a title with VIP and audio markers, a brief, a
 * footer with author, category and like count, and a large, small or no cover chosen by styleType.
 * Each constructor inflates the layout into the card, binds the child views, sizes the small cover
 * and applies the default theme. Callers set data through the chained setters: setCategory
 * restyles at once and setArticle binds at once. The cover choice for style 1 reads category, so
 * setCategory must come before setArticle for that choice to use it.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.widget.CustomScaleImageView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.SpanUtils;
import app.util.ThemeManager;

public class ItemArticleCard extends FrameLayout {

    public Context context;
    public RecommendArticle article;
    /**
     * Only the value 故事圈 changes anything: it switches to the compact style and, for style 1, to
     * the small cover.
     */
    public String category;

    @BindView(R.id.ll_article_root)
    LinearLayout llArticleRoot;

    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;

    @BindView(R.id.iv_cover_large)
    CustomScaleImageView ivCoverLarge;

    @BindView(R.id.iv_cover_small)
    ImageView ivCoverSmall;

    @BindView(R.id.rfl_cover_small)
    RoundFrameLayout rflCoverSmall;

    @BindView(R.id.tv_article_desc)
    TextView tvArticleDesc;

    @BindView(R.id.article_footer)
    ItemCardFooter articleFooter;

    public ItemArticleCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemArticleCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemArticleCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_card, this);
        ButterKnife.bind(this, view);
        // Small cover size scales with the screen width against a 375-wide design
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rflCoverSmall.getLayoutParams();
        // Example: a 1080 px screen gives 1080 * 138 / 375 = 397.44, truncated to 397 px wide, and
        // 1080 * 72 / 375 = 207.36, truncated to 207 px high.
        layoutParams.width = (int) (CommonUtils.getScreenWidth(this.context) * 138f / 375f);
        layoutParams.height = (int) (CommonUtils.getScreenWidth(this.context) * 72f / 375f);
        rflCoverSmall.setLayoutParams(layoutParams);

        // category is still null here, so the card starts in the default 18 sp style.
        this.applyTheme();
    }

    public final void applyTheme() {
        if (TextUtils.equals("故事圈", category)) {
            tvArticleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            llArticleRoot.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getTagBgColor(), 0, 0, CommonUtils.dpToPx(4f)));
            llArticleRoot.setPadding(0, CommonUtils.dpToPx(12f), 0, CommonUtils.dpToPx(8f));
        } else {
            tvArticleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            llArticleRoot.setBackgroundColor(ThemeManager.bgWhite);
            llArticleRoot.setPadding(0, CommonUtils.dpToPx(16f), 0, CommonUtils.dpToPx(16f));
        }
        tvArticleTitle.setTextColor(ContentTextHelper.getHintColor());
        tvArticleDesc.setTextColor(ContentTextHelper.getPlaceholderColor());
    }

    public final void bindData() {
        if (article == null) return;
        // Each icon flag is true only when isVip or audioStatus equals 1.
        tvArticleTitle.setText(SpanUtils.appendVipIconsToText(article.getTitle(), article.isVip == 1, article.audioStatus == 1, 18));
        tvArticleDesc.setText(article.getBrief());
        articleFooter.setTitle(article.nickname)
                .setSubtitle(article.getCategoryName())
                .setNum(CommonUtils.formatCount(article.likeCount))
                .setExplains(article.rcmdExplainsListNew)
                .render();

        // Every branch sets both cover views' visibility before loading, so a cover hidden by an
        // earlier failed load shows again when the card is rebound.
        switch (article.styleType) {
            case 1:
                if (TextUtils.equals("故事圈", category)) {
                    ivCoverLarge.setVisibility(View.GONE);
                    rflCoverSmall.setVisibility(View.VISIBLE);
                    loadCover(ivCoverSmall);
                } else {
                    ivCoverLarge.setVisibility(View.VISIBLE);
                    rflCoverSmall.setVisibility(View.GONE);
                    loadCover(ivCoverLarge);
                }
                break;
            // Styles 2 and 9 use the small cover whatever the category.
            case 9:
            case 2:
                ivCoverLarge.setVisibility(View.GONE);
                rflCoverSmall.setVisibility(View.VISIBLE);
                loadCover(ivCoverSmall);
                break;
            default:
                ivCoverLarge.setVisibility(View.GONE);
                rflCoverSmall.setVisibility(View.GONE);
                break;
        }
    }

    public ItemArticleCard setArticle(RecommendArticle article) {
        this.article = article;
        this.bindData();
        return this;
    }

    public ItemArticleCard setCategory(String category) {
        this.category = category;
        this.applyTheme();
        return this;
    }

    /**
     * Makes nothing visible itself and relies on bindData having done so. With no first attachment
     * or an empty url, it hides the given view and the small cover frame; the frame is hidden even
     * when loading the large cover, where it is already gone.
     */
    public void loadCover(ImageView imageView) {
        if (article == null || article.attaches == null || article.attaches.isEmpty() || article.attaches.get(0) == null) {
            imageView.setVisibility(View.GONE);
            rflCoverSmall.setVisibility(View.GONE);
            return;
        }
        String url = article.attaches.get(0).url;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            rflCoverSmall.setVisibility(GONE);
        }
    }
}
