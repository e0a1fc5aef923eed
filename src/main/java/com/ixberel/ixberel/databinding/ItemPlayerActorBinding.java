/*
 * Holds typed references into the item_player_actor layout: a ConstraintLayout root with a round
 * head image, a name TextView and a divider View. inflate builds the views unattached, adds the
 * root to the parent itself when asked, and hands the root to bind. bind looks up the three
 * children in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemPlayerActorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  public ItemPlayerActorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView headImage, @NonNull TextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout params for the root. Attaching
    // happens separately so that both entry points end in bind.
    View root = inflater.inflate(R.layout.item_player_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerActorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Each lookup sets id first, so a break below leaves the failing id for the error message.
      // The order here decides which id is reported when several are missing: the head image, then
      // the name, then the divider.
      id = R.id.ivActorListItemHead;
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tvActorListItemName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vActorListDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemPlayerActorBinding((ConstraintLayout) rootView, headImage, nameText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
