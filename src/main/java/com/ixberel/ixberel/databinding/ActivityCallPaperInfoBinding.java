/*
 * Binds the activity_call_paper_info layout to typed fields: a RecyclerView, a submit TextView and
 * a UINavigationView. The ConstraintLayout root is held both as rootView and as clCallPagerInfo.
 * inflate creates the views and defers to bind, which performs one ID lookup per child. bind
 * throws a NullPointerException naming the first absent child.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityCallPaperInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout clCallPagerInfo;

  @NonNull
  public final RecyclerView rvCallPagerInfo;

  @NonNull
  public final TextView tvCallPagerSubmit;

  @NonNull
  public final UINavigationView uvCallPagerInfo;

  public ActivityCallPaperInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCallPagerInfo, @NonNull RecyclerView rvCallPagerInfo,
      @NonNull TextView tvCallPagerSubmit, @NonNull UINavigationView uvCallPagerInfo) {
    this.rootView = rootView;
    this.clCallPagerInfo = clCallPagerInfo;
    this.rvCallPagerInfo = rvCallPagerInfo;
    this.tvCallPagerSubmit = tvCallPagerSubmit;
    this.uvCallPagerInfo = uvCallPagerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallPaperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent if given, and attaching happens only through the explicit
   * addView. That call requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityCallPaperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_paper_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in this order: rv_call_pager_info, tv_call_pager_submit,
   * uv_call_pager_info. If the submit text is missing, id holds R.id.tv_call_pager_submit when the
   * block is left, and that name appears in the message.
   */
  @NonNull
  public static ActivityCallPaperInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout clCallPagerInfo = (ConstraintLayout) rootView;

      id = R.id.rv_call_pager_info;
      RecyclerView rvCallPagerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvCallPagerInfo == null) {
        break missingId;
      }

      id = R.id.tv_call_pager_submit;
      TextView tvCallPagerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPagerSubmit == null) {
        break missingId;
      }

      id = R.id.uv_call_pager_info;
      UINavigationView uvCallPagerInfo = ViewBindings.findChildViewById(rootView, id);
      if (uvCallPagerInfo == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root fills both rootView and
      // clCallPagerInfo.
      return new ActivityCallPaperInfoBinding(clCallPagerInfo, clCallPagerInfo,
          rvCallPagerInfo, tvCallPagerSubmit, uvCallPagerInfo);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
