/*
 * Binds the read_record_adapter layout: a RelativeLayout row with a cover ImageView, a
 * RoundFrameLayout, a CheckBox and title, description and time TextViews. inflate builds the row
 * and passes it to bind. bind looks up the six children in a fixed order and throws with the name
 * of the first absent one. The result exposes the views as final public fields.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ReadRecordAdapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView videoCoverImage;

  /**
   * Only the reference is held; the checked state lives in the CheckBox itself, so a reused row
   * keeps its last state until a caller sets it again.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView descText;

  /**
   * This is the root cast to RelativeLayout, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundFrameLayout videoCoverFrame;

  public ReadRecordAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView videoCoverImage, @NonNull CheckBox checkBox,
      @NonNull TextView descText, @NonNull RelativeLayout containerLayout,
      @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull RoundFrameLayout videoCoverFrame) {
    this.rootView = rootView;
    this.videoCoverImage = videoCoverImage;
    this.checkBox = checkBox;
    this.descText = descText;
    this.containerLayout = containerLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.videoCoverFrame = videoCoverFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRecordAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRecordAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row root; parent, when given,
    // affects only layout parameters, and the branch below needs it non-null.
    View root = inflater.inflate(R.layout.read_record_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a read_record_adapter layout; any other root fails at the first missing
   * child or at a cast.
   */
  @NonNull
  public static ReadRecordAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: with both iv_video_cover and read_timeTextView absent,
      // iv_video_cover is reported.
      id = R.id.iv_video_cover;
      ImageView videoCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverImage == null) {
        break missingId;
      }

      id = R.id.read_checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.read_descTextView;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Cast placed between lookups: a root of the wrong type that has the first three children
      // fails here with ClassCastException before the time text is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.read_timeTextView;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.read_titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rfl_video_cover is checked last, so it is reported only when every other child is present.
      id = R.id.rfl_video_cover;
      RoundFrameLayout videoCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverFrame == null) {
        break missingId;
      }

      // rootView and containerLayout both receive the same cast root.
      return new ReadRecordAdapterBinding((RelativeLayout) rootView, videoCoverImage, checkBox,
          descText, containerLayout, timeText, titleText, videoCoverFrame);
    }
    // The identifier of the failed lookup is still in id and is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
