/*
 * Binds the fragment_suggest_info_list layout, whose RelativeLayout root holds a
 * PullToRefreshListView, a RelativeLayout and a TextView, each found by id. inflate creates the
 * view tree and passes its root to bind. bind resolves the three children and builds the binding,
 * or throws, naming the first id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentSuggestInfoListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView suggestInfoListView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView bottomDescView;

  public FragmentSuggestInfoListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView suggestInfoListView, @NonNull RelativeLayout root,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView bottomDescView) {
    this.rootView = rootView;
    this.suggestInfoListView = suggestInfoListView;
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.bottomDescView = bottomDescView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggest_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestInfoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The list view is looked up before the root cast, so a layout missing
      // lv_fgm_suggest_info_list reports that id even if the root has the wrong type.
      id = R.id.lv_fgm_suggest_info_list;
      PullToRefreshListView suggestInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (suggestInfoListView == null) {
        break missingId;
      }

      // Unlike the children, the root needs no lookup; it is the given view cast to
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      // Field names differ from id names here: bottomLayout comes from
      // rl_suggent_fgm_buttom_layout and bottomDescView from tv_suggest_fgm_buttom_desc, so search
      // by id, not by field name, when tracing the layout.
      id = R.id.rl_suggent_fgm_buttom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_suggest_fgm_buttom_desc;
      TextView bottomDescView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescView == null) {
        break missingId;
      }

      return new FragmentSuggestInfoListBinding((RelativeLayout) rootView, suggestInfoListView,
          root, bottomLayout, bottomDescView);
    }
    // id holds the last id tried, which is the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
