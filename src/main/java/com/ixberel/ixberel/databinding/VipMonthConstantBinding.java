/*
 * Binds the vip_month_constant layout, a RelativeLayout root with twenty descendants found by id,
 * and keeps each in a final field. The descendants are mostly TextViews, plus several
 * RelativeLayouts and one UINavigationView. Callers get a binding through inflate, which builds
 * the view tree and hands its root to bind, or call bind on a root they already have. bind walks
 * the ids one by one in a fixed order and stops at the first absent one, throwing
 * NullPointerException with its resource name. A binding that exists therefore has all twenty-two
 * fields non-null, with the root stored twice as rootView and rootAlias.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Holds only final references set once in the constructor, so a binding always points at one view
 * tree and must be rebuilt for a new one.
 */
public final class VipMonthConstantBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView constantCloseText;

  @NonNull
  public final RelativeLayout constantCloseButton;

  @NonNull
  public final TextView constantCloseButtonText;

  @NonNull
  public final TextView constantContentText;

  @NonNull
  public final TextView constantContentText1;

  @NonNull
  public final TextView constantContentText2;

  @NonNull
  public final TextView constantContentText3;

  @NonNull
  public final TextView constantContentText4;

  /**
   * Filled from the view whose id is constant_feadback; layout edits must keep that exact id for
   * bind to succeed.
   */
  @NonNull
  public final RelativeLayout constantFeedbackLayout;

  @NonNull
  public final TextView constantFeedbackText;

  @NonNull
  public final TextView constantKindText;

  @NonNull
  public final TextView constantMoneyText;

  @NonNull
  public final TextView constantNameText;

  /**
   * constantTitleText2 comes before constantTitleText here and in the constructor, following the
   * lookup order of constant_title2 before constant_title_tv.
   */
  @NonNull
  public final TextView constantTitleText2;

  @NonNull
  public final TextView constantTitleText;

  @NonNull
  public final RelativeLayout monthConstantContainer;

  @NonNull
  public final RelativeLayout monthConstantFirstLayout;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final RelativeLayout monthConstantRootView2;

  @NonNull
  public final UINavigationView navigationView;

  @NonNull
  public final RelativeLayout vipConstantRoot3;

  /**
   * Takes twenty-two positional arguments, twenty of them TextView or RelativeLayout. Reordering
   * two of the same type compiles yet binds the wrong views, so the order must match the call in
   * bind.
   */
  public VipMonthConstantBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView constantCloseText, @NonNull RelativeLayout constantCloseButton,
      @NonNull TextView constantCloseButtonText, @NonNull TextView constantContentText,
      @NonNull TextView constantContentText1, @NonNull TextView constantContentText2,
      @NonNull TextView constantContentText3, @NonNull TextView constantContentText4,
      @NonNull RelativeLayout constantFeedbackLayout, @NonNull TextView constantFeedbackText,
      @NonNull TextView constantKindText, @NonNull TextView constantMoneyText,
      @NonNull TextView constantNameText, @NonNull TextView constantTitleText2,
      @NonNull TextView constantTitleText, @NonNull RelativeLayout monthConstantContainer,
      @NonNull RelativeLayout monthConstantFirstLayout, @NonNull RelativeLayout rootAlias,
      @NonNull RelativeLayout monthConstantRootView2, @NonNull UINavigationView navigationView,
      @NonNull RelativeLayout vipConstantRoot3) {
    this.rootView = rootView;
    this.constantCloseText = constantCloseText;
    this.constantCloseButton = constantCloseButton;
    this.constantCloseButtonText = constantCloseButtonText;
    this.constantContentText = constantContentText;
    this.constantContentText1 = constantContentText1;
    this.constantContentText2 = constantContentText2;
    this.constantContentText3 = constantContentText3;
    this.constantContentText4 = constantContentText4;
    this.constantFeedbackLayout = constantFeedbackLayout;
    this.constantFeedbackText = constantFeedbackText;
    this.constantKindText = constantKindText;
    this.constantMoneyText = constantMoneyText;
    this.constantNameText = constantNameText;
    this.constantTitleText2 = constantTitleText2;
    this.constantTitleText = constantTitleText;
    this.monthConstantContainer = monthConstantContainer;
    this.monthConstantFirstLayout = monthConstantFirstLayout;
    this.rootAlias = rootAlias;
    this.monthConstantRootView2 = monthConstantRootView2;
    this.navigationView = navigationView;
    this.vipConstantRoot3 = vipConstantRoot3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMonthConstantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMonthConstantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so inflate returns the new root and not parent. When attachToParent
    // is true, addView attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.vip_month_constant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMonthConstantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so on a break the variable holds the one that
    // failed. Example: with constant_close and constant_close_btn present but
    // constant_close_btn_tv absent, the block exits at the third step with id equal to
    // R.id.constant_close_btn_tv. The message ends in id/constant_close_btn_tv, and the seventeen
    // later ids are not checked.
    missingId: {
      id = R.id.constant_close;
      // findChildViewById searches the views beneath rootView, so the root's own id is never
      // matched by these lookups.
      TextView constantCloseText = ViewBindings.findChildViewById(rootView, id);
      if (constantCloseText == null) {
        break missingId;
      }

      id = R.id.constant_close_btn;
      RelativeLayout constantCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (constantCloseButton == null) {
        break missingId;
      }

      id = R.id.constant_close_btn_tv;
      TextView constantCloseButtonText = ViewBindings.findChildViewById(rootView, id);
      if (constantCloseButtonText == null) {
        break missingId;
      }

      id = R.id.constant_content_tv;
      TextView constantContentText = ViewBindings.findChildViewById(rootView, id);
      if (constantContentText == null) {
        break missingId;
      }

      id = R.id.constant_content_tv1;
      TextView constantContentText1 = ViewBindings.findChildViewById(rootView, id);
      if (constantContentText1 == null) {
        break missingId;
      }

      id = R.id.constant_content_tv2;
      TextView constantContentText2 = ViewBindings.findChildViewById(rootView, id);
      if (constantContentText2 == null) {
        break missingId;
      }

      id = R.id.constant_content_tv3;
      TextView constantContentText3 = ViewBindings.findChildViewById(rootView, id);
      if (constantContentText3 == null) {
        break missingId;
      }

      id = R.id.constant_content_tv4;
      TextView constantContentText4 = ViewBindings.findChildViewById(rootView, id);
      if (constantContentText4 == null) {
        break missingId;
      }

      id = R.id.constant_feadback;
      RelativeLayout constantFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (constantFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.constant_feedback_tv;
      TextView constantFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (constantFeedbackText == null) {
        break missingId;
      }

      id = R.id.constant_kind;
      TextView constantKindText = ViewBindings.findChildViewById(rootView, id);
      if (constantKindText == null) {
        break missingId;
      }

      id = R.id.constant_money;
      TextView constantMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (constantMoneyText == null) {
        break missingId;
      }

      id = R.id.constant_name;
      TextView constantNameText = ViewBindings.findChildViewById(rootView, id);
      if (constantNameText == null) {
        break missingId;
      }

      id = R.id.constant_title2;
      TextView constantTitleText2 = ViewBindings.findChildViewById(rootView, id);
      if (constantTitleText2 == null) {
        break missingId;
      }

      id = R.id.constant_title_tv;
      TextView constantTitleText = ViewBindings.findChildViewById(rootView, id);
      if (constantTitleText == null) {
        break missingId;
      }

      id = R.id.month_constant_container;
      RelativeLayout monthConstantContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthConstantContainer == null) {
        break missingId;
      }

      id = R.id.month_constant_firstlayout;
      RelativeLayout monthConstantFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthConstantFirstLayout == null) {
        break missingId;
      }

      // The root cast sits after seventeen lookups. A missing earlier child is reported first, and
      // a root that is not a RelativeLayout throws ClassCastException only once those children
      // were found.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.month_constant_rootview2;
      RelativeLayout monthConstantRootView2 = ViewBindings.findChildViewById(rootView, id);
      if (monthConstantRootView2 == null) {
        break missingId;
      }

      // The found view's type is checked only by the assignment, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view message.
      id = R.id.vip_constant_navigation;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.vip_constant_root3;
      RelativeLayout vipConstantRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (vipConstantRoot3 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new VipMonthConstantBinding((RelativeLayout) rootView, constantCloseText,
          constantCloseButton, constantCloseButtonText, constantContentText, constantContentText1,
          constantContentText2, constantContentText3, constantContentText4, constantFeedbackLayout,
          constantFeedbackText, constantKindText, constantMoneyText, constantNameText,
          constantTitleText2, constantTitleText, monthConstantContainer, monthConstantFirstLayout,
          rootAlias, monthConstantRootView2, navigationView, vipConstantRoot3);
    }
    // getResourceName maps the int id to its package:type/entry name; it runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
