/*
 * Fills the nine bound view fields of ForwardSeriesCard from a source view and nulls them again on
 * unbind. ButterKnife.bind(this, view) in ForwardSeriesCard.initView reaches the two-argument
 * constructor, with the inflated layout as the source. Each lookup passes a field description that
 * ButterKnife uses in its error if the id is missing or the view has the wrong type.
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

import butterknife.internal.Utils;

public class ForwardSeriesCard_ViewBinding implements Unbinder {
  public ForwardSeriesCard target;

  @UiThread
  public ForwardSeriesCard_ViewBinding(ForwardSeriesCard target) {
    this(target, target);
  }

  @UiThread
  public ForwardSeriesCard_ViewBinding(ForwardSeriesCard target, View source) {
    this.target = target;

    target.ivForwardCover = Utils.findRequiredViewAsType(source, R.id.iv_forward_cover, "field 'ivForwardCover'", ImageView.class);
    target.tvForwardTitle = Utils.findRequiredViewAsType(source, R.id.tv_forward_title, "field 'tvForwardTitle'", TextView.class);
    target.tvForwardContent = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'tvForwardContent'", TextView.class);
    target.tvForwardCategory = Utils.findRequiredViewAsType(source, R.id.tv_forward_category, "field 'tvForwardCategory'", TextView.class);
    target.tvForwardZanNum = Utils.findRequiredViewAsType(source, R.id.tv_forward_zan_num, "field 'tvForwardZanNum'", TextView.class);
    target.ivForwardZan = Utils.findRequiredViewAsType(source, R.id.iv_forward_zan, "field 'ivForwardZan'", ImageView.class);
    target.llForwardCardView = Utils.findRequiredViewAsType(source, R.id.ll_forward_card_view, "field 'llForwardCardView'", LinearLayout.class);
    // The field is a plain View, so no type check is needed and findRequiredView is used instead
    // of the typed lookup.
    target.dividerForward = Utils.findRequiredView(source, R.id.divider_forward, "field 'dividerForward'");
    target.ivForwardPlay = Utils.findRequiredViewAsType(source, R.id.iv_forward_play, "field 'ivForwardPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardSeriesCard target = this.target;
    // Guards against a second unbind, since the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindModel or refreshTheme on the card would hit null views, so unbind belongs
    // only where the card is no longer used.
    target.ivForwardCover = null;
    target.tvForwardTitle = null;
    target.tvForwardContent = null;
    target.tvForwardCategory = null;
    target.tvForwardZanNum = null;
    target.ivForwardZan = null;
    target.llForwardCardView = null;
    target.dividerForward = null;
    target.ivForwardPlay = null;
  }
}
