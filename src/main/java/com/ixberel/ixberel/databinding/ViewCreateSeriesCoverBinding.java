/*
 * Binds the views of view_create_series_cover when that layout is inflated directly into an
 * existing container rather than under a root of its own. inflate adds the layout's views into
 * parent and then binds parent itself, so rootView and getRoot are the container the caller passed
 * in. bind finds seven child views by ID in a fixed order and throws, naming the first one
 * missing. A binding returned by bind therefore holds no null view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ViewCreateSeriesCoverBinding implements ViewBinding {
  /**
   * The view that bind was called with; after inflate this is the caller's parent, which may also
   * hold views that do not come from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivSelectPic;

  @NonNull
  public final ImageView ivSeriesCover;

  @NonNull
  public final RoundFrameLayout rflCover;

  @NonNull
  public final ShadowLayout slSeriesCover;

  @NonNull
  public final TextView tvCoverTip;

  @NonNull
  public final TextView tvRestoreCover;

  @NonNull
  public final View vSelectPic;

  public ViewCreateSeriesCoverBinding(@NonNull View rootView, @NonNull ImageView ivSelectPic,
      @NonNull ImageView ivSeriesCover, @NonNull RoundFrameLayout rflCover,
      @NonNull ShadowLayout slSeriesCover, @NonNull TextView tvCoverTip,
      @NonNull TextView tvRestoreCover, @NonNull View vSelectPic) {
    this.rootView = rootView;
    this.ivSelectPic = ivSelectPic;
    this.ivSeriesCover = ivSeriesCover;
    this.rflCover = rflCover;
    this.slSeriesCover = slSeriesCover;
    this.tvCoverTip = tvCoverTip;
    this.tvRestoreCover = tvRestoreCover;
    this.vSelectPic = vSelectPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateSeriesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time; this check fails early with a short message
    // instead of letting a null reach bind, which would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout's views to it; the
    // return value is ignored because every lookup goes through parent.
    inflater.inflate(R.layout.view_create_series_cover, parent);
    // Lookups search parent's children in order, so if parent already holds a view with one of
    // these IDs, for example from an earlier inflate into the same container, the earlier view is
    // the one that gets bound.
    return bind(parent);
  }

  @NonNull
  public static ViewCreateSeriesCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // No cast is applied, so any View is accepted as the root. A view that is not a ViewGroup has
    // no children, however, and the first lookup already fails.
    missingId: {
      id = R.id.iv_select_pic;
      ImageView ivSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPic == null) {
        break missingId;
      }

      id = R.id.iv_series_cover;
      ImageView ivSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesCover == null) {
        break missingId;
      }

      id = R.id.rfl_cover;
      RoundFrameLayout rflCover = ViewBindings.findChildViewById(rootView, id);
      if (rflCover == null) {
        break missingId;
      }

      id = R.id.sl_series_cover;
      ShadowLayout slSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (slSeriesCover == null) {
        break missingId;
      }

      id = R.id.tv_cover_tip;
      TextView tvCoverTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTip == null) {
        break missingId;
      }

      id = R.id.tv_restore_cover;
      TextView tvRestoreCover = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreCover == null) {
        break missingId;
      }

      id = R.id.v_select_pic;
      View vSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPic == null) {
        break missingId;
      }

      return new ViewCreateSeriesCoverBinding(rootView, ivSelectPic, ivSeriesCover, rflCover,
          slSeriesCover, tvCoverTip, tvRestoreCover, vSelectPic);
    }
    // id is the ID whose lookup returned null; for example, it is R.id.rfl_cover when both image
    // views exist but the frame does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
