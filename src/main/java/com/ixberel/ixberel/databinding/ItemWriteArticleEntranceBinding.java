/*
 * Holds the write-article entrance view: a ConstraintLayout root with an icon and a label. Both
 * inflate overloads inflate item_write_article_entrance without attaching it, add it to the parent
 * when asked, and pass the new view to bind. bind finds the two children by ID and throws if
 * either is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemWriteArticleEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView entranceIcon;

  @NonNull
  public final TextView entranceText;

  public ItemWriteArticleEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView entranceIcon, @NonNull TextView entranceText) {
    this.rootView = rootView;
    this.entranceIcon = entranceIcon;
    this.entranceText = entranceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteArticleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteArticleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated view, not the parent, is what gets
    // bound. Adding it afterwards gives the same placement as attaching directly.
    View root = inflater.inflate(R.layout.item_write_article_entrance, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteArticleEntranceBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_entrance_icon;
      ImageView entranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (entranceIcon == null) {
        break missingId;
      }

      id = R.id.tv_entrance_text;
      TextView entranceText = ViewBindings.findChildViewById(rootView, id);
      if (entranceText == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemWriteArticleEntranceBinding((ConstraintLayout) rootView, entranceIcon,
          entranceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
