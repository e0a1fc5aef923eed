/*
 * Binds the text_pic_layout layout to typed references: a RelativeLayout root that holds one
 * required TextView. Callers can get a binding from either inflate overload, which both end in
 * bind, or pass a root they inflated themselves straight to bind. bind throws a
 * NullPointerException naming the resource when the TextView is absent, so a returned binding
 * always holds both views.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class TextPicLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textPicView;

  public TextPicLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView textPicView) {
    this.rootView = rootView;
    this.textPicView = textPicView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only so that its root layout params come from it, and is
   * then attached by hand. A true attachToParent therefore needs a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static TextPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPicLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_pic_view;
      TextView textPicView = ViewBindings.findChildViewById(rootView, id);
      if (textPicView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though the
      // child lookup has already succeeded.
      return new TextPicLayoutBinding((RelativeLayout) rootView, textPicView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
