/*
 * Binds the frg_series_updata layout's root and eleven required child views to final fields.
 * inflate builds the tree and passes it to bind. bind finds each child by id in declaration order
 * and returns an instance only when all eleven exist; otherwise it throws, naming the first one
 * that is missing. The fields are references into the inflated tree, so calls made through them
 * act on those views themselves.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ErrorLayout;

public final class FrgSeriesUpdataBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same RelativeLayout object as rootAlias.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ErrorLayout errorLayout;

  @NonNull
  public final LinearLayout showFilterRootLayout;

  @NonNull
  public final FrameLayout mainSeriesContainer;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final RelativeLayout categoryTitleRoot;

  @NonNull
  public final LinearLayout seriesAboveTab;

  @NonNull
  public final View seriesMiddleLine;

  @NonNull
  public final TextView seriesTextFinish;

  @NonNull
  public final TextView seriesTextUpdata;

  @NonNull
  public final TextView tvSelectCategoryTitle;

  @NonNull
  public final TextView tvXiala;

  @NonNull
  public final View vSelectTitleDivide;

  /**
   * Keeps the thirteen references unchanged; callers outside bind must supply non-null views
   * themselves, since nothing here checks them.
   */
  public FrgSeriesUpdataBinding(@NonNull RelativeLayout root, @NonNull ErrorLayout errorLayout,
      @NonNull LinearLayout showFilterRootLayout, @NonNull FrameLayout mainSeriesContainer,
      @NonNull RelativeLayout rootAlias, @NonNull RelativeLayout categoryTitleRoot,
      @NonNull LinearLayout seriesAboveTab, @NonNull View seriesMiddleLine,
      @NonNull TextView seriesTextFinish, @NonNull TextView seriesTextUpdata,
      @NonNull TextView tvSelectCategoryTitle, @NonNull TextView tvXiala,
      @NonNull View vSelectTitleDivide) {
    this.root = root;
    this.errorLayout = errorLayout;
    this.showFilterRootLayout = showFilterRootLayout;
    this.mainSeriesContainer = mainSeriesContainer;
    this.rootAlias = rootAlias;
    this.categoryTitleRoot = categoryTitleRoot;
    this.seriesAboveTab = seriesAboveTab;
    this.seriesMiddleLine = seriesMiddleLine;
    this.seriesTextFinish = seriesTextFinish;
    this.seriesTextUpdata = seriesTextUpdata;
    this.tvSelectCategoryTitle = tvSelectCategoryTitle;
    this.tvXiala = tvXiala;
    this.vSelectTitleDivide = vSelectTitleDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrgSeriesUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSeriesUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is always the layout
    // root. Attaching, when requested, happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frg_series_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSeriesUpdataBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first; a break skips the constructor and leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.error_layout_request_layout;
      // The assignment casts to ErrorLayout, so a view with this id of an unrelated class raises
      // ClassCastException before the null check.
      ErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ll_click_show_filter_root;
      LinearLayout showFilterRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (showFilterRootLayout == null) {
        break missingId;
      }

      id = R.id.main_series_contain;
      FrameLayout mainSeriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainSeriesContainer == null) {
        break missingId;
      }

      // Taken from rootView directly rather than looked up, so it cannot be missing; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.rl_category_title_root;
      RelativeLayout categoryTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleRoot == null) {
        break missingId;
      }

      id = R.id.series_above_tab;
      LinearLayout seriesAboveTab = ViewBindings.findChildViewById(rootView, id);
      if (seriesAboveTab == null) {
        break missingId;
      }

      id = R.id.series_middle_line;
      View seriesMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (seriesMiddleLine == null) {
        break missingId;
      }

      id = R.id.series_text_finish;
      TextView seriesTextFinish = ViewBindings.findChildViewById(rootView, id);
      if (seriesTextFinish == null) {
        break missingId;
      }

      id = R.id.series_text_updata;
      TextView seriesTextUpdata = ViewBindings.findChildViewById(rootView, id);
      if (seriesTextUpdata == null) {
        break missingId;
      }

      id = R.id.tv_select_category_title;
      TextView tvSelectCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_xiala;
      TextView tvXiala = ViewBindings.findChildViewById(rootView, id);
      if (tvXiala == null) {
        break missingId;
      }

      id = R.id.v_select_title_divide;
      View vSelectTitleDivide = ViewBindings.findChildViewById(rootView, id);
      if (vSelectTitleDivide == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is cast again for the root field,
      // yielding the same object as rootAlias.
      return new FrgSeriesUpdataBinding((RelativeLayout) rootView, errorLayout, showFilterRootLayout,
          mainSeriesContainer, rootAlias, categoryTitleRoot, seriesAboveTab, seriesMiddleLine,
          seriesTextFinish, seriesTextUpdata, tvSelectCategoryTitle, tvXiala, vSelectTitleDivide);
    }
    // Worked case: the first five lookups succeed but series_middle_line is absent. The break
    // leaves id equal to R.id.series_middle_line, and the NullPointerException message is the
    // fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
