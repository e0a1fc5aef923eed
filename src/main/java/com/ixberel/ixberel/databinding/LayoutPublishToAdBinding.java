/*
 * Wraps the ad section of the publish screen. Its ConstraintLayout root is exposed twice, as
 * rootView and as container, alongside seven children: a divider, two ImageViews, three TextViews
 * and a View. Both inflate overloads pass the layout's own root to bind. bind casts the root, then
 * resolves the seven children in a fixed order. It throws on the first id it cannot find, so a
 * holder is returned only when every child exists.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutPublishToAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the one root view and passes it for
   * both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This field is filled from R.id.divider_ad, so its layout id differs from the field name.
   */
  @NonNull
  public final View vDividerAd;

  @NonNull
  public final ImageView ivAdGo;

  @NonNull
  public final ImageView ivEditorAdCheck;

  @NonNull
  public final TextView tvEditorAdDesc;

  @NonNull
  public final TextView tvEditorAdGotoTitle;

  @NonNull
  public final TextView tvEditorAdTitle;

  @NonNull
  public final View vEditorAdContainer;

  public LayoutPublishToAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View vDividerAd, @NonNull ImageView ivAdGo,
      @NonNull ImageView ivEditorAdCheck, @NonNull TextView tvEditorAdDesc,
      @NonNull TextView tvEditorAdGotoTitle, @NonNull TextView tvEditorAdTitle,
      @NonNull View vEditorAdContainer) {
    this.rootView = rootView;
    this.container = container;
    this.vDividerAd = vDividerAd;
    this.ivAdGo = ivAdGo;
    this.ivEditorAdCheck = ivEditorAdCheck;
    this.tvEditorAdDesc = tvEditorAdDesc;
    this.tvEditorAdGotoTitle = tvEditorAdGotoTitle;
    this.tvEditorAdTitle = tvEditorAdTitle;
    this.vEditorAdContainer = vEditorAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishToAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishToAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent supplies only layout params and the returned root is the
    // layout's own. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_publish_to_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishToAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // container was cast before this point, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing id is checked.
    int id;
    // id follows each lookup in turn. For example, if divider_ad through tv_editor_ad_desc all
    // resolve but tv_editor_ad_goto_title does not, id is R.id.tv_editor_ad_goto_title at the
    // break, and the last two ids are never searched.
    missingId: {
      id = R.id.divider_ad;
      View vDividerAd = ViewBindings.findChildViewById(rootView, id);
      if (vDividerAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_go;
      ImageView ivAdGo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdGo == null) {
        break missingId;
      }

      id = R.id.iv_editor_ad_check;
      ImageView ivEditorAdCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorAdCheck == null) {
        break missingId;
      }

      id = R.id.tv_editor_ad_desc;
      TextView tvEditorAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_editor_ad_goto_title;
      TextView tvEditorAdGotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorAdGotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_ad_title;
      TextView tvEditorAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorAdTitle == null) {
        break missingId;
      }

      id = R.id.v_editor_ad_container;
      View vEditorAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (vEditorAdContainer == null) {
        break missingId;
      }

      // rootView is cast a second time here, to the same ConstraintLayout already held in
      // container.
      return new LayoutPublishToAdBinding((ConstraintLayout) rootView, container, vDividerAd, ivAdGo,
          ivEditorAdCheck, tvEditorAdDesc, tvEditorAdGotoTitle, tvEditorAdTitle, vEditorAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
