/*
 * Holds typed references to the views of dialog_normal_layout so callers can reach its title,
 * message, buttons and background sections without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up thirteen required children by id
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that id. Only when all are found does the constructor run, so every field is set once and
 * refers to a view in the same tree. The root must be a RelativeLayout, and bind casts it only
 * after every lookup succeeds.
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

/**
 * Binding class for layout dialog_normal_layout.xml
 */
public final class DialogNormalLayoutBinding implements ViewBinding {
  /**
   * The layout root, typed as RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconPopupClose;

  @NonNull
  public final LinearLayout llDialogBg;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final RelativeLayout rlDialogBottomBg;

  @NonNull
  public final RelativeLayout rlDialogCenterBg;

  @NonNull
  public final RelativeLayout rlDialogTopBg;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvCoinButton;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSingleButton;

  @NonNull
  public final TextView tvSuccessButton;

  /**
   * Although named like the text views, this field is a RelativeLayout, matching the type that
   * bind looks it up as.
   */
  @NonNull
  public final RelativeLayout tvVirtualCoinCancel;

  /**
   * Stores the views exactly as passed. A direct call skips bind's lookups, so whether the
   * arguments are non-null and come from one layout rests on the caller.
   */
  public DialogNormalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconPopupClose, @NonNull LinearLayout llDialogBg,
      @NonNull LinearLayout llItemContainer, @NonNull RelativeLayout rlDialogBottomBg,
      @NonNull RelativeLayout rlDialogCenterBg, @NonNull RelativeLayout rlDialogTopBg,
      @NonNull TextView tvCancelButton, @NonNull TextView tvCoinButton,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvSingleButton, @NonNull TextView tvSuccessButton,
      @NonNull RelativeLayout tvVirtualCoinCancel) {
    this.rootView = rootView;
    this.iconPopupClose = iconPopupClose;
    this.llDialogBg = llDialogBg;
    this.llItemContainer = llItemContainer;
    this.rlDialogBottomBg = rlDialogBottomBg;
    this.rlDialogCenterBg = rlDialogCenterBg;
    this.rlDialogTopBg = rlDialogTopBg;
    this.tvCancelButton = tvCancelButton;
    this.tvCoinButton = tvCoinButton;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSingleButton = tvSingleButton;
    this.tvSuccessButton = tvSuccessButton;
    this.tvVirtualCoinCancel = tvVirtualCoinCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams and
   * the root is left detached.
   */
  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for building the root's LayoutParams. Passing true would
    // make inflate return the parent instead of the layout root, which bind could not use.
    View root = inflater.inflate(R.layout.dialog_normal_layout, parent, false);
    // The root is added here explicitly so that bind still receives the layout root. parent must
    // be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if tv_coin_button is absent, the seven lookups before it succeed and the exception reports
    // tv_coin_button.
    missingId: {
      id = R.id.icon_popup_close;
      // The lookup searches only beneath the root, so a view with the same id elsewhere in the
      // window is never picked up.
      ImageView iconPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_bg;
      LinearLayout llDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBg == null) {
        break missingId;
      }

      id = R.id.ll_item_container;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.rl_dialog_bottom_bg;
      RelativeLayout rlDialogBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogBottomBg == null) {
        break missingId;
      }

      id = R.id.rl_dialog_center_bg;
      RelativeLayout rlDialogCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogCenterBg == null) {
        break missingId;
      }

      id = R.id.rl_dialog_top_bg;
      RelativeLayout rlDialogTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTopBg == null) {
        break missingId;
      }

      id = R.id.tv_cancelButton;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_coin_button;
      TextView tvCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinButton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_singleButton;
      TextView tvSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleButton == null) {
        break missingId;
      }

      id = R.id.tv_successButton;
      TextView tvSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessButton == null) {
        break missingId;
      }

      id = R.id.tv_virtual_coin_cancle;
      RelativeLayout tvVirtualCoinCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCoinCancel == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view message.
      return new DialogNormalLayoutBinding((RelativeLayout) rootView, iconPopupClose, llDialogBg,
          llItemContainer, rlDialogBottomBg, rlDialogCenterBg, rlDialogTopBg, tvCancelButton,
          tvCoinButton, tvDialogMessage, tvDialogTitle, tvSingleButton, tvSuccessButton,
          tvVirtualCoinCancel);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so
    // the message ends in something like id/tv_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
