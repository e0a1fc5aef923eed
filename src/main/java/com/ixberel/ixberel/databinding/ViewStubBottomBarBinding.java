/*
 * Wraps R.layout.view_stub_bottom_bar, whose root view is a CommentBar. inflate produces it
 * without attaching and optionally adds it to parent. bind then null-checks and casts it, so
 * rootView and commentBar are the same CommentBar.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;

public final class ViewStubBottomBarBinding implements ViewBinding {
  @NonNull
  public final CommentBar rootView;

  @NonNull
  public final CommentBar commentBar;

  public ViewStubBottomBarBinding(@NonNull CommentBar rootView, @NonNull CommentBar commentBar) {
    this.rootView = rootView;
    this.commentBar = commentBar;
  }

  @Override
  @NonNull
  public CommentBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the view parent's layout parameters while the
    // returned view stays the CommentBar. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubBottomBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type.
    CommentBar commentBar = (CommentBar) rootView;

    return new ViewStubBottomBarBinding((CommentBar) rootView, commentBar);
  }
}
