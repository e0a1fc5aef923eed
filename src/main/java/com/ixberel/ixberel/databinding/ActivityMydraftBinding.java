package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

/**
 * Holds the views of activity_mydraft. bind either fills every field or throws; it never returns a
 * partial binding.
 */
public final class ActivityMydraftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView draftList;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final ViewStub tipStub;

  public ActivityMydraftBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView draftList, @NonNull TextView emptyTips,
      @NonNull ViewStub tipStub) {
    this.rootView = rootView;
    this.draftList = draftList;
    this.emptyTips = emptyTips;
    this.tipStub = tipStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding using the passed layout inflater.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityMydraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding using the passed layout inflater and parent.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @param parent   The parent the root view will be added to, if attachToParent is true.
   * @param attachToParent  Whether the inflated root view should be added to the parent.
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityMydraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.activity_mydraft, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout found under the specified {@linkplain View root} view.
   *
   * @return the binding instance; a NullPointerException is thrown if a required view is missing
   */
  @NonNull
  public static ActivityMydraftBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view, so id then names that view for the
    // message below.
    missingId: {
      id = R.id.mydraft_pull_refresh_list;
      SwipeMenuListView draftList = ViewBindings.findChildViewById(rootView, id);
      if (draftList == null) {
        break missingId;
      }

      id = R.id.tv_subject_empty_tips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      // A ViewStub leaves the hierarchy once inflated, so binding this root again after that fails
      // on this ID.
      id = R.id.vs_mydraft_tip;
      ViewStub tipStub = ViewBindings.findChildViewById(rootView, id);
      if (tipStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. This cast runs only
      // after all three lookups succeed.
      return new ActivityMydraftBinding((LinearLayout) rootView, draftList, emptyTips, tipStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
