/*
 * Holds typed references to the views of the error_layout resource: an icon, an error text and a
 * reload text under a RelativeLayout root. inflate builds the tree and always passes it to bind;
 * bind looks up each id and throws a NullPointerException naming the first one missing, otherwise
 * it returns an instance with every view set.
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

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivErrorIcon;

  /**
   * Same object as rootView when built by bind, which fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvNetErrorReload;

  public ErrorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivErrorIcon,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvErrorText,
      @NonNull TextView tvNetErrorReload) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.rootLayout = rootLayout;
    this.tvErrorText = tvErrorText;
    this.tvNetErrorReload = tvNetErrorReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params, and the caller must
    // add the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, not the parent; attaching is done below
    // only when asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      // The cast runs after one lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only when iv_error_icon was found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_errorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_net_error_reload;
      TextView tvNetErrorReload = ViewBindings.findChildViewById(rootView, id);
      if (tvNetErrorReload == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((RelativeLayout) rootView, ivErrorIcon, rootLayout,
          tvErrorText, tvNetErrorReload);
    }
    // If tv_errorText and tv_net_error_reload are both missing, id still holds tv_errorText here,
    // so the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
