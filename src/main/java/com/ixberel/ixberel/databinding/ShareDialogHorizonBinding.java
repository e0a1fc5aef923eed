/*
 * Wraps an inflated horizontal share layout in an object holding final references to its cancel
 * button, scroll container, row layouts and labels. Both inflate overloads inflate
 * R.layout.share_dialog_horizon, optionally add the result to a parent, and pass it to bind. bind
 * searches for every required child by id in a fixed order. If all are present it builds the
 * binding; otherwise it throws with the name of the first id that was not found. The root
 * LinearLayout is kept both as root and as rootLayoutAlias.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Every field is final and set once in the constructor; the class keeps no other state.
 */
public final class ShareDialogHorizonBinding implements ViewBinding {
  /**
   * Returned by getRoot; when created by bind it is rootView cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button cancelButton;

  /**
   * The HorizontalScrollView found under bt_cancel's sibling id hsv_share_dialog; bind fails if
   * the layout lacks it.
   */
  @NonNull
  public final HorizontalScrollView shareDialogScroll;

  @NonNull
  public final LinearLayout limitViewRoot;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final LinearLayout copyLinkOutLayout;

  @NonNull
  public final LinearLayout forwardOutLayout;

  @NonNull
  public final LinearLayout picOutLayout;

  /**
   * When created by bind this is the same object as root, since both come from casting rootView.
   */
  @NonNull
  public final LinearLayout rootLayoutAlias;

  @NonNull
  public final LinearLayout weiboOutLayout;

  @NonNull
  public final LinearLayout weichatOutLayout;

  @NonNull
  public final RelativeLayout copyLinkRow;

  @NonNull
  public final RelativeLayout forwardRow;

  @NonNull
  public final RelativeLayout picRow;

  /**
   * qqRow and qqLimitRow are separate views with separate ids, and bind requires both of them to
   * exist in the layout. The same holds for the weichatFriend and weichatQuan row pairs below.
   */
  @NonNull
  public final RelativeLayout qqRow;

  @NonNull
  public final RelativeLayout qqLimitRow;

  @NonNull
  public final RelativeLayout weiboRow;

  @NonNull
  public final RelativeLayout weichatFriendRow;

  @NonNull
  public final RelativeLayout weichatFriendLimitRow;

  @NonNull
  public final RelativeLayout weichatQuanRow;

  @NonNull
  public final RelativeLayout weichatQuanLimitRow;

  @NonNull
  public final TextView copyLinkText;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final TextView picText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView weiboText;

  @NonNull
  public final TextView weichatFriendText;

  @NonNull
  public final TextView weichatQuanText;

  /**
   * Parameter order matches field order, and the call in bind must follow it exactly. Many
   * neighbouring parameters share a type (LinearLayout, RelativeLayout or TextView), so swapping
   * two of them still compiles but assigns the wrong views. Nothing here checks for null.
   */
  public ShareDialogHorizonBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
      @NonNull HorizontalScrollView shareDialogScroll, @NonNull LinearLayout limitViewRoot,
      @NonNull LinearLayout shareContent, @NonNull LinearLayout copyLinkOutLayout,
      @NonNull LinearLayout forwardOutLayout, @NonNull LinearLayout picOutLayout,
      @NonNull LinearLayout rootLayoutAlias, @NonNull LinearLayout weiboOutLayout,
      @NonNull LinearLayout weichatOutLayout, @NonNull RelativeLayout copyLinkRow,
      @NonNull RelativeLayout forwardRow, @NonNull RelativeLayout picRow,
      @NonNull RelativeLayout qqRow, @NonNull RelativeLayout qqLimitRow,
      @NonNull RelativeLayout weiboRow, @NonNull RelativeLayout weichatFriendRow,
      @NonNull RelativeLayout weichatFriendLimitRow, @NonNull RelativeLayout weichatQuanRow,
      @NonNull RelativeLayout weichatQuanLimitRow, @NonNull TextView copyLinkText,
      @NonNull TextView forwardText, @NonNull TextView picText, @NonNull TextView qqText,
      @NonNull TextView weiboText, @NonNull TextView weichatFriendText,
      @NonNull TextView weichatQuanText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.shareDialogScroll = shareDialogScroll;
    this.limitViewRoot = limitViewRoot;
    this.shareContent = shareContent;
    this.copyLinkOutLayout = copyLinkOutLayout;
    this.forwardOutLayout = forwardOutLayout;
    this.picOutLayout = picOutLayout;
    this.rootLayoutAlias = rootLayoutAlias;
    this.weiboOutLayout = weiboOutLayout;
    this.weichatOutLayout = weichatOutLayout;
    this.copyLinkRow = copyLinkRow;
    this.forwardRow = forwardRow;
    this.picRow = picRow;
    this.qqRow = qqRow;
    this.qqLimitRow = qqLimitRow;
    this.weiboRow = weiboRow;
    this.weichatFriendRow = weichatFriendRow;
    this.weichatFriendLimitRow = weichatFriendLimitRow;
    this.weichatQuanRow = weichatQuanRow;
    this.weichatQuanLimitRow = weichatQuanLimitRow;
    this.copyLinkText = copyLinkText;
    this.forwardText = forwardText;
    this.picText = picText;
    this.qqText = qqText;
    this.weiboText = weiboText;
    this.weichatFriendText = weichatFriendText;
    this.weichatQuanText = weichatQuanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareDialogHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached with no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation, so parent only supplies layout params. Adding the
    // view happens on the next lines when requested.
    View root = inflater.inflate(R.layout.share_dialog_horizon, parent, false);
    // attachToParent set to true with a null parent makes addView run on null and throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogHorizonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup the id is written to id. When a lookup returns null the break exits with
    // id still naming that view, and only the throw after the block runs.
    missingId: {
      id = R.id.bt_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Example: if bt_cancel is found but hsv_share_dialog is not, the block breaks here with id
      // equal to R.id.hsv_share_dialog. None of the remaining ids are searched.
      id = R.id.hsv_share_dialog;
      HorizontalScrollView shareDialogScroll = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogScroll == null) {
        break missingId;
      }

      id = R.id.ll_limit_view_root;
      LinearLayout limitViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (limitViewRoot == null) {
        break missingId;
      }

      id = R.id.ll_share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.ll_share_copyLink_outLayout;
      LinearLayout copyLinkOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkOutLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_forward_outLayout;
      LinearLayout forwardOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardOutLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_pic_outLayout;
      LinearLayout picOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (picOutLayout == null) {
        break missingId;
      }

      // A cast with no lookup, so id keeps its last value. If rootView is not a LinearLayout this
      // throws ClassCastException, but only once the seven lookups above have all succeeded.
      LinearLayout rootLayoutAlias = (LinearLayout) rootView;

      id = R.id.ll_share_weibo_outLayout;
      LinearLayout weiboOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (weiboOutLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_weichat_outLayout;
      LinearLayout weichatOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (weichatOutLayout == null) {
        break missingId;
      }

      id = R.id.rl_share_copylink;
      RelativeLayout copyLinkRow = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkRow == null) {
        break missingId;
      }

      id = R.id.rl_share_forward;
      RelativeLayout forwardRow = ViewBindings.findChildViewById(rootView, id);
      if (forwardRow == null) {
        break missingId;
      }

      id = R.id.rl_share_pic;
      RelativeLayout picRow = ViewBindings.findChildViewById(rootView, id);
      if (picRow == null) {
        break missingId;
      }

      id = R.id.rl_share_qq;
      RelativeLayout qqRow = ViewBindings.findChildViewById(rootView, id);
      if (qqRow == null) {
        break missingId;
      }

      // If the plain qq row exists but this limit row is missing, bind still fails here. Both rows
      // are mandatory.
      id = R.id.rl_share_qq_limit;
      RelativeLayout qqLimitRow = ViewBindings.findChildViewById(rootView, id);
      if (qqLimitRow == null) {
        break missingId;
      }

      id = R.id.rl_share_weibo;
      RelativeLayout weiboRow = ViewBindings.findChildViewById(rootView, id);
      if (weiboRow == null) {
        break missingId;
      }

      id = R.id.rl_share_weichat_friend;
      RelativeLayout weichatFriendRow = ViewBindings.findChildViewById(rootView, id);
      if (weichatFriendRow == null) {
        break missingId;
      }

      id = R.id.rl_share_weichat_friend_limit;
      RelativeLayout weichatFriendLimitRow = ViewBindings.findChildViewById(rootView, id);
      if (weichatFriendLimitRow == null) {
        break missingId;
      }

      id = R.id.rl_share_weichat_quan;
      RelativeLayout weichatQuanRow = ViewBindings.findChildViewById(rootView, id);
      if (weichatQuanRow == null) {
        break missingId;
      }

      id = R.id.rl_share_weichat_quan_limit;
      RelativeLayout weichatQuanLimitRow = ViewBindings.findChildViewById(rootView, id);
      if (weichatQuanLimitRow == null) {
        break missingId;
      }

      id = R.id.tv_share_copylink;
      TextView copyLinkText = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkText == null) {
        break missingId;
      }

      id = R.id.tv_share_forward;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.tv_share_pic;
      TextView picText = ViewBindings.findChildViewById(rootView, id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.tv_share_weibo;
      TextView weiboText = ViewBindings.findChildViewById(rootView, id);
      if (weiboText == null) {
        break missingId;
      }

      id = R.id.tv_share_weichat_friend;
      TextView weichatFriendText = ViewBindings.findChildViewById(rootView, id);
      if (weichatFriendText == null) {
        break missingId;
      }

      id = R.id.tv_share_weichat_quan;
      TextView weichatQuanText = ViewBindings.findChildViewById(rootView, id);
      if (weichatQuanText == null) {
        break missingId;
      }

      // rootView is cast again for root, giving the same object as rootLayoutAlias. The arguments
      // follow the constructor's parameter order one for one.
      return new ShareDialogHorizonBinding((LinearLayout) rootView, cancelButton, shareDialogScroll,
          limitViewRoot, shareContent, copyLinkOutLayout, forwardOutLayout, picOutLayout,
          rootLayoutAlias, weiboOutLayout, weichatOutLayout, copyLinkRow, forwardRow, picRow, qqRow,
          qqLimitRow, weiboRow, weichatFriendRow, weichatFriendLimitRow, weichatQuanRow,
          weichatQuanLimitRow, copyLinkText, forwardText, picText, qqText, weiboText,
          weichatFriendText, weichatQuanText);
    }
    // getResourceName turns the stored id into its package:id/name form. When several views are
    // absent, only the first one in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result; callers either get a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
