/*
 * Binds the login_input_password layout, keeping its root RelativeLayout and one ClearEditText in
 * final fields. Both inflate overloads build the view tree and hand it to bind, which looks the
 * child up by id and either returns a filled binding or throws.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ClearEditText;

public final class LoginInputPasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClearEditText loginPasswordEdittext;

  public LoginInputPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText loginPasswordEdittext) {
    this.rootView = rootView;
    this.loginPasswordEdittext = loginPasswordEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the next step does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.login_password_edittext;
      // Searches the views below rootView for this id; null means the layout lacks it.
      ClearEditText loginPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEdittext == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LoginInputPasswordBinding((RelativeLayout) rootView, loginPasswordEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
