/*
 * Binds the login_input_phone_no layout: a root RelativeLayout holding a ClearEditText and a
 * TextView, each kept in a final field. Both inflate overloads lead into bind, which looks up the
 * two children in field order and throws on the first one missing, so a built binding never holds
 * a null view.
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

public final class LoginInputPhoneNoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClearEditText registPhoneNumberEdittext;

  @NonNull
  public final TextView tvPhoneLastLogin;

  public LoginInputPhoneNoBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText registPhoneNumberEdittext, @NonNull TextView tvPhoneLastLogin) {
    this.rootView = rootView;
    this.registPhoneNumberEdittext = registPhoneNumberEdittext;
    this.tvPhoneLastLogin = tvPhoneLastLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputPhoneNoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputPhoneNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params, while the single
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.login_input_phone_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputPhoneNoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.regist_phone_number_edittext;
      ClearEditText registPhoneNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (registPhoneNumberEdittext == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, after a break, it names the failing child;
      // for example, if only tv_phone_last_login is absent, the message names that id.
      id = R.id.tv_phone_last_login;
      TextView tvPhoneLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLastLogin == null) {
        break missingId;
      }

      return new LoginInputPhoneNoBinding((RelativeLayout) rootView, registPhoneNumberEdittext,
          tvPhoneLastLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
