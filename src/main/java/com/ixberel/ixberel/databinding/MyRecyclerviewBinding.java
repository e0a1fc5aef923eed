/*
 * Binds a list layout made of a RelativeLayout root that holds a RecyclerView, a text view, and a
 * separate RelativeLayout whose id marks it as a tip area. bind checks the three children by id
 * and aliases the root as containerLayout; inflate wraps layout inflation around bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MyRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout nobodyTipLayout;

  /**
   * Same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public MyRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nobodyTipLayout, @NonNull RelativeLayout containerLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.nobodyTipLayout = nobodyTipLayout;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the manual
    // addView below then requires a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.my_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRecyclerviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.atten_nobody_above_tip;
      RelativeLayout nobodyTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobodyTipLayout == null) {
        break missingId;
      }

      // This cast sits between the first and second lookups. With a root that is not a
      // RelativeLayout but does contain the tip layout, the call fails with ClassCastException
      // before the RecyclerView is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.myrecyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.myrecyclerview_textview;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MyRecyclerviewBinding((RelativeLayout) rootView, nobodyTipLayout, containerLayout,
          recyclerView, textView);
    }
    // Reached only through a break, with id holding the last id tried, for example myrecyclerview
    // when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
