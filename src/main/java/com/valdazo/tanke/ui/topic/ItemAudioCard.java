/*
 * A card that shows the first audio player of an AttentionModel: a title in one of two text views
 * chosen by length, a brief, a rounded cover or placeholder, and the attention footer.
 * Constructors inflate the layout, bind views, set vertical padding and apply theme colours.
 * setData fills the views and does nothing for a null model or one without players, leaving
 * earlier content in place.
 */
package com.valdazo.tanke.ui.topic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemFooter;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;

import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

public class ItemAudioCard extends RelativeLayout {

    @BindView(R.id.tv_audio_title_long)
    TextView tvTitleLong;

    @BindView(R.id.tv_audio_title_short)
    TextView tvTitleShort;

    @BindView(R.id.tv_audio_desc)
    TextView tvBrief;

    @BindView(R.id.iv_audio_cover)
    ImageView ivCover;

    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;

    @BindView(R.id.layout_audio_footer)
    AttentionItemFooter footer;

    public Context context;

    public ItemAudioCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemAudioCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemAudioCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_card, this);
        ButterKnife.bind(this, view);
        // The padding goes on the card itself, outside the inflated layout.
        setPadding(0, CommonUtils.dpToPx(10f), 0, CommonUtils.dpToPx(10f));
        applyTheme();
    }

    public final void applyTheme() {
        tvTitleLong.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvTitleShort.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvBrief.setTextColor(ContentTextHelper.getPlaceholderColor());
        footer.refreshTheme();
    }

    public void setData(AttentionModel attentionModel) {
        if (attentionModel == null) {
            return;
        }
        // Only the first player is shown; an empty list leaves audioPlayer null and the views
        // untouched.
        AttentionArticleModel audioPlayer = attentionModel.getPlayers().isEmpty()
                ? null : attentionModel.getPlayers().get(0);
        if (audioPlayer != null) {
            String title = audioPlayer.getTitle();
            // Titles longer than 8 characters use the long title view
            if (TextUtils.isEmpty(title) || title.length() <= 8) {
                // Each branch hides the other title view, so only one title view is visible after
                // each call.
                tvTitleLong.setVisibility(GONE);
                tvTitleShort.setVisibility(VISIBLE);
                ContentTextHelper.setHighlightedText(context, title, tvTitleShort, true, audioPlayer.getIsVip() == 1, 0, "");
            } else {
                tvTitleLong.setVisibility(VISIBLE);
                tvTitleShort.setVisibility(GONE);
                ContentTextHelper.setHighlightedText(context, title, tvTitleLong, true, audioPlayer.getIsVip() == 1, 0, "");
            }
            tvBrief.setText(audioPlayer.getBrief());

            // A missing or empty cover list falls to the else branch.
            if (audioPlayer.getCover() != null && audioPlayer.getCover().size() > 0) {
                // Rounded with a 4 dp radius; the cached drawable serves as both placeholder and
                // error image.
                Glide.with(context)
                        .load(audioPlayer.getCover().get(0).getUrl())
                        .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(4f)))
                        .placeholder(ThemeManager.getCachedRoundSixDrawable())
                        .error(ThemeManager.getCachedRoundSixDrawable())
                        .into(ivCover);
            } else {
                // Clearing first cancels any pending Glide load for this view, so an earlier
                // request cannot replace the placeholder afterwards.
                Glide.with(context).clear(ivCover);
                ivCover.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
            // The footer gets the model's type together with the player.
            footer.setData(audioPlayer, attentionModel.getType());
        }
    }
}
