/*
 * Binds the views of the works manager layout into one object with typed, final fields. Both
 * inflate methods build the layout and hand its root to bind. bind looks up six children by id in
 * a fixed order and builds the binding only when all of them are found; otherwise it throws,
 * naming the first missing id. getRoot returns the root, cast to ConstraintLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivityWorksManagerBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout only at the point of construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView createNewArticleIcon;

  @NonNull
  public final MagicIndicator messageIndicator;

  @NonNull
  public final RelativeLayout indicatorLayout;

  @NonNull
  public final UINavigationView worksManagerRoot;

  @NonNull
  public final CatchViewPager worksManagerPager;

  @NonNull
  public final View indicatorDivider;

  /**
   * Stores the views as given, without lookups or checks; bind is the path that checks them.
   */
  public ActivityWorksManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createNewArticleIcon, @NonNull MagicIndicator messageIndicator,
      @NonNull RelativeLayout indicatorLayout, @NonNull UINavigationView worksManagerRoot,
      @NonNull CatchViewPager worksManagerPager, @NonNull View indicatorDivider) {
    this.rootView = rootView;
    this.createNewArticleIcon = createNewArticleIcon;
    this.messageIndicator = messageIndicator;
    this.indicatorLayout = indicatorLayout;
    this.worksManagerRoot = worksManagerRoot;
    this.worksManagerPager = worksManagerPager;
    this.indicatorDivider = indicatorDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorksManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_works_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.iv_create_new_article;
      ImageView createNewArticleIcon = ViewBindings.findChildViewById(rootView, id);
      if (createNewArticleIcon == null) {
        break missingId;
      }

      id = R.id.message_indicator_works_manager;
      // The generic result is cast to MagicIndicator. A view with this id but of another class
      // throws a ClassCastException rather than being reported as missing.
      MagicIndicator messageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageIndicator == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.uv_works_manager_root;
      UINavigationView worksManagerRoot = ViewBindings.findChildViewById(rootView, id);
      if (worksManagerRoot == null) {
        break missingId;
      }

      id = R.id.vg_works_manager;
      CatchViewPager worksManagerPager = ViewBindings.findChildViewById(rootView, id);
      if (worksManagerPager == null) {
        break missingId;
      }

      id = R.id.works_manager_indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      return new ActivityWorksManagerBinding((ConstraintLayout) rootView, createNewArticleIcon,
          messageIndicator, indicatorLayout, worksManagerRoot, worksManagerPager, indicatorDivider);
    }
    // Reached only through a break. getResourceName turns the id that failed into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
