/*
 * Binds the views of the series_finish_item layout to typed final fields, so callers reach each
 * child without repeated lookups. inflate builds the view tree from that layout, optionally adds
 * the root to a parent, and hands the root to bind. bind finds each required child by id in a
 * fixed order and calls the constructor only once all of them are present; the constructor just
 * stores the references. The first absent id stops binding with a NullPointerException that names
 * it, so bind never returns a binding with a null field. getRoot exposes the root LinearLayout,
 * which the binding also holds as rootLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SeriesFinishItemBinding implements ViewBinding {
  /**
   * The root of the bound tree; bind passes the same root object here and to rootLayout, so both
   * fields refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerRecFinish;

  @NonNull
  public final TextView iconEyeSeries;

  @NonNull
  public final ImageView iconEyeSeriesFinishIv;

  @NonNull
  public final TextView iconHeartSeries;

  @NonNull
  public final ImageView iconHeartSeriesFinishIv;

  @NonNull
  public final TextView iconReplySeries;

  @NonNull
  public final ImageView iconReplySeriesFinishIv;

  /**
   * Not found by id: bind casts the root itself into this field, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlSeriesTabMessge;

  @NonNull
  public final TextView seriesFinishBrife;

  @NonNull
  public final ImageView seriesFinishImageview;

  @NonNull
  public final TextView seriesFinishName;

  @NonNull
  public final RelativeLayout seriesFinishRootview;

  @NonNull
  public final TextView seriesFinishTitle;

  @NonNull
  public final TextView tvSubjectsAttentionStory;

  /**
   * Stores each reference unchanged and checks nothing; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public SeriesFinishItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerRecFinish,
      @NonNull TextView iconEyeSeries, @NonNull ImageView iconEyeSeriesFinishIv,
      @NonNull TextView iconHeartSeries, @NonNull ImageView iconHeartSeriesFinishIv,
      @NonNull TextView iconReplySeries, @NonNull ImageView iconReplySeriesFinishIv,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout rlSeriesTabMessge,
      @NonNull TextView seriesFinishBrife, @NonNull ImageView seriesFinishImageview,
      @NonNull TextView seriesFinishName, @NonNull RelativeLayout seriesFinishRootview,
      @NonNull TextView seriesFinishTitle, @NonNull TextView tvSubjectsAttentionStory) {
    this.rootView = rootView;
    this.dividerRecFinish = dividerRecFinish;
    this.iconEyeSeries = iconEyeSeries;
    this.iconEyeSeriesFinishIv = iconEyeSeriesFinishIv;
    this.iconHeartSeries = iconHeartSeries;
    this.iconHeartSeriesFinishIv = iconHeartSeriesFinishIv;
    this.iconReplySeries = iconReplySeries;
    this.iconReplySeriesFinishIv = iconReplySeriesFinishIv;
    this.rootLayout = rootLayout;
    this.rlSeriesTabMessge = rlSeriesTabMessge;
    this.seriesFinishBrife = seriesFinishBrife;
    this.seriesFinishImageview = seriesFinishImageview;
    this.seriesFinishName = seriesFinishName;
    this.seriesFinishRootview = seriesFinishRootview;
    this.seriesFinishTitle = seriesFinishTitle;
    this.tvSubjectsAttentionStory = tvSubjectsAttentionStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than View, so callers of this binding need no cast to
    // use layout-specific methods on the root.
    return rootView;
  }

  @NonNull
  public static SeriesFinishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached, and any layout attributes on its
    // outermost element get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching happens below instead. A true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.series_finish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a lookup fails the new root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SeriesFinishItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the block can't end
    // normally because it finishes with a return.
    missingId: {
      id = R.id.divider_rec_finish;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      View dividerRecFinish = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecFinish == null) {
        break missingId;
      }

      id = R.id.icon_eye_series;
      TextView iconEyeSeries = ViewBindings.findChildViewById(rootView, id);
      if (iconEyeSeries == null) {
        break missingId;
      }

      id = R.id.icon_eye_series_finish_iv;
      ImageView iconEyeSeriesFinishIv = ViewBindings.findChildViewById(rootView, id);
      if (iconEyeSeriesFinishIv == null) {
        break missingId;
      }

      id = R.id.icon_heart_series;
      TextView iconHeartSeries = ViewBindings.findChildViewById(rootView, id);
      if (iconHeartSeries == null) {
        break missingId;
      }

      id = R.id.icon_heart_series_finish_iv;
      ImageView iconHeartSeriesFinishIv = ViewBindings.findChildViewById(rootView, id);
      if (iconHeartSeriesFinishIv == null) {
        break missingId;
      }

      id = R.id.icon_reply_series;
      TextView iconReplySeries = ViewBindings.findChildViewById(rootView, id);
      if (iconReplySeries == null) {
        break missingId;
      }

      id = R.id.icon_reply_series_finish_iv;
      ImageView iconReplySeriesFinishIv = ViewBindings.findChildViewById(rootView, id);
      if (iconReplySeriesFinishIv == null) {
        break missingId;
      }

      // The root itself is cast here, not searched for. A root that is not a LinearLayout throws
      // ClassCastException at this point, after the seven lookups above have already succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rl_series_tab_messge;
      RelativeLayout rlSeriesTabMessge = ViewBindings.findChildViewById(rootView, id);
      if (rlSeriesTabMessge == null) {
        break missingId;
      }

      id = R.id.series_finish_brife;
      TextView seriesFinishBrife = ViewBindings.findChildViewById(rootView, id);
      if (seriesFinishBrife == null) {
        break missingId;
      }

      id = R.id.series_finish_imageview;
      ImageView seriesFinishImageview = ViewBindings.findChildViewById(rootView, id);
      if (seriesFinishImageview == null) {
        break missingId;
      }

      id = R.id.series_finish_name;
      TextView seriesFinishName = ViewBindings.findChildViewById(rootView, id);
      if (seriesFinishName == null) {
        break missingId;
      }

      id = R.id.series_finish_rootview;
      RelativeLayout seriesFinishRootview = ViewBindings.findChildViewById(rootView, id);
      if (seriesFinishRootview == null) {
        break missingId;
      }

      id = R.id.series_finish_title;
      TextView seriesFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesFinishTitle == null) {
        break missingId;
      }

      id = R.id.tv_subjects_attention_story;
      TextView tvSubjectsAttentionStory = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectsAttentionStory == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the first
      // parameter, so rootView and rootLayout receive the same object.
      return new SeriesFinishItemBinding((LinearLayout) rootView, dividerRecFinish, iconEyeSeries,
          iconEyeSeriesFinishIv, iconHeartSeries, iconHeartSeriesFinishIv, iconReplySeries,
          iconReplySeriesFinishIv, rootLayout, rlSeriesTabMessge, seriesFinishBrife,
          seriesFinishImageview, seriesFinishName, seriesFinishRootview, seriesFinishTitle,
          tvSubjectsAttentionStory);
    }
    // Turns the last id that was assigned into its full resource name. For example, if
    // divider_rec_finish is found but icon_eye_series is not, id still equals
    // R.id.icon_eye_series, and the message ends with that entry's package:id/icon_eye_series
    // name. Only the first missing id is reported, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
