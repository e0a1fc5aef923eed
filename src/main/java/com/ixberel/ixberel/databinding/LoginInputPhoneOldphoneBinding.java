/*
 * Binds the login_input_phone_oldphone layout, holding its root RelativeLayout and one
 * ClearEditText in final fields. Either inflate overload inflates the layout and passes the root
 * to bind, which finds the child by id or throws, so a returned binding always has both views.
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

public final class LoginInputPhoneOldphoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the view with id old_phone_number_edittext under the root.
   */
  @NonNull
  public final ClearEditText oldPhoneNumberEdittext;

  public LoginInputPhoneOldphoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText oldPhoneNumberEdittext) {
    this.rootView = rootView;
    this.oldPhoneNumberEdittext = oldPhoneNumberEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputPhoneOldphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputPhoneOldphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_input_phone_oldphone, parent, false);
    // Attaching requires a non-null parent; the one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputPhoneOldphoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.old_phone_number_edittext;
      ClearEditText oldPhoneNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (oldPhoneNumberEdittext == null) {
        break missingId;
      }

      // Casts the root, so the layout must have a RelativeLayout at its top or a
      // ClassCastException follows.
      return new LoginInputPhoneOldphoneBinding((RelativeLayout) rootView, oldPhoneNumberEdittext);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
