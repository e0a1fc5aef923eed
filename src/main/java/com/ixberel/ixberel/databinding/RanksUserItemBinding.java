/*
 * Binds the ranks_user_item layout: a RelativeLayout row with a RoundImageView, a RelativeLayout,
 * four TextViews and a divider View. inflate creates the row and passes it to bind. bind resolves
 * six children by id, in order, and takes the container by casting the root. It returns the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException that names
 * the first identifier not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * The fields are final references set by the constructor, and containerLayout and rootView point
 * to the same view.
 */
public final class RanksUserItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as RoundImageView, so a view with this id of a different class fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final RelativeLayout numberShapeLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView userCountText;

  @NonNull
  public final TextView userDescText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final View bottomDivider;

  /**
   * Takes the references without checking them; bind is the only path shown that confirms each one
   * exists.
   */
  public RanksUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView headImage, @NonNull RelativeLayout numberShapeLayout,
      @NonNull RelativeLayout containerLayout, @NonNull TextView numberText,
      @NonNull TextView userCountText, @NonNull TextView userDescText,
      @NonNull TextView userNameText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.numberShapeLayout = numberShapeLayout;
    this.containerLayout = containerLayout;
    this.numberText = numberText;
    this.userCountText = userCountText;
    this.userDescText = userDescText;
    this.userNameText = userNameText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RanksUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RanksUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: a non-null parent gives layout parameters, and addView
    // below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ranks_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RanksUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup also catches a root that is not a ViewGroup, because findChildViewById
      // returns null for any such root.
      id = R.id.riv_ranks_user_head;
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // RanksBookItemBinding uses the same rl_number_shape and tv_number identifiers; each lookup
      // searches only this root, so the two rows stay separate.
      id = R.id.rl_number_shape;
      RelativeLayout numberShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberShapeLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout but has both earlier
      // children fails here with ClassCastException before tv_number is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView userCountText = ViewBindings.findChildViewById(rootView, id);
      if (userCountText == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView userDescText = ViewBindings.findChildViewById(rootView, id);
      if (userDescText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // This divider is looked up as v_article_bottomLine, not the v_bottom_dividLine of the book
      // row, so neither binding accepts the other's layout.
      id = R.id.v_article_bottomLine;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new RanksUserItemBinding((RelativeLayout) rootView, headImage, numberShapeLayout,
          containerLayout, numberText, userCountText, userDescText, userNameText, bottomDivider);
    }
    // id holds the failing identifier; its resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
