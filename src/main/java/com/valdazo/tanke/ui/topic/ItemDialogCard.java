/*
 * Shows a recommended article as a large card: a rounded cover image with a gradient overlay, a
 * title with status icons, a brief text and an ItemCardFooter carrying author, category, like
 * count and explanation tags. The layout is inflated and themed once in init(); setArticle()
 * stores the article and runs bind() at once, so setCategory() must be called first for the
 * category styling to apply. bind() picks one of two looks from the category, fills the texts and
 * the footer, and loads a cover chosen from the first attachment.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.widget.CustomScaleImageView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;

public class ItemDialogCard extends FrameLayout {

    public Context context;

    @BindView(R.id.ll_dialog_root)
    LinearLayout llDialogRoot;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.iv_dialog_cover)
    CustomScaleImageView ivDialogCover;
    @BindView(R.id.tv_dialog_desc)
    TextView tvDialogDesc;
    @BindView(R.id.dialog_footer)
    ItemCardFooter dialogFooter;
    @BindView(R.id.iv_dialog_corner_mark)
    ImageView ivDialogCornerMark;
    @BindView(R.id.ll_dialog_content)
    LinearLayout llDialogContent;
    @BindView(R.id.rfl_dialog_cover)
    RoundFrameLayout rflCover;

    public RecommendArticle article;
    public String category;

    public ItemDialogCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemDialogCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemDialogCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_dialog_card, this);
        ButterKnife.bind(this, view);
        applyTheme();
    }

    public final void applyTheme() {
        tvDialogTitle.setTextColor(ThemeManager.textColorFFtoA0);
        tvDialogDesc.setTextColor(ThemeManager.textColorFFtoA0);
        // Only the corner mark drawable follows night mode here; the text colors come from
        // ThemeManager values as they are at the time of the call.
        ivDialogCornerMark.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_moju_night : R.drawable.img_moju);
    }

    public final void bind() {
        // Without an article nothing is changed, leaving any earlier content in place.
        if (article == null) return;
        // The cast requires the cover's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rflCover.getLayoutParams();
        // The category literal selects a compact style; any other value, including null, takes the
        // default branch.
        boolean storyCircle = TextUtils.equals("故事圈", category);
        if (storyCircle) {//故事圈
            tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            llDialogRoot.setPadding(0, 0, 0, CommonUtils.dpToPx(8));
            llDialogRoot.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getTagBgColor(),
                    0, 0, CommonUtils.dpToPx(8)));
            layoutParams.setMargins(0, 0, 0, 0);
            // Passes 8dp for the first two corner radii and 0 for the other two, unlike the
            // uniform 6dp radius of the default style.
            rflCover.setRadii(CommonUtils.dpToPx(8), CommonUtils.dpToPx(8), 0, 0);
        } else {
            tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            llDialogRoot.setPadding(0, CommonUtils.dpToPx(16), 0, CommonUtils.dpToPx(16));
            llDialogRoot.setBackgroundColor(ThemeManager.bgWhite);
            layoutParams.setMargins(CommonUtils.dpToPx(12), 0, CommonUtils.dpToPx(12), 0);
            rflCover.setRadius(CommonUtils.dpToPx(6));
        }
        rflCover.setLayoutParams(layoutParams);
        // The overlay fades from opaque black at the bottom to transparent at the top; its corner
        // radius is 0 in the compact style and 5dp otherwise.
        llDialogContent.setBackground(ThemeManager.createGradientDrawable(
                Color.parseColor("#ff000000"),
                Color.parseColor("#00000000"),
                TextUtils.equals("故事圈", category) ? 0 : CommonUtils.dpToPx(5),
                GradientDrawable.Orientation.BOTTOM_TOP));
        // The VIP and audio flags are ints, and only the value 1 turns each icon on.
        tvDialogTitle.setText(SpanUtils.appendVipIconsToText(article.getTitle(),
                article.isVip == 1, article.audioStatus == 1, 18));
        tvDialogDesc.setText(article.getBrief());

        // render() must end the chain, since the setters alone only store values.
        dialogFooter.setTitle(article.nickname)
                .setSubtitle(article.getCategoryName())
                .setNum(CommonUtils.formatCount(article.likeCount))
                .setExplains(article.rcmdExplainsListNew)
                .render();

        String coverUrl;
        // Only the first attachment is used; when crop is set its x, y, w and h select the region,
        // and both branches request an image sized to the screen width.
        if (article.attaches != null && article.attaches.size() > 0) {
            int screenWidth = CommonUtils.getScreenWidth(context);
            RecommendArticleAttach item = article.attaches.get(0);
            if (item.crop) {
                coverUrl = ImageUrls.cropThumbnailWidthUrl(
                        item.url,
                        item.x,
                        item.y,
                        item.w,
                        item.h,
                        screenWidth);
            } else {
                coverUrl = ImageUrls.thumbnailWidthUrl(item.url, screenWidth);
            }
        } else {
            // Both a null and an empty attachment list reach this branch.
            coverUrl = CommonUtils.randomImageUrl();
        }
        Glide.with(context).load(coverUrl).into(ivDialogCover);
    }

    /**
     * Binds immediately, so the category must be set before this call.
     */
    public ItemDialogCard setArticle(RecommendArticle article) {
        this.article = article;
        bind();
        return this;
    }

    public ItemDialogCard setCategory(String category) {
        this.category = category;
        return this;
    }
}
