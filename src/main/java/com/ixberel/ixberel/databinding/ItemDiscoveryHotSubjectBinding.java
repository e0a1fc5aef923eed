/*
 * Binds the item_discovery_hot_subject layout, a ConstraintLayout holding ten required children: a
 * Group, four image views, a LinearLayout, three text views and a plain View. inflate creates the
 * tree from that layout and passes it to bind. bind checks the root type first, then finds each
 * child by id, and returns a binding only when all ten are present. The exception names only one
 * id, the first gap in lookup order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemDiscoveryHotSubjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from one cast of its argument.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group gpDiscoverySubjectContent;

  @NonNull
  public final ImageView ivDiscoverySubjectBottomBg;

  @NonNull
  public final ImageView ivDiscoverySubjectCover;

  @NonNull
  public final ImageView ivDiscoverySubjectEye;

  @NonNull
  public final ImageView ivDiscoverySubjectLabel;

  @NonNull
  public final LinearLayout llSearchSeriesSeeMore;

  @NonNull
  public final TextView tvDiscoverySubjectAuthor;

  @NonNull
  public final TextView tvDiscoverySubjectClick;

  @NonNull
  public final TextView tvDiscoverySubjectTitle;

  /**
   * Typed only as View, so callers get just the base View API for it without a cast of their own.
   */
  @NonNull
  public final View vDiscoverySubjectMask;

  public ItemDiscoveryHotSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root,
      @NonNull Group gpDiscoverySubjectContent, @NonNull ImageView ivDiscoverySubjectBottomBg,
      @NonNull ImageView ivDiscoverySubjectCover, @NonNull ImageView ivDiscoverySubjectEye,
      @NonNull ImageView ivDiscoverySubjectLabel,
      @NonNull LinearLayout llSearchSeriesSeeMore, @NonNull TextView tvDiscoverySubjectAuthor,
      @NonNull TextView tvDiscoverySubjectClick, @NonNull TextView tvDiscoverySubjectTitle,
      @NonNull View vDiscoverySubjectMask) {
    this.rootView = rootView;
    this.root = root;
    this.gpDiscoverySubjectContent = gpDiscoverySubjectContent;
    this.ivDiscoverySubjectBottomBg = ivDiscoverySubjectBottomBg;
    this.ivDiscoverySubjectCover = ivDiscoverySubjectCover;
    this.ivDiscoverySubjectEye = ivDiscoverySubjectEye;
    this.ivDiscoverySubjectLabel = ivDiscoverySubjectLabel;
    this.llSearchSeriesSeeMore = llSearchSeriesSeeMore;
    this.tvDiscoverySubjectAuthor = tvDiscoverySubjectAuthor;
    this.tvDiscoverySubjectClick = tvDiscoverySubjectClick;
    this.tvDiscoverySubjectTitle = tvDiscoverySubjectTitle;
    this.vDiscoverySubjectMask = vDiscoverySubjectMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryHotSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryHotSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; were it true, inflate
    // would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_discovery_hot_subject, parent, false);
    // parent must be non-null on this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryHotSubjectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups run in constructor-parameter order, so if both gp_discovery_subject_content and
      // v_discovery_subject_mask are missing, only gp_discovery_subject_content is reported.
      id = R.id.gp_discovery_subject_content;
      Group gpDiscoverySubjectContent = ViewBindings.findChildViewById(rootView, id);
      if (gpDiscoverySubjectContent == null) {
        break missingId;
      }

      id = R.id.iv_discovery_subject_bottom_bg;
      ImageView ivDiscoverySubjectBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverySubjectBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_discovery_subject_cover;
      ImageView ivDiscoverySubjectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverySubjectCover == null) {
        break missingId;
      }

      id = R.id.iv_discovery_subject_eye;
      ImageView ivDiscoverySubjectEye = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverySubjectEye == null) {
        break missingId;
      }

      id = R.id.iv_discovery_subject_label;
      ImageView ivDiscoverySubjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverySubjectLabel == null) {
        break missingId;
      }

      id = R.id.ll_search_series_see_more;
      LinearLayout llSearchSeriesSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSeriesSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_discovery_subject_author;
      TextView tvDiscoverySubjectAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverySubjectAuthor == null) {
        break missingId;
      }

      id = R.id.tv_discovery_subject_click;
      TextView tvDiscoverySubjectClick = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverySubjectClick == null) {
        break missingId;
      }

      id = R.id.tv_discovery_subject_title;
      TextView tvDiscoverySubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverySubjectTitle == null) {
        break missingId;
      }

      // This is the last check; getting past it means all ten children were found, and the return
      // below is the only exit from the block without an exception.
      id = R.id.v_discovery_subject_mask;
      View vDiscoverySubjectMask = ViewBindings.findChildViewById(rootView, id);
      if (vDiscoverySubjectMask == null) {
        break missingId;
      }

      return new ItemDiscoveryHotSubjectBinding((ConstraintLayout) rootView,
          root, gpDiscoverySubjectContent, ivDiscoverySubjectBottomBg,
          ivDiscoverySubjectCover, ivDiscoverySubjectEye, ivDiscoverySubjectLabel,
          llSearchSeriesSeeMore, tvDiscoverySubjectAuthor, tvDiscoverySubjectClick,
          tvDiscoverySubjectTitle, vDiscoverySubjectMask);
    }
    // id still holds the value set just before the failing lookup. For example, an absent
    // iv_discovery_subject_eye gives "Missing required view with ID:
    // <package>:id/iv_discovery_subject_eye".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
