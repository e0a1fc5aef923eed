/*
 * Binds the not_login_view layout, a RelativeLayout root holding a HappyButton and a description
 * text. bind finds both children by id, reuses the root as container, and either returns the
 * binding or throws a NullPointerException naming the first id it cannot find. inflate creates the
 * layout and routes it through bind.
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
import com.valdazo.tanke.widget.HappyButton;

public final class NotLoginViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HappyButton loginButton;

  @NonNull
  public final TextView descText;

  /**
   * Same RelativeLayout as rootView; bind obtains it by casting, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  public NotLoginViewBinding(@NonNull RelativeLayout rootView, @NonNull HappyButton loginButton,
      @NonNull TextView descText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.descText = descText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is not attached to until the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.not_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotLoginViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.not_login_view_button;
      HappyButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.not_login_view_button_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Both children have been confirmed before this cast, so in this layout a wrong root type is
      // reported as a ClassCastException rather than as a missing id.
      RelativeLayout container = (RelativeLayout) rootView;

      return new NotLoginViewBinding((RelativeLayout) rootView, loginButton, descText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
