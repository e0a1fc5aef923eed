/*
 * Binds the collection item layout, whose ConstraintLayout root holds a cover image inside a
 * shadow layout along with title, description, time, status and opinion text views. inflate builds
 * the layout and defers to bind. bind resolves each required child by id in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * missing id. Most of these ids begin with draft_ or tv_mydraft_, which are the same ids
 * MydraftItemBinding looks up, so both classes read those views under matching field names.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.ShadowLayout;

public final class MyCollectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusBelowText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NiceImageView coverImage;

  /**
   * container is not a separate child: bind assigns it the same object as rootView, so both fields
   * always refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShadowLayout coverShadow;

  @NonNull
  public final TextView modifyStatusText;

  @NonNull
  public final TextView opinionText;

  public MyCollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull TextView statusText, @NonNull TextView statusBelowText, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull NiceImageView coverImage,
      @NonNull ConstraintLayout container, @NonNull ShadowLayout coverShadow,
      @NonNull TextView modifyStatusText, @NonNull TextView opinionText) {
    this.rootView = rootView;
    this.descText = descText;
    this.statusText = statusText;
    this.statusBelowText = statusBelowText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.container = container;
    this.coverShadow = coverShadow;
    this.modifyStatusText = modifyStatusText;
    this.opinionText = opinionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is done by
    // hand afterwards, which means a null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.my_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectionItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // When a lookup returns null, the break leaves id at that value and the later lookups never
      // run. For example, if draft_statusTextView is missing, the error names only that id, even
      // when views further down are absent too.
      id = R.id.draft_descTextView;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.draft_statusTextView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.draft_statusTextView_below;
      TextView statusBelowText = ViewBindings.findChildViewById(rootView, id);
      if (statusBelowText == null) {
        break missingId;
      }

      id = R.id.draft_timeTextView;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.draft_titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.niv_cover_back;
      NiceImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root is reused as the container rather than searched for. Because this cast comes
      // before the remaining lookups, a root that is not a ConstraintLayout throws
      // ClassCastException even if a later id is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sl_cover_back;
      ShadowLayout coverShadow = ViewBindings.findChildViewById(rootView, id);
      if (coverShadow == null) {
        break missingId;
      }

      id = R.id.tv_mydraft_modify_status;
      TextView modifyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (modifyStatusText == null) {
        break missingId;
      }

      id = R.id.tv_mydraft_opinion;
      TextView opinionText = ViewBindings.findChildViewById(rootView, id);
      if (opinionText == null) {
        break missingId;
      }

      return new MyCollectionItemBinding((ConstraintLayout) rootView, descText, statusText,
          statusBelowText, timeText, titleText, coverImage, container, coverShadow,
          modifyStatusText, opinionText);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message carries
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
