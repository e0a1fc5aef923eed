/*
 * Gives typed access to the views of the item_cell_tags_page layout, whose root is a LinearLayout
 * also exposed as contentLayout. The inflate overloads inflate the layout and pass the root to
 * bind. bind casts the root first, then resolves three required children by ID. If a child is
 * absent, bind throws a NullPointerException with its resource name instead of returning a partly
 * filled binding.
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

public final class ItemCellTagsPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llItemTagsPage;

  @NonNull
  public final TextView tvItemTagsPageTitle;

  @NonNull
  public final View vItemTagsDivision;

  public ItemCellTagsPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llItemTagsPage,
      @NonNull TextView tvItemTagsPageTitle, @NonNull View vItemTagsDivision) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llItemTagsPage = llItemTagsPage;
    this.tvItemTagsPageTitle = tvItemTagsPageTitle;
    this.vItemTagsDivision = vItemTagsDivision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellTagsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellTagsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and addView below performs the attach. A
    // true attach flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_tags_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellTagsPageBinding bind(@NonNull View rootView) {
    // Unlike the lookups, this cast runs before any child is searched. A root that is not a
    // LinearLayout throws ClassCastException before a missing-ID check can run.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    // id is set before every lookup, so breaking out leaves it on the child that could not be
    // found.
    missingId: {
      id = R.id.ll_item_tags_page;
      LinearLayout llItemTagsPage = ViewBindings.findChildViewById(rootView, id);
      if (llItemTagsPage == null) {
        break missingId;
      }

      id = R.id.tv_item_tags_page_title;
      TextView tvItemTagsPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTagsPageTitle == null) {
        break missingId;
      }

      id = R.id.v_item_tags_division;
      View vItemTagsDivision = ViewBindings.findChildViewById(rootView, id);
      if (vItemTagsDivision == null) {
        break missingId;
      }

      return new ItemCellTagsPageBinding((LinearLayout) rootView, contentLayout, llItemTagsPage,
          tvItemTagsPageTitle, vItemTagsDivision);
    }
    // Builds the readable name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
