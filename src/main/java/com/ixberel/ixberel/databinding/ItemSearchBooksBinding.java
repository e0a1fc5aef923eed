/*
 * Wraps the item_search_books layout, whose RelativeLayout root holds three counter texts with
 * matching icons, book title, name, section, time and data texts, a book image and several nested
 * layouts. Both inflate overloads create the tree from the layout resource and end in bind. bind
 * looks up sixteen children by id in a fixed order and constructs the object only when every
 * lookup returns a view. It throws on the first id it cannot find, so every field is non-null once
 * an instance exists. The root is exposed as both rootView and rootLayout.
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

public final class ItemSearchBooksBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each counter is a TextView paired with a separate ImageView field of the same prefix; both
   * members of a pair are required by bind.
   */
  @NonNull
  public final TextView iconEyeSeriesBooks;

  @NonNull
  public final ImageView iconEyeSeriesBooksIv;

  @NonNull
  public final TextView iconHeartSeriesBooks;

  @NonNull
  public final ImageView iconHeartSeriesBooksIv;

  @NonNull
  public final TextView iconReplySeriesBooks;

  @NonNull
  public final ImageView iconReplySeriesBooksIv;

  @NonNull
  public final RelativeLayout layoutBooksSeries;

  @NonNull
  public final LinearLayout llBooksPage;

  @NonNull
  public final TextView recBooksData;

  @NonNull
  public final ImageView recBooksImageview;

  @NonNull
  public final RelativeLayout recBooksItemLittleRootview;

  /**
   * Holds the same object as rootView; bind takes it from the root itself rather than looking up
   * an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView recBooksName;

  @NonNull
  public final TextView recBooksSection;

  @NonNull
  public final TextView recBooksTime;

  @NonNull
  public final TextView recBooksTitle;

  @NonNull
  public final RelativeLayout rlBooksName;

  /**
   * Eighteen positional arguments, many of the same type: nine TextViews, four ImageViews and five
   * RelativeLayouts. Swapping two arguments of the same type still compiles but binds a field to
   * the wrong view, so the order here, the field order and the call in bind have to be changed
   * together.
   */
  public ItemSearchBooksBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView iconEyeSeriesBooks, @NonNull ImageView iconEyeSeriesBooksIv,
      @NonNull TextView iconHeartSeriesBooks, @NonNull ImageView iconHeartSeriesBooksIv,
      @NonNull TextView iconReplySeriesBooks, @NonNull ImageView iconReplySeriesBooksIv,
      @NonNull RelativeLayout layoutBooksSeries, @NonNull LinearLayout llBooksPage,
      @NonNull TextView recBooksData, @NonNull ImageView recBooksImageview,
      @NonNull RelativeLayout recBooksItemLittleRootview, @NonNull RelativeLayout rootLayout,
      @NonNull TextView recBooksName, @NonNull TextView recBooksSection,
      @NonNull TextView recBooksTime, @NonNull TextView recBooksTitle,
      @NonNull RelativeLayout rlBooksName) {
    this.rootView = rootView;
    this.iconEyeSeriesBooks = iconEyeSeriesBooks;
    this.iconEyeSeriesBooksIv = iconEyeSeriesBooksIv;
    this.iconHeartSeriesBooks = iconHeartSeriesBooks;
    this.iconHeartSeriesBooksIv = iconHeartSeriesBooksIv;
    this.iconReplySeriesBooks = iconReplySeriesBooks;
    this.iconReplySeriesBooksIv = iconReplySeriesBooksIv;
    this.layoutBooksSeries = layoutBooksSeries;
    this.llBooksPage = llBooksPage;
    this.recBooksData = recBooksData;
    this.recBooksImageview = recBooksImageview;
    this.recBooksItemLittleRootview = recBooksItemLittleRootview;
    this.rootLayout = rootLayout;
    this.recBooksName = recBooksName;
    this.recBooksSection = recBooksSection;
    this.recBooksTime = recBooksTime;
    this.recBooksTitle = recBooksTitle;
    this.rlBooksName = rlBooksName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach; parent only supplies layout parameters. The view is
    // attached just below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBooksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in this order and each one stores its resource in id before searching. For
    // example, if the lookups from icon_eye_series_books through ll_books_page succeed but
    // rec_books_data is null, id stays at R.id.rec_books_data, nothing after it is searched, and
    // that name is reported.
    missingId: {
      id = R.id.icon_eye_series_books;
      TextView iconEyeSeriesBooks = ViewBindings.findChildViewById(rootView, id);
      if (iconEyeSeriesBooks == null) {
        break missingId;
      }

      id = R.id.icon_eye_series_books_iv;
      ImageView iconEyeSeriesBooksIv = ViewBindings.findChildViewById(rootView, id);
      if (iconEyeSeriesBooksIv == null) {
        break missingId;
      }

      id = R.id.icon_heart_series_books;
      TextView iconHeartSeriesBooks = ViewBindings.findChildViewById(rootView, id);
      if (iconHeartSeriesBooks == null) {
        break missingId;
      }

      id = R.id.icon_heart_series_books_iv;
      ImageView iconHeartSeriesBooksIv = ViewBindings.findChildViewById(rootView, id);
      if (iconHeartSeriesBooksIv == null) {
        break missingId;
      }

      id = R.id.icon_reply_series_books;
      TextView iconReplySeriesBooks = ViewBindings.findChildViewById(rootView, id);
      if (iconReplySeriesBooks == null) {
        break missingId;
      }

      id = R.id.icon_reply_series_books_iv;
      ImageView iconReplySeriesBooksIv = ViewBindings.findChildViewById(rootView, id);
      if (iconReplySeriesBooksIv == null) {
        break missingId;
      }

      id = R.id.layout_books_series;
      RelativeLayout layoutBooksSeries = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooksSeries == null) {
        break missingId;
      }

      id = R.id.ll_books_page;
      LinearLayout llBooksPage = ViewBindings.findChildViewById(rootView, id);
      if (llBooksPage == null) {
        break missingId;
      }

      id = R.id.rec_books_data;
      TextView recBooksData = ViewBindings.findChildViewById(rootView, id);
      if (recBooksData == null) {
        break missingId;
      }

      id = R.id.rec_books_imageview;
      ImageView recBooksImageview = ViewBindings.findChildViewById(rootView, id);
      if (recBooksImageview == null) {
        break missingId;
      }

      id = R.id.rec_books_item_little_rootview;
      RelativeLayout recBooksItemLittleRootview = ViewBindings.findChildViewById(rootView, id);
      if (recBooksItemLittleRootview == null) {
        break missingId;
      }

      // This step sits between lookups but uses the root itself, so it never breaks out as
      // missing. It does assume the layout's root is a RelativeLayout and throws
      // ClassCastException otherwise.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rec_books_name;
      TextView recBooksName = ViewBindings.findChildViewById(rootView, id);
      if (recBooksName == null) {
        break missingId;
      }

      id = R.id.rec_books_section;
      TextView recBooksSection = ViewBindings.findChildViewById(rootView, id);
      if (recBooksSection == null) {
        break missingId;
      }

      id = R.id.rec_books_time;
      TextView recBooksTime = ViewBindings.findChildViewById(rootView, id);
      if (recBooksTime == null) {
        break missingId;
      }

      id = R.id.rec_books_title;
      TextView recBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (recBooksTitle == null) {
        break missingId;
      }

      id = R.id.rl_books_name;
      RelativeLayout rlBooksName = ViewBindings.findChildViewById(rootView, id);
      if (rlBooksName == null) {
        break missingId;
      }

      // The argument order follows the constructor, not the lookup order of the local variables,
      // and rootLayout is passed as a separate argument even though it is the same object as the
      // first.
      return new ItemSearchBooksBinding((RelativeLayout) rootView, iconEyeSeriesBooks,
          iconEyeSeriesBooksIv, iconHeartSeriesBooks, iconHeartSeriesBooksIv, iconReplySeriesBooks,
          iconReplySeriesBooksIv, layoutBooksSeries, llBooksPage, recBooksData, recBooksImageview,
          recBooksItemLittleRootview, rootLayout, recBooksName, recBooksSection, recBooksTime,
          recBooksTitle, rlBooksName);
    }
    // Reached only by a break; id is the first resource that was not found, and its
    // package:id/name form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
