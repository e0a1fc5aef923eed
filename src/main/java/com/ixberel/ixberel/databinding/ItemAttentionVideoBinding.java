/*
 * Inflates or wraps the item_attention_video layout and holds its LinearLayout root with eleven
 * child views in final fields. The two inflate overloads build the tree and call bind, which looks
 * up every child by id in a fixed order and, at the first one it cannot find, throws a
 * NullPointerException carrying that id's resource name. A returned binding therefore has every
 * field non-null, and rootLayout is the same object as rootView.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemAttentionVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as rootLayout, so changes through either field affect the
   * same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView operationImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the given views directly; the non-null guarantee comes from bind, not from this
   * constructor.
   */
  public ItemAttentionVideoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView coverImage, @NonNull ImageView operationImage,
      @NonNull ImageView statusImage, @NonNull RoundImageView avatarImage,
      @NonNull LinearLayout rootLayout, @NonNull TextView nicknameText,
      @NonNull TextView briefText, @NonNull TextView dateText, @NonNull TextView durationText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.coverImage = coverImage;
    this.operationImage = operationImage;
    this.statusImage = statusImage;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.nicknameText = nicknameText;
    this.briefText = briefText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static ItemAttentionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false so that attaching happens only through the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_attention_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Holds the lookups; the only normal exit is the return at its end, and any break falls
    // through to the throw below.
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both the divider and the
      // title are absent only the divider is reported.
      id = R.id.divider_attention_video;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_attention_video_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_attention_video_operation;
      ImageView operationImage = ViewBindings.findChildViewById(rootView, id);
      if (operationImage == null) {
        break missingId;
      }

      id = R.id.iv_attention_video_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.iv_video_avatar;
      RoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is reused as rootLayout with a cast instead of a lookup; a root of another type
      // throws ClassCastException only after the five views above were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_attention_author_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_attention_video_brief;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.tv_attention_video_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_attention_video_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_attention_video_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Builds the binding only once all ten lookups succeeded, passing the root in both the
      // rootView and rootLayout positions.
      return new ItemAttentionVideoBinding((LinearLayout) rootView, divider, coverImage,
          operationImage, statusImage, avatarImage, rootLayout, nicknameText, briefText, dateText,
          durationText, titleText);
    }
    // Turns the last assigned id into a package:type/name string, for example one ending in
    // id/tv_attention_video_duration when only the duration view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
