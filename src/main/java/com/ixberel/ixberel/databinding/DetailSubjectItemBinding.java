/*
 * Binds the detail_subject_item layout, whose views are inflated straight into a parent the caller
 * supplies instead of under their own root. The parent then acts as the binding's root. bind finds
 * the cover image, the add text and the title text by id, and throws for the first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DetailSubjectItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView titleText;

  public DetailSubjectItemBinding(@NonNull View rootView, @NonNull ImageView coverImage,
      @NonNull TextView addText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.addText = addText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since inflation attaches into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated views are added to parent directly.
    inflater.inflate(R.layout.detail_subject_item, parent);
    // Binding the parent means the lookups search all of parent's children, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static DetailSubjectItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivDetailSubjectCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvDetailSubjectAdd;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvDetailSubjectTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is stored as the given View without a cast, so any view type is accepted as the
      // root.
      return new DetailSubjectItemBinding(rootView, coverImage, addText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
