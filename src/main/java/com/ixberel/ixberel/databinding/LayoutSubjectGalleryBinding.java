/*
 * Binds the subject gallery layout, whose root LinearLayout holds a RecyclerView found by ID. The
 * root fills two fields, rootView and galleryLayout, so both point at one object. inflate creates
 * the root, attaches it only when asked, and passes it to bind, which casts the root and then
 * looks for the list.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutSubjectGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same view as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final RecyclerView subjectGallery;

  public LayoutSubjectGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout galleryLayout, @NonNull RecyclerView subjectGallery) {
    this.rootView = rootView;
    this.galleryLayout = galleryLayout;
    this.subjectGallery = subjectGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubjectGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.layout_subject_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing required child and reports its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup and leaves id unassigned, so a root that is not a
      // LinearLayout throws ClassCastException here, before the missing-ID check can run.
      LinearLayout galleryLayout = (LinearLayout) rootView;

      id = R.id.recycler_view_subject_gallery;
      RecyclerView subjectGallery = ViewBindings.findChildViewById(rootView, id);
      if (subjectGallery == null) {
        break missingId;
      }

      // rootView is cast a second time, which cannot fail, because the same cast above already
      // passed.
      return new LayoutSubjectGalleryBinding((LinearLayout) rootView, galleryLayout, subjectGallery
      );
    }
    // recycler_view_subject_gallery is the only ID looked up, so it is the only name this message
    // can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
