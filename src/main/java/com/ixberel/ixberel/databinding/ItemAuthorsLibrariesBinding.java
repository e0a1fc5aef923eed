/*
 * Wraps one library entry view whose root is a ConstraintLayout, holding a cover frame, two cover
 * layer views, an image, a text container, three texts and a divider. inflate creates the tree and
 * passes its root to bind. bind resolves nine required children by id in a fixed order and either
 * throws naming the first missing one or returns a holder whose final fields stay tied to that one
 * tree.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * A view binding class for the XML layout "item_authors_libraries.xml".
 */
public final class ItemAuthorsLibrariesBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View coverLayerOne;

  @NonNull
  public final View coverLayerTwo;

  @NonNull
  public final View creationStrategyItemDivider;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivAuthorsLibrariesItem;

  @NonNull
  public final LinearLayout llAuthorsLibrariesMess;

  @NonNull
  public final TextView tvAuthorsDeal;

  @NonNull
  public final TextView tvAuthorsLibrariesBrief;

  @NonNull
  public final TextView tvAuthorsLibrariesItem;

  /**
   * Parameter order matches field order, and bind passes the found views positionally in that
   * order.
   */
  public ItemAuthorsLibrariesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverLayerOne, @NonNull View coverLayerTwo,
      @NonNull View creationStrategyItemDivider, @NonNull FrameLayout flCover,
      @NonNull ImageView ivAuthorsLibrariesItem, @NonNull LinearLayout llAuthorsLibrariesMess,
      @NonNull TextView tvAuthorsDeal, @NonNull TextView tvAuthorsLibrariesBrief,
      @NonNull TextView tvAuthorsLibrariesItem) {
    this.rootView = rootView;
    this.coverLayerOne = coverLayerOne;
    this.coverLayerTwo = coverLayerTwo;
    this.creationStrategyItemDivider = creationStrategyItemDivider;
    this.flCover = flCover;
    this.ivAuthorsLibrariesItem = ivAuthorsLibrariesItem;
    this.llAuthorsLibrariesMess = llAuthorsLibrariesMess;
    this.tvAuthorsDeal = tvAuthorsDeal;
    this.tvAuthorsLibrariesBrief = tvAuthorsLibrariesBrief;
    this.tvAuthorsLibrariesItem = tvAuthorsLibrariesItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the item comes back with no parent.
   */
  @NonNull
  public static ItemAuthorsLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, which is dereferenced for addView.
   */
  @NonNull
  public static ItemAuthorsLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because attaching inside inflate would return parent instead of the
    // item root, and bind must receive the item root.
    View root = inflater.inflate(R.layout.item_authors_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path was taken, bind sees the layout's own root.
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ItemAuthorsLibrariesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The nine lookups run from cover_layer_one down to tv_authors_libraries_item; a break leaves
    // id at the view that was not found.
    missingId: {
      id = R.id.cover_layer_one;
      View coverLayerOne = ViewBindings.findChildViewById(rootView, id);
      if (coverLayerOne == null) {
        break missingId;
      }

      id = R.id.cover_layer_two;
      View coverLayerTwo = ViewBindings.findChildViewById(rootView, id);
      if (coverLayerTwo == null) {
        break missingId;
      }

      id = R.id.creation_strategy_item_divider;
      View creationStrategyItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (creationStrategyItemDivider == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_authors_libraries_item;
      ImageView ivAuthorsLibrariesItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorsLibrariesItem == null) {
        break missingId;
      }

      id = R.id.ll_authors_libraries_mess;
      LinearLayout llAuthorsLibrariesMess = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorsLibrariesMess == null) {
        break missingId;
      }

      id = R.id.tv_authors_deal;
      TextView tvAuthorsDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorsDeal == null) {
        break missingId;
      }

      id = R.id.tv_authors_libraries_brief;
      TextView tvAuthorsLibrariesBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorsLibrariesBrief == null) {
        break missingId;
      }

      id = R.id.tv_authors_libraries_item;
      TextView tvAuthorsLibrariesItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorsLibrariesItem == null) {
        break missingId;
      }

      return new ItemAuthorsLibrariesBinding((ConstraintLayout) rootView, coverLayerOne,
          coverLayerTwo, creationStrategyItemDivider, flCover, ivAuthorsLibrariesItem,
          llAuthorsLibrariesMess, tvAuthorsDeal, tvAuthorsLibrariesBrief, tvAuthorsLibrariesItem);
    }
    // A layout lacking both fl_cover and tv_authors_deal reports only fl_cover, because checking
    // stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
