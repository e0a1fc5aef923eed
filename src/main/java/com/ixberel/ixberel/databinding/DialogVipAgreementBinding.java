/*
 * Binds the dialog_vip_agreement layout's views to typed fields: the LinearLayout root and five
 * required children. inflate creates the tree and hands it to bind, which finds each child by id
 * and throws on the first one missing.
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

public final class DialogVipAgreementBinding implements ViewBinding {
  /**
   * The only field for the root; this binding has no rootLayout alias.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public DialogVipAgreementBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView agreeButton,
      @NonNull TextView content, @NonNull TextView title) {
    this.root = root;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.agreeButton = agreeButton;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_vip_agreement, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No cast runs before the lookups, so the root's type is checked only when the constructor
      // is called below.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed, so a wrong root type
      // surfaces here as a ClassCastException.
      return new DialogVipAgreementBinding((LinearLayout) rootView, closeButton, contentLayout,
          agreeButton, content, title);
    }
    // Reached only through a break; id still names the first absent view, for example tv_content
    // when iv_close, ll_content and tv_agree were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
