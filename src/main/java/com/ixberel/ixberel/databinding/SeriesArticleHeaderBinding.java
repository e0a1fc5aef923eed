/*
 * Gives typed access to the views of the series_article_header layout, whose root must be a
 * ConstraintLayout, so callers reach each child without their own lookups. Either inflate overload
 * reads the layout and passes the new root to bind. bind looks up eighteen child views by id in a
 * fixed order and builds the binding only when every one of them is found. The first id that
 * cannot be found ends the lookup and surfaces as a NullPointerException naming that id. Every
 * field is final and is set once by the constructor.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;

public final class SeriesArticleHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout only after all child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ImageView tagsIcon;

  @NonNull
  public final ImageView signCloseIcon;

  @NonNull
  public final LinearLayout applyForSignLayout;

  @NonNull
  public final ProgressBar wordCountProgress;

  @NonNull
  public final RelativeLayout applyForSignContainer;

  @NonNull
  public final ShadowLayout coverShadowLayout;

  @NonNull
  public final TextView applyForSignText;

  @NonNull
  public final TextView applyForSignTips;

  @NonNull
  public final TextView chapterInfo;

  @NonNull
  public final TextView newChapter;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView wordCountTotal;

  /**
   * Typed as plain View, so a view of any class declared under v_article_series_title_divider
   * satisfies the lookup.
   */
  @NonNull
  public final View titleDivider;

  /**
   * Stores the views exactly as given, with no lookups or null checks of its own; bind is the path
   * that guarantees each view was actually found under the root.
   */
  public SeriesArticleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView categoryIcon, @NonNull ImageView tagsIcon,
      @NonNull ImageView signCloseIcon, @NonNull LinearLayout applyForSignLayout,
      @NonNull ProgressBar wordCountProgress, @NonNull RelativeLayout applyForSignContainer,
      @NonNull ShadowLayout coverShadowLayout, @NonNull TextView applyForSignText,
      @NonNull TextView applyForSignTips, @NonNull TextView chapterInfo,
      @NonNull TextView newChapter, @NonNull TextView status, @NonNull TextView title,
      @NonNull TextView categoryText, @NonNull TextView tagsText, @NonNull TextView wordCountTotal,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.categoryIcon = categoryIcon;
    this.tagsIcon = tagsIcon;
    this.signCloseIcon = signCloseIcon;
    this.applyForSignLayout = applyForSignLayout;
    this.wordCountProgress = wordCountProgress;
    this.applyForSignContainer = applyForSignContainer;
    this.coverShadowLayout = coverShadowLayout;
    this.applyForSignText = applyForSignText;
    this.applyForSignTips = applyForSignTips;
    this.chapterInfo = chapterInfo;
    this.newChapter = newChapter;
    this.status = status;
    this.title = title;
    this.categoryText = categoryText;
    this.tagsText = tagsText;
    this.wordCountTotal = wordCountTotal;
    this.titleDivider = titleDivider;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static SeriesArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below fails.
   */
  @NonNull
  public static SeriesArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies layout params for the
    // root, and attaching separately keeps the returned view the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.series_article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all eighteen are
   * present; otherwise it throws for the first missing id.
   */
  @NonNull
  public static SeriesArticleHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id of the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks straight to the error path after it, and only a full
    // pass reaches the return.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing has the id.
      id = R.id.iv_article_series_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_info_category;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_info_tags;
      ImageView tagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagsIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_close;
      ImageView signCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (signCloseIcon == null) {
        break missingId;
      }

      id = R.id.ll_apply_for_sign;
      LinearLayout applyForSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyForSignLayout == null) {
        break missingId;
      }

      id = R.id.pb_word_count;
      ProgressBar wordCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (wordCountProgress == null) {
        break missingId;
      }

      id = R.id.rl_apply_for_sign;
      RelativeLayout applyForSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (applyForSignContainer == null) {
        break missingId;
      }

      id = R.id.sl_article_series_cover;
      // The lookup result is cast to ShadowLayout on assignment, so a view of another class under
      // this id throws ClassCastException here instead of the missing-view error.
      ShadowLayout coverShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverShadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_apply_for_sign;
      TextView applyForSignText = ViewBindings.findChildViewById(rootView, id);
      if (applyForSignText == null) {
        break missingId;
      }

      id = R.id.tv_apply_for_sign_tips;
      TextView applyForSignTips = ViewBindings.findChildViewById(rootView, id);
      if (applyForSignTips == null) {
        break missingId;
      }

      id = R.id.tv_article_series_chapter_info;
      TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.tv_article_series_new_chapter;
      TextView newChapter = ViewBindings.findChildViewById(rootView, id);
      if (newChapter == null) {
        break missingId;
      }

      id = R.id.tv_article_series_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_article_series_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_info_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_info_tags;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.tv_sign_word_count_total;
      TextView wordCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (wordCountTotal == null) {
        break missingId;
      }

      id = R.id.v_article_series_title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so when a child is also missing,
      // the missing id is reported instead of a ClassCastException.
      return new SeriesArticleHeaderBinding((ConstraintLayout) rootView, coverImage, categoryIcon,
          tagsIcon, signCloseIcon, applyForSignLayout, wordCountProgress, applyForSignContainer,
          coverShadowLayout, applyForSignText, applyForSignTips, chapterInfo, newChapter, status,
          title, categoryText, tagsText, wordCountTotal, titleDivider);
    }
    // Example: if the first seven lookups succeed and sl_article_series_cover is absent, id still
    // holds R.id.sl_article_series_cover, and getResourceName returns its full name in
    // package:id/entry form, ending in id/sl_article_series_cover.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the
    // lookup stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
