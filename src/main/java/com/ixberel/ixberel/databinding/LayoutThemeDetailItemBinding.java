/*
 * Binds the layout_theme_detail_item layout to typed fields: inflate creates the view tree and
 * bind resolves five children by ID, failing with a NullPointerException that names the first
 * absent ID. The root RelativeLayout is exposed both as rootView and as container.
 * PercentageBallView and RoundImageView go through the same generic lookup as platform widgets, so
 * the view class declared in the layout must match these field types or the assignment in bind
 * throws ClassCastException.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.theme.PercentageBallView;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class LayoutThemeDetailItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final PercentageBallView progressView;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoundImageView previewImage;

  /**
   * Parameter order differs from field declaration order, so callers must follow this list, as
   * bind does, not the order of the fields.
   */
  public LayoutThemeDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vipIcon, @NonNull PercentageBallView progressView,
      @NonNull RoundImageView previewImage, @NonNull FrameLayout itemLayout,
      @NonNull RelativeLayout container, @NonNull TextView description) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.vipIcon = vipIcon;
    this.description = description;
    this.progressView = progressView;
    this.container = container;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_theme_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and id is set before each, so with pb_view and
    // riv_theme_preview both absent the exception names pb_view, the first one reached.
    missingId: {
      id = R.id.iv_vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.pb_view;
      PercentageBallView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.riv_theme_preview;
      RoundImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rl_theme_item;
      FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Taken from the root, so it is never reported missing; the cast throws ClassCastException
      // for any other root type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_theme_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new LayoutThemeDetailItemBinding((RelativeLayout) rootView, vipIcon, progressView,
          previewImage, itemLayout, container, description);
    }
    // Turns the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
