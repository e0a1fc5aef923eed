/*
 * Wraps the view tree of readrecord_act_layout in typed references. Inflate builds the tree and
 * hands it to bind. Bind looks up six descendants by id, casts the root, and passes eight
 * references to the constructor. A returned binding never holds a null view, because the first id
 * that cannot be found stops binding with a NullPointerException.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.BounceListView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ReadrecordActLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final BounceListView listView;

  @NonNull
  public final UINavigationView navigationView;

  /**
   * The root itself, cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout recordRootView2;

  @NonNull
  public final TextView editorTextView;

  @NonNull
  public final TextView selectTextView;

  /**
   * Stores the references as given without checking them; only bind verifies that each one exists.
   */
  public ReadrecordActLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteTextView, @NonNull BounceListView listView,
      @NonNull UINavigationView navigationView, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout recordRootView2, @NonNull TextView editorTextView,
      @NonNull TextView selectTextView) {
    this.rootView = rootView;
    this.deleteTextView = deleteTextView;
    this.listView = listView;
    this.navigationView = navigationView;
    this.rootLayout = rootLayout;
    this.recordRootView2 = recordRootView2;
    this.editorTextView = editorTextView;
    this.selectTextView = selectTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadrecordActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadrecordActLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The tree is attached below
    // when the flag is true, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.readrecord_act_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadrecordActLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.read_record_delete_textview;
      // Searches the descendants of rootView. A view of another class under this id throws
      // ClassCastException on assignment and never reaches the null test.
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.read_record_listview;
      BounceListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.read_record_navigation;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is given a root that is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.record_layout_rootview2;
      RelativeLayout recordRootView2 = ViewBindings.findChildViewById(rootView, id);
      if (recordRootView2 == null) {
        break missingId;
      }

      id = R.id.record_textview_editor;
      TextView editorTextView = ViewBindings.findChildViewById(rootView, id);
      if (editorTextView == null) {
        break missingId;
      }

      id = R.id.record_textview_select;
      TextView selectTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectTextView == null) {
        break missingId;
      }

      return new ReadrecordActLayoutBinding((RelativeLayout) rootView, deleteTextView, listView,
          navigationView, rootLayout, recordRootView2, editorTextView, selectTextView);
    }
    // id still holds the lookup that failed, so only the first missing view is named. For example,
    // a tree without read_record_listview stops there, and the message ends with that entry in the
    // package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
