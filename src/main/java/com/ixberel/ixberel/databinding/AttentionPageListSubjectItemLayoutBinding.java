/*
 * Wraps the inflated attention_page_list_subject_item_layout so callers reach its child views
 * through typed final fields instead of repeated lookups. Either inflate overload parses the
 * layout, adds it to a parent only when asked, and hands the root to bind. bind casts the root,
 * looks up eight required children by id in a fixed order, and builds the binding only if all are
 * present. The root doubles as outerPageItemLayout, so that field and rootView hold the same
 * LinearLayout. A missing child ends binding with a NullPointerException naming the first absent
 * id.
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
import com.valdazo.tanke.ui.attention.page.view.SubjectSmallPicView;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.SubjectNoPicView;

public final class AttentionPageListSubjectItemLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than finding a child by id.
   */
  @NonNull
  public final LinearLayout outerPageItemLayout;

  @NonNull
  public final LinearLayout llPageItemLayout;

  @NonNull
  public final RelativeLayout rlSubjectTagView;

  @NonNull
  public final SubjectNoPicView subjectNoPicView;

  @NonNull
  public final SubjectSmallPicView subjectSmallPicView;

  @NonNull
  public final TextView tvSubjectTimeTag;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vPageItemDividLine;

  @NonNull
  public final View vRight;

  public AttentionPageListSubjectItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout outerPageItemLayout,
      @NonNull LinearLayout llPageItemLayout, @NonNull RelativeLayout rlSubjectTagView,
      @NonNull SubjectNoPicView subjectNoPicView, @NonNull SubjectSmallPicView subjectSmallPicView,
      @NonNull TextView tvSubjectTimeTag, @NonNull View vLeft,
      @NonNull View vPageItemDividLine, @NonNull View vRight) {
    this.rootView = rootView;
    this.outerPageItemLayout = outerPageItemLayout;
    this.llPageItemLayout = llPageItemLayout;
    this.rlSubjectTagView = rlSubjectTagView;
    this.subjectNoPicView = subjectNoPicView;
    this.subjectSmallPicView = subjectSmallPicView;
    this.tvSubjectTimeTag = tvSubjectTimeTag;
    this.vLeft = vLeft;
    this.vPageItemDividLine = vPageItemDividLine;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionPageListSubjectItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the item without attaching it and without
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionPageListSubjectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so root is always the item's own view
    // rather than the parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.attention_page_list_subject_item_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so a parent is
    // required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionPageListSubjectItemLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout outerPageItemLayout = (LinearLayout) rootView;

      // Each step stores the id before searching, so after a break id still holds the id that
      // failed; if v_left is absent, the first five lookups succeed and the message names v_left.
      id = R.id.ll_page_item_layout;
      LinearLayout llPageItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llPageItemLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_subject_tagView;
      RelativeLayout rlSubjectTagView = ViewBindings.findChildViewById(rootView, id);
      if (rlSubjectTagView == null) {
        break missingId;
      }

      id = R.id.subjectNoPicView;
      SubjectNoPicView subjectNoPicView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNoPicView == null) {
        break missingId;
      }

      id = R.id.subjectSmallPicView;
      SubjectSmallPicView subjectSmallPicView = ViewBindings.findChildViewById(rootView, id);
      if (subjectSmallPicView == null) {
        break missingId;
      }

      id = R.id.tv_subject_time_tag;
      TextView tvSubjectTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTimeTag == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_page_item_dividLine;
      View vPageItemDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vPageItemDividLine == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      return new AttentionPageListSubjectItemLayoutBinding((LinearLayout) rootView,
          outerPageItemLayout, llPageItemLayout1, rlSubjectTagView, subjectNoPicView,
          subjectSmallPicView, tvSubjectTimeTag, vLeft, vPageItemDividLine, vRight);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
