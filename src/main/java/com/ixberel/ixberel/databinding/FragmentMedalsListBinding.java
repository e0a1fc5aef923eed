/*
 * Wraps the medals list layout in a holder with its root LinearLayout and a single ListView. The
 * inflate overloads build the tree from R.layout.fragment_medals_list and hand its root to bind,
 * which either returns the holder or throws a NullPointerException naming lv_medals when that
 * child is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FragmentMedalsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView lvMedals;

  public FragmentMedalsListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvMedals) {
    this.rootView = rootView;
    this.lvMedals = lvMedals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching is done by hand below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_medals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A missing list breaks to the throw below; the return is the only way out of this block.
    missingId: {
      id = R.id.lv_medals;
      ListView lvMedals = ViewBindings.findChildViewById(rootView, id);
      if (lvMedals == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after lv_medals is found, so a missing list is
      // reported before a wrong root type would raise ClassCastException.
      return new FragmentMedalsListBinding((LinearLayout) rootView, lvMedals);
    }
    // The id still holds R.id.lv_medals here, the only lookup, so that is the name the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
