/*
 * Binds the complete_data_input_nickname layout: a RelativeLayout root with a ClearEditText for
 * the nickname, an icon, a label and a divider. The icon, label and divider use the ids
 * imageView1, textView1 and view1, shared with the other complete-data layouts. Lookups stay under
 * this root, so the ids cannot pick up views from those layouts. bind throws a
 * NullPointerException naming the first id it cannot find.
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
import com.valdazo.tanke.widget.ClearEditText;

public final class CompleteDataInputNicknameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClearEditText nicknameInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * No validation happens here; bind is the path that guarantees every reference was found.
   */
  public CompleteDataInputNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText nicknameInput, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull View divider) {
    this.rootView = rootView;
    this.nicknameInput = nicknameInput;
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
  public static CompleteDataInputNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteDataInputNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params suited to parent. The
    // explicit add keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.complete_data_input_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteDataInputNicknameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that was missing; the
    // nickname input is checked first.
    missingId: {
      id = R.id.complete_data_nickname_edittext;
      // The view under complete_data_nickname_edittext must be a ClearEditText; any other type
      // fails on assignment rather than through the missing-id path.
      ClearEditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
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

      // Casts the root unchecked; the layout's top element must be a RelativeLayout.
      return new CompleteDataInputNicknameBinding((RelativeLayout) rootView, nicknameInput, icon,
          label, divider);
    }
    // Looks up the resource name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
