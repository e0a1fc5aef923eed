/*
 * Binds the activity_user_protocol layout: a LinearLayout root with a UINavigationView and a
 * WebView. inflate inflates the layout and hands the root to bind, which looks up both children by
 * id and throws NullPointerException naming the first one missing. Unlike the sibling bindings,
 * the root is not kept under a second field.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityUserProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UINavigationView navigationView;

  @NonNull
  public final WebView protocolWebView;

  public ActivityUserProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull UINavigationView navigationView, @NonNull WebView protocolWebView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.protocolWebView = protocolWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The navigation view is looked up before the WebView, so a layout missing both reports
      // user_protocol_navigation.
      id = R.id.user_protocol_navigation;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.wv_user_protocol;
      WebView protocolWebView = ViewBindings.findChildViewById(rootView, id);
      if (protocolWebView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-id message.
      return new ActivityUserProtocolBinding((LinearLayout) rootView, navigationView,
          protocolWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
