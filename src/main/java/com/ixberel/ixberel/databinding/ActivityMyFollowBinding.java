/*
 * Binds the views of the activity_my_follow layout to typed fields. inflate builds the tree from
 * that layout and passes the root to bind, which finds five required children by ID and constructs
 * the binding with them and the root. The root must be a LinearLayout and is stored as both
 * rootView and myFollowContent. When a child is missing, bind throws a NullPointerException naming
 * the first absent ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivityMyFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View indicatorDivider;

  /**
   * Same view as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout myFollowContent;

  @NonNull
  public final MagicIndicator myFollowMagicIndicator;

  @NonNull
  public final UINavigationView nvMyFollow;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final ViewPager vpMyFollow;

  public ActivityMyFollowBinding(@NonNull LinearLayout rootView, @NonNull View indicatorDivider,
      @NonNull LinearLayout myFollowContent, @NonNull MagicIndicator myFollowMagicIndicator,
      @NonNull UINavigationView nvMyFollow, @NonNull RelativeLayout rlIndicator,
      @NonNull ViewPager vpMyFollow) {
    this.rootView = rootView;
    this.indicatorDivider = indicatorDivider;
    this.myFollowContent = myFollowContent;
    this.myFollowMagicIndicator = myFollowMagicIndicator;
    this.nvMyFollow = nvMyFollow;
    this.rlIndicator = rlIndicator;
    this.vpMyFollow = vpMyFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it is a separate step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Order matters for the message: with nv_my_follow and view_pager both absent, nv_my_follow is
    // the ID reported.
    missingId: {
      id = R.id.indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after indicator_divider
      // is checked but before magic_indicator and the rest.
      LinearLayout myFollowContent = (LinearLayout) rootView;

      id = R.id.magic_indicator;
      MagicIndicator myFollowMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myFollowMagicIndicator == null) {
        break missingId;
      }

      id = R.id.nv_my_follow;
      UINavigationView nvMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (nvMyFollow == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager vpMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (vpMyFollow == null) {
        break missingId;
      }

      return new ActivityMyFollowBinding((LinearLayout) rootView, indicatorDivider, myFollowContent,
          myFollowMagicIndicator, nvMyFollow, rlIndicator, vpMyFollow);
    }
    // id is assigned before every break, so it names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
