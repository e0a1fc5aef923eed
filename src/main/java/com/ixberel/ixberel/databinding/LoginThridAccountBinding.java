/*
 * Binds the login_thrid_account layout, whose root is a LinearLayout rather than the
 * RelativeLayout used by the other login bindings here. It holds twelve child views in final
 * fields: two LinearLayouts, three HappyImageButtons, a RelativeLayout, four TextViews and two
 * plain Views. Both inflate overloads pass the inflated root to bind, which looks the children up
 * one by one in field order and throws as soon as one is missing, so a returned binding has every
 * field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyImageButton;

public final class LoginThridAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the underscore id ll_last_login, while llThirdLogin below uses a camel-case id; both
   * styles sit side by side in this layout.
   */
  @NonNull
  public final LinearLayout llLastLogin;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final HappyImageButton loginQqButton;

  @NonNull
  public final HappyImageButton loginWeiboButton;

  @NonNull
  public final HappyImageButton loginWeixinButton;

  @NonNull
  public final RelativeLayout rlThirdLoginNotice;

  @NonNull
  public final TextView tvQqLastLogin;

  @NonNull
  public final TextView tvThirdLogin;

  @NonNull
  public final TextView tvWeiboLastLogin;

  @NonNull
  public final TextView tvWeixinLastLogin;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vThirdLoginDividerLeft;

  @NonNull
  public final View vThirdLoginDividerRight;

  /**
   * Parameters run in the same order as the ids checked in bind, and each is stored unchanged in
   * the matching field.
   */
  public LoginThridAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLastLogin, @NonNull LinearLayout llThirdLogin,
      @NonNull HappyImageButton loginQqButton, @NonNull HappyImageButton loginWeiboButton,
      @NonNull HappyImageButton loginWeixinButton, @NonNull RelativeLayout rlThirdLoginNotice,
      @NonNull TextView tvQqLastLogin, @NonNull TextView tvThirdLogin,
      @NonNull TextView tvWeiboLastLogin, @NonNull TextView tvWeixinLastLogin,
      @NonNull View vThirdLoginDividerLeft, @NonNull View vThirdLoginDividerRight) {
    this.rootView = rootView;
    this.llLastLogin = llLastLogin;
    this.llThirdLogin = llThirdLogin;
    this.loginQqButton = loginQqButton;
    this.loginWeiboButton = loginWeiboButton;
    this.loginWeixinButton = loginWeixinButton;
    this.rlThirdLoginNotice = rlThirdLoginNotice;
    this.tvQqLastLogin = tvQqLastLogin;
    this.tvThirdLogin = tvThirdLogin;
    this.tvWeiboLastLogin = tvWeiboLastLogin;
    this.tvWeixinLastLogin = tvWeixinLastLogin;
    this.vThirdLoginDividerLeft = vThirdLoginDividerLeft;
    this.vThirdLoginDividerRight = vThirdLoginDividerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginThridAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginThridAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout attributes be read into layout params, but the inflater
    // does not attach; the addView below does, and only with a non-null parent.
    View root = inflater.inflate(R.layout.login_thrid_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginThridAccountBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // Lookups run in field order and each one reassigns id first; for example, if both
      // login_weibo_button and tv_qq_last_login were absent, the weibo check breaks first and the
      // message names login_weibo_button.
      id = R.id.ll_last_login;
      LinearLayout llLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLastLogin == null) {
        break missingId;
      }

      id = R.id.llThirdLogin;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.login_qq_button;
      HappyImageButton loginQqButton = ViewBindings.findChildViewById(rootView, id);
      if (loginQqButton == null) {
        break missingId;
      }

      id = R.id.login_weibo_button;
      HappyImageButton loginWeiboButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWeiboButton == null) {
        break missingId;
      }

      id = R.id.login_weixin_button;
      HappyImageButton loginWeixinButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWeixinButton == null) {
        break missingId;
      }

      // The generic lookup casts to RelativeLayout at assignment, so a view of another type at
      // this id fails with ClassCastException rather than with the missing-view message.
      id = R.id.rlThirdLoginNotice;
      RelativeLayout rlThirdLoginNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdLoginNotice == null) {
        break missingId;
      }

      id = R.id.tv_qq_last_login;
      TextView tvQqLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLastLogin == null) {
        break missingId;
      }

      id = R.id.tvThirdLogin;
      TextView tvThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLogin == null) {
        break missingId;
      }

      id = R.id.tv_weibo_last_login;
      TextView tvWeiboLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiboLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_weixin_last_login;
      TextView tvWeixinLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinLastLogin == null) {
        break missingId;
      }

      id = R.id.vThirdLoginDividerLeft;
      View vThirdLoginDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (vThirdLoginDividerLeft == null) {
        break missingId;
      }

      id = R.id.vThirdLoginDividerRight;
      View vThirdLoginDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (vThirdLoginDividerRight == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast throws otherwise.
      return new LoginThridAccountBinding((LinearLayout) rootView, llLastLogin, llThirdLogin,
          loginQqButton, loginWeiboButton, loginWeixinButton, rlThirdLoginNotice, tvQqLastLogin,
          tvThirdLogin, tvWeiboLastLogin, tvWeixinLastLogin, vThirdLoginDividerLeft,
          vThirdLoginDividerRight);
    }
    // Reached only by a break, with id set to the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
