/*
 * Binds the attention header's author avatar, five status icons, author name and time text to
 * typed fields, finding each one under a given view by id. Unlike a layout with its own root,
 * inflate puts the layout's views directly into the caller's parent and then binds that parent, so
 * getRoot returns the parent itself. bind checks the eight children in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * 关注内容的header
 */
public final class LayoutAttentionHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundImageView authorHead;

  @NonNull
  public final ImageView authorOffice;

  @NonNull
  public final ImageView authorType;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView time;

  public LayoutAttentionHeaderBinding(@NonNull View rootView,
      @NonNull RoundImageView authorHead, @NonNull ImageView authorOffice,
      @NonNull ImageView authorType, @NonNull ImageView badge, @NonNull ImageView notice,
      @NonNull ImageView point, @NonNull TextView authorName, @NonNull TextView time) {
    this.rootView = rootView;
    this.authorHead = authorHead;
    this.authorOffice = authorOffice;
    this.authorType = authorType;
    this.badge = badge;
    this.notice = notice;
    this.point = point;
    this.authorName = authorName;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttentionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and then searched. The explicit
    // check turns a null into an immediate NullPointerException labelled parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated content to parent and returns
    // parent. That is why the return value is ignored and bind is called on parent.
    inflater.inflate(R.layout.layout_attention_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAttentionHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break out of the labeled block reports the missing view.
    // For example, a parent lacking iv_attention_badge fails after the first three lookups succeed
    // and reports that name.
    int id;
    missingId: {
      id = R.id.iv_attention_author_head;
      RoundImageView authorHead = ViewBindings.findChildViewById(rootView, id);
      if (authorHead == null) {
        break missingId;
      }

      id = R.id.iv_attention_author_office;
      ImageView authorOffice = ViewBindings.findChildViewById(rootView, id);
      if (authorOffice == null) {
        break missingId;
      }

      id = R.id.iv_attention_author_type;
      ImageView authorType = ViewBindings.findChildViewById(rootView, id);
      if (authorType == null) {
        break missingId;
      }

      id = R.id.iv_attention_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_attention_notice;
      ImageView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.iv_attention_point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_attention_author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tv_attention_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView is stored as is, with no cast, so any View containing all eight children can back
      // this binding.
      return new LayoutAttentionHeaderBinding(rootView, authorHead, authorOffice, authorType, badge,
          notice, point, authorName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
