/*
 * Binds the views of the dialog_jinghai_vote layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up six child views by id and builds the instance. A caller that already holds an
 * inflated root can call bind directly, and the fields are set once in the constructor.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogJinghaiVoteBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the root it receives to
   * ConstraintLayout to fill this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView voteTopIcon;

  @NonNull
  public final TextView voteBtn;

  @NonNull
  public final TextView voteRemainTimes;

  @NonNull
  public final TextView voteTip;

  @NonNull
  public final TextView voteTitle;

  @NonNull
  public final View voteBg;

  public DialogJinghaiVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView voteTopIcon, @NonNull TextView voteBtn,
      @NonNull TextView voteRemainTimes, @NonNull TextView voteTip, @NonNull TextView voteTitle,
      @NonNull View voteBg) {
    this.rootView = rootView;
    this.voteTopIcon = voteTopIcon;
    this.voteBtn = voteBtn;
    this.voteRemainTimes = voteRemainTimes;
    this.voteTip = voteTip;
    this.voteTitle = voteTitle;
    this.voteBg = voteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJinghaiVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJinghaiVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // for the root from it; the view is then added by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_jinghai_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJinghaiVoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A null lookup breaks out of this block to the throw below and skips the return. Lookups stop
    // at the first null, so if tv_vote_btn and tv_vote_title are both missing, only tv_vote_btn is
    // reported.
    missingId: {
      id = R.id.iv_vote_top_icon;
      ImageView voteTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_vote_btn;
      TextView voteBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteBtn == null) {
        break missingId;
      }

      id = R.id.tv_vote_remain_times;
      TextView voteRemainTimes = ViewBindings.findChildViewById(rootView, id);
      if (voteRemainTimes == null) {
        break missingId;
      }

      id = R.id.tv_vote_tip;
      TextView voteTip = ViewBindings.findChildViewById(rootView, id);
      if (voteTip == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      id = R.id.v_vote_bg;
      View voteBg = ViewBindings.findChildViewById(rootView, id);
      if (voteBg == null) {
        break missingId;
      }

      // All six children were found, so only the cast is left to fail: it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogJinghaiVoteBinding((ConstraintLayout) rootView, voteTopIcon, voteBtn,
          voteRemainTimes, voteTip, voteTitle, voteBg);
    }
    // Turns the numeric id left by the last lookup into its full resource name, ending in a form
    // like :id/v_vote_bg, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
