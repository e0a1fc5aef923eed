/*
 * Holds typed references to the views of the download_fgm_article_layout resource: a
 * BounceListView, two image views, a help tip block with its title, and an inner RelativeLayout,
 * all under a RelativeLayout root. inflate builds the tree from the layout, optionally adds it to
 * a parent, and passes it to bind. bind requires the root to be a RelativeLayout and every id to
 * be present; on the first id it cannot find it throws a NullPointerException naming that id.
 * getRoot returns the root view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.BounceListView;

public final class DownloadFgmArticleLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView when built by bind, which fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout downloadLayoutRootview2;

  @NonNull
  public final BounceListView downloadListview;

  @NonNull
  public final ImageView ivErrorTipArticle;

  @NonNull
  public final ImageView ivErrorTipBook;

  @NonNull
  public final RelativeLayout rlDownloadHelpTip;

  @NonNull
  public final TextView tvDownloadHelpTitle;

  public DownloadFgmArticleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout downloadLayoutRootview2,
      @NonNull BounceListView downloadListview, @NonNull ImageView ivErrorTipArticle,
      @NonNull ImageView ivErrorTipBook, @NonNull RelativeLayout rlDownloadHelpTip,
      @NonNull TextView tvDownloadHelpTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.downloadLayoutRootview2 = downloadLayoutRootview2;
    this.downloadListview = downloadListview;
    this.ivErrorTipArticle = ivErrorTipArticle;
    this.ivErrorTipBook = ivErrorTipBook;
    this.rlDownloadHelpTip = rlDownloadHelpTip;
    this.tvDownloadHelpTitle = tvDownloadHelpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFgmArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its layout_ attributes and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFgmArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself; the parent only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.download_fgm_article_layout, parent, false);
    // With a null parent and attachToParent true, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFgmArticleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Unlike the other lookups the cast comes first, so a root that is not a RelativeLayout
      // fails at once with ClassCastException before any missing child could be reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.download_layout_rootview2;
      RelativeLayout downloadLayoutRootview2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayoutRootview2 == null) {
        break missingId;
      }

      // The fixed order matters for the message: if download_listview and iv_error_tip_book are
      // both missing, the break happens with id set to download_listview, so only that id is
      // named.
      id = R.id.download_listview;
      BounceListView downloadListview = ViewBindings.findChildViewById(rootView, id);
      if (downloadListview == null) {
        break missingId;
      }

      id = R.id.iv_error_tip_article;
      ImageView ivErrorTipArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorTipArticle == null) {
        break missingId;
      }

      id = R.id.iv_error_tip_book;
      ImageView ivErrorTipBook = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorTipBook == null) {
        break missingId;
      }

      id = R.id.rl_download_help_tip;
      RelativeLayout rlDownloadHelpTip = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadHelpTip == null) {
        break missingId;
      }

      id = R.id.tv_download_help_title;
      TextView tvDownloadHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHelpTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new DownloadFgmArticleLayoutBinding((RelativeLayout) rootView, rootLayout,
          downloadLayoutRootview2, downloadListview, ivErrorTipArticle, ivErrorTipBook,
          rlDownloadHelpTip, tvDownloadHelpTitle);
    }
    // id is the value assigned just before the break, turned into a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
