/*
 * Keeps typed references to the children of the item_subject_list layout so callers need no
 * repeated ID lookups. inflate builds the view tree, optionally adds it to a parent, and hands it
 * to bind. bind resolves the divider, status text and title text and wraps them with the
 * LinearLayout root, which getRoot returns. A missing child stops binding with an exception naming
 * its resource.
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

public final class ItemSubjectListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  public ItemSubjectListBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.root = root;
    this.divider = divider;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSubjectListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still names the first
    // view not found. For example, if the divider exists but the status text does not, the message
    // names R.id.tv_status.
    missingId:
    {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type fails here
      // with a ClassCastException.
      return new ItemSubjectListBinding((LinearLayout) rootView, divider, statusText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
