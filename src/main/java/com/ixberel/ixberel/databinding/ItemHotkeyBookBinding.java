/*
 * Ties the views of the item_hotkey_book layout to typed fields so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each child by ID in a fixed order and passes them all to the constructor. The root serves
 * twice, as rootView and as contentLayout. A layout whose root is not a ConstraintLayout fails
 * with a ClassCastException, and one missing a child ID fails with a NullPointerException naming
 * that ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.widget.MyTextView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

/** item_hotkey_book.xml. */
public final class ItemHotkeyBookBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child for
   * it.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView cover;

  @NonNull public final RoundFrameLayout coverContainer;

  @NonNull public final RcmdFooter rcmdFooter;

  @NonNull public final View bottomLine;

  @NonNull public final MyTextView belowDesc;

  @NonNull public final MyTextView title;

  /**
   * Takes views that bind has already found and checked; called directly, it stores whatever it is
   * given without any lookup.
   */
  public ItemHotkeyBookBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView cover,
      @NonNull RoundFrameLayout coverContainer,
      @NonNull RcmdFooter rcmdFooter,
      @NonNull View bottomLine,
      @NonNull MyTextView belowDesc,
      @NonNull MyTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.rcmdFooter = rcmdFooter;
    this.bottomLine = bottomLine;
    this.belowDesc = belowDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotkeyBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotkeyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater build layout params
    // for the root from the parent, while attaching stays under this method's control. When
    // attachToParent is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_hotkey_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotkeyBookBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first child that was
    // not found. For example, with the cover present but the container missing, it ends as
    // iv_recommend_small_cover_container and the later IDs are never searched.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, a ClassCastException is thrown here, before any ID
      // check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_recommend_small_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_recommend_small_cover_container;
      RoundFrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_footer;
      RcmdFooter rcmdFooter = ViewBindings.findChildViewById(rootView, id);
      if (rcmdFooter == null) {
        break missingId;
      }

      id = R.id.recomend_new_bottom_line_smallp;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_below_desc;
      MyTextView belowDesc = ViewBindings.findChildViewById(rootView, id);
      if (belowDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title;
      MyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHotkeyBookBinding((ConstraintLayout) rootView, contentLayout, cover,
          coverContainer, rcmdFooter, bottomLine, belowDesc, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
