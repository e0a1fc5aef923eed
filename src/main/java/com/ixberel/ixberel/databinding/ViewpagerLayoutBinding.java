/*
 * Binds the viewpager_layout layout, a FrameLayout root with a TextView and a CatchViewPager found
 * by id. inflate builds the tree and delegates to bind. bind returns a binding with both children
 * set, or throws NullPointerException carrying the resource name of the first child it could not
 * find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;

public final class ViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView pictureIndicatorText;

  @NonNull
  public final CatchViewPager viewPager;

  public ViewpagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pictureIndicatorText, @NonNull CatchViewPager viewPager) {
    this.rootView = rootView;
    this.pictureIndicatorText = pictureIndicatorText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so inflate gets it back instead of parent, then added to
    // parent only on request. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // picture_indicter_tv is checked before vp, so when both are absent the message names
    // picture_indicter_tv.
    missingId: {
      id = R.id.picture_indicter_tv;
      TextView pictureIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (pictureIndicatorText == null) {
        break missingId;
      }

      id = R.id.vp;
      CatchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, after both lookups have succeeded.
      return new ViewpagerLayoutBinding((FrameLayout) rootView, pictureIndicatorText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
