/*
 * Shows one entry from a list of attention models as a card with a header, a footer, the first
 * article's title and brief, a rounded cover image and topic tags. The constructor inflates the
 * binding. hide attaches the header listener and the cover click handler. setPosition picks an
 * entry by index, fills every view and then calls applyThemeColors. currentModel and
 * currentArticle are set in setPosition and read later by applyThemeColors and onClick, so their
 * article-dependent results hold only after a successful setPosition. The source must be set
 * before setPosition, because that call reads it.
 */
package app.attention.article;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;


import app.imageload.RoundedCornerTransform;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.ixberel.ixberel.databinding.MainAttentionDialogBinding;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;

import app.report.PopupController;

import java.util.HashMap;
import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.config4.UserSession;

import app.model2.EventTracker;

import com.bumptech.glide.RequestBuilder;

import wb.TripleStringListener;

public final class AttentionDialog extends AttentionBaseDialog implements PopupController, View.OnClickListener {
    public final Context context;
    public final List<AttentionModel> models;
    public final TripleStringListener listener;
    public final View convertView;
    public String objectId;
    public String source;
    public String isTop;
    public String isPush;
    public String type;
    public AttentionModel currentModel;
    public AttentionArticleModel currentArticle;
    public com.reyzarc.taglayout.TagAdapter<TopicModel> topicTags;

    @NotNull
    public MainAttentionDialogBinding binding;

    public AttentionDialog(@NotNull Context context,
                           @Nullable List<? extends AttentionModel> list,
                           @Nullable TripleStringListener tripleStringListener) {
        super();
        this.context = context;
        // An unchecked cast. The list may be null, and setPosition then returns at once.
        this.models = (List<AttentionModel>) list;
        this.listener = tripleStringListener;
        this.convertView = CommonUtils.inflateLayout(R.layout.main_attention_dialog);
        MainAttentionDialogBinding inflate = MainAttentionDialogBinding.inflate(LayoutInflater.from(context));
        this.binding = inflate;
    }

    @Override
    public void hide() {
        if (this.binding.header != null) {
            this.binding.header.setListener(this.listener);
        }
        if (this.binding.ivAttentionDialogCover != null) {
            this.binding.ivAttentionDialogCover.setOnClickListener(this);
        }
        // Hands the bound header view to the inherited header field after its listener is
        // attached.
        this.header = this.binding.header;
    }

    @Override
    public void applyThemeColors() {
        // A missing article checks id 0. A liked article gets grey title and brief text, and any
        // other article gets white.
        boolean isLiked = UserSession.getInstance().isLiked(this.currentArticle != null ? this.currentArticle.getArticleId() : 0);
        if (this.binding.header != null) {
            this.binding.header.applyNightTheme();
        }
        if (this.binding.footer != null) {
            this.binding.footer.applyNightTheme();
        }
        if (this.binding.titleText != null) {
            this.binding.titleText.setTextColor(Color.parseColor(isLiked ? "#808080" : "#FFFFFF"));
        }
        if (this.binding.descText != null) {
            this.binding.descText.setTextColor(Color.parseColor(isLiked ? "#808080" : "#FFFFFF"));
        }
        if (this.binding.labelImage != null) {
            this.binding.labelImage.setImageResource(R.drawable.img_moju);
        }
        if (this.binding.shadowView != null) {
            this.binding.shadowView.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#ff000000"), Color.parseColor("#00000000"), 16.0f, GradientDrawable.Orientation.BOTTOM_TOP));
        }
        this.binding.getRoot().setBackgroundColor(ThemeManager.bgWhite);
        // The tag adapter is refreshed only when the tag layout is visible and setPosition has
        // already built an adapter.
        if (this.binding.tagLayout != null && this.binding.tagLayout.getVisibility() == View.VISIBLE && this.topicTags != null) {
            this.topicTags.notifyDataChanged();
        }
    }

    @Override
    public void setPosition(int i) {
        String imageUrlWithWidth;
        List<AttentionModel> list = this.models;
        // A null list or an index at or past the size leaves all state unchanged. The index must
        // not be negative, because get would throw.
        if (list == null || i >= list.size()) {
            return;
        }
        // currentModel is assigned before setModel runs, so the base class and the later
        // reads both see the new model.
        setModel(this.currentModel = this.models.get(i));
        // Each view below is null-checked before use, so a missing view is simply skipped.
        AttentionModel attentionModel = this.currentModel;
        if (attentionModel != null) {
            this.objectId = attentionModel.getObjectId();
            this.isTop = attentionModel.getIsTop();
            this.isPush = attentionModel.getIsPush();
            this.type = attentionModel.getType();
            if (this.binding.header != null) {
                this.binding.header.bindModel(attentionModel, this.source);
            }
            // Only the first entry of getDialogs is shown. An empty list skips article binding and
            // clears currentArticle and the shown text.
            if (!attentionModel.getDialogs().isEmpty()) {
                AttentionArticleModel attentionArticleModel = attentionModel.getDialogs().get(0);
                this.currentArticle = attentionArticleModel;
                if (attentionArticleModel != null) {
                    boolean hasSource = true;
                    if (this.binding.footer != null) {
                        this.binding.footer.bindArticle(attentionArticleModel, attentionModel.getType());
                    }
                    if (this.binding.titleText != null) {
                        this.binding.titleText.setText(SpanUtils.appendVipIconsToText(attentionArticleModel.getTitle(), attentionArticleModel.getIsVip() == 1, attentionArticleModel.getIsAudio() == 1, 16));
                    }
                    if (this.binding.descText != null) {
                        this.binding.descText.setText(attentionArticleModel.getBrief());
                    }
                    // The first attachment supplies the cover URL. With no attachments, a URL from
                    // CommonUtils.randomImageUrl is used instead.
                    if (attentionArticleModel.getAttaches().size() > 0) {
                        imageUrlWithWidth = attentionArticleModel.getAttaches().get(0).getUrl();
                    } else {
                        imageUrlWithWidth = CommonUtils.randomImageUrl();
                    }
                    // The image is requested at screen width minus 32dp. For example, on a
                    // 1080-pixel screen where dpToPx(32) gives 96, the width is 984.
                    String thumbnailWidthUrl = ImageUrls.thumbnailWidthUrl(imageUrlWithWidth, CommonUtils.getScreenWidth(this.context) - CommonUtils.dpToPx(32.0f));
                    RequestBuilder<Drawable> request = Glide.with(this.context).load(thumbnailWidthUrl)
                            .transform(new RoundedCornerTransform(this.context, 16.0f));
                    request.into(this.binding.ivAttentionDialogCover);
                    Context context = this.context;
                    List<TopicModel> topicList = attentionArticleModel.getTopicList();
                    // An empty or null source selects -1 for the tag layout call, and any other
                    // source selects -2.
                    if (TextUtils.isEmpty(this.source)) {
                        hasSource = false;
                    }
                    this.topicTags = ContentTextHelper.bindTopicTagLayout(context, topicList, this.binding.tagLayout, hasSource ? -2 : -1);
                }
            } else {
                // With no articles, the cover image, footer and topic tags keep whatever the
                // previous entry bound. Only the text views are cleared.
                this.currentArticle = null;
                if (this.binding.titleText != null) {
                    this.binding.titleText.setText("");
                }
                if (this.binding.descText != null) {
                    this.binding.descText.setText("");
                }
            }
        }
        // Runs after binding so the liked colour reflects the article just stored. It also runs
        // when the chosen model is null.
        applyThemeColors();
    }

    @Override
    @NotNull
    public View getConvertView() {
        return this.binding.getRoot();
    }

    /**
     * Call this before setPosition, which passes the source to the header and uses it to choose
     * the tag layout mode.
     */
    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@NotNull View v) {
        // Only the cover view is handled. hide registers this listener on it.
        if (v.getId() == R.id.iv_attention_dialog_cover) {
            onItemClick();
            EventTracker.logEvent(this.context, "event_1074");
            HashMap hashMap = new HashMap();
            hashMap.put("sourceType", 1);
            AttentionArticleModel attentionArticleModel = this.currentArticle;
            // A missing article or a null recommendation source both end up as an empty string in
            // the map, so the map always holds the key.
            hashMap.put("recommendSource", attentionArticleModel != null ? attentionArticleModel.getRcmdSource() : null);
            if (hashMap.get("recommendSource") == null) {
                hashMap.put("recommendSource", "");
            }
            Context context = this.context;
            AttentionArticleModel article = this.currentArticle;
            // A missing article opens id 0. The second numeric argument is always 0 here, and
            // sourceType is fixed at 1.
            CommonUtils.loadAndOpenArticle(context, article != null ? article.getArticleId() : 0, 0, hashMap);
        }
    }
}
