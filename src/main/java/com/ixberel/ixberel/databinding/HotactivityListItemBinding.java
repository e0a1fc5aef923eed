/*
 * Binds hotactivity_list_item: inflate builds the tree and bind resolves an icon, a
 * RelativeLayout, two TextViews and two plain Views below a LinearLayout root, storing them in
 * final fields. bind either returns a binding with every reference set or throws, naming the first
 * missing view. The root is exposed twice, as rootView and llHotactivityItemLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.roundimageview.MyRoundImageView;

public final class HotactivityListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyRoundImageView ivHotactivityListItemIcon;

  /**
   * Set in bind by casting the root, so it is the same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout llHotactivityItemLayout;

  @NonNull
  public final RelativeLayout rlHotactivityListItem;

  @NonNull
  public final TextView tvSmalactivityContent;

  @NonNull
  public final TextView tvSmalactivityTitle;

  @NonNull
  public final View vReadPoint;

  @NonNull
  public final View vSmallactivityButtomLine;

  public HotactivityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyRoundImageView ivHotactivityListItemIcon,
      @NonNull LinearLayout llHotactivityItemLayout, @NonNull RelativeLayout rlHotactivityListItem,
      @NonNull TextView tvSmalactivityContent, @NonNull TextView tvSmalactivityTitle,
      @NonNull View vReadPoint, @NonNull View vSmallactivityButtomLine) {
    this.rootView = rootView;
    this.ivHotactivityListItemIcon = ivHotactivityListItemIcon;
    this.llHotactivityItemLayout = llHotactivityItemLayout;
    this.rlHotactivityListItem = rlHotactivityListItem;
    this.tvSmalactivityContent = tvSmalactivityContent;
    this.tvSmalactivityTitle = tvSmalactivityTitle;
    this.vReadPoint = vReadPoint;
    this.vSmallactivityButtomLine = vSmallactivityButtomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotactivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotactivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies LayoutParams, and the optional
    // addView below lets bind receive the layout root in both cases. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hotactivity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotactivityListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a root that is not a LinearLayout and also lacks
      // this icon fails with the missing-view NullPointerException rather than ClassCastException.
      id = R.id.iv_hotactivity_list_item_icon;
      MyRoundImageView ivHotactivityListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotactivityListItemIcon == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById only searches views under rootView and never
      // matches the root itself.
      LinearLayout llHotactivityItemLayout = (LinearLayout) rootView;

      id = R.id.rl_hotactivity_list_item;
      RelativeLayout rlHotactivityListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlHotactivityListItem == null) {
        break missingId;
      }

      id = R.id.tv_smalactivity_content;
      TextView tvSmalactivityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmalactivityContent == null) {
        break missingId;
      }

      id = R.id.tv_smalactivity_title;
      TextView tvSmalactivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmalactivityTitle == null) {
        break missingId;
      }

      id = R.id.v_readPoint;
      View vReadPoint = ViewBindings.findChildViewById(rootView, id);
      if (vReadPoint == null) {
        break missingId;
      }

      // Sixth and last lookup; reaching the return below means every one of them found a view.
      id = R.id.v_smallactivity_buttomLine;
      View vSmallactivityButtomLine = ViewBindings.findChildViewById(rootView, id);
      if (vSmallactivityButtomLine == null) {
        break missingId;
      }

      return new HotactivityListItemBinding((LinearLayout) rootView, ivHotactivityListItemIcon,
          llHotactivityItemLayout, rlHotactivityListItem, tvSmalactivityContent,
          tvSmalactivityTitle, vReadPoint, vSmallactivityButtomLine);
    }
    // id holds the lookup that failed; for R.id.tv_smalactivity_title the message ends with
    // id/tv_smalactivity_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
