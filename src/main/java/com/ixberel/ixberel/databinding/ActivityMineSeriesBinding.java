/*
 * Binds the views of the activity_mine_series layout, whose root must be a ConstraintLayout, to
 * typed fields. inflate builds the tree from that layout and gives the root to bind, which finds
 * four required children by ID and constructs the binding from them and the root. The root is kept
 * twice, as rootView and rootLayout, and any missing child makes bind throw a NullPointerException
 * naming its ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityMineSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvSelectList;

  @NonNull
  public final TextView tvSelectOperation;

  @NonNull
  public final TextView tvSelectTips;

  @NonNull
  public final UINavigationView unvSelectPage;

  public ActivityMineSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvSelectList,
      @NonNull TextView tvSelectOperation, @NonNull TextView tvSelectTips,
      @NonNull UINavigationView unvSelectPage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rvSelectList = rvSelectList;
    this.tvSelectOperation = tvSelectOperation;
    this.tvSelectTips = tvSelectTips;
    this.unvSelectPage = unvSelectPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the root's layout params; the root is added to it only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityMineSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Children are checked in this order; with rv_select_list and tv_select_tips both absent,
    // rv_select_list is reported.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // even when children are also missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.rv_select_list;
      RecyclerView rvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectList == null) {
        break missingId;
      }

      id = R.id.tv_select_operation;
      TextView tvSelectOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOperation == null) {
        break missingId;
      }

      id = R.id.tv_select_tips;
      TextView tvSelectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTips == null) {
        break missingId;
      }

      id = R.id.unv_select_page;
      UINavigationView unvSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (unvSelectPage == null) {
        break missingId;
      }

      return new ActivityMineSeriesBinding((ConstraintLayout) rootView, rootView2, rvSelectList,
          tvSelectOperation, tvSelectTips, unvSelectPage);
    }
    // id holds the ID whose lookup failed, as every break follows its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
