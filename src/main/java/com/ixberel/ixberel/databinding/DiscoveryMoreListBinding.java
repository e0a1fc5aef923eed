/*
 * Holds typed references to the views of discovery_more_list: a TKListView, a UINavigationView, a
 * RelativeLayout, a TextView and a plain View, all under a LinearLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up five children by id in order and throws a
 * NullPointerException naming the first one missing. discoveryListRootLayout is not looked up: it
 * is the root itself, the same object as rootView.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class DiscoveryMoreListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout discoveryListRootLayout;

  @NonNull
  public final TKListView discoveryMoreList;

  @NonNull
  public final UINavigationView discoveryMoreNavigation;

  @NonNull
  public final RelativeLayout rlMoreTitle;

  @NonNull
  public final TextView tvDescMore;

  @NonNull
  public final View vGreenShapeMore;

  /**
   * Parameter order differs from field order: discoveryListRootLayout is declared first among the
   * fields but comes fourth here, so callers must follow this signature and not the field list.
   */
  public DiscoveryMoreListBinding(@NonNull LinearLayout rootView,
      @NonNull TKListView discoveryMoreList, @NonNull UINavigationView discoveryMoreNavigation,
      @NonNull LinearLayout discoveryListRootLayout, @NonNull RelativeLayout rlMoreTitle,
      @NonNull TextView tvDescMore, @NonNull View vGreenShapeMore) {
    this.rootView = rootView;
    this.discoveryMoreList = discoveryMoreList;
    this.discoveryMoreNavigation = discoveryMoreNavigation;
    this.discoveryListRootLayout = discoveryListRootLayout;
    this.rlMoreTitle = rlMoreTitle;
    this.tvDescMore = tvDescMore;
    this.vGreenShapeMore = vGreenShapeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.discovery_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryMoreListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discovery_more_list;
      TKListView discoveryMoreList = ViewBindings.findChildViewById(rootView, id);
      if (discoveryMoreList == null) {
        break missingId;
      }

      id = R.id.discovery_more_navigation;
      UINavigationView discoveryMoreNavigation = ViewBindings.findChildViewById(rootView, id);
      if (discoveryMoreNavigation == null) {
        break missingId;
      }

      // A ClassCastException here means the root is not a LinearLayout; it occurs after two
      // lookups have succeeded.
      LinearLayout discoveryListRootLayout = (LinearLayout) rootView;

      id = R.id.rl_more_title;
      RelativeLayout rlMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc_more;
      TextView tvDescMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDescMore == null) {
        break missingId;
      }

      id = R.id.v_green_shape_more;
      View vGreenShapeMore = ViewBindings.findChildViewById(rootView, id);
      if (vGreenShapeMore == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the root is passed both as rootView and as
      // discoveryListRootLayout.
      return new DiscoveryMoreListBinding((LinearLayout) rootView, discoveryMoreList,
          discoveryMoreNavigation, discoveryListRootLayout, rlMoreTitle, tvDescMore,
          vGreenShapeMore);
    }
    // If tv_desc_more is missing, for example, the first three lookups succeed, id holds
    // R.id.tv_desc_more, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
