/*
 * Gives typed access to the views of the activity_login_with_phone_vertify_code layout, the
 * largest of these bindings. Its views include a CheckBox, a WebView, several RelativeLayout
 * containers, TextViews and five kinds of included sub-layout bindings. Both inflate overloads
 * pass a freshly inflated root to bind. bind checks 17 child ids in a fixed order, binding each
 * included layout as soon as it is found. It throws on the first absent id, so a returned binding
 * never has a null field, and the root must be a RelativeLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;

public final class ActivityLoginWithPhoneVertifyCodeBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. root below refers to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up first, so its absence is reported ahead of any other missing id.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final LoginInputPhoneNoBinding loginInputPhoneNo;

  @NonNull
  public final LoginInputPhoneOldphoneBinding loginInputPhoneOldphone;

  @NonNull
  public final LoginInputVerifyCodeBinding loginInputVerifyCode;

  /**
   * Nested binding built by LoginLogoViewBinding.bind from the child found under login_logo_view.
   */
  @NonNull
  public final LoginLogoViewBinding loginLogoView;

  @NonNull
  public final TextView loginServiceProtocalButton;

  /**
   * Nested binding built from the child under login_thrid_account, an id spelled as it appears
   * here.
   */
  @NonNull
  public final LoginThridAccountBinding loginThridAccount;

  /**
   * A BackIconLayoutBinding, like the back icons in the sibling layouts, bound from the child
   * under mobile_verify_return_button.
   */
  @NonNull
  public final BackIconLayoutBinding mobileVerifyReturnButton;

  @NonNull
  public final RelativeLayout registInputArea;

  @NonNull
  public final TextView registMobileVerifyErrorMsg;

  @NonNull
  public final HappyButton registNextStepButton;

  /**
   * Container found under rl_account_manager_part. It is a plain RelativeLayout, not a nested
   * binding.
   */
  @NonNull
  public final RelativeLayout rlAccountManagerPart;

  /**
   * Same instance as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Filled from the id textView2, spelled exactly as the field is.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvLoginWithVerifyTips;

  @NonNull
  public final TextView tvLoginWithVerifyTitle;

  @NonNull
  public final TextView tvUsePasswordToLogin;

  /**
   * Looked up last, so its absence is reported only after every other id has been found.
   */
  @NonNull
  public final WebView webViewSlidingBox;

  public ActivityLoginWithPhoneVertifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull LoginInputPhoneNoBinding loginInputPhoneNo,
      @NonNull LoginInputPhoneOldphoneBinding loginInputPhoneOldphone,
      @NonNull LoginInputVerifyCodeBinding loginInputVerifyCode,
      @NonNull LoginLogoViewBinding loginLogoView, @NonNull TextView loginServiceProtocalButton,
      @NonNull LoginThridAccountBinding loginThridAccount,
      @NonNull BackIconLayoutBinding mobileVerifyReturnButton,
      @NonNull RelativeLayout registInputArea, @NonNull TextView registMobileVerifyErrorMsg,
      @NonNull HappyButton registNextStepButton, @NonNull RelativeLayout rlAccountManagerPart,
      @NonNull RelativeLayout root, @NonNull TextView textView2,
      @NonNull TextView tvLoginWithVerifyTips, @NonNull TextView tvLoginWithVerifyTitle,
      @NonNull TextView tvUsePasswordToLogin, @NonNull WebView webViewSlidingBox) {
    // The constructor assigns every argument unchanged. Callers other than bind must supply
    // non-null views themselves, since nothing here checks them.
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.loginInputPhoneNo = loginInputPhoneNo;
    this.loginInputPhoneOldphone = loginInputPhoneOldphone;
    this.loginInputVerifyCode = loginInputVerifyCode;
    this.loginLogoView = loginLogoView;
    this.loginServiceProtocalButton = loginServiceProtocalButton;
    this.loginThridAccount = loginThridAccount;
    this.mobileVerifyReturnButton = mobileVerifyReturnButton;
    this.registInputArea = registInputArea;
    this.registMobileVerifyErrorMsg = registMobileVerifyErrorMsg;
    this.registNextStepButton = registNextStepButton;
    this.rlAccountManagerPart = rlAccountManagerPart;
    this.root = root;
    this.textView2 = textView2;
    this.tvLoginWithVerifyTips = tvLoginWithVerifyTips;
    this.tvLoginWithVerifyTitle = tvLoginWithVerifyTitle;
    this.tvUsePasswordToLogin = tvUsePasswordToLogin;
    this.webViewSlidingBox = webViewSlidingBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithPhoneVertifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithPhoneVertifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and attached by hand below. When
    // attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_with_phone_vertify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithPhoneVertifyCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Every failed check breaks out of this labeled block. Control then reaches the exception code
    // with id still set to the id that was just tried.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.login_input_phone_no;
      View loginInputPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPhoneNo == null) {
        break missingId;
      }
      // Each included layout is bound right after its view is found. A failure inside that bind
      // therefore happens before the next lookup.
      LoginInputPhoneNoBinding binding_loginInputPhoneNo = LoginInputPhoneNoBinding.bind(loginInputPhoneNo);

      id = R.id.login_input_phone_old_phone;
      View loginInputPhoneOldphone = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPhoneOldphone == null) {
        break missingId;
      }
      LoginInputPhoneOldphoneBinding binding_loginInputPhoneOldphone = LoginInputPhoneOldphoneBinding.bind(loginInputPhoneOldphone);

      id = R.id.login_input_verify_code;
      View loginInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (loginInputVerifyCode == null) {
        break missingId;
      }
      LoginInputVerifyCodeBinding binding_loginInputVerifyCode = LoginInputVerifyCodeBinding.bind(loginInputVerifyCode);

      id = R.id.login_logo_view;
      View loginLogoView = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoView == null) {
        break missingId;
      }
      LoginLogoViewBinding binding_loginLogoView = LoginLogoViewBinding.bind(loginLogoView);

      id = R.id.login_service_protocal_button;
      TextView loginServiceProtocalButton = ViewBindings.findChildViewById(rootView, id);
      if (loginServiceProtocalButton == null) {
        break missingId;
      }

      id = R.id.login_thrid_account;
      View loginThridAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginThridAccount == null) {
        break missingId;
      }
      // As with the other nested bindings, the found view is handed to
      // LoginThridAccountBinding.bind, and its result is what the constructor receives.
      LoginThridAccountBinding binding_loginThridAccount = LoginThridAccountBinding.bind(loginThridAccount);

      id = R.id.mobile_verify_return_button;
      View mobileVerifyReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (mobileVerifyReturnButton == null) {
        break missingId;
      }
      BackIconLayoutBinding binding_mobileVerifyReturnButton = BackIconLayoutBinding.bind(mobileVerifyReturnButton);

      id = R.id.regist_input_area;
      RelativeLayout registInputArea = ViewBindings.findChildViewById(rootView, id);
      if (registInputArea == null) {
        break missingId;
      }

      id = R.id.regist_mobile_verify_error_msg;
      TextView registMobileVerifyErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (registMobileVerifyErrorMsg == null) {
        break missingId;
      }

      id = R.id.regist_next_step_button;
      HappyButton registNextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (registNextStepButton == null) {
        break missingId;
      }

      id = R.id.rl_account_manager_part;
      RelativeLayout rlAccountManagerPart = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountManagerPart == null) {
        break missingId;
      }

      // This cast of the root runs before the textView2 lookup. A root of another type throws
      // ClassCastException here, even if later ids are missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_login_with_verify_tips;
      TextView tvLoginWithVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithVerifyTips == null) {
        break missingId;
      }

      id = R.id.tv_login_with_verify_title;
      TextView tvLoginWithVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithVerifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_password_to_login;
      TextView tvUsePasswordToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePasswordToLogin == null) {
        break missingId;
      }

      id = R.id.webView_sliding_box;
      WebView webViewSlidingBox = ViewBindings.findChildViewById(rootView, id);
      if (webViewSlidingBox == null) {
        break missingId;
      }

      // Reached only when all 17 lookups have succeeded, so no argument passed here is null.
      return new ActivityLoginWithPhoneVertifyCodeBinding((RelativeLayout) rootView, cbProtocol,
          binding_loginInputPhoneNo, binding_loginInputPhoneOldphone, binding_loginInputVerifyCode,
          binding_loginLogoView, loginServiceProtocalButton, binding_loginThridAccount,
          binding_mobileVerifyReturnButton, registInputArea, registMobileVerifyErrorMsg,
          registNextStepButton, rlAccountManagerPart, root, textView2, tvLoginWithVerifyTips,
          tvLoginWithVerifyTitle, tvUsePasswordToLogin, webViewSlidingBox);
    }
    // Example: if tv_use_password_to_login is absent and every earlier id is present, id holds
    // that resource. The message then reads "Missing required view with ID: " followed by the
    // package:id/tv_use_password_to_login name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
