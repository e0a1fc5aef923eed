/*
 * Binds the activity_paragraph_barrage layout to typed fields. inflate builds the view tree, bind
 * walks it to find each required child by id, and the constructor stores the results. The root
 * must be a DirectionSwipeBackLayout, and it is held twice, as rootView and as swipeBackLayout. A
 * missing child stops bind with a NullPointerException that names the first id not found, so the
 * layout's ids and view types must match the lookups here.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

public final class ActivityParagraphBarrageBinding implements ViewBinding {
  @NonNull
  public final DirectionSwipeBackLayout rootView;

  @NonNull
  public final View dividerBarrageBar;

  @NonNull
  public final LinearLayout llBarrageBar;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final RecyclerView rvParagraphBarrage;

  /**
   * Same object as rootView. bind fills it by casting the root itself, not by searching for a
   * child.
   */
  @NonNull
  public final DirectionSwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView tvBarrageBar;

  @NonNull
  public final TextView tvBarrageTitle;

  public ActivityParagraphBarrageBinding(@NonNull DirectionSwipeBackLayout rootView,
      @NonNull View dividerBarrageBar, @NonNull LinearLayout llBarrageBar,
      @NonNull LinearLayout llRootView, @NonNull RecyclerView rvParagraphBarrage,
      @NonNull DirectionSwipeBackLayout swipeBackLayout, @NonNull TextView tvBarrageBar,
      @NonNull TextView tvBarrageTitle) {
    this.rootView = rootView;
    this.dividerBarrageBar = dividerBarrageBar;
    this.llBarrageBar = llBarrageBar;
    this.llRootView = llRootView;
    this.rvParagraphBarrage = rvParagraphBarrage;
    this.swipeBackLayout = swipeBackLayout;
    this.tvBarrageBar = tvBarrageBar;
    this.tvBarrageTitle = tvBarrageTitle;
  }

  @Override
  @NonNull
  public DirectionSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParagraphBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityParagraphBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and then added by hand, so root stays the layout's
    // own top view, which is what bind needs. parent is still passed so the root's layout params
    // are built from it.
    View root = inflater.inflate(R.layout.activity_paragraph_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParagraphBarrageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failing one. For
    // example, if tv_barrage_bar and tv_barrage_title are both absent, the message names
    // tv_barrage_bar because it is checked first.
    missingId: {
      id = R.id.divider_barrage_bar;
      View dividerBarrageBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrageBar == null) {
        break missingId;
      }

      id = R.id.ll_barrage_bar;
      LinearLayout llBarrageBar = ViewBindings.findChildViewById(rootView, id);
      if (llBarrageBar == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.rv_paragraph_barrage;
      RecyclerView rvParagraphBarrage = ViewBindings.findChildViewById(rootView, id);
      if (rvParagraphBarrage == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly. A root of any other type throws
      // ClassCastException instead of the missing-view error.
      DirectionSwipeBackLayout swipeBackLayout = (DirectionSwipeBackLayout) rootView;

      id = R.id.tv_barrage_bar;
      TextView tvBarrageBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageBar == null) {
        break missingId;
      }

      id = R.id.tv_barrage_title;
      TextView tvBarrageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageTitle == null) {
        break missingId;
      }

      return new ActivityParagraphBarrageBinding((DirectionSwipeBackLayout) rootView,
          dividerBarrageBar, llBarrageBar, llRootView, rvParagraphBarrage, swipeBackLayout,
          tvBarrageBar, tvBarrageTitle);
    }
    // Reached only through a break. It turns the failing int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
