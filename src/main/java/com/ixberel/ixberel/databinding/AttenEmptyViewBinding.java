/*
 * Gives typed access to the atten_empty_view layout, whose root is a RelativeLayout. inflate
 * creates the tree, bind checks four child ids in order, and the constructor stores the results. A
 * missing child stops bind with a NullPointerException naming its id, and the root itself also
 * fills the container field.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class AttenEmptyViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView attenEmptyImageview;

  /**
   * bind fills this field by casting the root, so when built there it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView attenEmptyTextview;

  @NonNull
  public final TextView attenEmptyTextview2;

  @NonNull
  public final TextView attenEmptyTvReflash;

  public AttenEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attenEmptyImageview, @NonNull RelativeLayout container,
      @NonNull TextView attenEmptyTextview, @NonNull TextView attenEmptyTextview2,
      @NonNull TextView attenEmptyTvReflash) {
    this.rootView = rootView;
    this.attenEmptyImageview = attenEmptyImageview;
    this.container = container;
    this.attenEmptyTextview = attenEmptyTextview;
    this.attenEmptyTextview2 = attenEmptyTextview2;
    this.attenEmptyTvReflash = attenEmptyTvReflash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttenEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttenEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.atten_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttenEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, so the first null one decides which id the exception
    // reports.
    missingId: {
      id = R.id.atten_empty_imageview;
      ImageView attenEmptyImageview = ViewBindings.findChildViewById(rootView, id);
      if (attenEmptyImageview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the image
      // lookup and before the three text views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.atten_empty_textview;
      TextView attenEmptyTextview = ViewBindings.findChildViewById(rootView, id);
      if (attenEmptyTextview == null) {
        break missingId;
      }

      id = R.id.atten_empty_textview2;
      TextView attenEmptyTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (attenEmptyTextview2 == null) {
        break missingId;
      }

      id = R.id.atten_empty_tv_reflash;
      TextView attenEmptyTvReflash = ViewBindings.findChildViewById(rootView, id);
      if (attenEmptyTvReflash == null) {
        break missingId;
      }

      return new AttenEmptyViewBinding((RelativeLayout) rootView, attenEmptyImageview, container,
          attenEmptyTextview, attenEmptyTextview2, attenEmptyTvReflash);
    }
    // Example: if only atten_empty_textview2 is absent, id still holds R.id.atten_empty_textview2,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
