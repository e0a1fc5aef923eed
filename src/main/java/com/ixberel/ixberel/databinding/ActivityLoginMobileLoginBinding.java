/*
 * Gives typed access to the views of the activity_login_mobile_login layout, so callers skip their
 * own id lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each required child by id, wraps each included sub-layout in its own binding class, and hands
 * everything to the constructor. A missing child ends in a NullPointerException, so any binding
 * that is returned has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;

public final class ActivityLoginMobileLoginBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind fills this field and root with the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding built by BackIconLayoutBinding.bind from the child view found under
   * back_icon_layout.
   */
  @NonNull
  public final BackIconLayoutBinding backIconLayout;

  @NonNull
  public final HappyButton loginCompleteButton;

  @NonNull
  public final Button loginForgotPasswordButton;

  @NonNull
  public final RelativeLayout loginInputArea;

  @NonNull
  public final TextView loginInputErrormsg;

  @NonNull
  public final TextView loginInputOnPhoneNumber;

  /**
   * Built by LoginInputPasswordBinding.bind from the child under login_input_password. The next
   * field is built the same way from login_input_phone_no.
   */
  @NonNull
  public final LoginInputPasswordBinding loginInputPassword;

  @NonNull
  public final LoginInputPhoneNoBinding loginInputPhoneNo;

  /**
   * Filled from the view with id tvLogin, whose name differs from this field's.
   */
  @NonNull
  public final TextView loginTextView;

  /**
   * Same RelativeLayout instance as rootView, under a second name.
   */
  @NonNull
  public final RelativeLayout root;

  public ActivityLoginMobileLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull BackIconLayoutBinding backIconLayout, @NonNull HappyButton loginCompleteButton,
      @NonNull Button loginForgotPasswordButton, @NonNull RelativeLayout loginInputArea,
      @NonNull TextView loginInputErrormsg, @NonNull TextView loginInputOnPhoneNumber,
      @NonNull LoginInputPasswordBinding loginInputPassword,
      @NonNull LoginInputPhoneNoBinding loginInputPhoneNo, @NonNull RelativeLayout root,
      @NonNull TextView loginTextView) {
    // The constructor only stores what it is given. The non-null guarantee comes from bind, which
    // calls it only after every lookup has succeeded.
    this.rootView = rootView;
    this.backIconLayout = backIconLayout;
    this.loginCompleteButton = loginCompleteButton;
    this.loginForgotPasswordButton = loginForgotPasswordButton;
    this.loginInputArea = loginInputArea;
    this.loginInputErrormsg = loginInputErrormsg;
    this.loginInputOnPhoneNumber = loginInputOnPhoneNumber;
    this.loginInputPassword = loginInputPassword;
    this.loginInputPhoneNo = loginInputPhoneNo;
    this.loginTextView = loginTextView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand below. When attachToParent
    // is true, parent must be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMobileLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw. At that
    // point id still holds the resource id of the lookup that failed.
    missingId: {
      id = R.id.back_icon_layout;
      View backIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (backIconLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found. Any failure inside its own bind
      // therefore surfaces before the later ids are checked.
      BackIconLayoutBinding binding_backIconLayout = BackIconLayoutBinding.bind(backIconLayout);

      id = R.id.login_complete_button;
      HappyButton loginCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (loginCompleteButton == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_button;
      Button loginForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_input_area;
      RelativeLayout loginInputArea = ViewBindings.findChildViewById(rootView, id);
      if (loginInputArea == null) {
        break missingId;
      }

      id = R.id.login_input_errormsg;
      TextView loginInputErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (loginInputErrormsg == null) {
        break missingId;
      }

      id = R.id.login_input_on_phone_number;
      TextView loginInputOnPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginInputOnPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_input_password;
      View loginInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPassword == null) {
        break missingId;
      }
      LoginInputPasswordBinding binding_loginInputPassword = LoginInputPasswordBinding.bind(loginInputPassword);

      id = R.id.login_input_phone_no;
      View loginInputPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPhoneNo == null) {
        break missingId;
      }
      LoginInputPhoneNoBinding binding_loginInputPhoneNo = LoginInputPhoneNoBinding.bind(loginInputPhoneNo);

      // This casts the root itself and is not a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before the tvLogin check runs.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvLogin;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      return new ActivityLoginMobileLoginBinding((RelativeLayout) rootView, binding_backIconLayout,
          loginCompleteButton, loginForgotPasswordButton, loginInputArea, loginInputErrormsg,
          loginInputOnPhoneNumber, binding_loginInputPassword, binding_loginInputPhoneNo,
          root, loginTextView);
    }
    // Example: if login_forgot_password_button is absent, the block breaks with id set to that
    // resource. The message then ends in id/login_forgot_password_button, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
