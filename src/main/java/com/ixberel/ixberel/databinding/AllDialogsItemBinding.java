/*
 * Binds the all_dialogs_item layout to typed fields, so callers reach its child views without
 * repeated lookups. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind looks up each required child by id in a fixed order, stops at the
 * first one absent, and otherwise builds the binding through the constructor. The root
 * ConstraintLayout also serves as rlAllDialogsMain, so those two fields refer to one view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

/**
 * Holds one reference per bound view; bind only constructs it after every lookup has returned a
 * view, and the fields never change afterwards.
 */
public final class AllDialogsItemBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, the same object as rlAllDialogsMain.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Setting a ConstraintLayout Group's visibility applies to every view it references, so callers
   * can show or hide those views together through this one field.
   */
  @NonNull
  public final Group gpInteractive;

  @NonNull
  public final XRoundImageView ivAllDialogsCover;

  @NonNull
  public final ImageView ivDialogInteractiveLogo;

  @NonNull
  public final LinearLayout llAllDialogsMessage;

  @NonNull
  public final ConstraintLayout rlAllDialogsMain;

  @NonNull
  public final TextView tvAllDialogsCategory;

  @NonNull
  public final TextView tvAllDialogsClickCount;

  @NonNull
  public final TextView tvAllDialogsTitle;

  @NonNull
  public final TextView tvDialogInteractive;

  @NonNull
  public final View vDialogInteractive;

  /**
   * Arguments are positional and four of them are TextView, so reordering them still compiles but
   * binds the wrong views; keep the order matching the field list.
   */
  public AllDialogsItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpInteractive,
      @NonNull XRoundImageView ivAllDialogsCover, @NonNull ImageView ivDialogInteractiveLogo,
      @NonNull LinearLayout llAllDialogsMessage, @NonNull ConstraintLayout rlAllDialogsMain,
      @NonNull TextView tvAllDialogsCategory, @NonNull TextView tvAllDialogsClickCount,
      @NonNull TextView tvAllDialogsTitle, @NonNull TextView tvDialogInteractive,
      @NonNull View vDialogInteractive) {
    this.rootView = rootView;
    this.gpInteractive = gpInteractive;
    this.ivAllDialogsCover = ivAllDialogsCover;
    this.ivDialogInteractiveLogo = ivDialogInteractiveLogo;
    this.llAllDialogsMessage = llAllDialogsMessage;
    this.rlAllDialogsMain = rlAllDialogsMain;
    this.tvAllDialogsCategory = tvAllDialogsCategory;
    this.tvAllDialogsClickCount = tvAllDialogsClickCount;
    this.tvAllDialogsTitle = tvAllDialogsTitle;
    this.tvDialogInteractive = tvDialogInteractive;
    this.vDialogInteractive = vDialogInteractive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllDialogsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root-level layout_* attributes get no container to resolve
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllDialogsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is deferred to addView so inflate
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.all_dialogs_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllDialogsItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every required view was found.
    missingId: {
      id = R.id.gp_interactive;
      Group gpInteractive = ViewBindings.findChildViewById(rootView, id);
      if (gpInteractive == null) {
        break missingId;
      }

      id = R.id.iv_all_dialogs_cover;
      // findChildViewById's return type is inferred from this variable, so a view with this id but
      // a different class fails with ClassCastException rather than the missing-view error.
      XRoundImageView ivAllDialogsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDialogsCover == null) {
        break missingId;
      }

      id = R.id.iv_dialog_interactive_logo;
      ImageView ivDialogInteractiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogInteractiveLogo == null) {
        break missingId;
      }

      id = R.id.ll_all_dialogs_message;
      LinearLayout llAllDialogsMessage = ViewBindings.findChildViewById(rootView, id);
      if (llAllDialogsMessage == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it can never be reported missing; a root of
      // another type throws ClassCastException here. id is not updated, but the next lookup sets
      // it before any break.
      ConstraintLayout rlAllDialogsMain = (ConstraintLayout) rootView;

      id = R.id.tv_all_dialogs_category;
      TextView tvAllDialogsCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDialogsCategory == null) {
        break missingId;
      }

      id = R.id.tv_all_dialogs_click_count;
      TextView tvAllDialogsClickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDialogsClickCount == null) {
        break missingId;
      }

      id = R.id.tv_all_dialogs_title;
      TextView tvAllDialogsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDialogsTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_interactive;
      TextView tvDialogInteractive = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInteractive == null) {
        break missingId;
      }

      id = R.id.v_dialog_interactive;
      View vDialogInteractive = ViewBindings.findChildViewById(rootView, id);
      if (vDialogInteractive == null) {
        break missingId;
      }

      return new AllDialogsItemBinding((ConstraintLayout) rootView, gpInteractive,
          ivAllDialogsCover, ivDialogInteractiveLogo, llAllDialogsMessage, rlAllDialogsMain,
          tvAllDialogsCategory, tvAllDialogsClickCount, tvAllDialogsTitle, tvDialogInteractive,
          vDialogInteractive);
    }
    // Example: if tv_all_dialogs_title is absent but the views before it exist, id still holds
    // R.id.tv_all_dialogs_title and the message ends with its full resource name, such as one
    // ending in id/tv_all_dialogs_title. When several views are missing, only the first in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
