/*
 * Wraps the header views of a shelf list so callers reach them as typed fields instead of repeated
 * id lookups. inflate adds the header layout's views straight into the given parent and hands that
 * parent to bind. bind finds three settings-item rows, a header text and two dividers beneath it,
 * and wraps each row through MineSettingsItemBinding.bind. The resulting object only holds these
 * references, all set once in the constructor.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ShelfListHeaderLayoutBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent container, because the layout's views
   * are added into it rather than under a root of their own.
   */
  @NonNull
  public final View rootView;

  /**
   * Row binding built by MineSettingsItemBinding.bind from the view with id rlShelfCollection;
   * downloadItem and readRecordItem follow the same pattern with their own ids.
   */
  @NonNull
  public final MineSettingsItemBinding collectionItem;

  @NonNull
  public final MineSettingsItemBinding downloadItem;

  @NonNull
  public final MineSettingsItemBinding readRecordItem;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  public ShelfListHeaderLayoutBinding(@NonNull View rootView,
      @NonNull MineSettingsItemBinding collectionItem,
      @NonNull MineSettingsItemBinding downloadItem,
      @NonNull MineSettingsItemBinding readRecordItem, @NonNull TextView headerText,
      @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.collectionItem = collectionItem;
    this.downloadItem = downloadItem;
    this.readRecordItem = readRecordItem;
    this.headerText = headerText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelfListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent receives the inflated views and becomes the binding's root, so a null here fails
    // early with a named exception despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to parent, so there
    // is no separate root to bind; bind therefore searches parent itself.
    inflater.inflate(R.layout.shelf_list_header_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ShelfListHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, while id still
    // holds the id just tried. For example, if the collection and download rows exist but
    // rlShelfReadRecord does not, id is R.id.rlShelfReadRecord when the throw below runs.
    missingId: {
      id = R.id.rlShelfCollection;
      View collectionItem = ViewBindings.findChildViewById(rootView, id);
      if (collectionItem == null) {
        break missingId;
      }
      MineSettingsItemBinding binding_collectionItem = MineSettingsItemBinding.bind(collectionItem);

      id = R.id.rlShelfDownload;
      View downloadItem = ViewBindings.findChildViewById(rootView, id);
      if (downloadItem == null) {
        break missingId;
      }
      MineSettingsItemBinding binding_downloadItem = MineSettingsItemBinding.bind(downloadItem);

      id = R.id.rlShelfReadRecord;
      View readRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (readRecordItem == null) {
        break missingId;
      }
      MineSettingsItemBinding binding_readRecordItem = MineSettingsItemBinding.bind(readRecordItem);

      id = R.id.tvShelfListHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.vShelfDivider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.vShelfDivider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      return new ShelfListHeaderLayoutBinding(rootView, binding_collectionItem,
          binding_downloadItem, binding_readRecordItem, headerText, divider1, divider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
