/*
 * Holds references to the views of the R.layout.activity_suggest layout so callers can reach them
 * without repeated lookups. Callers get an instance from an inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a root that is already inflated.
 * bind looks up each required child by ID and stops with the resource name of the first one
 * missing. It then passes the found views to the constructor, which only stores them, and getRoot
 * returns the root LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyImageButton;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the one hierarchy it was built from.
 */
public final class ActivitySuggestBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a LinearLayout and casts it, and it is the
   * same object as llSuggestContentLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSettingsSuggestContactKinds;

  @NonNull
  public final EditText etSettingsSuggestContent;

  @NonNull
  public final ImageView ivSuggestPlus;

  @NonNull
  public final RelativeLayout llSuggestLayout;

  /**
   * Not found by ID. bind stores the root view here, so this field and rootView reference the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llSuggestContentLayout;

  @NonNull
  public final RelativeLayout rlSettingsSuggestOtherposition;

  @NonNull
  public final RelativeLayout rlSuggestAddressLayout;

  @NonNull
  public final RelativeLayout rlSuggestPlusLayout;

  @NonNull
  public final RelativeLayout rlSuggestUploadVatarLayout;

  @NonNull
  public final UINavigationView suggestNavigation;

  @NonNull
  public final HappyImageButton suggestUploadVatar;

  @NonNull
  public final MyScrollView svSuggest;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvAnddressLable;

  @NonNull
  public final TextView tvSettingsSuggestWordCount;

  @NonNull
  public final TextView tvUpdataImgDesc;

  @NonNull
  public final View vSuggestLine1;

  @NonNull
  public final View vSuggestLine2;

  @NonNull
  public final View vSuggestLine3;

  @NonNull
  public final View vSuggestLine4;

  /**
   * Only stores its arguments and does no lookup or null check. The guarantee that every view was
   * found comes from bind, not from this constructor.
   */
  public ActivitySuggestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSettingsSuggestContactKinds, @NonNull EditText etSettingsSuggestContent,
      @NonNull ImageView ivSuggestPlus, @NonNull RelativeLayout llSuggestLayout,
      @NonNull LinearLayout llSuggestContentLayout,
      @NonNull RelativeLayout rlSettingsSuggestOtherposition,
      @NonNull RelativeLayout rlSuggestAddressLayout, @NonNull RelativeLayout rlSuggestPlusLayout,
      @NonNull RelativeLayout rlSuggestUploadVatarLayout,
      @NonNull UINavigationView suggestNavigation, @NonNull HappyImageButton suggestUploadVatar,
      @NonNull MyScrollView svSuggest, @NonNull TextView tvAddressDesc,
      @NonNull TextView tvAnddressLable, @NonNull TextView tvSettingsSuggestWordCount,
      @NonNull TextView tvUpdataImgDesc, @NonNull View vSuggestLine1, @NonNull View vSuggestLine2,
      @NonNull View vSuggestLine3, @NonNull View vSuggestLine4) {
    this.rootView = rootView;
    this.etSettingsSuggestContactKinds = etSettingsSuggestContactKinds;
    this.etSettingsSuggestContent = etSettingsSuggestContent;
    this.ivSuggestPlus = ivSuggestPlus;
    this.llSuggestLayout = llSuggestLayout;
    this.llSuggestContentLayout = llSuggestContentLayout;
    this.rlSettingsSuggestOtherposition = rlSettingsSuggestOtherposition;
    this.rlSuggestAddressLayout = rlSuggestAddressLayout;
    this.rlSuggestPlusLayout = rlSuggestPlusLayout;
    this.rlSuggestUploadVatarLayout = rlSuggestUploadVatarLayout;
    this.suggestNavigation = suggestNavigation;
    this.suggestUploadVatar = suggestUploadVatar;
    this.svSuggest = svSuggest;
    this.tvAddressDesc = tvAddressDesc;
    this.tvAnddressLable = tvAnddressLable;
    this.tvSettingsSuggestWordCount = tvSettingsSuggestWordCount;
    this.tvUpdataImgDesc = tvUpdataImgDesc;
    this.vSuggestLine1 = vSuggestLine1;
    this.vSuggestLine2 = vSuggestLine2;
    this.vSuggestLine3 = vSuggestLine3;
    this.vSuggestLine4 = vSuggestLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not forwarded to the inflater, so the parent only supplies layout params;
   * the root is attached afterwards by addView when requested. Passing true with a null parent
   * fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params from it, while the false flag
    // keeps it from attaching the view.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById, in a fixed order, inside the
   * labeled block. Each lookup first stores its ID in id, so a break leaves id holding the ID that
   * failed. Example: if every view through ll_suggest_layout is found but
   * rl_settings_suggest_otherposition is absent, the block breaks with id set to that ID and the
   * exception names it. Only the first missing view is reported, even when later ones are also
   * absent.
   */
  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after it can still read the last
    // ID tried.
    int id;
    missingId: {
      id = R.id.et_settings_suggest_contact_kinds;
      EditText etSettingsSuggestContactKinds = ViewBindings.findChildViewById(rootView, id);
      // A null result here ends binding at the very first lookup, and none of the later views is
      // searched.
      if (etSettingsSuggestContactKinds == null) {
        break missingId;
      }

      id = R.id.et_settings_suggest_content;
      EditText etSettingsSuggestContent = ViewBindings.findChildViewById(rootView, id);
      if (etSettingsSuggestContent == null) {
        break missingId;
      }

      id = R.id.iv_suggest_plus;
      ImageView ivSuggestPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestPlus == null) {
        break missingId;
      }

      id = R.id.ll_suggest_layout;
      RelativeLayout llSuggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestLayout == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, so no ID check applies. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-ID exception.
      LinearLayout llSuggestContentLayout = (LinearLayout) rootView;

      id = R.id.rl_settings_suggest_otherposition;
      RelativeLayout rlSettingsSuggestOtherposition = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsSuggestOtherposition == null) {
        break missingId;
      }

      id = R.id.rl_suggest_address_layout;
      RelativeLayout rlSuggestAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestAddressLayout == null) {
        break missingId;
      }

      id = R.id.rl_suggest_plus_layout;
      RelativeLayout rlSuggestPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestPlusLayout == null) {
        break missingId;
      }

      id = R.id.rl_suggest_upload_vatar_layout;
      RelativeLayout rlSuggestUploadVatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestUploadVatarLayout == null) {
        break missingId;
      }

      id = R.id.suggest_navigation;
      UINavigationView suggestNavigation = ViewBindings.findChildViewById(rootView, id);
      if (suggestNavigation == null) {
        break missingId;
      }

      id = R.id.suggest_upload_vatar;
      HappyImageButton suggestUploadVatar = ViewBindings.findChildViewById(rootView, id);
      if (suggestUploadVatar == null) {
        break missingId;
      }

      id = R.id.sv_suggest;
      MyScrollView svSuggest = ViewBindings.findChildViewById(rootView, id);
      if (svSuggest == null) {
        break missingId;
      }

      id = R.id.tv_address_desc;
      TextView tvAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.tv_anddress_lable;
      TextView tvAnddressLable = ViewBindings.findChildViewById(rootView, id);
      if (tvAnddressLable == null) {
        break missingId;
      }

      id = R.id.tv_settings_suggest_word_count;
      TextView tvSettingsSuggestWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsSuggestWordCount == null) {
        break missingId;
      }

      id = R.id.tv_updata_img_desc;
      TextView tvUpdataImgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdataImgDesc == null) {
        break missingId;
      }

      id = R.id.v_suggest_line1;
      View vSuggestLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vSuggestLine1 == null) {
        break missingId;
      }

      id = R.id.v_suggest_line2;
      View vSuggestLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vSuggestLine2 == null) {
        break missingId;
      }

      id = R.id.v_suggest_line3;
      View vSuggestLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vSuggestLine3 == null) {
        break missingId;
      }

      id = R.id.v_suggest_line4;
      View vSuggestLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vSuggestLine4 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // parameter.
      return new ActivitySuggestBinding((LinearLayout) rootView, etSettingsSuggestContactKinds,
          etSettingsSuggestContent, ivSuggestPlus, llSuggestLayout, llSuggestContentLayout,
          rlSettingsSuggestOtherposition, rlSuggestAddressLayout, rlSuggestPlusLayout,
          rlSuggestUploadVatarLayout, suggestNavigation, suggestUploadVatar, svSuggest,
          tvAddressDesc, tvAnddressLable, tvSettingsSuggestWordCount, tvUpdataImgDesc,
          vSuggestLine1, vSuggestLine2, vSuggestLine3, vSuggestLine4);
    }
    // Turns the stored numeric ID into its resource name so the message identifies the view. This
    // runs only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
