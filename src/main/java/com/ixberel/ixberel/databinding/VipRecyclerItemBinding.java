/*
 * Binds the vip_recycler_item layout to an ImageView, a nested RelativeLayout and a TextView under
 * a RelativeLayout root. The inflate overloads feed bind, which resolves the three children in
 * order and throws with the first unresolved id.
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

public final class VipRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView vipRecyItemIv;

  /**
   * Unlike the root-aliasing fields in the other record and right-item bindings, this field is
   * found by id lookup. It is whatever view carries vip_recy_item_rootview in the tree searched
   * from the root.
   */
  @NonNull
  public final RelativeLayout vipRecyItemRootview;

  @NonNull
  public final TextView vipRecyItemText;

  public VipRecyclerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vipRecyItemIv,
      @NonNull RelativeLayout vipRecyItemRootview, @NonNull TextView vipRecyItemText) {
    this.rootView = rootView;
    this.vipRecyItemIv = vipRecyItemIv;
    this.vipRecyItemRootview = vipRecyItemRootview;
    this.vipRecyItemText = vipRecyItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRecyclerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Checks run in the order icon, inner layout, text. If the image is present but the inner
    // layout is missing, id stays R.id.vip_recy_item_rootview and that name appears in the
    // exception.
    missingId: {
      id = R.id.vip_recy_item_iv;
      ImageView vipRecyItemIv = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyItemIv == null) {
        break missingId;
      }

      id = R.id.vip_recy_item_rootview;
      RelativeLayout vipRecyItemRootview = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyItemRootview == null) {
        break missingId;
      }

      id = R.id.vip_recy_item_text;
      TextView vipRecyItemText = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyItemText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // RelativeLayout, with all children present, therefore fails here with ClassCastException.
      return new VipRecyclerItemBinding((RelativeLayout) rootView, vipRecyItemIv,
          vipRecyItemRootview, vipRecyItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
