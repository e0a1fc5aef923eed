/*
 * Binds the views of the layout_subject_item layout to typed final fields, either by inflating
 * that layout or by taking an existing root. Both inflate overloads end in bind, which looks up
 * each required child by ID and either builds the holder or throws when one is absent. The object
 * holds view references only and keeps no other state.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutSubjectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView moreImage;

  /**
   * Not a child lookup: bind assigns the root itself here, so contentLayout and rootView are the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView moreDesc;

  @NonNull
  public final TextView title;

  public LayoutSubjectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImage,
      @NonNull ImageView moreImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout moreLayout, @NonNull TextView moreDesc, @NonNull TextView title) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.moreImage = moreImage;
    this.contentLayout = contentLayout;
    this.moreLayout = moreLayout;
    this.moreDesc = moreDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params because attach is false here; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first absent view: if
    // iv_subject_head is found but iv_subject_more is not, the message names iv_subject_more and
    // later IDs are never checked.
    missingId: {
      id = R.id.iv_subject_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_subject_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_subject_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.tv_subject_more_desc;
      TextView moreDesc = ViewBindings.findChildViewById(rootView, id);
      if (moreDesc == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSubjectItemBinding((LinearLayout) rootView, headImage, moreImage,
          contentLayout, moreLayout, moreDesc, title);
    }
    // A lookup failure surfaces as a NullPointerException carrying the full resource name, never
    // as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
