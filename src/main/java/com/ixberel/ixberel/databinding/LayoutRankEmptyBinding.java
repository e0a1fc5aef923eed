/*
 * Binds the layout_rank_empty layout, a RankHeaderLayout and two TextViews, after inflating it
 * straight into a required parent. Unlike bindings that inflate a standalone root, inflate adds
 * the content to parent and then binds parent itself. rootView is therefore the caller's
 * container, and the children are searched for beneath it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.rankspage.detail.RankHeaderLayout;

public final class LayoutRankEmptyBinding implements ViewBinding {
  /**
   * Typed as plain View because it can be any container passed to inflate or bind. It is the
   * parent, not a view of this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RankHeaderLayout layoutEmptyRankHeader;

  @NonNull
  public final TextView tvEmptyBottom;

  @NonNull
  public final TextView tvEmptyNotice;

  public LayoutRankEmptyBinding(@NonNull View rootView,
      @NonNull RankHeaderLayout layoutEmptyRankHeader, @NonNull TextView tvEmptyBottom,
      @NonNull TextView tvEmptyNotice) {
    this.rootView = rootView;
    this.layoutEmptyRankHeader = layoutEmptyRankHeader;
    this.tvEmptyBottom = tvEmptyBottom;
    this.tvEmptyNotice = tvEmptyNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here, with the argument named in the message,
    // instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are already in the tree before
    // bind looks them up.
    inflater.inflate(R.layout.layout_rank_empty, parent);
    // Binding parent means getRoot returns the container the caller passed in. Removing getRoot()
    // removes that container, not only this content.
    return bind(parent);
  }

  @NonNull
  public static LayoutRankEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_empty_rank_header;
      RankHeaderLayout layoutEmptyRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyRankHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty_bottom;
      TextView tvEmptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBottom == null) {
        break missingId;
      }

      id = R.id.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      return new LayoutRankEmptyBinding(rootView, layoutEmptyRankHeader, tvEmptyBottom,
          tvEmptyNotice);
    }
    // Names the first absent child. With both tv_empty_bottom and tv_empty_notice missing, the
    // message reports tv_empty_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
