/*
 * Binds the attention footer layout to typed final fields. Its root is a ConstraintLayout holding
 * two view groups, three icons and four text views. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated root to bind, and both paths end in bind.
 * bind finds every child by id and builds the binding only when all nine are present. Otherwise it
 * stops at the first absent id and throws a NullPointerException naming that resource, so a
 * binding is never built with a missing child.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * 关注内容的footer
 */
public final class LayoutAttentionFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references at once, so hiding
   * likeGroup or mediaGroup hides that whole cluster instead of each icon and text one by one.
   */
  @NonNull
  public final Group likeGroup;

  @NonNull
  public final Group mediaGroup;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView mediaClickCountIcon;

  @NonNull
  public final ImageView mediaDurationIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView mediaClickCount;

  @NonNull
  public final TextView mediaDuration;

  public LayoutAttentionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group likeGroup, @NonNull Group mediaGroup, @NonNull ImageView likeIcon,
      @NonNull ImageView mediaClickCountIcon, @NonNull ImageView mediaDurationIcon,
      @NonNull TextView categoryName, @NonNull TextView likeCount,
      @NonNull TextView mediaClickCount, @NonNull TextView mediaDuration) {
    this.rootView = rootView;
    this.likeGroup = likeGroup;
    this.mediaGroup = mediaGroup;
    this.likeIcon = likeIcon;
    this.mediaClickCountIcon = mediaClickCountIcon;
    this.mediaDurationIcon = mediaDurationIcon;
    this.categoryName = categoryName;
    this.likeCount = likeCount;
    this.mediaClickCount = mediaClickCount;
    this.mediaDuration = mediaDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttentionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved against any container, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttentionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, with parent
    // only supplying layout parameters. Attaching is done separately below, so bind always
    // receives that root rather than the parent.
    View root = inflater.inflate(R.layout.layout_attention_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttentionFooterBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // child that was not found. The code after the block needs it to build the error message.
    int id;
    missingId: {
      id = R.id.gp_attention_footer_like;
      // Lookups run in the fixed order below. For example, if gp_attention_footer_like is found
      // but gp_attention_footer_media is not, the break leaves id set to gp_attention_footer_media
      // and the remaining views are never searched.
      Group likeGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeGroup == null) {
        break missingId;
      }

      id = R.id.gp_attention_footer_media;
      Group mediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaGroup == null) {
        break missingId;
      }

      id = R.id.iv_attention_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_attention_media_click_count;
      ImageView mediaClickCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaClickCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_attention_media_duration;
      ImageView mediaDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaDurationIcon == null) {
        break missingId;
      }

      id = R.id.tv_attention_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.tv_attention_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_attention_media_click_count;
      TextView mediaClickCount = ViewBindings.findChildViewById(rootView, id);
      if (mediaClickCount == null) {
        break missingId;
      }

      id = R.id.tv_attention_media_duration;
      TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutAttentionFooterBinding((ConstraintLayout) rootView, likeGroup, mediaGroup,
          likeIcon, mediaClickCountIcon, mediaDurationIcon, categoryName, likeCount,
          mediaClickCount, mediaDuration);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
