/*
 * Holds typed references to the views of the activity_mywrite editor layout in seventeen final
 * fields: the title and content fields, keyboard toolbar, navigation bar, photo selector, series
 * and notice labels, and the divider and shadow views. inflate builds the tree from the layout and
 * passes its root to bind. bind fetches each child by ID in a fixed order and stops at the first
 * one that is absent. The root must be a ConstraintLayout, and it serves as both rootView and
 * contentContainer.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.KeyBoardToolBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.photoselector.ui.PhotoSelector;

public final class ActivityMywriteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final KeyBoardToolBar keyboardToolbar;

  @NonNull
  public final UINavigationView navigationBar;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than finding it by
   * ID.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final PhotoSelector photoSelector;

  @NonNull
  public final RelativeLayout writeContainer;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final TextView articleNotPassOption;

  @NonNull
  public final TextView selectSeries;

  @NonNull
  public final TextView selectSeriesChapter;

  @NonNull
  public final TextView saveNotice;

  @NonNull
  public final TextView wordCount;

  @NonNull
  public final View articleLine;

  @NonNull
  public final View seriesLine;

  @NonNull
  public final View writePageShadow;

  /**
   * Stores the references as given without checking them; the non-null guarantees rest on bind,
   * which calls this only after every lookup has succeeded.
   */
  public ActivityMywriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contentEdit, @NonNull ImageView shadowImage,
      @NonNull KeyBoardToolBar keyboardToolbar, @NonNull UINavigationView navigationBar,
      @NonNull ConstraintLayout contentContainer, @NonNull PhotoSelector photoSelector,
      @NonNull RelativeLayout writeContainer, @NonNull EditText titleEdit,
      @NonNull TextView articleNotPassOption, @NonNull TextView selectSeries,
      @NonNull TextView selectSeriesChapter, @NonNull TextView saveNotice,
      @NonNull TextView wordCount, @NonNull View articleLine, @NonNull View seriesLine,
      @NonNull View writePageShadow) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.shadowImage = shadowImage;
    this.keyboardToolbar = keyboardToolbar;
    this.navigationBar = navigationBar;
    this.contentContainer = contentContainer;
    this.photoSelector = photoSelector;
    this.writeContainer = writeContainer;
    this.titleEdit = titleEdit;
    this.articleNotPassOption = articleNotPassOption;
    this.selectSeries = selectSeries;
    this.selectSeriesChapter = selectSeriesChapter;
    this.saveNotice = saveNotice;
    this.wordCount = wordCount;
    this.articleLine = articleLine;
    this.seriesLine = seriesLine;
    this.writePageShadow = writePageShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View returned by ViewBinding.getRoot to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  /**
   * Inflates the binding using the passed layout inflater.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityMywriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without parent layout params, so the
    // caller must place it, for example as an activity's content view.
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
  public static ActivityMywriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding is done below. This way bind always
    // receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_mywrite, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent at this point throws a
      // NullPointerException.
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
  public static ActivityMywriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the view that failed.
    // Lookups run in field order: if both photoSelector and titleEditView are missing,
    // photoSelector's ID is the one reported because it is checked first.
    missingId: {
      id = R.id.contentEditView;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.iv_write_nav_shadow;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.keyboard_toolbar;
      KeyBoardToolBar keyboardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (keyboardToolbar == null) {
        break missingId;
      }

      id = R.id.mywrite_navigation_bar;
      UINavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so id still holds the navigation bar's ID here
      // and this step can never be the one reported; a root of another type throws
      // ClassCastException.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.photoSelector;
      PhotoSelector photoSelector = ViewBindings.findChildViewById(rootView, id);
      if (photoSelector == null) {
        break missingId;
      }

      id = R.id.rl_write_container;
      RelativeLayout writeContainer = ViewBindings.findChildViewById(rootView, id);
      if (writeContainer == null) {
        break missingId;
      }

      id = R.id.titleEditView;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.tv_article_not_pass_option;
      TextView articleNotPassOption = ViewBindings.findChildViewById(rootView, id);
      if (articleNotPassOption == null) {
        break missingId;
      }

      id = R.id.tv_select_series;
      TextView selectSeries = ViewBindings.findChildViewById(rootView, id);
      if (selectSeries == null) {
        break missingId;
      }

      id = R.id.tv_select_series_chapter;
      TextView selectSeriesChapter = ViewBindings.findChildViewById(rootView, id);
      if (selectSeriesChapter == null) {
        break missingId;
      }

      id = R.id.tv_write_save_notice;
      TextView saveNotice = ViewBindings.findChildViewById(rootView, id);
      if (saveNotice == null) {
        break missingId;
      }

      id = R.id.tv_write_word_count;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      id = R.id.v_article_line;
      View articleLine = ViewBindings.findChildViewById(rootView, id);
      if (articleLine == null) {
        break missingId;
      }

      id = R.id.v_series_line;
      View seriesLine = ViewBindings.findChildViewById(rootView, id);
      if (seriesLine == null) {
        break missingId;
      }

      id = R.id.v_writePage_shadow;
      View writePageShadow = ViewBindings.findChildViewById(rootView, id);
      if (writePageShadow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several of them share the type
      // TextView or View, so swapping two would still compile but bind fields to the wrong views.
      return new ActivityMywriteBinding((ConstraintLayout) rootView, contentEdit, shadowImage,
          keyboardToolbar, navigationBar, contentContainer, photoSelector, writeContainer,
          titleEdit, articleNotPassOption, selectSeries, selectSeriesChapter, saveNotice,
          wordCount, articleLine, seriesLine, writePageShadow);
    }
    // Converts the failing numeric ID into its resource name, so the exception message identifies
    // which view in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
