/*
 * Gives typed access to the image view, inner LinearLayout and text view of the
 * view_system_notice_tips layout, whose root is a LinearLayout. inflate creates the layout,
 * attaches it to parent only when asked, and binds the new root. bind finds the three children or
 * throws, naming the first id not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewSystemNoticeTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTipsClose;

  /**
   * Found below the root by id, so it is a separate LinearLayout nested in rootView, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout llTipsRootView;

  @NonNull
  public final TextView tvTips;

  public ViewSystemNoticeTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTipsClose, @NonNull LinearLayout llTipsRootView,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivTipsClose = ivTipsClose;
    this.llTipsRootView = llTipsRootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSystemNoticeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemNoticeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_system_notice_tips, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemNoticeTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_tips_close;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.ll_tips_root_view;
      LinearLayout llTipsRootView = ViewBindings.findChildViewById(rootView, id);
      if (llTipsRootView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ViewSystemNoticeTipsBinding((LinearLayout) rootView, ivTipsClose, llTipsRootView,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
