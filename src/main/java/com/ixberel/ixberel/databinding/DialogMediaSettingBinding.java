/*
 * Binds the views of the dialog_media_setting layout to typed final fields under a LinearLayout
 * root. Both inflate overloads create the layout and pass its root to bind. bind finds four child
 * views by id and builds the instance. If any of them is missing, bind throws a
 * NullPointerException naming the first id not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogMediaSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View closeDivider;

  /**
   * A child found by the ll_content id, separate from the root and from llContentContainer.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvClose;

  /**
   * Assigns the references unchanged; only bind checks that they are non-null.
   */
  public DialogMediaSettingBinding(@NonNull LinearLayout rootView, @NonNull View closeDivider,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContentContainer,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.closeDivider = closeDivider;
    this.llContent = llContent;
    this.llContentContainer = llContentContainer;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params because attachToRoot is false; attaching is
    // done here when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A null lookup breaks to the throw below, skipping the return; the lookups run in the order
    // written, so the earliest missing id is the one reported.
    missingId: {
      id = R.id.close_divider;
      View closeDivider = ViewBindings.findChildViewById(rootView, id);
      if (closeDivider == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogMediaSettingBinding((LinearLayout) rootView, closeDivider, llContent,
          llContentContainer, tvClose);
    }
    // Uses the id of the failed lookup to build a message with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
