/*
 * Binds the complete_data_input_birthday layout: a RelativeLayout root with an icon, a label, the
 * birthday text and a divider. The field names differ from the ids: imageView1 is icon, textView1
 * is label, tv_TextView_birthday is birthdayText, and view1 is divider. bind resolves the four in
 * that order and throws a NullPointerException naming the first one it cannot find.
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

public final class CompleteDataInputBirthdayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final View divider;

  /**
   * Stores the references as given, with no null check.
   */
  public CompleteDataInputBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView birthdayText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.birthdayText = birthdayText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteDataInputBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteDataInputBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attaching is done separately, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.complete_data_input_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteDataInputBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the lookup that broke out. For example, if view1 is absent, the other
    // three are found and the message names view1.
    missingId: {
      id = R.id.imageView1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_TextView_birthday;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.view1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CompleteDataInputBirthdayBinding((RelativeLayout) rootView, icon, label,
          birthdayText, divider);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
