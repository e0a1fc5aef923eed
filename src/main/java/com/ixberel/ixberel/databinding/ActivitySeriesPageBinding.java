/*
 * Binds the activity_series_page layout, whose RelativeLayout root carries a FrameLayout
 * container, a PullToZoomListView, four icon views, three text views and several wrapper views.
 * inflate always passes its root to bind. bind checks twelve child ids in a fixed order and stops
 * at the first missing one with a NullPointerException naming it. rootView and contentRoot end up
 * pointing to the same RelativeLayout.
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
import com.valdazo.tanke.widget.PullToZoomListView;

public final class ActivitySeriesPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ImageView moreSettingIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView subscribeIcon;

  /**
   * Bound from R.id.lv_serise; search the layout by that id to find this view.
   */
  @NonNull
  public final PullToZoomListView seriesList;

  @NonNull
  public final RelativeLayout read;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final RelativeLayout subscribeWrapper;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View seriesNavigationBar;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView readStatus;

  @NonNull
  public final TextView subscribeNumber;

  public ActivitySeriesPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView finishIcon,
      @NonNull ImageView moreSettingIcon, @NonNull ImageView shareIcon,
      @NonNull ImageView subscribeIcon, @NonNull PullToZoomListView seriesList,
      @NonNull RelativeLayout read, @NonNull RelativeLayout contentRoot,
      @NonNull RelativeLayout subscribeWrapper, @NonNull View seriesNavigationBar,
      @NonNull TextView bookTitle, @NonNull TextView readStatus,
      @NonNull TextView subscribeNumber) {
    this.rootView = rootView;
    this.container = container;
    this.finishIcon = finishIcon;
    this.moreSettingIcon = moreSettingIcon;
    this.shareIcon = shareIcon;
    this.subscribeIcon = subscribeIcon;
    this.seriesList = seriesList;
    this.read = read;
    this.contentRoot = contentRoot;
    this.subscribeWrapper = subscribeWrapper;
    this.seriesNavigationBar = seriesNavigationBar;
    this.bookTitle = bookTitle;
    this.readStatus = readStatus;
    this.subscribeNumber = subscribeNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent, when given, only shapes layout params, and the
    // addView below attaches it only on request. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_series_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so on a break id names exactly the view that failed;
    // e.g. if rl_read is absent, the six lookups before it passed and the error reports rl_read.
    missingId: {
      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreSetting;
      ImageView moreSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView subscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIcon == null) {
        break missingId;
      }

      id = R.id.lv_serise;
      PullToZoomListView seriesList = ViewBindings.findChildViewById(rootView, id);
      if (seriesList == null) {
        break missingId;
      }

      id = R.id.rl_read;
      RelativeLayout read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, since findChildViewById searches only below the
      // root; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.rl_subscribe;
      RelativeLayout subscribeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subscribeWrapper == null) {
        break missingId;
      }

      id = R.id.series_navigation_bar;
      View seriesNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (seriesNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_number;
      TextView subscribeNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscribeNumber == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once as contentRoot, both already confirmed
      // as RelativeLayout by the cast above.
      return new ActivitySeriesPageBinding((RelativeLayout) rootView, container, finishIcon,
          moreSettingIcon, shareIcon, subscribeIcon, seriesList, read, contentRoot,
          subscribeWrapper, seriesNavigationBar, bookTitle, readStatus, subscribeNumber);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
