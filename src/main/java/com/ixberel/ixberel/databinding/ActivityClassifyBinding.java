/*
 * Binds the activity_classify layout into final fields: a ConstraintLayout root holding a
 * CategoryTabStrip, a UINavigationView, a plain bottom-line View and a ViewPager. Both inflate
 * overloads inflate the layout and then call bind, which can also take a root inflated elsewhere.
 * bind resolves the children one at a time and gives up at the first one it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

public final class ActivityClassifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CategoryTabStrip categoryTabStrip;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final UINavigationView navigationView;

  @NonNull
  public final View vCategoryBottomLine;

  @NonNull
  public final ViewPager viewPager;

  public ActivityClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryTabStrip categoryTabStrip, @NonNull ConstraintLayout containerLayout,
      @NonNull UINavigationView navigationView, @NonNull View vCategoryBottomLine,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.categoryTabStrip = categoryTabStrip;
    this.containerLayout = containerLayout;
    this.navigationView = navigationView;
    this.vCategoryBottomLine = vCategoryBottomLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names exactly the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order. If both cts_classify_category and vp_classify were missing,
      // only cts_classify_category would be reported, because the first null breaks out.
      id = R.id.cts_classify_category;
      CategoryTabStrip categoryTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabStrip == null) {
        break missingId;
      }

      // The root itself serves as containerLayout. A root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_classify;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.v_category_bottomLine;
      View vCategoryBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryBottomLine == null) {
        break missingId;
      }

      id = R.id.vp_classify;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityClassifyBinding((ConstraintLayout) rootView, categoryTabStrip,
          containerLayout, navigationView, vCategoryBottomLine, viewPager);
    }
    // getResourceName gives the full package:type/entry form of the id, which the message appends
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
