/*
 * Binds the tag list layout, a RelativeLayout root holding one TKListView, to typed fields. Either
 * inflate builds the tree from R.layout.frag_tag_listview, may add it to a parent, and passes it
 * to bind. If the list is absent, bind throws a NullPointerException naming its id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FragTagListviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TKListView tagFragListview;

  public FragTagListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TKListView tagFragListview) {
    this.rootView = rootView;
    this.tagFragListview = tagFragListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTagListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTagListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here, and attaching is done by addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_tag_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTagListviewBinding bind(@NonNull View rootView) {
    int id;
    // The label routes a failed lookup to the single error path below; with one lookup, id is
    // always tag_frag_listview when that path runs.
    missingId: {
      id = R.id.tag_frag_listview;
      TKListView tagFragListview = ViewBindings.findChildViewById(rootView, id);
      if (tagFragListview == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragTagListviewBinding((RelativeLayout) rootView, tagFragListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
