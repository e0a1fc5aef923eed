/*
 * Binds the customnotice layout: a LinearLayout root holding album, cancel and play images, nested
 * linear and relative layouts, and name and title text. inflate builds the views and passes the
 * root to bind. bind checks nine child ids in a fixed order and throws on the first absent one.
 * The root is stored twice, in rootView and in root, and both refer to the same LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class CustomnoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMediaAlbum;

  @NonNull
  public final ImageView ivMediaNotifyCancel;

  @NonNull
  public final ImageView ivMediaPlaybuttonIcon;

  @NonNull
  public final LinearLayout llMediaNotify;

  @NonNull
  public final LinearLayout llMediaNotifyButtonLayout;

  @NonNull
  public final RelativeLayout rlMediaCancelbuttonLayout;

  @NonNull
  public final RelativeLayout rlMediaPlaybuttonLayout;

  /**
   * Same object as rootView; bind casts the root for this field rather than looking up a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMediaNotifyName;

  @NonNull
  public final TextView tvMediaNotifyTitle;

  /**
   * Takes the root twice, as the first and ninth arguments, and bind passes the same reference in
   * both places.
   */
  public CustomnoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMediaAlbum,
      @NonNull ImageView ivMediaNotifyCancel, @NonNull ImageView ivMediaPlaybuttonIcon,
      @NonNull LinearLayout llMediaNotify, @NonNull LinearLayout llMediaNotifyButtonLayout,
      @NonNull RelativeLayout rlMediaCancelbuttonLayout,
      @NonNull RelativeLayout rlMediaPlaybuttonLayout, @NonNull LinearLayout root,
      @NonNull TextView tvMediaNotifyName, @NonNull TextView tvMediaNotifyTitle) {
    this.rootView = rootView;
    this.ivMediaAlbum = ivMediaAlbum;
    this.ivMediaNotifyCancel = ivMediaNotifyCancel;
    this.ivMediaPlaybuttonIcon = ivMediaPlaybuttonIcon;
    this.llMediaNotify = llMediaNotify;
    this.llMediaNotifyButtonLayout = llMediaNotifyButtonLayout;
    this.rlMediaCancelbuttonLayout = rlMediaCancelbuttonLayout;
    this.rlMediaPlaybuttonLayout = rlMediaPlaybuttonLayout;
    this.root = root;
    this.tvMediaNotifyName = tvMediaNotifyName;
    this.tvMediaNotifyTitle = tvMediaNotifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomnoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor sized against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomnoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment is left to the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.customnotice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomnoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_media_album;
      ImageView ivMediaAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaAlbum == null) {
        break missingId;
      }

      id = R.id.iv_media_notify_cancel;
      ImageView ivMediaNotifyCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaNotifyCancel == null) {
        break missingId;
      }

      // Ids mix cases, as in iv_media_playButton_icon, and must match the layout exactly for the
      // lookup to find them.
      id = R.id.iv_media_playButton_icon;
      ImageView ivMediaPlaybuttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlaybuttonIcon == null) {
        break missingId;
      }

      id = R.id.ll_media_notify;
      LinearLayout llMediaNotify = ViewBindings.findChildViewById(rootView, id);
      if (llMediaNotify == null) {
        break missingId;
      }

      id = R.id.ll_media_notify_button_layout;
      LinearLayout llMediaNotifyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMediaNotifyButtonLayout == null) {
        break missingId;
      }

      id = R.id.rl_media_cancelButton_layout;
      RelativeLayout rlMediaCancelbuttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaCancelbuttonLayout == null) {
        break missingId;
      }

      id = R.id.rl_media_playButton_layout;
      RelativeLayout rlMediaPlaybuttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaPlaybuttonLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before the last two text views are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_media_notify_name;
      TextView tvMediaNotifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNotifyName == null) {
        break missingId;
      }

      id = R.id.tv_media_notify_title;
      TextView tvMediaNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNotifyTitle == null) {
        break missingId;
      }

      // root appears first and ninth, matching the constructor's order, so both fields share one
      // instance.
      return new CustomnoticeBinding(root, ivMediaAlbum, ivMediaNotifyCancel,
          ivMediaPlaybuttonIcon, llMediaNotify, llMediaNotifyButtonLayout,
          rlMediaCancelbuttonLayout, rlMediaPlaybuttonLayout, root, tvMediaNotifyName,
          tvMediaNotifyTitle);
    }
    // id still holds the failed lookup; if only tv_media_notify_title is missing, every earlier
    // check passed and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
