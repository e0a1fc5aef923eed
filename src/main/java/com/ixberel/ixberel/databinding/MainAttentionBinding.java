/*
 * Gives typed access to the views of the main_attention layout: a pull-to-refresh list, an
 * empty-state view, a tip layout and the RelativeLayout root. Both inflate overloads build the
 * tree from that layout and hand its root to bind. bind finds each child by id and either returns
 * a filled binding or throws a NullPointerException naming the first id it could not find. The
 * root fills two fields, rootView and mainAttentionTopLayout, so they hold the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;

public final class MainAttentionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView mainAttPullListview;

  @NonNull
  public final SeriesEmptyView mainAttenEmptyMainView;

  @NonNull
  public final RelativeLayout mainAttentionAboveTipLayout;

  @NonNull
  public final RelativeLayout mainAttentionTopLayout;

  public MainAttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView mainAttPullListview,
      @NonNull SeriesEmptyView mainAttenEmptyMainView,
      @NonNull RelativeLayout mainAttentionAboveTipLayout,
      @NonNull RelativeLayout mainAttentionTopLayout) {
    this.rootView = rootView;
    this.mainAttPullListview = mainAttPullListview;
    this.mainAttenEmptyMainView = mainAttenEmptyMainView;
    this.mainAttentionAboveTipLayout = mainAttentionAboveTipLayout;
    this.mainAttentionTopLayout = mainAttentionTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the root and
    // addView does any attaching. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.main_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAttentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id set to the view being sought, so the message below names the first
    // missing view in this lookup order.
    missingId: {
      id = R.id.main_att_pull_listview;
      PullToRefreshListView mainAttPullListview = ViewBindings.findChildViewById(rootView, id);
      if (mainAttPullListview == null) {
        break missingId;
      }

      id = R.id.main_atten_empty_main_view;
      SeriesEmptyView mainAttenEmptyMainView = ViewBindings.findChildViewById(rootView, id);
      if (mainAttenEmptyMainView == null) {
        break missingId;
      }

      id = R.id.main_attention_above_tip_layout;
      RelativeLayout mainAttentionAboveTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAttentionAboveTipLayout == null) {
        break missingId;
      }

      // No lookup happens here because the root stands in for this view. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout mainAttentionTopLayout = (RelativeLayout) rootView;

      return new MainAttentionBinding((RelativeLayout) rootView, mainAttPullListview,
          mainAttenEmptyMainView, mainAttentionAboveTipLayout, mainAttentionTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
