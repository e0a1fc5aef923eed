/*
 * Holds typed references to the views of the download_act_layout resource, so callers reach them
 * as fields instead of repeating id lookups. An instance comes either from inflate, which builds
 * the view tree from the layout and may add it to a parent, or from bind, which wraps a tree that
 * already exists; inflate always finishes by calling bind. bind resolves every required id under
 * the root and returns only when all of them are found, otherwise it throws, so an instance built
 * this way never holds a null view. Every field is final and set once by the constructor, and
 * getRoot returns the top RelativeLayout for use as the screen's content.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class DownloadActLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView downloadDeleteTextview;

  @NonNull
  public final MagicIndicator downloadIndicatorl;

  /**
   * Not a separate child: bind fills it by casting the root itself, so when built by bind it is
   * the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout downloadLayoutRootviewCenter;

  @NonNull
  public final UINavigationView downloadNavigation;

  @NonNull
  public final TextView downloadTextviewEditor;

  @NonNull
  public final TextView downloadTextviewSelect;

  @NonNull
  public final ViewPager downloadViewpager;

  @NonNull
  public final ProgressBar pbMediacache;

  @NonNull
  public final RelativeLayout rlDownloadIndicatorView;

  @NonNull
  public final RelativeLayout rlMediaCacheLayout;

  @NonNull
  public final TextView tvMediacacheInfo;

  @NonNull
  public final View vIndicatorlCenterLine;

  @NonNull
  public final View vIndicatorlCenterLineSecond;

  @NonNull
  public final View vMediacacheDividLine;

  @NonNull
  public final View vTopBarDividingLine;

  /**
   * Stores each argument as given, with no runtime checks, since the annotations do not enforce
   * anything; bind is the path that verifies every view is present before calling this.
   */
  public DownloadActLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadDeleteTextview, @NonNull MagicIndicator downloadIndicatorl,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout downloadLayoutRootviewCenter,
      @NonNull UINavigationView downloadNavigation, @NonNull TextView downloadTextviewEditor,
      @NonNull TextView downloadTextviewSelect, @NonNull ViewPager downloadViewpager,
      @NonNull ProgressBar pbMediacache, @NonNull RelativeLayout rlDownloadIndicatorView,
      @NonNull RelativeLayout rlMediaCacheLayout, @NonNull TextView tvMediacacheInfo,
      @NonNull View vIndicatorlCenterLine, @NonNull View vIndicatorlCenterLineSecond,
      @NonNull View vMediacacheDividLine, @NonNull View vTopBarDividingLine) {
    this.rootView = rootView;
    this.downloadDeleteTextview = downloadDeleteTextview;
    this.downloadIndicatorl = downloadIndicatorl;
    this.rootLayout = rootLayout;
    this.downloadLayoutRootviewCenter = downloadLayoutRootviewCenter;
    this.downloadNavigation = downloadNavigation;
    this.downloadTextviewEditor = downloadTextviewEditor;
    this.downloadTextviewSelect = downloadTextviewSelect;
    this.downloadViewpager = downloadViewpager;
    this.pbMediacache = pbMediacache;
    this.rlDownloadIndicatorView = rlDownloadIndicatorView;
    this.rlMediaCacheLayout = rlMediaCacheLayout;
    this.tvMediacacheInfo = tvMediacacheInfo;
    this.vIndicatorlCenterLine = vIndicatorlCenterLine;
    this.vIndicatorlCenterLineSecond = vIndicatorlCenterLineSecond;
    this.vMediacacheDividLine = vMediacacheDividLine;
    this.vTopBarDividingLine = vTopBarDividingLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadActLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: with true the inflater would
    // return the parent rather than the new root. The parent is still passed so the root gets
    // layout params that match it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.download_act_layout, parent, false);
    // With attachToParent true and a null parent this call throws NullPointerException, so any
    // caller that asks to attach must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is built, and possibly already added to parent, before bind runs, so a missing id
    // still throws after the view was attached.
    return bind(root);
  }

  @NonNull
  public static DownloadActLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure; if download_delete_textview
      // and download_navigation are both absent, id still holds download_delete_textview at the
      // break, so only that one is reported.
      id = R.id.download_delete_textview;
      TextView downloadDeleteTextview = ViewBindings.findChildViewById(rootView, id);
      if (downloadDeleteTextview == null) {
        break missingId;
      }

      id = R.id.download_indicatorl;
      MagicIndicator downloadIndicatorl = ViewBindings.findChildViewById(rootView, id);
      if (downloadIndicatorl == null) {
        break missingId;
      }

      // The root is cast only after two lookups, so a root that is not a RelativeLayout raises
      // ClassCastException here only when download_delete_textview and download_indicatorl were
      // found; if either was absent, a NullPointerException naming it is thrown instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.download_layout_rootview_center;
      RelativeLayout downloadLayoutRootviewCenter = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutRootviewCenter == null) {
        break missingId;
      }

      id = R.id.download_navigation;
      UINavigationView downloadNavigation = ViewBindings.findChildViewById(rootView, id);
      if (downloadNavigation == null) {
        break missingId;
      }

      id = R.id.download_textview_editor;
      TextView downloadTextviewEditor = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextviewEditor == null) {
        break missingId;
      }

      id = R.id.download_textview_select;
      TextView downloadTextviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextviewSelect == null) {
        break missingId;
      }

      id = R.id.download_viewpager;
      ViewPager downloadViewpager = ViewBindings.findChildViewById(rootView, id);
      if (downloadViewpager == null) {
        break missingId;
      }

      id = R.id.pb_mediaCache;
      ProgressBar pbMediacache = ViewBindings.findChildViewById(rootView, id);
      if (pbMediacache == null) {
        break missingId;
      }

      id = R.id.rl_download_IndicatorView;
      RelativeLayout rlDownloadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadIndicatorView == null) {
        break missingId;
      }

      id = R.id.rl_media_cache_layout;
      RelativeLayout rlMediaCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaCacheLayout == null) {
        break missingId;
      }

      id = R.id.tv_mediaCache_info;
      TextView tvMediacacheInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMediacacheInfo == null) {
        break missingId;
      }

      id = R.id.v_indicatorl_center_line;
      View vIndicatorlCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorlCenterLine == null) {
        break missingId;
      }

      id = R.id.v_indicatorl_center_line_second;
      View vIndicatorlCenterLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorlCenterLineSecond == null) {
        break missingId;
      }

      id = R.id.v_mediacache_divid_line;
      View vMediacacheDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vMediacacheDividLine == null) {
        break missingId;
      }

      id = R.id.v_topBar_dividing_line;
      View vTopBarDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarDividingLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root goes in twice, once as
      // rootView and once as rootLayout.
      return new DownloadActLayoutBinding((RelativeLayout) rootView, downloadDeleteTextview,
          downloadIndicatorl, rootLayout, downloadLayoutRootviewCenter, downloadNavigation,
          downloadTextviewEditor, downloadTextviewSelect, downloadViewpager, pbMediacache,
          rlDownloadIndicatorView, rlMediaCacheLayout, tvMediacacheInfo, vIndicatorlCenterLine,
          vIndicatorlCenterLineSecond, vMediacacheDividLine, vTopBarDividingLine);
    }
    // id holds the resource id assigned just before the break; getResourceName turns it into the
    // full package:type/entry form so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The label missingId and this local variable share a name without clashing, because Java
    // keeps statement labels in a separate namespace from variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
