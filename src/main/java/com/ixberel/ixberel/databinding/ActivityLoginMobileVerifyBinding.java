/*
 * Gives typed access to the views of the activity_login_mobile_verify layout, which include a
 * WebView and several included input sub-layouts. inflate builds the tree and passes its root to
 * bind. bind looks up each child by id, binds each included layout through its own binding class,
 * and then constructs this object. If any required id is absent, bind throws instead of returning
 * a partial binding, so every field of a returned instance is set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;

public final class ActivityLoginMobileVerifyBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. It is the same object stored in root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BackIconLayoutBinding backIconLayout;

  /**
   * These nested bindings wrap the included phone number, old phone and verify code layouts. Each
   * is built by calling that class's bind on the child found under its own id.
   */
  @NonNull
  public final LoginInputPhoneNoBinding loginInputPhoneNo;

  @NonNull
  public final LoginInputPhoneOldphoneBinding loginInputPhoneOldphone;

  @NonNull
  public final LoginInputVerifyCodeBinding loginInputVerifyCode;

  /**
   * Filled from the view with id moble_verify_title. That spelling is the one a missing-view
   * message would show.
   */
  @NonNull
  public final TextView mobileVerifyTitle;

  @NonNull
  public final RelativeLayout registInputArea;

  @NonNull
  public final TextView registMobileVerifyErrorMsg;

  @NonNull
  public final HappyButton registNextStepButton;

  /**
   * Same instance as rootView, produced by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Looked up under webView_sliding_box. It is checked last, so it is reported only when all
   * earlier ids are present.
   */
  @NonNull
  public final WebView webViewSlidingBox;

  public ActivityLoginMobileVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull BackIconLayoutBinding backIconLayout,
      @NonNull LoginInputPhoneNoBinding loginInputPhoneNo,
      @NonNull LoginInputPhoneOldphoneBinding loginInputPhoneOldphone,
      @NonNull LoginInputVerifyCodeBinding loginInputVerifyCode, @NonNull TextView mobileVerifyTitle,
      @NonNull RelativeLayout registInputArea, @NonNull TextView registMobileVerifyErrorMsg,
      @NonNull HappyButton registNextStepButton, @NonNull RelativeLayout root,
      @NonNull WebView webViewSlidingBox) {
    // The constructor only assigns the arguments. It relies on bind having already ensured that
    // none is null.
    this.rootView = rootView;
    this.backIconLayout = backIconLayout;
    this.loginInputPhoneNo = loginInputPhoneNo;
    this.loginInputPhoneOldphone = loginInputPhoneOldphone;
    this.loginInputVerifyCode = loginInputVerifyCode;
    this.mobileVerifyTitle = mobileVerifyTitle;
    this.registInputArea = registInputArea;
    this.registMobileVerifyErrorMsg = registMobileVerifyErrorMsg;
    this.registNextStepButton = registNextStepButton;
    this.root = root;
    this.webViewSlidingBox = webViewSlidingBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMobileVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added explicitly below. When
    // attachToParent is true, a null parent makes the addView call throw.
    View root = inflater.inflate(R.layout.activity_login_mobile_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMobileVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Any break leaves this block with id holding the failed lookup's resource id, which the code
    // after the block turns into the exception message.
    missingId: {
      id = R.id.back_icon_layout;
      View backIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (backIconLayout == null) {
        break missingId;
      }
      BackIconLayoutBinding binding_backIconLayout = BackIconLayoutBinding.bind(backIconLayout);

      id = R.id.login_input_phone_no;
      View loginInputPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPhoneNo == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found. A failure inside the included layout
      // therefore stops the process before later siblings are looked up.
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

      id = R.id.moble_verify_title;
      TextView mobileVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileVerifyTitle == null) {
        break missingId;
      }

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

      // Casting here throws ClassCastException if the root is not a RelativeLayout. That happens
      // before the webView_sliding_box lookup is reached.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.webView_sliding_box;
      WebView webViewSlidingBox = ViewBindings.findChildViewById(rootView, id);
      if (webViewSlidingBox == null) {
        break missingId;
      }

      return new ActivityLoginMobileVerifyBinding((RelativeLayout) rootView, binding_backIconLayout,
          binding_loginInputPhoneNo, binding_loginInputPhoneOldphone, binding_loginInputVerifyCode,
          mobileVerifyTitle, registInputArea, registMobileVerifyErrorMsg, registNextStepButton, root,
          webViewSlidingBox);
    }
    // Example: if regist_input_area is missing but every earlier id is present, id equals
    // R.id.regist_input_area. The message then names that resource as
    // package:id/regist_input_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
