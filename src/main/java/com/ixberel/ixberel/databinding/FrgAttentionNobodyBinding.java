/*
 * Connects the views of the frg_attention_nobody layout to typed final fields so callers reach
 * them without their own lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up the eight required children by id in a fixed order and calls the constructor
 * only when all are found. bind also accepts a tree inflated elsewhere, and an instance holds view
 * references only.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;

public final class FrgAttentionNobodyBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind passes the same object again as rootAlias, so both fields
   * refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SeriesEmptyView attenNobodyEmptyView;

  @NonNull
  public final TextView attentionLeftText;

  @NonNull
  public final RelativeLayout attentionAboveTip;

  @NonNull
  public final View attentionAboveTipDivider;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final LinearLayout nobodyScrollLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvFollowFinish;

  @NonNull
  public final TextView tvNoFollowTips;

  /**
   * Stores the references as given; the NonNull annotations are not enforced at runtime, so bind
   * is what ensures none is null.
   */
  public FrgAttentionNobodyBinding(@NonNull RelativeLayout root,
      @NonNull SeriesEmptyView attenNobodyEmptyView, @NonNull TextView attentionLeftText,
      @NonNull RelativeLayout attentionAboveTip, @NonNull View attentionAboveTipDivider,
      @NonNull RelativeLayout rootAlias, @NonNull LinearLayout nobodyScrollLayout,
      @NonNull ScrollView scrollView, @NonNull TextView tvFollowFinish,
      @NonNull TextView tvNoFollowTips) {
    this.root = root;
    this.attenNobodyEmptyView = attenNobodyEmptyView;
    this.attentionLeftText = attentionLeftText;
    this.attentionAboveTip = attentionAboveTip;
    this.attentionAboveTipDivider = attentionAboveTipDivider;
    this.rootAlias = rootAlias;
    this.nobodyScrollLayout = nobodyScrollLayout;
    this.scrollView = scrollView;
    this.tvFollowFinish = tvFollowFinish;
    this.tvNoFollowTips = tvNoFollowTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrgAttentionNobodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAttentionNobodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root instead of the parent, and the
    // parent, if any, only supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_attention_nobody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAttentionNobodyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id set to the
    // first view that was not found, and the code after the block reports that id.
    missingId: {
      id = R.id.atten_nobody_empty_view;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // but another class raises ClassCastException instead of reaching the null check.
      SeriesEmptyView attenNobodyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (attenNobodyEmptyView == null) {
        break missingId;
      }

      id = R.id.attention_left_view;
      TextView attentionLeftText = ViewBindings.findChildViewById(rootView, id);
      if (attentionLeftText == null) {
        break missingId;
      }

      id = R.id.attention_nobody_abovetip;
      RelativeLayout attentionAboveTip = ViewBindings.findChildViewById(rootView, id);
      if (attentionAboveTip == null) {
        break missingId;
      }

      id = R.id.attention_nobody_abovetip_view;
      View attentionAboveTipDivider = ViewBindings.findChildViewById(rootView, id);
      if (attentionAboveTipDivider == null) {
        break missingId;
      }

      // The root is the view passed in, not a lookup result, so it needs no null check; the cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.nobody_scroll_layout;
      LinearLayout nobodyScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobodyScrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_follow_finish;
      TextView tvFollowFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFinish == null) {
        break missingId;
      }

      id = R.id.tv_no_follow_tips;
      TextView tvNoFollowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFollowTips == null) {
        break missingId;
      }

      return new FrgAttentionNobodyBinding((RelativeLayout) rootView, attenNobodyEmptyView,
          attentionLeftText, attentionAboveTip, attentionAboveTipDivider, rootAlias,
          nobodyScrollLayout, scrollView, tvFollowFinish, tvNoFollowTips);
    }
    // Reached only by a break. For example, if the first five lookups succeed and scroll_view is
    // absent, id still holds R.id.scroll_view, and getResourceName turns it into the full resource
    // name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
