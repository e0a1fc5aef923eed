/*
 * Holds final references to the root and eleven child views of the view_common_item layout, so
 * callers reach them without repeated lookups. A binding comes from one of the inflate methods,
 * which both end in bind, or from calling bind on a view already inflated from that layout. bind
 * looks up each child ID in a fixed order and either builds the binding with all of them or throws
 * for the first one it cannot find. As a result, a binding returned by bind never holds a null
 * view.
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
import com.valdazo.tanke.widget.SwitchButton;

public final class ViewCommonItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so getRoot returns exactly the view that
   * was bound, typed as the layout's root class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText ciEtContent;

  @NonNull
  public final ImageView ciIvArrow;

  @NonNull
  public final LinearLayout ciLlSelect;

  @NonNull
  public final LinearLayout ciLlSwitch;

  @NonNull
  public final SwitchButton ciSwitch;

  @NonNull
  public final TextView ciTvDesc;

  @NonNull
  public final TextView ciTvOptional;

  @NonNull
  public final TextView ciTvStar;

  @NonNull
  public final TextView ciTvTitle;

  /**
   * A child LinearLayout found below the root by its own ID; it is a separate view from the
   * RelativeLayout held in rootView.
   */
  @NonNull
  public final LinearLayout civRootView;

  @NonNull
  public final View divider;

  /**
   * Stores the views exactly as given without checking them; only the path through bind guarantees
   * that none of them is null.
   */
  public ViewCommonItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText ciEtContent,
      @NonNull ImageView ciIvArrow, @NonNull LinearLayout ciLlSelect,
      @NonNull LinearLayout ciLlSwitch, @NonNull SwitchButton ciSwitch, @NonNull TextView ciTvDesc,
      @NonNull TextView ciTvOptional, @NonNull TextView ciTvStar, @NonNull TextView ciTvTitle,
      @NonNull LinearLayout civRootView, @NonNull View divider) {
    this.rootView = rootView;
    this.ciEtContent = ciEtContent;
    this.ciIvArrow = ciIvArrow;
    this.ciLlSelect = ciLlSelect;
    this.ciLlSwitch = ciLlSwitch;
    this.ciSwitch = ciSwitch;
    this.ciTvDesc = ciTvDesc;
    this.ciTvOptional = ciTvOptional;
    this.ciTvStar = ciTvStar;
    this.ciTvTitle = ciTvTitle;
    this.civRootView = civRootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false; parent only supplies layout params
    // for the new root. Attaching happens afterwards by addView, so passing attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from view_common_item. rootView must be a RelativeLayout, or the
   * cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewCommonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return, so control falls to the exception with
    // id still holding the ID that failed. For example, if ci_switch is absent, the four earlier
    // lookups succeed and id is R.id.ci_switch when the break runs.
    missingId: {
      id = R.id.ci_et_content;
      EditText ciEtContent = ViewBindings.findChildViewById(rootView, id);
      if (ciEtContent == null) {
        break missingId;
      }

      id = R.id.ci_iv_arrow;
      ImageView ciIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (ciIvArrow == null) {
        break missingId;
      }

      id = R.id.ci_ll_select;
      LinearLayout ciLlSelect = ViewBindings.findChildViewById(rootView, id);
      if (ciLlSelect == null) {
        break missingId;
      }

      id = R.id.ci_ll_switch;
      LinearLayout ciLlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ciLlSwitch == null) {
        break missingId;
      }

      id = R.id.ci_switch;
      SwitchButton ciSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ciSwitch == null) {
        break missingId;
      }

      id = R.id.ci_tv_desc;
      TextView ciTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ciTvDesc == null) {
        break missingId;
      }

      id = R.id.ci_tv_optional;
      TextView ciTvOptional = ViewBindings.findChildViewById(rootView, id);
      if (ciTvOptional == null) {
        break missingId;
      }

      id = R.id.ci_tv_star;
      TextView ciTvStar = ViewBindings.findChildViewById(rootView, id);
      if (ciTvStar == null) {
        break missingId;
      }

      id = R.id.ci_tv_title;
      TextView ciTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ciTvTitle == null) {
        break missingId;
      }

      id = R.id.civ_root_view;
      LinearLayout civRootView = ViewBindings.findChildViewById(rootView, id);
      if (civRootView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast comes after them, so a root of the
      // wrong type is reported only once every child has been found.
      return new ViewCommonItemBinding((RelativeLayout) rootView, ciEtContent, ciIvArrow,
          ciLlSelect, ciLlSwitch, ciSwitch, ciTvDesc, ciTvOptional, ciTvStar, ciTvTitle,
          civRootView, divider);
    }
    // Turns the numeric ID of the first missing view into its resource name for the message, e.g.
    // "com.ixberel.ixberel:id/ci_switch".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException carrying the resource name, so
    // callers that do not catch it fail at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
