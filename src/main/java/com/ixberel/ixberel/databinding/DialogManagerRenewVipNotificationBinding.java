/*
 * Binds the views of the dialog_manager_renew_vip_notification layout to typed final fields, one
 * of which is a DashLineView. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up eight child views by id in a fixed order and builds the instance. If a child is
 * missing, bind throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.DashLineView;

public final class DialogManagerRenewVipNotificationBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned by getRoot; bind casts the root it receives to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DashLineView dlvDivide;

  @NonNull
  public final ImageView ivClose;

  /**
   * Unlike the root, this is a child found by the ll_content id, so it is a separate view nested
   * inside the root.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each reference unchanged; the fields are final, so a binding always points at the
   * views it was built with.
   */
  public DialogManagerRenewVipNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull DashLineView dlvDivide, @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull TextView tvAgree, @NonNull TextView tvBack, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dlvDivide = dlvDivide;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvAgree = tvAgree;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerRenewVipNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerRenewVipNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so the inflater only uses parent to size the root's
    // layout params; addView then attaches it only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_manager_renew_vip_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerRenewVipNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The first lookup that returns null breaks to the throw below. For example, if iv_close and
    // tv_title are both absent, the search stops at iv_close and only that id is reported.
    missingId: {
      id = R.id.dlv_divide;
      DashLineView dlvDivide = ViewBindings.findChildViewById(rootView, id);
      if (dlvDivide == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogManagerRenewVipNotificationBinding((LinearLayout) rootView, dlvDivide,
          ivClose, llContent, tvAgree, tvBack, tvCancel, tvContent, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name, so the message can be matched
    // to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
