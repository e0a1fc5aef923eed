/*
 * Card that shows one forwarded article inside a feed item, and opens the article detail screen
 * when tapped. It shows the title, brief, category, a compact reaction count and an optional
 * cover. Views are bound through ButterKnife from a separately inflated layout, and the cover
 * height is fixed once at construction from the screen width. bindModel fills the views, records
 * whether the current user liked the article, then calls applyTheme, whose title and body colors
 * depend on that liked flag.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import app.config4.UserSession;

public class ForwardArticleCard extends FrameLayout {

    @BindView(R.id.tv_forward_title)
    TextView tvForwardTitle;
    @BindView(R.id.tv_forward_content)
    TextView tvForwardContent;
    @BindView(R.id.iv_forward_cover)
    ImageView ivForwardCover;
    @BindView(R.id.tv_forward_category)
    TextView tvForwardCategory;
    @BindView(R.id.tv_forward_zan_num)
    TextView tvForwardZanNum;
    public Context context;

    @BindView(R.id.rfl_forward_cover)
    RoundFrameLayout rflForwardCover;
    @BindView(R.id.iv_forward_zan)
    ImageView ivForwardZan;
    @BindView(R.id.ll_forward_card_view)
    LinearLayout llForwardCardView;
    /**
     * Set by bindModel from the user session; applyTheme uses it to show liked articles with
     * lighter gray text.
     */
    public boolean liked;

    public ForwardArticleCard(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ForwardArticleCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ForwardArticleCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the root is bound to the fields first and then added to
        // this card explicitly.
        View root = LayoutInflater.from(context).inflate(R.layout.item_forward_article_card, null);
        ButterKnife.bind(this, root);
        this.addView(root);
        // 封面高度 = 0.44 * 可用宽度 * 72 / 138
        int itemWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(58);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rflForwardCover.getLayoutParams();
        // Example: on a 1080 px screen where 58 dp is 174 px, itemWidth is 906 and the height is
        // 906 * 0.44 * 72 / 138 = 207.98, truncated to 207 px.
        params.height = (int) (itemWidth * 0.44 * 72 / 138);
        rflForwardCover.setLayoutParams(params);


    }

    /**
     * Depends on liked, so it gives the right colors only after bindModel has set that flag;
     * bindModel calls it last for that reason.
     */
    public final void applyTheme() {
        llForwardCardView.setBackgroundResource(ThemeManager.isNightTheme
                ? R.drawable.shape_26_r2
                : R.drawable.shape_f8_r2);
        tvForwardTitle.setTextColor(liked
                ? ThemeManager.subTextLightGray
                : ThemeManager.textBlack);
        tvForwardZanNum.setTextColor(ContentTextHelper.getMinorTextColor());
        tvForwardCategory.setTextColor(ContentTextHelper.getMinorTextColor());

        tvForwardContent.setTextColor(liked
                ? ThemeManager.subTextLightGray
                : ThemeManager.subTextMediumGray);


        ivForwardZan.setImageResource(ThemeManager.isNightTheme
                ? R.drawable.icon_praise_night
                : R.drawable.icon_praise
        );

    }

    public ForwardArticleCard bindModel(AttentionModel model) {
        // On a missing model or an empty forward list the card returns unchanged, keeping whatever
        // it showed before and its old click handler.
        if (model == null || model.getForwards() == null || model.getForwards().isEmpty()) {
            return this;
        }
        // Only the first forwarded article is shown; any others are ignored.
        AttentionArticleModel article = model.getForwards().get(0);
        if (article == null) {
            return this;
        }

        liked = UserSession.getInstance().isLiked(article.getArticleId());

        tvForwardTitle.setText(article.getTitle());
        tvForwardContent.setText(article.getBrief());

        tvForwardCategory.setText(article.getCategoryName());
        tvForwardZanNum.setText(CommonUtils.formatCompactCount(article.getReactionNum()));


        List<ImageAttach> attaches = article.getAttaches();

        // The cover is shown only when the first attachment has a non-empty URL; the same cached
        // rounded drawable serves as both placeholder and error image.
        if (attaches != null && !attaches.isEmpty()) {
            String url = attaches.get(0).getUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url)
                        .placeholder(ThemeManager.getCachedRoundSixDrawable())
                        .error(ThemeManager.getCachedRoundSixDrawable())
                        .into(ivForwardCover);
                rflForwardCover.setVisibility(VISIBLE);
            } else {
                rflForwardCover.setVisibility(GONE);
            }

        } else {
            rflForwardCover.setVisibility(GONE);
        }

        // The handler captures this article, so a later bind replaces it. The extras use fixed
        // values for type, source page and scene, and rcmdSource is added only when it is
        // non-empty.
        llForwardCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, DetailActivity.class);
                intent.putExtra("articleId", article.getArticleId());
                intent.putExtra("articleType", 1);
                intent.putExtra("fromPage", "故事圈动态");
                intent.putExtra("appSceneType", 215);

                String rcmdSource = article.getRcmdSource();
                if (!TextUtils.isEmpty(rcmdSource)) {
                    intent.putExtra("rcmdSource", rcmdSource);
                }
                context.startActivity(intent);
            }
        });

        applyTheme();
        return this;
    }


}
