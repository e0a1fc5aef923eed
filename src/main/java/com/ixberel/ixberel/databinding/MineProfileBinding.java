/*
 * Exposes the four required children of an inflated mine_profile tree, rooted at a
 * ConstraintLayout, as typed fields. It is used on its own through inflate and bind. It is also
 * used by MineHeaderItemBinding, which calls bind on the profile subtree it finds. Either way,
 * bind builds the object only when all four views are present.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class MineProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as RoundImageView, so the view with id headImageView must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundImageView headImageView;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView signatureTextView;

  public MineProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView headImageView, @NonNull ImageView ivGoto,
      @NonNull TextView nameTextView, @NonNull TextView signatureTextView) {
    this.rootView = rootView;
    this.headImageView = headImageView;
    this.ivGoto = ivGoto;
    this.nameTextView = nameTextView;
    this.signatureTextView = signatureTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; the parent, when given, only
    // supplies layout params here and is otherwise used by the explicit addView below.
    View root = inflater.inflate(R.layout.mine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing id is reported
    // even if several views are absent.
    missingId: {
      id = R.id.headImageView;
      RoundImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.signatureTextView;
      TextView signatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (signatureTextView == null) {
        break missingId;
      }

      return new MineProfileBinding((ConstraintLayout) rootView, headImageView, ivGoto,
          nameTextView, signatureTextView);
    }
    // When this bind is reached from MineHeaderItemBinding.bind, this exception propagates out of
    // that call too, naming the profile child's id rather than mine_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
