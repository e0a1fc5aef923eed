/*
 * Binds R.layout.search_view_autocompet_list, a LinearLayout root with one required child,
 * record_list, of type TKListView. The root is exposed twice, as rootView and as
 * searchViewRecordCLayout, so those two fields always refer to the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class SearchViewAutocompetListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child, so any change made through this field, such as
   * visibility or padding, applies to the whole root.
   */
  @NonNull
  public final LinearLayout searchViewRecordCLayout;

  @NonNull
  public final TKListView recordList;

  public SearchViewAutocompetListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchViewRecordCLayout, @NonNull TKListView recordList) {
    this.rootView = rootView;
    this.searchViewRecordCLayout = searchViewRecordCLayout;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewAutocompetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewAutocompetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root for bind; addView runs only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_autocompet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewAutocompetListBinding bind(@NonNull View rootView) {
    // The root itself is also bound as the record layout.
    LinearLayout searchViewRecordCLayout = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when record_list is present.
    int id;
    missingId: {
      id = R.id.record_list;
      // Only one child is required, so whenever the block is left, id is record_list.
      TKListView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      return new SearchViewAutocompetListBinding((LinearLayout) rootView, searchViewRecordCLayout,
          recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
