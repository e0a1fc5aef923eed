/*
 * Binds the list-player list layout, layout_list_player_recyclerview, onto a parent supplied by
 * the caller. It holds the RecyclerViewEmptySupport list, an empty-state RelativeLayout and a
 * refresh TextView. inflate adds the layout's content to parent and binds against parent, so
 * getRoot returns that parent. bind resolves the three ids in order and throws naming the first
 * one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.video.RecyclerViewEmptySupport;

/**
 * View binding for layout_list_player_recyclerview.
 */
public final class LayoutListPlayerRecyclerviewBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as plain View without a cast. After inflate, it is the caller's
   * parent.
   */
  @NonNull
  public final View root;

  /**
   * findChildViewById is generic, so the assignment in bind casts implicitly. A view of another
   * type under list_player_recyclerview fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final RecyclerViewEmptySupport listPlayerRecyclerview;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final TextView tvRefresh;

  public LayoutListPlayerRecyclerviewBinding(@NonNull View root,
      @NonNull RecyclerViewEmptySupport listPlayerRecyclerview, @NonNull RelativeLayout rlEmptyView,
      @NonNull TextView tvRefresh) {
    this.root = root;
    this.listPlayerRecyclerview = listPlayerRecyclerview;
    this.rlEmptyView = rlEmptyView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with an NPE naming the parameter before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the content to parent, which is why parent is what
    // bind searches and what becomes the binding's root.
    inflater.inflate(R.layout.layout_list_player_recyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // A break leaves this block with id set to the failing lookup. For example, a missing
    // rl_empty_view stops the search before tv_refresh, and the message names rl_empty_view.
    missingId: {
      id = R.id.list_player_recyclerview;
      RecyclerViewEmptySupport listPlayerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerRecyclerview == null) {
        break missingId;
      }

      id = R.id.rl_empty_view;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LayoutListPlayerRecyclerviewBinding(rootView, listPlayerRecyclerview, rlEmptyView,
          tvRefresh);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
