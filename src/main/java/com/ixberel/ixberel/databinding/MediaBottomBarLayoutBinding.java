/*
 * Holds typed references to the views of the media bottom bar layout, so callers need no repeated
 * id lookups. Either inflate overload builds the layout tree and passes its root to bind. bind can
 * also be called alone on a tree inflated elsewhere. It finds each required child by id, casts the
 * root to ConstraintLayout and returns an instance holding all fourteen views. The fields are
 * final and set once in the constructor. A missing child stops binding with a NullPointerException
 * naming the first absent id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class MediaBottomBarLayoutBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind was given, also what getRoot returns; every other field is a
   * view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView downTriangle;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final ImageView expandBtn;

  @NonNull
  public final XRoundImageView mediaBottomBarCover;

  @NonNull
  public final ImageView mediaBottomBarPlayStatus;

  @NonNull
  public final ImageView mediaFabCoverBottom;

  @NonNull
  public final ImageView mediaFabCoverLoading;

  @NonNull
  public final RoundFrameLayout rflCover;

  @NonNull
  public final RelativeLayout rlMediaFabCover;

  @NonNull
  public final ConstraintLayout rlMediaPlayerBottomBar;

  @NonNull
  public final TextView tvMediaBottomBarTitle;

  @NonNull
  public final TextView tvMediaBottomBarVipNotice;

  @NonNull
  public final View vMediaFabCoverTop;

  /**
   * Stores each view as given, with no checks; bind is the path that makes sure none is null, so a
   * direct caller must pass views from one tree itself.
   */
  public MediaBottomBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downTriangle, @NonNull ImageView exitBtn, @NonNull ImageView expandBtn,
      @NonNull XRoundImageView mediaBottomBarCover, @NonNull ImageView mediaBottomBarPlayStatus,
      @NonNull ImageView mediaFabCoverBottom, @NonNull ImageView mediaFabCoverLoading,
      @NonNull RoundFrameLayout rflCover, @NonNull RelativeLayout rlMediaFabCover,
      @NonNull ConstraintLayout rlMediaPlayerBottomBar, @NonNull TextView tvMediaBottomBarTitle,
      @NonNull TextView tvMediaBottomBarVipNotice, @NonNull View vMediaFabCoverTop) {
    this.rootView = rootView;
    this.downTriangle = downTriangle;
    this.exitBtn = exitBtn;
    this.expandBtn = expandBtn;
    this.mediaBottomBarCover = mediaBottomBarCover;
    this.mediaBottomBarPlayStatus = mediaBottomBarPlayStatus;
    this.mediaFabCoverBottom = mediaFabCoverBottom;
    this.mediaFabCoverLoading = mediaFabCoverLoading;
    this.rflCover = rflCover;
    this.rlMediaFabCover = rlMediaFabCover;
    this.rlMediaPlayerBottomBar = rlMediaPlayerBottomBar;
    this.tvMediaBottomBarTitle = tvMediaBottomBarTitle;
    this.tvMediaBottomBarVipNotice = tvMediaBottomBarVipNotice;
    this.vMediaFabCoverTop = vMediaFabCoverTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params; attaching is done
    // separately below, and a true attachToParent needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.media_bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaBottomBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so at any break id names exactly the view that
    // failed. Views are checked in this fixed order and only the first missing one is reported.
    // For example, if ivDownTriangle is found but ivExitBtn is not, the block exits with id =
    // R.id.ivExitBtn and the remaining eleven lookups never run.
    missingId: {
      id = R.id.ivDownTriangle;
      ImageView downTriangle = ViewBindings.findChildViewById(rootView, id);
      if (downTriangle == null) {
        break missingId;
      }

      id = R.id.ivExitBtn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.ivExpandBtn;
      ImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.ivMediaBottomBarCover;
      XRoundImageView mediaBottomBarCover = ViewBindings.findChildViewById(rootView, id);
      if (mediaBottomBarCover == null) {
        break missingId;
      }

      id = R.id.ivMediaBottomBarPlayStatus;
      ImageView mediaBottomBarPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (mediaBottomBarPlayStatus == null) {
        break missingId;
      }

      id = R.id.ivMediaFabCoverBottom;
      ImageView mediaFabCoverBottom = ViewBindings.findChildViewById(rootView, id);
      if (mediaFabCoverBottom == null) {
        break missingId;
      }

      id = R.id.ivMediaFabCoverLoading;
      ImageView mediaFabCoverLoading = ViewBindings.findChildViewById(rootView, id);
      if (mediaFabCoverLoading == null) {
        break missingId;
      }

      id = R.id.rfl_cover;
      RoundFrameLayout rflCover = ViewBindings.findChildViewById(rootView, id);
      if (rflCover == null) {
        break missingId;
      }

      id = R.id.rlMediaFabCover;
      RelativeLayout rlMediaFabCover = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaFabCover == null) {
        break missingId;
      }

      id = R.id.rlMediaPlayerBottomBar;
      ConstraintLayout rlMediaPlayerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaPlayerBottomBar == null) {
        break missingId;
      }

      id = R.id.tvMediaBottomBarTitle;
      TextView tvMediaBottomBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaBottomBarTitle == null) {
        break missingId;
      }

      id = R.id.tvMediaBottomBarVipNotice;
      TextView tvMediaBottomBarVipNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaBottomBarVipNotice == null) {
        break missingId;
      }

      id = R.id.vMediaFabCoverTop;
      View vMediaFabCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (vMediaFabCoverTop == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast needs the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new MediaBottomBarLayoutBinding((ConstraintLayout) rootView, downTriangle, exitBtn,
          expandBtn, mediaBottomBarCover, mediaBottomBarPlayStatus, mediaFabCoverBottom,
          mediaFabCoverLoading, rflCover, rlMediaFabCover, rlMediaPlayerBottomBar,
          tvMediaBottomBarTitle, tvMediaBottomBarVipNotice, vMediaFabCoverTop);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the message
    // ends in something like id/ivExitBtn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
