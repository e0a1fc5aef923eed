/*
 * Binds R.layout.search_view_record_item, a ConstraintLayout holding one ImageView and one
 * TextView, as typed fields. inflate creates the tree and hands it to bind. bind can also wrap an
 * item view that was inflated elsewhere, without inflating again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SearchViewRecordItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot needs no cast by callers.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchViewRecordItemDelete;

  @NonNull
  public final TextView searchViewRecordItemRecord;

  public SearchViewRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchViewRecordItemDelete, @NonNull TextView searchViewRecordItemRecord) {
    this.rootView = rootView;
    this.searchViewRecordItemDelete = searchViewRecordItemDelete;
    this.searchViewRecordItemRecord = searchViewRecordItemRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes get no LayoutParams. Calling the
    // three-argument form with the eventual container and attachToParent false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root itself; the optional addView attaches it
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.search_view_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewRecordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // If both children are absent, the error names search_view_record_item_delete, because it is
      // checked first.
      id = R.id.search_view_record_item_delete;
      ImageView searchViewRecordItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchViewRecordItemDelete == null) {
        break missingId;
      }

      id = R.id.search_view_record_item_record;
      TextView searchViewRecordItemRecord = ViewBindings.findChildViewById(rootView, id);
      if (searchViewRecordItemRecord == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type that has both ids fails
      // with ClassCastException rather than the missing-view error.
      return new SearchViewRecordItemBinding((ConstraintLayout) rootView,
          searchViewRecordItemDelete, searchViewRecordItemRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
