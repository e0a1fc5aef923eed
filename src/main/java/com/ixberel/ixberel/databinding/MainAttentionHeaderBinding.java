/*
 * Gives typed access to the main_attention_header layout: a back icon, a RecyclerView and two text
 * views under a RelativeLayout root. Both inflate overloads build that layout and pass the root to
 * bind, which resolves each child by id and throws a NullPointerException naming the first id it
 * cannot find. mainAttentionHeaderLayout and rootView end up as the same root object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MainAttentionHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFollowBack;

  @NonNull
  public final RelativeLayout mainAttentionHeaderLayout;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final TextView tvFollowAll;

  @NonNull
  public final TextView tvFollowUpdate;

  public MainAttentionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFollowBack, @NonNull RelativeLayout mainAttentionHeaderLayout,
      @NonNull RecyclerView rvFollow, @NonNull TextView tvFollowAll,
      @NonNull TextView tvFollowUpdate) {
    this.rootView = rootView;
    this.ivFollowBack = ivFollowBack;
    this.mainAttentionHeaderLayout = mainAttentionHeaderLayout;
    this.rvFollow = rvFollow;
    this.tvFollowAll = tvFollowAll;
    this.tvFollowUpdate = tvFollowUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAttentionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAttentionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams. With attachToParent true, addView attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_attention_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAttentionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the lookup that failed. For example, if rv_follow is missing,
    // id is R.id.rv_follow, the message names rv_follow, and the later text views are never
    // searched.
    missingId: {
      id = R.id.iv_follow_back;
      ImageView ivFollowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowBack == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type therefore throws
      // ClassCastException after iv_follow_back is found but before rv_follow is searched.
      RelativeLayout mainAttentionHeaderLayout = (RelativeLayout) rootView;

      id = R.id.rv_follow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_all;
      TextView tvFollowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAll == null) {
        break missingId;
      }

      id = R.id.tv_follow_update;
      TextView tvFollowUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUpdate == null) {
        break missingId;
      }

      return new MainAttentionHeaderBinding((RelativeLayout) rootView, ivFollowBack,
          mainAttentionHeaderLayout, rvFollow, tvFollowAll, tvFollowUpdate);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
