/*
 * Binds the comment-list layout, whose root is a LinearLayout holding one required RecyclerView.
 * inflate passes the new view to bind, which looks up the list and throws an exception naming its
 * id when the list is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_comment_list}.
 */
public final class FragmentCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same instance as root, produced by casting rootView rather than by a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView commentList;

  public FragmentCommentListBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView commentList) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; attaching, when requested,
    // is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // If the list is missing, break leaves id as R.id.rv_comment for the message below; a root
    // that is not a LinearLayout fails before that, with ClassCastException at the first line.
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_comment;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      return new FragmentCommentListBinding((LinearLayout) rootView, rootLayout, commentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
