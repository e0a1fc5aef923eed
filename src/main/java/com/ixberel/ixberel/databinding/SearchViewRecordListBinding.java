/*
 * Binds R.layout.search_view_record_list, a LinearLayout root with seventeen other fields. Sixteen
 * are children found by id; the seventeenth, llSearchViewRecordCLayout, is the root itself.
 * Callers either inflate the layout, which goes straight to bind, or call bind on a tree they
 * already have. bind looks the children up in a fixed order and builds the binding only when all
 * sixteen are found. The children include a ConstraintLayout Group, a ScrollView and three view
 * types from the searchview package.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchHistoryScrollView;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchHotKeysView;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchHotTopicsView;

public final class SearchViewRecordListBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; llSearchViewRecordCLayout refers to this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group is found by id like any other view. Setting its visibility applies to
   * the views it references, so callers can show or hide them through this one field.
   */
  @NonNull
  public final Group groupSearchHistory;

  @NonNull
  public final ImageButton ibClearSearchRecord;

  @NonNull
  public final ImageView ivSearchHistoryLeftBg;

  @NonNull
  public final ImageView ivSearchHistoryRightBg;

  @NonNull
  public final ImageView ivSearchTagsAll;

  @NonNull
  public final LinearLayout llSearchHotkeysLayout;

  /**
   * Not a separate child: bind stores the root itself here, so this field always equals rootView.
   */
  @NonNull
  public final LinearLayout llSearchViewRecordCLayout;

  @NonNull
  public final RelativeLayout rlSearchViewRecordOutLayout;

  @NonNull
  public final ScrollView svSearch;

  @NonNull
  public final SearchHistoryScrollView svSearchHistory;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final TextView tvSearchHotkeysTitle;

  @NonNull
  public final TextView tvSearchTagsMore;

  @NonNull
  public final TextView tvTagsSearch;

  @NonNull
  public final SearchHotTopicsView vSearchHotTopics;

  @NonNull
  public final SearchHotKeysView vSearchHotkeys;

  /**
   * Parameters must be passed in exactly this order. Several share a type (four TextViews, three
   * ImageViews, three LinearLayouts), so a swapped pair would still compile.
   */
  public SearchViewRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupSearchHistory,
      @NonNull ImageButton ibClearSearchRecord, @NonNull ImageView ivSearchHistoryLeftBg,
      @NonNull ImageView ivSearchHistoryRightBg, @NonNull ImageView ivSearchTagsAll,
      @NonNull LinearLayout llSearchHotkeysLayout, @NonNull LinearLayout llSearchViewRecordCLayout,
      @NonNull RelativeLayout rlSearchViewRecordOutLayout, @NonNull ScrollView svSearch,
      @NonNull SearchHistoryScrollView svSearchHistory, @NonNull TextView tvSearchHistory,
      @NonNull TextView tvSearchHotkeysTitle, @NonNull TextView tvSearchTagsMore,
      @NonNull TextView tvTagsSearch, @NonNull SearchHotTopicsView vSearchHotTopics,
      @NonNull SearchHotKeysView vSearchHotkeys) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupSearchHistory = groupSearchHistory;
    this.ibClearSearchRecord = ibClearSearchRecord;
    this.ivSearchHistoryLeftBg = ivSearchHistoryLeftBg;
    this.ivSearchHistoryRightBg = ivSearchHistoryRightBg;
    this.ivSearchTagsAll = ivSearchTagsAll;
    this.llSearchHotkeysLayout = llSearchHotkeysLayout;
    this.llSearchViewRecordCLayout = llSearchViewRecordCLayout;
    this.rlSearchViewRecordOutLayout = rlSearchViewRecordOutLayout;
    this.svSearch = svSearch;
    this.svSearchHistory = svSearchHistory;
    this.tvSearchHistory = tvSearchHistory;
    this.tvSearchHotkeysTitle = tvSearchHotkeysTitle;
    this.tvSearchTagsMore = tvSearchTagsMore;
    this.tvTagsSearch = tvTagsSearch;
    this.vSearchHotTopics = vSearchHotTopics;
    this.vSearchHotkeys = vSearchHotkeys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no LayoutParams until the caller
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root for bind; addView runs only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view from this layout, but it must be a LinearLayout that contains all sixteen
   * ids, or the call throws.
   */
  @NonNull
  public static SearchViewRecordListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups stop at the first absence. For example, if cl_content is present but
      // group_search_history and sv_search are both missing, the message names
      // group_search_history.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.group_search_history;
      Group groupSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchHistory == null) {
        break missingId;
      }

      id = R.id.ib_clear_search_record;
      ImageButton ibClearSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (ibClearSearchRecord == null) {
        break missingId;
      }

      id = R.id.iv_search_history_left_bg;
      ImageView ivSearchHistoryLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_search_history_right_bg;
      ImageView ivSearchHistoryRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryRightBg == null) {
        break missingId;
      }

      id = R.id.iv_search_tags_all;
      ImageView ivSearchTagsAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTagsAll == null) {
        break missingId;
      }

      id = R.id.ll_search_hotkeys_layout;
      LinearLayout llSearchHotkeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHotkeysLayout == null) {
        break missingId;
      }

      // The root itself is also bound as the record layout.
      LinearLayout llSearchViewRecordCLayout = (LinearLayout) rootView;

      // The root cast above sits between lookups. A root that is not a LinearLayout is therefore
      // reported only after the first seven ids are found; before that point, a missing child
      // produces the missing-view error instead.
      id = R.id.rl_search_view_record_out_layout;
      RelativeLayout rlSearchViewRecordOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchViewRecordOutLayout == null) {
        break missingId;
      }

      id = R.id.sv_search;
      ScrollView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.sv_search_history;
      // The declared type is applied by the generic lookup's cast, so a view of a different class
      // under this id fails with ClassCastException rather than the missing-view error.
      SearchHistoryScrollView svSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (svSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_hotkeys_title;
      TextView tvSearchHotkeysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHotkeysTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_tags_more;
      TextView tvSearchTagsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTagsMore == null) {
        break missingId;
      }

      id = R.id.tv_tags_search;
      TextView tvTagsSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsSearch == null) {
        break missingId;
      }

      id = R.id.v_search_hot_topics;
      SearchHotTopicsView vSearchHotTopics = ViewBindings.findChildViewById(rootView, id);
      if (vSearchHotTopics == null) {
        break missingId;
      }

      id = R.id.v_search_hotkeys;
      SearchHotKeysView vSearchHotkeys = ViewBindings.findChildViewById(rootView, id);
      // This is the last lookup; once it passes, every field handed to the constructor is
      // non-null.
      if (vSearchHotkeys == null) {
        break missingId;
      }

      // The root is cast again here; it already passed the earlier cast, so this cast cannot fail.
      return new SearchViewRecordListBinding((LinearLayout) rootView, clContent, groupSearchHistory,
          ibClearSearchRecord, ivSearchHistoryLeftBg, ivSearchHistoryRightBg, ivSearchTagsAll,
          llSearchHotkeysLayout, llSearchViewRecordCLayout, rlSearchViewRecordOutLayout, svSearch,
          svSearchHistory, tvSearchHistory, tvSearchHotkeysTitle, tvSearchTagsMore, tvTagsSearch,
          vSearchHotTopics, vSearchHotkeys);
    }
    // id names the lookup that failed and is turned into its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
