/*
 * Binds the userinfo_item layout: a RelativeLayout root with TextViews, a RoundImageView and a
 * plain View, and exposes the root a second time as rlTop. The inflate overloads inflate the
 * layout and pass it to bind, and bind can also take a root from elsewhere. bind looks up six
 * child IDs in order and throws a NullPointerException naming the first one absent, so a returned
 * binding holds no null view.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class UserinfoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field is looked up under R.id.amout, whose name differs from the field's name.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView attentionButton;

  @NonNull
  public final RoundImageView headImgView;

  @NonNull
  public final TextView nameTextView;

  /**
   * This is not a separate child: bind sets it to the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView signTextView;

  /**
   * The field is typed as a bare View, so any widget class under v_red_point satisfies the lookup.
   */
  @NonNull
  public final View vRedPoint;

  public UserinfoItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView attentionButton, @NonNull RoundImageView headImgView,
      @NonNull TextView nameTextView, @NonNull RelativeLayout rlTop,
      @NonNull TextView signTextView, @NonNull View vRedPoint) {
    this.rootView = rootView;
    this.amount = amount;
    this.attentionButton = attentionButton;
    this.headImgView = headImgView;
    this.nameTextView = nameTextView;
    this.rlTop = rlTop;
    this.signTextView = signTextView;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.userinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amout;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.attentionButton;
      TextView attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.headImgView;
      RoundImageView headImgView = ViewBindings.findChildViewById(rootView, id);
      if (headImgView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // This line sits between lookups but does no lookup, so it never breaks out. A root that is
      // not a RelativeLayout throws ClassCastException here, after four lookups have passed.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.signTextView;
      TextView signTextView = ViewBindings.findChildViewById(rootView, id);
      if (signTextView == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      // All six lookups found their views, so each constructor argument is non-null.
      return new UserinfoItemBinding((RelativeLayout) rootView, amount, attentionButton,
          headImgView, nameTextView, rlTop, signTextView, vRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
