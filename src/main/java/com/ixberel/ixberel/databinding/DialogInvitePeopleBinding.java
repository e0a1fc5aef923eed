/*
 * Wraps the views of the dialog_invite_people layout, among them three EditTexts and a WebView, in
 * one object with a non-null field per view. Callers inflate the layout or pass an existing root
 * to bind, and both paths end in bind. bind finds every required ID under the root in a fixed
 * order, then either builds the object or throws a NullPointerException naming the first missing
 * ID. llDialog is the root itself, so it and rootView are one object. The class holds only these
 * references and sets no listeners, text or web content.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Instances made by bind have every field set; direct constructor calls are not checked.
 */
public final class DialogInvitePeopleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clickToRegister;

  @NonNull
  public final EditText edShareCodeInput;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPhoneNumberCode;

  /**
   * Same LinearLayout as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llSlidingBox;

  @NonNull
  public final TextView tvCloseDialog;

  @NonNull
  public final TextView tvPhoneDelete;

  @NonNull
  public final TextView tvPhoneGetCode;

  @NonNull
  public final TextView tvShareCode;

  /**
   * The field name follows its ID, tv_title_invite_dialgo, spelled as it stands.
   */
  @NonNull
  public final TextView tvTitleInviteDialgo;

  @NonNull
  public final TextView tvTitleSecondInviteDialog;

  @NonNull
  public final View vDivideLineFirst;

  @NonNull
  public final View vDivideLineSecond;

  /**
   * Only the WebView reference is held; this class loads nothing into it and changes none of its
   * settings.
   */
  @NonNull
  public final WebView webViewSlidingBox;

  public DialogInvitePeopleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clickToRegister, @NonNull EditText edShareCodeInput,
      @NonNull EditText etPhoneNumber, @NonNull EditText etPhoneNumberCode,
      @NonNull LinearLayout llDialog, @NonNull LinearLayout llSlidingBox,
      @NonNull TextView tvCloseDialog, @NonNull TextView tvPhoneDelete,
      @NonNull TextView tvPhoneGetCode, @NonNull TextView tvShareCode,
      @NonNull TextView tvTitleInviteDialgo, @NonNull TextView tvTitleSecondInviteDialog,
      @NonNull View vDivideLineFirst, @NonNull View vDivideLineSecond,
      @NonNull WebView webViewSlidingBox) {
    this.rootView = rootView;
    this.clickToRegister = clickToRegister;
    this.edShareCodeInput = edShareCodeInput;
    this.etPhoneNumber = etPhoneNumber;
    this.etPhoneNumberCode = etPhoneNumberCode;
    this.llDialog = llDialog;
    this.llSlidingBox = llSlidingBox;
    this.tvCloseDialog = tvCloseDialog;
    this.tvPhoneDelete = tvPhoneDelete;
    this.tvPhoneGetCode = tvPhoneGetCode;
    this.tvShareCode = tvShareCode;
    this.tvTitleInviteDialgo = tvTitleInviteDialgo;
    this.tvTitleSecondInviteDialog = tvTitleSecondInviteDialog;
    this.vDivideLineFirst = vDivideLineFirst;
    this.vDivideLineSecond = vDivideLineSecond;
    this.webViewSlidingBox = webViewSlidingBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent; the
    // separate addView then attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_invite_people, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // When attachToParent is true and bind then fails, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInvitePeopleBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the first view ID that could not be found.
    int id;
    // Lookups run in order, and each sets id before searching, so a break leaves id on the view
    // that was not found.
    missingId: {
      // If click_to_register and tv_share_code are both absent, only click_to_register is
      // reported, since it is tried first.
      id = R.id.click_to_register;
      TextView clickToRegister = ViewBindings.findChildViewById(rootView, id);
      if (clickToRegister == null) {
        break missingId;
      }

      id = R.id.ed_share_code_input;
      EditText edShareCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (edShareCodeInput == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number_code;
      EditText etPhoneNumberCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberCode == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root that is not a LinearLayout is only detected
      // once those views are found. It then throws ClassCastException, not the missing-view error.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.ll_sliding_box;
      LinearLayout llSlidingBox = ViewBindings.findChildViewById(rootView, id);
      if (llSlidingBox == null) {
        break missingId;
      }

      id = R.id.tv_close_dialog;
      TextView tvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_phone_delete;
      TextView tvPhoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDelete == null) {
        break missingId;
      }

      id = R.id.tv_phone_get_code;
      TextView tvPhoneGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneGetCode == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tv_title_invite_dialgo;
      TextView tvTitleInviteDialgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInviteDialgo == null) {
        break missingId;
      }

      id = R.id.tv_title_second_invite_dialog;
      TextView tvTitleSecondInviteDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondInviteDialog == null) {
        break missingId;
      }

      id = R.id.v_divide_line_first;
      View vDivideLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLineFirst == null) {
        break missingId;
      }

      id = R.id.v_divide_line_second;
      View vDivideLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLineSecond == null) {
        break missingId;
      }

      // This ID is in mixed case; the lookup and the reported name keep it exactly, e.g.
      // "com.ixberel.ixberel:id/webView_sliding_box".
      id = R.id.webView_sliding_box;
      // The result is assigned to WebView, so the view under this ID must be one, or the
      // assignment throws ClassCastException.
      WebView webViewSlidingBox = ViewBindings.findChildViewById(rootView, id);
      if (webViewSlidingBox == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three EditTexts and many TextViews
      // share types, so a swap would compile and wire the wrong fields.
      return new DialogInvitePeopleBinding((LinearLayout) rootView, clickToRegister,
          edShareCodeInput, etPhoneNumber, etPhoneNumberCode, llDialog, llSlidingBox, tvCloseDialog,
          tvPhoneDelete, tvPhoneGetCode, tvShareCode, tvTitleInviteDialgo,
          tvTitleSecondInviteDialog, vDivideLineFirst, vDivideLineSecond, webViewSlidingBox);
    }
    // Reached only through a break, so id is the missing view's ID, e.g.
    // "com.ixberel.ixberel:id/tv_share_code".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
