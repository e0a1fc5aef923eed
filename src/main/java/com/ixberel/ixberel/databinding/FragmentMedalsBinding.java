/*
 * Wraps the medals layout in a holder of typed view references. Both inflate overloads build the
 * tree from R.layout.fragment_medals and pass its root to bind, which finds the grid and
 * placeholder children and either returns a filled holder or throws naming the first missing id.
 * bind passes the root LinearLayout as container, so in a holder from bind, rootView and container
 * are the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FragmentMedalsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView gvMedals;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View placeHolderView;

  public FragmentMedalsBinding(@NonNull LinearLayout rootView, @NonNull GridView gvMedals,
      @NonNull LinearLayout container, @NonNull View placeHolderView) {
    this.rootView = rootView;
    this.gvMedals = gvMedals;
    this.container = container;
    this.placeHolderView = placeHolderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is done below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_medals, parent, false);
    // A null parent with attachToParent true fails with a NullPointerException at addView, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw, and only the return inside it gets
    // past. Lookups run in order, so if both gv_medals and place_holder_view are absent the
    // message names gv_medals.
    missingId: {
      id = R.id.gv_medals;
      GridView gvMedals = ViewBindings.findChildViewById(rootView, id);
      if (gvMedals == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than by lookup, so it cannot be
      // missing. A root that is not a LinearLayout throws ClassCastException here, before
      // place_holder_view is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.place_holder_view;
      View placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      return new FragmentMedalsBinding((LinearLayout) rootView, gvMedals, container,
          placeHolderView);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
