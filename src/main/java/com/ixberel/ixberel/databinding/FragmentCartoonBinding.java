/*
 * Binds the cartoon layout, a FrameLayout root around one CartoonRecycleView, to typed fields.
 * Either inflate builds the tree from R.layout.fragment_cartoon, may add it to a parent, and
 * passes it to bind. If lv_carton_fragment is missing, bind throws a NullPointerException naming
 * that id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.cartoon.CartoonRecycleView;

public final class FragmentCartoonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CartoonRecycleView lvCartonFragment;

  public FragmentCartoonBinding(@NonNull FrameLayout rootView,
      @NonNull CartoonRecycleView lvCartonFragment) {
    this.rootView = rootView;
    this.lvCartonFragment = lvCartonFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout parameters here, and attaching is done by addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartoonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_carton_fragment;
      // A view with this id whose class is not CartoonRecycleView fails at this assignment with
      // ClassCastException, because the generic result is cast to the variable's type.
      CartoonRecycleView lvCartonFragment = ViewBindings.findChildViewById(rootView, id);
      if (lvCartonFragment == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast.
      return new FragmentCartoonBinding((FrameLayout) rootView, lvCartonFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
