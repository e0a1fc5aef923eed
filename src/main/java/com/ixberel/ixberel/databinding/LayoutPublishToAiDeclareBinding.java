/*
 * Binds the layout_publish_to_ai_declare layout to typed fields. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks up each required child
 * by ID, then either builds the binding or throws with the name of the missing ID. The root must
 * be a ConstraintLayout and is stored twice, once as rootView for getRoot and once as rootLayout.
 * All fields are final and set once in the constructor, so callers read them after inflate or bind
 * returns.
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

public final class LayoutPublishToAiDeclareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAiDeclareCheck;

  @NonNull
  public final ImageView ivAiDeclareGo;

  @NonNull
  public final TextView tvAiDeclareDesc;

  @NonNull
  public final TextView tvAiDeclareGotoTitle;

  @NonNull
  public final TextView tvAiDeclareTitle;

  @NonNull
  public final View vAiDeclareContainer;

  /**
   * The same object as rootView, because bind casts the one root view into both. Either field
   * reaches the top ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutPublishToAiDeclareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull ImageView ivAiDeclareCheck, @NonNull ImageView ivAiDeclareGo,
      @NonNull TextView tvAiDeclareDesc, @NonNull TextView tvAiDeclareGotoTitle,
      @NonNull TextView tvAiDeclareTitle, @NonNull View vAiDeclareContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAiDeclareCheck = ivAiDeclareCheck;
    this.ivAiDeclareGo = ivAiDeclareGo;
    this.tvAiDeclareDesc = tvAiDeclareDesc;
    this.tvAiDeclareGotoTitle = tvAiDeclareGotoTitle;
    this.tvAiDeclareTitle = tvAiDeclareTitle;
    this.vAiDeclareContainer = vAiDeclareContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishToAiDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishToAiDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the inflater build layout params that
    // suit parent, while the insertion is left to the next step. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_publish_to_ai_declare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishToAiDeclareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-ID message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.divider_ai_declare;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_ai_declare_check;
      ImageView ivAiDeclareCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDeclareCheck == null) {
        break missingId;
      }

      id = R.id.iv_ai_declare_go;
      ImageView ivAiDeclareGo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDeclareGo == null) {
        break missingId;
      }

      id = R.id.tv_ai_declare_desc;
      TextView tvAiDeclareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDeclareDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_declare_goto_title;
      TextView tvAiDeclareGotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDeclareGotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_ai_declare_title;
      TextView tvAiDeclareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDeclareTitle == null) {
        break missingId;
      }

      id = R.id.v_ai_declare_container;
      View vAiDeclareContainer = ViewBindings.findChildViewById(rootView, id);
      if (vAiDeclareContainer == null) {
        break missingId;
      }

      return new LayoutPublishToAiDeclareBinding((ConstraintLayout) rootView, rootLayout, divider,
          ivAiDeclareCheck, ivAiDeclareGo, tvAiDeclareDesc, tvAiDeclareGotoTitle, tvAiDeclareTitle,
          vAiDeclareContainer);
    }
    // id still holds the last ID tried, which is the missing one. If both iv_ai_declare_go and
    // tv_ai_declare_title are absent, the checks stop at iv_ai_declare_go and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
