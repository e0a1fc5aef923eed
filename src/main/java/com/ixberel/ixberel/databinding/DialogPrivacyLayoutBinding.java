/*
 * Gives typed access to the views of dialog_privacy_layout, whose LinearLayout root is also
 * exposed as rootAlias. inflate creates the tree and passes its root to bind. bind casts the root
 * first, then finds nine required children in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Every field is assigned once in the constructor and refers
 * to a view in the same tree.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Binding class for layout dialog_privacy_layout.xml
 */
public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final RelativeLayout rlDialogBottomBg;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvReadPrivacyButton;

  @NonNull
  public final TextView tvReadPrivacyTip;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvSuccessButton;

  /**
   * Assigns each argument to its field unchanged; bind is the path that checks every view exists
   * before calling this.
   */
  public DialogPrivacyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias, @NonNull LinearLayout llItemContainer,
      @NonNull RelativeLayout rlDialogBottomBg, @NonNull TextView tvAgree,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvReadPrivacyButton, @NonNull TextView tvReadPrivacyTip,
      @NonNull TextView tvReject, @NonNull TextView tvSuccessButton) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.llItemContainer = llItemContainer;
    this.rlDialogBottomBg = rlDialogBottomBg;
    this.tvAgree = tvAgree;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvReadPrivacyButton = tvReadPrivacyButton;
    this.tvReadPrivacyTip = tvReadPrivacyTip;
    this.tvReject = tvReject;
    this.tvSuccessButton = tvSuccessButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root stays detached and its layout attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root while still using parent to build
    // its LayoutParams. The root is then added separately, and only when requested.
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // If tv_reject is missing, the seven lookups before it succeed and the break leaves id at
    // R.id.tv_reject for the message.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing child can be reported. The child search never checks the root itself,
      // which is why rootAlias is taken directly.
      final LinearLayout rootAlias = (LinearLayout) rootView;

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

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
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

      id = R.id.tv_read_privacy_button;
      TextView tvReadPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPrivacyButton == null) {
        break missingId;
      }

      id = R.id.tv_read_privacy_tip;
      TextView tvReadPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPrivacyTip == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_successButton;
      TextView tvSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessButton == null) {
        break missingId;
      }

      // rootView and rootAlias both receive the same cast root.
      return new DialogPrivacyLayoutBinding((LinearLayout) rootView, rootAlias, llItemContainer,
          rlDialogBottomBg, tvAgree, tvDialogMessage, tvDialogTitle, tvReadPrivacyButton,
          tvReadPrivacyTip, tvReject, tvSuccessButton);
    }
    // Runs only after a break. The resource name includes package and type, so the message ends in
    // something like id/tv_reject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
