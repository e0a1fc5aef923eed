/*
 * Binds the item_series_card layout: a LinearLayout root holding a header, a rounded cover frame
 * with its image, title and brief texts, an update area and a card footer. Both inflate overloads
 * end in bind, which finds each child by id in field order and throws a NullPointerException
 * naming the first absent one. The root is used twice, as rootView and as contentLayout, so both
 * fields always point to the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.topic.ItemCardFooter;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemSeriesCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCardFooter footer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Same object as rootView; set by a cast in bind, never by an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final RoundFrameLayout coverFrame;

  @NonNull
  public final RelativeLayout seriesLayout;

  @NonNull
  public final TextView brief;

  @NonNull
  public final TextView title;

  public ItemSeriesCardBinding(@NonNull LinearLayout rootView, @NonNull ItemCardFooter footer,
      @NonNull ImageView cover, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout updateLayout,
      @NonNull RoundFrameLayout coverFrame, @NonNull RelativeLayout seriesLayout,
      @NonNull TextView brief, @NonNull TextView title) {
    this.rootView = rootView;
    this.footer = footer;
    this.cover = cover;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.updateLayout = updateLayout;
    this.coverFrame = coverFrame;
    this.seriesLayout = seriesLayout;
    this.brief = brief;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent provide layout params. Adding is done only below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_series_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      ItemCardFooter footer = ViewBindings.findChildViewById(rootView, R.id.icf_series_footer);
      if (footer == null) {
        id = R.id.icf_series_footer;
        break missingId;
      }

      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.iv_series_cover);
      if (cover == null) {
        id = R.id.iv_series_cover;
        break missingId;
      }

      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.ll_series_header);
      if (headerLayout == null) {
        id = R.id.ll_series_header;
        break missingId;
      }

      // Taken from the root by cast, not by lookup; the id lookups search only the views below
      // rootView. The cast runs after three lookups, so a non-LinearLayout root with its footer,
      // cover and header present fails here with ClassCastException, before the update, frame,
      // series, brief and title views are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, R.id.ll_series_update);
      if (updateLayout == null) {
        id = R.id.ll_series_update;
        break missingId;
      }

      RoundFrameLayout coverFrame = ViewBindings.findChildViewById(rootView, R.id.rfl_series_cover);
      if (coverFrame == null) {
        id = R.id.rfl_series_cover;
        break missingId;
      }

      RelativeLayout seriesLayout = ViewBindings.findChildViewById(rootView, R.id.rl_series);
      if (seriesLayout == null) {
        id = R.id.rl_series;
        break missingId;
      }

      TextView brief = ViewBindings.findChildViewById(rootView, R.id.tv_series_brief);
      if (brief == null) {
        id = R.id.tv_series_brief;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_series_title);
      if (title == null) {
        id = R.id.tv_series_title;
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in contentLayout.
      return new ItemSeriesCardBinding((LinearLayout) rootView, footer, cover, headerLayout,
          contentLayout, updateLayout, coverFrame, seriesLayout, brief, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
