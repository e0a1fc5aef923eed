/*
 * Binds the layout_vip_end_tip layout, whose RelativeLayout root holds an image, a LinearLayout
 * and eight TextViews, to typed fields. inflate creates the tree and hands it to bind, which
 * resolves all ten children in a fixed order and builds the holder, or stops at the first absent
 * ID and throws a NullPointerException naming it. The holder keeps only references and has no
 * other state.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutVipEndTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  /**
   * A separate child found under ll_content_layout, not the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView bottomDesc;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView desc4;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView timeDesc;

  @NonNull
  public final TextView title;

  /**
   * Constructor parameter order differs from field order: bottomDesc comes after desc4, and
   * timeDesc precedes payButton. Eight parameters are TextViews, so swapping two arguments still
   * compiles but stores the wrong view in a field.
   */
  public LayoutVipEndTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull TextView desc3, @NonNull TextView desc4, @NonNull TextView bottomDesc,
      @NonNull TextView timeDesc, @NonNull TextView payButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.bottomDesc = bottomDesc;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.payButton = payButton;
    this.timeDesc = timeDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipEndTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipEndTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, lends layout params only; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_vip_end_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipEndTipBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so on break id holds the first absent view. With
    // tv_tip_desc2 and tv_tip_title both absent, the block stops at tv_tip_desc2 and the message
    // names it; tv_tip_title is never searched.
    missingId: {
      id = R.id.iv_tip_cancel_btn;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc4;
      TextView desc4 = ViewBindings.findChildViewById(rootView, id);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_buttom;
      TextView bottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_time;
      TextView timeDesc = ViewBindings.findChildViewById(rootView, id);
      if (timeDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_pay_btn;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new LayoutVipEndTipBinding((RelativeLayout) rootView, cancelButton, contentLayout,
          desc1, desc2, desc3, desc4, bottomDesc, timeDesc, payButton, title);
    }
    // getResourceName maps the int ID back to its name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
