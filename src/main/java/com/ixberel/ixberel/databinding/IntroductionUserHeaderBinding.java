/*
 * Wraps the introduction_user_header layout so callers can reach its icon and two text views
 * through typed final fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by id and only returns a binding once all three children are
 * found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class IntroductionUserHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rvUserIcon;

  @NonNull
  public final TextView tvRightTips;

  @NonNull
  public final TextView tvUserTitle;

  public IntroductionUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rvUserIcon, @NonNull TextView tvRightTips,
      @NonNull TextView tvUserTitle) {
    this.rootView = rootView;
    this.rvUserIcon = rvUserIcon;
    this.tvRightTips = tvRightTips;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout params
    // without adding it. Attaching is then done by hand, so attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.introduction_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionUserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a null result breaks out with id naming that view. Only
    // the first missing view, in this order, is reported.
    missingId: {
      id = R.id.rv_user_icon;
      RoundImageView rvUserIcon = ViewBindings.findChildViewById(rootView, R.id.rv_user_icon);
      if (rvUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_tips;
      TextView tvRightTips = ViewBindings.findChildViewById(rootView, R.id.tv_right_tips);
      if (tvRightTips == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, R.id.tv_user_title);
      if (tvUserTitle == null) {
        break missingId;
      }

      return new IntroductionUserHeaderBinding((ConstraintLayout) rootView, rvUserIcon,
          tvRightTips, tvUserTitle);
    }
    // Example: if the icon is found but tv_right_tips is absent, id still holds R.id.tv_right_tips
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
