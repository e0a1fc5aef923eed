/*
 * Binds the six required child views of dialog_remove_reason, an EditText, a LinearLayout and four
 * TextViews, together with the LinearLayout root, which is also exposed as rootAlias. inflate
 * creates the tree and delegates to bind. bind checks the children in field order and raises a
 * NullPointerException naming the first missing id. Otherwise the constructor stores every view
 * once.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Binding class for layout dialog_remove_reason.xml
 */
public final class DialogRemoveReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only editable field in this binding; it is looked up as an EditText, so a widget of
   * another type under this id fails the assignment.
   */
  @NonNull
  public final EditText etRemoveReason;

  @NonNull
  public final LinearLayout llReasonContainer;

  /**
   * The same object as rootView, taken from the root directly rather than looked up.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView tvReasonSubmit;

  @NonNull
  public final TextView tvRemoveReasonTitle;

  @NonNull
  public final TextView tvRemoveTips;

  @NonNull
  public final TextView tvRemoveTitle;

  public DialogRemoveReasonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemoveReason, @NonNull LinearLayout llReasonContainer,
      @NonNull LinearLayout rootAlias, @NonNull TextView tvReasonSubmit,
      @NonNull TextView tvRemoveReasonTitle, @NonNull TextView tvRemoveTips,
      @NonNull TextView tvRemoveTitle) {
    this.rootView = rootView;
    this.etRemoveReason = etRemoveReason;
    this.llReasonContainer = llReasonContainer;
    this.rootAlias = rootAlias;
    this.tvReasonSubmit = tvReasonSubmit;
    this.tvRemoveReasonTitle = tvRemoveReasonTitle;
    this.tvRemoveTips = tvRemoveTips;
    this.tvRemoveTitle = tvRemoveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and its layout attributes are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent. It is added
    // afterwards only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remove_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveReasonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // If tv_remove_tips is missing, the first four lookups succeed and id still holds
    // R.id.tv_remove_tips at the break.
    missingId: {
      id = R.id.et_remove_reason;
      EditText etRemoveReason = ViewBindings.findChildViewById(rootView, id);
      if (etRemoveReason == null) {
        break missingId;
      }

      id = R.id.ll_reason_container;
      LinearLayout llReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReasonContainer == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing et_remove_reason or ll_reason_container is
      // reported before a wrong root type could raise ClassCastException here.
      final LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tv_reason_submit;
      TextView tvReasonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonSubmit == null) {
        break missingId;
      }

      id = R.id.tv_remove_reason_title;
      TextView tvRemoveReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_remove_tips;
      TextView tvRemoveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveTips == null) {
        break missingId;
      }

      id = R.id.tv_remove_title;
      TextView tvRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, and the result is the same object as
      // rootAlias.
      return new DialogRemoveReasonBinding((LinearLayout) rootView, etRemoveReason,
          llReasonContainer, rootAlias, tvReasonSubmit, tvRemoveReasonTitle, tvRemoveTips,
          tvRemoveTitle);
    }
    // Only reached through a break. The exception message ends in the missing view's entry name,
    // such as id/tv_remove_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
