/*
 * Binds the activity_series_page_category layout, rooted in a DirectionSwipeBackLayout, to typed
 * fields for its category list, three RelativeLayout bars, three icons, three text views, a
 * divider, a flag view and a BookRoundProgress. Inflation feeds bind. bind resolves fourteen ids
 * in a fixed order and throws a NullPointerException naming the first one absent, so an instance
 * it returns has every field filled. rootView and contentRoot are the same swipe-back layout,
 * while categoryRoot is a separate LinearLayout found below it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

/**
 * 系列目录页面
 */
public final class ActivitySeriesPageCategoryBinding implements ViewBinding {
  @NonNull
  public final DirectionSwipeBackLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Bound from R.id.iv_download but typed as BookRoundProgress, so the view under that id must be
   * a BookRoundProgress or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BookRoundProgress downloadProgress;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ImageView moreSettingIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Found by id below the root, so unlike contentRoot it is never the root itself.
   */
  @NonNull
  public final LinearLayout categoryRoot;

  @NonNull
  public final TKListView categoryList;

  @NonNull
  public final RelativeLayout categoryBar;

  @NonNull
  public final RelativeLayout downloadBar;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Same object as rootView, giving the root a second name.
   */
  @NonNull
  public final DirectionSwipeBackLayout contentRoot;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView seriesSort;

  @NonNull
  public final View greenFlag;

  public ActivitySeriesPageCategoryBinding(@NonNull DirectionSwipeBackLayout rootView,
      @NonNull View divider, @NonNull BookRoundProgress downloadProgress,
      @NonNull ImageView finishIcon, @NonNull ImageView moreSettingIcon,
      @NonNull ImageView shareIcon, @NonNull LinearLayout categoryRoot,
      @NonNull TKListView categoryList, @NonNull RelativeLayout categoryBar,
      @NonNull RelativeLayout downloadBar, @NonNull RelativeLayout topBar,
      @NonNull DirectionSwipeBackLayout contentRoot, @NonNull TextView bookTitle,
      @NonNull TextView categoryName, @NonNull TextView seriesSort, @NonNull View greenFlag) {
    this.rootView = rootView;
    this.divider = divider;
    this.downloadProgress = downloadProgress;
    this.finishIcon = finishIcon;
    this.moreSettingIcon = moreSettingIcon;
    this.shareIcon = shareIcon;
    this.categoryRoot = categoryRoot;
    this.categoryList = categoryList;
    this.categoryBar = categoryBar;
    this.downloadBar = downloadBar;
    this.topBar = topBar;
    this.contentRoot = contentRoot;
    this.bookTitle = bookTitle;
    this.categoryName = categoryName;
    this.seriesSort = seriesSort;
    this.greenFlag = greenFlag;
  }

  @Override
  @NonNull
  public DirectionSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesPageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesPageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only sets layout params; attaching happens below only
    // when attachToParent is true, and then a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_series_page_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesPageCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the error names the first missing view;
    // e.g. if tv_series_sort is missing, twelve earlier lookups passed, the message names
    // tv_series_sort, and v_green_flag is never searched.
    missingId: {
      id = R.id.divider_category;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_download;
      BookRoundProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreSetting;
      ImageView moreSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ll_series_category_root;
      LinearLayout categoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryRoot == null) {
        break missingId;
      }

      id = R.id.lv_series_category;
      TKListView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.rl_category_bar;
      RelativeLayout categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout downloadBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadBar == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the root is taken by cast; a root of
      // any other type throws ClassCastException here.
      DirectionSwipeBackLayout contentRoot = (DirectionSwipeBackLayout) rootView;

      id = R.id.tv_book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.tv_series_sort;
      TextView seriesSort = ViewBindings.findChildViewById(rootView, id);
      if (seriesSort == null) {
        break missingId;
      }

      id = R.id.v_green_flag;
      View greenFlag = ViewBindings.findChildViewById(rootView, id);
      if (greenFlag == null) {
        break missingId;
      }

      return new ActivitySeriesPageCategoryBinding((DirectionSwipeBackLayout) rootView, divider,
          downloadProgress, finishIcon, moreSettingIcon, shareIcon, categoryRoot, categoryList,
          categoryBar, downloadBar, topBar, contentRoot, bookTitle, categoryName, seriesSort,
          greenFlag);
    }
    // Reached only through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
