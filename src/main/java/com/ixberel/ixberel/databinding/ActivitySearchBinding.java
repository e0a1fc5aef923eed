/*
 * Binds the activity_search layout to typed fields: a cancel button, the search text field, a
 * clear icon, and two list views from the search view package. The root must be a LinearLayout and
 * is exposed only as rootView. inflate builds the tree and hands it to bind. bind finds the five
 * children in order and either returns the binding or throws, naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchViewAutoCompleteList;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchViewRecordList;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final SearchViewAutoCompleteList searchAutoCompleteList;

  @NonNull
  public final SearchViewRecordList searchRecordsList;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull EditText etSearch, @NonNull ImageView ivSearchClear,
      @NonNull SearchViewAutoCompleteList searchAutoCompleteList,
      @NonNull SearchViewRecordList searchRecordsList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.searchAutoCompleteList = searchAutoCompleteList;
    this.searchRecordsList = searchRecordsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_ attributes are not applied and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root.
    // The addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id pointing at the first missing
    // child. A view of a different class under a matching id throws ClassCastException at its
    // assignment instead.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.search_autoComplete_list;
      SearchViewAutoCompleteList searchAutoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoCompleteList == null) {
        break missingId;
      }

      id = R.id.search_records_list;
      SearchViewRecordList searchRecordsList = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordsList == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups pass. A root that is not a LinearLayout
      // therefore fails with ClassCastException, not with the missing-view error.
      return new ActivitySearchBinding((LinearLayout) rootView, btnCancel, etSearch, ivSearchClear,
          searchAutoCompleteList, searchRecordsList);
    }
    // Reached only after a break. For example, with btn_cancel and et_search found but
    // iv_search_clear absent, id is R.id.iv_search_clear and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
