/*
 * Wraps the emoticon panel layout, whose root is a RelativeLayout holding an emoticon keyboard and
 * a delete area. inflate creates the view tree and passes its root to bind; bind finds the three
 * required children in order and stores them with the root. If any lookup fails, bind stops at
 * that child and throws with its resource name. The fields are set once in the constructor and
 * never change.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonKeyboard;

public final class CommentEmojiViewStubBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EmoticonKeyboard ekKeyboard;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final View vDeleteTop;

  /**
   * Stores the views unchecked; only bind makes sure each one was found in the layout.
   */
  public CommentEmojiViewStubBinding(@NonNull RelativeLayout rootView,
      @NonNull EmoticonKeyboard ekKeyboard, @NonNull LinearLayout llDelete,
      @NonNull View vDeleteTop) {
    this.rootView = rootView;
    this.ekKeyboard = ekKeyboard;
    this.llDelete = llDelete;
    this.vDeleteTop = vDeleteTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEmojiViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEmojiViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root; the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_emoji_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEmojiViewStubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The keyboard is looked up first, so if it and a later child are both absent, the error
      // names the keyboard's ID.
      id = R.id.ek_keyboard;
      EmoticonKeyboard ekKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ekKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.v_delete_top;
      View vDeleteTop = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new CommentEmojiViewStubBinding((RelativeLayout) rootView, ekKeyboard, llDelete,
          vDeleteTop);
    }
    // id is the ID of the lookup that returned null, because each assignment to id comes just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
