/*
 * Wraps the item_search_record layout, whose RelativeLayout root holds a clear button, left and
 * right background images, a record text, and a SearchHistoryScrollView. Each inflate overload
 * creates the tree from the layout resource and hands it to bind. bind looks up the five children
 * by id in a fixed order and builds the object only when all of them are present, so no field is
 * null on a returned instance.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchHistoryScrollView;

public final class ItemSearchRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final SearchHistoryScrollView svRecord;

  @NonNull
  public final TextView tvRecord;

  /**
   * ivLeftBg and ivRightBg share the ImageView type, so swapping them compiles but binds each
   * field to the other image.
   */
  public ItemSearchRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibClear,
      @NonNull ImageView ivLeftBg, @NonNull ImageView ivRightBg,
      @NonNull SearchHistoryScrollView svRecord, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.ibClear = ibClear;
    this.ivLeftBg = ivLeftBg;
    this.ivRightBg = ivRightBg;
    this.svRecord = svRecord;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout parameters. The view is attached
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step records its resource in id before searching and breaks out on null. For example,
    // if ib_clear and both background images are found but sv_record is not, id stays at
    // R.id.sv_record and tv_record is never searched.
    missingId: {
      id = R.id.ib_clear;
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      ImageView ivLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      ImageView ivRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.sv_record;
      // The found view must actually be a SearchHistoryScrollView; the generic lookup returns it
      // as that type, so a view of another type under this id fails with ClassCastException rather
      // than the missing-view error.
      SearchHistoryScrollView svRecord = ViewBindings.findChildViewById(rootView, id);
      if (svRecord == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ItemSearchRecordBinding((RelativeLayout) rootView, ibClear, ivLeftBg, ivRightBg,
          svRecord, tvRecord);
    }
    // Reached only through a break, so the message names the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
