/*
 * Binds the fragment_hotactivity_mystory layout: a LinearLayout root holding a WebView, a
 * MyProgressBar, a ScrollView, a RelativeLayout and a plain View. inflate creates the tree and
 * passes it to bind. bind first casts the root, then looks up the five children in order, and
 * builds the binding only if all of them exist. containerLayout and rootView are the same
 * LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyProgressBar;

public final class FragmentHotactivityMystoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MyProgressBar pbWebViewProgressBar;

  @NonNull
  public final RelativeLayout rlWebViewContain;

  @NonNull
  public final ScrollView svWebViewScrollView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vEmptyView;

  @NonNull
  public final WebView wvMystory;

  /**
   * Stores the views unchecked; the non-null guarantee comes from bind, not from this constructor.
   */
  public FragmentHotactivityMystoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull MyProgressBar pbWebViewProgressBar,
      @NonNull RelativeLayout rlWebViewContain, @NonNull ScrollView svWebViewScrollView,
      @NonNull View vEmptyView, @NonNull WebView wvMystory) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.pbWebViewProgressBar = pbWebViewProgressBar;
    this.rlWebViewContain = rlWebViewContain;
    this.svWebViewScrollView = svWebViewScrollView;
    this.vEmptyView = vEmptyView;
    this.wvMystory = wvMystory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotactivityMystoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotactivityMystoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only builds matching layout params. Attaching is manual, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hotactivity_mystory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotactivityMystoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast comes first here, so a root of another type fails with ClassCastException before
      // any child lookup is tried.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.pb_webView_ProgressBar;
      MyProgressBar pbWebViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_webView_contain;
      RelativeLayout rlWebViewContain = ViewBindings.findChildViewById(rootView, id);
      if (rlWebViewContain == null) {
        break missingId;
      }

      id = R.id.sv_webView_scrollView;
      ScrollView svWebViewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svWebViewScrollView == null) {
        break missingId;
      }

      id = R.id.v_empty_view;
      View vEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyView == null) {
        break missingId;
      }

      // This is the last lookup. If only wv_mystory is absent, the four views already found are
      // dropped and the exception names wv_mystory.
      id = R.id.wv_mystory;
      WebView wvMystory = ViewBindings.findChildViewById(rootView, id);
      if (wvMystory == null) {
        break missingId;
      }

      return new FragmentHotactivityMystoryBinding((LinearLayout) rootView, containerLayout,
          pbWebViewProgressBar, rlWebViewContain, svWebViewScrollView, vEmptyView, wvMystory);
    }
    // id holds the lookup that broke out of the block, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
