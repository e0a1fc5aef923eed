/*
 * Binds the reflash_item layout: a RelativeLayout root holding an ImageView and a TextView.
 * Inflating ends in bind, which resolves both children by id and returns a binding only when both
 * exist; otherwise it throws with the name of the absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ReflashItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReflash;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvReflash;

  public ReflashItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivReflash,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvReflash) {
    this.rootView = rootView;
    this.ivReflash = ivReflash;
    this.rootContainer = rootContainer;
    this.tvReflash = tvReflash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReflashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReflashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reflash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run iv_reflash, then tv_reflash; if both are missing, the message names iv_reflash,
   * because the first failed lookup breaks out at once.
   */
  @NonNull
  public static ReflashItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_reflash;
      ImageView ivReflash = ViewBindings.findChildViewById(rootView, id);
      if (ivReflash == null) {
        break missingId;
      }

      // The root cast sits between the two lookups without touching id, so a root of the wrong
      // type throws ClassCastException even when tv_reflash is also missing.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_reflash;
      TextView tvReflash = ViewBindings.findChildViewById(rootView, id);
      if (tvReflash == null) {
        break missingId;
      }

      return new ReflashItemBinding((RelativeLayout) rootView, ivReflash, rootContainer, tvReflash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
