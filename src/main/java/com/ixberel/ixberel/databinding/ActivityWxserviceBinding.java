/*
 * Binds the views of the wxservice layout into one object with a typed, final field per view. Both
 * inflate methods build the layout and pass its root to bind. bind looks up each required child by
 * id in a fixed order and exposes the root under two fields, rootView and wxserviceLayout. The
 * binding is built only when every lookup succeeds; otherwise a NullPointerException names the
 * first id that was not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityWxserviceBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView wxserviceCard;

  @NonNull
  public final ImageView awardLeftIcon;

  @NonNull
  public final ImageView awardRightIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView bottomImage;

  /**
   * The same object as rootView, taken from the root inside bind rather than looked up among its
   * children.
   */
  @NonNull
  public final ConstraintLayout wxserviceLayout;

  @NonNull
  public final UINavigationView navigation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView important;

  @NonNull
  public final Space importantSpace1;

  @NonNull
  public final Space importantSpace2;

  @NonNull
  public final TextView importantTip1;

  @NonNull
  public final TextView importantTip2;

  @NonNull
  public final TextView importantTip3;

  @NonNull
  public final TextView scanQrcodeGuide;

  /**
   * Assigns the arguments directly, with no null or type checks. Code that skips bind must pass
   * every view itself.
   */
  public ActivityWxserviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView wxserviceCard, @NonNull ImageView awardLeftIcon,
      @NonNull ImageView awardRightIcon, @NonNull ImageView backgroundImage,
      @NonNull ImageView bottomImage, @NonNull ConstraintLayout wxserviceLayout,
      @NonNull UINavigationView navigation, @NonNull ScrollView scrollView,
      @NonNull TextView bottomTip, @NonNull TextView bottomTitle, @NonNull TextView confirm,
      @NonNull TextView important, @NonNull Space importantSpace1, @NonNull Space importantSpace2,
      @NonNull TextView importantTip1, @NonNull TextView importantTip2,
      @NonNull TextView importantTip3, @NonNull TextView scanQrcodeGuide) {
    this.rootView = rootView;
    this.wxserviceCard = wxserviceCard;
    this.awardLeftIcon = awardLeftIcon;
    this.awardRightIcon = awardRightIcon;
    this.backgroundImage = backgroundImage;
    this.bottomImage = bottomImage;
    this.wxserviceLayout = wxserviceLayout;
    this.navigation = navigation;
    this.scrollView = scrollView;
    this.bottomTip = bottomTip;
    this.bottomTitle = bottomTitle;
    this.confirm = confirm;
    this.important = important;
    this.importantSpace1 = importantSpace1;
    this.importantSpace2 = importantSpace2;
    this.importantTip1 = importantTip1;
    this.importantTip2 = importantTip2;
    this.importantTip3 = importantTip3;
    this.scanQrcodeGuide = scanQrcodeGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wxservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxserviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. If cv_wxservice is absent, the break fires here and the
      // message names it without any later lookup running.
      id = R.id.cv_wxservice;
      // A view with this id of a class other than CardView throws a ClassCastException from the
      // generic cast, not the missing-view error.
      CardView wxserviceCard = ViewBindings.findChildViewById(rootView, id);
      if (wxserviceCard == null) {
        break missingId;
      }

      id = R.id.iv_award_left_icon;
      ImageView awardLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_award_right_icon;
      ImageView awardRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // This cast sits between the lookups and does not change id. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, but only if the five earlier
      // lookups all succeeded. If one of them failed, the missing-view error is thrown first.
      ConstraintLayout wxserviceLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_wxservice;
      UINavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.sv_wxservice;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_important;
      TextView important = ViewBindings.findChildViewById(rootView, id);
      if (important == null) {
        break missingId;
      }

      // The two spacer views are required like any other. Removing one from the layout makes bind
      // throw, even though it shows no content.
      id = R.id.tv_important_space1;
      Space importantSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (importantSpace1 == null) {
        break missingId;
      }

      id = R.id.tv_important_space2;
      Space importantSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (importantSpace2 == null) {
        break missingId;
      }

      id = R.id.tv_important_tip_1;
      TextView importantTip1 = ViewBindings.findChildViewById(rootView, id);
      if (importantTip1 == null) {
        break missingId;
      }

      id = R.id.tv_important_tip_2;
      TextView importantTip2 = ViewBindings.findChildViewById(rootView, id);
      if (importantTip2 == null) {
        break missingId;
      }

      id = R.id.tv_important_tip_3;
      TextView importantTip3 = ViewBindings.findChildViewById(rootView, id);
      if (importantTip3 == null) {
        break missingId;
      }

      id = R.id.tv_scan_qrcode_guide;
      TextView scanQrcodeGuide = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeGuide == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for rootView, so
      // rootView and wxserviceLayout end up as the same instance.
      return new ActivityWxserviceBinding((ConstraintLayout) rootView, wxserviceCard, awardLeftIcon,
          awardRightIcon, backgroundImage, bottomImage, wxserviceLayout, navigation, scrollView,
          bottomTip, bottomTitle, confirm, important, importantSpace1, importantSpace2,
          importantTip1, importantTip2, importantTip3, scanQrcodeGuide);
    }
    // getResourceName maps the id left by the failing lookup to its full resource name, which goes
    // into the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
