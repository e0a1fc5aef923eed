/*
 * Binds the login_logo_view layout: a root RelativeLayout with an ImageView and a TextView kept in
 * final fields. Both inflate overloads hand the inflated root to bind, which looks the two
 * children up in order and throws on the first missing one, so no field of a built binding is
 * null.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LoginLogoViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView logoAppName;

  public LoginLogoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView logoAppName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.logoAppName = logoAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLogoViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // The first failed lookup wins: if ivLogo and logo_app_name were both missing, only ivLogo
      // would be named.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo_app_name;
      TextView logoAppName = ViewBindings.findChildViewById(rootView, id);
      if (logoAppName == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type makes the cast throw.
      return new LoginLogoViewBinding((RelativeLayout) rootView, ivLogo, logoAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
