/*
 * Binds the login_input_verify_code layout: a root RelativeLayout with a ClearEditText and a
 * TextView, each in a final field. Either inflate overload ends in bind, which resolves the two
 * children by id in field order and throws a NullPointerException naming the first absent one.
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

public final class LoginInputVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClearEditText registVerifyCodeEdittext;

  /**
   * Looked up by R.id.tvSendVerifyCode, the one id in this layout written in camel case rather
   * than with underscores.
   */
  @NonNull
  public final TextView tvSendVerifyCode;

  public LoginInputVerifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText registVerifyCodeEdittext, @NonNull TextView tvSendVerifyCode) {
    this.rootView = rootView;
    this.registVerifyCodeEdittext = registVerifyCodeEdittext;
    this.tvSendVerifyCode = tvSendVerifyCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_input_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputVerifyCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.regist_verify_code_edittext;
      ClearEditText registVerifyCodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyCodeEdittext == null) {
        break missingId;
      }

      // Assigned before the lookup so that a break on the next lines leaves id pointing at this
      // view; the edit text was already found by then.
      id = R.id.tvSendVerifyCode;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      return new LoginInputVerifyCodeBinding((RelativeLayout) rootView, registVerifyCodeEdittext,
          tvSendVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
