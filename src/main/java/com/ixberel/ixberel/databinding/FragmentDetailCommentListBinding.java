/*
 * Binds the detail comment-list layout: a LinearLayout root that must contain a TKListView under
 * id detail_scroll_comment_list. inflate builds the view and hands it to bind, which casts the
 * root, finds the list, and either returns the binding or throws naming the missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

/**
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_detail_comment_list}.
 */
public final class FragmentDetailCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same view as root, obtained by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TKListView scrollCommentList;

  public FragmentDetailCommentListBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull TKListView scrollCommentList) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.scrollCommentList = scrollCommentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root, which bind requires; the parent is used
    // only for layout params unless attachToParent asks for addView, and then it must be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailCommentListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The root cast runs first, so a wrong root type throws ClassCastException before the list is
    // searched; a missing list breaks out with id left as R.id.detail_scroll_comment_list.
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.detail_scroll_comment_list;
      TKListView scrollCommentList = ViewBindings.findChildViewById(rootView, id);
      if (scrollCommentList == null) {
        break missingId;
      }

      return new FragmentDetailCommentListBinding((LinearLayout) rootView, rootLayout,
          scrollCommentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
