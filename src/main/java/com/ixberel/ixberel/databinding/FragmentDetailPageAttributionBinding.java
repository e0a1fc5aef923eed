/*
 * Binds the detail-page attribution layout: a FrameLayout root with a TKListView and a plain view
 * under id v_finish_back, both required. inflate produces the tree and passes it to bind, which
 * finds the two children in order and throws an exception naming the first one absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

/**
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_detail_page_attribution}.
 */
public final class FragmentDetailPageAttributionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TKListView attributionList;

  @NonNull
  public final View finishBackView;

  /**
   * Performs no checks; only bind ensures that the fields are non-null.
   */
  public FragmentDetailPageAttributionBinding(@NonNull FrameLayout root,
      @NonNull TKListView attributionList, @NonNull View finishBackView) {
    this.root = root;
    this.attributionList = attributionList;
    this.finishBackView = finishBackView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDetailPageAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPageAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, and bind needs that root; a non-null
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail_page_attribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPageAttributionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // With the list present and v_finish_back absent, id remains R.id.v_finish_back when break
    // runs, so that name is the one reported; the FrameLayout cast happens only at the return,
    // after both lookups succeed.
    missingId: {
      id = R.id.lv_frg_detail_page_attribution;
      TKListView attributionList = ViewBindings.findChildViewById(rootView, id);
      if (attributionList == null) {
        break missingId;
      }

      id = R.id.v_finish_back;
      View finishBackView = ViewBindings.findChildViewById(rootView, id);
      if (finishBackView == null) {
        break missingId;
      }

      return new FragmentDetailPageAttributionBinding((FrameLayout) rootView, attributionList,
          finishBackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
