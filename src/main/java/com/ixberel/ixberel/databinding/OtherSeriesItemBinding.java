/*
 * Binds the other_series_item layout, a RelativeLayout root holding a series image, title, brief,
 * label and section texts, and several icon-and-count pairs. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, then call bind. bind resolves
 * twenty-two child IDs one after another and stops at the first missing one by throwing. On
 * success it builds an instance in which rootView and rootCopy are the same root object and every
 * other field is a distinct child view.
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
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class OtherSeriesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final ImageView commendIcon;

  @NonNull
  public final TextView commendText;

  @NonNull
  public final TextView chapterCountText;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View leftOtherView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeText;

  /**
   * Always the same object as rootView when created by bind.
   */
  @NonNull
  public final RelativeLayout rootCopy;

  /**
   * The lookup result is assigned to this library image type. A view with this ID of another class
   * would therefore fail with ClassCastException during bind.
   */
  @NonNull
  public final XRoundImageView seriesImage;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final TextView eyeText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout upLayout;

  @NonNull
  public final ImageView writeIcon;

  @NonNull
  public final TextView writeText;

  /**
   * Parameter order differs from field order and places rootCopy ninth. bind passes the same root
   * both first and ninth, so a direct caller must keep that pairing to match bind's instances.
   */
  public OtherSeriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomImage, @NonNull View leftOtherView,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout bottomRow,
      @NonNull TextView briefText, @NonNull XRoundImageView seriesImage,
      @NonNull TextView labelText, @NonNull RelativeLayout rootCopy,
      @NonNull TextView sectionText, @NonNull TextView titleText,
      @NonNull RelativeLayout upLayout, @NonNull ImageView collectIcon,
      @NonNull TextView collectText, @NonNull ImageView commendIcon,
      @NonNull TextView commendText, @NonNull ImageView eyeIcon, @NonNull TextView eyeText,
      @NonNull ImageView likeIcon, @NonNull TextView likeText, @NonNull ImageView writeIcon,
      @NonNull TextView writeText, @NonNull TextView bottomText,
      @NonNull TextView chapterCountText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomRow = bottomRow;
    this.bottomText = bottomText;
    this.bottomImage = bottomImage;
    this.briefText = briefText;
    this.collectIcon = collectIcon;
    this.collectText = collectText;
    this.commendIcon = commendIcon;
    this.commendText = commendText;
    this.chapterCountText = chapterCountText;
    this.labelText = labelText;
    this.leftOtherView = leftOtherView;
    this.likeIcon = likeIcon;
    this.likeText = likeText;
    this.rootCopy = rootCopy;
    this.seriesImage = seriesImage;
    this.eyeIcon = eyeIcon;
    this.eyeText = eyeText;
    this.sectionText = sectionText;
    this.titleText = titleText;
    this.upLayout = upLayout;
    this.writeIcon = writeIcon;
    this.writeText = writeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that attachment is controlled only by the check below.
    View root = inflater.inflate(R.layout.other_series_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers must supply a parent
      // in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSeriesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order with id updated first. After a break, id names the first
    // missing view. If both series_brief_other and serise_write_tv_other are absent, the message
    // names series_brief_other.
    missingId: {
      id = R.id.iv_other_series_bottom;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.left_iv_view_other;
      View leftOtherView = ViewBindings.findChildViewById(rootView, id);
      if (leftOtherView == null) {
        break missingId;
      }

      id = R.id.other_series_bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_other_series_item_bottom;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.series_brief_other;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.series_imageview_other;
      // findChildViewById is generic, so the declared local type decides the cast that happens on
      // assignment.
      XRoundImageView seriesImage = ViewBindings.findChildViewById(rootView, id);
      if (seriesImage == null) {
        break missingId;
      }

      id = R.id.series_lable_other;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This cast comes after the first seven lookups. A root of another type passes those checks
      // and then throws ClassCastException here, before the remaining IDs are examined.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      id = R.id.series_section_otherpage;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.series_title_other;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.series_up_layout_other;
      RelativeLayout upLayout = ViewBindings.findChildViewById(rootView, id);
      if (upLayout == null) {
        break missingId;
      }

      id = R.id.serise_collect_iv_other;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.serise_collect_tv_other;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.serise_commend_iv_other;
      ImageView commendIcon = ViewBindings.findChildViewById(rootView, id);
      if (commendIcon == null) {
        break missingId;
      }

      id = R.id.serise_commend_tv_other;
      TextView commendText = ViewBindings.findChildViewById(rootView, id);
      if (commendText == null) {
        break missingId;
      }

      id = R.id.serise_eye_iv_other;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.serise_eye_tv_other;
      TextView eyeText = ViewBindings.findChildViewById(rootView, id);
      if (eyeText == null) {
        break missingId;
      }

      id = R.id.serise_like_iv_other;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.serise_like_tv_other;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.serise_write_iv_other;
      ImageView writeIcon = ViewBindings.findChildViewById(rootView, id);
      if (writeIcon == null) {
        break missingId;
      }

      id = R.id.serise_write_tv_other;
      TextView writeText = ViewBindings.findChildViewById(rootView, id);
      if (writeText == null) {
        break missingId;
      }

      id = R.id.tv_other_series_bottom;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_other_series_bottom_chapter_count;
      TextView chapterCountText = ViewBindings.findChildViewById(rootView, id);
      if (chapterCountText == null) {
        break missingId;
      }

      // rootCopy fills both the rootView and rootCopy parameters, so the two fields share one root
      // object.
      return new OtherSeriesItemBinding(rootCopy, bottomImage, leftOtherView, bottomLayout,
          bottomRow, briefText, seriesImage, labelText, rootCopy, sectionText, titleText,
          upLayout, collectIcon, collectText, commendIcon, commendText, eyeIcon, eyeText,
          likeIcon, likeText, writeIcon, writeText, bottomText, chapterCountText);
    }
    // Resolves the numeric ID to its full resource name so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
