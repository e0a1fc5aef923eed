/*
 * Binds the act_search_attention_info layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up each required descendant by
 * ID, stopping at the first one that is absent, and takes rootLayout by casting the root. The
 * result is one object holding the search input, its cancel and delete controls, the list, the
 * progress bar and the two text views. rootView and rootLayout refer to the same LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActSearchAttentionInfoBinding implements ViewBinding {

  /**
   * The layout root as passed to bind; the same object as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clSearchLayout;

  @NonNull
  public final LinearLayout llAttentionBgIn;

  /**
   * Not searched for by ID: bind casts the root into this field, so it equals rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TKListView lvAttentionSearch;

  @NonNull
  public final ProgressBar pbAttention;

  @NonNull
  public final RelativeLayout rlAttentionSearchBg;

  @NonNull
  public final RelativeLayout rlSearchOther;

  @NonNull
  public final Button searchCancel;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView tvSearchDesc;

  @NonNull
  public final TextView tvSearchInfo;

  /**
   * Assigns the views without null checks; only bind confirms they are all present.
   */
  public ActSearchAttentionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clSearchLayout, @NonNull LinearLayout llAttentionBgIn,
      @NonNull LinearLayout rootLayout, @NonNull TKListView lvAttentionSearch,
      @NonNull ProgressBar pbAttention, @NonNull RelativeLayout rlAttentionSearchBg,
      @NonNull RelativeLayout rlSearchOther, @NonNull Button searchCancel,
      @NonNull ImageView searchDelete, @NonNull EditText searchInput,
      @NonNull TextView tvSearchDesc, @NonNull TextView tvSearchInfo) {
    this.rootView = rootView;
    this.clSearchLayout = clSearchLayout;
    this.llAttentionBgIn = llAttentionBgIn;
    this.rootLayout = rootLayout;
    this.lvAttentionSearch = lvAttentionSearch;
    this.pbAttention = pbAttention;
    this.rlAttentionSearchBg = rlAttentionSearchBg;
    this.rlSearchOther = rlSearchOther;
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
    this.searchInput = searchInput;
    this.tvSearchDesc = tvSearchDesc;
    this.tvSearchInfo = tvSearchInfo;
  }

  /**
   * Gives the root as a LinearLayout so no cast is needed at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchAttentionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the new tree stands alone and its root's layout params are
    // not tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchAttentionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose: inflate then returns the layout root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.act_search_attention_info, parent, false);
    // A null parent together with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchAttentionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search for, so that breaking out leaves id pointing
    // at the missing view for the error below.
    missingId: {
      id = R.id.cl_search_layout;
      // The lookup result is cast to the declared type; a matching ID on a different widget class
      // throws ClassCastException here.
      LinearLayout clSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayout == null) {
        break missingId;
      }

      id = R.id.ll_attention_bg_in;
      LinearLayout llAttentionBgIn = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionBgIn == null) {
        break missingId;
      }

      // The root is taken by cast, since the child search covers only descendants; if the layout
      // root is not a LinearLayout this throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lv_attention_search;
      TKListView lvAttentionSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvAttentionSearch == null) {
        break missingId;
      }

      id = R.id.pb_attention;
      ProgressBar pbAttention = ViewBindings.findChildViewById(rootView, id);
      if (pbAttention == null) {
        break missingId;
      }

      id = R.id.rl_attention_search_bg;
      RelativeLayout rlAttentionSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (rlAttentionSearchBg == null) {
        break missingId;
      }

      id = R.id.rl_search_other;
      RelativeLayout rlSearchOther = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchOther == null) {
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

      id = R.id.tv_search_desc;
      TextView tvSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_info;
      TextView tvSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInfo == null) {
        break missingId;
      }

      // Only reached after all eleven ID lookups returned views.
      return new ActSearchAttentionInfoBinding((LinearLayout) rootView, clSearchLayout,
          llAttentionBgIn, rootLayout, lvAttentionSearch, pbAttention, rlAttentionSearchBg,
          rlSearchOther, searchCancel, searchDelete, searchInput, tvSearchDesc, tvSearchInfo);
    }
    // Example: with pb_attention missing, the first three lookups and the root cast succeed, then
    // the break leaves id equal to R.id.pb_attention, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
