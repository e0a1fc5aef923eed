/*
 * Binds R.layout.search_view_record_list_footer, a LinearLayout root with a single required
 * TextView, record_list_footer. It uses the same inflate-then-bind path as the sibling bindings,
 * and bind returns a binding only when that TextView is found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SearchViewRecordListFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child field; bind never leaves it null.
   */
  @NonNull
  public final TextView recordListFooter;

  public SearchViewRecordListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordListFooter) {
    this.rootView = rootView;
    this.recordListFooter = recordListFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewRecordListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewRecordListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflate returns the root; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_view_record_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewRecordListFooterBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    missingId: {
      id = R.id.record_list_footer;
      TextView recordListFooter = ViewBindings.findChildViewById(rootView, id);
      if (recordListFooter == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only once record_list_footer has been found.
      return new SearchViewRecordListFooterBinding((LinearLayout) rootView, recordListFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
