/*
 * Connects ItemArticleCard's @BindView fields to the views in its inflated layout and disconnects
 * them again; ButterKnife.bind finds this class from the target's class name. The constructor
 * resolves every field by id, and unbind nulls each one.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CustomScaleImageView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import butterknife.internal.Utils;

public class ItemArticleCard_ViewBinding implements Unbinder {
    public ItemArticleCard target;

    @UiThread
    public ItemArticleCard_ViewBinding(ItemArticleCard target) {
        // The card itself is the source, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public ItemArticleCard_ViewBinding(ItemArticleCard target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.llArticleRoot = Utils.findRequiredViewAsType(source, R.id.ll_article_root, "field 'llArticleRoot'", LinearLayout.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.ivCoverLarge = Utils.findRequiredViewAsType(source, R.id.iv_cover_large, "field 'ivCoverLarge'", CustomScaleImageView.class);
        target.ivCoverSmall = Utils.findRequiredViewAsType(source, R.id.iv_cover_small, "field 'ivCoverSmall'", ImageView.class);
        target.rflCoverSmall = Utils.findRequiredViewAsType(source, R.id.rfl_cover_small, "field 'rflCoverSmall'", RoundFrameLayout.class);
        target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
        target.articleFooter = Utils.findRequiredViewAsType(source, R.id.article_footer, "field 'articleFooter'", ItemCardFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemArticleCard target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llArticleRoot = null;
        target.tvArticleTitle = null;
        target.ivCoverLarge = null;
        target.ivCoverSmall = null;
        target.rflCoverSmall = null;
        target.tvArticleDesc = null;
        target.articleFooter = null;
    }
}
