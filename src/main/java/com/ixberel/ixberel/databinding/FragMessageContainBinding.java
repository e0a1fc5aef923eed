/*
 * Binds the frag_message_contain layout, whose required children are two images, a MagicIndicator
 * and a ViewPager under a RelativeLayout root. inflate creates the view tree and bind resolves the
 * four children by id before casting the root, which is stored as both root and container; the
 * first missing child aborts with a NullPointerException naming its id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class FragMessageContainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView navShadowImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Same instance as root, from a cast of the root view.
   */
  @NonNull
  public final RelativeLayout container;

  public FragMessageContainBinding(@NonNull RelativeLayout root,
      @NonNull ImageView navShadowImage, @NonNull ImageView backImage,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.navShadowImage = navShadowImage;
    this.backImage = backImage;
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragMessageContainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMessageContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater, so parent only provides layout params; addView attaches
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_message_contain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMessageContainBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups go nav shadow, back image, indicator, then ViewPager, breaking at the first null; if
    // the indicator and ViewPager are both absent, only message_indicatorl is reported.
    missingId: {
      ImageView navShadowImage = ViewBindings.findChildViewById(rootView, R.id.iv_home_message_nav_shadow);
      if (navShadowImage == null) {
        id = R.id.iv_home_message_nav_shadow;
        break missingId;
      }

      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.iv_message_back);
      if (backImage == null) {
        id = R.id.iv_message_back;
        break missingId;
      }

      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.message_indicatorl);
      if (indicator == null) {
        id = R.id.message_indicatorl;
        break missingId;
      }

      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.message_viewpager_out);
      if (viewPager == null) {
        id = R.id.message_viewpager_out;
        break missingId;
      }

      // The cast happens last, after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException only for an otherwise complete layout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new FragMessageContainBinding((RelativeLayout) rootView, navShadowImage, backImage,
          indicator, viewPager, container);
    }
    // Translates the recorded id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
