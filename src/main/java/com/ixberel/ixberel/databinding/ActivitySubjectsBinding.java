/*
 * Binds the activity_subjects layout, whose LinearLayout root holds a list view and a navigation
 * view that are found by id. inflate creates the views and hands the root to bind. bind returns a
 * binding only if both ids resolve, and otherwise throws naming the first missing one.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivitySubjectsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Points at the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TKListView lvSubjectPage;

  @NonNull
  public final UINavigationView unvSubjectPage;

  public ActivitySubjectsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TKListView lvSubjectPage, @NonNull UINavigationView unvSubjectPage) {
    this.rootView = rootView;
    this.container = container;
    this.lvSubjectPage = lvSubjectPage;
    this.unvSubjectPage = unvSubjectPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent only shapes its
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectsBinding bind(@NonNull View rootView) {
    // Each break leaves the block with id set to the view that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      // If lv_subject_page and unv_subject_page were both absent, the message would name
      // lv_subject_page, since it is checked first.
      id = R.id.lv_subject_page;
      TKListView lvSubjectPage = ViewBindings.findChildViewById(rootView, id);
      if (lvSubjectPage == null) {
        break missingId;
      }

      id = R.id.unv_subject_page;
      UINavigationView unvSubjectPage = ViewBindings.findChildViewById(rootView, id);
      if (unvSubjectPage == null) {
        break missingId;
      }

      return new ActivitySubjectsBinding((LinearLayout) rootView, container, lvSubjectPage,
          unvSubjectPage);
    }
    // id is whichever value was assigned just before the break, so the resource name matches the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
