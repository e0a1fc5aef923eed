/*
 * Wraps the views of the dialog_delete_account_notice layout in one object with a typed, non-null
 * field per view. A caller either inflates the layout through one of the inflate methods or hands
 * an existing root view to bind, and both paths end in bind. bind looks up every required ID under
 * the root and then either builds the object or throws a NullPointerException naming the first ID
 * it could not find. The root doubles as cdlLayout, so two fields point to one ConstraintLayout.
 * Once built, the object only hands out the references it was given and keeps no other state.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

/**
 * bind checks that each view exists before it calls the constructor, so an instance obtained
 * through bind has no null field.
 */
public final class DialogDeleteAccountNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself to fill both.
   */
  @NonNull
  public final ConstraintLayout cdlLayout;

  @NonNull
  public final ImageView ivDeleteAccountStatus1;

  @NonNull
  public final ImageView ivDeleteAccountStatus2;

  @NonNull
  public final ImageView ivDeleteAccountStatus3;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvConfirmButton;

  @NonNull
  public final TextView tvDeleteAccountDialogTip1;

  @NonNull
  public final TextView tvDeleteAccountDialogTip2;

  @NonNull
  public final TextView tvDeleteAccountDialogTip3;

  /**
   * Typed as Space, not TextView, despite its tv prefix; bind looks it up as a Space.
   */
  @NonNull
  public final Space tvDeleteAccountDialogTipSpace;

  @NonNull
  public final TextView tvDeleteAccountDialogTitle;

  @NonNull
  public final TextView tvDeleteAccountDialogUsername;

  @NonNull
  public final TextView tvDeleteAccountNotice;

  /**
   * These three TextViews are looked up separately from the three status ImageViews, and bind
   * checks all six one by one.
   */
  @NonNull
  public final TextView tvDeleteAccountStatus1;

  @NonNull
  public final TextView tvDeleteAccountStatus2;

  @NonNull
  public final TextView tvDeleteAccountStatus3;

  @NonNull
  public final View vDeleteAccountDialogBottomDivide;

  @NonNull
  public final View vDeleteAccountDialogBottomLine;

  /**
   * A ConstraintLayout nested below the root; bind finds it by ID in the same way as the leaf
   * views.
   */
  @NonNull
  public final ConstraintLayout vDeleteAccountDialogTipContainer;

  @NonNull
  public final View vDeleteAccountDialogTipPoint1;

  @NonNull
  public final View vDeleteAccountDialogTipPoint2;

  @NonNull
  public final View vDeleteAccountDialogTipPoint3;

  @NonNull
  public final View vDeleteAccountDialogTopLine;

  /**
   * bind assigns the lookup result straight to this RoundImageViewNoPadding type, so the view
   * under this ID must be of that type.
   */
  @NonNull
  public final RoundImageViewNoPadding xrivDeleteAccountDialogUserHead;

  public DialogDeleteAccountNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cdlLayout, @NonNull ImageView ivDeleteAccountStatus1,
      @NonNull ImageView ivDeleteAccountStatus2, @NonNull ImageView ivDeleteAccountStatus3,
      @NonNull TextView tvCancelButton, @NonNull TextView tvConfirmButton,
      @NonNull TextView tvDeleteAccountDialogTip1, @NonNull TextView tvDeleteAccountDialogTip2,
      @NonNull TextView tvDeleteAccountDialogTip3, @NonNull Space tvDeleteAccountDialogTipSpace,
      @NonNull TextView tvDeleteAccountDialogTitle,
      @NonNull TextView tvDeleteAccountDialogUsername, @NonNull TextView tvDeleteAccountNotice,
      @NonNull TextView tvDeleteAccountStatus1, @NonNull TextView tvDeleteAccountStatus2,
      @NonNull TextView tvDeleteAccountStatus3,
      @NonNull View vDeleteAccountDialogBottomDivide,
      @NonNull View vDeleteAccountDialogBottomLine,
      @NonNull ConstraintLayout vDeleteAccountDialogTipContainer,
      @NonNull View vDeleteAccountDialogTipPoint1, @NonNull View vDeleteAccountDialogTipPoint2,
      @NonNull View vDeleteAccountDialogTipPoint3, @NonNull View vDeleteAccountDialogTopLine,
      @NonNull RoundImageViewNoPadding xrivDeleteAccountDialogUserHead) {
    this.rootView = rootView;
    this.cdlLayout = cdlLayout;
    this.ivDeleteAccountStatus1 = ivDeleteAccountStatus1;
    this.ivDeleteAccountStatus2 = ivDeleteAccountStatus2;
    this.ivDeleteAccountStatus3 = ivDeleteAccountStatus3;
    this.tvCancelButton = tvCancelButton;
    this.tvConfirmButton = tvConfirmButton;
    this.tvDeleteAccountDialogTip1 = tvDeleteAccountDialogTip1;
    this.tvDeleteAccountDialogTip2 = tvDeleteAccountDialogTip2;
    this.tvDeleteAccountDialogTip3 = tvDeleteAccountDialogTip3;
    this.tvDeleteAccountDialogTipSpace = tvDeleteAccountDialogTipSpace;
    this.tvDeleteAccountDialogTitle = tvDeleteAccountDialogTitle;
    this.tvDeleteAccountDialogUsername = tvDeleteAccountDialogUsername;
    this.tvDeleteAccountNotice = tvDeleteAccountNotice;
    this.tvDeleteAccountStatus1 = tvDeleteAccountStatus1;
    this.tvDeleteAccountStatus2 = tvDeleteAccountStatus2;
    this.tvDeleteAccountStatus3 = tvDeleteAccountStatus3;
    this.vDeleteAccountDialogBottomDivide = vDeleteAccountDialogBottomDivide;
    this.vDeleteAccountDialogBottomLine = vDeleteAccountDialogBottomLine;
    this.vDeleteAccountDialogTipContainer = vDeleteAccountDialogTipContainer;
    this.vDeleteAccountDialogTipPoint1 = vDeleteAccountDialogTipPoint1;
    this.vDeleteAccountDialogTipPoint2 = vDeleteAccountDialogTipPoint2;
    this.vDeleteAccountDialogTipPoint3 = vDeleteAccountDialogTipPoint3;
    this.vDeleteAccountDialogTopLine = vDeleteAccountDialogTopLine;
    this.xrivDeleteAccountDialogUserHead = xrivDeleteAccountDialogUserHead;
  }

  /**
   * Returns the root ConstraintLayout, which is the same object held in cdlLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the layout's own root; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.dialog_delete_account_notice, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly; with
      // null this line throws a NullPointerException.
      parent.addView(root);
    }
    // If a required view is missing, bind throws only after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching and breaks out on null. Success returns from inside
   * the block, so the code after it runs only when some view was missing.
   */
  @NonNull
  public static DialogDeleteAccountNoticeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the first view ID that could not be found.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout cdlLayout = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first null. If the first two status images
      // are found but the third is not, id still holds R.id.iv_delete_account_status_3 at the
      // break.
      id = R.id.iv_delete_account_status_1;
      ImageView ivDeleteAccountStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccountStatus1 == null) {
        break missingId;
      }

      id = R.id.iv_delete_account_status_2;
      ImageView ivDeleteAccountStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccountStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_delete_account_status_3;
      ImageView ivDeleteAccountStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccountStatus3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_button;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm_button;
      TextView tvConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmButton == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_dialog_tip_1;
      TextView tvDeleteAccountDialogTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDialogTip1 == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_dialog_tip_2;
      TextView tvDeleteAccountDialogTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDialogTip2 == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_dialog_tip_3;
      TextView tvDeleteAccountDialogTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDialogTip3 == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_dialog_tip_space;
      // findChildViewById is generic, so the cast happens when its result is assigned here. A view
      // of another type under this ID would throw ClassCastException instead of being reported as
      // missing.
      Space tvDeleteAccountDialogTipSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDialogTipSpace == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_dialog_title;
      TextView tvDeleteAccountDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_dialog_username;
      TextView tvDeleteAccountDialogUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountDialogUsername == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_notice;
      TextView tvDeleteAccountNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountNotice == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_status_1;
      TextView tvDeleteAccountStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_status_2;
      TextView tvDeleteAccountStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_status_3;
      TextView tvDeleteAccountStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountStatus3 == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_bottom_divide;
      View vDeleteAccountDialogBottomDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogBottomDivide == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_bottom_line;
      View vDeleteAccountDialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogBottomLine == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_tip_container;
      // The result is assigned to ConstraintLayout in the same way, so the view under this ID must
      // be one, or the assignment throws ClassCastException.
      ConstraintLayout vDeleteAccountDialogTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogTipContainer == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_tip_point_1;
      View vDeleteAccountDialogTipPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogTipPoint1 == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_tip_point_2;
      View vDeleteAccountDialogTipPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogTipPoint2 == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_tip_point_3;
      View vDeleteAccountDialogTipPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogTipPoint3 == null) {
        break missingId;
      }

      id = R.id.v_delete_account_dialog_top_line;
      View vDeleteAccountDialogTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountDialogTopLine == null) {
        break missingId;
      }

      // This is the last of the 23 lookups; construction goes ahead only when this one also
      // succeeds.
      id = R.id.xriv_delete_account_dialog_user_head;
      RoundImageViewNoPadding xrivDeleteAccountDialogUserHead = ViewBindings.findChildViewById(rootView, id);
      if (xrivDeleteAccountDialogUserHead == null) {
        break missingId;
      }

      // The root is cast again for the first argument and is also passed as cdlLayout. Arguments
      // follow the constructor's parameter order, and many share a type, so two swapped TextViews
      // or Views would compile and silently wire the wrong fields.
      return new DialogDeleteAccountNoticeBinding((ConstraintLayout) rootView, cdlLayout,
          ivDeleteAccountStatus1, ivDeleteAccountStatus2, ivDeleteAccountStatus3, tvCancelButton,
          tvConfirmButton, tvDeleteAccountDialogTip1, tvDeleteAccountDialogTip2,
          tvDeleteAccountDialogTip3, tvDeleteAccountDialogTipSpace, tvDeleteAccountDialogTitle,
          tvDeleteAccountDialogUsername, tvDeleteAccountNotice, tvDeleteAccountStatus1,
          tvDeleteAccountStatus2, tvDeleteAccountStatus3, vDeleteAccountDialogBottomDivide,
          vDeleteAccountDialogBottomLine, vDeleteAccountDialogTipContainer,
          vDeleteAccountDialogTipPoint1, vDeleteAccountDialogTipPoint2,
          vDeleteAccountDialogTipPoint3, vDeleteAccountDialogTopLine,
          xrivDeleteAccountDialogUserHead);
    }
    // Only reached through a break, so id holds the last ID tried, the one not found.
    // getResourceName returns "package:type/entry", e.g.
    // "com.ixberel.ixberel:id/tv_cancel_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return; the message is the fixed
    // prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
