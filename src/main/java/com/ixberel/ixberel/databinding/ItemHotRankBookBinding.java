/*
 * Binds the item_hot_rank_book layout. inflate builds the tree and passes it to bind, which finds
 * a cover image, its rounded frame, a mask view and a content container. It then binds that
 * container through LayoutHotRankContentBinding, so the container's children are reached through
 * one nested field. A NullPointerException carrying the resource name reports the first required
 * id that is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemHotRankBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundFrameLayout coverFrame;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final View coverMask;

  /**
   * This nested binding is built from the v_hot_rank_content view, and that view's children are
   * reached through this object.
   */
  @NonNull
  public final LayoutHotRankContentBinding content;

  public ItemHotRankBookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverImage,
      @NonNull RoundFrameLayout coverFrame, @NonNull RelativeLayout layout,
      @NonNull View coverMask, @NonNull LayoutHotRankContentBinding content) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverFrame = coverFrame;
    this.layout = layout;
    this.coverMask = coverMask;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRankBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_rank_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_hot_rank_book_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.rfl_hot_rank_book_cover;
      RoundFrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      // Unlike the lookups, this cast is not checked. Because it comes after two lookups, a root
      // of another type surfaces as ClassCastException only once the cover image and frame have
      // both been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.v_hot_rank_book_cover_mask;
      View coverMask = ViewBindings.findChildViewById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.v_hot_rank_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The container is checked for null first, so a missing one reports its own id. Anything
      // thrown by the nested bind passes straight out of this method.
      LayoutHotRankContentBinding content = LayoutHotRankContentBinding.bind(contentView);

      return new ItemHotRankBookBinding((RelativeLayout) rootView, coverImage, coverFrame, layout,
          coverMask, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
