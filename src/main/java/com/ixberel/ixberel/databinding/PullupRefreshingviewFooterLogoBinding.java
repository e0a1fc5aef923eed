/*
 * Binds the footer logo layout, a RelativeLayout root with two plain line views and a text view.
 * It is used on its own through inflate, and also by the footer binding, which passes it the logo
 * subtree it has already found. bind looks up the three children in order and throws on the first
 * one that is missing.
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

/**
 * A view binding for the {@code pullup_refreshingview_footer_logo} layout.
 */
public final class PullupRefreshingviewFooterLogoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView logoText;

  /**
   * Takes views that are already resolved; only bind checks that each one exists before calling
   * this.
   */
  public PullupRefreshingviewFooterLogoBinding(@NonNull RelativeLayout root,
      @NonNull View leftLine, @NonNull View rightLine, @NonNull TextView logoText) {
    this.root = root;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.logoText = logoText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PullupRefreshingviewFooterLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullupRefreshingviewFooterLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately from inflation guarantees the view handed to bind is the layout root
    // itself.
    View root = inflater.inflate(R.layout.pullup_refreshingview_footer_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullupRefreshingviewFooterLogoBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing child view.
    int id;
    // The order of lookups decides what is reported: with both logo_rightLine and logo_text
    // missing, the checks stop at logo_rightLine and the message names only that id.
    missingId: {
      id = R.id.logo_leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.logo_rightLine;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.logo_text;
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // When called from the footer binding, rootView is the view found under footer_logo, so that
      // view must be a RelativeLayout for this cast to succeed.
      return new PullupRefreshingviewFooterLogoBinding((RelativeLayout) rootView, leftLine,
          rightLine, logoText);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
