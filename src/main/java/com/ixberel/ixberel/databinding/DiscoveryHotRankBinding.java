/*
 * Holds typed references to the views of the discovery_hot_rank layout: a ConstraintLayout root, a
 * RecyclerView, four TextViews and two plain Views. inflate builds the tree and passes it to bind,
 * which checks seven child IDs in order. bind either constructs the binding or throws, naming the
 * first absent ID. The binding keeps no other state; all access goes through its public final
 * fields and getRoot.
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

public final class DiscoveryHotRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvHotRank;

  @NonNull
  public final TextView tvHotRankBannian;

  @NonNull
  public final TextView tvHotRankSeries;

  @NonNull
  public final TextView tvHotRankSubject;

  @NonNull
  public final TextView tvHotRankYuepiao;

  @NonNull
  public final View vDiscoveryHotDivide;

  @NonNull
  public final View vHotRankCursor;

  public DiscoveryHotRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvHotRank,
      @NonNull TextView tvHotRankBannian, @NonNull TextView tvHotRankSeries,
      @NonNull TextView tvHotRankSubject, @NonNull TextView tvHotRankYuepiao,
      @NonNull View vDiscoveryHotDivide, @NonNull View vHotRankCursor) {
    this.rootView = rootView;
    this.container = container;
    this.rvHotRank = rvHotRank;
    this.tvHotRankBannian = tvHotRankBannian;
    this.tvHotRankSeries = tvHotRankSeries;
    this.tvHotRankSubject = tvHotRankSubject;
    this.tvHotRankYuepiao = tvHotRankYuepiao;
    this.vDiscoveryHotDivide = vDiscoveryHotDivide;
    this.vHotRankCursor = vHotRankCursor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.discovery_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_hot_rank;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself; with duplicate IDs the first match in child order wins.
      RecyclerView rvHotRank = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRank == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_bannian;
      TextView tvHotRankBannian = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRankBannian == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_series;
      TextView tvHotRankSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRankSeries == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_subject;
      TextView tvHotRankSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRankSubject == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_yuepiao;
      TextView tvHotRankYuepiao = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRankYuepiao == null) {
        break missingId;
      }

      id = R.id.v_discovery_hot_divide;
      View vDiscoveryHotDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDiscoveryHotDivide == null) {
        break missingId;
      }

      id = R.id.v_hot_rank_cursor;
      View vHotRankCursor = ViewBindings.findChildViewById(rootView, id);
      if (vHotRankCursor == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order. The four TextViews share one type, so
      // a swap would still compile and bind the wrong views.
      return new DiscoveryHotRankBinding((ConstraintLayout) rootView, container, rvHotRank,
          tvHotRankBannian, tvHotRankSeries, tvHotRankSubject, tvHotRankYuepiao, vDiscoveryHotDivide,
          vHotRankCursor);
    }
    // Suppose rv_hot_rank and the first three tv_hot_rank lookups succeed and tv_hot_rank_yuepiao
    // is absent. Then id stays R.id.tv_hot_rank_yuepiao, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
