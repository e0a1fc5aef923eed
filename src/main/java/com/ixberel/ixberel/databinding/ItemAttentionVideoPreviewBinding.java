/*
 * Inflates or wraps the item_attention_video_preview layout and keeps its LinearLayout root,
 * thirteen looked-up child views and the root again as rootLayout. Each inflate overload passes
 * the built tree to bind, which fetches every child by id in a fixed sequence and throws a
 * NullPointerException naming the first id it cannot find. Because the constructor receives only
 * views that bind has found, a binding obtained through inflate or bind never holds a null field.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemAttentionVideoPreviewBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind also stores it as rootLayout, so those two fields are one
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox soundSwitch;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView operationImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Unlike rootLayout, this LinearLayout is found by its own id below the root, so it is a
   * separate view that must exist in the tree.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View maskView;

  /**
   * Copies the fifteen arguments into fields without checks; callers bypassing bind must make sure
   * none is null.
   */
  public ItemAttentionVideoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox soundSwitch, @NonNull FrameLayout previewContainer,
      @NonNull ImageView operationImage, @NonNull ImageView coverImage,
      @NonNull RoundImageView avatarImage, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout infoLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView nicknameText, @NonNull TextView dateText, @NonNull TextView briefText,
      @NonNull TextView durationText, @NonNull TextView titleText, @NonNull View maskView) {
    this.rootView = rootView;
    this.soundSwitch = soundSwitch;
    this.previewContainer = previewContainer;
    this.operationImage = operationImage;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.infoLayout = infoLayout;
    this.progressBar = progressBar;
    this.nicknameText = nicknameText;
    this.dateText = dateText;
    this.briefText = briefText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no container layout params are applied.
   */
  @NonNull
  public static ItemAttentionVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching waits for addView,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_attention_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionVideoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out here, skipping the constructor; id keeps the value set just
    // before that lookup so the error names the right view.
    missingId: {
      // The checkbox is looked up first, so a layout lacking it is reported for this id even if
      // other views are missing as well.
      id = R.id.checkbox_sound_switch;
      CheckBox soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.fl_attention_preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.iv_attention_video_operation_preview;
      ImageView operationImage = ViewBindings.findChildViewById(rootView, id);
      if (operationImage == null) {
        break missingId;
      }

      id = R.id.iv_video_cover_preview;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_video_preview_avatar;
      RoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is reused as rootLayout by a cast; a root that is not a LinearLayout throws
      // ClassCastException after the five views above were found, not a missing-id error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_video_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_video;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_attention_author_nickname_preview;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_attention_video_date_preview;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_video_brief_preview;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.tv_video_duration_preview;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_video_title_preview;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The mask is looked up last, so a failure here means every other child was already found.
      id = R.id.video_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root goes in both as rootView and as
      // rootLayout.
      return new ItemAttentionVideoPreviewBinding((LinearLayout) rootView, soundSwitch,
          previewContainer, operationImage, coverImage, avatarImage, rootLayout, infoLayout,
          progressBar, nicknameText, dateText, briefText, durationText, titleText, maskView);
    }
    // Runs only after a break; getResourceName gives a package:type/name string, so a missing mask
    // produces a message ending in id/video_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
