/*
 * Binds the ranks_category_childen_item layout: a LinearLayout root that holds a content
 * RelativeLayout, a name TextView and a divider View. inflate creates the row and passes its root
 * to bind, which checks the three children in order and throws with the name of the first one that
 * is absent.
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

public final class RanksCategoryChildenItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View bottomDivider;

  public RanksCategoryChildenItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView nameText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RanksCategoryChildenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RanksCategoryChildenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters while the
    // returned view stays the row root; the branch below adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.ranks_category_childen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RanksCategoryChildenItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, taken by a cast rather than a lookup because
      // findChildViewById searches only below the given view; containerLayout and rootView are
      // therefore the same object. This cast runs before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Checked in this order, so if both rl_category_childen_content and tv_category_childen_name
      // are absent, only rl_category_childen_content is reported.
      id = R.id.rl_category_childen_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_category_childen_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_category_childen_bottomLine;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new RanksCategoryChildenItemBinding((LinearLayout) rootView, containerLayout,
          contentLayout, nameText, bottomDivider);
    }
    // id still holds the identifier of the lookup that returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
