/*
 * Binds the ranks_category_item layout: a LinearLayout root holding a LinearLayout, a TKListView,
 * a content RelativeLayout and a category name TextView. inflate produces the root and hands it to
 * bind. bind resolves the four children in a fixed order and returns the binding only when all of
 * them are present; otherwise it throws with the first missing identifier.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class RanksCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout cateNameBgLayout;

  /**
   * Because this field is typed as TKListView, the lookup's generic result is cast to that class
   * on assignment; a view with this id but of another class fails with ClassCastException.
   */
  @NonNull
  public final TKListView childListView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView categoryNameText;

  public RanksCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout cateNameBgLayout,
      @NonNull TKListView childListView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView categoryNameText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cateNameBgLayout = cateNameBgLayout;
    this.childListView = childListView;
    this.contentLayout = contentLayout;
    this.categoryNameText = categoryNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RanksCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RanksCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching happens below and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.ranks_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RanksCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast, since findChildViewById never matches the root itself, so
      // containerLayout is the same object as rootView. The cast runs first, so a root of the
      // wrong type fails with ClassCastException before any child is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Order matters for the error: a layout missing both llRankCateNameBg and tv_category_name
      // reports llRankCateNameBg.
      id = R.id.llRankCateNameBg;
      LinearLayout cateNameBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cateNameBgLayout == null) {
        break missingId;
      }

      id = R.id.lv_childen_item;
      TKListView childListView = ViewBindings.findChildViewById(rootView, id);
      if (childListView == null) {
        break missingId;
      }

      id = R.id.rl_category_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      // Both rootView and containerLayout receive the same root, cast once more to LinearLayout.
      return new RanksCategoryItemBinding((LinearLayout) rootView, containerLayout,
          cateNameBgLayout, childListView, contentLayout, categoryNameText);
    }
    // The identifier left in id from the failed lookup is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
