/*
 * Gives typed access to the medal_item layout: a LinearLayout root holding a medal image, a name
 * text and an action text view. Both inflate overloads build that layout and pass the root to
 * bind, which finds the three children by id and throws a NullPointerException naming the first
 * one missing.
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

public final class MedalItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnMedalAction;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvMedalName;

  public MedalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMedalAction,
      @NonNull ImageView ivMedal, @NonNull TextView tvMedalName) {
    this.rootView = rootView;
    this.btnMedalAction = btnMedalAction;
    this.ivMedal = ivMedal;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run action, image, then name. If only iv_medal is absent, id holds R.id.iv_medal at
    // the break, tv_medal_name is never searched, and the message names iv_medal.
    missingId: {
      id = R.id.btn_medal_action;
      TextView btnMedalAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMedalAction == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all three children are found.
      return new MedalItemBinding((LinearLayout) rootView, btnMedalAction, ivMedal, tvMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
