/*
 * Inflates or wraps the item_attention_series layout and exposes its LinearLayout root plus seven
 * child views as final fields. inflate builds the view tree and hands it to bind, which resolves
 * each child by id in declaration order and reports the first absent one by resource name in a
 * NullPointerException. The root doubles as rootLayout, so the binding holds that one object
 * twice.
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
import com.valdazo.tanke.ui.topic.ItemSeriesCard;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

public final class ItemAttentionSeriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView operationImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ItemSeriesCard seriesCard;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Takes the views as given; none of the presence checks in bind happen here, so nothing ties the
   * arguments to one tree.
   */
  public ItemAttentionSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView operationImage, @NonNull LinearLayout rootLayout,
      @NonNull ItemSeriesCard seriesCard, @NonNull TagLayout tagLayout, @NonNull TextView dateText,
      @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.operationImage = operationImage;
    this.rootLayout = rootLayout;
    this.seriesCard = seriesCard;
    this.tagLayout = tagLayout;
    this.dateText = dateText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, leaving the root without container
   * layout params.
   */
  @NonNull
  public static ItemAttentionSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size layout params for it,
    // while the addView below does the attaching; asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.item_attention_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with id still set to that lookup's id.
    missingId: {
      id = R.id.iv_attention_series_avatar;
      RoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_attention_series_badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iv_attention_series_operation;
      ImageView operationImage = ViewBindings.findChildViewById(rootView, id);
      if (operationImage == null) {
        break missingId;
      }

      // No lookup is needed because rootLayout is the root itself; the cast sits between lookups,
      // so a root that is not a LinearLayout fails only after the three image views were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.series_card;
      ItemSeriesCard seriesCard = ViewBindings.findChildViewById(rootView, id);
      if (seriesCard == null) {
        break missingId;
      }

      id = R.id.taglayout_series;
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_attention_series_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_attention_series_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      return new ItemAttentionSeriesBinding((LinearLayout) rootView, avatarImage, badgeImage,
          operationImage, rootLayout, seriesCard, tagLayout, dateText, nicknameText);
    }
    // Reached only through a break; for example a missing date view gives a message ending in
    // id/tv_attention_series_date, and later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
