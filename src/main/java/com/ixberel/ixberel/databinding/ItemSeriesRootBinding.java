/*
 * Holds typed references to the views of the item_series_root layout: a LinearLayout root and an
 * ItemSeriesCard found below it. Both inflate overloads create the view tree and hand it to bind.
 * bind casts the root, looks up the card and builds the instance, and it throws if the card is
 * absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.topic.ItemSeriesCard;

public final class ItemSeriesRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemSeriesCard seriesCard;

  public ItemSeriesRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ItemSeriesCard seriesCard) {
    this.rootView = rootView;
    this.container = container;
    this.seriesCard = seriesCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation can apply its layout params. Attaching happens
    // separately below, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_series_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesRootBinding bind(@NonNull View rootView) {
    // container is the root itself, not a child. The cast throws ClassCastException if the
    // layout's root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    ItemSeriesCard seriesCard = ViewBindings.findChildViewById(rootView, R.id.series_card);
    if (seriesCard == null) {
      String missingId = rootView.getResources().getResourceName(R.id.series_card);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSeriesRootBinding((LinearLayout) rootView, container, seriesCard);
  }
}
