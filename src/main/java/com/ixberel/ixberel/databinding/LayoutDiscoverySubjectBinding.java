/*
 * Binds a layout whose LinearLayout root is exposed twice, as root and as rootContainer, along
 * with three descendant views found by id. inflate inflates the layout resource and passes its
 * root to bind. bind resolves the ids in a fixed order and either builds the binding or throws,
 * naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.gallery.SubjectGalleryLinearLayout;

public final class LayoutDiscoverySubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Refers to the same object as root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout llSubjectLayout;

  @NonNull
  public final SubjectGalleryLinearLayout subjectGalleryView;

  @NonNull
  public final TextView tvSubjectDesc;

  public LayoutDiscoverySubjectBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout llSubjectLayout,
      @NonNull SubjectGalleryLinearLayout subjectGalleryView, @NonNull TextView tvSubjectDesc) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.llSubjectLayout = llSubjectLayout;
    this.subjectGalleryView = subjectGalleryView;
    this.tvSubjectDesc = tvSubjectDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDiscoverySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root; attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_discovery_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverySubjectBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before a missing id could be reported.
    LinearLayout rootContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.ll_subject_layout;
      LinearLayout llSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectLayout == null) {
        break missingId;
      }

      id = R.id.subject_gallery_view;
      // findChildViewById is generic, so its result is cast on assignment; a view of another type
      // carrying this id would throw ClassCastException here.
      SubjectGalleryLinearLayout subjectGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (subjectGalleryView == null) {
        break missingId;
      }

      id = R.id.tv_subject_desc;
      TextView tvSubjectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDesc == null) {
        break missingId;
      }

      return new LayoutDiscoverySubjectBinding((LinearLayout) rootView, rootContainer,
          llSubjectLayout, subjectGalleryView, tvSubjectDesc);
    }
    // For example, with subject_gallery_view absent, ll_subject_layout is found, the second lookup
    // breaks, and the message names subject_gallery_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
