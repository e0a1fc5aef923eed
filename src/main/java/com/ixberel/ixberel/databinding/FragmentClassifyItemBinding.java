/*
 * Binds a layout whose root is itself a RecyclerView. After an explicit null check, bind does no
 * child lookup and stores the one root view as both rootView and secondList.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class FragmentClassifyItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondList;

  public FragmentClassifyItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters, and addView attaches the view; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is read, so the missing-id error used elsewhere never occurs here; a root that is not
    // a RecyclerView fails at this cast with ClassCastException.
    RecyclerView second_list = (RecyclerView) rootView;
    return new FragmentClassifyItemBinding((RecyclerView) rootView, second_list);
  }
}
