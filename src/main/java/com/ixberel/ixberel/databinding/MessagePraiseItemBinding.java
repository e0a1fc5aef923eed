/*
 * Binds the message_praise_item layout, which holds a nested bottom bar layout under one ID and a
 * row of user icons. bind first finds the included view and passes it to
 * MessageItemBottombarBinding.bind, which resolves the children inside it. It then casts the root
 * and finds the icon row. The first required ID found absent here is reported by resource name in
 * a NullPointerException.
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
import com.valdazo.tanke.ui.messagepage.HorizontalUserIconsView_Badge;

public final class MessagePraiseItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding instead of a view. The included root and its children are reached
   * through this object.
   */
  @NonNull
  public final MessageItemBottombarBinding bottomBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HorizontalUserIconsView_Badge headList;

  public MessagePraiseItemBinding(@NonNull LinearLayout rootView,
      @NonNull MessageItemBottombarBinding bottomBar, @NonNull LinearLayout rootLayout,
      @NonNull HorizontalUserIconsView_Badge headList) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
    this.headList = headList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePraiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_praise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePraiseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the ID of the included view is checked here. The views inside it are resolved by the
      // nested bind call below.
      id = R.id.include_message_praise_item;
      View includeMessagePraiseItem = ViewBindings.findChildViewById(rootView, R.id.include_message_praise_item);
      if (includeMessagePraiseItem == null) {
        break missingId;
      }
      MessageItemBottombarBinding bottomBar = MessageItemBottombarBinding.bind(includeMessagePraiseItem);

      // rootLayout is the root itself, cast to LinearLayout after the nested bind has run. A root
      // of another class therefore fails only after the bottom bar has been bound.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // This lookup comes last, so a missing icon row is reported only after the included view has
      // been found and bound.
      id = R.id.message_item_headlist;
      HorizontalUserIconsView_Badge headList = ViewBindings.findChildViewById(rootView, R.id.message_item_headlist);
      if (headList == null) {
        break missingId;
      }

      return new MessagePraiseItemBinding((LinearLayout) rootView, bottomBar, rootLayout, headList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
