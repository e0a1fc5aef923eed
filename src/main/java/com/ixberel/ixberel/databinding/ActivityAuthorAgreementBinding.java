/*
 * Gives typed access to the six required child views of the activity_author_agreement layout,
 * beneath a RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks
 * each child up by id in a fixed order and builds the binding only when every one is found; the
 * first absent view ends the search with an exception that names it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityAuthorAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button agreementAgreeBtn;

  @NonNull
  public final Button agreementDisagreeBtn;

  @NonNull
  public final UINavigationView agreementNavigationBar;

  @NonNull
  public final WebView agreementWebView;

  @NonNull
  public final FrameLayout flVipSurplusCount;

  @NonNull
  public final TextView tvVipSurplusCount;

  public ActivityAuthorAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button agreementAgreeBtn, @NonNull Button agreementDisagreeBtn,
      @NonNull UINavigationView agreementNavigationBar, @NonNull WebView agreementWebView,
      @NonNull FrameLayout flVipSurplusCount, @NonNull TextView tvVipSurplusCount) {
    this.rootView = rootView;
    this.agreementAgreeBtn = agreementAgreeBtn;
    this.agreementDisagreeBtn = agreementDisagreeBtn;
    this.agreementNavigationBar = agreementNavigationBar;
    this.agreementWebView = agreementWebView;
    this.flVipSurplusCount = flVipSurplusCount;
    this.tvVipSurplusCount = tvVipSurplusCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. When attachToParent is true the root is added to parent
    // just below, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_author_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorAgreementBinding bind(@NonNull View rootView) {
    // Stays set to the id being looked up, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      // Order matters for the report: with the first three views present but agreementWebView
      // absent, the fourth lookup breaks and the message names agreementWebView.
      id = R.id.agreement_agreeBtn;
      Button agreementAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementAgreeBtn == null) {
        break missingId;
      }

      id = R.id.agreement_disagreeBtn;
      Button agreementDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementDisagreeBtn == null) {
        break missingId;
      }

      id = R.id.agreement_navigation_bar;
      UINavigationView agreementNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (agreementNavigationBar == null) {
        break missingId;
      }

      id = R.id.agreementWebView;
      WebView agreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebView == null) {
        break missingId;
      }

      id = R.id.fl_vip_surplus_count;
      FrameLayout flVipSurplusCount = ViewBindings.findChildViewById(rootView, id);
      if (flVipSurplusCount == null) {
        break missingId;
      }

      id = R.id.tv_vip_surplus_count;
      TextView tvVipSurplusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSurplusCount == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root of another class throws
      // ClassCastException only once every child was found.
      return new ActivityAuthorAgreementBinding((RelativeLayout) rootView, agreementAgreeBtn,
          agreementDisagreeBtn, agreementNavigationBar, agreementWebView, flVipSurplusCount,
          tvVipSurplusCount);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
