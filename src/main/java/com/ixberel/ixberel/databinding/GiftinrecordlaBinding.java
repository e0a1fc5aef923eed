/*
 * Gives typed access to the giftinrecordla layout: a RelativeLayout root plus nine required
 * descendants. inflate creates the tree and forwards its root to bind. bind searches for the nine
 * ids in order and builds the instance only if every one is found; otherwise it throws with the
 * first missing id's name.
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

public final class GiftinrecordlaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout giftDownLayout;

  @NonNull
  public final TextView giftinTextCount;

  @NonNull
  public final View giftoutBelowline;

  @NonNull
  public final TextView giftoutChannelText;

  @NonNull
  public final TextView giftoutNumberText;

  /**
   * Found by id below rootView, so it is a different view from root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout giftoutRootLayout;

  @NonNull
  public final TextView giftoutTimeText;

  @NonNull
  public final RelativeLayout giftoutUpLayout;

  @NonNull
  public final TextView gifttvrenmb;

  /**
   * Assigns each reference once; since all fields are final, an instance always points at the
   * views it was built with.
   */
  public GiftinrecordlaBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout giftDownLayout, @NonNull TextView giftinTextCount,
      @NonNull View giftoutBelowline, @NonNull TextView giftoutChannelText,
      @NonNull TextView giftoutNumberText, @NonNull RelativeLayout giftoutRootLayout,
      @NonNull TextView giftoutTimeText, @NonNull RelativeLayout giftoutUpLayout,
      @NonNull TextView gifttvrenmb) {
    this.root = root;
    this.giftDownLayout = giftDownLayout;
    this.giftinTextCount = giftinTextCount;
    this.giftoutBelowline = giftoutBelowline;
    this.giftoutChannelText = giftoutChannelText;
    this.giftoutNumberText = giftoutNumberText;
    this.giftoutRootLayout = giftoutRootLayout;
    this.giftoutTimeText = giftoutTimeText;
    this.giftoutUpLayout = giftoutUpLayout;
    this.gifttvrenmb = gifttvrenmb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftinrecordlaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftinrecordlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. With attachToParent true,
    // parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.giftinrecordla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftinrecordlaBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null result breaks out with id still set to the id just searched, so
    // only the first missing view is reported and later lookups are skipped.
    missingId: {
      id = R.id.giftdownlay;
      // The generic lookup is cast to RelativeLayout at this assignment, so a matching view of
      // another type fails with ClassCastException instead of returning null.
      RelativeLayout giftDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftDownLayout == null) {
        break missingId;
      }

      id = R.id.giftin_textcount;
      TextView giftinTextCount = ViewBindings.findChildViewById(rootView, id);
      if (giftinTextCount == null) {
        break missingId;
      }

      id = R.id.giftout_belowline;
      View giftoutBelowline = ViewBindings.findChildViewById(rootView, id);
      if (giftoutBelowline == null) {
        break missingId;
      }

      id = R.id.giftout_chanle;
      TextView giftoutChannelText = ViewBindings.findChildViewById(rootView, id);
      if (giftoutChannelText == null) {
        break missingId;
      }

      id = R.id.giftout_number;
      TextView giftoutNumberText = ViewBindings.findChildViewById(rootView, id);
      if (giftoutNumberText == null) {
        break missingId;
      }

      id = R.id.giftout_root;
      RelativeLayout giftoutRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftoutRootLayout == null) {
        break missingId;
      }

      id = R.id.giftout_time;
      TextView giftoutTimeText = ViewBindings.findChildViewById(rootView, id);
      if (giftoutTimeText == null) {
        break missingId;
      }

      id = R.id.giftout_uplayout;
      RelativeLayout giftoutUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftoutUpLayout == null) {
        break missingId;
      }

      id = R.id.gifttvrenmb;
      TextView gifttvrenmb = ViewBindings.findChildViewById(rootView, id);
      if (gifttvrenmb == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all nine lookups; a root of another
      // type throws ClassCastException at this point.
      return new GiftinrecordlaBinding((RelativeLayout) rootView, giftDownLayout, giftinTextCount,
          giftoutBelowline, giftoutChannelText, giftoutNumberText, giftoutRootLayout,
          giftoutTimeText, giftoutUpLayout, gifttvrenmb);
    }
    // For example, if giftout_time is the first id not found, id equals R.id.giftout_time and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
