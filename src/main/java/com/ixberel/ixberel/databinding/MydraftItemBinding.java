/*
 * Binds the draft item layout: a LinearLayout root whose children include a cover image and
 * shadow, title, price, description, time and status texts, an operate icon, a tag container, an
 * opinion block, and an included ad tips layout. inflate creates the view tree from mydraft_item
 * and calls bind. bind resolves each required child in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it. The ad tips child is not stored
 * as a plain view; it is wrapped in its own LayoutAdTipsItemBinding, so its subviews are reached
 * through adTips.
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
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.ShadowLayout;

public final class MydraftItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusBelowText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView operateIcon;

  /**
   * Nested binding for the included ll_ad_tips view; its root is whatever view this layout holds
   * under that id.
   */
  @NonNull
  public final LayoutAdTipsItemBinding adTips;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final NiceImageView coverImage;

  /**
   * Alias of rootView, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * opinionLayout, opinionView and the three tv_opinion_ text views are each resolved by their own
   * id, separately from opinionText, which uses the tv_mydraft_opinion id.
   */
  @NonNull
  public final RelativeLayout opinionLayout;

  @NonNull
  public final ShadowLayout coverShadow;

  @NonNull
  public final TextView modifyStatusText;

  @NonNull
  public final TextView opinionText;

  @NonNull
  public final TextView opinionContentText;

  @NonNull
  public final TextView opinionExpandText;

  @NonNull
  public final TextView opinionTitleText;

  @NonNull
  public final View opinionView;

  public MydraftItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView statusBelowText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull ImageView operateIcon,
      @NonNull LayoutAdTipsItemBinding adTips, @NonNull LinearLayout tagContainer,
      @NonNull NiceImageView coverImage, @NonNull LinearLayout container,
      @NonNull RelativeLayout opinionLayout, @NonNull ShadowLayout coverShadow,
      @NonNull TextView modifyStatusText, @NonNull TextView opinionText,
      @NonNull TextView opinionContentText, @NonNull TextView opinionExpandText,
      @NonNull TextView opinionTitleText, @NonNull View opinionView) {
    this.rootView = rootView;
    this.descText = descText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.statusBelowText = statusBelowText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.operateIcon = operateIcon;
    this.adTips = adTips;
    this.tagContainer = tagContainer;
    this.coverImage = coverImage;
    this.container = container;
    this.opinionLayout = opinionLayout;
    this.coverShadow = coverShadow;
    this.modifyStatusText = modifyStatusText;
    this.opinionText = opinionText;
    this.opinionContentText = opinionContentText;
    this.opinionExpandText = opinionExpandText;
    this.opinionTitleText = opinionTitleText;
    this.opinionView = opinionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MydraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens in the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mydraft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydraftItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The draft_ and tv_mydraft_ ids here are the same ones MyCollectionItemBinding resolves, so
      // this layout has to provide them as well, next to its own price, operate, tag and opinion
      // views.
      id = R.id.draft_descTextView;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.draft_priceTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.draft_statusTextView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.draft_statusTextView_below;
      TextView statusBelowText = ViewBindings.findChildViewById(rootView, id);
      if (statusBelowText == null) {
        break missingId;
      }

      id = R.id.draft_timeTextView;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.draft_titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_operate;
      ImageView operateIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateIcon == null) {
        break missingId;
      }

      // The included layout is first looked up as a plain View, so a missing include is reported
      // under ll_ad_tips. Only after that check is the view handed to
      // LayoutAdTipsItemBinding.bind.
      id = R.id.ll_ad_tips;
      View llAdTips = ViewBindings.findChildViewById(rootView, id);
      if (llAdTips == null) {
        break missingId;
      }
      // Anything thrown while binding the included layout's own children comes out of
      // LayoutAdTipsItemBinding.bind directly, not through the missingId block of this method.
      LayoutAdTipsItemBinding adTips = LayoutAdTipsItemBinding.bind(llAdTips);

      id = R.id.ll_tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.niv_cover_back;
      NiceImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // This cast comes after the cover image check, so a root that is not a LinearLayout fails
      // with ClassCastException only once the first ten lookups have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_opinion;
      RelativeLayout opinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (opinionLayout == null) {
        break missingId;
      }

      id = R.id.sl_cover_back;
      ShadowLayout coverShadow = ViewBindings.findChildViewById(rootView, id);
      if (coverShadow == null) {
        break missingId;
      }

      id = R.id.tv_mydraft_modify_status;
      TextView modifyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (modifyStatusText == null) {
        break missingId;
      }

      id = R.id.tv_mydraft_opinion;
      TextView opinionText = ViewBindings.findChildViewById(rootView, id);
      if (opinionText == null) {
        break missingId;
      }

      id = R.id.tv_opinion_content;
      TextView opinionContentText = ViewBindings.findChildViewById(rootView, id);
      if (opinionContentText == null) {
        break missingId;
      }

      id = R.id.tv_opinion_expand;
      TextView opinionExpandText = ViewBindings.findChildViewById(rootView, id);
      if (opinionExpandText == null) {
        break missingId;
      }

      id = R.id.tv_opinion_title;
      TextView opinionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (opinionTitleText == null) {
        break missingId;
      }

      // view_opinion is the last lookup. When it alone is missing, every earlier view has already
      // been found, and the message names view_opinion.
      id = R.id.view_opinion;
      View opinionView = ViewBindings.findChildViewById(rootView, id);
      if (opinionView == null) {
        break missingId;
      }

      // Arguments are positional and many share the type TextView, so swapping two of them still
      // compiles but binds the wrong views to the fields; the order must match the constructor's
      // parameter list.
      return new MydraftItemBinding((LinearLayout) rootView, descText, priceText, statusText,
          statusBelowText, timeText, titleText, operateIcon, adTips, tagContainer, coverImage,
          container, opinionLayout, coverShadow, modifyStatusText, opinionText, opinionContentText,
          opinionExpandText, opinionTitleText, opinionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
