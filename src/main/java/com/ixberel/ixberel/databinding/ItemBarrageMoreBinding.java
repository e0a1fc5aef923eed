/*
 * Holds the views of an item with a FrameLayout root: a progress bar, an arrow image, two
 * LinearLayouts and a text. inflate builds the item and passes its root to bind, which checks five
 * children by id and either returns a holder or throws naming the first absent one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * A view binding class for the XML layout "item_barrage_more.xml".
 */
public final class ItemBarrageMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * container is the root itself, so it and rootView are one object under two fields.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar footerWaitView;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final LinearLayout llLoadMore;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvBarrageMore;

  public ItemBarrageMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar footerWaitView, @NonNull ImageView ivMoreArrow,
      @NonNull LinearLayout llLoadMore, @NonNull LinearLayout llLoading,
      @NonNull TextView tvBarrageMore) {
    this.rootView = rootView;
    this.container = container;
    this.footerWaitView = footerWaitView;
    this.ivMoreArrow = ivMoreArrow;
    this.llLoadMore = llLoadMore;
    this.llLoading = llLoading;
    this.tvBarrageMore = tvBarrageMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ItemBarrageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_barrage_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrageMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if every child exists.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups proceed footer_waitView, iv_more_arrow, ll_load_more, ll_loading, tv_barrage_more;
      // the first null ends the search.
      id = R.id.footer_waitView;
      ProgressBar footerWaitView = ViewBindings.findChildViewById(rootView, id);
      if (footerWaitView == null) {
        break missingId;
      }

      id = R.id.iv_more_arrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.ll_load_more;
      LinearLayout llLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (llLoadMore == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_barrage_more;
      TextView tvBarrageMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageMore == null) {
        break missingId;
      }

      return new ItemBarrageMoreBinding((FrameLayout) rootView, container, footerWaitView,
          ivMoreArrow, llLoadMore, llLoading, tvBarrageMore);
    }
    // If ll_loading is the only missing view, the message ends in :id/ll_loading; container can
    // never appear here because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
