/*
 * Holds typed references to the views of the item_other_subject layout, rooted at a
 * RelativeLayout. inflate creates the view tree and passes its root to bind. bind resolves eleven
 * child views by ID, one after another, and throws a NullPointerException naming the first ID with
 * no match. The container field is filled by casting the root rather than by a lookup, so
 * container and rootView are the same object. Nothing here sets data on the views; callers fill
 * them after binding.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class ItemOtherSubjectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView coverBackText;

  @NonNull
  public final TextView coverBackTwoText;

  /**
   * Always the root view itself; bind assigns it from a cast, with no ID lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView finishStoryCountText;

  @NonNull
  public final RelativeLayout subjectUpLayout;

  @NonNull
  public final View seriesLine;

  @NonNull
  public final XRoundImageView subjectCoverImage;

  @NonNull
  public final LinearLayout personInfoLayout;

  @NonNull
  public final View leftIconView;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order matches the call in bind, not the field order. Six parameters are TextViews and
   * three are RelativeLayouts (rootView, container, subjectUpLayout), so reordering only one side
   * still compiles but swaps views.
   */
  public ItemOtherSubjectBinding(@NonNull RelativeLayout rootView, @NonNull View seriesLine,
      @NonNull TextView coverBackText, @NonNull TextView coverBackTwoText,
      @NonNull XRoundImageView subjectCoverImage, @NonNull LinearLayout personInfoLayout,
      @NonNull View leftIconView, @NonNull RelativeLayout container,
      @NonNull RelativeLayout subjectUpLayout, @NonNull TextView briefText,
      @NonNull TextView finishStoryCountText, @NonNull TextView titleText,
      @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.briefText = briefText;
    this.categoryText = categoryText;
    this.coverBackText = coverBackText;
    this.coverBackTwoText = coverBackTwoText;
    this.container = container;
    this.finishStoryCountText = finishStoryCountText;
    this.subjectUpLayout = subjectUpLayout;
    this.seriesLine = seriesLine;
    this.subjectCoverImage = subjectCoverImage;
    this.personInfoLayout = personInfoLayout;
    this.leftIconView = leftIconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherSubjectBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Each ID is stored before its lookup so the error path can report it. If
    // subject_up_layout_root is missing, the six earlier lookups succeed, the root cast runs, and
    // the exception names subject_up_layout_root, while the four text IDs after it are never
    // searched.
    missingId: {
      id = R.id.article_series_line;
      View seriesLine = ViewBindings.findChildViewById(rootView, id);
      if (seriesLine == null) {
        break missingId;
      }

      id = R.id.item_cover_back;
      TextView coverBackText = ViewBindings.findChildViewById(rootView, id);
      if (coverBackText == null) {
        break missingId;
      }

      id = R.id.item_cover_back_two;
      TextView coverBackTwoText = ViewBindings.findChildViewById(rootView, id);
      if (coverBackTwoText == null) {
        break missingId;
      }

      id = R.id.iv_other_subject_subject_cover;
      // The generic result is cast to XRoundImageView at this assignment, so a view with this ID
      // of a different class gives ClassCastException instead of the missing-view error.
      XRoundImageView subjectCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (subjectCoverImage == null) {
        break missingId;
      }

      id = R.id.ll_person_subject_info;
      LinearLayout personInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personInfoLayout == null) {
        break missingId;
      }

      id = R.id.recomend_left_iv_view;
      View leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.subject_up_layout_root;
      // findChildViewById searches the root's children, so this is a nested RelativeLayout and
      // never the root held in container.
      RelativeLayout subjectUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectUpLayout == null) {
        break missingId;
      }

      id = R.id.tv_other_subject_brief;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.tv_other_subject_finish_story_count;
      TextView finishStoryCountText = ViewBindings.findChildViewById(rootView, id);
      if (finishStoryCountText == null) {
        break missingId;
      }

      id = R.id.tv_other_subject_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subject_item_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      return new ItemOtherSubjectBinding((RelativeLayout) rootView, seriesLine, coverBackText,
          coverBackTwoText, subjectCoverImage, personInfoLayout, leftIconView, container,
          subjectUpLayout, briefText, finishStoryCountText, titleText, categoryText);
    }
    // Reached only through a break; resolves the last assigned id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
