/*
 * Gives typed access to the views of the item_bookmark layout, whose root is a LinearLayout.
 * Callers either inflate through one of the inflate overloads, which end in bind, or pass an
 * already inflated root to bind. bind resolves five required children in a fixed order and stops
 * at the first absent one. It then throws a NullPointerException carrying that view's resource
 * name, so a binding is only ever built with every field present.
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

public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivBookmarkTips;

  @NonNull
  public final TextView tvBookmarkMessage;

  @NonNull
  public final TextView tvItemBookmarkChapter;

  @NonNull
  public final TextView tvItemBookmarkTime;

  @NonNull
  public final View vBookmarkDivide;

  public ItemBookmarkBinding(@NonNull LinearLayout rootView, @NonNull View ivBookmarkTips,
      @NonNull TextView tvBookmarkMessage, @NonNull TextView tvItemBookmarkChapter,
      @NonNull TextView tvItemBookmarkTime, @NonNull View vBookmarkDivide) {
    this.rootView = rootView;
    this.ivBookmarkTips = ivBookmarkTips;
    this.tvBookmarkMessage = tvBookmarkMessage;
    this.tvItemBookmarkChapter = tvItemBookmarkChapter;
    this.tvItemBookmarkTime = tvItemBookmarkTime;
    this.vBookmarkDivide = vBookmarkDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens through addView.
    // Requesting an attach with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the throw below. Because id is reassigned before
    // each lookup, it always identifies the view that was not found.
    missingId: {
      id = R.id.iv_bookmark_tips;
      View ivBookmarkTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkTips == null) {
        break missingId;
      }

      id = R.id.tv_bookmark_message;
      TextView tvBookmarkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkMessage == null) {
        break missingId;
      }

      id = R.id.tv_item_bookmark_chapter;
      TextView tvItemBookmarkChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBookmarkChapter == null) {
        break missingId;
      }

      id = R.id.tv_item_bookmark_time;
      TextView tvItemBookmarkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBookmarkTime == null) {
        break missingId;
      }

      id = R.id.v_bookmark_divide;
      View vBookmarkDivide = ViewBindings.findChildViewById(rootView, id);
      if (vBookmarkDivide == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here rather than a missing-view error.
      return new ItemBookmarkBinding((LinearLayout) rootView, ivBookmarkTips, tvBookmarkMessage,
          tvItemBookmarkChapter, tvItemBookmarkTime, vBookmarkDivide);
    }
    // getResourceName expands the int ID into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
