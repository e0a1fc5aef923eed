/*
 * Binds R.layout.item_fragment_cartoon, whose root is itself a ProgressShowImageView. inflate
 * builds the view and bind casts the root. That single view is exposed both as the root and as
 * image.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ProgressShowImageView;

public final class ItemFragmentCartoonBinding implements ViewBinding {
  @NonNull
  public final ProgressShowImageView rootView;

  /**
   * Same object as rootView; it is taken from the root, not by searching for a child ID.
   */
  @NonNull
  public final ProgressShowImageView image;

  public ItemFragmentCartoonBinding(@NonNull ProgressShowImageView rootView,
      @NonNull ProgressShowImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ProgressShowImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that parent supplies layout params, then
    // attaches manually when requested.
    View root = inflater.inflate(R.layout.item_fragment_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCartoonBinding bind(@NonNull View rootView) {
    // The only check here, since no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ProgressShowImageView.
    ProgressShowImageView image = (ProgressShowImageView) rootView;

    return new ItemFragmentCartoonBinding((ProgressShowImageView) rootView, image);
  }
}
