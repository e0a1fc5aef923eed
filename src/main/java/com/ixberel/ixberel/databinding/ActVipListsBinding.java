/*
 * Binds the act_vip_lists layout, a RelativeLayout root, to typed fields. inflate builds the tree,
 * and bind looks up each required child by ID and casts the root. vipListRoot2 is the root itself,
 * the same object as rootView, while vipListRoot is a separate descendant found by ID. A binding
 * comes back only when every lookup succeeded.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActVipListsBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actVipListRightText;

  @NonNull
  public final UINavigationView vipListNavigation;

  /**
   * A child found by ID, not the root, despite the name.
   */
  @NonNull
  public final RelativeLayout vipListRoot;

  /**
   * The root itself, taken by cast in bind, so it equals rootView.
   */
  @NonNull
  public final RelativeLayout vipListRoot2;

  @NonNull
  public final TKListView vipListview;

  public ActVipListsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actVipListRightText, @NonNull UINavigationView vipListNavigation,
      @NonNull RelativeLayout vipListRoot, @NonNull RelativeLayout vipListRoot2,
      @NonNull TKListView vipListview) {
    this.rootView = rootView;
    this.actVipListRightText = actVipListRightText;
    this.vipListNavigation = vipListNavigation;
    this.vipListRoot = vipListRoot;
    this.vipListRoot2 = vipListRoot2;
    this.vipListview = vipListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.act_vip_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipListsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the view that was not found, and
    // the lookup order decides which missing view is reported.
    missingId: {
      id = R.id.act_vip_list_right_text;
      TextView actVipListRightText = ViewBindings.findChildViewById(rootView, id);
      if (actVipListRightText == null) {
        break missingId;
      }

      id = R.id.vip_list_navigation;
      UINavigationView vipListNavigation = ViewBindings.findChildViewById(rootView, id);
      if (vipListNavigation == null) {
        break missingId;
      }

      id = R.id.vip_list_root;
      RelativeLayout vipListRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipListRoot == null) {
        break missingId;
      }

      // The child search does not cover the root, so it is cast instead; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout vipListRoot2 = (RelativeLayout) rootView;

      id = R.id.vip_listview;
      TKListView vipListview = ViewBindings.findChildViewById(rootView, id);
      if (vipListview == null) {
        break missingId;
      }

      return new ActVipListsBinding((RelativeLayout) rootView, actVipListRightText,
          vipListNavigation, vipListRoot, vipListRoot2, vipListview);
    }
    // Example: if vip_listview is absent, the three earlier lookups and the cast pass, then id
    // equals R.id.vip_listview, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
