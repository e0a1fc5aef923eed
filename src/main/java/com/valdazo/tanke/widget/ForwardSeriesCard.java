/*
 * A card view shared by the story-circle feed and the series collection. It inflates its layout,
 * binds the child views with ButterKnife, and fills them from the first forwarded article of an
 * AttentionModel. enableSeriesMode has to be called before bindModel, because bindModel reads
 * seriesMode to choose the title prefix, the source of the brief and whether the play icon shows.
 * bindModel finishes with refreshTheme, which reads the subscribed flag that bindModel has just
 * set. Tapping the card opens DetailActivity for that article.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.List;

import app.config4.UserSession;
import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

/**
 * 故事圈和系列合集共用卡片
 * 故事圈里，上面标题逻辑：objectName + 更新至 + 文章标题
 * 系列里，上面标题逻辑：bookName + 文章标题
 */
public class ForwardSeriesCard extends FrameLayout {
    /**
     * Kept from construction; the click listener reads it through getCardContext to build the
     * intent and start the activity.
     */
    public Context context;

    @BindView(R.id.iv_forward_cover)
    ImageView ivForwardCover;
    @BindView(R.id.tv_forward_title)
    TextView tvForwardTitle;
    @BindView(R.id.tv_forward_content)
    TextView tvForwardContent;
    @BindView(R.id.tv_forward_category)
    TextView tvForwardCategory;
    @BindView(R.id.tv_forward_zan_num)
    TextView tvForwardZanNum;
    @BindView(R.id.iv_forward_zan)
    ImageView ivForwardZan;
    @BindView(R.id.ll_forward_card_view)
    LinearLayout llForwardCardView;
    @BindView(R.id.divider_forward)
    View dividerForward;
    @BindView(R.id.iv_forward_play)
    ImageView ivForwardPlay;

    /**
     * Set by bindModel from the user's liked state for the article; refreshTheme uses it to switch
     * the title and content to the faded color.
     */
    public boolean subscribed = false;
    /**
     * Only enableSeriesMode assigns it, and nothing in this class sets it back to false.
     */
    public boolean seriesMode = false;// false : 故事圈模式；true: 系列合集模式

    public ForwardSeriesCard(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ForwardSeriesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ForwardSeriesCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static Context getCardContext(ForwardSeriesCard card) {
        return card.context;
    }

    /**
     * The inflate passes a null parent, so the layout root's layout_ attributes are not applied
     * and addView gives it this FrameLayout's default params. The bound fields are filled here,
     * and bindModel and refreshTheme dereference them.
     */
    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_forward_series_card, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Reads the global ThemeManager state on each call, so it can be called again after a theme
     * switch; the title and content colors also depend on subscribed.
     */
    public final void refreshTheme() {
        llForwardCardView.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_26_r2 : R.drawable.shape_f8_r2);
        tvForwardTitle.setTextColor(subscribed ? ThemeManager.fadedTextColor : ThemeManager.textColor);
        tvForwardZanNum.setTextColor(ContentTextHelper.getMinorTextColor());
        tvForwardCategory.setTextColor(ContentTextHelper.getMinorTextColor());
        tvForwardContent.setTextColor(subscribed ? ThemeManager.fadedTextColor : ThemeManager.subTextColor);
        ivForwardZan.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_praise_night : R.drawable.icon_praise);
        dividerForward.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    // 设置系列卡片
    public ForwardSeriesCard enableSeriesMode() {
        this.seriesMode = true;
        return this;
    }

    /**
     * Returns this unchanged when the model is null, has no forwards, or its first forward is
     * null. Only the first forward is ever shown.
     */
    public ForwardSeriesCard bindModel(final AttentionModel model) {
        if (model != null && model.getForwards() != null && !model.getForwards().isEmpty()) {
            final AttentionArticleModel article = model.getForwards().get(0);
            if (article == null) {
                return this;
            }
            subscribed = UserSession.getInstance().isLiked(article.getArticleId());
            // For example, objectName "Tea", prefix "[1]" and title "Start" give "Tea
            // 更新至[1]Start"; in series mode with bookName "B" the result is "B[1]Start".
            final String objectName = seriesMode ? article.getBookName() : model.getObjectName() + "  更新至";
            final String articleTitle = article.getPrefix() + article.getTitle();
            final String title = objectName.concat(articleTitle);
            // The highlight color is the minor text color when the article is liked, otherwise
            // #0ec2a7.
            ContentTextHelper.setHighlightedText(context, title, tvForwardTitle, this.seriesMode, article.getIsVip() == 1,
                    subscribed ? ContentTextHelper.getMinorTextColor() : Color.parseColor("#0ec2a7"), articleTitle);
            // The brief comes from the article in series mode and from the model otherwise; the
            // category and reaction count always come from the model.
            tvForwardContent.setText(seriesMode ? article.getBrief() : model.getBrief());
            tvForwardCategory.setText(model.getCategoryName());
            tvForwardZanNum.setText(CommonUtils.formatCount(model.getReactionNum()));
            ivForwardPlay.setVisibility(seriesMode ? VISIBLE : GONE);

            // Only the first cover is used. Every branch sets the visibility explicitly, so the
            // state left by an earlier bind is always overwritten.
            List<ImageAttach> cover = model.getCover();
            if (cover == null || cover.isEmpty()) {
                ivForwardCover.setVisibility(GONE);
            } else {
                String imgUrl = cover.get(0).getUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    Glide.with(context).load(imgUrl).transform(
                                    new RoundedCornerTransform(context, CommonUtils.dpToPx(4.0F)))
                            .placeholder(ThemeManager.getPlaceholderImage())
                            .error(ThemeManager.getPlaceholderImage())
                            .into(ivForwardCover);
                    ivForwardCover.setVisibility(VISIBLE);
                } else {
                    ivForwardCover.setVisibility(GONE);
                }
            }

            // A new listener replaces the old one on every bind and captures this call's article.
            // rcmdSource is added only when it is non-empty.
            llForwardCardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    //设置意图要到达的类
                    intent.setClass(getCardContext(ForwardSeriesCard.this), DetailActivity.class);
                    intent.putExtra("articleId", article.getArticleId());
                    intent.putExtra("articleType", 2);
                    intent.putExtra("fromPage", "故事圈动态");
                    intent.putExtra("appSceneType", 215);
                    String rcmdSource = article.getRcmdSource();
                    if (!TextUtils.isEmpty(rcmdSource)) {
                        intent.putExtra("rcmdSource", rcmdSource);
                    }
                    getCardContext(ForwardSeriesCard.this).startActivity(intent);
                }
            });
            // Runs last so the colors match the subscribed value computed above.
            refreshTheme();
        }
        return this;
    }
}
