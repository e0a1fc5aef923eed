/*
 * Wraps the hot discovery layout, whose root is a SmartRefreshLayout containing a list and a
 * refresh header. Both inflate overloads pass the unattached root to bind. Bind looks up the two
 * children in order, then casts the root and stores it as both rootView and
 * discoveryHotRefreshLayout; a missing child produces a NullPointerException naming its id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FgmDiscoveryHotBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvDiscoveryHot;

  @NonNull
  public final ClassicsHeader smartRefreshHeader;

  @NonNull
  public final SmartRefreshLayout discoveryHotRefreshLayout;

  public FgmDiscoveryHotBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvDiscoveryHot, @NonNull ClassicsHeader smartRefreshHeader,
      @NonNull SmartRefreshLayout discoveryHotRefreshLayout) {
    this.rootView = rootView;
    this.rvDiscoveryHot = rvDiscoveryHot;
    this.smartRefreshHeader = smartRefreshHeader;
    this.discoveryHotRefreshLayout = discoveryHotRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmDiscoveryHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmDiscoveryHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps the returned view as the layout root that bind expects; the
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fgm_discovery_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmDiscoveryHotBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself; with duplicate ids
      // the first match in child order wins.
      RecyclerView rvDiscoveryHot = ViewBindings.findChildViewById(rootView, R.id.rv_discovery_hot);
      if (rvDiscoveryHot == null) {
        id = R.id.rv_discovery_hot;
        break missingId;
      }

      ClassicsHeader smartRefreshHeader = ViewBindings.findChildViewById(rootView,
          R.id.smart_refresh_header);
      if (smartRefreshHeader == null) {
        id = R.id.smart_refresh_header;
        break missingId;
      }

      // Cast only after both children are found, so a missing child is reported before a wrong
      // root type would surface as ClassCastException.
      SmartRefreshLayout discoveryHotRefreshLayout = (SmartRefreshLayout) rootView;
      return new FgmDiscoveryHotBinding(discoveryHotRefreshLayout, rvDiscoveryHot,
          smartRefreshHeader, discoveryHotRefreshLayout);
    }
    // Builds a name of the form package:id/entry from the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
