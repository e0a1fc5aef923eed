/*
 * Binds the views of the dialog_medal_detail layout to typed final fields under a FrameLayout
 * root. Both inflate overloads create the layout and pass its root to bind. bind finds six child
 * views by id, checks each for null in turn, and builds the instance. The first child that cannot
 * be found ends the process with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogMedalDetailBinding implements ViewBinding {
  /**
   * The top-level FrameLayout returned by getRoot; bind casts the root it receives to this type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnMedalActionDetail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMedalDetail;

  @NonNull
  public final LinearLayout llMedalDetailContent;

  @NonNull
  public final TextView tvMedalNameDetail;

  @NonNull
  public final TextView tvMedalObtainWay;

  /**
   * Keeps the references exactly as passed, so callers other than bind must supply views from the
   * same inflated layout for the fields to match.
   */
  public DialogMedalDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnMedalActionDetail, @NonNull ImageView ivClose,
      @NonNull ImageView ivMedalDetail, @NonNull LinearLayout llMedalDetailContent,
      @NonNull TextView tvMedalNameDetail, @NonNull TextView tvMedalObtainWay) {
    this.rootView = rootView;
    this.btnMedalActionDetail = btnMedalActionDetail;
    this.ivClose = ivClose;
    this.ivMedalDetail = ivMedalDetail;
    this.llMedalDetailContent = llMedalDetailContent;
    this.tvMedalNameDetail = tvMedalNameDetail;
    this.tvMedalObtainWay = tvMedalObtainWay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout params from parent, then attaches
    // it itself when attachToParent is true; a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.dialog_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each null result breaks to the throw after this block, so the return is reached only when
    // all six lookups have succeeded. The order below decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.btn_medal_action_detail;
      TextView btnMedalActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnMedalActionDetail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal_detail;
      ImageView ivMedalDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalDetail == null) {
        break missingId;
      }

      id = R.id.ll_medal_detail_content;
      LinearLayout llMedalDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (llMedalDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_medal_name_detail;
      TextView tvMedalNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalNameDetail == null) {
        break missingId;
      }

      id = R.id.tv_medal_obtain_way;
      TextView tvMedalObtainWay = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalObtainWay == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check: a root of any other type throws ClassCastException
      // even though every child was found.
      return new DialogMedalDetailBinding((FrameLayout) rootView, btnMedalActionDetail, ivClose,
          ivMedalDetail, llMedalDetailContent, tvMedalNameDetail, tvMedalObtainWay);
    }
    // The id still holds the value of the lookup that failed; its resource name, such as one
    // ending in :id/iv_medal_detail, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
