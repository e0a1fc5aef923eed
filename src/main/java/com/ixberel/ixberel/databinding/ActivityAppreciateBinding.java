/*
 * Binds the activity_appreciate layout, whose root is a FrameLayout, to typed fields for its
 * ScrollView, LinearLayouts, TextViews, navigation view and three plain View dividers. inflate
 * creates the hierarchy and hands it to bind. bind checks twelve ids in a fixed order and either
 * builds the object or throws a NullPointerException naming the first absent id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityAppreciateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView appreciateProtocols;

  @NonNull
  public final TextView appreciateTitle;

  /**
   * Despite the ll prefix this field is a FrameLayout: bind sets it to the root itself, the same
   * object as rootView.
   */
  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final LinearLayout llAppreciateGiftList;

  @NonNull
  public final LinearLayout llAppreciateRoot;

  @NonNull
  public final LinearLayout llTipsRoot;

  @NonNull
  public final ScrollView svAppreciate;

  @NonNull
  public final TextView tvAppreciateDredge;

  @NonNull
  public final TextView tvAppreciateSituation;

  @NonNull
  public final UINavigationView unvAppreciateView;

  /**
   * The three divider fields are typed as plain View, so a view of any class under those ids
   * passes bind.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vDivideLineFirst;

  @NonNull
  public final View vDivideLineSecond;

  /**
   * Keeps the fourteen references as passed; the three trailing View parameters are
   * interchangeable by type, so their order must match the fields.
   */
  public ActivityAppreciateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appreciateProtocols, @NonNull TextView appreciateTitle,
      @NonNull FrameLayout llContainer, @NonNull LinearLayout llAppreciateGiftList,
      @NonNull LinearLayout llAppreciateRoot, @NonNull LinearLayout llTipsRoot,
      @NonNull ScrollView svAppreciate, @NonNull TextView tvAppreciateDredge,
      @NonNull TextView tvAppreciateSituation, @NonNull UINavigationView unvAppreciateView,
      @NonNull View vDivideLine, @NonNull View vDivideLineFirst, @NonNull View vDivideLineSecond) {
    this.rootView = rootView;
    this.appreciateProtocols = appreciateProtocols;
    this.appreciateTitle = appreciateTitle;
    this.llContainer = llContainer;
    this.llAppreciateGiftList = llAppreciateGiftList;
    this.llAppreciateRoot = llAppreciateRoot;
    this.llTipsRoot = llTipsRoot;
    this.svAppreciate = svAppreciate;
    this.tvAppreciateDredge = tvAppreciateDredge;
    this.tvAppreciateSituation = tvAppreciateSituation;
    this.unvAppreciateView = unvAppreciateView;
    this.vDivideLine = vDivideLine;
    this.vDivideLineFirst = vDivideLineFirst;
    this.vDivideLineSecond = vDivideLineSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppreciateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get layout params but attaches only through addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityAppreciateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appreciate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppreciateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here with id set to that view's resource id; for example, if only
    // v_divide_line_second is absent, the eleven earlier lookups pass and the message names
    // v_divide_line_second.
    missingId: {
      id = R.id.appreciate_protocols;
      TextView appreciateProtocols = ViewBindings.findChildViewById(rootView, id);
      if (appreciateProtocols == null) {
        break missingId;
      }

      id = R.id.appreciate_title;
      TextView appreciateTitle = ViewBindings.findChildViewById(rootView, id);
      if (appreciateTitle == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it cannot fail the missing-view check; a root
      // that is not a FrameLayout throws ClassCastException instead.
      FrameLayout llContainer = (FrameLayout) rootView;

      id = R.id.ll_appreciate_gift_list;
      LinearLayout llAppreciateGiftList = ViewBindings.findChildViewById(rootView, id);
      if (llAppreciateGiftList == null) {
        break missingId;
      }

      id = R.id.ll_appreciate_root;
      LinearLayout llAppreciateRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAppreciateRoot == null) {
        break missingId;
      }

      id = R.id.ll_tips_root;
      LinearLayout llTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTipsRoot == null) {
        break missingId;
      }

      id = R.id.sv_appreciate;
      ScrollView svAppreciate = ViewBindings.findChildViewById(rootView, id);
      if (svAppreciate == null) {
        break missingId;
      }

      id = R.id.tv_appreciate_dredge;
      TextView tvAppreciateDredge = ViewBindings.findChildViewById(rootView, id);
      if (tvAppreciateDredge == null) {
        break missingId;
      }

      id = R.id.tv_appreciate_situation;
      TextView tvAppreciateSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvAppreciateSituation == null) {
        break missingId;
      }

      id = R.id.unv_appreciate_view;
      UINavigationView unvAppreciateView = ViewBindings.findChildViewById(rootView, id);
      if (unvAppreciateView == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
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

      // The root is cast a second time here for the rootView parameter, so rootView and
      // llContainer end up as the same object.
      return new ActivityAppreciateBinding((FrameLayout) rootView, appreciateProtocols,
          appreciateTitle, llContainer, llAppreciateGiftList, llAppreciateRoot, llTipsRoot,
          svAppreciate, tvAppreciateDredge, tvAppreciateSituation, unvAppreciateView, vDivideLine,
          vDivideLineFirst, vDivideLineSecond);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
