/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a new view. inflate adds the layout into the parent and then
 * calls bind on the parent. bind searches it, in a fixed order, for seven views: an icon, a
 * rounded cover image, a LinearLayout, a RelativeLayout and three TextViews. Unlike the other
 * bindings, this one has no overload that creates a detached view, and the root is kept as a plain
 * View with no cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class LayoutPageSeriesSwitchBinding implements ViewBinding {
  /**
   * This holds whatever view bind received; after inflate it is the parent ViewGroup itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivPageNextIcon;

  @NonNull
  public final XRoundImageView ivPageSeriesCover;

  @NonNull
  public final LinearLayout llPageSeriesSwitcher;

  @NonNull
  public final RelativeLayout rlPageSeriesInfo;

  @NonNull
  public final TextView tvPageLastChapter;

  @NonNull
  public final TextView tvPageNextChapter;

  @NonNull
  public final TextView tvPageSeriesName;

  public LayoutPageSeriesSwitchBinding(@NonNull View rootView, @NonNull ImageView ivPageNextIcon,
      @NonNull XRoundImageView ivPageSeriesCover, @NonNull LinearLayout llPageSeriesSwitcher,
      @NonNull RelativeLayout rlPageSeriesInfo, @NonNull TextView tvPageLastChapter,
      @NonNull TextView tvPageNextChapter, @NonNull TextView tvPageSeriesName) {
    this.rootView = rootView;
    this.ivPageNextIcon = ivPageNextIcon;
    this.ivPageSeriesCover = ivPageSeriesCover;
    this.llPageSeriesSwitcher = llPageSeriesSwitcher;
    this.rlPageSeriesInfo = rlPageSeriesInfo;
    this.tvPageLastChapter = tvPageLastChapter;
    this.tvPageNextChapter = tvPageNextChapter;
    this.tvPageSeriesName = tvPageSeriesName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageSeriesSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", because the layout must be
    // added into it and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, the inflater attaches the layout to parent. The
    // returned view is not used, because bind is called on parent directly.
    inflater.inflate(R.layout.layout_page_series_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPageSeriesSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order and id tracks the current one. For example, if the first six
    // views resolve but tvPageSeriesName is absent, id is R.id.tvPageSeriesName at the break, and
    // the exception names that resource.
    missingId: {
      id = R.id.ivPageNextIcon;
      ImageView ivPageNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPageNextIcon == null) {
        break missingId;
      }

      id = R.id.ivPageSeriesCover;
      XRoundImageView ivPageSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPageSeriesCover == null) {
        break missingId;
      }

      id = R.id.llPageSeriesSwitcher;
      LinearLayout llPageSeriesSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llPageSeriesSwitcher == null) {
        break missingId;
      }

      id = R.id.rlPageSeriesInfo;
      RelativeLayout rlPageSeriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPageSeriesInfo == null) {
        break missingId;
      }

      id = R.id.tvPageLastChapter;
      TextView tvPageLastChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLastChapter == null) {
        break missingId;
      }

      id = R.id.tvPageNextChapter;
      TextView tvPageNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNextChapter == null) {
        break missingId;
      }

      id = R.id.tvPageSeriesName;
      TextView tvPageSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSeriesName == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View that contains these seven ids can be bound,
      // whatever its own class.
      return new LayoutPageSeriesSwitchBinding(rootView, ivPageNextIcon, ivPageSeriesCover,
          llPageSeriesSwitcher, rlPageSeriesInfo, tvPageLastChapter, tvPageNextChapter,
          tvPageSeriesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
