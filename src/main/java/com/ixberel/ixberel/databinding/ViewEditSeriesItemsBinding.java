/*
 * Collects the nine child views of R.layout.view_edit_series_items, whose views are added straight
 * into a caller-provided parent instead of having a root of their own. inflate requires that
 * parent, inflates into it and then runs bind on it, so the parent becomes rootView. bind looks up
 * each required child by ID in a fixed order and fails on the first one that is absent, naming it
 * in the exception.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesAuthorTalkItemView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemView;

public final class ViewEditSeriesItemsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditSeriesItemView activitiesItemView;

  @NonNull
  public final EditSeriesAuthorTalkItemView briefItemView;

  @NonNull
  public final EditSeriesItemView categoryItemView;

  @NonNull
  public final TextView categoryTipText;

  @NonNull
  public final EditSeriesItemView nameItemView;

  @NonNull
  public final EditSeriesItemView setEndItemView;

  @NonNull
  public final EditSeriesItemView tagsItemView;

  @NonNull
  public final SelectTopicItemView selectTopicItemView;

  @NonNull
  public final View topDivideLine;

  public ViewEditSeriesItemsBinding(@NonNull View rootView,
      @NonNull EditSeriesItemView activitiesItemView,
      @NonNull EditSeriesAuthorTalkItemView briefItemView,
      @NonNull EditSeriesItemView categoryItemView, @NonNull TextView categoryTipText,
      @NonNull EditSeriesItemView nameItemView, @NonNull EditSeriesItemView setEndItemView,
      @NonNull EditSeriesItemView tagsItemView, @NonNull SelectTopicItemView selectTopicItemView,
      @NonNull View topDivideLine) {
    this.rootView = rootView;
    this.activitiesItemView = activitiesItemView;
    this.briefItemView = briefItemView;
    this.categoryItemView = categoryItemView;
    this.categoryTipText = categoryTipText;
    this.nameItemView = nameItemView;
    this.setEndItemView = setEndItemView;
    this.tagsItemView = tagsItemView;
    this.selectTopicItemView = selectTopicItemView;
    this.topDivideLine = topDivideLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSeriesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: the layout's views are placed into it, and it is the view that gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the views to parent. Its return value
    // is ignored because parent is bound directly.
    inflater.inflate(R.layout.view_edit_series_items, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditSeriesItemsBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below. Reaching
    // the return means all nine views were found.
    missingId: {
      id = R.id.item_series_activities;
      // findChildViewById returns null when no view with this ID exists below rootView. A view
      // with this ID but of another class throws ClassCastException on this assignment.
      EditSeriesItemView activitiesItemView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesItemView == null) {
        break missingId;
      }

      id = R.id.item_series_brief;
      EditSeriesAuthorTalkItemView briefItemView = ViewBindings.findChildViewById(rootView, id);
      if (briefItemView == null) {
        break missingId;
      }

      id = R.id.item_series_category;
      EditSeriesItemView categoryItemView = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemView == null) {
        break missingId;
      }

      id = R.id.item_series_category_tip;
      TextView categoryTipText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTipText == null) {
        break missingId;
      }

      id = R.id.item_series_name;
      EditSeriesItemView nameItemView = ViewBindings.findChildViewById(rootView, id);
      if (nameItemView == null) {
        break missingId;
      }

      id = R.id.item_series_set_end;
      EditSeriesItemView setEndItemView = ViewBindings.findChildViewById(rootView, id);
      if (setEndItemView == null) {
        break missingId;
      }

      id = R.id.item_series_tags;
      EditSeriesItemView tagsItemView = ViewBindings.findChildViewById(rootView, id);
      if (tagsItemView == null) {
        break missingId;
      }

      id = R.id.stiv_select_topic;
      SelectTopicItemView selectTopicItemView = ViewBindings.findChildViewById(rootView, id);
      if (selectTopicItemView == null) {
        break missingId;
      }

      id = R.id.v_top_divide_line;
      View topDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (topDivideLine == null) {
        break missingId;
      }

      // rootView stays typed as View because it is whatever parent was bound.
      return new ViewEditSeriesItemsBinding(rootView, activitiesItemView, briefItemView,
          categoryItemView, categoryTipText, nameItemView, setEndItemView, tagsItemView,
          selectTopicItemView, topDivideLine);
    }
    // Example: if item_series_category is found but item_series_category_tip is not, id still
    // equals R.id.item_series_category_tip, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
