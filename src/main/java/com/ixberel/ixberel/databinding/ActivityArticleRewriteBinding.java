/*
 * Gives typed access to the views of the activity_article_rewrite layout, with a ConstraintLayout
 * at the root. inflate builds the tree from that layout, and bind resolves thirteen child views by
 * ID before the constructor stores them in final fields. The first child that cannot be found
 * stops construction with an exception that names its ID, so a returned binding never holds a null
 * reference. Callers that already have an inflated tree can skip inflate and call bind directly.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.CopyTextView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityArticleRewriteBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; unlike the other fields, no ID lookup ever fills
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeriesIcon;

  @NonNull
  public final ImageView ivWriteNavShadow;

  @NonNull
  public final RelativeLayout rlChapterTitle;

  @NonNull
  public final ScrollView svArticleCopyContainer;

  /**
   * Declared with a project view class, so the layout must place that class, or a subclass, under
   * tv_article_copy.
   */
  @NonNull
  public final CopyTextView tvArticleCopy;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final TextView tvSeriesTitlePrefix;

  @NonNull
  public final TextView tvSubmitReview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWriteSaveNotice;

  @NonNull
  public final TextView tvWriteWordCount;

  @NonNull
  public final UINavigationView uvArticleCopyNav;

  @NonNull
  public final View vArticleLine;

  /**
   * Plain assignment with no validation; null safety comes from bind, which checks each lookup
   * before calling this.
   */
  public ActivityArticleRewriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeriesIcon, @NonNull ImageView ivWriteNavShadow,
      @NonNull RelativeLayout rlChapterTitle, @NonNull ScrollView svArticleCopyContainer,
      @NonNull CopyTextView tvArticleCopy, @NonNull TextView tvSeriesTitle,
      @NonNull TextView tvSeriesTitlePrefix, @NonNull TextView tvSubmitReview,
      @NonNull TextView tvTitle, @NonNull TextView tvWriteSaveNotice,
      @NonNull TextView tvWriteWordCount, @NonNull UINavigationView uvArticleCopyNav,
      @NonNull View vArticleLine) {
    this.rootView = rootView;
    this.ivSeriesIcon = ivSeriesIcon;
    this.ivWriteNavShadow = ivWriteNavShadow;
    this.rlChapterTitle = rlChapterTitle;
    this.svArticleCopyContainer = svArticleCopyContainer;
    this.tvArticleCopy = tvArticleCopy;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriesTitlePrefix = tvSeriesTitlePrefix;
    this.tvSubmitReview = tvSubmitReview;
    this.tvTitle = tvTitle;
    this.tvWriteSaveNotice = tvWriteSaveNotice;
    this.tvWriteWordCount = tvWriteWordCount;
    this.uvArticleCopyNav = uvArticleCopyNav;
    this.vArticleLine = vArticleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout parameters here; attaching happens in the
    // separate addView step, so the root never ends up added twice.
    View root = inflater.inflate(R.layout.activity_article_rewrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleRewriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and id keeps the ID
    // that failed.
    missingId: {
      id = R.id.iv_series_icon;
      ImageView ivSeriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesIcon == null) {
        break missingId;
      }

      id = R.id.iv_write_nav_shadow;
      ImageView ivWriteNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteNavShadow == null) {
        break missingId;
      }

      id = R.id.rl_chapter_title;
      RelativeLayout rlChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlChapterTitle == null) {
        break missingId;
      }

      id = R.id.sv_article_copy_container;
      ScrollView svArticleCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (svArticleCopyContainer == null) {
        break missingId;
      }

      id = R.id.tv_article_copy;
      // The lookup is generic, so if the view with this ID is of another class, the assignment
      // fails with ClassCastException rather than the missing-view exception.
      CopyTextView tvArticleCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCopy == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_series_title_prefix;
      TextView tvSeriesTitlePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitlePrefix == null) {
        break missingId;
      }

      id = R.id.tv_submit_review;
      TextView tvSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitReview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_save_notice;
      TextView tvWriteSaveNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteSaveNotice == null) {
        break missingId;
      }

      id = R.id.tv_write_word_count;
      TextView tvWriteWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteWordCount == null) {
        break missingId;
      }

      id = R.id.uv_article_copy_nav;
      UINavigationView uvArticleCopyNav = ViewBindings.findChildViewById(rootView, id);
      if (uvArticleCopyNav == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the twelve IDs before it were all
      // found; if it and tv_title are both missing, the message names tv_title.
      id = R.id.v_article_line;
      View vArticleLine = ViewBindings.findChildViewById(rootView, id);
      if (vArticleLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // the wrong class fails after the children are found.
      return new ActivityArticleRewriteBinding((ConstraintLayout) rootView, ivSeriesIcon,
          ivWriteNavShadow, rlChapterTitle, svArticleCopyContainer, tvArticleCopy, tvSeriesTitle,
          tvSeriesTitlePrefix, tvSubmitReview, tvTitle, tvWriteSaveNotice, tvWriteWordCount,
          uvArticleCopyNav, vArticleLine);
    }
    // getResourceName maps the numeric ID back to its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException, e.g. one naming id/v_article_line when
    // that view is not in the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
