/*
 * Binds the VIP success content layout. inflate turns R.layout.layout_vip_success_content into a
 * view tree, optionally adds it to a parent, and hands it to bind, which finds six required
 * children by id and throws with the resource name of the first one missing. The root
 * RelativeLayout is stored twice, as rootLayout and as contentLayout, and bind passes the same
 * object for both.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.vipview.VipSuccessAnimationLayout;

public final class LayoutVipSuccessContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView vipButtonLine;

  @NonNull
  public final RelativeLayout finishButtonLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView vipDescText;

  @NonNull
  public final TextView vipEndDayText;

  @NonNull
  public final TextView vipTickDescText;

  @NonNull
  public final VipSuccessAnimationLayout vipAnimationLayout;

  /**
   * Keeps each view as given without checks; bind passes rootView for both the rootView and
   * contentLayout parameters.
   */
  public LayoutVipSuccessContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vipButtonLine, @NonNull RelativeLayout finishButtonLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView vipDescText,
      @NonNull TextView vipEndDayText, @NonNull TextView vipTickDescText,
      @NonNull VipSuccessAnimationLayout vipAnimationLayout) {
    this.rootLayout = rootView;
    this.vipButtonLine = vipButtonLine;
    this.finishButtonLayout = finishButtonLayout;
    this.contentLayout = contentLayout;
    this.vipDescText = vipDescText;
    this.vipEndDayText = vipEndDayText;
    this.vipTickDescText = vipTickDescText;
    this.vipAnimationLayout = vipAnimationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutVipSuccessContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipSuccessContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. The parent only supplies
    // LayoutParams, and attaching happens through addView when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_vip_success_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipSuccessContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_vip_button_line;
      ImageView vipButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (vipButtonLine == null) {
        break missingId;
      }

      id = R.id.rl_finish_btn;
      RelativeLayout finishButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishButtonLayout == null) {
        break missingId;
      }

      // The content layout is the root itself, not a child, so there is no id to check. The cast
      // runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before tv_vip_desc is searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_vip_desc;
      TextView vipDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipDescText == null) {
        break missingId;
      }

      id = R.id.tv_vip_end_day;
      TextView vipEndDayText = ViewBindings.findChildViewById(rootView, id);
      if (vipEndDayText == null) {
        break missingId;
      }

      id = R.id.tv_vip_tick_desc;
      TextView vipTickDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipTickDescText == null) {
        break missingId;
      }

      id = R.id.vip_animation_layout;
      // The layout must declare this view as VipSuccessAnimationLayout or a subclass, or this
      // assignment throws ClassCastException.
      VipSuccessAnimationLayout vipAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationLayout == null) {
        break missingId;
      }

      return new LayoutVipSuccessContentBinding((RelativeLayout) rootView, vipButtonLine,
          finishButtonLayout, contentLayout, vipDescText, vipEndDayText, vipTickDescText,
          vipAnimationLayout);
    }
    // id holds the last value set before the break, e.g. vip_animation_layout when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
