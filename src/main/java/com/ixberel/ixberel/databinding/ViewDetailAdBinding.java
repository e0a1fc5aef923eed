/*
 * Binds four views of view_detail_ad after that layout is inflated directly into a container
 * supplied by the caller. inflate attaches the layout's views to parent and binds parent, so the
 * container itself becomes the binding's root. bind searches the root's children for each ID in
 * turn, and it stops with an exception naming the first ID it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewDetailAdBinding implements ViewBinding {
  /**
   * The container the views were bound through; it is not created by this layout when the binding
   * comes from inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout llAdContainer;

  @NonNull
  public final TextView tvAdProfitDesc;

  @NonNull
  public final TextView tvAdProfitPlan;

  @NonNull
  public final View vAdMask;

  public ViewDetailAdBinding(@NonNull View rootView, @NonNull FrameLayout llAdContainer,
      @NonNull TextView tvAdProfitDesc, @NonNull TextView tvAdProfitPlan,
      @NonNull View vAdMask) {
    this.rootView = rootView;
    this.llAdContainer = llAdContainer;
    this.tvAdProfitDesc = tvAdProfitDesc;
    this.tvAdProfitPlan = tvAdProfitPlan;
    this.vAdMask = vAdMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated, but nothing enforces that at run time; this check turns a null
    // into a NullPointerException with the message "parent" before any inflating starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent. The lookups that
    // follow therefore find them among parent's children.
    inflater.inflate(R.layout.view_detail_ad, parent);
    // If parent already contains a view with one of these IDs, the search meets it first and binds
    // that view rather than the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewDetailAdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any View is accepted without a cast; a view that is not a ViewGroup has no children, so the
    // first lookup returns null and the block is left at once.
    missingId: {
      id = R.id.ll_ad_container;
      FrameLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad_profit_desc;
      TextView tvAdProfitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdProfitDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_profit_plan;
      TextView tvAdProfitPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAdProfitPlan == null) {
        break missingId;
      }

      id = R.id.v_ad_mask;
      View vAdMask = ViewBindings.findChildViewById(rootView, id);
      if (vAdMask == null) {
        break missingId;
      }

      return new ViewDetailAdBinding(rootView, llAdContainer, tvAdProfitDesc, tvAdProfitPlan,
          vAdMask);
    }
    // For example, if only v_ad_mask is missing, three lookups pass and id names v_ad_mask here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
