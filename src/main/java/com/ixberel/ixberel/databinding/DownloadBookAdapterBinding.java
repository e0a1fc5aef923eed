/*
 * Holds typed references to the views of the download_book_adapter layout: a checkbox, an image
 * view and four text views under a RelativeLayout root. An instance comes from inflate, which
 * builds the tree and always hands it to bind, or from bind directly on an existing tree. bind
 * checks each id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it, so a returned instance has every view set. getRoot returns
 * the root for attaching or display.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DownloadBookAdapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox downloadBookCheckbox;

  @NonNull
  public final TextView downloadBookTimeTextView;

  @NonNull
  public final ImageView ivDownloadBookHead;

  /**
   * Filled by bind from a cast of the root, so it is the same object as rootView rather than a
   * separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDownloadBookReadCode;

  @NonNull
  public final TextView tvDownloadBookTitle;

  @NonNull
  public final TextView tvDownloadBookUpdateInfo;

  public DownloadBookAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox downloadBookCheckbox, @NonNull TextView downloadBookTimeTextView,
      @NonNull ImageView ivDownloadBookHead, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvDownloadBookReadCode, @NonNull TextView tvDownloadBookTitle,
      @NonNull TextView tvDownloadBookUpdateInfo) {
    this.rootView = rootView;
    this.downloadBookCheckbox = downloadBookCheckbox;
    this.downloadBookTimeTextView = downloadBookTimeTextView;
    this.ivDownloadBookHead = ivDownloadBookHead;
    this.rootLayout = rootLayout;
    this.tvDownloadBookReadCode = tvDownloadBookReadCode;
    this.tvDownloadBookTitle = tvDownloadBookTitle;
    this.tvDownloadBookUpdateInfo = tvDownloadBookUpdateInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBookAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are built from the root's layout_ attributes
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBookAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which is
    // what bind needs; the parent is used only to build matching layout params.
    View root = inflater.inflate(R.layout.download_book_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException after the tree was already inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBookAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookup order decides what is reported: if download_book_checkbox and
      // tv_download_book_title are both missing, the break happens while id holds
      // download_book_checkbox, so that is the only name in the message.
      id = R.id.download_book_checkbox;
      CheckBox downloadBookCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (downloadBookCheckbox == null) {
        break missingId;
      }

      id = R.id.download_book_timeTextView;
      TextView downloadBookTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadBookTimeTextView == null) {
        break missingId;
      }

      id = R.id.iv_download_book_head;
      ImageView ivDownloadBookHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadBookHead == null) {
        break missingId;
      }

      // The cast runs after three lookups, so a root of another type throws ClassCastException
      // only when the checkbox, time text view and head image were all found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_download_book_readCode;
      TextView tvDownloadBookReadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBookReadCode == null) {
        break missingId;
      }

      id = R.id.tv_download_book_title;
      TextView tvDownloadBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_book_updateInfo;
      TextView tvDownloadBookUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBookUpdateInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root fills both rootView and
      // rootLayout.
      return new DownloadBookAdapterBinding((RelativeLayout) rootView, downloadBookCheckbox,
          downloadBookTimeTextView, ivDownloadBookHead, rootLayout, tvDownloadBookReadCode,
          tvDownloadBookTitle, tvDownloadBookUpdateInfo);
    }
    // Converts the id left from the failed lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
