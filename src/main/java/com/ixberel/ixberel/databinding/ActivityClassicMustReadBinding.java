/*
 * Holds typed references to the views of the activity_classic_must_read layout: a LinearLayout
 * root holding a MagicIndicator, a UINavigationView and a CatchViewPager. Callers either inflate
 * the layout through one of the two inflate methods, which both finish in bind, or pass a root
 * that is already inflated straight to bind. bind looks up each required child by id in a fixed
 * order and throws as soon as one is absent, so a binding it returns never holds a null field.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivityClassicMustReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final UINavigationView navigationView;

  @NonNull
  public final CatchViewPager viewPager;

  public ActivityClassicMustReadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull UINavigationView navigationView, @NonNull CatchViewPager viewPager) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.magicIndicator = magicIndicator;
    this.navigationView = navigationView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassicMustReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassicMustReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_classic_must_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassicMustReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nv_classic_must_read;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.vp_classic_must_read;
      CatchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityClassicMustReadBinding((LinearLayout) rootView, containerLayout,
          magicIndicator, navigationView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
