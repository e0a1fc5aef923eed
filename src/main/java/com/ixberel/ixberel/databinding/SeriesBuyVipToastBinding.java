/*
 * Binds the series_buy_vip_toast layout, whose root must be a ConstraintLayout, to typed
 * references for its two required children. inflate reads the layout and passes the root to bind,
 * which looks up both views by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SeriesBuyVipToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipFlag;

  @NonNull
  public final TextView vipTips;

  public SeriesBuyVipToastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vipFlag,
      @NonNull TextView vipTips) {
    this.rootView = rootView;
    this.vipFlag = vipFlag;
    this.vipTips = vipTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesBuyVipToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesBuyVipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params; attaching happens
    // below, when asked for.
    View root = inflater.inflate(R.layout.series_buy_vip_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesBuyVipToastBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, so the return is reached only when both views are
    // found.
    missingId: {
      id = R.id.iv_vip_flag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new SeriesBuyVipToastBinding((ConstraintLayout) rootView, vipFlag, vipTips);
    }
    // Example: when iv_vip_flag is found but tv_vip_tips is not, id still holds R.id.tv_vip_tips
    // and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
