/*
 * Gives typed access to the main_attention_media layout, whose ConstraintLayout root holds a cover
 * image, a play icon, header and footer item views, a spacer, a tag layout, four text views and a
 * container view. Both inflate overloads build that layout and hand the root to bind. bind
 * resolves all eleven children by id in a fixed order and returns a binding only when each is
 * found. The first miss ends the search and throws a NullPointerException naming that id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemFooter;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemHeader;
import com.reyzarc.taglayout.TagLayout;

public final class MainAttentionMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AttentionItemFooter footer;

  @NonNull
  public final AttentionItemHeader header;

  @NonNull
  public final Space spAttentionMediaDescTop;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView aboveDescText;

  @NonNull
  public final TextView belowDescText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTopText;

  @NonNull
  public final View containerView;

  /**
   * Parameters carry the id-based names and are stored under shorter fields: ivAttentionMediaCover
   * as coverImage and ivAttentionMediaPlayIcon as playIcon. tvAttentionMediaAboveDesc and
   * tvAttentionMediaBelowDesc become aboveDescText and belowDescText, tvAttentionMediaTitleTop
   * becomes titleTopText, and vAttentionMediaContainer becomes containerView;
   * spAttentionMediaDescTop keeps its name.
   */
  public MainAttentionMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAttentionMediaCover, @NonNull ImageView ivAttentionMediaPlayIcon,
      @NonNull AttentionItemFooter layoutMediaAttentionFooter,
      @NonNull AttentionItemHeader layoutMediaAttentionHeader,
      @NonNull Space spAttentionMediaDescTop, @NonNull TagLayout taglayoutAttentionMedia,
      @NonNull TextView tvAttentionMediaAboveDesc, @NonNull TextView tvAttentionMediaBelowDesc,
      @NonNull TextView tvAttentionMediaTitle, @NonNull TextView tvAttentionMediaTitleTop,
      @NonNull View vAttentionMediaContainer) {
    this.rootView = rootView;
    this.coverImage = ivAttentionMediaCover;
    this.playIcon = ivAttentionMediaPlayIcon;
    this.footer = layoutMediaAttentionFooter;
    this.header = layoutMediaAttentionHeader;
    this.spAttentionMediaDescTop = spAttentionMediaDescTop;
    this.tagLayout = taglayoutAttentionMedia;
    this.aboveDescText = tvAttentionMediaAboveDesc;
    this.belowDescText = tvAttentionMediaBelowDesc;
    this.titleText = tvAttentionMediaTitle;
    this.titleTopText = tvAttentionMediaTitleTop;
    this.containerView = vAttentionMediaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAttentionMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_* attributes yield no LayoutParams and the
    // view is attached nowhere. The three-argument overload gives the root LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAttentionMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater only reads parent for
    // LayoutParams and addView does the attaching. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_attention_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAttentionMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and lands on the exception below, with
    // id still holding the id whose lookup came back null.
    missingId: {
      id = R.id.iv_attention_media_cover;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // id is absent. Its generic result is cast at assignment, so a view of another type throws
      // ClassCastException here.
      ImageView ivAttentionMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionMediaCover == null) {
        break missingId;
      }

      id = R.id.iv_attention_media_play_icon;
      ImageView ivAttentionMediaPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionMediaPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_media_attention_footer;
      AttentionItemFooter layoutMediaAttentionFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaAttentionFooter == null) {
        break missingId;
      }

      id = R.id.layout_media_attention_header;
      AttentionItemHeader layoutMediaAttentionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaAttentionHeader == null) {
        break missingId;
      }

      id = R.id.sp_attention_media_desc_top;
      Space spAttentionMediaDescTop = ViewBindings.findChildViewById(rootView, id);
      if (spAttentionMediaDescTop == null) {
        break missingId;
      }

      id = R.id.taglayout_attention_media;
      TagLayout taglayoutAttentionMedia = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutAttentionMedia == null) {
        break missingId;
      }

      id = R.id.tv_attention_media_above_desc;
      TextView tvAttentionMediaAboveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMediaAboveDesc == null) {
        break missingId;
      }

      id = R.id.tv_attention_media_below_desc;
      TextView tvAttentionMediaBelowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMediaBelowDesc == null) {
        break missingId;
      }

      id = R.id.tv_attention_media_title;
      TextView tvAttentionMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMediaTitle == null) {
        break missingId;
      }

      id = R.id.tv_attention_media_title_top;
      TextView tvAttentionMediaTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMediaTitleTop == null) {
        break missingId;
      }

      id = R.id.v_attention_media_container;
      // This is the last lookup: if only the container is missing, all ten earlier views are found
      // first and the message then names v_attention_media_container.
      View vAttentionMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (vAttentionMediaContainer == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type throws ClassCastException
      // only when all eleven children exist.
      return new MainAttentionMediaBinding((ConstraintLayout) rootView, ivAttentionMediaCover,
          ivAttentionMediaPlayIcon, layoutMediaAttentionFooter, layoutMediaAttentionHeader,
          spAttentionMediaDescTop, taglayoutAttentionMedia, tvAttentionMediaAboveDesc,
          tvAttentionMediaBelowDesc, tvAttentionMediaTitle, tvAttentionMediaTitleTop,
          vAttentionMediaContainer);
    }
    // The resource name reads "package:id/entry", for example
    // "com.ixberel.ixberel:id/tv_attention_media_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
