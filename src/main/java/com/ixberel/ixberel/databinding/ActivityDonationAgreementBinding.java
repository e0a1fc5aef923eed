/*
 * Binds an inflated activity_donation_agreement view tree. inflate loads the layout and passes its
 * root to bind, which looks up each required child by id and builds the binding from them. If any
 * lookup fails, bind throws and names the first id it could not find. The layout root must itself
 * be a LinearLayout, and it is used both as rootView and as rootBackground.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Typed references to the views of activity_donation_agreement (DonationAgreementActivity); the
 * root itself is rootBackground.
 */
public final class ActivityDonationAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root a second time.
   */
  @NonNull
  public final LinearLayout rootBackground;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout agreementRow;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout contentBackground;

  @NonNull
  public final WebView protocolWebView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final UINavigationView titleBar;

  public ActivityDonationAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootBackground,
      @NonNull CheckBox agreeCheckBox,
      @NonNull LinearLayout agreementRow,
      @NonNull TextView agreementText,
      @NonNull LinearLayout contentBackground,
      @NonNull WebView protocolWebView,
      @NonNull TextView submitButton,
      @NonNull UINavigationView titleBar) {
    this.rootView = rootView;
    this.rootBackground = rootBackground;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementRow = agreementRow;
    this.agreementText = agreementText;
    this.contentBackground = contentBackground;
    this.protocolWebView = protocolWebView;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params that the root declares in XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards, so the returned binding's
    // root is the layout's own root and not the parent. A caller that passes true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_donation_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labelled block. Reaching the
    // return statement means every one of the seven children was found.
    missingId: {
      id = R.id.agree_check_box;
      // findChildViewById searches all descendants of rootView, not just its direct children.
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_row;
      LinearLayout agreementRow = ViewBindings.findChildViewById(rootView, id);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.content_background;
      LinearLayout contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.protocol_web_view;
      WebView protocolWebView = ViewBindings.findChildViewById(rootView, id);
      if (protocolWebView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      UINavigationView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so a layout whose root is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout rootBackground = (LinearLayout) rootView;

      return new ActivityDonationAgreementBinding((LinearLayout) rootView, rootBackground,
          agreeCheckBox, agreementRow, agreementText, contentBackground, protocolWebView, submitButton, titleBar);
    }
    // Resolves the numeric id to its full resource name. For example, if agreement_row is the
    // first child missing, id still holds R.id.agreement_row and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
