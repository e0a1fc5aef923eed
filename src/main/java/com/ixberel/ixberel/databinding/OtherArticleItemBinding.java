/*
 * Wraps the other_article_item layout: a LinearLayout root holding title and description text plus
 * four icon text views, each paired with an image view. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up every required child in a fixed order and throws on the
 * first one missing. So a returned instance has all its fields set, and containerLayout refers to
 * the root itself.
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

public final class OtherArticleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set by bind to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView eyeIcon;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final TextView heartIcon;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final TextView replyIcon;

  @NonNull
  public final ImageView replyImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView writeCountIcon;

  @NonNull
  public final ImageView writeCountImage;

  /**
   * All TextView parameters come before the ImageView parameters, which does not match the field
   * order. Callers of this constructor must pass views by position with care, since every icon and
   * image is a TextView or an ImageView and a swap still compiles.
   */
  public OtherArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descText, @NonNull TextView eyeIcon, @NonNull TextView heartIcon,
      @NonNull TextView replyIcon, @NonNull TextView writeCountIcon, @NonNull ImageView eyeImage,
      @NonNull ImageView heartImage, @NonNull ImageView replyImage,
      @NonNull ImageView writeCountImage, @NonNull LinearLayout containerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.eyeIcon = eyeIcon;
    this.eyeImage = eyeImage;
    this.heartIcon = heartIcon;
    this.heartImage = heartImage;
    this.replyIcon = replyIcon;
    this.replyImage = replyImage;
    this.titleText = titleText;
    this.writeCountIcon = writeCountIcon;
    this.writeCountImage = writeCountImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params generated from a container, and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the separate addView step below attaches only when asked, which
    // keeps the returned root the inflated view itself.
    View root = inflater.inflate(R.layout.other_article_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, even though the parameter is marked
      // nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception names the first missing view in this
    // order. For example, if both icon_eye and iv_eye_t are absent, the message names icon_eye,
    // because its lookup runs first.
    missingId: {
      id = R.id.descTextView;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.icon_eye;
      TextView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.icon_heart;
      TextView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.icon_reply;
      TextView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.icon_write_count;
      TextView writeCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (writeCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_eye_t;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.iv_heart_t;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.iv_reply_t;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
        break missingId;
      }

      id = R.id.iv_write_count;
      ImageView writeCountImage = ViewBindings.findChildViewById(rootView, id);
      if (writeCountImage == null) {
        break missingId;
      }

      // The root is cast before the titleTextView lookup. So a root that is not a LinearLayout
      // fails with ClassCastException even when titleTextView is also missing.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new OtherArticleItemBinding((LinearLayout) rootView, descText, eyeIcon, heartIcon,
          replyIcon, writeCountIcon, eyeImage, heartImage, replyImage, writeCountImage,
          containerLayout, titleText);
    }
    // getResourceName returns the full name in package:type/entry form, which makes the missing
    // view identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
