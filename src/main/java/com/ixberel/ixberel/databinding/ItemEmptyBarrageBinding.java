/*
 * Binds the empty barrage item layout, whose root is a LinearLayout holding one required text
 * view. inflate builds the layout without attaching it and adds it to a parent only on request.
 * bind then checks for the tips view and throws a NullPointerException naming its id when it is
 * absent.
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

public final class ItemEmptyBarrageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tips;

  public ItemEmptyBarrageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.container = container;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBarrageBinding bind(@NonNull View rootView) {
    // container is the root itself, cast once before the lookup. A root that is not a LinearLayout
    // fails here with ClassCastException before any id is checked.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_empty_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new ItemEmptyBarrageBinding((LinearLayout) rootView, container, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemEmptyBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while the flag
    // controls attachment. When attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_empty_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
