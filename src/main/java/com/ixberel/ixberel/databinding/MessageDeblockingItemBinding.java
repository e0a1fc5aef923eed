/*
 * Caches the views of the message_deblocking_item layout: a bottom bar container, two bottom
 * labels, a description, a time label and the badge-capable root. inflate creates the layout and
 * passes its root to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. badgeLayout and rootView are the same
 * object, which getRoot returns as a BadgeRelativeLayout.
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
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

public final class MessageDeblockingItemBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout rootView;

  @NonNull
  public final LinearLayout deblockingBottomBarBack;

  @NonNull
  public final TextView deblockingBottomTextView;

  @NonNull
  public final TextView deblockingBottomTextViewRight;

  @NonNull
  public final TextView deblockingDescTextView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final BadgeRelativeLayout badgeLayout;

  @NonNull
  public final TextView deblockingTimeTextView;

  public MessageDeblockingItemBinding(@NonNull BadgeRelativeLayout rootView,
      @NonNull LinearLayout deblockingBottomBarBack,
      @NonNull TextView deblockingBottomTextView,
      @NonNull TextView deblockingBottomTextViewRight,
      @NonNull TextView deblockingDescTextView, @NonNull BadgeRelativeLayout badgeLayout,
      @NonNull TextView deblockingTimeTextView) {
    this.rootView = rootView;
    this.deblockingBottomBarBack = deblockingBottomBarBack;
    this.deblockingBottomTextView = deblockingBottomTextView;
    this.deblockingBottomTextViewRight = deblockingBottomTextViewRight;
    this.deblockingDescTextView = deblockingDescTextView;
    this.badgeLayout = badgeLayout;
    this.deblockingTimeTextView = deblockingTimeTextView;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDeblockingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_* attributes on the item's root; the
    // parent overload keeps them for list rows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDeblockingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root, which bind needs. Any
    // requested attachment is done afterwards with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.message_deblocking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDeblockingItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // Order matters for error reporting: id is overwritten before each lookup, so the first
      // absent id in this sequence is the one named in the exception.
      id = R.id.deblocking_bottomBarBack;
      LinearLayout deblockingBottomBarBack = ViewBindings.findChildViewById(rootView, id);
      if (deblockingBottomBarBack == null) {
        break missingId;
      }

      id = R.id.deblocking_bottomTextView;
      TextView deblockingBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (deblockingBottomTextView == null) {
        break missingId;
      }

      id = R.id.deblocking_bottomTextView_right;
      TextView deblockingBottomTextViewRight = ViewBindings.findChildViewById(rootView, id);
      if (deblockingBottomTextViewRight == null) {
        break missingId;
      }

      id = R.id.deblocking_descTextView;
      TextView deblockingDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (deblockingDescTextView == null) {
        break missingId;
      }

      // This cast sits between lookups and does not update id. If the root is not a
      // BadgeRelativeLayout it throws ClassCastException rather than the missing-view exception.
      BadgeRelativeLayout badgeLayout = (BadgeRelativeLayout) rootView;

      id = R.id.deblocking_timeTextView;
      TextView deblockingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (deblockingTimeTextView == null) {
        break missingId;
      }

      return new MessageDeblockingItemBinding((BadgeRelativeLayout) rootView,
          deblockingBottomBarBack, deblockingBottomTextView, deblockingBottomTextViewRight,
          deblockingDescTextView, badgeLayout, deblockingTimeTextView);
    }
    // Converts id, which still holds the failed lookup, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
