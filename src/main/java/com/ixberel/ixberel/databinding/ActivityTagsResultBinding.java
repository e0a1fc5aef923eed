/*
 * Binds the views of R.layout.activity_tags_result for direct access. inflate inflates the layout
 * and delegates to bind, which looks up the required children by ID, casts the root, and passes
 * everything to the constructor. The constructor stores the views in final fields. A missing child
 * ends binding with a NullPointerException carrying the resource name of the first ID not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsResultHorizontalScrollView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityTagsResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTagsResult;

  @NonNull
  public final TagsResultHorizontalScrollView hsvTagsResultPage;

  @NonNull
  public final LinearLayout llTagsResultPage;

  @NonNull
  public final UINavigationView unvTagsResult;

  @NonNull
  public final View vTagsResult;

  public ActivityTagsResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTagsResult,
      @NonNull TagsResultHorizontalScrollView hsvTagsResultPage,
      @NonNull LinearLayout llTagsResultPage, @NonNull UINavigationView unvTagsResult,
      @NonNull View vTagsResult) {
    this.rootView = rootView;
    this.flTagsResult = flTagsResult;
    this.hsvTagsResultPage = hsvTagsResultPage;
    this.llTagsResultPage = llTagsResultPage;
    this.unvTagsResult = unvTagsResult;
    this.vTagsResult = vTagsResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed to the inflater, so the parent only provides layout params. The
   * root is added to the parent afterwards if requested, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTagsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tags_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_tags_result;
      FrameLayout flTagsResult = ViewBindings.findChildViewById(rootView, id);
      if (flTagsResult == null) {
        break missingId;
      }

      id = R.id.hsv_tags_result_page;
      TagsResultHorizontalScrollView hsvTagsResultPage = ViewBindings.findChildViewById(rootView, id);
      if (hsvTagsResultPage == null) {
        break missingId;
      }

      // No lookup for this field. It is the root view cast to LinearLayout, so llTagsResultPage
      // and rootView are the same object.
      LinearLayout llTagsResultPage = (LinearLayout) rootView;

      id = R.id.unv_tags_result;
      UINavigationView unvTagsResult = ViewBindings.findChildViewById(rootView, id);
      if (unvTagsResult == null) {
        break missingId;
      }

      id = R.id.v_tags_result;
      View vTagsResult = ViewBindings.findChildViewById(rootView, id);
      if (vTagsResult == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The order of the lookups above decides
      // which ID is reported when several are missing.
      return new ActivityTagsResultBinding((LinearLayout) rootView, flTagsResult, hsvTagsResultPage,
          llTagsResultPage, unvTagsResult, vTagsResult);
    }
    // id still holds the last value assigned before the break, that is, the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
