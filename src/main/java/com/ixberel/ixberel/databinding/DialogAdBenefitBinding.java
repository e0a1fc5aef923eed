/*
 * Binds the views of the dialog_ad_benefit layout to typed fields so callers reach them without
 * their own lookups. Either inflate overload builds the tree and passes its root to bind. bind
 * finds ten children by id, casts the root to LinearLayout and calls the constructor. The binding
 * keeps only those final references, and a tree missing any listed id throws instead of returning.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogAdBenefitBinding implements ViewBinding {
  /**
   * Root of the tree; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adCheckboxIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coverImage;

  /**
   * Bound from ll_ad_checkbox, which is distinct from iv_ad_checkbox and tv_ad_checkbox; each of
   * the three is checked on its own.
   */
  @NonNull
  public final LinearLayout adCheckboxLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView adCheckboxText;

  @NonNull
  public final TextView adContentText;

  @NonNull
  public final TextView adTitleText;

  /**
   * Found under tv_add_advertisement, not a tv_ad_ id. Field names follow the ids only loosely, so
   * match them by the lookups in bind.
   */
  @NonNull
  public final TextView addAdvertisementText;

  @NonNull
  public final TextView settingText;

  /**
   * Stores the references without checks; bind is the path that ensures each one is non-null.
   */
  public DialogAdBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adCheckboxIcon, @NonNull ImageView closeIcon,
      @NonNull ImageView coverImage, @NonNull LinearLayout adCheckboxLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView adCheckboxText,
      @NonNull TextView adContentText, @NonNull TextView adTitleText,
      @NonNull TextView addAdvertisementText, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.adCheckboxIcon = adCheckboxIcon;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.adCheckboxLayout = adCheckboxLayout;
    this.contentLayout = contentLayout;
    this.adCheckboxText = adCheckboxText;
    this.adContentText = adContentText;
    this.adTitleText = adTitleText;
    this.addAdvertisementText = addAdvertisementText;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach mean the root gets no parent layout params and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the layout's own root; attaching is
    // done below.
    View root = inflater.inflate(R.layout.dialog_ad_benefit, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBenefitBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // On a failed check the block is left with id set to that lookup. For example, if iv_cover is
    // absent, the third check breaks out, the seven later lookups never run, and the message names
    // iv_cover.
    missingId: {
      id = R.id.iv_ad_checkbox;
      ImageView adCheckboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (adCheckboxIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ll_ad_checkbox;
      LinearLayout adCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (adCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_ad_checkbox;
      TextView adCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (adCheckboxText == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView adContentText = ViewBindings.findChildViewById(rootView, id);
      if (adContentText == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      id = R.id.tv_add_advertisement;
      TextView addAdvertisementText = ViewBindings.findChildViewById(rootView, id);
      if (addAdvertisementText == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast fails if the root is not a
      // LinearLayout.
      return new DialogAdBenefitBinding((LinearLayout) rootView, adCheckboxIcon, closeIcon,
          coverImage, adCheckboxLayout, contentLayout, adCheckboxText, adContentText, adTitleText,
          addAdvertisementText, settingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
