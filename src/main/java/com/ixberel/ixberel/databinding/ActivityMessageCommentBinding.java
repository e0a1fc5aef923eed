/*
 * Binds the views of the activity_message_comment layout to typed fields. inflate creates the tree
 * from that layout and passes the root to bind, which looks up five required children by ID and
 * hands them, with the root, to the constructor. The root must be a LinearLayout and is kept as
 * both rootView and messageCommentContent. A missing child makes bind throw a NullPointerException
 * naming the first absent ID.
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

public final class ActivityMessageCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View indicatorDivider;

  /**
   * Same view as rootView, passed twice by bind.
   */
  @NonNull
  public final LinearLayout messageCommentContent;

  @NonNull
  public final MagicIndicator messageCommentMagicIndicator;

  /**
   * Field names follow the constructor, not the layout IDs: nvNavigator comes from nv_bar and
   * vpBottom from view_pager.
   */
  @NonNull
  public final UINavigationView nvNavigator;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final ViewPager vpBottom;

  public ActivityMessageCommentBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorDivider, @NonNull LinearLayout messageCommentContent,
      @NonNull MagicIndicator messageCommentMagicIndicator, @NonNull UINavigationView nvNavigator,
      @NonNull RelativeLayout rlIndicator, @NonNull ViewPager vpBottom) {
    this.rootView = rootView;
    this.indicatorDivider = indicatorDivider;
    this.messageCommentContent = messageCommentContent;
    this.messageCommentMagicIndicator = messageCommentMagicIndicator;
    this.nvNavigator = nvNavigator;
    this.rlIndicator = rlIndicator;
    this.vpBottom = vpBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_comment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order; if indicator_divider and view_pager are both absent,
    // indicator_divider is reported.
    missingId: {
      id = R.id.indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      // The root cast sits between lookups: a missing indicator_divider is reported before a wrong
      // root type, but a wrong root type throws ClassCastException before magic_indicator and
      // later IDs are checked.
      LinearLayout messageCommentContent = (LinearLayout) rootView;

      id = R.id.magic_indicator;
      MagicIndicator messageCommentMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentMagicIndicator == null) {
        break missingId;
      }

      id = R.id.nv_bar;
      UINavigationView nvNavigator = ViewBindings.findChildViewById(rootView, id);
      if (nvNavigator == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager vpBottom = ViewBindings.findChildViewById(rootView, id);
      if (vpBottom == null) {
        break missingId;
      }

      return new ActivityMessageCommentBinding((LinearLayout) rootView, indicatorDivider,
          messageCommentContent, messageCommentMagicIndicator, nvNavigator, rlIndicator, vpBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
