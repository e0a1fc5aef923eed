/*
 * A compound view that inflates its footer layout into itself when built and fills it from one
 * attention article. bind, bindData and bindArticle all forward to setData, and updateTheme and
 * applyNightTheme both forward to refreshTheme. For a non-null article, setData hides one of two
 * groups: the media group shows play count and duration, while the like group shows the like count
 * or is also hidden. The type argument is passed along but never read.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.databinding.LayoutAttentionFooterBinding;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.TimeUtils;

/**
 * Footer row of an attention feed item (layout_attention_footer): the article's category and
 * like count, or for an audio/video article its play count and duration.
 */
public class AttentionItemFooter extends ConstraintLayout {

    /**
     * Set by initBinding in both constructors, so every other method can rely on it being present.
     */
    private LayoutAttentionFooterBinding binding;

    public AttentionItemFooter(Context context) {
        super(context);
        initBinding();
    }

    public AttentionItemFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    private void initBinding() {
        // Passing this view as parent with attach true makes the inflated layout its child, so no
        // separate addView is needed.
        binding = LayoutAttentionFooterBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Shows the article's footer. type is the attention model's type; a media article (audio or
     * with a duration) shows play count and duration instead of the like count.
     */
    public void setData(AttentionArticleModel article, String type) {
        // A null article changes nothing, so the footer keeps whatever it showed before.
        if (article == null) {
            return;
        }
        binding.categoryName.setText(CommonUtils.isEmpty(article.getCategoryName()) ? "" : article.getCategoryName());
        // Either flag is enough: an audio article with duration 0, or a non-audio article with
        // duration 45, takes the media branch.
        boolean media = article.getIsAudio() == 1 || article.getDuration() > 0;
        if (media) {
            binding.likeGroup.setVisibility(View.GONE);
            binding.mediaGroup.setVisibility(View.VISIBLE);
            binding.mediaClickCount.setText(CommonUtils.isEmpty(article.getClickNum()) ? "0" : article.getClickNum());
            binding.mediaDuration.setText(TimeUtils.formatDuration(article.getDuration()));
        } else {
            binding.mediaGroup.setVisibility(View.GONE);
            String likes = article.getReactionNum();
            // An empty like count and the exact string "0" both hide the like group; any other
            // string, such as "12", is shown as given.
            if (CommonUtils.isEmpty(likes) || "0".equals(likes)) {
                binding.likeGroup.setVisibility(View.GONE);
            } else {
                binding.likeGroup.setVisibility(View.VISIBLE);
                binding.likeCount.setText(likes);
            }
        }
    }

    public void bind(AttentionArticleModel article, String type) {
        setData(article, type);
    }

    public void bindData(AttentionArticleModel article, String type) {
        setData(article, type);
    }

    public void bindArticle(AttentionArticleModel article, String type) {
        setData(article, type);
    }

    /**
     * Only text colors change, so this can follow a theme switch without binding the article
     * again.
     */
    public void refreshTheme() {
        int minor = ContentTextHelper.getMinorTextColor();
        binding.categoryName.setTextColor(minor);
        binding.likeCount.setTextColor(minor);
        binding.mediaClickCount.setTextColor(minor);
        binding.mediaDuration.setTextColor(minor);
    }

    public void updateTheme() {
        refreshTheme();
    }

    public void applyNightTheme() {
        refreshTheme();
    }
}
