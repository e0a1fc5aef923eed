/*
 * Binds the reaction_series_item layout: a RelativeLayout root with one ImageView and three
 * TextViews. inflate creates the row and passes it to bind, which resolves the four children in
 * order and then casts the root for both rootView and containerLayout.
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

public final class ReactionSeriesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView seriesImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView titleText;

  /**
   * This is the same object as rootView, so a change made through either field affects the one
   * root.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  public ReactionSeriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView seriesImage, @NonNull TextView progressText,
      @NonNull TextView sectionText, @NonNull TextView titleText,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.seriesImage = seriesImage;
    this.progressText = progressText;
    this.sectionText = sectionText;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the branch below attaches the row and expects
    // parent to be non-null.
    View root = inflater.inflate(R.layout.reaction_series_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants, so a root that is not a ViewGroup
   * fails at the first lookup with the missing-view error.
   */
  @NonNull
  public static ReactionSeriesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, progress, section, title; when several are absent, the earliest in this
      // order is the one reported.
      id = R.id.other_series_imageview;
      ImageView seriesImage = ViewBindings.findChildViewById(rootView, id);
      if (seriesImage == null) {
        break missingId;
      }

      id = R.id.other_series_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.other_series_section;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.other_series_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container cast comes after all lookups, so a root of the wrong type that has all four
      // children fails here with ClassCastException, while a root missing a child fails earlier
      // with the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new ReactionSeriesItemBinding((RelativeLayout) rootView, seriesImage, progressText,
          sectionText, titleText, containerLayout);
    }
    // id is left at the identifier whose lookup returned null, and its resource name is put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
