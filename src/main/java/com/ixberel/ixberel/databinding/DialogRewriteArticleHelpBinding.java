/*
 * Binds the views of the dialog_rewrite_article_help layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves the six required children by id and fails fast if any is absent. The resulting
 * object holds only view references and has no other state.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogRewriteArticleHelpBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind assigns it and rootLayout from the same rootView, so both
   * fields refer to one object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView helpMethodDetail;

  @NonNull
  public final TextView helpMethodTitle;

  @NonNull
  public final TextView ruleDetail;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final View bottomDivider;

  public DialogRewriteArticleHelpBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull TextView confirmButton,
      @NonNull TextView helpMethodDetail, @NonNull TextView helpMethodTitle,
      @NonNull TextView ruleDetail, @NonNull TextView ruleTitle, @NonNull View bottomDivider) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.helpMethodDetail = helpMethodDetail;
    this.helpMethodTitle = helpMethodTitle;
    this.ruleDetail = ruleDetail;
    this.ruleTitle = ruleTitle;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Convenience overload that inflates with no parent, so the returned root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static DialogRewriteArticleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewriteArticleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given; the parent still supplies
    // layout params, and the root is attached by hand below so it is added only once.
    View root = inflater.inflate(R.layout.dialog_rewrite_article_help, parent, false);
    // Passing true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewriteArticleHelpBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails the code after the labeled block knows
    // which view was missing.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root view is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.tv_confirm_button;
      // Returns null when no view with this id is found; every lookup below has the same check, so
      // the first missing id in this order is the one reported.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_help_method_detail;
      TextView helpMethodDetail = ViewBindings.findChildViewById(rootView, id);
      if (helpMethodDetail == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_help_method_title;
      TextView helpMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_help_rule_detail;
      TextView ruleDetail = ViewBindings.findChildViewById(rootView, id);
      if (ruleDetail == null) {
        break missingId;
      }

      id = R.id.tv_rewrite_help_rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.v_rewrite_help_bottom_divide;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new DialogRewriteArticleHelpBinding((LinearLayout) rootView, rootLayout, confirmButton,
          helpMethodDetail, helpMethodTitle, ruleDetail, ruleTitle, bottomDivider);
    }
    // Reached only through a break; for example, if tv_rewrite_help_rule_detail is absent, id
    // still holds that id and the message names it, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
