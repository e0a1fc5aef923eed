/*
 * Binds the views of the act_change_password layout into final typed fields, one of which is
 * itself a binding for an included layout. inflate builds the view tree and delegates to bind,
 * which finds each required child by id, wraps the included one with BackIconLayoutBinding.bind,
 * and only then constructs the instance. The first absent child, in alphabetical order of resource
 * name, ends binding with a NullPointerException that names its resource. The top RelativeLayout
 * is kept both as root and as rootLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.HappyButton;

public final class ActChangePasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Holds the binding for the included layout, not the raw View found by id.
   */
  @NonNull
  public final BackIconLayoutBinding backIconLayout;

  @NonNull
  public final HappyButton changePasswordButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ClearEditText newPassword;

  @NonNull
  public final ClearEditText confirmPassword;

  @NonNull
  public final ClearEditText oldPassword;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final RelativeLayout inputPasswordLayout;

  @NonNull
  public final TextView changePasswordText;

  public ActChangePasswordBinding(@NonNull RelativeLayout root,
      @NonNull BackIconLayoutBinding backIconLayout,
      @NonNull HappyButton changePasswordButton, @NonNull RelativeLayout rootLayout,
      @NonNull ClearEditText newPassword, @NonNull ClearEditText confirmPassword,
      @NonNull ClearEditText oldPassword, @NonNull TextView forgetPassword,
      @NonNull RelativeLayout inputPasswordLayout, @NonNull TextView changePasswordText) {
    this.root = root;
    this.backIconLayout = backIconLayout;
    this.changePasswordButton = changePasswordButton;
    this.rootLayout = rootLayout;
    this.newPassword = newPassword;
    this.confirmPassword = confirmPassword;
    this.oldPassword = oldPassword;
    this.forgetPassword = forgetPassword;
    this.inputPasswordLayout = inputPasswordLayout;
    this.changePasswordText = changePasswordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it separately when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangePasswordBinding bind(@NonNull View rootView) {
    // Reports the resource name of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the child that was
    // missing.
    missingId: {
      id = R.id.back_icon_layout;
      View backIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (backIconLayout == null) {
        break missingId;
      }
      // The include's view is wrapped as soon as it is found, so an exception thrown by
      // BackIconLayoutBinding.bind stops this method before the later lookups run.
      BackIconLayoutBinding binding_backIconLayout = BackIconLayoutBinding.bind(backIconLayout);

      id = R.id.change_password_button;
      HappyButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      // The cast sits after two lookups, so a missing back_icon_layout or change_password_button
      // is reported before a root of the wrong type would raise ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.et_new_pwd;
      ClearEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.et_new_pwd_2;
      ClearEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      ClearEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.rl_input_pwd;
      RelativeLayout inputPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      return new ActChangePasswordBinding((RelativeLayout) rootView, binding_backIconLayout,
          changePasswordButton, rootLayout, newPassword, confirmPassword, oldPassword,
          forgetPassword, inputPasswordLayout, changePasswordText);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.ixberel.ixberel:id/et_old_pwd when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
