/*
 * Holds typed references into the message_media_item layout: a bottom bar container, the bottom,
 * description and time labels, and the badge-capable root. inflate builds the layout and passes
 * its root to bind. bind resolves each child by id and either returns a filled binding or throws a
 * NullPointerException naming the first missing id. badgeLayout is the root itself, so it and
 * rootView are one object, which getRoot returns.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

public final class MessageMediaItemBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMediaBottomBarBack;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final BadgeRelativeLayout badgeLayout;

  @NonNull
  public final TextView tvMediaBottomTextView;

  @NonNull
  public final TextView tvMediaDescTextView;

  @NonNull
  public final TextView tvMediaTimeTextView;

  public MessageMediaItemBinding(@NonNull BadgeRelativeLayout rootView,
      @NonNull RelativeLayout rlMediaBottomBarBack, @NonNull BadgeRelativeLayout badgeLayout,
      @NonNull TextView tvMediaBottomTextView, @NonNull TextView tvMediaDescTextView,
      @NonNull TextView tvMediaTimeTextView) {
    this.rootView = rootView;
    this.rlMediaBottomBarBack = rlMediaBottomBarBack;
    this.badgeLayout = badgeLayout;
    this.tvMediaBottomTextView = tvMediaBottomTextView;
    this.tvMediaDescTextView = tvMediaDescTextView;
    this.tvMediaTimeTextView = tvMediaTimeTextView;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the layout_* attributes on the item's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.message_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMediaItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // id is updated before every lookup, so if tv_media_descTextView and tv_media_timeTextView
      // are both absent, only tv_media_descTextView is named.
      id = R.id.rl_media_bottomBarBack;
      RelativeLayout rlMediaBottomBarBack = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaBottomBarBack == null) {
        break missingId;
      }

      // This root cast between lookups leaves id unchanged, and it throws ClassCastException if
      // the root is not a BadgeRelativeLayout.
      BadgeRelativeLayout badgeLayout = (BadgeRelativeLayout) rootView;

      id = R.id.tv_media_bottomTextView;
      TextView tvMediaBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaBottomTextView == null) {
        break missingId;
      }

      id = R.id.tv_media_descTextView;
      TextView tvMediaDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDescTextView == null) {
        break missingId;
      }

      id = R.id.tv_media_timeTextView;
      TextView tvMediaTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTimeTextView == null) {
        break missingId;
      }

      return new MessageMediaItemBinding((BadgeRelativeLayout) rootView, rlMediaBottomBarBack,
          badgeLayout, tvMediaBottomTextView, tvMediaDescTextView, tvMediaTimeTextView);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
