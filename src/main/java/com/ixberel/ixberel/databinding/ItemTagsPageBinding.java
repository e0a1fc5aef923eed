/*
 * Binds the item_tags_page layout, a LinearLayout holding three ImageViews and three TextViews, to
 * one typed field per view. inflate builds the tree without attaching it, optionally adds it to
 * the parent, then calls bind. bind looks up all six children in a fixed order, the three icons
 * first and then the three texts. Binding fails as a whole if any one is absent, so a returned
 * instance has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemTagsPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView tagFirst;

  @NonNull
  public final TextView tagSecond;

  @NonNull
  public final TextView tagThird;

  public ItemTagsPageBinding(@NonNull LinearLayout root, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull TextView tagFirst,
      @NonNull TextView tagSecond, @NonNull TextView tagThird) {
    this.root = root;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.tagFirst = tagFirst;
    this.tagSecond = tagSecond;
    this.tagThird = tagThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTagsPageBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in sequence, and the first null one breaks out with id still holding
    // that view's ID. Only the earliest missing view is reported, even when several are absent.
    missingId:
    {
      id = R.id.iv_item_tags_page_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iv_item_tags_page_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iv_item_tags_page_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.tv_item_tags_page_first;
      TextView tagFirst = ViewBindings.findChildViewById(rootView, id);
      if (tagFirst == null) {
        break missingId;
      }

      id = R.id.tv_item_tags_page_second;
      TextView tagSecond = ViewBindings.findChildViewById(rootView, id);
      if (tagSecond == null) {
        break missingId;
      }

      id = R.id.tv_item_tags_page_third;
      TextView tagThird = ViewBindings.findChildViewById(rootView, id);
      if (tagThird == null) {
        break missingId;
      }

      return new ItemTagsPageBinding((LinearLayout) rootView, iconFirst, iconSecond, iconThird,
          tagFirst, tagSecond, tagThird);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTagsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the root,
    // while adding the view is left to the optional addView below. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tags_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
