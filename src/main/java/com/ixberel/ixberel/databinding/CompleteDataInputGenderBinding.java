/*
 * Binds the complete_data_input_gender layout: a RelativeLayout root holding gender text, an icon,
 * a label and a divider. The ids imageView1, textView1 and view1 also occur in the birthday
 * layout. Each bind searches only under its own root, so the shared ids do not clash. bind reports
 * the first missing id in lookup order as a NullPointerException.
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

public final class CompleteDataInputGenderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * Only assigns fields; callers that bypass bind get no checking.
   */
  public CompleteDataInputGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView genderText, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull View divider) {
    this.rootView = rootView;
    this.genderText = genderText;
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteDataInputGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteDataInputGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add below does the attaching, so root is the
    // layout's root.
    View root = inflater.inflate(R.layout.complete_data_input_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteDataInputGenderBinding bind(@NonNull View rootView) {
    int id;
    // complete_data_gender_textview is checked first, so if it and others are missing, its name is
    // the one reported.
    missingId: {
      id = R.id.complete_data_gender_textview;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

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

      id = R.id.view1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a RelativeLayout; otherwise
      // ClassCastException follows the successful lookups.
      return new CompleteDataInputGenderBinding((RelativeLayout) rootView, genderText, icon, label,
          divider);
    }
    // Resolves the failing id's name through the root's resources for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
