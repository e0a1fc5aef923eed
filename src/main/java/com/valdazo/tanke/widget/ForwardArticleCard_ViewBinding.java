/*
 * Connects ForwardArticleCard's annotated fields to the views with matching ids under a source
 * view, and clears them again on unbind. ButterKnife.bind(this, root) in the card reaches the
 * two-argument constructor, with the inflated root as the source.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import butterknife.internal.Utils;

public class ForwardArticleCard_ViewBinding implements Unbinder {
    public ForwardArticleCard target;

    @UiThread
    public ForwardArticleCard_ViewBinding(ForwardArticleCard target) {
        // Uses the card itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public ForwardArticleCard_ViewBinding(ForwardArticleCard target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.tvForwardTitle = Utils.findRequiredViewAsType(source, R.id.tv_forward_title, "field 'tvForwardTitle'", TextView.class);
        target.tvForwardContent = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'tvForwardContent'", TextView.class);
        target.ivForwardCover = Utils.findRequiredViewAsType(source, R.id.iv_forward_cover, "field 'ivForwardCover'", ImageView.class);
        target.tvForwardCategory = Utils.findRequiredViewAsType(source, R.id.tv_forward_category, "field 'tvForwardCategory'", TextView.class);
        target.tvForwardZanNum = Utils.findRequiredViewAsType(source, R.id.tv_forward_zan_num, "field 'tvForwardZanNum'", TextView.class);
        target.rflForwardCover = Utils.findRequiredViewAsType(source, R.id.rfl_forward_cover, "field 'rflForwardCover'", RoundFrameLayout.class);
        target.ivForwardZan = Utils.findRequiredViewAsType(source, R.id.iv_forward_zan, "field 'ivForwardZan'", ImageView.class);
        target.llForwardCardView = Utils.findRequiredViewAsType(source, R.id.ll_forward_card_view, "field 'llForwardCardView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardArticleCard target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so the binding keeps no reference to
        // the card afterwards.
        this.target = null;

        target.tvForwardTitle = null;
        target.tvForwardContent = null;
        target.ivForwardCover = null;
        target.tvForwardCategory = null;
        target.tvForwardZanNum = null;
        target.rflForwardCover = null;
        target.ivForwardZan = null;
        target.llForwardCardView = null;
    }
}
