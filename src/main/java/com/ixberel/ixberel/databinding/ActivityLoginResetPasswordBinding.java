/*
 * Gives typed access to the views of the activity_login_reset_password layout. inflate builds the
 * tree and hands its root to bind. bind resolves each required child by id, wraps included layouts
 * in their own bindings, and builds this object. An absent id makes bind throw a
 * NullPointerException that names it, so a returned binding is always complete.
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
import com.valdazo.tanke.widget.HappyButton;

public final class ActivityLoginResetPasswordBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. Unlike the other login bindings, there is no separate
   * root field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HappyButton resetPasswordCompleteButton;

  @NonNull
  public final TextView resetPasswordInputErrormsg;

  /**
   * This field and the next share the LoginInputPasswordBinding type. Each wraps a different
   * included view, found under reset_password_input_password and reset_password_input_password2.
   */
  @NonNull
  public final LoginInputPasswordBinding resetPasswordInputPassword;

  @NonNull
  public final LoginInputPasswordBinding resetPasswordInputPassword2;

  /**
   * Holds a BackIconLayoutBinding built from the child found under reset_password_return_button.
   */
  @NonNull
  public final BackIconLayoutBinding resetPasswordReturnButton;

  @NonNull
  public final TextView resetPasswordTitle;

  public ActivityLoginResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull HappyButton resetPasswordCompleteButton,
      @NonNull TextView resetPasswordInputErrormsg,
      @NonNull LoginInputPasswordBinding resetPasswordInputPassword,
      @NonNull LoginInputPasswordBinding resetPasswordInputPassword2,
      @NonNull BackIconLayoutBinding resetPasswordReturnButton,
      @NonNull TextView resetPasswordTitle) {
    // The constructor only stores the references. The non-null guarantee comes from bind.
    this.rootView = rootView;
    this.resetPasswordCompleteButton = resetPasswordCompleteButton;
    this.resetPasswordInputErrormsg = resetPasswordInputErrormsg;
    this.resetPasswordInputPassword = resetPasswordInputPassword;
    this.resetPasswordInputPassword2 = resetPasswordInputPassword2;
    this.resetPasswordReturnButton = resetPasswordReturnButton;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand when requested. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginResetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A break jumps past the return to the code after this block, with id left at the resource id
    // of the failed lookup.
    missingId: {
      id = R.id.reset_password_complete_button;
      HappyButton resetPasswordCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordCompleteButton == null) {
        break missingId;
      }

      id = R.id.reset_password_input_errormsg;
      TextView resetPasswordInputErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordInputErrormsg == null) {
        break missingId;
      }

      id = R.id.reset_password_input_password;
      View resetPasswordInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordInputPassword == null) {
        break missingId;
      }
      // The same bind method runs twice on separate child views, giving two independent password
      // input bindings.
      LoginInputPasswordBinding binding_resetPasswordInputPassword = LoginInputPasswordBinding.bind(resetPasswordInputPassword);

      id = R.id.reset_password_input_password2;
      View resetPasswordInputPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordInputPassword2 == null) {
        break missingId;
      }
      LoginInputPasswordBinding binding_resetPasswordInputPassword2 = LoginInputPasswordBinding.bind(resetPasswordInputPassword2);

      id = R.id.reset_password_return_button;
      View resetPasswordReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordReturnButton == null) {
        break missingId;
      }
      // Bound immediately after lookup, so an error inside the included back icon layout surfaces
      // before the reset_password_title check.
      BackIconLayoutBinding binding_resetPasswordReturnButton = BackIconLayoutBinding.bind(resetPasswordReturnButton);

      id = R.id.reset_password_title;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A missing child is therefore
      // reported before a wrong root type would raise ClassCastException.
      return new ActivityLoginResetPasswordBinding((RelativeLayout) rootView,
          resetPasswordCompleteButton, resetPasswordInputErrormsg,
          binding_resetPasswordInputPassword, binding_resetPasswordInputPassword2,
          binding_resetPasswordReturnButton, resetPasswordTitle);
    }
    // Example: with reset_password_input_password2 absent, id holds that resource and the message
    // ends in id/reset_password_input_password2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
