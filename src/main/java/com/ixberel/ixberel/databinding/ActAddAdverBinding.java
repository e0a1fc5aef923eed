/*
 * Binds the views of the act_add_adver layout into final typed fields so callers reach them
 * without repeated id lookups. Either inflate method builds the view tree and passes it to bind,
 * which looks up each required child by resource id and only then constructs the instance. The top
 * RelativeLayout is kept twice, as root and as rootLayout. A missing child aborts construction
 * with a NullPointerException naming that child's resource.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActAddAdverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final UINavigationView navigation;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webContent;

  public ActAddAdverBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView backIcon, @NonNull ImageView tipsIcon,
      @NonNull UINavigationView navigation, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout topBarLayout, @NonNull TextView titleText,
      @NonNull WebView webContent) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.tipsIcon = tipsIcon;
    this.navigation = navigation;
    this.progressBar = progressBar;
    this.topBarLayout = topBarLayout;
    this.titleText = titleText;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActAddAdverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddAdverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater take layout parameters from the
    // parent without attaching; attaching is done by addView instead, so the returned view is the
    // layout's own root. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_add_adver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddAdverBinding bind(@NonNull View rootView) {
    // Reports the resource name of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the resource that was not
    // found. Lookups run in alphabetical order of resource name, so when several views are missing
    // only the first in that order is reported.
    missingId: {
      // rootView must be a RelativeLayout or this cast throws ClassCastException before any
      // lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.iv_creation_data_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_creation_data_tips;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.ll_webView_navigation;
      UINavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_creation_data_top_bar;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_creation_data_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webview_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new ActAddAdverBinding((RelativeLayout) rootView, rootLayout, backIcon, tipsIcon,
          navigation, progressBar, topBarLayout, titleText, webContent);
    }
    // For example, without webview_content the message ends with
    // com.ixberel.ixberel:id/webview_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
