/*
 * Wraps the view tree of the activity_audio_comment layout, rooted in an ImeDetectLinearLayout, in
 * typed final fields. inflate creates the tree from the layout and passes its root to bind. bind
 * looks up eleven children by ID, one after another, and reuses the root for one more field, then
 * calls the constructor. The first lookup that returns null ends bind with an exception naming
 * that ID, so a binding only exists when the whole tree is present.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.CommentLayout;

public final class ActivityAudioCommentBinding implements ViewBinding {
  /**
   * Top of the tree returned by getRoot; the same object is also stored in the field root.
   */
  @NonNull
  public final ImeDetectLinearLayout rootView;

  @NonNull
  public final CommentLayout commentBar;

  @NonNull
  public final ImageView ivCommentNavBack;

  @NonNull
  public final ImageView ivCommentNavOperation;

  @NonNull
  public final ImageView ivCommentNavShadow;

  @NonNull
  public final LinearLayout llCommentNavBack;

  @NonNull
  public final LinearLayout llCommentNavBar;

  /**
   * Typed as FrameLayout, so the view under ll_comment_nav_operation must be a FrameLayout or a
   * subclass, or the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout llCommentNavOperation;

  /**
   * Not found by ID: bind casts the root for this field, so root and rootView always refer to one
   * view.
   */
  @NonNull
  public final ImeDetectLinearLayout root;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TextView tvAudioCommentNum;

  @NonNull
  public final TextView tvAudioCommentTitle;

  /**
   * Takes the references as given; bind is the path that checks each for null before calling this.
   */
  public ActivityAudioCommentBinding(@NonNull ImeDetectLinearLayout rootView,
      @NonNull CommentLayout commentBar, @NonNull ImageView ivCommentNavBack,
      @NonNull ImageView ivCommentNavOperation, @NonNull ImageView ivCommentNavShadow,
      @NonNull LinearLayout llCommentNavBack, @NonNull LinearLayout llCommentNavBar,
      @NonNull FrameLayout llCommentNavOperation, @NonNull ImeDetectLinearLayout root,
      @NonNull View mask, @NonNull RecyclerView rvCommentList, @NonNull TextView tvAudioCommentNum,
      @NonNull TextView tvAudioCommentTitle) {
    this.rootView = rootView;
    this.commentBar = commentBar;
    this.ivCommentNavBack = ivCommentNavBack;
    this.ivCommentNavOperation = ivCommentNavOperation;
    this.ivCommentNavShadow = ivCommentNavShadow;
    this.llCommentNavBack = llCommentNavBack;
    this.llCommentNavBar = llCommentNavBar;
    this.llCommentNavOperation = llCommentNavOperation;
    this.root = root;
    this.mask = mask;
    this.rvCommentList = rvCommentList;
    this.tvAudioCommentNum = tvAudioCommentNum;
    this.tvAudioCommentTitle = tvAudioCommentTitle;
  }

  @Override
  @NonNull
  public ImeDetectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters are applied, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching waits for the explicit
    // addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.comment_bar;
      CommentLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.iv_comment_nav_back;
      ImageView ivCommentNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNavBack == null) {
        break missingId;
      }

      id = R.id.iv_comment_nav_operation;
      ImageView ivCommentNavOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNavOperation == null) {
        break missingId;
      }

      id = R.id.iv_comment_nav_shadow;
      ImageView ivCommentNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNavShadow == null) {
        break missingId;
      }

      id = R.id.ll_comment_nav_back;
      LinearLayout llCommentNavBack = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNavBack == null) {
        break missingId;
      }

      id = R.id.ll_comment_nav_bar;
      LinearLayout llCommentNavBar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNavBar == null) {
        break missingId;
      }

      id = R.id.ll_comment_nav_operation;
      FrameLayout llCommentNavOperation = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNavOperation == null) {
        break missingId;
      }

      // This cast comes after seven lookups, so a root of another class fails here with
      // ClassCastException rather than the missing-view message.
      ImeDetectLinearLayout root = (ImeDetectLinearLayout) rootView;

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.tv_audio_comment_num;
      TextView tvAudioCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCommentNum == null) {
        break missingId;
      }

      // Checked last: if both mask and this view are missing, the exception names mask, because it
      // is looked up earlier.
      id = R.id.tv_audio_comment_title;
      TextView tvAudioCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCommentTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every argument is non-null.
      return new ActivityAudioCommentBinding((ImeDetectLinearLayout) rootView, commentBar,
          ivCommentNavBack, ivCommentNavOperation, ivCommentNavShadow, llCommentNavBack,
          llCommentNavBar, llCommentNavOperation, root, mask, rvCommentList, tvAudioCommentNum,
          tvAudioCommentTitle);
    }
    // getResourceName rebuilds the package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without rv_comment_list fails with a NullPointerException whose message
    // ends in id/rv_comment_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
