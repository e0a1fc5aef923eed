/*
 * Binds one entry of a followed-feed list into an inflated card view and opens the article detail
 * screen when the card body is tapped. The constructor inflates the binding and fixes the
 * small-cover size from the screen width. setPosition takes the model at an index and its first
 * article, then picks a small-cover, big-cover or text-only layout and records it in layoutMode.
 * It ends by calling applyThemeColors, which greys the text when the bound article is liked. hide
 * wires the content view to onClick, which reads the article and layoutMode left by the last
 * setPosition.
 */
package app.attention.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.ixberel.ixberel.databinding.MainAttentionArticleBinding;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.reyzarc.taglayout.TagAdapter;

import java.util.List;

import app.config4.UserSession;
import app.imageload.RoundedCornerTransform;
import wb.TripleStringListener;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.ImageTextLayout;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.bumptech.glide.Glide;

/**
 * Binds one followed-feed article card into a reusable view. setPosition fills it for a list
 * index; applyThemeColors reapplies colours for the followed state and the current theme.
 */
public final class AttentionArticleHolder
        extends AttentionBaseDialog
        implements PopupController, View.OnClickListener {
    @NotNull
    public final Context context;
    /**
     * Read only through size and get in setPosition; when null, setPosition binds nothing and only
     * reapplies colours.
     */
    @Nullable
    public final List<AttentionModel> models;
    @Nullable
    public final TripleStringListener listener;
    /**
     * First article of the bound model, or null when the model has none; applyThemeColors and
     * onClick both fall back to article id 0 in that case.
     */
    @Nullable
    public AttentionArticleModel article;
    @Nullable
    public String fromPage;
    @Nullable
    public AttentionModel attentionModel;
    /**
     * Recomputed on every applyThemeColors from the liked state in UserSession; true switches the
     * title and description colours to the lighter grey.
     */
    public boolean followed;
    @Nullable
    public String objectId;
    @Nullable
    public String pushState;
    @Nullable
    public String type;
    /**
     * Adapter returned by the topic tag binding; applyThemeColors refreshes it only while the tag
     * layout is visible.
     */
    @Nullable
    public TagAdapter<TopicModel> topicView;
    /**
     * Small cover width is 37% of the screen, e.g. 1080 px gives 399 px.
     */
    public int imageWidth;
    /**
     * Keeps a 573:300 width-to-height ratio, e.g. 399 / 573 * 300 = 208.9, truncated to 208.
     */
    public int imageHeight;
    /**
     * Last index passed to setPosition, starting at 0.
     */
    @Nullable
    public Integer postion;
    @Nullable
    public ImageTextLayout layoutHelper;
    /**
     * 1 for the small-cover layout, 0 for the big-cover layout, 2 when there are no attachments;
     * an rcmdShowType other than 0, 1 or 2 leaves the previous value. onClick reports it plus one.
     */
    @Nullable
    public Integer layoutMode;
    public MainAttentionArticleBinding binding;

    public AttentionArticleHolder(@NotNull Context context, @Nullable List<? extends AttentionModel> models, @Nullable TripleStringListener listener) {

        this.context = context;
        // Unchecked cast of the wildcard list; the holder only reads from it, never adds.
        this.models = (List<AttentionModel>) models;
        this.listener = listener;
        this.layoutMode = 0;
        postion = 0;
        binding = MainAttentionArticleBinding.inflate(LayoutInflater.from(context));
        imageWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        imageHeight = (int) (imageWidth / 573f * 300f);
        // Text column beside the small cover is the screen width minus the cover and 42 dp of
        // margins converted to pixels.
        int textWidth = CommonUtils.getScreenWidth(context) - imageWidth - CommonUtils.dpToPx(42f);
        layoutHelper = new ImageTextLayout(textWidth, imageHeight);
        // Points the inherited header field at this binding's header view.
        header = binding.attentionHeader;
    }

    public final void loadImage(ImageAttach a, ImageView iv) {
        // A missing attachment or view leaves the image untouched.
        if (a == null || iv == null) return;
        int screenWidth = CommonUtils.getScreenWidth(context);
        // Cropped attachments pass their x, y, w and h so the thumbnail URL covers only that
        // region; both variants request the screen width.
        String url = a.isCrop() ?
                ImageUrls.cropThumbnailWidthUrl(a.getUrl(), a.getX(), a.getY(), a.getW(), a.getH(), screenWidth) : ImageUrls.thumbnailWidthUrl(a.getUrl(), screenWidth);
        // Height follows the attachment's own aspect ratio at full screen width, e.g. 1080 wide
        // with w 800 and h 600 gives 810.
        if (a.getW() > 0 && a.getH() > 0) {
            ViewUtils.setLayoutHeight(iv, (int) (screenWidth * (((float) a.getH()) / a.getW())));
        } else {
            // Without usable dimensions a 1.91:1 box is used, e.g. 1080 / 1.91 = 565.
            ViewUtils.setLayoutHeight(iv, (int) (screenWidth / 1.91f));
        }

        Glide.with(context)
                .load(url)
                .placeholder(ThemeManager.getCachedRoundSixDrawable())
                .error(ThemeManager.getCachedRoundSixDrawable())
                .into(iv);
    }

    @Override
    public void applyThemeColors() {
        // Liked state is looked up with id 0 when no article is bound.
        followed = UserSession.getInstance().isLiked(article != null ? article.getArticleId() : 0);
        // 更新头部/底部的皮肤
        binding.attentionHeader.applyNightTheme();
        binding.attentionFooter.refreshTheme();

        binding.titleText.setTextColor(followed ? ThemeManager.GRAY_SUB_LIGHT : ThemeManager.BLACK);
        binding.longTitleText.setTextColor(followed ? ThemeManager.GRAY_SUB_LIGHT : ThemeManager.BLACK);
        binding.smallPicDescAboveText.setTextColor(followed ? ThemeManager.GRAY_SUB_LIGHT : ThemeManager.GRAY_SUB);
        binding.smallPicDescBelowText.setTextColor(followed ? ThemeManager.GRAY_SUB_LIGHT : ThemeManager.GRAY_SUB);
        binding.picDescText.setTextColor(followed ? ThemeManager.GRAY_SUB_LIGHT : ThemeManager.GRAY_SUB);
        // Background is reset on every call so a reused view takes the current theme's white.
        getConvertView().setBackgroundColor(ThemeManager.WHITE);

        if (binding.attentionTagLayout.getVisibility() == View.VISIBLE && topicView != null) {
            topicView.notifyDataChanged();
        }
    }

    @Override
    public void hide() {
        // Attaches listeners only: the header gets the shared listener and taps on the content
        // view go to onClick.
        binding.attentionHeader.setListener(listener);
        binding.contentView.setOnClickListener(this);
    }

    @Override
    public void setPosition(int position) {
        ConstraintLayout.LayoutParams smallPicParam = (ConstraintLayout.LayoutParams) binding.smallCoverImage.getLayoutParams();
        ConstraintLayout.LayoutParams goneParam = (ConstraintLayout.LayoutParams) binding.smallPicDescAboveText.getLayoutParams();
        ConstraintLayout.LayoutParams descParam = (ConstraintLayout.LayoutParams) binding.attentionFooter.getLayoutParams();
        // Layout params may be null before the view is attached, so each use is guarded.
        if (smallPicParam != null) {
            smallPicParam.width = imageWidth;
        }
        if (smallPicParam != null) {
            smallPicParam.height = imageHeight;
        }
        if (layoutHelper != null) {
            // Hands the helper the small-cover, above-description and footer params so it can
            // re-constrain them for the compact layout.
            layoutHelper.setParams(smallPicParam, goneParam, descParam);
        }

        // 预处理view的显示
        binding.titleText.setVisibility(View.VISIBLE);
        // The holder is reused across positions, so visibilities from the previous card are reset
        // first.
        binding.longTitleText.setVisibility(View.GONE);

        postion = position;
        // An index at or past the end of the list binds nothing new, but colours are still
        // reapplied at the end.
        if (models != null && position < models.size()) {
            attentionModel = models.get(position);
            setModel(attentionModel);
            AttentionModel atModel = attentionModel;
            if (atModel != null) {
                objectId = atModel.getObjectId();
                pushState = atModel.getIsPush();
                type = atModel.getType();
                binding.attentionHeader.bindModel(atModel, fromPage);
                // Only the first article of a model is ever shown on the card.
                if (!atModel.getArticles().isEmpty()) {
                    article = atModel.getArticles().get(0);
                } else {
                    article = null;
                }
                AttentionArticleModel shownArticle = article;
                if (shownArticle != null) {
                    binding.attentionFooter.bind(shownArticle, atModel.getType());
                    if (layoutHelper != null) {
                        layoutHelper.setText(shownArticle.getBrief());
                    }

                    // Title gets VIP and audio icons appended at size 16 when the matching flags
                    // equal 1.
                    binding.titleText.setText(SpanUtils.appendVipIconsToText(shownArticle.getTitle(), shownArticle.getIsVip() == 1, shownArticle.getIsAudio() == 1, 16));

                    if (shownArticle.getAttaches() != null && shownArticle.getAttaches().size() > 0) {

                        // rcmdShowType 0 selects the small cover beside the text, 1 and 2 the
                        // full-width cover; other values change no layout views.
                        switch (shownArticle.getRcmdShowType()) {
                            case 0:
                                layoutMode = 1;
                                // Passes the title, long title, both descriptions and the small
                                // cover together with the id of the top description anchor.
                                if (layoutHelper != null)
                                    layoutHelper.setViews(binding.titleText,
                                            binding.longTitleText,
                                            binding.smallPicDescAboveText,
                                            binding.smallPicDescBelowText,
                                            binding.smallCoverImage,
                                            R.id.sp_attention_desc_top
                                    );

                                if (layoutHelper != null)
                                    layoutHelper.showCompact();

                                binding.smallPicDescAboveText.setVisibility(View.GONE);
                                binding.picDescText.setVisibility(View.GONE);

                                binding.bigCoverImage.setVisibility(View.GONE);
                                binding.smallCoverImage.setVisibility(View.VISIBLE);
                                binding.smallPicDescAboveText.setVisibility(View.VISIBLE);
                                // Small cover loads the first attachment's raw URL with 16-unit
                                // rounded corners, unlike the big cover, which goes through the
                                // sized thumbnail URL.
                                Glide.with(context)
                                        .load(shownArticle.getAttaches().get(0).getUrl())
                                        .transform(new RoundedCornerTransform(context, 16f))
                                        .placeholder(ThemeManager.getCachedRoundSixDrawable())
                                        .error(ThemeManager.getCachedRoundSixDrawable())
                                        .into(binding.smallCoverImage);
                                binding.titleText.setVisibility(View.VISIBLE);
                                binding.titleText.setText(SpanUtils.appendVipIconsToText(shownArticle.getTitle(), shownArticle.getIsVip() == 1, shownArticle.getIsAudio() == 1, 16));
                                binding.longTitleText.setText(SpanUtils.appendVipIconsToText(shownArticle.getTitle(), shownArticle.getIsVip() == 1, shownArticle.getIsAudio() == 1, 16));
                                // A missing brief shows as empty text rather than null.
                                binding.smallPicDescAboveText.setText(article == null || article.getBrief() == null ? "" : article.getBrief());
                                // Called last, once the titles and brief already hold this card's
                                // text.
                                if (layoutHelper != null)
                                    layoutHelper.arrange();
                                break;
                            case 1:
                            case 2:
                                // 大图
                                layoutMode = 0;
                                binding.smallCoverImage.setVisibility(View.GONE);
                                binding.smallPicDescAboveText.setVisibility(View.GONE);
                                binding.smallPicDescBelowText.setVisibility(View.GONE);

                                binding.bigCoverImage.setVisibility(View.VISIBLE);
                                binding.picDescText.setVisibility(View.VISIBLE);
                                binding.picDescText.setText(shownArticle.getBrief());
                                // Footer is anchored below the picture description so it sits
                                // under the brief instead of the small-cover block.
                                if (descParam != null) descParam.topToBottom = R.id.tv_attention_article_pic_desc;

                                ImageAttach at = shownArticle.getAttaches().get(0);
                                loadImage(at, binding.bigCoverImage);
                                break;
                        }

                    } else {
                        // No attachments: every cover view is hidden and only text remains.
                        layoutMode = 2;
                        binding.bigCoverImage.setVisibility(View.GONE);
                        binding.smallCoverImage.setVisibility(View.GONE);
                        binding.smallPicDescAboveText.setVisibility(View.GONE);
                        binding.smallPicDescBelowText.setVisibility(View.GONE);

                        // The brief line is shown when either the category name or the brief is
                        // non-empty, so a card with only a category shows an empty brief line.
                        if (!shownArticle.getCategoryName().isEmpty() || !shownArticle.getBrief().isEmpty()) {
                            if (descParam != null) descParam.topToBottom = R.id.tv_attention_article_pic_desc;
                            binding.picDescText.setVisibility(View.VISIBLE);
                            binding.picDescText.setText(shownArticle.getBrief());
                        } else {
                            binding.picDescText.setVisibility(View.GONE);
                            binding.titleText.setVisibility(View.GONE);
                            binding.longTitleText.setVisibility(View.GONE);
                            applyThemeColors();
                            return;
                        }
                    }

                    // Tag style argument is -1 when no source page was set and -2 otherwise.
                    topicView = ContentTextHelper.bindTopicTagLayout(context, shownArticle.getTopicList(), binding.attentionTagLayout, TextUtils.isEmpty(fromPage) ? -1 : -2);

                }
            }
        }
        // Every bound card ends here, so colours always match the article just bound.
        applyThemeColors();
    }

    @NotNull
    @Override
    public View getConvertView() {
        return binding.getRoot();
    }

    public final void setFromPage(@Nullable String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public void onClick(@NotNull View v) {
        // Only the content view is handled; other views routed here are ignored.
        if (v.getId() == R.id.v_attention_article_content) {

            // Tracked image type is layoutMode plus one: big cover 1, small cover 2, text only 3.
            EventTracker.articleImageType = (layoutMode != null ? layoutMode : 0) + 1;
            EventTracker.channelId = 10;
            onItemClick();

            app.model2.EventTracker.logEvent(context, "event_1074");
            Intent intent = new Intent();

            intent.setClass(context, DetailActivity.class);
            // Detail screen receives article id 0 when no article is bound.
            intent.putExtra("articleId", article != null ? article.getArticleId() : 0);
            intent.putExtra("articleType", 1);
            // Source page is passed only when one was set through setFromPage.
            if (!TextUtils.isEmpty(fromPage)) {
                intent.putExtra("fromPage", fromPage);
            }
            intent.putExtra("isFromAttention", true);
            String rcmdSource = article != null ? article.getRcmdSource() : null;
            // A null recommendation source is sent as an empty string so the extra is always
            // present.
            intent.putExtra("rcmdSource", rcmdSource == null ? "" : rcmdSource);
            intent.putExtra("appSceneType", 221);
            CommonUtils.startActivitySafely(intent);
        }
    }
}
