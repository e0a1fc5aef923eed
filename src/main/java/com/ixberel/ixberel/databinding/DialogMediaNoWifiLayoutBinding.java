/*
 * Binds the views of the dialog_media_no_wifi_layout layout to typed final fields. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up seven children by id,
 * stores the root itself as llMediaNowifiDialog, and builds the instance. A missing child stops
 * binding with a NullPointerException whose message names the id that failed.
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

public final class DialogMediaNoWifiLayoutBinding implements ViewBinding {
  /**
   * The top-level LinearLayout, which is the same object as llMediaNowifiDialog when the binding
   * comes from bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMediaNowifiDialogCancel;

  /**
   * Set to the root by bind rather than found as a child, so it reaches the outermost view of the
   * dialog.
   */
  @NonNull
  public final LinearLayout llMediaNowifiDialog;

  /**
   * This field and the two other RelativeLayout fields are separate children, each found by its
   * own id.
   */
  @NonNull
  public final RelativeLayout rlMediaNowifiDialogBottomBg;

  @NonNull
  public final RelativeLayout rlMediaNowifiDialogCenterBg;

  @NonNull
  public final RelativeLayout rlMediaNowifiDialogTopBg;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvMediaNowifiDialogMessage;

  @NonNull
  public final TextView tvMediaNowifiDialogTitle;

  @NonNull
  public final TextView tvSuccessButton;

  /**
   * Stores the ten references without checks; with bind as the source, rootView and
   * llMediaNowifiDialog are always the same instance.
   */
  public DialogMediaNoWifiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMediaNowifiDialogCancel, @NonNull LinearLayout llMediaNowifiDialog,
      @NonNull RelativeLayout rlMediaNowifiDialogBottomBg,
      @NonNull RelativeLayout rlMediaNowifiDialogCenterBg,
      @NonNull RelativeLayout rlMediaNowifiDialogTopBg, @NonNull TextView tvCancelButton,
      @NonNull TextView tvMediaNowifiDialogMessage, @NonNull TextView tvMediaNowifiDialogTitle,
      @NonNull TextView tvSuccessButton) {
    this.rootView = rootView;
    this.ivMediaNowifiDialogCancel = ivMediaNowifiDialogCancel;
    this.llMediaNowifiDialog = llMediaNowifiDialog;
    this.rlMediaNowifiDialogBottomBg = rlMediaNowifiDialogBottomBg;
    this.rlMediaNowifiDialogCenterBg = rlMediaNowifiDialogCenterBg;
    this.rlMediaNowifiDialogTopBg = rlMediaNowifiDialogTopBg;
    this.tvCancelButton = tvCancelButton;
    this.tvMediaNowifiDialogMessage = tvMediaNowifiDialogMessage;
    this.tvMediaNowifiDialogTitle = tvMediaNowifiDialogTitle;
    this.tvSuccessButton = tvSuccessButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaNoWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to use, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaNoWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root; the root is added afterwards only when requested, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_no_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaNoWifiLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Any null lookup breaks out to the throw after this block. Only the first failure is
    // reported: if both tv_cancelButton and tv_successButton are missing, the message names
    // tv_cancelButton.
    missingId: {
      id = R.id.iv_media_nowifi_dialog_cancel;
      ImageView ivMediaNowifiDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaNowifiDialogCancel == null) {
        break missingId;
      }

      // This step uses the root, not a child lookup. It does not touch id, so it cannot trigger
      // the missing-view path, but a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout llMediaNowifiDialog = (LinearLayout) rootView;

      id = R.id.rl_media_nowifi_dialog_bottom_bg;
      RelativeLayout rlMediaNowifiDialogBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaNowifiDialogBottomBg == null) {
        break missingId;
      }

      id = R.id.rl_media_nowifi_dialog_center_bg;
      RelativeLayout rlMediaNowifiDialogCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaNowifiDialogCenterBg == null) {
        break missingId;
      }

      id = R.id.rl_media_nowifi_dialog_top_bg;
      RelativeLayout rlMediaNowifiDialogTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaNowifiDialogTopBg == null) {
        break missingId;
      }

      id = R.id.tv_cancelButton;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_media_nowifi_dialog_message;
      TextView tvMediaNowifiDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNowifiDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_media_nowifi_dialog_title;
      TextView tvMediaNowifiDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNowifiDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_successButton;
      TextView tvSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessButton == null) {
        break missingId;
      }

      // The root cast here repeats the one made for llMediaNowifiDialog, so by this point it is
      // known to succeed.
      return new DialogMediaNoWifiLayoutBinding((LinearLayout) rootView, ivMediaNowifiDialogCancel,
          llMediaNowifiDialog, rlMediaNowifiDialogBottomBg, rlMediaNowifiDialogCenterBg,
          rlMediaNowifiDialogTopBg, tvCancelButton, tvMediaNowifiDialogMessage,
          tvMediaNowifiDialogTitle, tvSuccessButton);
    }
    // Resolves the id of the failed lookup to its full resource name so the exception text
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
