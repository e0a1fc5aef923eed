/*
 * Binds the views of the activity_morereply layout to typed fields, including the custom
 * MoreReplyBottomBar and TKListView. inflate builds the tree from that layout and passes the root
 * to bind, which looks up five required children by ID and constructs the binding. The root must
 * be an ImeDetectLinearLayout and is kept as both rootView and rootLayout. A missing child makes
 * bind throw a NullPointerException naming the first absent ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.ui.morereplypage.MoreReplyBottomBar;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivityMorereplyBinding implements ViewBinding {
  @NonNull
  public final ImeDetectLinearLayout rootView;

  @NonNull
  public final ImageView ivMoreReplyTopShadow;

  @NonNull
  public final MoreReplyBottomBar moreReplyBottomBar;

  /**
   * Same view as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ImeDetectLinearLayout rootLayout;

  @NonNull
  public final TKListView morereplyListView;

  /**
   * A RelativeLayout found by ID under the root, so a different view from rootView despite its
   * name.
   */
  @NonNull
  public final RelativeLayout morereplyRootView;

  @NonNull
  public final LinearLayout morereplyTopBarFgm;

  public ActivityMorereplyBinding(@NonNull ImeDetectLinearLayout rootView,
      @NonNull ImageView ivMoreReplyTopShadow, @NonNull MoreReplyBottomBar moreReplyBottomBar,
      @NonNull ImeDetectLinearLayout rootLayout, @NonNull TKListView morereplyListView,
      @NonNull RelativeLayout morereplyRootView, @NonNull LinearLayout morereplyTopBarFgm) {
    this.rootView = rootView;
    this.ivMoreReplyTopShadow = ivMoreReplyTopShadow;
    this.moreReplyBottomBar = moreReplyBottomBar;
    this.rootLayout = rootLayout;
    this.morereplyListView = morereplyListView;
    this.morereplyRootView = morereplyRootView;
    this.morereplyTopBarFgm = morereplyTopBarFgm;
  }

  @Override
  @NonNull
  public ImeDetectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorereplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorereplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root that parent's layout params without
    // adding it; attaching happens below.
    View root = inflater.inflate(R.layout.activity_morereply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorereplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order; with moreReplyBottomBar and morereply_ListView both absent,
    // moreReplyBottomBar is named.
    missingId: {
      id = R.id.iv_more_reply_top_shadow;
      ImageView ivMoreReplyTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreReplyTopShadow == null) {
        break missingId;
      }

      id = R.id.moreReplyBottomBar;
      MoreReplyBottomBar moreReplyBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (moreReplyBottomBar == null) {
        break missingId;
      }

      // Cast after the first two lookups: their absence is reported first, but a root of the wrong
      // type throws ClassCastException before morereply_ListView and later IDs are checked.
      ImeDetectLinearLayout rootLayout = (ImeDetectLinearLayout) rootView;

      id = R.id.morereply_ListView;
      TKListView morereplyListView = ViewBindings.findChildViewById(rootView, id);
      if (morereplyListView == null) {
        break missingId;
      }

      id = R.id.morereply_rootView;
      RelativeLayout morereplyRootView = ViewBindings.findChildViewById(rootView, id);
      if (morereplyRootView == null) {
        break missingId;
      }

      id = R.id.morereply_topBarFgm;
      LinearLayout morereplyTopBarFgm = ViewBindings.findChildViewById(rootView, id);
      if (morereplyTopBarFgm == null) {
        break missingId;
      }

      return new ActivityMorereplyBinding((ImeDetectLinearLayout) rootView, ivMoreReplyTopShadow,
          moreReplyBottomBar, rootLayout, morereplyListView, morereplyRootView,
          morereplyTopBarFgm);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
