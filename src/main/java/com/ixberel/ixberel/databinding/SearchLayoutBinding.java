/*
 * Ties the views of R.layout.search_layout to typed, final fields, so callers reach each child
 * without doing their own id lookups. Both inflate overloads end in bind. Callers also use bind
 * directly when the layout was inflated elsewhere. bind resolves fifteen children in a fixed order
 * and passes them, with the LinearLayout root, to the constructor. A binding is built only when
 * every child is found, so callers can read any field without null checks; otherwise bind throws
 * rather than returning a partial object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchViewAutoCompleteList;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchViewRecordList;
import com.valdazo.tanke.ui.search.SearchRecommendList;

public final class SearchLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object getRoot returns; it is typed LinearLayout
   * because bind casts the given view to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final ConstraintLayout clSearchQiandao;

  @NonNull
  public final ImageView ivQiandao;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView ivSearchShelf;

  @NonNull
  public final RelativeLayout rlSearchShelf;

  @NonNull
  public final SearchViewAutoCompleteList searchAutoCompleteList;

  @NonNull
  public final Button searchCancel;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SearchRecommendList searchRecommendList;

  @NonNull
  public final SearchViewRecordList searchRecordsList;

  @NonNull
  public final TextView tvSearchShelf;

  @NonNull
  public final View vQiandaoRedPoint;

  @NonNull
  public final View vShelfDot;

  /**
   * Stores the views as given and checks none of them; bind is the path that guarantees every
   * argument was actually found in one tree.
   */
  public SearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearchLayout, @NonNull ConstraintLayout clSearchQiandao,
      @NonNull ImageView ivQiandao, @NonNull ImageView ivSearchBack,
      @NonNull ImageView ivSearchShelf, @NonNull RelativeLayout rlSearchShelf,
      @NonNull SearchViewAutoCompleteList searchAutoCompleteList, @NonNull Button searchCancel,
      @NonNull ImageView searchDelete, @NonNull EditText searchInput,
      @NonNull SearchRecommendList searchRecommendList,
      @NonNull SearchViewRecordList searchRecordsList, @NonNull TextView tvSearchShelf,
      @NonNull View vQiandaoRedPoint, @NonNull View vShelfDot) {
    this.rootView = rootView;
    this.clSearchLayout = clSearchLayout;
    this.clSearchQiandao = clSearchQiandao;
    this.ivQiandao = ivQiandao;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchShelf = ivSearchShelf;
    this.rlSearchShelf = rlSearchShelf;
    this.searchAutoCompleteList = searchAutoCompleteList;
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
    this.searchInput = searchInput;
    this.searchRecommendList = searchRecommendList;
    this.searchRecordsList = searchRecordsList;
    this.tvSearchShelf = tvSearchShelf;
    this.vQiandaoRedPoint = vQiandaoRedPoint;
    this.vShelfDot = vShelfDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding with the narrower LinearLayout type, so callers need no cast when
    // adding the root to a container.
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no LayoutParams, so the caller must
    // supply them when it attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent build LayoutParams from the
    // root's layout attributes, while the call still returns the root rather than parent. The
    // explicit addView then attaches it. When attachToParent is true, parent is dereferenced, so
    // it must be non-null.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from search_layout, as long as it is a LinearLayout that
   * holds all fifteen ids.
   */
  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order only matters for the error. If both iv_qiandao and search_input are
      // absent, the search stops at iv_qiandao, third in line, and only that id is reported.
      id = R.id.cl_search_layout;
      ConstraintLayout clSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayout == null) {
        break missingId;
      }

      id = R.id.cl_search_qiandao;
      ConstraintLayout clSearchQiandao = ViewBindings.findChildViewById(rootView, id);
      if (clSearchQiandao == null) {
        break missingId;
      }

      id = R.id.iv_qiandao;
      ImageView ivQiandao = ViewBindings.findChildViewById(rootView, id);
      if (ivQiandao == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_shelf;
      ImageView ivSearchShelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchShelf == null) {
        break missingId;
      }

      id = R.id.rl_search_shelf;
      RelativeLayout rlSearchShelf = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchShelf == null) {
        break missingId;
      }

      id = R.id.search_autoComplete_list;
      SearchViewAutoCompleteList searchAutoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoCompleteList == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      Button searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_recommend_list;
      SearchRecommendList searchRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendList == null) {
        break missingId;
      }

      id = R.id.search_records_list;
      SearchViewRecordList searchRecordsList = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordsList == null) {
        break missingId;
      }

      id = R.id.tv_search_shelf;
      TextView tvSearchShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchShelf == null) {
        break missingId;
      }

      id = R.id.v_qiandao_red_point;
      View vQiandaoRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vQiandaoRedPoint == null) {
        break missingId;
      }

      id = R.id.v_shelf_dot;
      View vShelfDot = ViewBindings.findChildViewById(rootView, id);
      if (vShelfDot == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The LinearLayout cast throws
      // ClassCastException if the root has another type, even though every child was found.
      return new SearchLayoutBinding((LinearLayout) rootView, clSearchLayout, clSearchQiandao,
          ivQiandao, ivSearchBack, ivSearchShelf, rlSearchShelf, searchAutoCompleteList,
          searchCancel, searchDelete, searchInput, searchRecommendList, searchRecordsList,
          tvSearchShelf, vQiandaoRedPoint, vShelfDot);
    }
    // id still holds the id whose lookup failed, so getResourceName can turn it into a readable
    // name of the form package:id/entry, such as one ending in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception signals that the view tree and this
    // class's list of required ids are out of step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
