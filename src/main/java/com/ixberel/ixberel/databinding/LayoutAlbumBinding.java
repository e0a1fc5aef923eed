/*
 * Holds an album row: a RelativeLayout root with an album image, an index image, a left-side
 * RelativeLayout and count and name texts. Both inflate overloads inflate layout_album detached,
 * optionally add it to the parent, and bind it. bind looks up the five children in a fixed order
 * and throws on the first one absent, so a returned holder always has all five set.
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

public final class LayoutAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ImageView indexImage;

  /**
   * leftLayout is a nested RelativeLayout found by its own ID and is a separate view from
   * rootView.
   */
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  public LayoutAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumImage,
      @NonNull ImageView indexImage, @NonNull RelativeLayout leftLayout,
      @NonNull TextView countText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.indexImage = indexImage;
    this.leftLayout = leftLayout;
    this.countText = countText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the album root itself, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_album, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The search order is album image, index image, left layout, count, name. If only tv_count_la
    // and tv_name_la are missing, id is left at tv_count_la and the name lookup never runs.
    missingId: {
      id = R.id.iv_album_la;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.iv_index_la;
      ImageView indexImage = ViewBindings.findChildViewById(rootView, id);
      if (indexImage == null) {
        break missingId;
      }

      id = R.id.layout_left_la;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_la;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_name_la;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Any other root throws
      // ClassCastException before a holder exists.
      return new LayoutAlbumBinding((RelativeLayout) rootView, albumImage, indexImage, leftLayout,
          countText, nameText);
    }
    // The numeric ID in id is turned into its resource name so the message names the missing album
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
