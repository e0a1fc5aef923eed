/*
 * Builds and fills one feed row for a followed author's newest series article, acting as a
 * PopupController. getConvertView inflates the row and binds its views. setPosition then reads the
 * AttentionModel at that index from the shared list and shows only the first article of its series
 * list, keeping it in article for later clicks. Taps on the avatar or nickname open the author's
 * page. A tap on the operation icon passes the author id and push flag to the
 * TripleStringListener, and a tap on the badge opens the medal page.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.topic.ItemSeriesCard;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

import app.report.PopupController;

import java.util.ArrayList;
import java.util.List;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.config4.UserSession;

import wb.TripleStringListener;

public class ItemAttentionSeries implements PopupController {

    // 关注系列
    @BindView(R.id.ll_attention_series_root)
    LinearLayout llSeriesRoot;

    // 系列作者头像
    @BindView(R.id.iv_attention_series_avatar)
    RoundImageView ivAvatar;

    // 系列作者昵称
    @BindView(R.id.tv_attention_series_nickname)
    TextView tvNickname;

    // 系列作者勋章icon
    @BindView(R.id.iv_attention_series_badge)
    ImageView ivBadge;

    // 系列文章发布时间
    @BindView(R.id.tv_attention_series_date)
    TextView tvDate;

    // 系列处理icon
    @BindView(R.id.iv_attention_series_operation)
    ImageView ivOperation;

    // 系列文章内容
    @BindView(R.id.series_card)
    ItemSeriesCard seriesCard;

    // 满足条件的话加上系列标签
    @BindView(R.id.taglayout_series)
    TagLayout tagLayout;

    /**
     * Never assigned within this class. When it is null or empty, setPosition passes -1 to the tag
     * binding; otherwise it passes -2.
     */
    public String source;
    public Context context;
    public List<AttentionModel> models;
    /**
     * Set by setPosition and read by the click handlers; this and article stay null until a row
     * has been filled.
     */
    public AttentionModel attentionModel;
    public TripleStringListener listener;
    public RecommendArticle article;
    public com.reyzarc.taglayout.TagAdapter<TopicModel> tagAdapter;

    public ItemAttentionSeries(Context context, List<AttentionModel> models, TripleStringListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public void applyThemeColors() {
        llSeriesRoot.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvDate.setTextColor(ContentTextHelper.getMinorTextColor());
        tvNickname.setTextColor(ContentTextHelper.getQuaternaryColor());
        ivOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanzhu_dian_night : R.drawable.icon_guanzhu_dian);
        // Asks the tag adapter to refresh only when tags are showing and an adapter is left from
        // the last setPosition.
        if (tagLayout != null && tagLayout.getVisibility() == TextView.VISIBLE && tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // An empty or missing list leaves the row as it was. Otherwise the position must be a
        // valid index, and the model's series list must hold at least one entry.
        if (models == null || models.isEmpty()) {
            return;
        }

        this.attentionModel = models.get(position);
        List<RecommendArticle> articleList = attentionModel.getSeriesNew();
        article = articleList.get(0);
        if (article != null) {

            // The name is decorated with badges based on the author type and on whether the
            // author's id belongs to an official user.
            tvNickname.setText(SpanUtils.addBadgesToText(article.nickname, attentionModel.getAuthorType(), 22, UserSession.getInstance().isOfficialUser(String.valueOf(article.userId)), 24, 13));

            if (TextUtils.isEmpty(article.badgeUrl)) {
                ivBadge.setVisibility(TextView.GONE);
            } else {
                ivBadge.setVisibility(TextView.VISIBLE);
                // The badge image is requested as a thumbnail sized to 16dp in pixels. Only a
                // badge that is shown gets the click that opens the medal page.
                String badgeUrl = ImageUrls.thumbnailWidthUrl(article.badgeUrl, CommonUtils.dpToPx(16.0F));
                Glide.with(context).load(badgeUrl).into(ivBadge);
                ivBadge.setOnClickListener(this::onBadgeClick);
            }

            tvDate.setText(TimeUtils.relativeTimeAgo(article.finalizedtime));

            // The VIP mark shows only when isVip equals 1. The default avatar shows while the head
            // image loads and when it fails to load.
            ivAvatar.setUserIsVip(article.isVip == 1);
            Glide.with(context)
                    .load(article.head)
                    .placeholder(ThemeManager.defaultAvatarResId)
                    .error(ThemeManager.defaultAvatarResId)
                    .into(ivAvatar);

            seriesCard.setArticle(article);

            List<HotTag> tags = article.tags;
            if (tags != null && !tags.isEmpty()) {
                // This local list shadows the models field, which is left untouched. Null tags are
                // skipped, so a list of only null tags produces an empty list here.
                List<TopicModel> models = new ArrayList<>();
                for (int i = 0; i < tags.size(); i++) {
                    HotTag hotTag = tags.get(i);
                    if (hotTag != null) {
                        TopicModel model = new TopicModel();
                        model.setInActivity(hotTag.getInActivity());
                        model.setTagId(hotTag.getTagId());
                        model.setTagName(hotTag.getTagName());
                        models.add(model);
                    }
                }

                tagAdapter = ContentTextHelper.bindTopicTagLayout(context, models, tagLayout,
                        TextUtils.isEmpty(source) ? -1 : -2);
            } else {
                // Clearing tagAdapter keeps applyThemeColors from refreshing the tags of an
                // earlier row.
                tagLayout.setVisibility(TextView.GONE);
                tagAdapter = null;
            }
        }
    }

    public final void onBadgeClick(View view) {
        openMedalPage();
    }

    private void openMedalPage() {
        if (article != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("medalUserId", article.userId);
            intent.putExtra("name", article.nickname);
            intent.putExtra("head", article.head);
            context.startActivity(intent);
        }
    }

    @Override
    public View getConvertView() {
        // Binding must come before applyThemeColors, which uses the bound fields.
        View v = CommonUtils.inflateLayout(R.layout.item_attention_series);
        ButterKnife.bind(this, v);
        applyThemeColors();
        return v;
    }

    @OnClick({R.id.iv_attention_series_avatar, R.id.tv_attention_series_nickname, R.id.iv_attention_series_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_attention_series_avatar:
            case R.id.tv_attention_series_nickname:
                if (article != null) {
                    // Logs a fixed event, then opens the author's page with a fixed source label.
                    // Nothing happens before an article is set.
                    EventTracker.logEvent(context, "event_1076");
                    Navigator.openOtherUserPage(context, article.userId, "关注");
                }
                break;

            case R.id.iv_attention_series_operation:
                if (listener != null && article != null && attentionModel != null) {
                    // Needs both the article and its model. The author id is sent as text together
                    // with the model's push flag.
                    listener.accept(String.valueOf(article.userId), attentionModel.getIsPush(), "1");
                }

                break;

            default:
                break;
        }
    }
}
