/*
 * Binds the item_draft_history layout, a RelativeLayout holding seven required children: a divider
 * View, a content LinearLayout, a BorderTextView and four text views. inflate creates the view
 * tree, and bind checks each child by id before building an instance whose final fields give
 * callers direct access to them.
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
import com.valdazo.tanke.widget.BorderTextView;

public final class ItemDraftHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerDraftHistory;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDraftSaveTime;

  /**
   * Typed as BorderTextView, so the layout must declare a compatible class for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BorderTextView tvDraftTag;

  @NonNull
  public final TextView tvDraftTitle;

  @NonNull
  public final TextView tvDraftWordCount;

  @NonNull
  public final TextView tvNum;

  public ItemDraftHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerDraftHistory, @NonNull LinearLayout llContent,
      @NonNull TextView tvDraftSaveTime,
      @NonNull BorderTextView tvDraftTag, @NonNull TextView tvDraftTitle,
      @NonNull TextView tvDraftWordCount, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.dividerDraftHistory = dividerDraftHistory;
    this.llContent = llContent;
    this.tvDraftSaveTime = tvDraftSaveTime;
    this.tvDraftTag = tvDraftTag;
    this.tvDraftTitle = tvDraftTitle;
    this.tvDraftWordCount = tvDraftWordCount;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which is the
    // view bind expects to search.
    View root = inflater.inflate(R.layout.item_draft_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent cannot succeed here, since addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The order of checks fixes which id is reported when several children are absent:
    // divider_draft_history first, tv_num last.
    missingId: {
      id = R.id.divider_draft_history;
      View dividerDraftHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerDraftHistory == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_draft_save_time;
      TextView tvDraftSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftSaveTime == null) {
        break missingId;
      }

      id = R.id.tv_draft_tag;
      BorderTextView tvDraftTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftTag == null) {
        break missingId;
      }

      id = R.id.tv_draft_title;
      TextView tvDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftTitle == null) {
        break missingId;
      }

      id = R.id.tv_draft_word_count;
      TextView tvDraftWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftWordCount == null) {
        break missingId;
      }

      // tv_num is the final lookup; passing it means the constructor call below gets seven
      // non-null children.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemDraftHistoryBinding((RelativeLayout) rootView, dividerDraftHistory, llContent,
          tvDraftSaveTime, tvDraftTag, tvDraftTitle, tvDraftWordCount, tvNum);
    }
    // A missing ll_content, for instance, gives the message "Missing required view with ID:
    // <package>:id/ll_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
