/*
 * Binds the auto-login screen. Its LinearLayout root holds a protocol check box, change-number and
 * close icons, five text views, and two included sections, the logo view and the third-party
 * account row, each wrapped in its own binding class. inflate creates the layout and hands its
 * root to bind. bind searches the root for ten ids in a fixed order, building each nested binding
 * right after its view is found. It throws a NullPointerException naming the first id that is
 * absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * 自动登录界面
 */
public final class LayoutAutoLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final ImageView changeNumIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Nested binding over the child with id login_logo_view. Views inside that section are reached
   * through logoView rather than directly on this class.
   */
  @NonNull
  public final LoginLogoViewBinding logoView;

  /**
   * Nested binding over the child with id login_third_part, reached the same way as logoView.
   */
  @NonNull
  public final LoginThridAccountBinding thirdPartLogin;

  @NonNull
  public final TextView autoLastLoginText;

  @NonNull
  public final TextView autoLoginText;

  @NonNull
  public final TextView loginProtocolText;

  @NonNull
  public final TextView phoneNumText;

  @NonNull
  public final TextView pwdLoginText;

  public LayoutAutoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox protocolCheckBox, @NonNull ImageView changeNumIcon,
      @NonNull ImageView closeIcon, @NonNull LoginLogoViewBinding logoView,
      @NonNull LoginThridAccountBinding thirdPartLogin, @NonNull TextView autoLastLoginText,
      @NonNull TextView autoLoginText, @NonNull TextView loginProtocolText,
      @NonNull TextView phoneNumText, @NonNull TextView pwdLoginText) {
    this.rootView = rootView;
    this.protocolCheckBox = protocolCheckBox;
    this.changeNumIcon = changeNumIcon;
    this.closeIcon = closeIcon;
    this.logoView = logoView;
    this.thirdPartLogin = thirdPartLogin;
    this.autoLastLoginText = autoLastLoginText;
    this.autoLoginText = autoLoginText;
    this.loginProtocolText = loginProtocolText;
    this.phoneNumText = phoneNumText;
    this.pwdLoginText = pwdLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind needs for its
    // cast. When attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.layout_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoLoginBinding bind(@NonNull View rootView) {
    // id keeps the id being searched when a lookup fails, so the code after the labeled block can
    // name it.
    int id;
    missingId: {
      id = R.id.cb_protocol;
      CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_change_num;
      ImageView changeNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeNumIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.login_logo_view;
      // An included section is first found as a plain View and then passed to its nested binding's
      // bind. The null check here only covers the included root being present.
      View loginLogoView = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later ids are
      // checked. It is therefore created even when a later child such as tv_pwd_login is missing
      // and the method ends by throwing.
      LoginLogoViewBinding logoView = LoginLogoViewBinding.bind(loginLogoView);

      id = R.id.login_third_part;
      View loginThirdPart = ViewBindings.findChildViewById(rootView, id);
      if (loginThirdPart == null) {
        break missingId;
      }
      LoginThridAccountBinding thirdPartLogin = LoginThridAccountBinding.bind(loginThirdPart);

      id = R.id.tv_auto_last_login;
      TextView autoLastLoginText = ViewBindings.findChildViewById(rootView, id);
      if (autoLastLoginText == null) {
        break missingId;
      }

      id = R.id.tv_auto_login;
      TextView autoLoginText = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginText == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView loginProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (loginProtocolText == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView phoneNumText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView pwdLoginText = ViewBindings.findChildViewById(rootView, id);
      if (pwdLoginText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutAutoLoginBinding((LinearLayout) rootView, protocolCheckBox, changeNumIcon,
          closeIcon, logoView, thirdPartLogin, autoLastLoginText, autoLoginText, loginProtocolText,
          phoneNumText, pwdLoginText);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
