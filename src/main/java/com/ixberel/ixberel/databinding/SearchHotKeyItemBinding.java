/*
 * Binds the search_hot_key_item layout, which is inflated straight into a given parent; that
 * parent then serves as the root. bind looks up a Guideline and four TextViews and throws with the
 * name of the first one it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SearchHotKeyItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed directly to bind; it is not a
   * view created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvHotkeyLeft;

  @NonNull
  public final TextView tvHotkeyRight;

  @NonNull
  public final TextView tvRankLeft;

  @NonNull
  public final TextView tvRankRight;

  public SearchHotKeyItemBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull TextView tvHotkeyLeft, @NonNull TextView tvHotkeyRight, @NonNull TextView tvRankLeft,
      @NonNull TextView tvRankRight) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvHotkeyLeft = tvHotkeyLeft;
    this.tvHotkeyRight = tvHotkeyRight;
    this.tvRankLeft = tvRankLeft;
    this.tvRankRight = tvRankRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout attaches to it during inflation and bind searches it
   * afterwards; there is no overload that inflates without attaching.
   */
  @NonNull
  public static SearchHotKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name, since the annotation alone does not stop a null reaching
    // inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_hot_key_item, parent);
    return bind(parent);
  }

  /**
   * Lookups run guideline, tv_hotkey_left, tv_hotkey_right, tv_rank_left, tv_rank_right. No cast
   * is made, so any View can be the root; if only tv_rank_left is missing, the message names
   * tv_rank_left.
   */
  @NonNull
  public static SearchHotKeyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_hotkey_left;
      TextView tvHotkeyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHotkeyLeft == null) {
        break missingId;
      }

      id = R.id.tv_hotkey_right;
      TextView tvHotkeyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHotkeyRight == null) {
        break missingId;
      }

      id = R.id.tv_rank_left;
      TextView tvRankLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLeft == null) {
        break missingId;
      }

      id = R.id.tv_rank_right;
      TextView tvRankRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRankRight == null) {
        break missingId;
      }

      return new SearchHotKeyItemBinding(rootView, guideline, tvHotkeyLeft, tvHotkeyRight,
          tvRankLeft, tvRankRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
