/*
 * Gives typed access to the image, text and nested RelativeLayout children of the
 * attention_hot_author layout. inflate builds the tree and calls bind. bind resolves eleven child
 * ids in a fixed order, takes the root itself as container, and only then calls the constructor,
 * which stores references without checking them. If any id has no matching descendant, bind throws
 * a NullPointerException naming the first missing one, so the layout and this class must keep the
 * same ids.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class AttentionHotAuthorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView and
   * container.
   */
  @NonNull
  public final RelativeLayout attentionHotAuthorRootview2;

  @NonNull
  public final ImageView hotAuthorIvIcon;

  @NonNull
  public final ImageView ivAttentionAuthorFans;

  @NonNull
  public final ImageView ivAttentionAuthorWords;

  /**
   * Declared as XRoundImageView, so the view under iv_head must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final XRoundImageView ivHead;

  /**
   * bind fills this field by casting the root, so when built there it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout rlAttentionHotAuthorsInfo;

  @NonNull
  public final TextView tvAttentionAuthorFans;

  @NonNull
  public final TextView tvAttentionAuthorWords;

  @NonNull
  public final TextView tvAttentionButton;

  @NonNull
  public final TextView tvHotAuthorBrief;

  @NonNull
  public final TextView tvHotAuthorTitle;

  /**
   * Stores the views as given; the checks that no view is missing happen in bind before this is
   * called.
   */
  public AttentionHotAuthorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attentionHotAuthorRootview2, @NonNull ImageView hotAuthorIvIcon,
      @NonNull ImageView ivAttentionAuthorFans, @NonNull ImageView ivAttentionAuthorWords,
      @NonNull XRoundImageView ivHead, @NonNull RelativeLayout container,
      @NonNull RelativeLayout rlAttentionHotAuthorsInfo, @NonNull TextView tvAttentionAuthorFans,
      @NonNull TextView tvAttentionAuthorWords, @NonNull TextView tvAttentionButton,
      @NonNull TextView tvHotAuthorBrief, @NonNull TextView tvHotAuthorTitle) {
    this.rootView = rootView;
    this.attentionHotAuthorRootview2 = attentionHotAuthorRootview2;
    this.hotAuthorIvIcon = hotAuthorIvIcon;
    this.ivAttentionAuthorFans = ivAttentionAuthorFans;
    this.ivAttentionAuthorWords = ivAttentionAuthorWords;
    this.ivHead = ivHead;
    this.container = container;
    this.rlAttentionHotAuthorsInfo = rlAttentionHotAuthorsInfo;
    this.tvAttentionAuthorFans = tvAttentionAuthorFans;
    this.tvAttentionAuthorWords = tvAttentionAuthorWords;
    this.tvAttentionButton = tvAttentionButton;
    this.tvHotAuthorBrief = tvHotAuthorBrief;
    this.tvHotAuthorTitle = tvHotAuthorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionHotAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionHotAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attachment happens in
    // the next step, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.attention_hot_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionHotAuthorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id first, so at any break id names exactly the view that was not found.
    missingId: {
      id = R.id.attention_hot_author_rootview2;
      // findChildViewById looks only below the root, which is why the root is taken by cast
      // further down rather than by lookup.
      RelativeLayout attentionHotAuthorRootview2 = ViewBindings.findChildViewById(rootView, id);
      if (attentionHotAuthorRootview2 == null) {
        break missingId;
      }

      id = R.id.hot_author_iv_icon;
      ImageView hotAuthorIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotAuthorIvIcon == null) {
        break missingId;
      }

      id = R.id.iv_attention_author_fans;
      ImageView ivAttentionAuthorFans = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionAuthorFans == null) {
        break missingId;
      }

      id = R.id.iv_attention_author_words;
      ImageView ivAttentionAuthorWords = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionAuthorWords == null) {
        break missingId;
      }

      id = R.id.iv_head;
      XRoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type surfaces only after the first
      // five ids were found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl_attention_hot_authors_info;
      RelativeLayout rlAttentionHotAuthorsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAttentionHotAuthorsInfo == null) {
        break missingId;
      }

      id = R.id.tv_attention_author_fans;
      TextView tvAttentionAuthorFans = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionAuthorFans == null) {
        break missingId;
      }

      id = R.id.tv_attention_author_words;
      TextView tvAttentionAuthorWords = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionAuthorWords == null) {
        break missingId;
      }

      id = R.id.tv_attention_button;
      TextView tvAttentionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionButton == null) {
        break missingId;
      }

      id = R.id.tv_hot_author_brief;
      TextView tvHotAuthorBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvHotAuthorBrief == null) {
        break missingId;
      }

      id = R.id.tv_hot_author_title;
      TextView tvHotAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotAuthorTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root is cast again for the
      // rootView field.
      return new AttentionHotAuthorBinding((RelativeLayout) rootView, attentionHotAuthorRootview2,
          hotAuthorIvIcon, ivAttentionAuthorFans, ivAttentionAuthorWords, ivHead, container,
          rlAttentionHotAuthorsInfo, tvAttentionAuthorFans, tvAttentionAuthorWords,
          tvAttentionButton, tvHotAuthorBrief, tvHotAuthorTitle);
    }
    // Example: if tv_attention_button is absent but every earlier id resolves, id holds
    // R.id.tv_attention_button here and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
