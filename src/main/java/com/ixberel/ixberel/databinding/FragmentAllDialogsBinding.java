/*
 * Binds the all-dialogs layout, a ConstraintLayout root with an ImageView, a UINavigationView and
 * a RecyclerView, to typed fields. Either inflate builds the tree from
 * R.layout.fragment_all_dialogs, may attach it, and hands it to bind. bind looks up three children
 * by id and reuses the root for llAllDialogs, so that field and rootView are the same object. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class FragmentAllDialogsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddNewDialog;

  @NonNull
  public final ConstraintLayout llAllDialogs;

  @NonNull
  public final UINavigationView navAllDialogs;

  @NonNull
  public final RecyclerView rvAllDialogs;

  public FragmentAllDialogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddNewDialog, @NonNull ConstraintLayout llAllDialogs,
      @NonNull UINavigationView navAllDialogs, @NonNull RecyclerView rvAllDialogs) {
    this.rootView = rootView;
    this.ivAddNewDialog = ivAddNewDialog;
    this.llAllDialogs = llAllDialogs;
    this.navAllDialogs = navAllDialogs;
    this.rvAllDialogs = rvAllDialogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters, and addView below attaches the view; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllDialogsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_add_new_dialog;
      ImageView ivAddNewDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewDialog == null) {
        break missingId;
      }

      // No lookup happens here because the root doubles as this field, so the checks go straight
      // from iv_add_new_dialog to nv_all_dialogs. A non-ConstraintLayout root fails at this cast.
      ConstraintLayout llAllDialogs = (ConstraintLayout) rootView;

      // The field is navAllDialogs but the id looked up is nv_all_dialogs, so the layout must
      // declare that exact id.
      id = R.id.nv_all_dialogs;
      UINavigationView navAllDialogs = ViewBindings.findChildViewById(rootView, id);
      if (navAllDialogs == null) {
        break missingId;
      }

      id = R.id.rv_all_dialogs;
      RecyclerView rvAllDialogs = ViewBindings.findChildViewById(rootView, id);
      if (rvAllDialogs == null) {
        break missingId;
      }

      return new FragmentAllDialogsBinding((ConstraintLayout) rootView, ivAddNewDialog, llAllDialogs,
          navAllDialogs, rvAllDialogs);
    }
    // Example: with the image and navigation view found but rv_all_dialogs absent, id equals
    // R.id.rv_all_dialogs, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
