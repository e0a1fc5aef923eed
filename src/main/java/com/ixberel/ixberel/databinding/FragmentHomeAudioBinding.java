/*
 * Binds the fragment_home_audio layout: a CategoryTabStrip, a CatchViewPager, a divider image, a
 * back image inside a LinearLayout, a top bar and a download label under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind resolves each child by id in the order
 * written and stops at the first absent one. containerLayout is never looked up: it is the root
 * itself, so it always equals rootView. The fields are final and set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

public final class FragmentHomeAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CategoryTabStrip audioTabIndicator;

  @NonNull
  public final CatchViewPager audioViewPager;

  /**
   * Always the same instance as rootView; bind assigns both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivIndicatorDivider;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final LinearLayout llTopBarBack;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvDownload;

  /**
   * Takes the views as given with no checks; only bind guarantees they were all found under one
   * root.
   */
  public FragmentHomeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryTabStrip audioTabIndicator, @NonNull CatchViewPager audioViewPager,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView ivIndicatorDivider,
      @NonNull ImageView ivTopBarBack, @NonNull LinearLayout llTopBarBack,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.audioTabIndicator = audioTabIndicator;
    this.audioViewPager = audioViewPager;
    this.containerLayout = containerLayout;
    this.ivIndicatorDivider = ivIndicatorDivider;
    this.ivTopBarBack = ivTopBarBack;
    this.llTopBarBack = llTopBarBack;
    this.rlTopBar = rlTopBar;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes from the XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens in the next step, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Order matters for the error text. For example, if both rl_top_bar and tv_download are
    // absent, rl_top_bar is reported because it is checked first.
    missingId: {
      id = R.id.audio_tab_indicator;
      CategoryTabStrip audioTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (audioTabIndicator == null) {
        break missingId;
      }

      id = R.id.audio_view_pager;
      CatchViewPager audioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (audioViewPager == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing audio_tab_indicator or audio_view_pager is
      // reported before a root of the wrong type could raise ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_indicator_divider;
      ImageView ivIndicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorDivider == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_back;
      LinearLayout llTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarBack == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root is cast again; both casts hit the same object, so rootView and containerLayout
      // are identical.
      return new FragmentHomeAudioBinding((ConstraintLayout) rootView, audioTabIndicator,
          audioViewPager, containerLayout, ivIndicatorDivider, ivTopBarBack, llTopBarBack,
          rlTopBar, tvDownload);
    }
    // Reached only by break, with id left at the last lookup tried, which the message reports by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
