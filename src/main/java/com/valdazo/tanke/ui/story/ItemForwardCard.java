/*
 * Shows a reposted item inside a feed card. setModel clears the container and, based on the
 * model's type string, adds an article card for "6" or a series card for "7". For either type, it
 * shows an error card instead when the model is marked deleted; any other type or a null model
 * leaves the container empty. Tapping the error card opens DetailActivity for the model's first
 * article. refreshTags notifies the public tagAdapter only while the tag layout is visible.
 */
package com.valdazo.tanke.ui.story;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.ForwardArticleCard;
import com.valdazo.tanke.widget.ForwardErrorCard;
import com.valdazo.tanke.widget.ForwardSeriesCard;
import com.reyzarc.taglayout.TagLayout;
import com.reyzarc.taglayout.TagAdapter;

public class ItemForwardCard extends FrameLayout {

    @BindView(R.id.ll_forward_container)
    LinearLayout llContainer;

    @BindView(R.id.taglayout_forward_container)
    TagLayout tagLayout;

    public Context context;
    public TagAdapter<TopicModel> tagAdapter;

    public ItemForwardCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemForwardCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemForwardCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_forward_card, this);
        ButterKnife.bind(this, view);
        refreshTags();
    }

    public void refreshTags() {
        // The notify is skipped before binding, while the tag layout is hidden, or while no
        // adapter is assigned.
        if (tagLayout != null && tagLayout.getVisibility() == View.VISIBLE) {
            if (tagAdapter != null) {
                tagAdapter.notifyDataChanged();
            }
        }
    }

    public ItemForwardCard setModel(AttentionModel model) {
        renderModel(model);
        return this;
    }

    public final void renderModel(AttentionModel model) {
        // Clearing first keeps a reused card from stacking old children when it is rebound.
        llContainer.removeAllViews();
        if (model == null) {
            return;
        }

        String type = model.getType();
        if ("6".equals(type)) {
            // An isDel value of 1 marks the reposted source as deleted, and the error card
            // replaces the content card.
            if (model.getIsDel() == 1) {
                showDeletedCard(model);
            } else {
                ForwardArticleCard articleCard = new ForwardArticleCard(context);
                articleCard.bindModel(model);
                llContainer.addView(articleCard);
            }
        } else if ("7".equals(type)) {
            if (model.getIsDel() == 1) {
                showDeletedCard(model);
            } else {
                ForwardSeriesCard seriesCard = new ForwardSeriesCard(context);
                seriesCard.bindModel(model);
                llContainer.addView(seriesCard);
            }
        }
    }

    /**
     * The error card is always added; it gets a click action only when a model is given.
     */
    public final void showDeletedCard(final AttentionModel model) {
        ForwardErrorCard errorCard = new ForwardErrorCard(context);
        llContainer.addView(errorCard);
        if (model != null) {
            errorCard.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttentionArticleModel attentionArticleModel = model.getArticles().get(0);
                    // A null first article makes the tap do nothing.
                    if (attentionArticleModel == null) {
                        return;
                    }

                    Intent sIntent = new Intent();
                    sIntent.setClass(context, DetailActivity.class);
                    sIntent.putExtra("articleId", attentionArticleModel.getArticleId());
                    sIntent.putExtra("articleType", attentionArticleModel.getArticleType());
                    // The scene type is a fixed value passed unchanged to the detail screen.
                    sIntent.putExtra("appSceneType",215);
                    String rcmdSource=attentionArticleModel.getRcmdSource();
                    // The recommendation source is added only when non-empty, so otherwise the
                    // extra is absent rather than blank.
                    if (!TextUtils.isEmpty(rcmdSource)){
                        sIntent.putExtra("rcmdSource",rcmdSource);
                    }
                    context.startActivity(sIntent);
                }
            });
        }
    }

}
